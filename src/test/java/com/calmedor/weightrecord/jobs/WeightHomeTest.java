package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WeightRecordTest.await;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.find;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.login;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.openSaveDialog;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.saveWeight;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.sign.AddLabelActivity;
import com.calmedor.weightrecord.ui.sign.AnalysisActivity;
import com.calmedor.weightrecord.ui.sign.AnalysisContentLayout;
import com.calmedor.weightrecord.ui.sign.DayDetailActivity;
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity;
import com.calmedor.weightrecord.ui.sign.calender.TwoEllipseViewV2;
import com.google.android.material.tabs.TabLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 30 and 32: the home dashboard, its calendar, and tagging a weight record. */
public class WeightHomeTest extends AppTestBase {
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void logOut() {
        AccountPrefs.resetUser(); // in LoginManager.logout's order
        UserAccountManager.getInstance().logout();
        TouchTriggerGuard.clearAllTriggers(); // its windows close on the looper of a test that has ended
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy(); // they leave the event bus
        for (Activity a; (a = UiManager.getInstance().getTopActivity()) != null; ) UiManager.getInstance().removeActivity(a); // the app's screen stack outlives a test
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen, whose first tab is the home list. */
    Activity openHome() throws InterruptedException {
        Activity main = open(NewMainActivity.class, null);
        await(() -> main.findViewById(R.id.id_to_calendar_iv) != null);
        return main;
    }

    /** Job 5: the home list's weight card shows this week's range and today's weight on its day. */
    @Test
    public void homeWeekCardShowsTodaysWeight() throws Exception {
        int user = login("13800000005").getUserId();
        saveWeight(user, R.id.key_six, R.id.key_two);
        Activity home = openHome();
        View card = home.findViewById(R.id.recv_week);
        assertTrue(await(() -> find(card, "62.0") != null));
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        assertTrue(WeightRecordTest.text(home, R.id.main_bottom_time).startsWith(new SimpleDateFormat("M月d日").format(monday.getTime())));
    }

    /** Job 5's week-report mark: the main screen reloads the report entries on resume, and home shows the mark for last week's report. */
    @Test
    public void homeWeekReportMarkFollowsTheReports() throws Exception {
        int user = login("13800000006").getUserId();
        java.time.LocalDate lastWeek = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).minusWeeks(1);
        HabitWeekReportTest.weight(user, lastWeek.getYear() * 10000 + lastWeek.getMonthValue() * 100 + lastWeek.getDayOfMonth(), 60f);
        Activity home = openHome();
        assertTrue(await(() -> home.findViewById(R.id.week_report_rl).getVisibility() == View.VISIBLE));
    }

