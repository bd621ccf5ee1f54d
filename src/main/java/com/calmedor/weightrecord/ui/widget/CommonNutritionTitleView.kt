/*
 * Title header for a diet plan that shows the plan name, the calorie budget and gram targets for
 * carbohydrate, protein and fat, optionally as consumed over target with progress colors. setPlan
 * is the main entry. For a current plan it turns calories and ratio percents into grams at 4 kcal
 * per gram for carbohydrate and protein and 9 for fat. Otherwise it shows an empty state with only
 * the ratios. The setters find children by id on each call and return this for chaining, and the
 * click setters reveal their icon before wrapping the listener.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.util.CalorieCalculator

import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

class CommonNutritionTitleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_nutrition_title, this, true)
        init()
    }

    private fun init() {
    }

    fun setPlan(
        weight: Float,
        currentWeight: Int = -1,
        bean: DietPlanBean?,
        newBase: Triple<Float, Float, Float>? = null
    ): CommonNutritionTitleView {
        // The 55/20/25 fallbacks apply only when bean is null, and then they feed the empty-state
        // percents.
        val carbohydratePercent = bean?.carbohydrateRatio ?: 55;
        val proteinPercent = bean?.proteinRatio ?: 20;
        val fatPercent = bean?.fatRatio ?: 25;
        if (null != bean && bean.isCurrentPlan) {
            findViewById<TextView>(R.id.tv_total_title).text = bean.planName

            // weight is used only to resolve the plan's calories.
            val calories = RecipesCommonUtils.resolvePlanCalories(bean, weight);

            val titleCalories = calories.toFloat()
            // Example: 2000 kcal at 55/20/25 gives 275g carbohydrate, 100g protein and about 55.6g
            // fat, shown as 56.
            val carbohydrateGrams = carbohydratePercent / 100f * titleCalories / 4
            val proteinGrams = proteinPercent / 100f * titleCalories / 4
            val fatGrams = fatPercent / 100f * titleCalories / 9
            // A value of -1 means budget only: the bold figure is hidden and every macro shows its
            // plain total. Any other value is shown in bold before "/budget千卡", colored by
            // getProgressColor against the budget.
            if (currentWeight == -1) {
                setCalorieBoldText()
                    .setCalorieText("热量预算 ${calories}千卡")
                    .commonNutritionView
                    .setProteinBold()
                    .setFatBold()
                    .setCarbonBold()
                    .setPercents(carbohydratePercent, proteinPercent, fatPercent)
                    .setProteinText("${proteinGrams.roundToInt()}克")
                    .setFatText("${fatGrams.roundToInt()}克")
                    .setCarbonText("${carbohydrateGrams.roundToInt()}克")
            } else {
                // Missing consumed values count as zero, and the Triple order is carbohydrate,
                // protein, fat.
                val newBaseValue = newBase ?: Triple(0f, 0f, 0f);
                val newBaseCarbohydrate = newBaseValue.first
                val newBaseProtein = newBaseValue.second
                val newBaseFat = newBaseValue.third

                // currentWeight is compared here with the calorie budget, as the consumed figure
                // in bold.
                val calColor = CalorieCalculator.getProgressColor(currentWeight, titleCalories);

                val carbohydrateColor = CalorieCalculator.getProgressColor(newBaseCarbohydrate, carbohydrateGrams)
                val proteinColor = CalorieCalculator.getProgressColor(newBaseProtein, proteinGrams)
                val fatColor = CalorieCalculator.getProgressColor(newBaseFat, fatGrams)

                setCalorieBoldText(currentWeight.toString(), calColor)
                    .setCalorieText("/${calories}千卡")
                    .commonNutritionView
                    .setPercents(carbohydratePercent, proteinPercent, fatPercent)
                    .setProteinBold(newBaseProtein.roundToInt().toString(), proteinColor)
                    .setFatBold(newBaseFat.roundToInt().toString(), fatColor)
                    .setCarbonBold(newBaseCarbohydrate.roundToInt().toString(), carbohydrateColor)
                    .setPercents(carbohydratePercent, proteinPercent, fatPercent)
                    .setProteinText("/${proteinGrams.roundToInt()}克")
                    .setFatText("/${fatGrams.roundToInt()}克")
                    .setCarbonText("/${carbohydrateGrams.roundToInt()}克")
            }
        } else {
            // Sets the bold calorie text to empty directly and leaves its visibility unchanged,
            // unlike setCalorieBoldText, which would hide it.
            findViewById<TextView>(R.id.tv_total_title).text = context.getText(R.string.sign_recipes_plan_06)
            findViewById<TextView>(R.id.tv_total_calories).text = "";
            findViewById<TextView>(R.id.tv_total_calories_bold).text = ""

            commonNutritionView
                .setEmptyPercents(carbohydratePercent, proteinPercent, fatPercent)
                .setProteinBold()
                .setFatBold()
                .setCarbonBold()
                .setProteinText("")
                .setFatText("")
                .setCarbonText("")
        }

        return this;
    }

    /**
     * Looked up on each access, and the chains in setPlan continue on this child view rather than
     * on the title view.
     */
    val commonNutritionView: CommonNutritionView
        get() = findViewById(R.id.cnv_view)

    fun setCalorieText(calorie: String): CommonNutritionTitleView {
        // Passed through Html.fromHtml, so callers may include markup in the text.
        findViewById<TextView>(R.id.tv_total_calories).text = Html.fromHtml(calorie)
        return this;
    }

    fun setCalorieBoldText(calorie: String? = null, calColor: Int? = null): CommonNutritionTitleView {
        val tvTotalCaloriesBold = findViewById<TextView>(R.id.tv_total_calories_bold)
        // A null or empty value hides the view, and a null color keeps whatever color was set
        // before.
        tvTotalCaloriesBold.visibility = if (null == calorie || calorie.isEmpty()) GONE else VISIBLE
        tvTotalCaloriesBold.text = calorie
        if (null != calColor) {
            tvTotalCaloriesBold.setTextColor(
                calColor
            )
        }
        return this;
    }

    fun setCaloriesClickListener(listener: OnClickListener?): CommonNutritionTitleView {
        val tvTotalCalories = findViewById<ImageView>(R.id.iv_total_calories)
        // The icon is shown even when listener is null, and a null listener leaves any earlier
        // click handler in place.
        tvTotalCalories.visible();

        listener?.let {
            // The handler goes on the ll_total_calories row, so taps anywhere in the row reach the
            // listener.
            findViewById<LinearLayout>(R.id.ll_total_calories)
                .setOnClickListener { v: View ->
                    notifyClickLayout(
                        it,
                        v
                    )
                }
        }
        return this;
    }

    fun setRootClickListener(listener: OnClickListener?): CommonNutritionTitleView {
        val tvTotalCalories = findViewById<ImageView>(R.id.iv_total_calories)
        // Also reveals iv_total_calories, the same icon as setCaloriesClickListener.
        tvTotalCalories.visible();

        listener?.let {
            // The handler is set on the whole title view.
            setOnClickListener { v: View ->
                notifyClickRoot(it, v)
            }
        }
        return this;
    }

    fun setTipsIcon(isNormal: Boolean = true): CommonNutritionTitleView {
        // Only swaps the drawable and does not change the icon's visibility.
        findViewById<ImageView>(R.id.iv_total_calories).setImageResource(
            if (isNormal) R.drawable.ic_recipe_more else R.drawable.ic_sign_tips
        )
        return this;
    }

    fun setTipsClickListener(listener: OnClickListener?): CommonNutritionTitleView {
        val ivTitleTips = findViewById<ImageView>(R.id.iv_title_tips)
        // The tips icon is shown even when listener is null.
        ivTitleTips.visible();

        listener?.let {
            findViewById<ImageView>(R.id.iv_title_tips).setOnClickListener { v: View ->
                notifyClickTips(it, v)
            }
        }
        return this;
    }

    /**
     * Each notify helper forwards the clicked view unchanged to the caller's listener.
     */
    private fun notifyClickLayout(listener: OnClickListener, view: View) {
        listener.onClick(view)
    }

    private fun notifyClickRoot(listener: OnClickListener, view: View) {
        listener.onClick(view)
    }

    private fun notifyClickTips(listener: OnClickListener, view: View) {
        listener.onClick(view)
    }
}
