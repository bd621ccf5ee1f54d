/*
 * Draws a weight-trend line chart for the last 7, 30 or 90 days on an MPAndroidChart LineChart,
 * together with two reference curves for an average and an excellent outcome. The caller sets
 * rangeType and weightMapSetter and then calls updateTrend. updateTrend turns the map into one
 * TrendWeightLineBean per day in beanList, widens maxWeight and minWeight to include the target
 * weights, and calls setupChart. setupChart rebuilds both axes from those bounds, builds the three
 * data sets from beanList, and shortly afterwards highlights the newest recorded point, which
 * opens the marker showing that day's three values.
 */
package com.calmedor.weightrecord.ui.trend.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.TrendBean
import com.calmedor.weightrecord.common.bean.TrendWeightLineBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtils
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.tanh

/**
 * Owns the chart's configuration; setupChart already runs once from init with empty data, before
 * any trend arrives.
 */
class TrendWeightHolder(
    val context: Context,
    private val lineChart: LineChart
) {
    companion object {
        const val TAG = "TrendWeightHolder"
        
        // 时间范围类型
        const val TYPE_WEEK = 1
        const val TYPE_MONTH = 2
        const val TYPE_YEAR = 3
        const val TYPE_ALL = 4
    }

    /**
     * Read again by refreshTheme; used for the user's line, its fill, the highlight line and the
     * marker dot.
     */
    private var themeColor: Int = SkinThemeManager.getInstance().getCurrentThemeColor("BASIC_THEME_COLOR_THIRD_TAB")
    /**
     * The starting values 0 and 1000 ensure the first weight updateTrend compares replaces both
     * bounds.
     */
    private var maxWeight: Float = 0f
    private var minWeight: Float = 1000f
    /**
     * Keys are compared with DateUtils.getDateInt results when days are matched to records, and
     * the last key's weight serves as the baseline.
     */
    private var weightMap: LinkedHashMap<Int, WeightChart>? = null
    /**
     * Holds exactly getDayCount() entries after updateTrend; the marker looks its rows up by x.
     */
    private var beanList: MutableList<TrendWeightLineBean> = ArrayList()

    /**
     * Read only when setupChart or updateTrend next runs, so changing it alone does not redraw the
     * chart.
     */
    var rangeType: Int = TYPE_WEEK

    /**
     * Assigning a map does not redraw anything; updateTrend must be called afterwards.
     */
    var weightMapSetter: LinkedHashMap<Int, WeightChart>?
        get() = weightMap
        set(value) {
            weightMap = value
        }

    init {
        setupChart()
    }


    /**
     * Returns one offset per day that rises from 0 at day 0 toward amplitude. For a week:
     * cycleCount is 1, and day 6 gives x = 6/7, so tanh(12/7)/tanh(2) ≈ 0.937/0.964 ≈ 0.97 of the
     * amplitude.
     */
    private fun buildCurveValues(amplitude: Float): List<Float> {
        // 计算总点数
        val totalPoints = getDayCount()

        // 计算总周期数
        val cycleCount = totalPoints / 7f

        // 生成 Y 值
        val result = mutableListOf<Float>()
        // Because i stops at totalPoints - 1, x / cycleCount never reaches 1, so the curve never
        // quite reaches the full amplitude.
        for (i in 0 until totalPoints) {
            // 计算当前 x 在周期内的位置
            val xInPeriod = (i / 7f) // 每 7 个点为一个单位

            // 使用 tanh 算法计算 y 值
            val yValue = curveValue(xInPeriod, cycleCount, amplitude)
            result.add(yValue)
        }
        return result
    }

    /**
     * 计算曲线的值
     * @param x 当前自变量值
     * @param cycleCount 配置曲线的周期数
     * @param amplitude 曲线幅值
     * @return 曲线的 y 值
     */
    private fun curveValue(x: Float, cycleCount: Float, amplitude: Float): Float {
        // 计算 tanh 函数的输入
        val tanhInput = -2 * x / cycleCount

        // 使用 tanh 函数
        val tanhValue = tanh(tanhInput)

        // 取反后按幅值缩放，并用 tanh(2) 归一化
        return (-tanhValue * amplitude / tanh(2.0)).toFloat()
    }

    /**
     * type picks the bean field: 0 is value, 1 is averageValue, anything else is excellentValue.
     * Every set gets the same label, which is never shown because the legend is disabled.
     */
    private fun createDataSet(
        color: Int,
        lineWidth: Float,
        enableFill: Boolean = false,
        enableDashes: Boolean = false,
        type: Int = 0
    ): LineDataSet {
        val dataSetLabel = "我的体重"

        // Days whose chosen field is null produce no Entry, so the line joins the recorded days
        // around the gaps.
        val entries = beanList.mapNotNull { bean ->
            val value = when (type) {
                0 -> bean.value
                1 -> bean.averageValue
                else -> bean.excellentValue
            }
            value?.let {
                Entry(bean.x, it.toFloat())
            }
        }

        return LineDataSet(entries, dataSetLabel).apply {
            // The user's line uses horizontal Bezier smoothing; the two reference curves use cubic
            // smoothing.
            setMode(if (type == 0) LineDataSet.Mode.HORIZONTAL_BEZIER else LineDataSet.Mode.CUBIC_BEZIER)
            setColor(color)
            setLineWidth(lineWidth)
            setDrawValues(false)
            // 启用端点显示
            setDrawCircles(enableDashes)
            // Despite its name, enableDashes turns on the point circles; for the 3-width user line
            // the radius is 5 with a hole of 2.
            if (enableDashes){
                setCircleColor(color)
                setCircleHoleRadius(2f)
                setCircleRadius(lineWidth + 2f)
            }
            // 填充设置
            setDrawFilled(enableFill)
            if (enableFill) {
                // A new drawable is built on every call, so the fill picks up the current
                // themeColor after refreshTheme.
                setFillDrawable(createFillDrawable())
            }
        }
    }

    /**
     * 创建渐变填充背景
     */
    private fun createFillDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            // Fades from the theme color at 30% alpha at the top to a fully transparent color at
            // the bottom.
            colors = intArrayOf(
                ColorUtils.withAlpha(0.3f, themeColor),
                Color.parseColor("#00F9F8F8")
            )
        }
    }

    /**
     * 设置图表样式
     */
    private fun setupChart() {
        // Removes the old data and highlight before the axes and data sets are rebuilt.
        lineChart.clear()

        val textColor = ContextCompat.getColor(context, R.color.color_60_333333)

        val dayCount = getDayCount()
        // Walks back one day at a time from today and inserts each label at the front, so index 0
        // is the oldest day and the last index is today, matching the bean x values.
        val dateLabels = ArrayList<String>().apply {
            val calendar = Calendar.getInstance()
            for (i in 0 until dayCount) {
                val label = DateUtils.formatAxisDate(calendar.time)
                add(0, label ?: "")
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
        }

        val xGranularity: Int
        val xLabelCount: Int
        // Week and TYPE_ALL both fall into the else branch.
        when (rangeType) {
            TYPE_MONTH -> {
                xGranularity = 7
                xLabelCount = 6
            }

            TYPE_YEAR -> {
                xGranularity = 15
                xLabelCount = 7
            }

            else -> {
                xGranularity = 1
                xLabelCount = 7
            }
        }

        lineChart.description.apply {
            setEnabled(false)
        }


        // X 轴样式
        lineChart.xAxis.apply {
            setEnabled(true)
            setDrawLabels(true)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setTextColor(textColor)
            setTextSize(10f)
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setAxisMinimum(0f)
            setAxisMaximum((dayCount - 1).toFloat())
            // Forced labels are spread evenly over 0..dayCount-1; for a month that is a step of
            // 29/5 = 5.8, and DateLabelFormatter rounds 5.8 to index 6.
            setLabelCount(xLabelCount, true)
            setGranularity(xGranularity.toFloat())
            setYOffset(8f)

            setValueFormatter(DateLabelFormatter(dateLabels))
        }

        // Pads the data by 0.2 above the maximum; the bottom is computed below.
        val weightMaxGap = BigDecimal(maxWeight.toString())
            .add(BigDecimal(0.2))

        val weightMinGap = BigDecimal(minWeight.toString())
            .subtract(BigDecimal(0.2))

        // Splits the padded range into quarters. A non-positive span falls back to 1.0; this
        // happens before any trend is loaded, when the bounds are still 0 and 1000.
        val granularity = weightMaxGap
            .subtract(weightMinGap)
            .divide(BigDecimal(4))
            .toDouble().let {
                var value = it * 10 / 10
                if (value <= 0) value = 1.0
                value
            }


        // The bottom of the axis sits five steps below the top. With max 60 and min 58, the padded
        // range is 57.8 to 60.2, the step is 0.6 and the bottom is 57.2, so the six forced labels
        // land on 57.2, 57.8 … 60.2.
        val mx =
            weightMaxGap.subtract(BigDecimal(granularity).multiply(BigDecimal(5))).toFloat()

        // 左侧 Y 轴样式
        lineChart.axisLeft.apply {
            setEnabled(true)
            setDrawLabels(true)
            setDrawAxisLine(false)
            setDrawGridLines(true)
            setDrawZeroLine(false)
            enableGridDashedLine(20f, 20f, 10f)
            setGridColor(ContextCompat.getColor(context, R.color.color_F2F2F2))
            setGridLineWidth(1f)
            setTextColor(textColor)
            setTextSize(10f)
            setAxisMinimum(mx)
            setAxisMaximum(weightMaxGap.toFloat())
            setLabelCount(6, true)
            setGranularity(granularity.toFloat())
            setXOffset(15f)
            setValueFormatter(WeightLabelFormatter())
        }

        lineChart.axisRight.setEnabled(false)



        lineChart.legend.setEnabled(false)



        lineChart.setMinOffset(0f)

        // The large top offset leaves room above the plot, where the marker is drawn.
        lineChart.setExtraOffsets(1f, 70f, 31f, 5f)

        // 触摸和手势设置
        lineChart.setDragEnabled(false)
        // Dragging and zooming are off, so the fixed axis ranges computed above always stay fully
        // in view.
        lineChart.setScaleEnabled(false)
        lineChart.setDoubleTapToZoomEnabled(false)

        // 添加标记视图



        val mv = MyMarkerView(context, R.layout.layout_chart_tips)

        lineChart.setMarker(mv)

        lineChart.setOnChartValueSelectedListener(ChartSelectionListener())

        updateChartData()

        // Runs on the view's queue after 100 ms, so the pixel conversion uses the chart's size
        // once laid out.
        lineChart.postDelayed({
            highlightLastEntry()
        }, 100)
    }

    // 高亮自身数据集（最后加入的数据集）的最后一个点
    private fun highlightLastEntry() {
        val lineData = lineChart.lineData
        val dataSets = lineData?.dataSets

        if (!dataSets.isNullOrEmpty()) {
            // updateChartData adds the user's set last, so this is that set; the hard-coded data
            // set index 2 in the Highlight matches that position.
            val dataSet = dataSets.last() as LineDataSet
            val entries = dataSet.values

            if (entries != null && entries.isNotEmpty()) {
                val lastEntry = entries.last()

                lastEntry?.let {
                    val pixels = lineChart.getTransformer(YAxis.AxisDependency.LEFT)
                        .getPixelForValues(it.x, it.y)

                    // Highlighting the newest recorded point opens the marker for it without a
                    // touch; sets with no entries are skipped by the checks above.
                    val highlight = Highlight(
                        it.x,
                        it.y,
                        pixels.x.toFloat(),
                        pixels.y.toFloat(),
                        2,
                        YAxis.AxisDependency.LEFT
                    )

                    lineChart.highlightValue(highlight)
                }
            }
        }
    }

    /**
     * 更新图表数据
     */
    private fun updateChartData() {

        // The point circles are only drawn for week and month ranges, where the points are few
        // enough.
        val enableDashes = rangeType != TYPE_YEAR

        val selfDataSet = createDataSet(
            color = themeColor,
            lineWidth = 3f,
            enableFill = true,
            enableDashes = enableDashes,
            type = 0
        ).apply {
            setHighlightEnabled(true)
            setHighLightColor(themeColor)
            setHighlightLineWidth(1f)
            setDrawHorizontalHighlightIndicator(false)
            enableDashedHighlightLine(10f, 10f, 0f)
        }


        val averageDataSet = createDataSet(
            color = ContextCompat.getColor(context, R.color.color_CDCCF6),
            lineWidth = 2f,
            enableDashes = false,
            type = 1
        ).apply {
            setHighlightEnabled(false)
        }

        val excellentDataSet = createDataSet(
            color = ContextCompat.getColor(context, R.color.color_97D8D0),
            lineWidth = 2f,
            enableDashes = false,
            type = 2
        ).apply {
            setHighlightEnabled(false)
        }

        // The order matters: the user's line is drawn on top of the reference curves and must stay
        // at index 2 for highlightLastEntry.
        val lineData = LineData().apply {
            addDataSet(averageDataSet)
            addDataSet(excellentDataSet)
            addDataSet(selfDataSet)
        }

        lineChart.setData(lineData)
        lineChart.invalidate()
    }

    /**
     * TYPE_ALL and any unknown value count 7 days.
     */
    fun getDayCount(): Int {
        return when (rangeType) {
            TYPE_MONTH -> 30
            TYPE_YEAR -> 90
            else -> 7
        }
    }


    /**
     * Returns the weight at the map's last key and, when there are at least two entries, the
     * weight at the first key; an empty or null map gives null.
     */
    fun getWeightRange(): Pair<Float, Float?>? {
        if (weightMap.isNullOrEmpty()) return null
        var min = weightMap!![weightMap!!.keys.last()]!!.weight
        val max = if (weightMap!!.size > 1) weightMap!![weightMap!!.keys.first()]!!.weight else null
        return Pair(min, max)
    }

    /**
     * First-key weight minus last-key weight, for example 58 − 60 = −2; it is null unless the map
     * has at least two entries.
     */
    fun getWeightChange(): Float? {
        if (weightMap.isNullOrEmpty()) return null
        val min = weightMap!![weightMap!!.keys.last()]!!.weight
        val max = if (weightMap!!.size > 1) weightMap!![weightMap!!.keys.first()]!!.weight else null
        return if (max == null) null else max - min
    }

    /**
     * Only the data sets are rebuilt; axes and labels keep their current settings.
     */
    fun refreshTheme() {
        themeColor = SkinThemeManager.getInstance().getCurrentThemeColor("BASIC_THEME_COLOR_THIRD_TAB")
        updateChartData()
    }

    fun updateTrend(data: TrendBean) {
        // With no weights, beanList and the chart keep their previous contents.
        if (weightMap.isNullOrEmpty()) return
        beanList.clear()
        minWeight = 1000f
        maxWeight = 0f
        weightMap?.keys?.forEach {
            weightMap!![it]?.let { weightData ->

                if (maxWeight < weightData.weight) {
                    maxWeight = weightData.weight
                }

                if (minWeight > weightData.weight) {
                    minWeight = weightData.weight
                }
            }
        }

        // This local shadows the field: it is the baseline weight at the map's last key, while
        // this.minWeight is the lowest recorded weight.
        val minWeight = weightMap!![weightMap!!.keys.last()]!!.weight

        // The reference curves are only filled when both change fractions exist; otherwise their
        // data sets stay empty.
        val isRange = data.avgWeightChange != null && data.topWeightChange != null
        val averageChange =
            ViewUtil.roundWeight(minWeight * (1 + (data.avgWeightChange ?: 0f)), 2)
        val excellentChange =
            ViewUtil.roundWeight(minWeight * (1 + (data.topWeightChange ?: 0f)), 2)
        // Widens the bounds so the target weights stay on the axis; with a baseline of 60 and an
        // average change of −0.05, roundWeight is passed 57.
        maxWeight = maxOf(maxWeight, this.minWeight, averageChange, excellentChange)
        this.minWeight = minOf(maxWeight, this.minWeight, averageChange, excellentChange)

        // The signed amount each curve moves by: for a baseline of 60 and −0.05, this is −3,
        // giving curve values from 0 up to about 2.9, so the line falls from 60 toward 57.
        val averageValue = (data.avgWeightChange ?: 0f) * minWeight
        val excellentValue = (data.topWeightChange ?: 0f) * minWeight


        // The amplitude is the negated signed change and is later subtracted from the baseline, so
        // these lines move from the baseline toward the target by up to about base times the change.
        val averageCurveValues: List<Float> =
            buildCurveValues(
                amplitude = -averageValue
            )

        val excellentCurveValues: List<Float> =
            buildCurveValues(
                amplitude = -excellentValue
            )
        val cycleCount = getDayCount()
        // Starts dayCount − 1 days ago, so the last index is today.
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -cycleCount + 1)
        }
        for (index in 0 until cycleCount) {
            val dateStr = DateUtils.getDateInt(calendar.time)
            val mapData = TrendWeightLineBean().apply {
                this.date = calendar.time
                this.x = index.toFloat()
            }
            // Day 0 is pinned to the baseline on all three lines, whether or not a record exists
            // for that date.
            if (index == 0) {
                mapData.value = minWeight
                if (isRange) {
                    mapData.averageValue = minWeight
                    mapData.excellentValue = minWeight
                }
            } else {
                // Days without a record leave value null, and createDataSet skips them.
                weightMap!![dateStr]?.let { weightData ->
                    mapData.value = weightData.weight
                }
                if (isRange) {
                    mapData.averageValue = minWeight - averageCurveValues[index]
                    mapData.excellentValue = minWeight - excellentCurveValues[index]
                }
            }
            beanList.add(mapData)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // Rebuilds the axes with the new bounds and the data sets from the new beanList.
        setupChart()
    }

    /**
     * Inner class, so it reads themeColor and beanList from the holder.
     */
    private inner class MyMarkerView(context: Context, layoutResource: Int) :
        MarkerView(context, layoutResource) {
        private var offsetY: Float = 0f
        private var offsetX: Float = 0f


        @SuppressLint("SetTextI18n")
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // 设置标记点颜色
            val rllDot = findViewById<RoundLinearLayout>(R.id.rll_dot)
            rllDot.setSolidColor(themeColor)

            val tvTipsName = findViewById<TextView>(R.id.tv_tips_name)
            val tvMe = findViewById<TextView>(R.id.tv_me)
            val tvAverage = findViewById<TextView>(R.id.tv_average)
            val tvExcellent = findViewById<TextView>(R.id.tv_excellent)


            // Bean x values are whole-number indices copied into the entries, so exact float
            // equality finds the row.
            val trendWeightLineBean = beanList.firstOrNull {
                it.x == e?.x
            }


            trendWeightLineBean?.let {

                tvTipsName.text = it.date?.let { it1 -> DateUtils.formatTipsDate(it1) } ?: ""

                // Missing values are shown as formatWeight(0f) instead of being hidden.
                tvMe.text =
                    Html.fromHtml("我的  <font color='#333333'>${ViewUtil.formatWeight(it.value ?: 0f)}</font>")

                tvAverage.text =
                    Html.fromHtml("平均  <font color='#333333'>${ViewUtil.formatWeight(it.averageValue ?: 0f)}</font>")
                tvExcellent.text =
                    Html.fromHtml("优秀  <font color='#333333'>${ViewUtil.formatWeight(it.excellentValue ?: 0f)}</font>")
            }
            // Saves the point's vertical pixel so getOffset can move the marker up by that amount.
            offsetY = highlight?.yPx ?: 0f
            "refreshContent: ${highlight?.yPx}"
            "refreshContent: ${ViewUtil.pxToDp(context, offsetY)}"
            super.refreshContent(e, highlight)
        }

        override fun getOffset(): MPPointF {
            // 根据标记视图和点的位置调整偏移
            val xPos = -width / 2f
            // Adding −offsetY cancels the point's y, so the marker is drawn about 1 dp below the
            // chart's top, centered horizontally on the point.
            val yPos =
                -offsetY + ViewUtil.dpToPx(1f)
            return MPPointF(xPos, yPos)
        }
    }

    private class ChartSelectionListener : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            // 选中监听
            "onValueSelected: ${e?.data}"
        }

        override fun onNothingSelected() {
            // 取消选择
        }
    }


    private class WeightLabelFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return ViewUtil.formatWeight(value)
        }
    }

    /**
     * Rounds the axis value to the nearest label index; any index outside the list shows an empty
     * label.
     */
    private class DateLabelFormatter(private val dateLabels: List<String>) : IndexAxisValueFormatter(dateLabels) {
        override fun getFormattedValue(value: Float): String {
            return dateLabels.getOrElse(value.roundToInt()) { "" }
        }
    }
}
