/*
 * Shows one analysis number beside its unit, with both drawn in the typeface that
 * FontUtils.loadDinFont returns. setValue picks a calorie, count or weight unit from the record
 * type, while setWeightData always uses the weight unit, and both then pass the text to
 * setValueData. That method either moves a no-change message into the unit slot and hides the
 * number, or shows the number and hides the unit when the text is a "--" placeholder.
 */
package com.calmedor.weightrecord.ui.sign.calender.analysis

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.util.FontUtils

/**
 * 分析页数值视图
 */
@SuppressLint("ClickableViewAccessibility")
class AnalysisValueView : LinearLayout {

    /**
     * AnalysisTitleView uses this text for zero changes, and setValueData detects it by substring.
     */
    companion object { const val NO_CHANGE_TEXT = "无变化" }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_analysis_value, this, true)
        val fontTypeface = FontUtils.loadDinFont(context)
        findViewById<FontWeightTextView>(R.id.tv_analysis_value).typeface = fontTypeface
        findViewById<TextView>(R.id.tv_analysis_value_unit).typeface = fontTypeface
    }

    private fun setCalorieUnit() { findViewById<TextView>(R.id.tv_analysis_value_unit).text = context.getString(R.string.app_widget_sign_02) }
    private fun setCountUnit() { findViewById<TextView>(R.id.tv_analysis_value_unit).text = context.getString(R.string.str_count) }
    /**
     * The unit name is read from the saved weight-unit setting on each call, so it follows setting
     * changes on the next bind.
     */
    private fun setWeightUnit() { findViewById<TextView>(R.id.tv_analysis_value_unit).text = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName() }

    private fun setValueData(value: String) {
        if (value.contains(NO_CHANGE_TEXT)) {
            findViewById<TextView>(R.id.tv_analysis_value_unit).text = value
            findViewById<FontWeightTextView>(R.id.tv_analysis_value).text = ""
            // INVISIBLE keeps the number's space in the layout while the message shows in the unit
            // slot.
            findViewById<FontWeightTextView>(R.id.tv_analysis_value).visibility = INVISIBLE
            findViewById<TextView>(R.id.tv_analysis_value_unit).visibility = VISIBLE
        } else {
            findViewById<FontWeightTextView>(R.id.tv_analysis_value).visibility = VISIBLE
            findViewById<FontWeightTextView>(R.id.tv_analysis_value).text = value
            // Any text containing "--" hides the unit with GONE, so a placeholder has no unit
            // beside it.
            findViewById<TextView>(R.id.tv_analysis_value_unit).visibility = if (value.contains("--")) GONE else VISIBLE
        }
    }

    /**
     * The unit is set first because setValueData may overwrite the unit text with the no-change
     * message.
     */
    fun setValue(type: Int?, value: String) {
        when (type) {
            // 饮食、运动
            1004, 2001 -> setCalorieUnit()
            // 标签、习惯
            3001, 4001 -> setCountUnit()
            else -> setWeightUnit()
        }
        setValueData(value)
    }

    fun setWeightData(value: String) { setWeightUnit(); setValueData(value) }
}
