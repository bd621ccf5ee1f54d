package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;

import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity;
import org.junit.Test;

/** Jobs 42 and 27 as the home reaches them: the weight-loss management list behind its target card, the trend chart behind its chart button. */
public class WeightHomeEntryTest extends AccountFlowTest {

    /** Job 42: the profile's plan (120 斤 to the 111.5 斤 proposed) is listed in 斤, the unit the weights were typed in. */
    @Test
    public void managementListShowsThePlanInTheUnitShown() throws Exception {
        loginByPhone("13800000042");
        completeProfile();
        click("cl_target");
        assertTrue(until(() -> onScreen(ReduceWeightManagerActivity.class) && texts(window()).contains("|111.5斤|")));
        assertTrue(texts(window()).contains("|120.0斤|"));
    }

    /** Job 27: the chart's custom range opens on the range the chart shows. */
    @Test
    public void customRangeOpensOnTheRangeShown() throws Exception {
        loginByPhone("13800000027");
        completeProfile();
        click("id_to_weight_chart_iv");
        assertTrue(until(() -> view("tv_range") != null && text("tv_range").contains(" - ")));
        String shown = text("tv_range");
        click("ll_range");
        assertTrue(until(() -> onScreen(com.calmedor.weightrecord.ui.report.activity.CalendarRangeActivity.class)));
        for (String day : shown.split(" - ")) { // yyyy/MM/dd, as CalendarRangeActivity reads it
            assertTrue(texts(window()).contains("|" + day.replaceFirst("(\\d+)/(\\d+)/(\\d+)", "$1年$2月$3日") + "|"));
        }
    }
}
