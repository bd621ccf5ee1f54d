/*
 * Binds the five summary row types of a RecyclerView list, each with its own layout except the two
 * BMI types, which share one. A score row adds five part scores plus 10, caps the total at 99.8,
 * and passes the scaled parts to a radar view. Plan rows turn the start weight, target weight and
 * an adjusted day count into highlighted text and a chart of two weighted points joined by empty
 * daily entries. BMI rows compute a BMI, rank it against per-height quantiles parsed from JSON
 * text, and pass a sorted distribution to a vertical chart. Nullable item fields are read with !!,
 * so each row type needs the fields its branch uses.
 */
package com.calmedor.weightrecord.ui.adapter

import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil as ScreenUtil
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.chart.GuideChartView
import com.calmedor.weightrecord.ui.view.chart.SpiderView
import com.calmedor.weightrecord.ui.view.chart.VerticalChartView
import com.calmedor.weightrecord.ui.view.chart.datasets.ChartData as ChartConfig
import com.calmedor.weightrecord.ui.view.chart.datasets.ChartData
import com.calmedor.weightrecord.ui.view.chart.datasets.Entry
import com.calmedor.weightrecord.ui.view.chart.datasets.SourceEntry
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.NumberFormatter as ListUtil
import com.calmedor.weightrecord.util.ResourceUtils as ResourceUtils2
import com.calmedor.weightrecord.util.ColorUtils as SpanUtils
import com.calmedor.weightrecord.util.TextLoader
import com.fenvatia.library.util.DataUtil
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.roundToInt