    /** Job 5's habit card: scrolled to, it lists the server's habits, 饮食 and 运动 among them, and the list goes on to the goods row. */
    @Test
    public void homeScrollsPastTheHabitsToTheGoods() throws Exception {
        login("13800004106");
        Activity home = openHome();
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.list_rv);
        assertTrue(await(() -> list.getAdapter().getItemCount() >= 6));
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last - 2); // the habit card, before the posts and the goods
        assertTrue(await(() -> find(list, "饮食") != null && find(list, "运动") != null));
        list.scrollToPosition(last);
        assertTrue(await(() -> find(list, "体脂秤") != null)); // a good of the server's shop
    }

    /** Job 30: the home card's calendar opens this month's calendar, and stays on it; a day tapped on its diet page opens that day, whose page lists its weight. */
    @Test
    public void homeCalendarJumpsToDay() throws Exception {
        int user = login("13800000030").getUserId();
        saveWeight(user, R.id.key_six, R.id.key_one);
        openHome().findViewById(R.id.id_to_calendar_iv).performClick();
        Intent next = nextStarted();
        assertEquals(AnalysisActivity.class.getName(), next.getComponent().getClassName());
        Activity calendar = open(AnalysisActivity.class, next);
        await(() -> false);
        assertEquals(new SimpleDateFormat("yyyy年M月").format(new Date()), WeightRecordTest.text(calendar, R.id.titleTV));
        ((TabLayout) calendar.findViewById(R.id.tab_layout)).getTabAt(1).select(); // 饮食
        await(() -> false);
        View day = null; // today's cell in the shown month of the diet page (the pagers keep their neighbours)
        ViewGroup pages = calendar.findViewById(R.id.scroll_layout);
        for (int i = 0; i < pages.getChildCount(); i++) {
            ViewGroup months = pages.getChildAt(i).findViewById(R.id.viewPager);
            for (int m = 0; m < months.getChildCount(); m++) {
                if (((AnalysisContentLayout) pages.getChildAt(i)).getPosition() == 1 && months.getChildAt(m).getLeft() == months.getScrollX()) {
                    day = dayCell(months.getChildAt(m), String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
                }
            }
        }
        for (Intent i; (i = nextStarted()) != null; ) { // the calendar opened no day's page by itself
            assertNotEquals(SignCardRecordActivity.class.getName(), i.getComponent().getClassName());
        }
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a day cell answers touches, not clicks
            day.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        await(() -> false);
        next = nextStarted();
        assertNotNull(next);
        assertEquals(DayDetailActivity.class.getName(), next.getComponent().getClassName());
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(next.getLongExtra("dateTime", 0) * 1000);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
        Activity detail = open(DayDetailActivity.class, next); // its page lists the day's weight
        assertTrue(await(() -> find(detail.findViewById(R.id.rv), "61.0斤") != null));
    }

    static View dayCell(View v, String day) {
        if (v instanceof TwoEllipseViewV2 && day.equals(((TwoEllipseViewV2) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = dayCell(((ViewGroup) v).getChildAt(i), day);
            if (f != null) return f;
        }
        return null;
    }

    /** Opens the tag screen from the save dialog's tag arrow, as the user does. */
    Activity openTags(InputWeightSaveDialog dialog) {
        tap(dialog, R.id.imageView_arrow);
        return open(AddLabelActivity.class, nextStarted());
    }

    /** Job 32: a scene tag picked on the tag screen goes back to the save dialog and is saved with the weight. */
    @Test
    public void tagWeightRecord() throws Exception {
        int user = login("13800000032").getUserId();
        int before = server.store.list("weights", user).size();
        InputWeightSaveDialog dialog = openSaveDialog();
        Activity tags = openTags(dialog);
        assertTrue(await(() -> AccountFlowTest.find(tags.getWindow().getDecorView(), "聚餐") != null));
        AccountFlowTest.find(tags.getWindow().getDecorView(), "聚餐").performClick();
        tags.findViewById(R.id.next_ll).performClick();
        assertTrue(await(tags::isFinishing));
        tap(dialog, R.id.key_six, R.id.key_zero);
        find(dialog.getDialog().getWindow().getDecorView(), "保存").performClick(); // the chosen tag's row holds a view of the same id
        assertTrue(await(() -> server.store.list("weights", user).size() == before + 1));
        assertTrue(server.store.list("weights", user).stream().anyMatch(w -> "聚餐".equals(w.getString("tagName"))));
    }

    /** Job 32's check: the same tag picked twice is refused and stays once. */
    @Test
    public void sameTagTwiceIsRefused() throws Exception {
        login("13800000031");
        Activity tags = openTags(openSaveDialog());
        assertTrue(await(() -> AccountFlowTest.find(tags.getWindow().getDecorView(), "熬夜") != null));
        View tag = AccountFlowTest.find(tags.getWindow().getDecorView(), "熬夜");
        tag.performClick();
        tag.performClick();
        assertEquals("不能重复添加", ShadowToast.getTextOfLatestToast());
        ViewGroup chips = tags.findViewById(R.id.flow_edit_layout);
        assertEquals(2, chips.getChildCount()); // the chip and the input
    }

    /** How much of a view shows: its alpha and its rows' (a row fades out as a whole). */
    static float seen(View v) {
        float alpha = 1f;
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) alpha *= ((View) p).getAlpha();
        return alpha;
    }

    /**
     * Jobs 5 and 13: home opened on today's record shows its weight once: the row that slides a new
     * weight in stays hidden with its number, decimals and unit.
     */
    @Test
    public void homeCardShowsTheWeightOnce() throws Exception {
        int user = login("13800000013").getUserId();
        WeightPhaseTest.newPhase(user, WeightPhaseTest.day(0), 35f, 30f); // the target plan that the profile steps make
        saveWeight(user, R.id.key_six, R.id.key_one);
        View card = openHome().findViewById(R.id.home_weight_view);
        assertTrue(await(() -> card.findViewById(R.id.ll_weight_time).getAlpha() == 0f // the first display has ended
                && "61".contentEquals(((TextView) card.findViewById(R.id.tv_weight_input_Integer)).getText())));
        for (int id : new int[] {R.id.tv_diff_weight, R.id.diff_weight_dec, R.id.diff_weight_unit}) {
            assertTrue(!card.findViewById(id).isShown() || seen(card.findViewById(id)) == 0f);
        }
    }

    /**
     * Job 23: after a new record the home card shows its weight and its change from the last, and no
     * time of the record it first showed: that time row fades out, with its text, for the status row;
     * the change's row fades back to the status row after a while.
     */
    @Test
    public void homeCardFollowsANewRecord() throws Exception {
        int user = login("13800000123").getUserId();
        WeightPhaseTest.newPhase(user, WeightPhaseTest.day(0), 35f, 30f); // the target plan that the profile steps make
        saveWeight(user, R.id.key_six, R.id.key_two);
        View card = openHome().findViewById(R.id.home_weight_view);
        assertTrue(await(() -> card.findViewById(R.id.ll_weight_time).getAlpha() == 0f)); // the first display has ended
        Thread.sleep(2000); // its animation took ClickThrottle's turn, counted in real time, not the looper's
        saveWeight(user, R.id.key_six, R.id.key_one);
        assertTrue(await(() -> "比上次-1.0".contentEquals(((TextView) card.findViewById(R.id.tv_weight_change)).getText())));
        assertEquals("61", ((TextView) card.findViewById(R.id.tv_weight_input_Integer)).getText().toString());
        assertEquals(0f, seen(card.findViewById(R.id.tv_weight_date)), 0f);
        // then the change fades back, with its row, to the status row
        assertTrue(await(() -> seen(card.findViewById(R.id.tv_weight_change)) == 0f && seen(card.findViewById(R.id.tv_status)) == 1f));
    }
}
