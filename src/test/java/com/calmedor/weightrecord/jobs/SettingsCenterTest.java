package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.SettingCenterActivity;
import com.calmedor.weightrecord.ui.main.home.HomeSortActivity;
import com.calmedor.weightrecord.ui.me.AboutAppActivity;
import com.calmedor.weightrecord.ui.me.AccountDataActivity;
import com.calmedor.weightrecord.ui.me.AlertSetActivity;
import com.calmedor.weightrecord.ui.me.PrivateSetActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 105-109: the settings hubs, push settings, the daily reminder, privacy and visibility, the personalised-ads switch. */
public class SettingsCenterTest extends SettingsTestBase {

    /** Job 105: each row of the settings centre opens its settings screen. */
    @Test
    public void settingsCentreRowsOpenTheirScreens() throws Exception {
        login("13800001051");
        SettingCenterActivity.Companion.start(host());
        Activity hub = next(SettingCenterActivity.class);
        int[] rows = {R.id.ll_remind_set, R.id.ll_private_set, R.id.ll_about_us, R.id.ll_account_data, R.id.ll_home_sort};
        Class<?>[] screens = {AlertSetActivity.class, PrivateSetActivity.class, AboutAppActivity.class, AccountDataActivity.class, HomeSortActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settle();
            hub.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 106: a push switch turned on is stored as 1 and turned off as 2, each saved on the server. */
    @Test
    public void pushSwitchesAreSavedAsOneOrTwo() throws Exception {
        int user = login("13800001061");
        AlertSetActivity.Companion.start(host());
        AlertSetActivity page = next(AlertSetActivity.class);
        page.findViewById(R.id.tb_community).performClick();
        assertTrue(waitFor(() -> setting(user).getIntValue("bbsPushSwitch") == 1));
        settle();
        page.findViewById(R.id.tb_new_like).performClick();
        assertTrue(waitFor(() -> setting(user).getIntValue("likePushSwitch") == 1));
        settle();
        page.findViewById(R.id.tb_community).performClick();
        assertTrue(waitFor(() -> setting(user).getIntValue("bbsPushSwitch") == 2));
        assertEquals(1, setting(user).getIntValue("likePushSwitch"));
    }

    static JSONObject setting(int user) {
        synchronized (server.store) {
            JSONObject s = server.store.table("settings").getJSONObject(String.valueOf(user));
            return s == null ? new JSONObject() : (JSONObject) s.clone();
        }
    }
}
