/*
 * Sums the calories and the carbohydrate, protein and fat grams of one day's food entries and
 * shows them as text. It also draws a calorie ring and three nutrient bars against the diet plan
 * for that day. setData picks the plan in this order: the plan stored under the date's key, then
 * the current plan, then the default plan. It then hands the plan to bindNutrients, which does all
 * the binding. setProgress drives the ring's animation on its own.
 */
package com.calmedor.weightrecord.ui.share.widget.weekly

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.databinding.LayoutShareDiaryCardNutrientBinding
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date
import kotlin.math.roundToInt

class ShareDiaryCardNutrientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutShareDiaryCardNutrientBinding.inflate(LayoutInflater.from(context), this, true)

    init{
        applyTypeface()
    }

    private fun applyTypeface(){
        // Only the calorie figure gets this font.
        binding.tvCurrentCalorie.typeface = FontUtils.loadHqFont(context)
    }

    @SuppressLint("SetTextI18n")
    private fun bindNutrients(signCards: List<SignCard>, currentPlan: DietPlanBean) {
        //营养
        var calory = 0
        var carbohydrate: Float = 0f
        var protein: Float = 0f
        var fat: Float = 0f
        // Non-food cards are skipped. Each food card keeps its foods as JSON text, which is parsed
        // into UserSignCardFood items. A null or empty result adds nothing, and null fields count
        // as zero.
        signCards.forEach {
            if (CardTypeUtils.isFoodCard(it.cardType)) {
                val parseArray = JSON.parseArray(it.foods, SignCard.UserSignCardFood::class.java)
                if (!parseArray.isNullOrEmpty()) {
                    parseArray.forEach {
                        carbohydrate += it.carbohydrate ?: 0f
                        protein += it.protein ?: 0f
                        fat += it.fat ?: 0f
                        calory += it.calory ?: 0
                    }
                }
            }
        }
        // Calories are summed as whole numbers. Grams are rounded only for display, so 12.4 + 3.3
        // = 15.7 shows as 16.
        binding.tvCurrentCalorie.text = "$calory"
        binding.tvNutrientProtein.text = "${protein.roundToInt()}克"
        binding.tvNutrientFat.text = "${fat.roundToInt()}克"
        binding.tvNutrientCarbohydrate.text = "${carbohydrate.roundToInt()}克"


        val totalCalorie = DietPlanHelper.getInstance().getTotalCalorie(currentPlan)

        // The ring angle is the share of the plan's total calories. For example, 900 of 1800 kcal
        // gives 180 degrees. Eating past the plan's total gives an angle above 360.
        binding.progressView.mAngle = 360.0F * calory / totalCalorie
        // nutrient types: 1 carbohydrate, 2 protein, 3 fat
        val carbohydrateRatio =
            CalorieCalculator.getNutrientCalorieByRate(
                currentPlan.carbohydrateRatio?.toFloat()?.div(100),
                1,
                totalCalorie
            )
        val proteinRatio =
            CalorieCalculator.getNutrientCalorieByRate(
                currentPlan.proteinRatio?.toFloat()?.div(100),
                2,
                totalCalorie
            )
        val fatRatio = CalorieCalculator.getNutrientCalorieByRate(
            currentPlan.fatRatio?.toFloat()?.div(100),
            3,
            totalCalorie
        )
        // Each bar receives the rounded grams eaten along with the value computed for the same
        // nutrient from the plan.
        binding.cpbProtein.i(protein.roundToInt(), proteinRatio )
        binding.cpbFat.i(fat.roundToInt(), fatRatio)
        binding.cpbCarbohydrate.i(carbohydrate.roundToInt(), carbohydrateRatio)
    }

    fun setData(date: Long, signCards: List<SignCard>) {
        // The date is in seconds and is multiplied by 1000 to build the Date used for the date
        // key.
        val dietPlan = PlanDataManager.getInstance(MainApplication.mContext)
            .getDietPlan(DateUtils.getDateKey(Date(date * 1000))) ?: DietPlanHelper.getInstance()
            .getCurrentPlan() ?: DietPlanHelper.getInstance().getDefaultPlan()

        bindNutrients(signCards, dietPlan)
    }

    fun setProgress(progress: Int){
        binding.progressView.animateProgress(true, progress, progress)
    }
}
