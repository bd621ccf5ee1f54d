/*
 * Binds recipe food rows. Foods already in recordedFoods get the theme color and their recorded
 * amount, and the others are shown in gray with a recommended portion. dietPlanType chooses the
 * display: the low-carb type shows a carbohydrate line and colors the dot by ketogenicLight, and
 * any other type colors it by healthLight. Both recordedFoods and dietPlanType are read at bind
 * time, so changes show on the next bind.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.jni.CookFoodDetail
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ColorUtils as ColorUtil
import com.calmedor.weightrecord.util.StringUtils

class RecipesFoodAdapter(list: MutableList<CookFoodDetail>) :
    BaseQuickAdapter<CookFoodDetail, BaseViewHolder>(R.layout.item_recipes_food_list, list) {

    /**
     * The theme color is read once, when the adapter is created.
     */
    private val themeColor = SkinThemeManager.getInstance().getThemeColor("BASIC_THEME_COLOR_THIRD_TAB")

    private var dietPlanType = "均衡饮食类"
    /**
     * Keyed by food id; each value is the recorded amount text shown after the recorded prefix.
     */
    var recordedFoods: MutableMap<Int, String> = mutableMapOf()

    override fun convert(helper: BaseViewHolder, item: CookFoodDetail) {
        // The item is stored on the row view so handlers can recover it.
        helper.itemView.tag = item
        val weight = if (item.food?.referUnit.equals("拳")) "${NumberFormatter.format(item.count?.toString())}拳" else "${NumberFormatter.format(item.count?.toString())}${item.food?.referUnit}"
        // A missing food id is looked up as 0.
        if (recordedFoods.containsKey(item.food?.foodId ?: 0)) {
            helper.setTextColor(R.id.textView_food_name, themeColor)
                .setTextColor(R.id.tv_carbohydrate, ColorUtil.withAlpha(.7f, themeColor))
                .setTextColor(R.id.tv_weight, ColorUtil.withAlpha(.7f, themeColor))
                .setText(R.id.tv_weight, "已记录：" + recordedFoods[item.food?.foodId ?: 0])
        } else {
            helper.setTextColor(R.id.textView_food_name, ContextCompat.getColor(helper.itemView.context,R.color.color_333333))
                .setTextColor(R.id.tv_carbohydrate, ContextCompat.getColor(helper.itemView.context,R.color.color_30_333333))
                .setTextColor(R.id.tv_weight, ContextCompat.getColor(helper.itemView.context,R.color.color_30_333333))
                .setText(R.id.tv_weight, "推荐份量：" + weight)
        }

        helper.setGone(R.id.tv_carbohydrate, dietPlanType == "低碳饮食类")
            .setText(R.id.textView_food_name, item.food?.name)
            .setText(R.id.tv_carbohydrate, "${item.food?.carbohydrate}克碳水")

        // Lights 1, 2 and 3 map to green, yellow and red dots; other values show gray, or no image
        // for the low-carb type.
        when(if(dietPlanType == "低碳饮食类") item.food?.ketogenicLight!! else item.food?.healthLight!!){
            1 ->
                helper.setImageResource(R.id.view_dot, R.drawable.food_left_green)
            2 ->
                helper.setImageResource(R.id.view_dot, R.drawable.food_left_yellow)
            3 ->
                helper.setImageResource(R.id.view_dot, R.drawable.food_left_red)
            else ->
                helper.setImageResource(R.id.view_dot, if (dietPlanType == "低碳饮食类") 0 else  R.drawable.food_left_gray)
        }



    }

    fun hasRecordedFood(foodIds: Int?): Boolean{
        if (foodIds!=null && recordedFoods.containsKey(foodIds)) {
            return false
        }
        // Scans all bound rows and returns true at the first food id found in recordedFoods, with
        // a missing id taken as 0.
        for (item in data) {
            if (recordedFoods.containsKey(item.food?.foodId ?: 0)) {
                return true
            }
        }
        return false
    }

    fun setDietPlanType(dietPlanType: String) {
        this.dietPlanType = dietPlanType
    }
}
