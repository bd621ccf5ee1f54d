/*
 * Binds each FastingPlanBean into one item_fasting_plan row, showing its difficulty as stars, its
 * fasting and eating hours and its promotional texts. The value of serviceCondition picks between
 * two presentations, and clicks on the plan container reach the list's owner through the adapter's
 * child-click listener.
 */
package com.calmedor.weightrecord.ui.fasting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FastingPlanBean
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.AppStarView
import com.calmedor.weightrecord.util.ResourceUtils

class FastingPlanAdapter(data: ArrayList<FastingPlanBean>) :
    BaseQuickAdapter<FastingPlanBean, BaseViewHolder>(R.layout.item_fasting_plan, data) {
    override fun convert(helper: BaseViewHolder, item: FastingPlanBean?) {
        // Registered on every bind, even when item is null, so the row stays clickable.
        helper.addOnClickListener(R.id.rcl_plan)
        item?.let {
            // A null difficulty shows zero stars.
            helper.getView<AppStarView>(R.id.star_view).setScore(it.difficulty ?: 0)
            // serviceCondition 2 shows rll_plan_vip with white model text; any other value, null
            // included, shows rll_plan_free with color_865110 text.
            helper
                .setGone(R.id.rll_plan_vip, it.serviceCondition==2)
                .setGone(R.id.rll_plan_free, it.serviceCondition!=2)
                .setText(R.id.tv_plan_free_name, it.planName.toString())
                .setText(R.id.tv_fasting_duration, "断食${it.fastingDuration}小时，进食${it.eatDuration}小时")
                .setText(R.id.tv_fasting_desc, it.promotion.toString())
                .setText(R.id.tv_fasting_model, it.strategySubtitle.toString())
                .setTextColor(R.id.tv_fasting_model, if (it.serviceCondition == 2) ResourceUtils.getColor(R.color.white) else ResourceUtils.getColor(
                    R.color.color_865110))
            // The model chip background follows the same choice: color_FFC37B for serviceCondition
            // 2, color_FFE4C2 otherwise.
            helper.getView<RoundLinearLayout>(R.id.rll_plan_model).setSolidColor( if (it.serviceCondition == 2) ResourceUtils.getColor(R.color.color_FFC37B) else ResourceUtils.getColor(
                R.color.color_FFE4C2)
            )
        }


    }
}