class QuestionSummaryAdapter(data: List<QuestionSummaryItem>) :
    BaseMultiItemQuickAdapter<QuestionSummaryItem, BaseViewHolder>(data) {
    /**
     * Maps each itemType value to a layout. convert branches on the same values, so a new type
     * needs an entry here and a branch there.
     */
    init {
        addItemType(TYPE_PLAN_SUMMARY, R.layout.item_user_plan_summary)
        addItemType(TYPE_PLAN_SUMMARY2, R.layout.item_user_plan_summary2)
        addItemType(TYPE_ETMI_SUMMARY, R.layout.item_user_etmi_summary)
        addItemType(TYPE_BMI_SUMMARY, R.layout.item_user_bmi_summary)
        addItemType(TYPE_BMI_SUMMARY2, R.layout.item_user_bmi_summary)
    }

    /**
     * Runs for every bound row. An item whose type matches no branch gets no text set, so its
     * recycled view keeps its old content.
     */
    override fun convert(helper: BaseViewHolder, item: QuestionSummaryItem) {
        when (item.itemType) {
            TYPE_ETMI_SUMMARY -> {
                // The raw total can pass 100: parts adding up to 95 give 105, which is shown as
                // 99.8. The body type truncates the capped value to Int, so 99.8 becomes 99.
                val cores: Float = item.weightCore!! + item.aimCore!! +
                        item.metabolizeCore!! + item.nutritionCore!! + item.lifeCore!! + 10
                helper.setText(
                    R.id.tv_etmi,
                    ListUtil.format(java.lang.Float.toString(Math.min(cores, 99.8f))).toString()
                ).setText(
                    R.id.tv_body_type,
                    getBodyTypeName(Math.min(cores, 99.8f).toInt())
                )

                val spiderView: SpiderView = helper.getView(R.id.spider)
                // Each part is divided by its own divisor (30, 10, 20, 20, 20), so a part equal to
                // its divisor maps to 1. The radar order starts with aim, which is not the order
                // of the sum above. A negative nutrition part is sent as 0.
                spiderView.setValues(
                    arrayListOf(
                        item.aimCore!! / 30,
                        item.weightCore!! / 10,
                        item.metabolizeCore!! / 20,
                        item.lifeCore!! / 20,
                        if (item.nutritionCore!! < 0f) 0f else item.nutritionCore!! / 20
                    )
                )
            }
            TYPE_PLAN_SUMMARY, TYPE_PLAN_SUMMARY2 -> {
                    // Positive when the target is below the start weight. Its sign picks the
                    // description strings, and its absolute value is the planned change.
                    val differWeight = item.initialWeight!! - item.targetWeight!!
                    val unitName = EnumWeightUnit.get(item.weightUnit!!).getName()
                    val weekPeriod = 7
                    val aimDesc: String = if (differWeight > 0) "" else ""
                    val planDesc: String = if (differWeight > 0) "" else ""
                    // The duration text, the weekly rate and the chart's end date all use this
                    // adjusted day count, not durationDay.
                    val durationDayForCalculator =
                        adjustDuration(item.weekPlanType!!, item.durationDay!!)
                    var week = durationDayForCalculator / weekPeriod.toFloat()
                    // Integer division. A duration under 7 days, such as 5, gives 5/7 == 0, so
                    // week becomes 1 and the weekly rate equals the whole change. From 7 days on,
                    // the fractional week is kept, so 10 days gives about 1.43.
                    if (durationDayForCalculator / weekPeriod == 0) {
                        week = 1f
                    }
                    val target: String = DateUtil.getDurationText(durationDayForCalculator) + "(" + getPlanTypeName(item.weekPlanType!!) + ")"
                    // Highlights the duration text only, from index 0 up to the parenthesis that
                    // opens the plan type name.
                    val targetSpan = SpanUtils.highlightText(
                        target,
                        0,
                        target.indexOf("("),
                        ContextCompat.getColor(MainApplication.mContext, R.color.color_ff7497FF)
                    )

                    // The change is converted to the display unit once for the total and again for
                    // the rate. The rate is the converted change divided by week and passed
                    // through formatValue, so rates under 0.1 show as <0.1.
                    val planChange: String = ScreenUtil.convertWeight(item.weightUnit!!, Math.abs(differWeight), item.decimalLength).toString() + unitName + "(" + formatValue(
                        (Math.abs(ScreenUtil.convertWeight(item.weightUnit!!, Math.abs(differWeight), item.decimalLength))) / week
                    ) + unitName + ""

                    val planChangeSpan = SpanUtils.highlightText(
                        planChange,
                        0,
                        planChange.indexOf("("),
                        ContextCompat.getColor(MainApplication.mContext, R.color.color_ff7497FF)
                    )

                    helper.setText(R.id.tv_aim_content, item.aimContent)
                        .setText(
                            R.id.tv_weight_range,
                            ScreenUtil.convertWeight(item.weightUnit!!, item.initialWeight!!, item.decimalLength).toString() + unitName + "" + ScreenUtil.convertWeight(item.weightUnit!!, item.targetWeight!!, item.decimalLength) + unitName
                        )
                        .setText(R.id.tv_aim_des, aimDesc)
                        .setText(
                            R.id.tv_plan_des,
                            planDesc
                        )
                        .setText(R.id.tv_duration_des, targetSpan)
                        .setText(R.id.tv_plan_content, planChangeSpan)

                    val chartView: GuideChartView = helper.getView(R.id.chart_view)
                    chartView.setWeightUnit(item.weightUnit!!, unitName)
                    // Chart geometry in pixels, derived from dp values. The config carries layout
                    // settings, and the ChartData built below carries the entries and the value
                    // range.
                    val initIntervalWidth = ScreenUtil.dpToPx(270f)
                    val chartInterval = ScreenUtil.dpToPx(30f)
                    val chartConfig = ChartConfig<ChartData<Entry>>()
                    chartConfig.setOffsetTop(0f)
                    chartConfig.setIntervalWidth(initIntervalWidth)
                    chartConfig.setChartInterval(chartInterval)

                    // Two points: today with the initial weight, the plan's end day with the target weight
                    val dataList: MutableList<SourceEntry> = ArrayList<SourceEntry>()
                    for (i in 0..1) {
                        val entry = SourceEntry()
                        entry.bodyType = item.weightUnit!!
                        entry.tagName = unitName
                        if (i == 0) {
                            entry.time = Date()
                            entry.weight = item.initialWeight!!
                        }else{
                            // The end point is now plus the adjusted days, worked out in Unix
                            // seconds and multiplied back to milliseconds for Date.
                            val nowTime = Date().time/1000
                            val endTime = DateUtil.addDaysToUnix(nowTime, durationDayForCalculator)
                            entry.time = Date(endTime*1000)
                            entry.weight = item.targetWeight!!
                        }
                        dataList.add(entry)
                    }
                    val chartData = ChartData<Entry>()
                    // Leaves one sixth of the chart height free at top and bottom. A 600 px chart
                    // maps weights into 100..500.
                    val viewCenter = chartConfig.getChartHeight() / 6f
                    chartData.setValueRange(viewCenter, chartConfig.getChartHeight() - viewCenter)
                    chartConfig.setChartType(1005)
                    chartConfig.setViewType(2001)


                    val endTime = dataList[1].time!!
                    val nowTime = dataList[0].time!!
                    val entryList: ArrayList<Entry> = java.util.ArrayList()
                        // Entries are built only when start and end fall on different days, so a
                        // same-day plan leaves entryList empty. The start entry gets position 0,
                        // the fillers get 1..n, and the end entry gets the list size before it is
                        // added. Positions therefore equal list indexes: a 3-day plan gives start
                        // 0, fillers 1 and 2, end 3.
                        if (!DateUtil.isSameDay(endTime, nowTime)) {
                            val entry0: SourceEntry = dataList[0]
                            entryList.add(createEntry(0, entry0))
                            fillMissingDates(entryList, nowTime,endTime)
                            val entry1: SourceEntry = dataList[1]
                            entryList.add(createEntry(entryList.size, entry1))
                        }
                    // Limited both by the inclusive day span and by the entries actually built,
                    // since fillMissingDates stops after 30000 fillers.
                    val dataSize = Math.min(
                        (DateUtil.daysBetween(nowTime, endTime) + 1),
                        entryList.size
                    )
                    val totalWidth: Float = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(50f)
                    chartData.setPadding(totalWidth / 14f)
                    // Spreads the visible points across the screen width minus 50 dp, after a
                    // padding of one fourteenth on each side. dataSize points leave dataSize - 1
                    // gaps, so 4 points over 300 px of usable width give 100 px per item.
                    chartData.setItemWidth((totalWidth - chartData.getPadding() * 2) / (dataSize - 1.toFloat()))
                    chartConfig.setShowDataSize(dataSize)

                    chartData.setEntries(entryList)
                    // Looks up the end day. With dataSize equal to the entry count, this gives
                    // position - dataSize + 1, which is 0 for the last of 4 entries. The check
                    // below then keeps the start index at or before entryCount - dataSize.
                    val setCurrentPosition = findCurrentPosition(
                        chartData,
                        endTime,
                        chartConfig
                    )

                    var currentPosition = setCurrentPosition

                    if (currentPosition > chartData.getEntryCount() - dataSize) {
                        currentPosition = chartData.getEntryCount() - dataSize
                    }
                    chartData.setOffsetX(0f)
                    // Clearing first makes the chart hold exactly this one data set.
                    chartConfig.getDataSets().clear()
                    chartConfig.addDataSet(chartData)
                    chartView.setChartData(chartConfig)
                    chartView.scrollToPosition(
                        currentPosition,
                        chartData
                    )
                    chartView.postInvalidate()

            }
            TYPE_BMI_SUMMARY -> {
                // Reads the per-height table as JSON text and parses it into a map keyed by height
                // strings. The text is read and parsed again on every bind.
                val bmiJson = TextLoader.readText("")
                val hashMap = JSON.parseObject(
                    bmiJson,
                    HashMap::class.java
                ) as HashMap<String, JSONObject>
                var height = item.height!!
                // The clamp to 149..181 applies only to table lookups. The BMI and the label still
                // use the unclamped height, so 190 cm reads row 181 but computes BMI with 190.
                if (height < 149) {
                    height = 149
                } else if (height > 181) {
                    height = 181
                }

                val bmi = HealthCalculator.calcBmi(item.initialWeight!!, item.height!!.toFloat())
                val percent =
                    getQuantileRank(
                        hashMap,
                        height,
                        bmi
                    )
                val typePercent = "$percent%相同身高用户"
                val spanTypePercent: SpannableString = SpanUtils.highlightText(
                    typePercent,
                    2,
                    typePercent.indexOf(""),
                    ContextCompat.getColor(MainApplication.mContext, R.color.color_ff7497FF)
                )

                // Rounds to one decimal, then to the nearest half, for the chart marker: 22.26 ->
                // 22.3 -> 44.6 -> 45 -> 22.5. The score text shows the one-decimal BMI.
                val showBMI = (com.fenvatia.library.util.NumberUtils.roundFloat(bmi, 1) * 2).roundToInt() / 2f
                val chartView = helper.getView<VerticalChartView>(R.id.v_chart_view)
                setupChartData(chartView, hashMap, height, showBMI)
                helper.setText(
                    R.id.v_score,
                    ListUtil.format(DataUtil.floatToString(bmi, 1)).toString()
                )
                    .setText(
                        R.id.tv_body_type,
                        getBmiLabel(item.initialWeight!!, item.height!!)
                    )
                    .setText(R.id.tv_compare_des, spanTypePercent)
            }
            // Same as the BMI row above, except the weight comes from the latest stored record
            // when there is one.
            TYPE_BMI_SUMMARY2 -> {
                val bmiJson = TextLoader.readText("")
                val hashMap = JSON.parseObject(
                    bmiJson,
                    HashMap::class.java
                ) as HashMap<String, JSONObject>
                var height = item.height!!
                if (height < 149) {
                    height = 149
                } else if (height > 181) {
                    height = 181
                }
                // A missing record, or a stored weight of 0, falls back to the item's initial
                // weight.
                val baseWeight = WeightDb.getInstance(MainApplication.mContext).latestChart

                var finalWeight = if (baseWeight != null)  baseWeight!!.weight else 0f
                if (finalWeight == 0f){
                    finalWeight = item.initialWeight!!
                }

                val bmi = HealthCalculator.calcBmi(finalWeight, item.height!!.toFloat())
                val percent =
                    getQuantileRank(
                        hashMap,
                        height,
                        bmi
                    )
                val typePercent = "$percent%相同身高用户"
                val spanTypePercent: SpannableString = SpanUtils.highlightText(
                    typePercent,
                    2,
                    typePercent.indexOf(""),
                    ContextCompat.getColor(MainApplication.mContext, R.color.color_ff7497FF)
                )

                val showBMI = (com.fenvatia.library.util.NumberUtils.roundFloat(bmi, 1) * 2).roundToInt() / 2f
                val chartView = helper.getView<VerticalChartView>(R.id.v_chart_view)
                setupChartData(chartView, hashMap, height, showBMI)
                helper.setText(
                    R.id.v_score,
                    ListUtil.format(DataUtil.floatToString(bmi, 1)).toString()
                )
                    .setText(
                        R.id.tv_body_type,
                        getBmiLabel(finalWeight, item.height!!)
                    )
                    .setText(R.id.tv_compare_des, spanTypePercent)
            }
        }
    }

    private fun formatValue(value: Float): String {
        // Values under 0.1, negatives included, read as <0.1. Other values are formatted to one
        // decimal.
        return if (value < 0.1f) "<0.1" else ListUtil.format(DataUtil.floatToString(value, 1))
    }

    /**
     * Returns the start index of a window of getShowDataSize entries that ends on the entry dated
     * midDate. When no entry shares that day, it returns entryCount - 7.
     */
    private fun findCurrentPosition(
        weightData: ChartData<Entry>,
        midDate: Date,
        chartConfig: ChartConfig<ChartData<Entry>>
    ): Int {
        for (i in 0 until weightData.getEntryCount()) {
            if (DateUtil.isSameDay(
                    weightData.getEntries()[i].firstDate,
                    midDate
                )
            ) {
                return weightData.getEntries()[i].position - chartConfig.getShowDataSize() + 1
            }
        }
        return weightData.getEntryCount() - 7
    }

    // Type 1 lengthens the duration by 30%, type 2 keeps it, any other type shortens it by 30%
    private fun adjustDuration(weekPlanType: Int, durationDay: Int): Int {
        // The 30% is rounded up before it is added or subtracted. 10 days give 13 for type 1 and 7
        // for the other types, and 1 day gives 2 or 0.
        val result = when (weekPlanType) {
            2 -> durationDay
            1 -> (durationDay + Math.ceil((0.3f * durationDay).toDouble()).toFloat()).roundToInt()
            else -> (durationDay - Math.ceil((0.3f * durationDay).toDouble()).toFloat()).roundToInt()
        }
        return result
    }

    /**
     * Marks the entry as holding data, with first and last date both set to the source time.
     * Filler entries from fillMissingDates never set isHasData.
     */
    private fun createEntry(position: Int, sourceEntry: SourceEntry): Entry {
        val tmpEntry2 = Entry()
        tmpEntry2.position = position
        tmpEntry2.weight = sourceEntry.weight
        tmpEntry2.firstDate = sourceEntry.time
        tmpEntry2.lastDate = sourceEntry.time
        tmpEntry2.isHasData = true
        return tmpEntry2
    }

    // Adds an entry without data for every day after startTime up to the day before endTime
    private fun fillMissingDates(
        entryList: ArrayList<Entry>,
        startTime: Date,
        endTime: Date
    ) {
        // Starts one day after startTime, keeping its time of day. The isSameDay check ends the
        // loop on the end date even when endTime is later that day. Filler positions run 1, 2, ...
        // so they follow the start entry at 0.
        val calendar = Calendar.getInstance()
        calendar.time = startTime
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        var index = 0
        val maxIterations = 30000  // 限定最大循环次数

        while (endTime.time > calendar.timeInMillis ) {
            if (DateUtil.isSameDay(calendar.time, endTime))
                break
            if (index >= maxIterations) {
                break
            }
            val tmpEntry1 = Entry()
            tmpEntry1.position = ++index
            tmpEntry1.lastDate = calendar.time
            tmpEntry1.firstDate = calendar.time
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            entryList.add(tmpEntry1)
        }
    }

    // Percentage of quantiles below the given BMI; 100 when the BMI is above all of them
    private fun getQuantileRank(
        jsonObject: HashMap<String, JSONObject>,
        height: Int,
        bmi: Float
    ): Int {
        // Reads the quantile list stored under the height key. A key missing from the map throws
        // at the !!.
        val quantile: MutableList<Float>? = JSON.parseArray(
            jsonObject[height.toString()]!!.getString("quantile"),
            Float::class.java
        )
        var idx = 0
        if (quantile != null) {
            // indexOfFirst gives the count of leading quantiles below bmi. If bmi is first not
            // above the 5th of 20 quantiles (index 4), the rank is 4/20 = 20%.
            idx = quantile.indexOfFirst { bmi <= it }
        }
        if (idx == -1) {
            return 100
        }
        // Math.rint rounds halves to even, so 12.5 becomes 12.
        return Math.rint(
            idx.toDouble() / quantile!!.size.toDouble() * 100
        ).toInt()
    }

    private fun setupChartData(
        spiderView: VerticalChartView,
        jsonObject: HashMap<String, JSONObject>,
        height: Int,
        bmi: Float
    ) {
        // Parses the height's distribution into a map and sorts its keys as strings, so the order
        // is lexicographic. Counts and labels are passed to the chart in the same order, along
        // with the marker BMI. Each value must be an Int, or the cast throws.
        val quantile = JSON.parseObject(
            jsonObject[height.toString()]!!.getString(""),
            HashMap::class.java
        )
        val array: Array<Any?> = quantile.keys.toTypedArray()
        Arrays.sort(array)
        val voltageData: ArrayList<String> = java.util.ArrayList()
        val levelItems: ArrayList<Int> = java.util.ArrayList()

        for (key in array) {
            voltageData.add(key.toString())
            levelItems.add(quantile[key] as Int)
        }
        spiderView.setData(levelItems, voltageData, bmi)

    }

    /**
     * Bands the capped score at 60, 75 and 90. The capped maximum of 99 falls in the top band.
     */
    private fun getBodyTypeName(type: Int): String {
        return when {
            type < 60 -> ""
            type < 75 -> ""
            type < 90 -> ""
            else -> ""
        }
    }

    /**
     * Keys on plan types 1 and 2, the same values adjustDuration uses; every other value takes the
     * default label.
     */
    private fun getPlanTypeName(type: Int): String {
        return when (type) {
            1 -> ""
            2 -> ""
            else -> ""
        }
    }

    /**
     * Finds the band whose lower bound is at most the BMI and whose upper bound is above it. The
     * bounds are 0, 18.5, 24 and 28, plus a top bound from calcBmi(451f, height). The band's index
     * picks one of the four labels, so a BMI of 25 lies in [24, 28) and gives index 2. The local
     * named bmi holds the height, and no match leaves position at 0.
     */
    private fun getBmiLabel(weight: Float, height: Int): String {
        val result: Array<String> = arrayOf(
            ResourceUtils2.getString(R.string.bmi_thinnist),
            ResourceUtils2.getString(R.string.bmi_best),
            ResourceUtils2.getString(R.string.bmi_chubby),
            ResourceUtils2.getString(R.string.bmi_fat)
        )
        var position = 0
        val bmi = height.toFloat()
        val scaleArray: MutableList<Float> = java.util.ArrayList()
        scaleArray.add(0f)
        scaleArray.add(18.5f)
        scaleArray.add(24.0f)
        scaleArray.add(28f)
        val maxBMI = HealthCalculator.calcBmi(451f, bmi)
        scaleArray.add(maxBMI)
        val dataBmi = HealthCalculator.calcBmi(weight, bmi)
        for (i in 0 until scaleArray.size - 1) {
            if (dataBmi >= scaleArray[i] && dataBmi < scaleArray[i + 1] || i == scaleArray.size - 1 && dataBmi > scaleArray[i]) {
                position = i
                break
            }
        }
        return result[position]
    }

    /**
     * Item type values shared by init, convert and the items themselves; all three must use the
     * same numbers.
     */
    companion object {
        const val TYPE_PLAN_SUMMARY = 1000
        const val TYPE_ETMI_SUMMARY = 1001
        const val TYPE_BMI_SUMMARY = 1002
        const val TYPE_PLAN_SUMMARY2 = 1003
        const val TYPE_BMI_SUMMARY2 = 1004
    }
}
