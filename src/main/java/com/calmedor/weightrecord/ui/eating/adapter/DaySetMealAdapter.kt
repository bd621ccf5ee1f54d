/*
 * Lists a day's meal plans, one row per meal with its meal-type name, total calories and a nested
 * grid of its foods. Each time a row is bound, convert builds a new inner food adapter through
 * createFoodAdapter and attaches it to that row's RecyclerView. The inner adapter reads the outer
 * tintColor when it binds each food card. Tapping a food opens its detail screen.
 */
package com.calmedor.weightrecord.ui.eating.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.ui.sign.NewFoodDetailActivity
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.StringUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class DaySetMealAdapter : BaseQuickAdapter<AddRecipePlanBean, BaseViewHolder>(R.layout.item_eating_set_meal) {

    /**
     * Card background for the inner food items. When it is null, the cards fall back to the
     * default color resource.
     */
    var tintColor: Int? = null

    private var cornerTransform = RoundedCornersTransformation(ViewUtil.dpToPx(10f), 0, RoundedCornersTransformation.CornerType.RIGHT)

    private fun createFoodAdapter(rvFoods: RecyclerView, foods: List<FoodLibBean>, isComplete: Boolean, parentPosition: Int) {
        val adapter = object : BaseQuickAdapter<FoodLibBean, BaseViewHolder>(R.layout.item_eating_set_meal_food) {

            val defaultColor = ResourceUtils.getColor(R.color.color_3_000000)

            override fun convert(helper: BaseViewHolder, item: FoodLibBean) {
                // The background is tintColor when set, otherwise defaultColor. Because it is read
                // during binding, a change to tintColor shows up only on cards bound after the
                // change.
                helper.getView<RoundConstraintLayout>(R.id.item_root).solidColor = tintColor ?: defaultColor
                tintColor?.let {
                    helper.getView<RoundConstraintLayout>(R.id.item_root).solidColor = it
                }

                ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_food), item.img)
                helper.setText(R.id.tv_food_name, item.name)
                val unit: String
                val calorie: String
                // Planned meals show the planned count with referUnit and no calories. Completed
                // meals read from signCardFood, so each food must carry one, or the !! throws.
                if (!isComplete) {
                    unit = "${NumberFormatter.format(item.count.toString())}${item.referUnit}"
                    calorie = ""
                } else {
                    // Completed meals show the recorded amount and calories
                    val signCardFood = item.signCardFood!!
                    unit = "${NumberFormatter.format(signCardFood.count.toString())}${signCardFood.unit}"
                    // The calorie part is "/" plus the amount and 千卡, so 120 becomes "/120千卡".
                    // When calory is null, the app_calorie_no string is used instead.
                    calorie = "/${signCardFood.calory?.let { "${it}千卡" } ?: mContext.getString(R.string.app_calorie_no) }"
                }
                helper.setText(R.id.tv_food_desc, "$unit$calorie")
            }
        }
        // Opens food detail with the food's name, or an empty string when the name is null, and
        // its foodId. A position with no item does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                NewFoodDetailActivity.toActivity(mContext, item.name ?: "", item.foodId, 1)
            }
        }

        adapter.setNewData(foods)
        // Shows two columns. Nested scrolling is turned off so the grid moves with the outer list
        // instead of scrolling on its own.
        rvFoods.layoutManager = GridLayoutManager(mContext, 2)
        rvFoods.isNestedScrollingEnabled = false
        rvFoods.adapter = adapter
    }

    override fun convert(helper: BaseViewHolder, item: AddRecipePlanBean) {
        helper.setText(R.id.tv_set_meal_name, CardTypeUtils.getMealType(item.cardType))
                .setText(R.id.tv_set_meal_calorie, "${item.getTotalCalories()}千卡")
                .setGone(R.id.rv_foods, !(item.foods.isNullOrEmpty()))
        if (!item.foods.isNullOrEmpty()) {
            val rvFood = helper.getView<RecyclerView>(R.id.rv_foods)
            // The check above ensures foods is non-null and non-empty here.
            createFoodAdapter(rvFood, item.foods!!, item.isComplete, helper.layoutPosition)
        }
    }
}
