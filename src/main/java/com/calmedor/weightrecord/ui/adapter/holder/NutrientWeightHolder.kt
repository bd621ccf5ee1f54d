/*
 * Compares the carbohydrate, protein and fat eaten so far, summed from food cards, with
 * per-nutrient targets that CalorieCalculator derives from a daily calorie budget. Each nutrient
 * is shown as an eaten/target label plus a ColorProgressBar. bind first resolves the budget inputs
 * from dietPlan, then walks the cards once, treating the six listed types as food and every other
 * type as exercise. It then nets exercise calories against duration and weight before asking for
 * the targets. The planName test that picks 4 or 5 is repeated in the daily calorie call and in
 * each ratioType 1 target call, so these must stay in step.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.ColorProgressBar
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.SignCardFormatter
import kotlin.math.roundToInt

class NutrientWeightHolder(view: View) : BaseViewHolder(view), View.OnClickListener {

    private var carbohydrateText: TextView = view.findViewById(R.id.tv_carbohydrate)
    private var proteinText: TextView = view.findViewById(R.id.tv_protein)
    private var fatText: TextView = view.findViewById(R.id.tv_fat)
    private var carbohydrateProgress = view.findViewById<ColorProgressBar>(R.id.cp_carbohydrate)
    private var proteinProgress = view.findViewById<ColorProgressBar>(R.id.cp_protein)
    private var fatProgress = view.findViewById<ColorProgressBar>(R.id.cp_fat)
    private var rootLayout = view.findViewById<ConstraintLayout>(R.id.cl_root)

    fun bind(signCards: ArrayList<SignCard>, dietPlan: DietPlanBean, weight: Float) {
        val carbohydrateRatio = dietPlan.carbohydrateRatio
        val fatRatio = dietPlan.fatRatio
        val proteinRatio = dietPlan.proteinRatio
        val ratioType = dietPlan.ratioType ?: 1
        var caloryType = dietPlan.caloryType ?: 1
        // planName, year, height and sex must be non-null here, because the !! operators throw
        // otherwise, before anything is displayed.
        val planName = dietPlan.planName!!
        var caloryGap = dietPlan.caloryGap

        var birthYear = dietPlan.year!!
        var height = dietPlan.height!!
        var sex = dietPlan.sex!!
        var customCalory = dietPlan.customCalory
        var targetWeight = 0f
        // caloryType 3 budgets for the targetWeight of the first entry in the user's target list,
        // or 0 if the list is missing or empty, and forces caloryGap to 1. Type 2 takes
        // customCalory, and any other type uses the weight passed to bind.
        if (caloryType == 3) {
            var userTarget = JSON.parseArray(
                UserAccountManager.getInstance().settings.userTargetList,
                UserTargetPlanBean::class.java
            )
            if (userTarget != null && userTarget.isNotEmpty()) {
                targetWeight = userTarget[0].targetWeight ?: 0f
            }
            caloryGap = 1
        }
        var activityLevel = dietPlan.activityModel ?: 1
        var totalDuration = 0
        var totalExerciseCalory = 0

        var carbohydrate = 0f
        var protein = 0f
        var fat = 0f
        for (signCard in signCards) {
            when (signCard.cardType) {
                1001, 1002, 1003, 1005, 1006, 1007 -> {
                    val foods = JSON.parseArray(
                        signCard.foods,
                        SignCard.UserSignCardFood::class.java
                    )
                    if (foods == null || foods.size == 0) {
                        continue
                    }
                    for (food in foods) {
                        carbohydrate += food.carbohydrate ?: 0f
                        protein += food.protein ?: 0f
                        fat += food.fat ?: 0f
                        food.calory ?: 0
                    }
                }
                else -> {
                    val exercises = JSON.parseArray(
                        signCard.exercises,
                        SignCard.UserSignCardExercise::class.java
                    )
                    // The duration is added before the empty-exercise check, so a card with a
                    // duration but no exercises still counts toward totalDuration.
                    var duration = SignCardFormatter.parseDurationMinutes(signCard.duration)
                    totalDuration += duration
                    if (exercises == null || exercises.size == 0) {
                        continue
                    }
                    for (exercise in exercises) {
                        totalExerciseCalory += exercise.calory ?: 0
                    }
                }
            }
        }

        var calory = 0
        // A null customCalory gives a budget of 0 for type 2.
        if (caloryType == 2) {
            calory = customCalory ?: 0
        } else {
            val age = CalorieCalculator.getAgeByBirthYear(birthYear)
            calory = CalorieCalculator.getDailyCalorie(
                age,
                sex,
                height,
                if (caloryType == 1) weight else targetWeight,
                activityLevel,
                if (planName == "均衡饮食") 4 else 5,
                caloryGap
            )
        }

        // Example: exercises totalling 300 kcal over 30 minutes at weight 60 give 300 - round(30 *
        // 60 / 60) = 270, which is the exerciseCalory passed to every target call.
        val exerciseCalory = totalExerciseCalory - (totalDuration * weight / 60).roundToInt()

        var carbohydrateCalory = 0
        var proteinCalory = 0
        var fatCalory = 0

        // ratioType 1 lets CalorieCalculator choose the split from the plan selector. Any other
        // ratioType uses the plan's own percentages: a carbohydrateRatio of 50 is passed as 0.5,
        // and a null ratio is passed on as null. The first argument 1, 2 or 3 matches the
        // carbohydrate, protein and fat assignments.
        if (ratioType == 1) {
            carbohydrateCalory = CalorieCalculator.getNutrientCalorie(
                1,
                if (planName == "均衡饮食") 4 else 5,
                calory,
                exerciseCalory
            )
            proteinCalory = CalorieCalculator.getNutrientCalorie(
                2,
                if (planName == "均衡饮食") 4 else 5,
                calory,
                exerciseCalory
            )
            fatCalory = CalorieCalculator.getNutrientCalorie(
                3,
                if (planName == "均衡饮食") 4 else 5,
                calory,
                exerciseCalory
            )
        } else {
            carbohydrateCalory = CalorieCalculator.getNutrientCalorieByRate(
                if (carbohydrateRatio != null) carbohydrateRatio / 100f else null,
                1,
                calory,
                exerciseCalory
            )
            proteinCalory = CalorieCalculator.getNutrientCalorieByRate(
                if (proteinRatio != null) proteinRatio / 100f else null,
                2,
                calory,
                exerciseCalory
            )
            fatCalory = CalorieCalculator.getNutrientCalorieByRate(
                if (fatRatio != null) fatRatio / 100f else null,
                3,
                calory,
                exerciseCalory
            )
        }
        // Eaten grams are rounded both for display and for progress, so each label and its bar
        // show the same figure.
        carbohydrateText.text = "${carbohydrate.roundToInt()}" + "/${carbohydrateCalory}克"
        proteinText.text = "${protein.roundToInt()}" + "/${proteinCalory}克"
        fatText.text = "${fat.roundToInt()}" + "/${fatCalory}克"
        carbohydrateProgress.setProgressRange(carbohydrate.roundToInt(), carbohydrateCalory)
        proteinProgress.setProgressRange(protein.roundToInt(), proteinCalory)
        fatProgress.setProgressRange(fat.roundToInt(), fatCalory)
        rootLayout.setBackgroundResource(SkinThemeManager.getLazyInstance().getColorResId("SIGN_RECORD_CARD"))
    }

    override fun onClick(v: View) {
        Tracker.onClick(v)
    }
}
