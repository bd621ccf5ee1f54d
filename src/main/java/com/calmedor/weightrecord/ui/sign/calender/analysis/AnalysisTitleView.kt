/*
 * Renders the analysis header for one record type: a month/week toggle, a week list, a day-count
 * title and three value cells filled from an AnalysisDetailBean. bindData stores the type and
 * bean, reads the saved cycle mode and calls updateUi, which styles the toggle, shows or hides the
 * week list and then calls updateContent. updateContent picks the whole bean in month mode or, in
 * week mode, the week bean at the adapter's selected position. It reports that bean through
 * onChangeTimeCycleListener and fills the titles and values for the type. Toggle clicks go through
 * updateCycleMode, which saves the choice per type, while week-item clicks only refresh the
 * content.
 */
package com.calmedor.weightrecord.ui.sign.calender.analysis

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AnalysisDetailBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.sign.calender.analysis.adapter.AnalysisCycleWeekAdapter
import com.calmedor.weightrecord.ui.sign.component.SignCycleHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

/**
 * 分析页标题部分
 */
@SuppressLint("ClickableViewAccessibility")
class AnalysisTitleView : LinearLayout, View.OnClickListener {

    /**
     * Resolved on first use, which throws ClassCastException unless the context is an
     * AppCompatActivity.
     */
    private val activity by lazy { context as AppCompatActivity }
    /**
     * Null until bindData runs; every read goes through safe calls, so an unbound view falls back
     * to placeholder values.
     */
    private var detailBean: AnalysisDetailBean? = null
    /**
     * Selects the title, units, value formulas and dialog; null, like any type not matched below,
     * falls into the weight branches.
     */
    private var recordType: Int? = null
    /**
     * Starts in month mode; bindData replaces it with the mode saved for the record type.
     */
    private var cycleMode = MONTH_MODE

    /**
     * Receives the bean being shown each time updateContent runs: the whole detail bean in month
     * mode, one week's bean otherwise, and it may be null.
     */
    var onChangeTimeCycleListener: ((AnalysisDetailBean?) -> Unit)? = null

    private var weekAdapter: AnalysisCycleWeekAdapter? = null

    companion object {
        /**
         * 周模式
         */
        const val WEEK_MODE = 1

        /**
         * 月模式
         */
        const val MONTH_MODE = 2
    }

