/*
 * Shows a calorie figure and a gap percentage, with a bar whose width shrinks as the gap grows,
 * and passes that calorie figure on to the embedded CommonNutritionView. updateBudget takes the
 * figure from a diet plan, from the user's calories scaled by a percent, or from an explicit
 * current intake, and stores it in calories. setNutritionRatio reads that stored value, so
 * setBudget should run first. The init block inflates the layout and then shows a default of no
 * plan at 20 percent.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.component.ViewUtil

import kotlin.jvm.JvmOverloads

class CommonNutritionBudgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the figure from the latest updateBudget call, which setNutritionRatio reads.
     */
    private var calories = 0

    init {
        // Inflation must come before init() because updateBudget looks up child views by id.
        LayoutInflater.from(context).inflate(R.layout.layout_common_nutrition_budget, this, true)
        init()
    }

    private fun init() {
        updateBudget(null, 20);

    }

    @SuppressLint("SetTextI18n")
    private fun updateBudget(bean: DietPlanBean?, percent: Int, curCalories: Int? = null) {
        // With a plan, the figure comes from the plan and the base weight for its caloryType, and
        // percent then only drives the gap label and bar.
        calories = if (null != bean) {
            RecipesCommonUtils.calcPlanCalories(
                bean,
                DietPlanHelper.getInstance().getBaseWeight(bean.caloryType)
            )
        } else {
            RecipesCommonUtils.calcUserCalories(context, percent.toFloat() / 100)
        }

        var curCaloriesPercent = percent;
        // A positive intake overrides both figure and gap: with total 2000 and curCalories 1500
        // the share is 75 and the gap 25. Intake at or above total, including a total of 0, gives
        // a gap of 0 without dividing.
        if (null != curCalories && curCalories > 0) {
            val total = RecipesCommonUtils.calcUserCalories(context, 0f);
            curCaloriesPercent = if (curCalories < total) {
                val percent = (curCalories * 1f / total * 100).toInt();
                100 - percent
            } else {
                0;
            }
            calories = curCalories;
        }

        val calPercent = curCaloriesPercent.toFloat() / 100

        // Width is 100dp times one minus the gap fraction: a 25% gap gives 75dp and a 0% gap the
        // full 100dp.
        val calPercentWidth = ViewUtil.dpToPx(100f) * (1 - calPercent)

        findViewById<TextView>(R.id.tv_calories).text = "$calories"
        findViewById<TextView>(R.id.tv_calories_gap).text =
            "热量缺口   $curCaloriesPercent%"
        val calRll = findViewById<RoundLinearLayout>(R.id.rll_calories_gap);
        val layoutParams = calRll.layoutParams;
        layoutParams.width = calPercentWidth.toInt();
        calRll.layoutParams = layoutParams
    }

    /**
     * Returns this so setNutritionRatio can follow in one chain.
     */
    fun setBudget(
        bean: DietPlanBean? = null, percent: Int, curCalories: Int? = null
    ): CommonNutritionBudgetView {
        updateBudget(bean, percent, curCalories);
        return this;
    }

    fun getCommonNutritionView(): CommonNutritionView {
        return findViewById(R.id.cnv_view);
    }

    /**
     * Passes the calories stored by the last setBudget call together with the three ratios.
     */
    fun setNutritionRatio(carbonPercent: Int, proteinPercent: Int, fatPercent: Int): CommonNutritionBudgetView {
        findViewById<CommonNutritionView>(R.id.cnv_view).setNutrition(calories, carbonPercent, proteinPercent, fatPercent);
        return this;
    }
}
