/*
 * Binds body fat entries as a formatted date and a percentage, with edit and delete registered as
 * child click targets.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.Fat
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.util.DateUtil
import kotlin.math.roundToInt

class BodyFatAdapter : BaseQuickAdapter<Fat, BaseViewHolder>(R.layout.item_fat_rate) {

    override fun convert(helper: BaseViewHolder, item: Fat?) {
        helper.addOnClickListener(R.id.edit_tv)
        helper.addOnClickListener(R.id.delete_tv)
        // The fat value is rounded to one decimal, e.g. 23.46 becomes 234.6, then 235, then 23.5%.
        helper.setText(
            R.id.tv_date,
            DateUtil.formatWith(DateUtil.toDate(item!!.dateNum!!), EnumDateFormatter.DATE_STR)
        ).setText(R.id.tv_value, "${(item.fat!! * 10).roundToInt() / 10f}%")
    }
}
