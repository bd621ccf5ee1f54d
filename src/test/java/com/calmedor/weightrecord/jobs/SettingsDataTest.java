package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.me.ClearDataActivity;
import com.calmedor.weightrecord.ui.me.UserInfoStepSecondActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 110-112: clearing data by category, exporting weights to Excel, about. */
public class SettingsDataTest extends SettingsTestBase {

    /** Job 110: clearing the weights, confirmed twice, empties them on the server and takes the user back to the profile step. */
    @Test
    public void clearingWeightsNeedsTwoConfirmations() throws Exception {
        int user = login("13800001101");
        synchronized (server.store) {
            JSONObject w = new JSONObject();
            w.put("weight", 60.5f);
            w.put("dateNum", 20261201);
            server.store.put("weights", user, 1764547200000L, w);
        }
        ClearDataActivity page = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        page.findViewById(R.id.ll_reset_data).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnYes).performClick();
        settle();
        assertEquals(1, server.store.list("weights", user).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        boolean ok = waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ok);
        assertEquals(0, server.store.list("weights", user).size());
        assertEquals(UserInfoStepSecondActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
