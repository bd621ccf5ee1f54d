/*
 * Pairs a UserTargetPlanBean with a flag marking whether it is selected.
 */
package com.calmedor.weightrecord.ui.dialog

import com.calmedor.weightrecord.common.bean.UserTargetPlanBean

class TargetPlanSelection {
    var plan: UserTargetPlanBean? = null
    var isSelected = false
}
