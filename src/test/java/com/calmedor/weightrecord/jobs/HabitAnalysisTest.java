package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity;
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity;
import com.calmedor.weightrecord.ui.sign.calender.AnalysisNewActivity;
import com.calmedor.weightrecord.ui.sign.calender.RecordAnalysisActivity;
import com.calmedor.weightrecord.ui.trend.WeightAnalysisActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 80 and 81: the record analysis calendar and the AI progress analysis. */
public class HabitAnalysisTest extends HabitJobBase {

    /** Job 80: a habit checked in today counts on the analysis calendar's habit tab. */
    @Test
    public void habitTabCountsCheckIn() throws Exception {
        login();
        HabitCalendarActivity calendar = open(HabitCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", 3));
        calendar.findViewById(R.id.tv_sign).performClick();
        idle(5);

        AnalysisNewActivity analysis = open(AnalysisNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnalysisNewActivity.class).putExtra("defaultIndex", 3));
        waitFor(() -> withText(analysis.getWindow().getDecorView(), "习惯记录 1 天") != null);
        assertNotNull(withText(analysis.getWindow().getDecorView(), "习惯记录 1 天"));
    }

    /** Job 80: a habit's record analysis stays on its calendar when it opens; a day tapped on it opens that day's record page. */
    @Test
    public void recordAnalysisOpensOnlyATappedDay() throws Exception {
        login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RecordAnalysisActivity.Companion.start(from, (int) (System.currentTimeMillis() / 1000), 4001, -1, "早睡"); // as the analysis page's habit link
        RecordAnalysisActivity analysis = open(RecordAnalysisActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle(10);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar first = (java.util.Calendar) today.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int cell = (first.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + today.get(java.util.Calendar.DAY_OF_MONTH) - 1; // Monday first
        View month = shownMonth(analysis.findViewById(R.id.ahl_calendar));
        month.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(month.getWidth(), month.getHeight(), android.graphics.Bitmap.Config.ARGB_8888))); // as the screen shows it
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7, y = (cell / 7 + 0.5f) * month.getHeight() / 6;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) month.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle(5);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SignCardRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 80: a period entered today on its calendar: the record analysis opened from there tells when the next one is due. */
    @Test
    public void periodAnalysisForecastsNextPeriod() throws Exception {
        login();
        HabitCalendarActivity calendar = open(HabitCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", 0));
        calendar.findViewById(R.id.ll_recent_menstruation_day).performClick();
        idle(5);
        withText(((DialogFragment) calendar.getSupportFragmentManager().findFragmentByTag("AddMenstruationDateDialogFragment")).requireView(), "确定").performClick();
        idle(2);
        calendar.findViewById(R.id.tv_confirm).performClick();
        idle(10);
        calendar.findViewById(R.id.weight_analysis_ll).performClick();
        RecordAnalysisActivity analysis = open(RecordAnalysisActivity.class, started(RecordAnalysisActivity.class));
        idle(10);
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.menstruation_ll).getVisibility());
    }

    /** The month page in view (the pager keeps its neighbours beside it). */
    static View shownMonth(View v) {
        if (v instanceof com.haibin.calendarview.MonthView && v.isShown() && v.getLeft() == ((View) v.getParent()).getScrollX()) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = shownMonth(((android.view.ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    /** Job 81: the AI progress analysis, opened as onboarding opens it (no trend sent), streams the server's analysis onto the page. */
    @Test
    public void progressAnalysisStreams() throws Exception {
        login();
        WeightAnalysisActivity analysis = open(WeightAnalysisActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeightAnalysisActivity.class));
        View page = analysis.findViewById(R.id.markdown_view);
        waitFor(() -> texts(page).contains("最近7天"));
        assertTrue(texts(page), texts(page).contains("最近7天"));
    }
}
