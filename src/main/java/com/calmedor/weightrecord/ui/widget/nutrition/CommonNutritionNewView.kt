/*
 * Renders a nutrition summary made of a calorie figure, a ring split into protein, fat and
 * remainder shares, percentage labels, and for each macro a gram text with an optional bold hint.
 * setDietPlan works out target grams from a DietPlanBean. It shows either the targets alone or the
 * eaten amounts coloured against those targets, depending on whether an eaten calorie value is
 * passed. Each other setter updates one part of the layout and returns the view for chaining, and
 * the gram texts go through Html.fromHtml.
 */
package com.calmedor.weightrecord.ui.widget.nutrition

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calmedor.weightrecord.databinding.LayoutCommonNutritionNewBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.FontUtils
import kotlin.math.roundToInt

class CommonNutritionNewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutCommonNutritionNewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyTypeface()
    }

    val tvNutritionCalorie: TextView get() = binding.calorieText

    val tvNutritionCarbon: TextView get() = binding.carbonText

    val tvNutritionProtein: TextView get() = binding.proteinText

    val tvNutritionFat: TextView get() = binding.fatText

    val percentView: PercentDietRelativeLayout get() = binding.percentView

    /**
     * Read once from the current skin theme when the view is built, so a later theme switch does
     * not change these values.
     */
    val startColor = SkinThemeManager.current().getColor("COMMON_BUTTON_START_COLOR")
    val endColor = SkinThemeManager.current().getColor("COMMON_BUTTON_END_COLOR")

    private fun applyTypeface() {
        binding.calorieText.typeface = FontUtils.loadHqFont(context)
    }

    @SuppressLint("SetTextI18n")
    fun setMacroTexts(
        calorie: Int, carbonScale: Int, proteinScale: Int, fatScale: Int
    ): CommonNutritionNewView {
        // Uses the same gram formula as AppNutritionSimpleView, then refreshes the ring and
        // percent labels from the same scales.
        binding.carbonText.text = (carbonScale / 100f * calorie / 4).roundToInt().toString() + "克"
        binding.proteinText.text = (proteinScale / 100f * calorie / 4).roundToInt().toString() + "克"
        binding.fatText.text = (calorie * (fatScale / 100f) / 9).roundToInt().toString() + "克"
        setScalePercents(carbonScale, proteinScale, fatScale)
        return this
    }

    fun setDietPlan(
        weight: Float, calorie: Int = -1, dietPlanBean: DietPlanBean, nutritionValue: Triple<Float, Float, Float>? = null
    ): CommonNutritionNewView {
        // Each ratio falls back to its default on its own, so a plan with only some ratios set
        // mixes them with defaults, and the three may not sum to 100.
        val carbonScale = dietPlanBean.carbohydrateRatio ?: 55
        val proteinScale = dietPlanBean.proteinRatio ?: 20
        val fatScale = dietPlanBean.fatRatio ?: 25
        val totalCalorie = RecipesCommonUtils.resolvePlanCalories(dietPlanBean, weight)
        // carbonCalorie, proteinCalorie and fatCalorie hold target grams. With totalCalorie 1800
        // and a 55/20/25 split they are 247.5, 90 and 50, shown as 248, 90 and 50.
        val carbonCalorie = carbonScale / 100f * totalCalorie / 4
        val proteinCalorie = proteinScale / 100f * totalCalorie / 4
        val fatCalorie = fatScale / 100f * totalCalorie / 9
        // calorie -1 means there is no eaten value. The bold hints are cleared, the calorie text
        // is left as it was, and the gram texts show the bare targets.
        if (calorie == -1) {
            setProteinHint().setFatHint().setCarbonHint() // 把占位符隐藏
                .setScalePercents(carbonScale, proteinScale, fatScale)
                .setProteinText(proteinCalorie.roundToInt().toString() + "克")
                .setFatText(fatCalorie.roundToInt().toString() + "克")
                .setCarbonText(carbonCalorie.roundToInt().toString() + "克")
        } else {

            // Without nutritionValue the eaten amounts count as zero, so every hint shows 0.
            val (carbon, protein, fat) = nutritionValue ?: Triple(0f, 0f, 0f)

            CalorieCalculator.getProgressColor(calorie.toFloat(), totalCalorie)
            val carbonColor = CalorieCalculator.getProgressColor(carbon, carbonCalorie)
            val proteinColor = CalorieCalculator.getProgressColor(protein, proteinCalorie)
            val fatColor = CalorieCalculator.getProgressColor(fat, fatCalorie)

            setCalorieText(calorie.toString())
                .setScalePercents(carbonScale, proteinScale, fatScale)
                .setProteinHint(protein.roundToInt().toString(), proteinColor)
                .setFatHint(fat.roundToInt().toString(), fatColor)
                .setCarbonHint(carbon.roundToInt().toString(), carbonColor)
                .setScalePercents(carbonScale, proteinScale, fatScale)
                .setProteinText("/" + proteinCalorie.roundToInt() + "克")
                .setFatText("/" + fatCalorie.roundToInt() + "克")
                .setCarbonText("/" + carbonCalorie.roundToInt() + "克")

        }

        return this
    }

    fun setCalorieText(calorie: String?, size: Float? = null): CommonNutritionNewView {
        // A null or empty string hides the whole calorie block. Otherwise the text is parsed as
        // HTML, and size, when given, is applied through TextView.textSize in scaled pixels.
        if (calorie.isNullOrEmpty()) {
            binding.calorieLayout.hide()
        } else {
            binding.calorieLayout.show()
            binding.calorieText.text = Html.fromHtml(calorie)
            if (size != null) {
                binding.calorieText.textSize = size
            }
        }
        return this
    }

    fun setPercentSize(width: Int, height: Int, strokeWidth: Float? = null): CommonNutritionNewView {
        // Writing the changed params back through the setter makes the ring measure again. This
        // needs percentView to already have layout params, which it gets when inflated inside its
        // parent.
        val layoutParams = binding.percentView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.percentView.layoutParams = layoutParams
        if (strokeWidth != null) binding.percentView.strokeWidth = strokeWidth
        return this
    }

    fun setCarbonText(carbon: String): CommonNutritionNewView {
        binding.carbonText.text = Html.fromHtml(carbon)
        return this
    }

    fun setCarbonHint(carbon: String? = null, textColor: Int? = null): CommonNutritionNewView {
        // Null or empty hides the hint. A null textColor keeps the colour set by an earlier call.
        binding.carbonBoldText.visibility = if (carbon.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.carbonBoldText.text = carbon
        if (textColor != null) binding.carbonBoldText.setTextColor(textColor)
        return this
    }

    fun setFatText(fat: String): CommonNutritionNewView {
        binding.fatText.text = Html.fromHtml(fat)
        return this
    }

    fun setFatHint(fat: String? = null, textColor: Int? = null): CommonNutritionNewView {
        binding.fatBoldText.visibility = if (fat.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.fatBoldText.text = fat
        if (textColor != null) binding.fatBoldText.setTextColor(textColor)
        return this
    }

    @SuppressLint("SetTextI18n")
    fun setScalePercents(carbonScale: Int, proteinScale: Int, fatScale: Int): CommonNutritionNewView {
        // The ring gets the protein and fat shares and draws the remainder as carbon, so
        // carbonScale affects only its label. For example, 20 and 25 give 0.2, 0.25 and 0.55, and
        // a 50/20/20 plan would draw carbon at 0.6 beside a 50% label.
        val p = 1f * proteinScale / 100f
        val f = 1f * fatScale / 100f
        binding.percentView.setPercents(p, f, 1 - f - p)
        binding.carbonPercentText.text = "${carbonScale}%"
        binding.proteinPercentText.text = "${proteinScale}%"
        binding.fatPercentText.text = "${fatScale}%"
        return this
    }

    @SuppressLint("SetTextI18n")
    fun setScalePlaceholders(carbonScale: Int, proteinScale: Int, fatScale: Int): CommonNutritionNewView {
        // Draws the same ring as setScalePercents but shows "--" in every label.
        val p = 1f * proteinScale / 100f
        val f = 1f * fatScale / 100f
        binding.percentView.setPercents(p, f, 1 - f - p)
        binding.carbonPercentText.text = "--"
        binding.proteinPercentText.text = "--"
        binding.fatPercentText.text = "--"
        return this
    }

    fun setProteinText(protein: String): CommonNutritionNewView {
        binding.proteinText.text = Html.fromHtml(protein)
        return this
    }

    fun setProteinHint(protein: String? = null, textColor: Int? = null): CommonNutritionNewView {
        binding.proteinBoldText.visibility = if (protein.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.proteinBoldText.text = protein
        if (textColor != null) binding.proteinBoldText.setTextColor(textColor)
        return this
    }

}
