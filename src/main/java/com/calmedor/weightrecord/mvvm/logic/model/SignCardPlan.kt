/*
 * Pairs a previous and a current plan bean; either may be null.
 */
package com.calmedor.weightrecord.mvvm.logic.model

data class SignCardPlan(var prePlanBean: DietPlanBean?,var currentPlanBean: DietPlanBean?)
