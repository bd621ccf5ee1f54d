/*
 * Section list entry that is either a header carrying a title string or an item wrapping a
 * DietPlanSimpleBean.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.SectionEntity

class DietPlanHeaderBean : SectionEntity<DietPlanSimpleBean> {

    constructor(isHeader: Boolean, header: String?) : super(isHeader, header)

    constructor(bean: DietPlanSimpleBean) : super(bean)



}
