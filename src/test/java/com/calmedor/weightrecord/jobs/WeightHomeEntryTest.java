package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;

import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity;
import com.calmedor.weightrecord.ui.sign.AnalysisActivity;
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity;
import org.junit.Test;

/** Jobs 30 and 42 as the home reaches them: its calendar, and the weight-loss management list behind its target card. */
public class WeightHomeEntryTest extends AccountFlowTest {

    /** Job 30: the calendar opens on its month and stays there (no day's page opens by itself). */
    @Test
    public void homeCalendarStaysOpen() throws Exception {
        loginByPhone("13800000031");
        completeProfile();
        settle(); // the home card answers one tap in a while
        click("id_to_calendar_iv");
        assertTrue(until(() -> screens.stream().anyMatch(s -> s.get() instanceof AnalysisActivity)));
        settle();
        assertTrue(screens.stream().noneMatch(s -> s.get() instanceof SignCardRecordActivity));
    }

    /** Job 42: the profile's plan (120 斤 to the 111.5 斤 proposed) is listed in 斤, the unit the weights were typed in. */
    @Test
    public void managementListShowsThePlanInTheUnitShown() throws Exception {
        loginByPhone("13800000042");
        completeProfile();
        click("cl_target");
        assertTrue(until(() -> onScreen(ReduceWeightManagerActivity.class) && texts(window()).contains("|111.5斤|")));
        assertTrue(texts(window()).contains("|120.0斤|"));
    }
}
