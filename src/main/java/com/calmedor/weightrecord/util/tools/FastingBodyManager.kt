package com.calmedor.weightrecord.util.tools

import com.calmedor.weightrecord.common.bean.SignFoodTipBean
import com.calmedor.weightrecord.common.bean.SignWeightTipBean

/**
 * The tips of the page after a sign: the weight tip by the change of this record and the week's
 * change ratio, the diet tip by how far the day's calories are over the target (ratio) and the
 * nutrition gear (0..1). The first entry whose conditions accept the values is shown (intervals as
 * BaseTipBean reads them); the tree carries no tip tables, so these are the app's own short ones.
 * A diet tip's desc is the pattern SignFinishNewHolder.bindFoodTip formats: the calories' change and the tip,
 * or the tip alone where it says 符合预算.
 */
object FastingBodyManager {

    private fun weightTip(change: String, weekRatio: String, suggest: String) = SignWeightTipBean().apply {
        weightChange = change
        weekWeightRatio = weekRatio
        this.suggest = suggest
    }

    private fun foodTip(ratio: String, gear: String, label: String, color: String, desc: String, suggest: String) =
        SignFoodTipBean().apply {
            caloriesRatio = ratio
            nutritionGear = gear
            this.label = label
            this.color = color
            this.desc = desc
            this.suggest = suggest
        }

    private val weightTips = listOf(
        weightTip("[min,0)", "[min,0)", "体重在下降，本周整体也在下降，继续保持～"),
        weightTip("[min,0)", "[0,max]", "今天体重有下降，本周整体略有上升，继续注意饮食和运动哦"),
        weightTip("0", "[min,max]", "体重保持稳定，坚持记录就是进步"),
        weightTip("(0,max]", "[min,0)", "今天小幅上升，本周整体在下降，不用担心，正常波动"),
        weightTip("(0,max]", "[0,max]", "体重有所上升，建议控制饮食、适当增加运动")
    )

    private val foodTips = listOf(
        foodTip("[min,-0.2)", "[min,max]", "热量不足", "#FFB052", "比预算少%s千卡，%s",
            "摄入热量偏少，注意吃够基础热量，避免影响代谢"),
        foodTip("[-0.2,0.1]", "[0.8,max]", "吃得很棒", "#29CB7C", "热量符合预算，营养达标，%s",
            "热量和营养搭配都很合理，继续保持"),
        foodTip("[-0.2,0.1]", "[min,0.8)", "营养待均衡", "#FFB052", "热量符合预算，营养待均衡，%s",
            "热量控制得不错，注意蛋白质、碳水和脂肪的搭配"),
        foodTip("(0.1,max]", "[min,max]", "热量超标", "#F65B4F", "比预算多%s千卡，%s",
            "今天吃得有点多，下一餐清淡一些，适当增加运动")
    )

    @JvmStatic
    fun getWeightTip(weightChange: Float, weekScale: Float): SignWeightTipBean =
        weightTips.firstOrNull { it.isEligible(weightChange, weekScale) } ?: weightTips[2]

    @JvmStatic
    fun getFoodTip(overRatio: Float, gear: Float): SignFoodTipBean =
        foodTips.firstOrNull { it.isEligible(overRatio, gear) } ?: foodTips.last()
}
