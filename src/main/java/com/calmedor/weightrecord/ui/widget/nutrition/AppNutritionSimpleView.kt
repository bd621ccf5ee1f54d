/*
 * Shows three macronutrient gram values, each rounded to a whole number and given the same unit
 * suffix. The values are either worked out from a calorie total and a percentage split or passed
 * in directly, and both setters return the view so calls can chain.
 */
package com.calmedor.weightrecord.ui.widget.nutrition

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calmedor.weightrecord.databinding.LayoutAppNutritionSimpleBinding
import kotlin.math.roundToInt

class AppNutritionSimpleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAppNutritionSimpleBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init()
    }

    private fun init() {

    }

    @SuppressLint("SetTextI18n")
    fun setNutritionByScale(calorie: Int, carbonScale: Int, proteinScale: Int, fatScale: Int): AppNutritionSimpleView {
        // Grams = percent/100 × calorie ÷ 4 for carbon and protein, and ÷ 9 for fat. For example,
        // calorie 2000 with 55/20/25 gives 275, 100 and 56 (55.6 rounded).
        binding.tvNutritionCarbon.text =
            (carbonScale / 100f * calorie / 4).roundToInt().toString() + "克"

        binding.tvNutritionProtein.text =
            (proteinScale / 100f * calorie / 4).roundToInt().toString() + "克"

        binding.tvNutritionFat.text =
            (calorie * (fatScale / 100f) / 9).roundToInt().toString() + "克"

        return this
    }

    @SuppressLint("SetTextI18n")
    fun setNutritionGrams(carbon: Float, protein: Float, fat: Float): AppNutritionSimpleView {
        // roundToInt rounds halves upward, so 2.5 shows as 3.
        binding.tvNutritionCarbon.text = carbon.roundToInt().toString() + "克"
        binding.tvNutritionProtein.text = protein.roundToInt().toString() + "克"
        binding.tvNutritionFat.text = fat.roundToInt().toString() + "克"
        return this
    }
}
