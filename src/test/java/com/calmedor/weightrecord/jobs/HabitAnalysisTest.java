package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity;
import com.calmedor.weightrecord.ui.sign.calender.AnalysisNewActivity;
import com.calmedor.weightrecord.ui.trend.WeightAnalysisActivity;
import org.junit.Test;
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
