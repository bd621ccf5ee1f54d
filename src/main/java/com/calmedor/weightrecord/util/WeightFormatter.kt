package com.calmedor.weightrecord.util

import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AppPreferences

/**
 * Shared weight formatting utility.
 */
object WeightFormatter {

    /**
     * Format a weight value converted to the user's target plan unit.
     *
     * - Plan type 2: formatted using ViewUtil
     * - Otherwise: the converted value as a plain string
     *
     * @param weight The weight value in the user's native unit.
     * @return Formatted weight string.
     */
    fun formatWeight(weight: Float): String? {


        // 当前减肥目标单位
        var weightTargetTypeTemp: Int = AppPreferences.getTargetPlanType()
        // Plan type 0 falls back on the target type: kg gives 2, anything else gives 1.
        if (weightTargetTypeTemp == 0) {
            weightTargetTypeTemp =
                if (AppPreferences.getTargetType() == EnumWeightUnit.UNIT_KG.getVal()) 2 else 1
        }

        // Converts from the target type's unit into the resolved plan type.
        val weightTemp = ViewUtil.convertWeight(AppPreferences.getTargetType(), weight, weightTargetTypeTemp)
        // Only type 2 goes through ViewUtil. Other types print the raw Float, such as "60.5".
        return if (weightTargetTypeTemp == 2) {
            ViewUtil.formatWeight(weightTemp)
        } else {
            "$weightTemp"
        }
    }
}
