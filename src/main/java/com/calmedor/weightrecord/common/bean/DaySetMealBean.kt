/*
 * Subclass of DietPlanRecipeBean that adds no members of its own.
 */
package com.calmedor.weightrecord.common.bean

class DaySetMealBean: DietPlanRecipeBean() {

}
