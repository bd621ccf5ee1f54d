package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
}
