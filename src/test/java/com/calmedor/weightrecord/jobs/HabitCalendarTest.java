/*
 * Runs the habit calendar and the menstruation settings screens under Robolectric as a freshly
 * logged-in user, then checks both the button texts and the records the app sent to the test
 * server's store. Each test opens a screen with open(), taps views, and polls with waitFor until
 * the expected record appears in the "habits" or "habitsets" list; the asserts after it carry the
 * failure, since waitFor just gives up after 30 s. getUp and habits narrow a user's habit records
 * to one type number.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity;
import com.calmedor.weightrecord.ui.habit.HabitMenstruationSettingActivity;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.DateUtil;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 72 and 76: the habit check-in calendar and the menstruation cycle. */
public class HabitCalendarTest extends HabitJobBase {

    /** Job 72: the get-up habit is checked in for today (the record reaches the server, the button reads done), and undone after a confirmation. */
    @Test
    public void checkInGetUpToday() throws Exception {
        // login() makes a new phone user per test, so the store holds no habits for this id yet
        // and a size of 1 means this test's check-in alone.
        int userId = login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", 3);
        HabitCalendarActivity calendar = open(HabitCalendarActivity.class, intent);
        TextView sign = calendar.findViewById(R.id.tv_sign);
        assertEquals("打卡", sign.getText().toString());

        sign.performClick();
        waitFor(() -> getUp(userId).size() == 1);

        List<JSONObject> habits = getUp(userId);
        assertEquals(1, habits.size());
        // Both sides use DateUtil's day number, so the record must carry today's date in the app's
        // own encoding.
        assertEquals(DateUtil.dateToDateNum(new Date()), habits.get(0).getIntValue("datenum"));
        assertEquals("已打卡", sign.getText().toString());

        // A second tap undoes the check-in, only once the user confirms.
        idle(5);
        sign.performClick();
        idle(2);
        // The confirmation is the latest dialog shown; only its yes button sends the undo.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnYes).performClick();
        // An undo keeps the same record and sets its status to 1, which is why the count stays at
        // 1 below.
        waitFor(() -> getUp(userId).get(0).getIntValue("status") == 1);
        assertEquals(1, getUp(userId).size());
        assertEquals(1, getUp(userId).get(0).getIntValue("status"));
        assertEquals("打卡", sign.getText().toString());
    }

