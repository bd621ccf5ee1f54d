/*
 * A custom ConstraintLayout that inflates a nutrition layout into itself and shows macronutrient
 * grams, percentage labels and a proportion chart. Callers chain setters, each of which returns
 * the view itself. Every child view is reached through a property getter that calls
 * findCachedViewById, which looks a view up by id once and keeps it in viewCache until clearCache
 * empties it. setNutrition turns a calorie total and percentages into grams and then passes the
 * percentages to setPercents, which drives the chart and the percent labels.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout

import kotlin.math.roundToInt

class CommonNutritionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // findCachedViewById 使用的 View 缓存
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Read once per instance at construction, so each value stays a fixed Int for the life of this
     * view.
     */
    val startColor: Int = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR")
    val endColor: Int = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR")

    init {
        // attachToRoot is true, so the layout's children become children of this view, and
        // findViewById on this view can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_common_nutrition, this, true)

        initViews()
    }

    @SuppressLint("SetTextI18n")
    fun setNutrition(calorie: Int, carbonPercent: Int, proteinPercent: Int, fatPercent: Int): CommonNutritionView {
        // 缓存化提取
        tvNutritionCarbon!!.text = "${(calorie * (carbonPercent / 100.0f) / 4).roundToInt()}克"
        tvNutritionProtein!!.text = "${(calorie * (proteinPercent / 100.0f) / 4).roundToInt()}克"
        tvNutritionFat!!.text = "${(calorie * (fatPercent / 100.0f) / 9).roundToInt()}克"

        // Runs after the gram texts are set, so the chart and the percent labels use the same
        // three percentages.
        setPercents(carbonPercent, proteinPercent, fatPercent)
        return this
    }

    /**
     * A null or empty text hides the calorie row. Any other text hides the tips, shows the row and
     * renders the text as HTML.
     */
    fun setCalorieText(text: String?, textSize: Float? = null): CommonNutritionView {
        if (text.isNullOrEmpty()) {
            ll_nutrition_calorie.gone()
        } else {
            tv_nutrition_tips.gone()
            ll_nutrition_calorie.visible()
            tv_nutrition_calorie.text = Html.fromHtml(text)
            // A null textSize keeps the current size. A given value goes through
            // TextView.setTextSize(float), which reads it as sp.
            textSize?.let { tv_nutrition_calorie.textSize = it }
        }
        return this
    }

    /**
     * Width and height are in pixels. Assigning the params back is what makes the view lay out
     * again.
     */
    fun setPercentViewSize(width: Int, height: Int): CommonNutritionView {
        val layoutParams = percent_view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        percent_view.layoutParams = layoutParams
        return this
    }

    /**
     * Public getters share cache entries with the private getters that use the same id. Each
     * getter casts the result, so a missing id makes the cast throw.
     */
    val percentView: PercentDietRelativeLayout
        get() = findCachedViewById(R.id.percent_view) as PercentDietRelativeLayout

    val tvNutritionCalorie: TextView
        get() = findCachedViewById(R.id.tv_nutrition_calorie) as TextView

    private val percent_view: PercentDietRelativeLayout
        get() = findCachedViewById(R.id.percent_view) as PercentDietRelativeLayout

    private val tv_nutrition_calorie: TextView
        get() = findCachedViewById(R.id.tv_nutrition_calorie) as TextView

    private val tv_nutrition_carbon: TextView
        get() = findCachedViewById(R.id.tv_nutrition_carbon) as TextView

    private val tv_nutrition_fat: TextView
        get() = findCachedViewById(R.id.tv_nutrition_fat) as TextView

    private val tv_nutrition_protein: TextView
        get() = findCachedViewById(R.id.tv_nutrition_protein) as TextView

    private val ll_nutrition_calorie: LinearLayout
        get() = findCachedViewById(R.id.ll_nutrition_calorie) as LinearLayout

    private val tv_nutrition_tips: TextView
        get() = findCachedViewById(R.id.tv_nutrition_tips) as TextView

    private val tv_nutrition_carbon_bold: TextView
        get() = findCachedViewById(R.id.tv_nutrition_carbon_bold) as TextView

    private val tv_nutrition_fat_bold: TextView
        get() = findCachedViewById(R.id.tv_nutrition_fat_bold) as TextView

    private val tv_nutrition_protein_bold: TextView
        get() = findCachedViewById(R.id.tv_nutrition_protein_bold) as TextView

    private val tv_nutrition_carbon_percent: TextView
        get() = findCachedViewById(R.id.tv_nutrition_carbon_percent) as TextView

    private val tv_nutrition_protein_percent: TextView
        get() = findCachedViewById(R.id.tv_nutrition_protein_percent) as TextView

    private val tv_nutrition_fat_percent: TextView
        get() = findCachedViewById(R.id.tv_nutrition_fat_percent) as TextView

    val tvNutritionCarbon: TextView
        get() = findCachedViewById(R.id.tv_nutrition_carbon) as TextView

    val tvNutritionProtein: TextView
        get() = findCachedViewById(R.id.tv_nutrition_protein) as TextView

    val tvNutritionFat: TextView
        get() = findCachedViewById(R.id.tv_nutrition_fat) as TextView

    /**
     * Overwrites the grams text written by setNutrition, so call it after setNutrition, not
     * before.
     */
    fun setCarbonText(text: String): CommonNutritionView {
        tv_nutrition_carbon.text = Html.fromHtml(text)
        return this
    }

    /**
     * The label is hidden when text is null or empty. A null color leaves the current text color
     * as it is.
     */
    fun setCarbonBold(text: String? = null, color: Int? = null): CommonNutritionView {
       tv_nutrition_carbon_bold .setVisibility(
           if (text.isNullOrEmpty()) View.GONE  else View.VISIBLE
       )
        tv_nutrition_carbon_bold.text = text
        color?.let {
            tv_nutrition_carbon_bold.setTextColor(it)
        }
        return this
    }

    fun setFatText(text: String): CommonNutritionView {
        tv_nutrition_fat.text = Html.fromHtml(text)
        return this
    }

    /**
     * Same visibility and color rules as setCarbonBold, applied to the fat label.
     */
    fun setFatBold(text: String? = null, color: Int? = null): CommonNutritionView {
        tv_nutrition_fat_bold.visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tv_nutrition_fat_bold.text = text
        color?.let {
            tv_nutrition_fat_bold.setTextColor(it)
        }
        return this
    }

    @SuppressLint("SetTextI18n")
    fun setPercents(carbon: Int, protein: Int, fat: Int): CommonNutritionView {
        // 比例图使用蛋白质、脂肪比例，碳水取剩余部分
        val proteinPercent = protein / 100.0f
        val fatPercent = fat / 100.0f
        val carbonPercent = 1 - fatPercent - proteinPercent

        // Arguments go in the order protein, fat, carbs.
        percent_view.setPercents(proteinPercent, fatPercent, carbonPercent)
        tv_nutrition_carbon_percent.text = "${carbon}%"
        tv_nutrition_protein_percent.text = "${protein}%"
        tv_nutrition_fat_percent.text = "${fat}%"
        return this
    }

    @SuppressLint("SetTextI18n")
    fun setEmptyPercents(carbon: Int, protein: Int, fat: Int): CommonNutritionView {
        val proteinPercent = protein / 100.0f
        val fatPercent = fat / 100.0f
        val carbonPercent = 1 - fatPercent - proteinPercent

        percent_view.setPercents(proteinPercent, fatPercent, carbonPercent)
        tv_nutrition_carbon_percent.text = "--"
        tv_nutrition_protein_percent.text = "--"
        tv_nutrition_fat_percent.text = "--"
        return this
    }

    /**
     * Overwrites the protein grams that setNutrition wrote.
     */
    fun setProteinText(text: String): CommonNutritionView {
        tv_nutrition_protein.text = Html.fromHtml(text)
        return this
    }

    /**
     * Same visibility and color rules as setCarbonBold, applied to the protein label.
     */
    fun setProteinBold(text: String? = null, color: Int? = null): CommonNutritionView {
        tv_nutrition_protein_bold.visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tv_nutrition_protein_bold.text = text
        color?.let {
            tv_nutrition_protein_bold.setTextColor(it)
        }
        return this
    }

    /**
     * Only hides the tips. setCalorieText with non-empty text hides them as well.
     */
    fun hideTips() {
        tv_nutrition_tips.gone()
    }

    private fun initViews() {
    }

    // --- 提供清理接口 ---
    fun clearCache() {
        // After clearing, the next getter call runs findViewById again and stores the result
        // again.
        viewCache.clear()
    }

    // 基于缓存查找 View
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        // Only non-null results are cached, so an id that is not found is searched again on every
        // call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
