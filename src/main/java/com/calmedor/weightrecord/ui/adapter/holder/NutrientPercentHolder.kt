/*
 * Sums carbohydrate, protein and fat grams from the food cards in the list and converts them to
 * energy at 4, 4 and 9 kcal per gram. It then shows each nutrient's kcal and its share of the
 * total, alongside a PercentRelativeLayout chart. Cards whose type is outside the six listed codes
 * add nothing. The card background is re-read from the current skin on every bind.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.PercentRelativeLayout
import kotlin.math.roundToInt

class NutrientPercentHolder(view: View) : BaseViewHolder(view), View.OnClickListener {

    var proteinCalorieText: TextView = view.findViewById(R.id.tv_protein_calorie)
    var fatCalorieText: TextView = view.findViewById(R.id.tv_fat_calorie)
    var carbohydrateCalorieText: TextView = view.findViewById(R.id.tv_carbohydrate_calorie)
    var proteinPercentText: TextView = view.findViewById(R.id.tv_protein_percent)
    var fatPercentText: TextView = view.findViewById(R.id.tv_fat_percent)
    var carbohydratePercentText: TextView = view.findViewById(R.id.tv_carbohydrate_percent)
    var percentPicLayout: PercentRelativeLayout = view.findViewById(R.id.rl_percent_pic)
    private var rootLayout = view.findViewById<ConstraintLayout>(R.id.cl_root)

    fun bind(signCards: ArrayList<SignCard>, dietPlan: DietPlanBean, weight: Float) {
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
                    // continue moves on to the next card, so a null or empty food list contributes
                    // zero.
                    if (foods == null || foods.size == 0) {
                        continue
                    }
                    for (food in foods) {
                        // Missing nutrient values count as zero grams.
                        carbohydrate += food.carbohydrate ?: 0f
                        protein += food.protein ?: 0f
                        fat += food.fat ?: 0f
                        food.calory ?: 0
                    }
                }
            }
        }

        var carbohydrateCalory = carbohydrate * 4
        carbohydrateCalorieText.text = "${carbohydrateCalory.roundToInt()}千卡"

        var proteinCalory = protein * 4
        proteinCalorieText.text = "${proteinCalory.roundToInt()}千卡"

        var fatCalorie = fat * 9
        fatCalorieText.text = "${fatCalorie.roundToInt()}千卡"

        // The total is the sum of the rounded kcal figures, so it matches the three numbers shown
        // in the labels.
        val totalCalory = carbohydrateCalory.roundToInt() + proteinCalory.roundToInt() + fatCalorie.roundToInt()

        percentPicLayout.setDefaultColor(Color.WHITE)
        percentPicLayout.setStrokeWidth(ViewUtil.dpToPx(7f))
        if (totalCalory != 0) {
            // Example: 50g carbohydrate, 20g protein and 10g fat give 200, 80 and 90 kcal, for a
            // total of 370. Carbohydrate rounds to 54% and protein to 22%, and fat takes the
            // remainder, 100 - 54 - 22 = 24%, so the three labels add up to 100.
            var carbohydratePercent = (carbohydrateCalory / totalCalory * 100f).roundToInt()
            var proteinPercent = (proteinCalory / totalCalory * 100f).roundToInt()
            var fatPercent = 100 - carbohydratePercent - proteinPercent
            fatPercentText.text = "${fatPercent}%"
            proteinPercentText.text = "${proteinPercent}%"
            carbohydratePercentText.text = "${carbohydratePercent}%"
            // The chart takes the fractions in protein, fat, carbohydrate order, which differs
            // from the order the labels are set in.
            percentPicLayout.setPercents(
                proteinPercent / 100f,
                fatPercent / 100f,
                carbohydratePercent / 100f
            )
        } else {
            // With no food logged the total is zero, so the percentages are set directly instead
            // of dividing by it.
            fatPercentText.text = "0%"
            proteinPercentText.text = "0%"
            carbohydratePercentText.text = "0%"
            percentPicLayout.setPercents(0f, 0f, 0f)
        }
        rootLayout.setBackgroundResource(SkinThemeManager.getLazyInstance().getColorResId("SIGN_RECORD_CARD"))
    }

    override fun onClick(v: View?) {
        Tracker.onClick(v)
    }
}
