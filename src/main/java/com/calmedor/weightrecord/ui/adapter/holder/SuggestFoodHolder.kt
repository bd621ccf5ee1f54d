/*
 * Binds one suggested-food card: the main food's name, its quantity, a secondary weight or fist
 * estimate, its calories and its category, plus a horizontal row of side foods. Calories come from
 * the food's per-100 calory value times an eaten weight. That weight comes either from a unit
 * detail or, for the fist unit, from a config rate passed with HealthCalculator.calcBmi(scaleX,
 * scaleY) to CalorieCalculator.getIdealWeightRounded. setupEstimate must run before bind on any
 * fist path, because those paths read scaleX and scaleY with !!. The add icon passes the main food
 * to addCallback; a side-food tap first rescales that food's count to the main food's calories.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.util.NumberFormatter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as CommunityReporter
import com.calmedor.weightrecord.component.ClickUtils as ClickGuard
import com.calmedor.weightrecord.jni.CookBookCard
import com.calmedor.weightrecord.jni.CookFoodDetail
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.NumberUtils as NumberUtil
import kotlin.math.roundToInt

class SuggestFoodHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_food_book_card,
        parent, false
    )
) {

    var context: Context = parent.context

    /**
     * Receives the food to add and the card's category; when it is null, taps still send the
     * analytics event but add nothing.
     */
    var addCallback: ((CookFoodDetail, String) -> Unit)? = null

    /**
     * Passed unchanged to getIdealWeightRounded in every estimate; 2 is used until setupEstimate
     * overrides it.
     */
    private var unitMode: Int = 2
    private var scaleX: Float? = null
    private var scaleY: Float? = null
    /**
     * Rates keyed by unitCategory from the online config; while null, every fist lookup yields
     * null and those paths fall back to null or 0.
     */
    private var estimateUnits: List<AppOnlineConfigResponse.EstimateUnit>? = null

    fun setupEstimate(unitMode: Int, scaleX: Float, scaleY: Float) {
        this.unitMode = unitMode
        this.scaleX = scaleX
        this.scaleY = scaleY
        // If no online config is available, the previously loaded rates are kept rather than
        // cleared.
        AppPreferences.getOnlineConfig()?.let { estimateUnits = it.estimateUnits }
    }

    fun bind(item: CookBookCard) {
        val mainCookFood = item.mainFood!!
        val food = mainCookFood.food!!
        val foodCalorie = calcCalorie(mainCookFood)
        // This is really an eaten weight in grams, worked back from calories, e.g. 150 kcal at 300
        // per 100 gives 50.
        val estimateCalorie = if (food.calory != 0.0f) {
            foodCalorie?.let { 100 * (it.toFloat() / (food.calory ?: 1.0f)) } ?: 0f
        } else {
            0f
        }
        // Shown for most units; the gram branch may replace it with null, which hides the estimate
        // view.
        var weightStr: String? = "${estimateCalorie.roundToInt()}克"
        val count = if (food.referUnit == "拳") {
            val count = NumberFormatter.format(mainCookFood.count?.toString())
            "${count}拳"
        } else {
            if (food.referUnit == "克") {
                weightStr = buildEstimateText(food.unitCategory, estimateCalorie)
            }

            val count = NumberFormatter.format(mainCookFood.count?.toString())
            "${count}${food.referUnit}"
        }

        setText(R.id.tv_food_name, food.name)
            .setText(R.id.tv_normal_unit_weight, count)
            .setVisible(R.id.tv_estimate_unit_weight, weightStr != null)
            .setText(R.id.tv_estimate_unit_weight, weightStr)
            .setText(
                R.id.tv_calorie,
                "${foodCalorie ?: 0}千卡"
            )
            .setText(R.id.tv_category, item.categoryDisplay.toString())


        // A new adapter and layout manager are set on every bind, so a recycled holder never shows
        // the previous card's side foods.
        val inputFoodAdapter = InputFoodAdapter(item.subFoods)
        val recyclerView: FadingEdgeRecyclerView = getView(R.id.recyclerView_quick_add)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.setFadingEdgeLength(DensityUtil.dpToPx(20f))
        recyclerView.adapter = inputFoodAdapter
        inputFoodAdapter.setOnItemClickListener { adapter, view, position ->
            if (!ClickThrottle.isClickAllowed()) return@setOnItemClickListener
            val food = inputFoodAdapter.data[position]
            // The tapped food object from the adapter's data is changed in place, and the same
            // object is passed to the callback.
            val list = fillCountFromCalorie(foodCalorie, food)//按照卡路里比例计算数量
            CommunityReporter.trackEvent("add_item", hashMapOf("srcPage" to "1", "punchType" to "4", "srcArea" to "2"))
            addCallback?.let { it(list, item.category!!) }


        }

        getView<View>(R.id.iv_add).setOnClickListener {
            CommunityReporter.trackEvent("add_item", hashMapOf("srcPage" to "1", "punchType" to "4", "srcArea" to "1"))
            addCallback?.let { it(mainCookFood, item.category!!) }
        }

    }

    /**
     * Works back from the main food's calories to a count of this food's reference unit, writes
     * the count into cookFood and returns that same object. When calorie or referUnit is null, the
     * count becomes 0.
     */
    private fun fillCountFromCalorie(calorie: Int? = 0, cookFood: CookFoodDetail): CookFoodDetail {
        val food = cookFood.food!!
        val referUnit = food.referUnit
        val unitWeight = food.unitWeight
        val count: Float

        if (calorie != null && referUnit != null) {
            if (referUnit == "拳") {
                // 拳：按 unitCategory 匹配预估档位
                val estimateRate = if (food.unitCategory != null) {
                    estimateUnits?.find { it.unitCategory == food.unitCategory }?.rate
                } else null

                // With a calorie of 0 or no matching rate the count is 0, so the step rounding
                // below also gives 0.
                count = if (estimateRate != null && calorie != 0) {
                    val eatWeight = calorie.toFloat() / food.calory!! * 100
                    val ratio = CalorieCalculator.getIdealWeightRounded(unitMode, HealthCalculator.calcBmi(scaleX!!, scaleY!!), estimateRate)
                    eatWeight / ratio
                } else {
                    0f
                }
            }else {
                val unitDetail = findUnitDetail(referUnit, food.unit!!, food.recentUnit)
                count = if (unitDetail != null && food.calory != null && food.calory != 0f) {
                    // e.g. 360 kcal at 120 per 100 gives 300 g; at 50 g per unit detail with count
                    // 1, this yields 6 units.
                    val eatWeight = calorie.toFloat() / food.calory!! * 100 // 换算为食用克数
                    val perUnitWeight = unitDetail.readEatWeight()
                    if (perUnitWeight != null) {
                        (eatWeight / perUnitWeight) * (unitDetail.count ?: 1f)
                    } else 0f
                } else 0f
            }

        }  else {
            count = 0f
        }

        // 按 unitWeight 整数倍取整
        if (unitWeight.isNullOrEmpty()) {
            // null 或 ""：保留一位小数，四舍五入到 0.5 的倍数，如 2.7→2.5，2.8→3.0
            cookFood.count = (NumberUtil.roundFloat(count, 1)*2).roundToInt() / 2.0f
        } else {
            // e.g. a raw count of 7.4 with unitWeight "2" gives 3.7, rounds to 4, and stores 8.
            val uw = unitWeight.toFloat()
            val multiple = (count / uw).roundToInt()
            cookFood.count = multiple * uw
        }

        return cookFood
    }


    /**
     * When the reference unit is the base unit, a one-to-one detail is built on the spot;
     * otherwise the first recent unit whose text matches is used, or null.
     */
    private fun findUnitDetail(unit: String, baseUnit: String, units: List<FoodUnitDetail>?): FoodUnitDetail? {
        if (unit == baseUnit) {
            return FoodUnitDetail().apply { quantity = 1; unitText = unit; count = 1f }
        }
        return units?.find { it.unitText == unit }
    }

    /**
     * 根据动态 unitCategory 查找预估卡路里档位 rate，拼接文案
     * 含"克"的单位需额外展示预估值
     */
    private fun buildEstimateText(unitCategory: String?, estimateCalorie : Float): String? {
        if (unitCategory == null) return null
        // Without a unitCategory or a matching rate this returns null, and bind then hides the
        // estimate view.
        val rate = estimateUnits?.firstOrNull { it.unitCategory == unitCategory }?.rate ?: return null
        val value = estimateCalorie / CalorieCalculator.getIdealWeightRounded(unitMode, HealthCalculator.calcBmi(scaleX!!, scaleY!!), rate)*1.0f
        return "约${value}拳"
    }


    /**
     * Returns null when the unit, rate, unit detail or its eat weight is missing; bind then shows
     * 0 kcal. A null count is treated as 1.
     */
    private fun calcCalorie(cookFood: CookFoodDetail): Int? {
        val count = cookFood.count ?: 1f
        val food = cookFood.food!!
        val referUnit = food.referUnit ?: return null
        // 拳为特殊单位，优先检查，不查 unit 对应的 eatWeight
        if (referUnit == "拳") {
            val rate = food.unitCategory?.let { cat ->
                estimateUnits?.firstOrNull { it.unitCategory == cat }?.rate
            } ?: return null
            // count times the figure is used as grams, e.g. 2 × 150 = 300 g at 120 per 100 gives
            // 360.
            return (count * CalorieCalculator.getIdealWeightRounded(unitMode, HealthCalculator.calcBmi(scaleX!!, scaleY!!), rate)).let { estimateCount ->
                food.calory?.times(estimateCount / 100)?.roundToInt()
            }
        }
        val unitDetail = findUnitDetail(referUnit, food.unit!!, food.recentUnit) ?: return null
        val recentUnit = unitDetail.readEatWeight() ?: return null
        // count is divided by the detail's count, so a detail describing 2 units of 50 g with
        // count 4 gives 100 g.
        val eatWeight = count / (unitDetail.count ?: 1f) * recentUnit
        return food.calory?.times(eatWeight / 100)?.roundToInt()
    }


    inner class InputFoodAdapter(data: List<CookFoodDetail>?) :
        BaseQuickAdapter<CookFoodDetail, BaseViewHolder>(R.layout.item_input_food_tag, data) {

        /**
         * Shows only the food's name; an item or food that is null leaves the tag with null text.
         */
        override fun convert(helper: BaseViewHolder, item: CookFoodDetail?) {
            val foodName = item?.food?.name
            helper.setText(R.id.tv_tag_name, foodName)
        }
    }

}
