package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WeightRecordTest.await;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.login;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.saveWeight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.ui.me.SetTargetActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 41-45: target weight, weight-loss management, phases, medals and the slimming timeline. */
public class WeightTargetTest extends AppTestBase {

    @After
    public void logOut() {
        AccountPrefs.resetUser(); // in LoginManager.logout's order
        UserAccountManager.getInstance().logout();
    }

    /** Job 41: the target the ruler proposes from the latest weight is saved as the user's target. */
    @Test
    public void setTargetWeight() throws Exception {
        int user = login("13800000041").getUserId();
        new UserRepository().updateUserProfile(null, 165, null, 2, 1990, null).blockingFirst(); // the profile step's height
        saveWeight(user, R.id.key_six, R.id.key_two); // 62 斤, 31 kg: the target proposed is 7% above, in whole 斤
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetTargetActivity.class);
        intent.putExtra("fromType", 1004); // as Me → settings opens it
        intent.putExtra("weight", 0f);
        Activity target = Robolectric.buildActivity(SetTargetActivity.class, intent).setup().get();
        await(() -> false);
        assertEquals("66.0", ((TextView) target.findViewById(R.id.target_value_tv)).getText().toString());
        target.findViewById(R.id.next_btn).performClick();
        assertTrue(await(target::isFinishing));
        assertEquals(1001, shadowOf(target).getResultCode());
        assertEquals(33f, settings(user).getFloatValue("targetWeight"), 0.01f);
    }

    static com.alibaba.fastjson.JSONObject settings(int user) {
        return server.store.table("settings").getJSONObject(String.valueOf(user));
    }
}
