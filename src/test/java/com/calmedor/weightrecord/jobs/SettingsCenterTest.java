package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.mvvm.logic.model.PostPreference;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.SettingCenterActivity;
import com.calmedor.weightrecord.ui.main.home.HomeSortActivity;
import com.calmedor.weightrecord.ui.me.AICommentSetActivity;
import com.calmedor.weightrecord.ui.me.AboutAppActivity;
import com.calmedor.weightrecord.ui.me.AccountDataActivity;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.me.AdvertSetActivity;
import com.calmedor.weightrecord.ui.me.AlertSetActivity;
import com.calmedor.weightrecord.ui.me.PrivateSetActivity;
import com.calmedor.weightrecord.ui.dialog.TimeDialogFragment;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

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

    /** Job 106: notifications blocked while the push settings are away show the push switch off, but leave it on: allowed again, it shows on. */
    @Test
    public void pushSwitchOutlastsBlockedNotifications() throws Exception {
        int user = login("13800001062");
        AlertSetActivity.Companion.start(host());
        Intent opened;
        do opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!opened.getComponent().getClassName().equals(AlertSetActivity.class.getName()));
        ActivityController<AlertSetActivity> screen = Robolectric.buildActivity(AlertSetActivity.class, opened).setup();
        ToggleButton all = screen.get().findViewById(R.id.tb_all);
        all.performClick();
        assertTrue(waitFor(() -> setting(user).getIntValue("pushSwitch") == 1));
        settle();
        NotificationManager notifications = screen.get().getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false); // blocked in the system settings, then back
        screen.pause().stop().restart().start().resume();
        assertFalse(all.isChecked());
        settle();
        shadowOf(notifications).setNotificationsEnabled(true); // allowed again, then back
        screen.pause().stop().restart().start().resume();
        assertTrue(all.isChecked());
    }

    /**
     * Job 107: a weigh-in time picked on the push settings screen sets an exact alarm at that time; when it goes off,
     * AlertReceiver posts the weigh-in notification on its channel and sets the next day's alarm. The reminder turned
     * off takes the alarm down.
     */
    @Test
    public void pickedReminderTimeRaisesTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login("13800001071");
        AlertSetActivity.Companion.start(host());
        AlertSetActivity page = next(AlertSetActivity.class);
        page.findViewById(R.id.ll_weight_remind_time).performClick();
        settle();
        TimeDialogFragment picker = (TimeDialogFragment) page.getSupportFragmentManager().findFragmentByTag("TimeDialogFragment");
        ((WheelPicker) picker.requireView().findViewById(R.id.id_hour_wheel)).setSelectedItemPosition(21, false);
        ((WheelPicker) picker.requireView().findViewById(R.id.id_min_wheel)).setSelectedItemPosition(45, false);
        picker.requireView().findViewById(R.id.tv_sure).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(waitFor(() -> alarms.peekNextScheduledAlarm() != null));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(21 * 60 + 45, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        // Android makes the receiver the alarm's intent names and hands it the intent.
        Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        ((BroadcastReceiver) Class.forName(fired.getComponent().getClassName()).getDeclaredConstructor().newInstance()).onReceive(app, fired);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("weightnote_channel_id", shown.get(0).getChannelId());
        assertEquals(1, alarms.getScheduledAlarms().size());

        settle();
        page.findViewById(R.id.tb_weight).performClick();
        assertTrue(waitFor(() -> alarms.getScheduledAlarms().isEmpty()));
    }

    /** Job 108: record and post visibility switched on the privacy screen are kept as the user's privacy codes, locally and on the server. */
    @Test
    public void privacyCodesAreSaved() throws Exception {
        int user = login("13800001081");
        PrivateSetActivity.Companion.start(host());
        PrivateSetActivity page = next(PrivateSetActivity.class);
        // the record switch flips what the screen shows (公开 1, 私密 2)
        int diary = "公开".equals(((TextView) page.findViewById(R.id.tv_diary_status)).getText().toString()) ? 2 : 1;
        page.findViewById(R.id.iv_diary).performClick();
        settle();
        page.findViewById(R.id.iv_post).performClick();
        assertEquals("私密", ((TextView) page.findViewById(R.id.tv_post_status)).getText().toString());
        assertTrue(waitFor(() -> setting(user).getString("preference") != null
                && JSON.parseObject(setting(user).getString("preference")).getIntValue("postVisiblePrivacy") == 2));
        assertEquals(diary, JSON.parseObject(setting(user).getString("preference")).getIntValue("diaryVisiblePrivacy"));
        PostPreference local = JSON.parseObject(AppPreferences.getUserSetting(user).getPreference(), PostPreference.class);
        assertEquals(diary, local.getDiaryVisiblePrivacy());
        assertEquals(2, local.getPostVisiblePrivacy());
    }

    /** Job 108: the AI-comment switch turned off shows off when its screen is opened again. */
    @Test
    public void aiCommentSwitchOffStaysOffOnReopen() throws Exception {
        login("13800001082");
        AICommentSetActivity.Companion.start(host());
        CheckBox toggle = ((AppActionToggleView) next(AICommentSetActivity.class).findViewById(R.id.app_ai_comment_set)).getToggleView();
        assertTrue(toggle.isChecked());
        toggle.setPressed(true);
        toggle.performClick();
        AICommentSetActivity.Companion.start(host());
        assertFalse(((AppActionToggleView) next(AICommentSetActivity.class).findViewById(R.id.app_ai_comment_set)).isToggled());
    }

    /** Job 109: a user without VIP sees the personalised-ads switch on; turning it off is kept as the user's setting advSet 1. */
    @Test
    public void personalisedAdsSwitchOffIsSaved() throws Exception {
        int user = login("13800001091");
        AdvertSetActivity.Companion.start(host());
        AdvertSetActivity page = next(AdvertSetActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rll_advert_set).getVisibility());
        CheckBox toggle = ((AppActionToggleView) page.findViewById(R.id.app_advert_set)).getToggleView();
        assertTrue(toggle.isChecked());
        toggle.setPressed(true);
        toggle.performClick();
        assertTrue(waitFor(() -> Integer.valueOf(1).equals(SettingDao.getSetting(user).getAdvSet())));
    }

    static JSONObject setting(int user) {
        synchronized (server.store) {
            JSONObject s = server.store.table("settings").getJSONObject(String.valueOf(user));
            return s == null ? new JSONObject() : s.clone();
        }
    }
}