    /** Job 72 as "+" → 记习惯 opens the calendar: its row offers the habits, and 喝水 and 早起 are each picked and checked in. */
    @Test
    public void pickAndCheckInDrinkAndGetUp() throws Exception {
        int userId = login();
        // Type -1 is how the "+" entry opens the calendar, with the habit row filled after load,
        // so the wait below covers both the row and the check-in button.
        HabitCalendarActivity calendar = open(HabitCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", -1));
        View row = calendar.findViewById(R.id.rv_behavior);
        TextView sign = calendar.findViewById(R.id.tv_sign);
        waitFor(() -> withText(row, "喝水") != null && sign.isShown());
        ((View) withText(row, "喝水").getParent()).performClick();
        idle(5);
        // The water habit shows done against its target: 0 of a default 8 before any tap.
        assertEquals("打卡0/8", sign.getText().toString());

        sign.performClick();
        waitFor(() -> habits(userId, 1).size() == 1);
        assertEquals(1, habits(userId, 1).get(0).getIntValue("count"));
        assertEquals("打卡1/8", sign.getText().toString());

        idle(5);
        ((View) withText(row, "早起").getParent()).performClick();
        idle(5);
        assertEquals("打卡", sign.getText().toString());
        sign.performClick();
        waitFor(() -> getUp(userId).size() == 1);
        assertEquals(1, getUp(userId).size());
        assertEquals("已打卡", sign.getText().toString());
        // The -1 used to open the screen must never be saved as a habit type.
        assertTrue(server.store.list("habits", userId).stream().noneMatch(h -> h.getIntValue("type") < 0));
    }

    /** Job 72: two glasses of water checked in today still count after the calendar goes to the previous month and back to today (its arrows tapped as by a finger). */
    @Test
    public void drinkCountStaysAfterAnotherMonth() throws Exception {
        int userId = login();
        HabitCalendarActivity calendar = open(HabitCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", 1));
        TextView sign = calendar.findViewById(R.id.tv_sign);
        // Two taps on the same day must raise the count on one record (1, then 2) rather than add
        // a second record; saved copies count because the lambda needs an effectively final value.
        for (int count = 1; count <= 2; count++) {
            idle(5);
            sign.performClick();
            int saved = count;
            waitFor(() -> habits(userId, 1).size() == 1 && habits(userId, 1).get(0).getIntValue("count") == saved);
        }
        assertEquals("打卡2/8", sign.getText().toString());
        TextView month = calendar.findViewById(R.id.title_date_time);
        String now = month.getText().toString();
        fingerTap(calendar.findViewById(R.id.enter_day_previous));
        idle(5);
        // The month title has to change, proving the arrow really moved the calendar before the
        // way back is tested.
        assertNotEquals(now, month.getText().toString());
        fingerTap(calendar.findViewById(R.id.iv_back_today));
        idle(5);
        assertEquals(now, month.getText().toString());
        assertEquals("打卡2/8", sign.getText().toString());
    }

    /** Job 76: the cycle length is picked on the menstruation settings; it is kept and sent as the type-0 habit setting. */
    @Test
    public void setMenstruationCycle() throws Exception {
        int userId = login();
        HabitMenstruationSettingActivity settings = open(HabitMenstruationSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitMenstruationSettingActivity.class));
        settings.findViewById(R.id.ll_menstruation_cycle).performClick();
        idle(5);
        View picker = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("NewDateNumSelectDialog")).requireView();
        ((WheelPicker) picker.findViewById(R.id.id_date_wheel)).setSelectedItemPosition(27, false);
        // The test expects wheel position 27 to stand for a cycle of 28 days.
        picker.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> server.store.get("habitsets", userId, 0) != null && server.store.get("habitsets", userId, 0).getIntValue("menstruationCycle") == 28);

        // The cycle is kept in local preferences as well as sent to the server.
        assertEquals(28, AppPreferences.getMenstruationCycle());
        assertEquals(28, server.store.get("habitsets", userId, 0).getIntValue("menstruationCycle"));
    }

    /** Job 76: a period that starts today, entered on the calendar's first setup, is recorded for the default five days. */
    @Test
    public void recordPeriodOnCalendar() throws Exception {
        int userId = login();
        HabitCalendarActivity calendar = open(HabitCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", 0));
        calendar.findViewById(R.id.ll_recent_menstruation_day).performClick();
        idle(5);
        View picker = ((DialogFragment) calendar.getSupportFragmentManager().findFragmentByTag("AddMenstruationDateDialogFragment")).requireView();
        // Confirming the date picker untouched keeps its default date, today.
        withText(picker, "确定").performClick();
        idle(2);
        // This confirm ends the first-time setup, which is what sends the period record.
        calendar.findViewById(R.id.tv_confirm).performClick();
        int today = DateUtil.dateToDateNum(new Date());
        waitFor(() -> server.store.list("habits", userId).stream().anyMatch(h -> h.getIntValue("type") == 0));

        JSONObject period = server.store.list("habits", userId).stream().filter(h -> h.getIntValue("type") == 0).findFirst().get();
        assertEquals(today, period.getIntValue("datenum"));
        // A period of the default five days ends four days after its start, counting both ends: a
        // start on day d ends on day d + 4.
        assertEquals(DateUtil.addDays(today, 4), period.getIntValue("overDatenum"));
    }

    /** The user's get-up (type 3) records on the server. */
    static List<JSONObject> getUp(int userId) {
        // Type 3 is the number the app sends for the get-up habit.
        return habits(userId, 3);
    }

    /**
     * Filters the user's server-side habit records to those of one type; an empty list means none
     * were sent.
     */
    static List<JSONObject> habits(int userId, int type) {
        return server.store.list("habits", userId).stream().filter(h -> h.getIntValue("type") == type).collect(Collectors.toList());
    }
}
