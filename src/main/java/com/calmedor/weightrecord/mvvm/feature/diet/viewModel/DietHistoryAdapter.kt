/*
 * Fills one history row from a HistoryPlanBean. It reads the weight unit from the app preference
 * once per row, picks the weight-change wording from the sign of weightChange, and writes five
 * TextViews of item_diethistory_adapter through one chained series of setText calls. The dates are
 * date numbers that DateUtil.formatDateYmdNum formats, and the weights go through
 * ViewUtil.formatWeightForDisplay.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.mvvm.logic.model.HistoryPlanBean
import com.calmedor.weightrecord.util.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The rows of the diet-plan history (PlanDataManager.getHistoryPlans): the plan's name and date
 * range, the days logged (in all and in a row), the daily averages eaten and the weight change.
 */
class DietHistoryAdapter : BaseQuickAdapter<HistoryPlanBean, BaseViewHolder>(R.layout.item_diethistory_adapter) {

    /**
     * BaseQuickAdapter calls this for each row it binds. A null item returns before any view is
     * set.
     */
    override fun convert(helper: BaseViewHolder, item: HistoryPlanBean?) {
        if (item == null) return
        // EnumWeightUnit.get maps the stored target type to a unit, and its name is appended after
        // every weight in the row, including the change text.
        val unit = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
        val change = item.weightChange
        // The sign picks the wording, and a negative change is negated so that the shown number is
        // positive. For example, -1.5 gives "减重" plus the formatted 1.5 plus the unit, 2 gives
        // "增重" plus 2, and exactly 0 gives "体重无变化" with no number.
        val changeText = when {
            change < 0 -> "减重" + ViewUtil.formatWeightForDisplay(-change) + unit
            change > 0 -> "增重" + ViewUtil.formatWeightForDisplay(change) + unit
            else -> "体重无变化"
        }
        // A null planName falls back to "均衡饮食" before "计划" is appended. setText returns the
        // helper, which is why the calls below chain on it.
        helper.setText(R.id.plan_title, (item.dietPlanBean.planName ?: "均衡饮食") + "计划")
            .setText(
                R.id.plan_date,
                DateUtil.formatDateYmdNum(item.startDateNum) + " - " + DateUtil.formatDateYmdNum(item.endDateNum)
            )
            .setText(R.id.plan_desc1, "累计打卡" + item.totalDays + "天，连续打卡" + item.continuityDays + "天")
            .setText(R.id.plan_desc2, "日均摄入" + item.calory + "千卡，碳水" + item.carbohydrate + "克，脂肪" + item.fat + "克")
            .setText(
                R.id.plan_desc3,
                ViewUtil.formatWeightForDisplay(item.startWeight) + unit + " → " +
                    ViewUtil.formatWeightForDisplay(item.endWeight) + unit + "，" + changeText
            )
    }
}
