/*
 * Shows per-day bars from an AnalysisDetailBean's calorie maps, inside a layout that also has two
 * mode tabs, a title, a no-data label and a floating target label. setData stores the view type
 * and statistics and reads the budget from DietPlanHelper. showChart then runs buildEntries on a
 * background dispatcher and passes the result to showBarChart on the main thread, which sets up
 * both axes, the bar colors and the marker. The tabs switch diffMode through onClick and
 * updateTextStyles, and each switch rebuilds the chart. Weekly periods get seven rounded, labelled
 * bars; other periods get one bar per day of the start month and a tap marker.
 */
package com.calmedor.weightrecord.ui.sign.calender.analysis

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.MPPointF

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AnalysisDetailBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DisplayUtil
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.util.tools.DateTimeUtil

import kotlinx.android.synthetic.main.layout_analysis_chart.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.text.NumberFormat
import java.util.Calendar

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Every chart refresh reads the shared fields below, so setData must run before any refresh can
 * draw.
 */
class AnalysisChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * isExerciseType compares this to 2001, and that result picks the data map, the axis rules and
     * the visible controls.
     */
    private var viewType = 0
    /**
     * Null until setData supplies a value; setupXAxis dereferences it with !!, so the chart is
     * built only while it is set.
     */
    private var statistics: AnalysisDetailBean? = null
    /**
     * Holds the chart's own renderer, captured the first time a chart is shown, so a monthly chart
     * can get it back after a weekly chart has put a RoundedBarRenderer in its place.
     */
    private var barRenderer: BarChartRenderer? = null
    /**
     * The entry build currently running; showChart cancels it before launching a new one, so an
     * older build cannot draw over a newer one.
     */
    private var chartJob: Job? = null

    /**
     * Despite the name, setData fills this from DietPlanHelper's getCalory. It sets the y range
     * when no day has data, raises the axis top when it is larger than every bar, and places the
     * target label.
     */
    private var targetWeight = 0f
    /**
     * True while the diff tab is selected; buildEntries, setupYAxis, the bar colors and the target
     * label all branch on it.
     */
    private var diffMode = false

    private var grayColor: Int
    private var accentColor: Int

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val dateLabels = ArrayList<String>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_analysis_chart, this, true)
        grayColor = ContextCompat.getColor(context, R.color.color_60_333333)
        // Used as the highlight color of the tapped bar.
        accentColor = ContextCompat.getColor(context, R.color.color_FF702D)
        setupClickListeners()
        // Chart setup needs the inflated bar_chart, so inflation has to come first.
        setupChart()
        // Passes refreshChart = false because statistics is still null here, so no chart is built
        // before setData.
        updateTextStyles(isDiff = false, refreshChart = false)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks the id up with findViewById only on a miss and caches only non-null results, so a
     * missing view is searched for again on the next call.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    /**
     * Selects a tab in blue and bold and resets the other. With refreshChart set, it rebuilds the
     * chart under the new diffMode.
     */
    private fun updateTextStyles(isDiff: Boolean, refreshChart: Boolean) {
        diffMode = isDiff
        val grayColor = ContextCompat.getColor(context, R.color.color_333333)
        val blueColor = ContextCompat.getColor(context, R.color.color_6197FF)
        if (isDiff) {
            tv_chart_line.setTextColor(grayColor)
            tv_chart_diff.setTextColor(blueColor)
            tv_chart_line.typeface = Typeface.DEFAULT
            tv_chart_diff.typeface = Typeface.DEFAULT_BOLD
        } else {
            tv_chart_line.setTextColor(blueColor)
            tv_chart_diff.setTextColor(grayColor)
            tv_chart_line.typeface = Typeface.DEFAULT_BOLD
            tv_chart_diff.typeface = Typeface.DEFAULT
        }
        if (refreshChart) {
            showChart()
        }
    }

    /**
     * Rounds axis values to the nearest whole number, so 249.6 shows as "250".
     */
    class WholeNumberFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.roundToInt().toString()
        }
    }

    class BarLabelFormatter : ValueFormatter() {
        override fun getBarLabel(barEntry: BarEntry?): String {
            // Only bars whose data flag is true get a label, so days without a record show no
            // number. toInt truncates toward zero: 123.9 gives "123" and -12.7 gives "-12".
            if (barEntry?.data as? Boolean != true) return ""
            return barEntry!!.y.toInt().toString()
        }
    }

    /**
     * Fills dateLabels with one label per day from startDateNum to endDateNum inclusive. The
     * x-axis formatter and the marker both read labels by bar index from this list.
     */
    private fun setupXAxis(xAxis: XAxis, monthly: Boolean) {
        dateLabels.clear()
        val labelCount = if (monthly) 5 else 7
        val calendar = DateUtils.toCalendar(statistics!!.startDateNum)
        // Compares the dates as the integers DateUtils.toDateInt produces, so the last day is
        // included.
        while (DateUtils.toDateInt(calendar.time) <= statistics!!.endDateNum) {
            val day = DateUtils.formatDayLabel(calendar.time) ?: ""
            dateLabels.add(day)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        xAxis.setTextColor(xAxis.getTextColor())
        xAxis.setTextSize(10f)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // Monthly charts force exactly 5 evenly spread labels; weekly charts ask for 7, one per
        // bar, without forcing them.
        xAxis.setLabelCount(labelCount, monthly)
        xAxis.setGranularity(1f)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setYOffset(11f)
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                Log.d("h", "getFormattedValue: $value")
                return labelForIndex(value.toInt())
            }
        })
    }

    /**
     * Clamps out-of-range indexes to the nearest end, so -1 maps to the first label and 40 maps to
     * the last label of a 30-label list. dateLabels must already hold at least one label.
     */
    private fun labelForIndex(index: Int): String {
        val safeIndex = when {
            index < 0 -> 0
            index >= dateLabels.size -> dateLabels.size - 1
            else -> index
        }
        return dateLabels[safeIndex]
    }

    /**
     * Picks an axis range that always has four equal steps, so five labels land on whole grid
     * lines.
     */
    private fun setupYAxis(leftAxis: YAxis, entries: List<BarEntry>) {
        val weightEntries = entries
        val exerciseType = isExerciseType()
        val maxPositive = weightEntries.maxOf { it.y }
        val maxNegative = weightEntries.minOf { it.y }
        val markFinalEntry = weightEntries.firstOrNull { it.data as? Boolean == true }
        val maxAxis = Math.max(abs(maxNegative), abs(maxPositive))
        val min: Float
        val max: Float
        // No day has data, so fixed ranges are used. In the default mode a budget of 1850 gives
        // max 1900 and min 1500.
        if (markFinalEntry == null) {
            if (exerciseType) {
                max = 500f
                min = 100f
            } else if (diffMode) {
                max = 400f
                min = -400f
            } else {
                max = ceil((targetWeight / 100f).toDouble()).toFloat() * 100f
                min = max - 400f
            }
        } else {
            if (diffMode && !exerciseType) {
                // Symmetric around zero with 10% headroom, rounded up to a hundred. A largest
                // absolute bar of 620 gives 682, which rounds to a range of -700 to 700.
                max = ceil((1.1f * maxAxis / 100f).toDouble()).toFloat() * 100f
                min = -max
            } else {
                // The floor starts at 0 unless even the smallest bar is at least 500. In that case
                // it is 90% of the smallest bar, rounded down to a hundred: 1200 gives 1000.
                min = if (maxNegative < 500f) 0f else floor((maxNegative * .9f / 100f).toDouble())
                    .toFloat() * 100f
                val maxValue =
                    if (isExerciseType()) maxPositive else Math.max(maxPositive, targetWeight)
                val maxLabel = ceil((maxValue * 1.1f / 100f).toDouble()).toFloat() * 100f
                // With min 1000, a largest bar of 2100 and a budget of 1800, maxLabel is 2400, the
                // step is 400 and max becomes 2600. max can exceed maxLabel but never falls below
                // it.
                val step = calcAxisStep(min.toInt(), maxLabel.toInt())
                max = min + step * 4f
            }
        }
        leftAxis.setTextColor(leftAxis.getTextColor())
        leftAxis.setTextSize(10f)
        leftAxis.setAxisMaximum(max)
        leftAxis.setAxisMinimum(min)
        leftAxis.setLabelCount(5, true)
        // A quarter of the range keeps label spacing equal to the grid step chosen above.
        leftAxis.setGranularity((max - min) / 4f)
        leftAxis.setXOffset(8f)
        leftAxis.setCenterAxisLabels(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setGridLineWidth(.5f)
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.color_20_333333))
        val dashSize = DensityUtil.dpToPx(2f).toFloat()
        leftAxis.enableGridDashedLine(dashSize, dashSize, dashSize / 2f)
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setValueFormatter(WholeNumberFormatter())
    }

    private val axisSteps =
        intArrayOf(100, 200, 250, 300, 400, 500, 600, 750, 800, 1000, 1200, 1500, 2000)

    /**
     * Returns the smallest table step that is at least a quarter of the range. A range of 1400
     * needs 350 and gets 400. Anything above 8000 is capped at 2000.
     */
    private fun calcAxisStep(min: Int, max: Int): Int {
        val range = (max - min).toDouble()
        val target = range / 4.0
        for (step in axisSteps) {
            if (step >= target) return step
        }
        return axisSteps[axisSteps.size - 1]
    }

    private fun addBudgetLimitLine(leftAxis: YAxis, budgetKcal: Float) {
        leftAxis.removeAllLimitLines()
        if (!diffMode && !isExerciseType()) {
            val lineWidth = DensityUtil.dpToPx(2f).toFloat()
            val budgetLine = LimitLine(budgetKcal)
            budgetLine.enableDashedLine(lineWidth, lineWidth, lineWidth / 2f)
            budgetLine.setLineColor(accentColor)
            budgetLine.setLineWidth(1f)
            budgetLine.setLabel("预算" + NumberFormat.getNumberInstance().format(budgetKcal))
            budgetLine.setTextColor(accentColor)
            budgetLine.setTextSize(10f)
            budgetLine.setXOffset(-5f)
            budgetLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP)
            leftAxis.addLimitLine(budgetLine)
        }
    }

    /**
     * Makes one entry per day starting at startDateNum: 7 entries for weekly charts, or as many as
     * the start month has days, indexed from 0. The Boolean data flag marks days that have a real
     * value, and both the formatters and the no-data check read it.
     */
    private fun buildEntries(monthly: Boolean): List<BarEntry> {
        val entries = mutableListOf<BarEntry>()
        val stats = statistics ?: return entries
        val calGetEntries = DateUtils.toCalendar(stats.startDateNum)
        val monthDay = calGetEntries.getActualMaximum(Calendar.DATE)
        Log.d(
            "getEntries",
            "getEntries: ${stats.startDateNum} monthDay = $monthDay"
        )
        val dayMax = if (monthly) monthDay - 1 else 6
        val mapDistance = stats.foodCaloryMap
        val mapCalorie = stats.exerciseCaloryMap
        val mapBurn = stats.exerciseDurationMap
        val exerciseType = isExerciseType()
        for (i in 0..dayMax) {
            val timeS = DateUtils.toDateInt(calGetEntries.time)
            // Diff value: intake plus burnKcal minus the foodCaloryMap value. For example, intake
            // 1800, exercise calories 300, duration 30 and rate 120 give a deduction of 30*120/60
            // = 60, so burnKcal is 240. With food at 1500 the bar is 1800 + 240 - 1500 = 540.
            if (this.diffMode && !isExerciseType()) {
                val (intake, burnPerMin) = loadValues((calGetEntries.timeInMillis / 1000).toInt())
                val stepKcal = mapDistance[timeS]?.toFloat()
                val calorieKcal = mapCalorie[timeS]?.toFloat()
                val burnMin = mapBurn[timeS] ?: 0
                val burnKcal = calorieKcal?.minus((burnMin * burnPerMin / 60).roundToInt()) ?: 0f
                // A day counts only if the daily intake is positive and at least one of the two
                // calorie maps has the day. Otherwise the bar is drawn at 0 without a label.
                val hasValue = intake > 0 && (stepKcal != null || calorieKcal != null)
                val y = if (hasValue) intake + burnKcal - (stepKcal ?: 0f) else 0f
                entries.add(BarEntry(i.toFloat(), y, hasValue))
            } else {
                // The exercise view reads exerciseCaloryMap and every other view reads
                // foodCaloryMap. Missing days become 0 and are flagged false.
                val value = if (exerciseType) mapCalorie[timeS]?.toFloat() else mapDistance[timeS]?.toFloat()
                val y = value ?: 0f
                entries.add(BarEntry(i.toFloat(), y, value != null))
            }
            calGetEntries.add(Calendar.DAY_OF_YEAR, 1)
        }
        return entries
    }

    /**
     * Both lookups take the day's start in epoch seconds, derived from the calendar's millisecond
     * time.
     */
    private fun loadValues(timeSeconds: Int): Pair<Int, Float> {
        val burnPerMin = DateTimeUtil.burnRate(timeSeconds)
        val intakeKcal = DateTimeUtil.dailyCalories(timeSeconds)
        return Pair(intakeKcal, burnPerMin)
    }

    /** 初始化图表 */
    private fun setupChart() {
        // Turns off dragging, scaling and double-tap zoom so the bars stay fixed. The top extra
        // offset leaves room above the plot area.
        with(bar_chart) {
            description.setEnabled(false)
            legend.setEnabled(false)
            axisRight.setEnabled(false)
            setMinOffset(0f)
            setExtraOffsets(8f, 39f, 16f, 5f)
            setDragEnabled(false)
            setScaleEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setDrawGridBackground(false)
            // The bars grow upward over 500 ms.
            animateY(500)
        }
    }

    private fun setupClickListeners() {
        tv_chart_line.setOnClickListener(this)
        tv_chart_diff.setOnClickListener(this)
    }

    private fun isExerciseType(): Boolean {
        return viewType == 2001
    }

    private fun showBarChart(monthly: Boolean, entries: List<BarEntry>) {
        // clear() drops the previous data and any highlight before the renderer and axes are set
        // up again.
        bar_chart.clear()
        if (barRenderer == null) {
            barRenderer = bar_chart.renderer as BarChartRenderer
        }
        // Weekly charts draw bars with 2dp rounded corners; monthly charts go back to the cached
        // default renderer.
        if (!monthly) {
            bar_chart.setRenderer(
                RoundedBarRenderer(
                    DensityUtil.dpToPx(2f).toFloat(),
                    bar_chart,
                    bar_chart.animator,
                    bar_chart.viewPortHandler
                )
            )
        } else {
            bar_chart.renderer = barRenderer
        }
        setupYAxis(bar_chart.axisLeft, entries)
        // Y is set up first because it needs the entries. X fills dateLabels, which the axis
        // formatter and the marker read later.
        setupXAxis(bar_chart.xAxis, monthly)
        bar_chart.setMarker(
            MyMarkerView(
                context,
                R.layout.layout_analysis_chart_tips
            )
        )
        // Only monthly charts, which draw no value labels, show the tap marker and highlight.
        bar_chart.setDrawMarkers(monthly)
        val primaryColor = ContextCompat.getColor(context, R.color.color_6197FF)
        val budgetColor = ContextCompat.getColor(context, R.color.color_61C882)
        val overColor = ContextCompat.getColor(context, R.color.color_F95D51)
        val defaultTextColor = ContextCompat.getColor(context, R.color.color_333333)
        val dataSet = com.github.mikephil.charting.data.BarDataSet(entries, "").apply {
            // Non-negative bars use the diff green in diff mode and blue otherwise. Negative bars,
            // which only come from diff values, use the over color, and so do their value texts.
            setColors(entries.map {
                if (it.y >= 0) {
                    if (diffMode && !isExerciseType()) budgetColor else primaryColor
                } else {
                    overColor
                }
            })
            setValueTextColors(entries.map { if (it.y >= 0) defaultTextColor else overColor })
            setValueTextSize(10f)
            setDrawValues(!monthly)
            setValueFormatter(BarLabelFormatter())
            setHighLightAlpha(255)
            setHighlightEnabled(monthly)
            setHighLightColor(accentColor)
        }
        val barData = com.github.mikephil.charting.data.BarData(dataSet)
        // Each bar takes 0.4 of one x step, leaving a gap between days.
        barData.setBarWidth(0.4f)
        bar_chart.setData(barData)
        bar_chart.invalidate()
        // Posted so the target label is placed after the chart has applied the new axis range to
        // its transformer.
        bar_chart.post {
            updateTargetLine(targetWeight)
        }
    }

    private fun updateTargetLine(targetWeight: Float) {
        // The target label appears only in the default food mode and only when the budget is above
        // zero.
        if (diffMode || isExerciseType()) return
        if (this.targetWeight <= 0f) return
        ll_chart_target.visibility = View.VISIBLE
        tv_chart_target.text = targetWeight.toInt().toString()
        // Posted again so the label's measured height is known before it is centered on the line.
        ll_chart_target.post {
            positionTargetLine(this, targetWeight)
        }
    }

    /**
     * 加载 Entry 数据并展示图表
     */
    private fun showChart() {
        // Hidden first so a diff or exercise chart never keeps a target label from the previous
        // mode; updateTargetLine shows it again when it applies.
        ll_chart_target.visibility = View.GONE
        val exerciseType = isExerciseType()
        tv_chart_title.text = context.getString(
            if (exerciseType) R.string.analysis_record_weight_15 else R.string.analysis_record_weight_12
        )
        ll_chart_type.visibility = if (exerciseType) View.GONE else View.VISIBLE
        tv_chart_diff_tips.visibility =
            if (diffMode && !exerciseType) View.VISIBLE else View.GONE
        // A statistics value with isCycle false is drawn with the monthly layout.
        val isMonthly = this.statistics?.isCycle == false
        chartJob?.cancel()
        // No job is launched if the context is not a FragmentActivity, and the chart then stays as
        // it was.
        chartJob = (context as? FragmentActivity)?.lifecycleScope?.launch(Dispatchers.Default) {
            val entries = buildEntries(isMonthly)
            withContext(Dispatchers.Main) {
                // The no-data label shows when no entry carries a true data flag.
                val barEntry = entries.find { it.data as? Boolean == true }
                tv_chart_no_data.visibility = if (barEntry == null) View.VISIBLE else View.GONE
                showBarChart(isMonthly, entries)
            }
        }
    }

    /**
     * The budget is read again on every call, so later budget changes appear at the next setData.
     */
    fun setData(viewType: Int, statistics: AnalysisDetailBean?) {
        this.viewType = viewType
        this.statistics = statistics
        this.targetWeight = DietPlanHelper.getInstance().getCalory().toFloat()
        // Null statistics cancel any pending build and hide the whole view.
        if (this.statistics == null) {
            chartJob?.cancel()
            visibility = GONE
            return
        }
        visibility = VISIBLE
        showChart()
    }

    companion object {
        /**
         * Converts the budget value to a pixel y on the left axis and centers the label on it. For
         * example, pixel y 180 and a label height of 40 give a topMargin of 160. The label's
         * parent must use FrameLayout.LayoutParams.
         */
        private fun positionTargetLine(view: AnalysisChartView, targetWeight: Float) {
            val targetHeight = view.ll_chart_target.height
            val transformer = view.bar_chart.getTransformer(YAxis.AxisDependency.LEFT)
            val transformed = transformer.getPixelForValues(0f, targetWeight)
            Log.d("FITTER", "configureYAxisLimitLine: ${transformed.x} ${transformed.y}")
            val targetLp = view.ll_chart_target.layoutParams as FrameLayout.LayoutParams
            targetLp.topMargin = (transformed.y - targetHeight / 2).toInt()
            view.ll_chart_target.layoutParams = targetLp
        }
    }

    override fun onClick(v: View) {
        // Rapid repeated taps on the same id are ignored, so the chart is not rebuilt twice.
        if (ClickUtils.isFastDoubleClick(v.id)) return
        when (v.id) {
            R.id.tv_chart_line -> updateTextStyles(isDiff = false, refreshChart = true)
            R.id.tv_chart_diff -> updateTextStyles(isDiff = true, refreshChart = true)
        }
    }

    /**
     * Inner so it can reuse labelForIndex and the current dateLabels for the tapped day.
     */
    private inner class MyMarkerView(
        context: Context,
        layoutRes: Int
    ) : MarkerView(context, layoutRes) {

        private var markerOffset = 0f
        private var markerValue = 0f
        private var hasValue = false

        val viewCache: MutableMap<Int, View> = mutableMapOf()

        fun clearViewCache() {
            viewCache.clear()
        }

        /**
         * Caches only views that are found, so a missing id is looked up again on each call.
         */
        fun getCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = findViewById(id)
                if (view != null) viewCache[id] = view
            }
            return view
        }

        @SuppressLint("SetTextI18n")
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            val value = e?.y?.roundToInt() ?: 0
            // Bars that round to zero or below count as empty, and draw then skips the marker.
            hasValue = value > 0
            val tv_tips_date = findViewById<TextView>(R.id.tv_tips_date)!!
            val tv_tips_value = findViewById<TextView>(R.id.tv_tips_value)!!
            // Both texts change only when an entry is given; a null entry leaves the previous
            // text.
            e?.let {
                tv_tips_date.text = labelForIndex(it.x.toInt())
                tv_tips_value.text = value.toString()
            }
            markerValue = highlight?.yPx ?: 0f
            Log.d(
                "MyMarkerView",
                "refreshContent: ${highlight?.yPx}"
            )
            Log.d(
                "MyMarkerView",
                "refreshContent: ${DisplayUtil.pxToDp(context, markerValue)}"
            )
            super.refreshContent(e, highlight)
        }

        override fun draw(canvas: Canvas?) {
            // An empty bar draws no tooltip.
            if (!hasValue) return
            super.draw(canvas)
        }

        override fun getOffset(): MPPointF {
            // Centers the marker horizontally on the point, with its bottom edge 1dp below it, so
            // it sits on top of the highlighted bar.
            return MPPointF(-width / 2f, -height.toFloat() + DensityUtil.dpToPx(1f))
        }
    }
}
