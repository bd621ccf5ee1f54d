/*
 * Fills each selected-food row with the food's name, amount, calories and one nutrient line chosen
 * by dietType. It also registers the delete icon, so taps on it reach the adapter's child click
 * listener.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SignCard.UserSignCardFood
import kotlin.math.roundToInt

class SelectedFoodAdapter(list: List<UserSignCardFood>) : BaseQuickAdapter<UserSignCardFood, BaseViewHolder>(R.layout.item_selected_food_list, list) {

    var dietType = "均衡饮食"

    override fun convert(helper: BaseViewHolder, item: UserSignCardFood?) {
        // The amount view is visible only when the food has a unit, and item must not be null.
        helper.setGone(R.id.tv_food_num, item!!.unit != null)
            .setText(R.id.tv_food_name, item.foodName)
            .addOnClickListener(R.id.iv_del)
        if(item.unit != null) {
            helper.setText(R.id.tv_food_num, "${trimTrailingZero(
                    item.count.toString()
            )}${item.unit}")
        }
        if(item.calory != null) {
            helper.setText(R.id.tv_calorie, "${item.calory}千卡")
        } else {
            helper.setText(R.id.tv_calorie, "暂无热量信息")
        }
        // Cleared first because rows are reused, so a row with no matching nutrient shows nothing
        // instead of an earlier row's text.
        helper.setText(R.id.tv_food_nutrition, "")
        // Only the ketogenic value shows carbs and only the balanced value shows fat, rounded: fat
        // 12.6 prints 含脂肪13克.
        if(item.carbohydrate != null && dietType == "生酮饮食")
            helper.setText(R.id.tv_food_nutrition, "含碳水${item.carbohydrate!!.toFloat().roundToInt()}克")
        if(item.fat != null && dietType == "均衡饮食")
            helper.setText(R.id.tv_food_nutrition, "含脂肪${item.fat!!.toFloat().roundToInt()}克")
    }

    /**
     * Drops a lone trailing zero decimal: "2.0" becomes "2", while "2.5" and "2.50" stay
     * unchanged.
     */
    private fun trimTrailingZero(floatStr: String): String {
        if (floatStr.contains(".")) {
            val index = floatStr.indexOf(".") + 1
            val substring = floatStr.substring(index)
            if (substring == "0") {
                return floatStr.substring(0, floatStr.indexOf("."))
            }
        }
        return floatStr
    }
}
