package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;

import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity;
import org.junit.Test;

/** Job 42 as the home reaches it: the weight-loss management list behind its target card. */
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
}
