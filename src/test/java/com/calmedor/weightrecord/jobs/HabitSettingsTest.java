package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.habit.DrinkRemindActivity;
import com.calmedor.weightrecord.ui.habit.HabitAddActivity;
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity;
import com.calmedor.weightrecord.ui.habit.HabitManagerActivity;
import com.calmedor.weightrecord.ui.habit.HabitRemindSettingActivity;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.SpUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 73 to 75: adding a custom habit, managing the habits, reminders and the water target. */
public class HabitSettingsTest extends HabitJobBase {

    /** Job 73: a named habit is saved as a new habit setting on the server and the screen closes; with no name it can't be saved. */
    @Test
    public void addCustomHabit() throws Exception {
        int userId = login();
        HabitAddActivity add = open(HabitAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), HabitAddActivity.class));
        assertFalse(add.findViewById(R.id.rll_save).isEnabled());

        ((EditText) add.findViewById(R.id.et_habit_name)).setText("跑步");
        assertTrue(add.findViewById(R.id.rll_save).isEnabled());
        add.findViewById(R.id.rll_save).performClick();
        waitFor(add::isFinishing);

        JSONObject habit = server.store.get("habitsets", userId, 10001);
        assertNotNull(habit);
        assertEquals("跑步", habit.getString("name"));
        assertTrue(add.isFinishing());
    }

    /** Job 73 with a name that starts with an emoji: the whole emoji is the icon shown and saved. */
    @Test
    public void anEmojiNameGivesTheWholeEmojiAsIcon() throws Exception {
        int userId = login();
        HabitAddActivity add = open(HabitAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), HabitAddActivity.class));
        ((EditText) add.findViewById(R.id.et_habit_name)).setText("\uD83C\uDFC3晨跑");
        assertEquals("\uD83C\uDFC3", ((TextView) add.findViewById(R.id.tv_habit_icon)).getText().toString());
        add.findViewById(R.id.rll_save).performClick();
        waitFor(add::isFinishing);
        assertTrue(server.store.get("habitsets", userId, 10001).getString("iconInfo").startsWith("\uD83C\uDFC3,"));
    }

    /** Job 73's colours: the swatches are listed, and the one tapped is saved with the habit. */
    @Test
    public void customHabitTakesTheTappedColour() throws Exception {
        int userId = login();
        HabitAddActivity add = open(HabitAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), HabitAddActivity.class));
        RecyclerView colours = add.findViewById(R.id.rv_habit_color);
        waitFor(() -> colours.findViewHolderForAdapterPosition(1) != null);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) add.findViewById(R.id.et_habit_name)).setText("跳绳");
        add.findViewById(R.id.rll_save).performClick();
        waitFor(add::isFinishing);
        assertTrue(server.store.get("habitsets", userId, 10001).toJSONString().contains("," + 0xA576F8)); // the second swatch, A576F8
    }

    /** Job 73 on the home card (job 5): a habit added comes with the next login, and the card lists it as a check-in row. */
    @Test
    public void customHabitOnTheHomeCard() throws Exception {
        login("13907300073");
        HabitAddActivity add = open(HabitAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), HabitAddActivity.class));
        ((EditText) add.findViewById(R.id.et_habit_name)).setText("跑步");
        add.findViewById(R.id.rll_save).performClick();
        waitFor(add::isFinishing);
        login("13907300073");
        RecyclerView home = open(NewMainActivity.class, null).findViewById(R.id.list_rv);
        waitFor(() -> home.getAdapter().getItemCount() >= 6);
        home.scrollToPosition(home.getAdapter().getItemCount() - 3); // the habit card, before the posts and the goods
        waitFor(() -> withText(home, "跑步") != null);
        assertNotNull(withText(home, "跑步"));
    }

    /** Job 5's habit card: the 饮食 and 运动 rows show an icon of their own, not none or the one a recycled row last held. */
    @Test
    public void dietAndSportRowsOnTheHomeCardShowAnIcon() throws Exception {
        login();
        RecyclerView home = open(NewMainActivity.class, null).findViewById(R.id.list_rv);
        waitFor(() -> home.getAdapter().getItemCount() >= 6);
        home.scrollToPosition(home.getAdapter().getItemCount() - 3); // the habit card
        waitFor(() -> withText(home, "饮食") != null && withText(home, "运动") != null);
        assertDietAndSportIcons(home);
    }

    /** The 饮食 and 运动 rows of a habit list each hold an image in their iv_habit. */
    static void assertDietAndSportIcons(RecyclerView list) {
        for (String name : new String[] {"饮食", "运动"}) {
            View row = withText(list, name);
            while (row.findViewById(R.id.iv_habit) == null) row = (View) row.getParent();
            assertNotNull(name, ((android.widget.ImageView) row.findViewById(R.id.iv_habit)).getDrawable());
        }
    }

    /** Job 74: a habit switched off on the manager is sent closed (status 2) and leaves the calendar; closing every habit brings tip 26, and the calendar opens after. */
    @Test
    public void closeHabits() throws Exception {
        int userId = login();
        HabitManagerActivity manager = open(HabitManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitManagerActivity.class).putExtra("isFromSet", false));
        RecyclerView list = manager.findViewById(R.id.rv_habit);
        switchAt(list, 3).setChecked(false);
        waitFor(() -> server.store.get("habitsets", userId, 3) != null && server.store.get("habitsets", userId, 3).getIntValue("status") == 2);
        assertEquals(2, server.store.get("habitsets", userId, 3).getIntValue("status"));
        // the calendar lists the open habits only (早起 is closed)
        ActivityController<HabitCalendarActivity> open = Robolectric.buildActivity(HabitCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", -1)).setup();
        waitFor(() -> withText(open.get().findViewById(R.id.rv_behavior), "喝水") != null);
        assertNull(withText(open.get().findViewById(R.id.rv_behavior), "早起"));
        open.pause().stop().destroy(); // back to the manager

        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (i != 3) switchAt(list, i).setChecked(false);
        }
        idle(5);
        assertNotNull(manager.getSupportFragmentManager().findFragmentByTag("WarmTipDialog"));

        // With all seven closed, the calendar still opens, with no habit listed.
        waitFor(() -> server.store.list("habitsets", userId).stream().filter(h -> h.getIntValue("status") == 2).count() == 7);
        HabitCalendarActivity calendar = open(HabitCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", -1));
        idle(5);
        assertFalse(calendar.isFinishing());
        assertNull(withText(calendar.findViewById(R.id.rv_behavior), "喝水"));
    }

    /** Job 74's manager: the 饮食 and 运动 rows show an icon of their own, not none or the one a recycled row last held. */
    @Test
    public void dietAndSportRowsOnTheManagerShowAnIcon() throws Exception {
        login();
        HabitManagerActivity manager = open(HabitManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitManagerActivity.class).putExtra("isFromSet", false));
        RecyclerView list = manager.findViewById(R.id.rv_habit);
        waitFor(() -> withText(list, "饮食") != null && withText(list, "运动") != null);
        assertDietAndSportIcons(list);
    }

    /** Job 75: the daily water target is picked (10 times), kept and sent as the water habit's setting; the reminder turns on when notifications are on, else asks for them. */
    @Test
    public void waterTargetAndReminder() throws Exception {
        int userId = login();
        DrinkRemindActivity drink = open(DrinkRemindActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrinkRemindActivity.class));
        drink.findViewById(R.id.ll_drink_count).performClick();
        idle(5);
        View picker = ((DialogFragment) drink.getSupportFragmentManager().findFragmentByTag("DrinkCountSelectDialog")).requireView();
        ((WheelPicker) picker.findViewById(R.id.id_date_wheel)).setSelectedItemPosition(9, false);
        picker.findViewById(R.id.text_all).performClick();
        waitFor(() -> server.store.get("habitsets", userId, 1) != null && server.store.get("habitsets", userId, 1).getIntValue("targetCount") == 10);

        assertEquals(10, SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8));
        assertEquals("10次", ((TextView) drink.findViewById(R.id.tv_drink_count)).getText().toString());
        assertEquals(10, server.store.get("habitsets", userId, 1).getIntValue("targetCount"));

        // Notifications are on (the app asks the system's notification service): the reminder turns on, its time rows with it.
        CompoundButton remind = drink.findViewById(R.id.check_remind_open);
        remind.setChecked(true);
        waitFor(() -> server.store.get("habitsets", userId, 1).getIntValue("alert") == 1);
        assertTrue(remind.isChecked());
        assertTrue(drink.findViewById(R.id.ll_remind_start_time).isEnabled());
        assertEquals(1, server.store.get("habitsets", userId, 1).getIntValue("alert"));

        // With them off, turning it on again brings the permission tip and keeps it off.
        remind.setChecked(false);
        shadowOf(drink.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        remind.setChecked(true);
        idle(5);
        assertFalse(remind.isChecked());
        assertNotNull(drink.getSupportFragmentManager().findFragmentByTag("WarmTipDialog"));
        assertEquals(2, server.store.get("habitsets", userId, 1).getIntValue("alert"));
    }

    /** Job 75: the period habit's 设置 on the calendar opens its settings, where the period length picked is kept and sent. */
    @Test
    public void periodSettingsFromTheCalendar() throws Exception {
        int userId = login();
        HabitCalendarActivity calendar = open(HabitCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", 0));
        calendar.findViewById(R.id.tv_confirm).performClick(); // the first-time setup, at its defaults
        idle(5);
        TextView settingsEntry = calendar.findViewById(R.id.tv_alert);
        assertEquals("设置", settingsEntry.getText().toString());
        settingsEntry.performClick();
        HabitRemindSettingActivity settings = open(HabitRemindSettingActivity.class, started(HabitRemindSettingActivity.class));
        assertEquals("经期设置", ((TextView) settings.findViewById(R.id.id_title_tv)).getText().toString());

        settings.findViewById(R.id.ll_menstruation_day).performClick();
        idle(5);
        View picker = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("NewDateNumSelectDialog")).requireView();
        ((WheelPicker) picker.findViewById(R.id.id_date_wheel)).setSelectedItemPosition(6, false);
        picker.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> server.store.get("habitsets", userId, 0).getIntValue("menstruationDays") == 7);

        assertEquals(7, server.store.get("habitsets", userId, 0).getIntValue("menstruationDays"));
        assertEquals("7天", ((TextView) settings.findViewById(R.id.tv_init_menstruation_day_value)).getText().toString());
    }

    static CompoundButton switchAt(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switch_bt);
    }
}
