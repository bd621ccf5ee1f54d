/*
 * Shows protein, fat and carbohydrate percentages as three coloured progress bars with DIN-font
 * labels. The init block sets fonts and bar colours once, then setNutrition fills bars and labels
 * on each call.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.util.FontUtils
import kotlinx.android.synthetic.main.layout_food_nutrition.view.*

class FoodNutritionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_food_nutrition, this, true)

        // Only the three number labels get the DIN typeface; the other text keeps the layout's
        // font.
        val typeface = FontUtils.loadDinFont(context)
        tv_protein.typeface = typeface
        tv_fat.typeface = typeface
        tv_carbohydrate.typeface = typeface

        setProgressColors()
    }

    private fun setProgressColors() {
        progress_protein.setProgressColor(ContextCompat.getColor(context, R.color.color_protein))
        progress_fat.setProgressColor(ContextCompat.getColor(context, R.color.color_fat))
        progress_carbohydrate.setProgressColor(ContextCompat.getColor(context, R.color.color_carbohydrate))
    }

    @SuppressLint("SetTextI18n")
    fun setNutrition(carbohydrate: Int, protein: Int, fat: Int) {
        // Whole percentages become 0 to 1 fractions, so protein 30 gives 0.3.
        val proteinF = protein / 100f
        val fatF = fat / 100f
        progress_protein.setProgress(proteinF)
        progress_fat.setProgress(fatF)
        // Carbohydrate bar takes whatever share protein and fat leave
        progress_carbohydrate.setProgress(1 - fatF - proteinF)

        tv_protein.text = "$protein%"
        tv_fat.text = "$fat%"
        // The label shows the passed carbohydrate figure, while the bar shows the remainder; with
        // protein 30, fat 20 and carbohydrate 45, the bar is at 0.5 and the label reads 45%.
        tv_carbohydrate.text = "$carbohydrate%"
    }
}