    /**
     * 是否是月模式
     */
    fun isMonthMode(): Boolean = cycleMode != WEEK_MODE

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The layout must be inflated into this view before the listener and adapter setup, since both
     * look up child views by id.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_analysis_title, this, true)
        setClickListeners()
        setupWeekAdapter()
    }

    /**
     * 更新周期模式
     */
    private fun updateCycleMode(cycle: Int) {
        // Re-selecting the current mode returns early, so nothing is saved or redrawn.
        if (cycle == cycleMode) return
        cycleMode = cycle
        // 保存
        recordType?.let { SignCycleHelper.saveCycleMode(it, cycle) }
        updateUi()
    }

    /**
     * Turns a difference into signed text: 0 gives NO_CHANGE_TEXT, 3 gives "+3", and -3 gives
     * "-3", where the minus comes from the number itself.
     */
    private fun formatChange(value: Int): String =
        if (value == 0) AnalysisValueView.NO_CHANGE_TEXT else "${if (value > 0) "+" else ""}$value"

    private fun setupWeekAdapter() {
        weekAdapter = AnalysisCycleWeekAdapter().apply {
            // Content is redrawn only when updateSelectedPosition returns true, so a click it
            // rejects leaves the values as they are.
            setOnItemClickListener { _, _, position ->
                if (updateSelectedPosition(position)) {
                    updateContent()
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_analysis_week).adapter = weekAdapter
    }

    private fun setClickListeners() {
        findViewById<View>(R.id.iv_change_question).setOnClickListener(this)
        findViewById<View>(R.id.rll_analysis_week).setOnClickListener(this)
        findViewById<View>(R.id.rll_analysis_month).setOnClickListener(this)
    }

    /**
     * Each known record type has its own label; any other type, or null, gets the weight label.
     */
    private fun getTitle(): String {
        return when (recordType) {
            1004 -> "饮食记录"
            2001 -> "运动记录"
            4001 -> "习惯记录"
            3001 -> "标签记录"
            else -> "体重记录"
        }
    }

    /**
     * 更新界面
     */
    private fun updateUi() {
        // Number of weeks handed to the week list; when the bean or its cycleBeans is null, 4 is
        // used.
        val count = detailBean?.cycleBeans?.size ?: 4
        val white = ContextCompat.getColor(context, R.color.white)
        // Month mode fills the month pill white, bolds its label, hides the week list and shows
        // the divider; week mode does the reverse and reloads the week list with count.
        if (isMonthMode()) {
            findViewById<RoundLinearLayout>(R.id.rll_analysis_week).setSolidColor(Color.TRANSPARENT)
            findViewById<RoundLinearLayout>(R.id.rll_analysis_month).setSolidColor(white)
            ViewUtils.hide(findViewById(R.id.rv_analysis_week))
            ViewUtils.show(findViewById(R.id.divider_week))
            findViewById<TextView>(R.id.tv_analysis_week).typeface = Typeface.DEFAULT
            findViewById<TextView>(R.id.tv_analysis_month).typeface = Typeface.DEFAULT_BOLD
        } else {
            findViewById<RoundLinearLayout>(R.id.rll_analysis_week).setSolidColor(white)
            findViewById<RoundLinearLayout>(R.id.rll_analysis_month).setSolidColor(Color.TRANSPARENT)
            ViewUtils.show(findViewById(R.id.rv_analysis_week))
            ViewUtils.hide(findViewById(R.id.divider_week))
            findViewById<TextView>(R.id.tv_analysis_week).typeface = Typeface.DEFAULT_BOLD
            findViewById<TextView>(R.id.tv_analysis_month).typeface = Typeface.DEFAULT
            // 设置周列表
            weekAdapter?.loadWeeks(count)
        }
        // Runs in both modes so the values follow the new mode.
        updateContent()
    }

    /**
     * 更新内容
     */
    @SuppressLint("SetTextI18n")
    private fun updateContent() {
        // In week mode the index is the adapter's selected position, or 0 when there is no
        // adapter.
        val selectedBean = if (isMonthMode()) detailBean else detailBean?.cycleBeans?.get(weekAdapter?.selectedPosition ?: 0)
        // The listener is told before any text changes.
        onChangeTimeCycleListener?.invoke(selectedBean)

        val title = getTitle()
        findViewById<TextView>(R.id.tv_record_day).text = title
        // Resets the third cell to "--" before the per-type branch below writes it.
        findViewById<AnalysisValueView>(R.id.analysis_value_03).setValue(recordType, "--")
        updateTitles()

        // 记录天数有效值count
        val count = when (recordType) {
            // The day count is the size of the day list matching the type, with a null bean or
            // list counting as 0; for example, five weight days make the title "体重记录 5 天".
            1004 -> selectedBean?.foodDays?.size ?: 0
            2001 -> selectedBean?.exerciseDays?.size ?: 0
            4001 -> selectedBean?.habitDays?.size ?: 0
            3001 -> selectedBean?.labelDays?.size ?: 0
            else -> selectedBean?.weightDays?.size ?: 0
        }
        findViewById<TextView>(R.id.tv_record_day).text = "$title $count 天"

        // The first cell shows the overall weight change in the weight unit for every record type:
        // 0 gives NO_CHANGE_TEXT, a positive change gets a "+" and null gives "--".
        findViewById<AnalysisValueView>(R.id.analysis_value_01).setWeightData(
            selectedBean?.weightChange?.toFloat()?.let { v -> when {
                v != 0f -> ("${if (v > 0) "+" else ""}${DensityUtil.formatWeightForDisplay(v)}")
                else -> AnalysisValueView.NO_CHANGE_TEXT
            }} ?: "--"
        )

        // second & third values by type
        when (recordType) {
            // Diet shows the average calories and then their difference from the previous average,
            // taking a missing previous value as 0; for example, 1800 against 2000 shows "-200".
            1004 -> {
                val value = selectedBean?.avgFoodCalory
                findViewById<AnalysisValueView>(R.id.analysis_value_02).setValue(recordType, value?.toString() ?: "--")
                findViewById<AnalysisValueView>(R.id.analysis_value_03).setValue(
                    recordType,
                    if (value != null) formatChange(value - (selectedBean?.lastAvgFoodCalory ?: 0)) else "--"
                )
            }
            2001 -> {
                val value = selectedBean?.avgExerciseCalory
                // Exercise shows "0" rather than "--" when the average is null; the difference
                // cell still falls back to "--".
                findViewById<AnalysisValueView>(R.id.analysis_value_02).setValue(recordType, value?.toString() ?: "0")
                findViewById<AnalysisValueView>(R.id.analysis_value_03).setValue(
                    recordType,
                    if (value != null) formatChange(value - (selectedBean?.lastAvgExerciseCalory ?: 0)) else "--"
                )
            }
            4001 -> {
                // Habit and label counts treat null as 0, and a count of 0 shows "--" in the third
                // cell instead of a difference.
                val value = selectedBean?.habitCount ?: 0
                findViewById<AnalysisValueView>(R.id.analysis_value_02).setValue(recordType, value.toString())
                findViewById<AnalysisValueView>(R.id.analysis_value_03).setValue(
                    recordType,
                    if (value > 0) formatChange(value - (selectedBean?.lastHabitCount ?: 0)) else "--"
                )
            }
            3001 -> {
                val value = selectedBean?.labelCount ?: 0
                findViewById<AnalysisValueView>(R.id.analysis_value_02).setValue(recordType, value.toString())
                findViewById<AnalysisValueView>(R.id.analysis_value_03).setValue(
                    recordType,
                    if (value > 0) formatChange(value - (selectedBean?.lastLabelCount ?: 0)) else "--"
                )
            }
            else -> {
                findViewById<AnalysisValueView>(R.id.analysis_value_02).setWeightData(
                    if ((selectedBean?.weightDay ?: 0) > 1) {
                        // Scans weightDays for its smallest and largest date numbers, and their
                        // gap divides the change.
                        var maxDate = Int.MIN_VALUE
                        var minDate = Int.MAX_VALUE
                        selectedBean?.weightDays?.forEach { dateNum ->
                            if (dateNum < minDate) minDate = dateNum
                            if (dateNum > maxDate) maxDate = dateNum
                        }
                        val diff = maxDate - minDate
                        selectedBean?.weightChange?.toFloat()?.let { v -> when {
                            // For example, a change of 1.4 with dates 3 and 10 gives 1.4 / 7 =
                            // 0.2, which is passed to showWeightByUnit with the saved weight unit
                            // and prefixed with "+".
                            v != 0f -> "${if (v > 0) "+" else ""}${DensityUtil.showWeightByUnit(SettingDao.getWeightUnit(), v / diff, 2)}"
                            else -> AnalysisValueView.NO_CHANGE_TEXT
                        }} ?: "--"
                    } else "--"
                )
                // The third cell shows lastWeightChange with the same sign, no-change and null
                // rules as the first cell.
                findViewById<AnalysisValueView>(R.id.analysis_value_03).setWeightData(
                    selectedBean?.lastWeightChange?.toFloat()?.let { v -> when {
                        v != 0f -> "${if (v > 0) "+" else ""}${DensityUtil.formatWeightForDisplay(v)}"
                        else -> AnalysisValueView.NO_CHANGE_TEXT
                    }} ?: "--"
                )
            }
        }
    }

    /**
     * 数值说明弹窗
     */
    private fun showDetailDialog() {
        // Without a FragmentActivity context, no dialog is shown.
        val act = context as? FragmentActivity ?: return
        // Each known record type maps to its own dialog type, and every other type, including
        // null, uses 6.
        val dialogType = when (recordType) {
            1004 -> 7
            2001 -> 8
            4001 -> 9
            3001 -> 10
            else -> 6
        }
        DialogFragmentHelper.showDialog(act.supportFragmentManager, dialogType)
    }

    /**
     * 更新标题
     */
    private fun updateTitles() {
        val isMonth = isMonthMode()
        when (recordType) {
            // Type 3003 gets its own value titles; every other type uses the branch below, where
            // the third title and, outside diet and exercise, the second title depend on the mode.
            3003 -> {
                findViewById<FontWeightTextView>(R.id.analysis_value_title_02).setText(R.string.analysis_record_weight_18)
                findViewById<FontWeightTextView>(R.id.analysis_value_title_03)
                    .setText(if (isMonth) R.string.analysis_record_weight_03 else R.string.analysis_record_weight_02)
            }
            else -> {
                findViewById<FontWeightTextView>(R.id.analysis_value_title_02)
                    .setText(
                        when (recordType) {
                            1004 -> R.string.analysis_record_weight_08
                            2001 -> R.string.analysis_record_weight_09
                            else -> if (isMonth) R.string.analysis_record_weight_11 else R.string.analysis_record_weight_10
                        }
                    )
                findViewById<FontWeightTextView>(R.id.analysis_value_title_03)
                    .setText(if (isMonth) R.string.analysis_record_weight_07 else R.string.analysis_record_weight_06)
            }
        }
    }

    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    fun bindData(type: Int, bean: AnalysisDetailBean?) {
        recordType = type
        detailBean = bean
        // Sets the mode directly from the saved value, skipping the early return and the save in
        // updateCycleMode, so the UI redraws even when the mode is unchanged.
        cycleMode = SignCycleHelper.getCycleMode(type)
        updateUi()
    }

    override fun onClick(v: View) {
        // Returns when ClickUtils.isFastDoubleClick reports true for this view's id, so a quick
        // repeat neither toggles again nor opens a second dialog.
        if (ClickUtils.isFastDoubleClick(v.id)) return
        when (v.id) {
            R.id.rll_analysis_month -> updateCycleMode(MONTH_MODE)
            R.id.rll_analysis_week -> updateCycleMode(WEEK_MODE)
            R.id.iv_change_question -> showDetailDialog()
        }
    }
}
