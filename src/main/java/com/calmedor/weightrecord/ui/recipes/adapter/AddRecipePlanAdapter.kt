/*
 * Shows a recipe plan as a list of meal rows, each with its own nested list of foods. convert
 * fills a meal row's name, calorie line and button text, then hands the row's foods to
 * setupFoodList, which builds a fresh inner adapter for that row. Clicks inside an inner list are
 * forwarded through onEditListener and onAddListener as (meal row position, food index).
 * onDescListener receives views from the first food of the meal row at position 1. customVisible
 * must be set before binding for the 添加/更多 button to show.
 */
package com.calmedor.weightrecord.ui.recipes.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import android.text.Html
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.ui.group.component.GroupPrefs
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.StringUtils

class AddRecipePlanAdapter :
    BaseQuickAdapter<AddRecipePlanBean, BaseViewHolder>(
        R.layout.item_recipes_plan_add
    ) {
    /**
     * Called with the meal row's layout position and the food's index when an already added food
     * row is tapped.
     */
    var onEditListener: ((position: Int, datePos: Int) -> Unit)? = null
    /**
     * Called with the same pair when a not-yet-added row is tapped, or when any row's iv_update
     * icon is tapped.
     */
    var onAddListener: ((position: Int, datePos: Int) -> Unit)? = null
    var onDescListener: ((rllEdit: LinearLayout, ivEdit: ImageView) -> Unit)? = null //编辑提示
    var customVisible = false
    override fun convert(helper: BaseViewHolder, item: AddRecipePlanBean) {
        // Clicks on the 添加/更多 button go to this outer adapter's child click listener; the button
        // is visible only while customVisible is true.
        helper.addOnClickListener(R.id.tv_meal_custom)
        helper.setText(R.id.tv_meal_name,GroupPrefs.getMealName(item.cardType?:1001))
            .setGone(R.id.tv_meal_custom,customVisible)
        val foods = item.foods
        // isMapData is false for both a null and an empty food list.
        val isMapData = !foods.isNullOrEmpty()
        // Until the plan is complete, or while no foods exist, only the budget shows, e.g. 推荐摄入
        // 500千卡; otherwise eaten over budget, e.g. 320/500千卡.
        val calorie =
            if (!item.isComplete || !isMapData) "推荐摄入 ${item.budgetCalories}千卡"
            else "${item.getTotalCalories()}/${item.budgetCalories}千卡"

        helper.getView<TextView>(R.id.tv_meal_calories).text = Html.fromHtml(calorie)

        // The food list is visible only when foods exist, and the button reads 添加 without foods
        // and 更多 with them.
        helper.setGone(R.id.rv_view, isMapData)
            .setText(R.id.tv_meal_custom, if (!isMapData) "添加" else "更多")
        val mapData = item.foods
        // An empty but non-null list is still bound, so the inner list of a recycled row is
        // replaced rather than kept.
        if (mapData != null) {
            setupFoodList(
                helper.getView(R.id.rv_view),
                mapData,
                item.isComplete,
                helper.layoutPosition
            )
        }
    }

    /**
     * type is the outer meal row's layout position; the listeners below capture it and pass it
     * back as their first argument. A new inner adapter and layout manager are made on every bind
     * of the meal row.
     */
    private fun setupFoodList(
        view: RecyclerView,
        foodList: List<FoodLibBean>,
        isComplete: Boolean,
        type: Int
    ) {
        val colorWhite = ContextCompat.getColor(mContext, R.color.white)
        val colorTxt = ContextCompat.getColor(mContext, R.color.color_30_333333)
        val adapterFood =
            object : BaseQuickAdapter<FoodLibBean, BaseViewHolder>(R.layout.item_recipes_plan_add_detail) {
                override fun convert(helper: BaseViewHolder, item: FoodLibBean) {
                    helper.addOnClickListener(R.id.iv_update)
                    val ivUpdate = helper.getView<ImageView>(R.id.iv_update).apply {
                        setColorFilter(themeColor)
                    }
                    ImageLoader.loadFoodImage(
                        helper.getView<ImageView>(R.id.iv_food),
                        item.img
                    )

                    helper.setText(R.id.tv_food_name, item.name)
                        .setGone(R.id.tv_food_name, true)
                    val tvDesc = helper.getView<TextView>(R.id.tv_food_desc).apply {
                        // The size is reset to 12sp on every bind because the not-added branch
                        // raises it to 14sp and views are recycled.
                        textSize = 12f
                    }
                    // While portions are still being computed only a placeholder shows; the
                    // styling below runs only once isComplete is true.
                    val desc = if (!isComplete) "份量计算中..."
                    else {
                        val signCardFood = item.signCardFood!!
                        helper.setGone(R.id.iv_food, item.isAdded)
                        val llBg = helper.getView<RoundLinearLayout>(R.id.rll_content)
                        if (item.isAdded) {
                            llBg.setStyle(colorWhite, 0, 0, false)
                            ivUpdate.setImageResource(R.drawable.ic_recipe_add_change)
                            val cal = "${item.category}"
                            // Joins count, unit, calories and category: e.g. count formatted as 2,
                            // unit 份, calory 150 and category 主食 give 2份/150千卡（主食）. A null calory
                            // uses the app_calorie_no string instead.
                            val mCalory = NumberFormatter.format(signCardFood.count.toString()) +
                                    "${signCardFood.unit}/" +
                                    (if (signCardFood.calory != null)
                                        "${signCardFood.calory}千卡" else
                                        mContext.getString(R.string.app_calorie_no)) +
                                            "（$cal）"
                            mCalory
                        } else {
                            // Rows not yet added get an outlined style with a 1dp border instead
                            // of the white fill, hide the name, and show the category at 14sp as
                            // their only text.
                            llBg.setStyle(0, colorTxt, ViewUtil.dpToPx(1f), false)
                            ivUpdate.setImageResource(R.drawable.ic_sign_custom_add)
                            helper.setGone(R.id.tv_food_name, false)
                            tvDesc.textSize = 14f
                            item.category
                        }
                    }
                    helper.setText(R.id.tv_food_desc, desc)
                    // Only the first food of the meal row at outer position 1 reports its ll_desc
                    // and iv_update views, for the edit hint.
                    if (type == 1 && helper.layoutPosition == 0) {
                        onDescListener?.invoke(
                            helper.getView<LinearLayout>(R.id.ll_desc),
                            helper.getView(R.id.iv_update)
                        )
                    }
                }
            }

        // Tapping a row edits a food that is already added and adds one that is not.
        adapterFood.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as FoodLibBean
                if (item.isAdded)
                    onEditListener?.invoke(type, position)
                else onAddListener?.invoke(type, position)
            }

        // The iv_update icon always takes the add path, whether or not the food is added.
        adapterFood.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            onAddListener?.invoke(type, position)
        }
        adapterFood.setNewData(foodList)
        view.layoutManager = LinearLayoutManager(mContext)
        view.adapter = adapterFood
    }

    /**
     * Read once per adapter from the skin theme and used to tint every iv_update icon.
     */
    private val themeColor =
        SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
}
