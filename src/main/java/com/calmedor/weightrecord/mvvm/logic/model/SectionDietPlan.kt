/*
 * Wraps diet plans as list sections, where one constructor makes a header row and the other an
 * item row.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.chad.library.adapter.base.entity.SectionEntity

class SectionDietPlan : SectionEntity<DietPlanBean> {
    constructor(isHeader: Boolean, header: String?) : super(isHeader, header)

    constructor(bean: DietPlanBean) : super(bean)
}
