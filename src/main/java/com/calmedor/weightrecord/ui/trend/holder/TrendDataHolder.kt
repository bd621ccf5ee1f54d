/*
 * Fills a four-column grid RecyclerView with comparison rows, each setting the user's figure
 * beside an "average" and an "excellent" figure, and each figure has a bar whose visible width is
 * set by right padding. The constructor builds the adapter once. After that, one of the three bind
 * methods builds a fresh list of TrendContrastBean rows and replaces the adapter data.
 * refreshTheme re-reads the theme color and redraws. Most scales are a percentage of the largest
 * of the row's three figures, so the largest bar fills the full width.
 */
package com.calmedor.weightrecord.ui.trend.holder

import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.TrendBean
import com.calmedor.weightrecord.common.bean.TrendContrastBean
import com.calmedor.weightrecord.common.bean.TrendUserHealthStat
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.GridItemDecoration
import com.calmedor.weightrecord.util.NumberFormatter
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Init sets rvView's layout manager, item decoration and adapter. Because addItemDecoration
 * appends, building a second holder on the same RecyclerView stacks another decoration.
 */
class TrendDataHolder(val rvView: RecyclerView) {

    private var adapter: BaseQuickAdapter<TrendContrastBean, BaseViewHolder>? = null
    /**
     * Read here and again in refreshTheme. convert reads the current field on every bind, so a
     * redraw picks up a new color.
     */
    private var themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")

    init {
        setupAdapter()
    }

    /**
     * Reads the unit setting on every call and converts with 2 decimals. The bar adapter instead
     * captured the unit once at setup. The daily-change row uses this and is marked isWeight
     * false, so convert shows the string as given.
     */
    private fun formatWeight(value: Float): String {
        val unitName = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        return NumberFormatter.format(ViewUtil.convertWeight(SettingDao.getWeightUnit(), value, 2).toString()) + unitName
    }
    
    private fun setupAdapter() {
        // Captured by convert below. Weight rows are converted with this unit for the whole life
        // of the holder.
        val weightUnit = SettingDao.getWeightUnit()
        val unitName = EnumWeightUnit.get(weightUnit).getName()

        adapter = object : BaseQuickAdapter<TrendContrastBean, BaseViewHolder>(R.layout.item_trend_data) {
            override fun convert(helper: BaseViewHolder, item: TrendContrastBean) {
                helper.getView<RoundLinearLayout>(R.id.rll_value).setSolidColor(themeColor)
                // For weight rows, "--" passes through unchanged and a null value becomes 0F
                // before conversion. Any other non-numeric string makes toFloat throw. Non-weight
                // rows are shown exactly as the bind methods formatted them.
                val value = if (item.isWeight) {
                    if(item.value == "--") item.value else (NumberFormatter.format(ViewUtil.convertWeight(weightUnit, item.value?.toFloat() ?: 0F, 1).toString()) + unitName) } else item.value
                val averageValue = if (item.isWeight) {
                    if (item.averageValue == "--") item.averageValue else NumberFormatter.format(ViewUtil.convertWeight(weightUnit, item.averageValue?.toFloat() ?: 0F, 1).toString()) + unitName
                } else item.averageValue
                val excellentValue = if (item.isWeight) {
                    if (item.excellentValue == "--") item.excellentValue else NumberFormatter.format(ViewUtil.convertWeight(weightUnit, item.excellentValue?.toFloat() ?: 0F, 1).toString()) + unitName
                } else item.excellentValue

                helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_value, value)
                    .setText(R.id.tv_value_average, averageValue)
                    .setText(R.id.tv_value_excellent, excellentValue)

                // A null scale leaves that bar's FrameLayout padding as it already was.
                item.scale?.toFloat()?.let {
                    applyBarScale(helper.getView(R.id.fl_value), it)
                }
                item.averageScale?.toFloat()?.let {
                    applyBarScale(helper.getView(R.id.fl_value_average), it)
                }
                item.excellentScale?.toFloat()?.let {
                    applyBarScale(helper.getView(R.id.fl_value_excellent), it)
                }
            }
        }
        // 设置GridLayoutManager 每行4个
        rvView.layoutManager = GridLayoutManager(rvView.context, 4)
        // 设置item间的间距
        val widthSize: Int = ViewUtil.getScreenWidth() - ViewUtil.dpToPx(40f+24f) * 4 - ViewUtil.dpToPx(16f)*4
        // The gap is the screen width minus four 64dp cells and four 16dp margins, split into
        // three gaps. Example: 1080px at 3x density gives 1080 - 768 - 192 = 120, so each gap is
        // 40px.
        rvView.addItemDecoration(GridItemDecoration(widthSize / 3, 4))
        rvView.adapter = adapter
    }

    /**
     * Shrinks the bar by padding its right side. Example at 3x density: maxWidth = 192 - 6 = 186,
     * so scale 50 gives padding 93. Scale 0 uses the full 192 as padding, which leaves no visible
     * bar.
     */
    private fun applyBarScale(flayout: FrameLayout, scale: Float) {
        // 进度条最大宽度 64dp，有值时预留 2dp
        val maxWidth = ViewUtil.dpToPx(40f + 24f) - if (scale <= 0f) 0 else ViewUtil.dpToPx(2f)
        val maxPadding: Int = ((1 - scale / 100f) * maxWidth).toInt()
        val message = "setScale: $scale，maxWidth = $maxWidth，  $maxPadding"
        flayout.setPadding(0, 0, maxPadding, 0)
    }

    /**
     * Call this after a skin change. The rows are not rebuilt; only the colors are redrawn.
     */
    fun refreshTheme() {
        themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
        adapter?.notifyDataSetChanged()
    }
    
    /**
     * 绑定运动数据（运动对比tab）
     */
    fun bindExerciseStats(userStat: TrendUserHealthStat, industryStat: TrendUserHealthStat?, fitStat: TrendUserHealthStat?) {
        // Builds four rows: daily calories, daily minutes, total minutes and exercise days.
        // Industry and fit stats may be null and then count as zero.
        val rows = mutableListOf<TrendContrastBean>()
        val userExerDays = userStat.exerDays ?: 0f
        val userDailyCal = userStat.outCalories ?: 0
        val industryDailyCal = industryStat?.outCalories ?: 0
        val fitDailyCal = fitStat?.outCalories ?: 0
        // Flooring the max to 1 keeps the division defined when all three are zero. Every scale is
        // then 0.
        val maxCal = maxOf(userDailyCal, industryDailyCal, fitDailyCal).let { if (it == 0) 1 else it }

        val calRow = TrendContrastBean()
        calRow.title = "日均消耗"
        // Text shows "--" when there are no exercise days. The bar is still drawn from the
        // calories figure.
        calRow.value = if (userExerDays > 0f) "${userDailyCal}千卡" else "--千卡"
        calRow.scale = userDailyCal * 100f / maxCal
        calRow.averageValue = if ((industryStat?.exerDays ?: 0f) > 0f) "${industryDailyCal}千卡" else "--千卡"
        calRow.averageScale = industryDailyCal * 100f / maxCal
        calRow.excellentValue = if ((fitStat?.exerDays ?: 0f) > 0f) "${fitDailyCal}千卡" else "--千卡"
        calRow.excellentScale = fitDailyCal * 100f / maxCal
        rows.add(calRow)

        // Only the user's daily minutes are derived, as total over days. Example: 300 min over 4.0
        // days gives 75. Industry and fit exerMins are taken as daily values directly.
        val userDailyMins = if (userExerDays > 0f) ((userStat.exerMins ?: 0) / userExerDays).roundToInt() else 0
        val industryDailyMins = industryStat?.exerMins ?: 0
        val fitDailyMins = fitStat?.exerMins ?: 0
        val maxDaily = maxOf(userDailyMins, industryDailyMins, fitDailyMins).let { if (it == 0) 1 else it }

        val userTotalMins = userStat.exerMins ?: 0
        // Totals for industry and fit are rebuilt as days times daily minutes. Example: 3.5 days ×
        // 40 gives 140.
        val industryTotalMins = ((industryStat?.exerDays ?: 0f) * industryDailyMins).roundToInt()
        val fitTotalMins = ((fitStat?.exerDays ?: 0f) * fitDailyMins).roundToInt()
        val maxTotal = maxOf(userTotalMins, industryTotalMins, fitTotalMins).let { if (it == 0) 1 else it }

        val durationRow = TrendContrastBean()
        durationRow.title = "日均时长"
        durationRow.value = if (userDailyMins > 0) "${userDailyMins}分钟" else "--分钟"
        durationRow.scale = userDailyMins * 100f / maxDaily
        durationRow.averageValue = if (industryDailyMins > 0) "${industryDailyMins}分钟" else "--分钟"
        durationRow.averageScale = industryDailyMins * 100f / maxDaily
        durationRow.excellentValue = if (fitDailyMins > 0) "${fitDailyMins}分钟" else "--分钟"
        durationRow.excellentScale = fitDailyMins * 100f / maxDaily
        rows.add(durationRow)

        val totalDurationRow = TrendContrastBean()
        totalDurationRow.title = "总时长"
        totalDurationRow.value = if (userTotalMins > 0) "${userTotalMins}分钟" else "--分钟"
        totalDurationRow.scale = userTotalMins * 100f / maxTotal
        totalDurationRow.averageValue = if (industryTotalMins > 0) "${industryTotalMins}分钟" else "--分钟"
        totalDurationRow.averageScale = industryTotalMins * 100f / maxTotal
        totalDurationRow.excellentValue = if (fitTotalMins > 0) "${fitTotalMins}分钟" else "--分钟"
        totalDurationRow.excellentScale = fitTotalMins * 100f / maxTotal
        rows.add(totalDurationRow)

        // Days are rounded to one decimal before both display and scaling, so text and bar agree.
        val exerDaysUser = ViewUtil.roundWeight(userStat.exerDays ?: 0f, 1)
        val exerDaysIndustry = ViewUtil.roundWeight(industryStat?.exerDays ?: 0f, 1)
        val exerDaysFit = ViewUtil.roundWeight(fitStat?.exerDays ?: 0f, 1)
        val maxExerDays = maxOf(exerDaysUser, exerDaysIndustry, exerDaysFit).let { if (it == 0f) 1f else it }

        val exerDaysRow = TrendContrastBean()
        exerDaysRow.title = "运动天数"
        exerDaysRow.value = if (exerDaysUser > 0f) "${exerDaysUser}天" else "--天"
        exerDaysRow.scale = exerDaysUser * 100f / maxExerDays
        exerDaysRow.averageValue = if (exerDaysIndustry > 0f) "${exerDaysIndustry}天" else "--天"
        exerDaysRow.averageScale = exerDaysIndustry * 100f / maxExerDays
        exerDaysRow.excellentValue = if (exerDaysFit > 0f) "${exerDaysFit}天" else "--天"
        exerDaysRow.excellentScale = exerDaysFit * 100f / maxExerDays
        rows.add(exerDaysRow)

        adapter?.setNewData(rows)
    }

    /**
     * 绑定饮食数据（饮食对比tab）
     */
    fun bindDietStats(userStat: TrendUserHealthStat, industryStat: TrendUserHealthStat?, fitStat: TrendUserHealthStat?) {
        // Builds four rows: daily intake calories, then protein, fat and carb shares.
        val rows = mutableListOf<TrendContrastBean>()

        // 日均摄入（千卡）
        val userDailyCal = userStat.inCalories ?: 0
        val industryDailyCal = industryStat?.inCalories ?: 0
        val fitDailyCal = fitStat?.inCalories ?: 0
        val maxCal = maxOf(userDailyCal, industryDailyCal, fitDailyCal).let { if (it == 0) 1 else it }
        val calRow = TrendContrastBean()
        calRow.title = "日均摄入"
        // The intake text is gated on dietDays, not on the calorie value itself.
        calRow.value = if ((userStat.dietDays ?: 0f) > 0f) "${userDailyCal}千卡" else "--千卡"
        calRow.scale = userDailyCal * 100f / maxCal
        calRow.averageValue = if ((industryStat?.dietDays ?: 0f) > 0f) "${industryDailyCal}千卡" else "--千卡"
        calRow.averageScale = industryDailyCal * 100f / maxCal
        calRow.excellentValue = if ((fitStat?.dietDays ?: 0f) > 0f) "${fitDailyCal}千卡" else "--千卡"
        calRow.excellentScale = fitDailyCal * 100f / maxCal
        rows.add(calRow)

        // 蛋白质 / 脂肪 / 碳水 均为百分比，直接使用
        val protRow = TrendContrastBean()
        // Unlike the other rows, the scale is the percentage itself, not relative to the largest
        // of the three. A 30% share draws a 30% bar whatever the other two are.
        protRow.title = "蛋白质"
        protRow.value = userStat.proteinPct?.let { "$it%" } ?: "--%"
        protRow.scale = userStat.proteinPct?.toFloat() ?: 0f
        protRow.averageValue = industryStat?.proteinPct?.let { "$it%" } ?: "--%"
        protRow.averageScale = industryStat?.proteinPct?.toFloat() ?: 0f
        protRow.excellentValue = fitStat?.proteinPct?.let { "$it%" } ?: "--%"
        protRow.excellentScale = fitStat?.proteinPct?.toFloat() ?: 0f
        rows.add(protRow)

        val fatRow = TrendContrastBean()
        fatRow.title = "脂肪"
        fatRow.value = userStat.fatPct?.let { "$it%" } ?: "--%"
        fatRow.scale = userStat.fatPct?.toFloat() ?: 0f
        fatRow.averageValue = industryStat?.fatPct?.let { "$it%" } ?: "--%"
        fatRow.averageScale = industryStat?.fatPct?.toFloat() ?: 0f
        fatRow.excellentValue = fitStat?.fatPct?.let { "$it%" } ?: "--%"
        fatRow.excellentScale = fitStat?.fatPct?.toFloat() ?: 0f
        rows.add(fatRow)

        val carbRow = TrendContrastBean()
        carbRow.title = "碳水"
        carbRow.value = userStat.carbPct?.let { "$it%" } ?: "--%"
        carbRow.scale = userStat.carbPct?.toFloat() ?: 0f
        carbRow.averageValue = industryStat?.carbPct?.let { "$it%" } ?: "--%"
        carbRow.averageScale = industryStat?.carbPct?.toFloat() ?: 0f
        carbRow.excellentValue = fitStat?.carbPct?.let { "$it%" } ?: "--%"
        carbRow.excellentScale = fitStat?.carbPct?.toFloat() ?: 0f
        rows.add(carbRow)

        adapter?.setNewData(rows)
    }

    /**
     * 绑定体重对比数据
     */
    fun bindWeightTrend(days: Int, pair: Pair<Float, Float?>, data: TrendBean, showChange:Boolean = false) {
        // A null second weight means no end reading. End then equals start, so every user change
        // figure is 0.
        val startWeight = pair.first
        val endWeight = pair.second ?: startWeight

        val changeAmount = endWeight - startWeight
        // Float division: days of 0 gives Infinity or NaN instead of throwing.
        val averageDailyChange = changeAmount / days
        // Example: start 60 and end 57 give a change of -3 and a rate of -5.0. A start of 0 forces
        // the rate to 0.
        val changeRate = if (startWeight > 0) ViewUtil.roundWeight(changeAmount / startWeight * 100, 1) else 0f

        // These stats are fractions scaled to percent with one decimal, e.g. -0.023 becomes -2.3.
        val avgWeeklyChangeRatio = ViewUtil.roundWeight((data.avgWeightChange ?: 0f) * 100, 1)
        val maxWeeklyChangeRatio = ViewUtil.roundWeight((data.topWeightChange ?: 0f) * 100, 1)

        // 根据变化率计算对比体重及变化量
        val avgWeight = (avgWeeklyChangeRatio / 100 + 1) * startWeight
        val avgWeeklyChangeAmount = avgWeight - startWeight
        val avgRate = avgWeeklyChangeAmount / days
        val maxWeight = (maxWeeklyChangeRatio / 100 + 1) * startWeight
        val maxWeeklyChangeAmount = maxWeight - startWeight
        val maxRate =maxWeeklyChangeAmount / days

        // The weight bars are scaled against the heaviest of the three weights.
        val currentData = maxOf(endWeight, avgWeight, maxWeight)
         .let { if (it == 0f) 1f else it }
        // One max covers both total changes and daily rates. This is why the daily bars below get
        // a multiplier.
        val changeMax = maxOf(abs(changeAmount), abs(avgWeeklyChangeAmount), abs(maxWeeklyChangeAmount), abs(averageDailyChange), abs(avgRate), abs(maxRate)).let { if (it == 0f) 1f else it }

        val max = maxOf(abs(changeRate), abs(avgWeeklyChangeRatio), abs(maxWeeklyChangeRatio)) .let { if (it == 0f) 1f else it }

        val rows = mutableListOf<TrendContrastBean>()

        // 1. 当前体重
        val weightRow = TrendContrastBean()
        weightRow.isWeight = true
        weightRow.isShowUnit = true
        weightRow.title = "当前体重"
        // Raw numbers are stored as strings. With isWeight true, convert turns them into the
        // chosen unit at draw time.
        weightRow.value = "$endWeight"
        weightRow.scale = (endWeight / currentData) * 100f
        weightRow.averageValue = "$avgWeight"
        weightRow.averageScale = avgWeight / currentData * 100f
        weightRow.excellentValue = "$maxWeight"
        weightRow.excellentScale = maxWeight / currentData * 100f
        rows.add(weightRow)

        // 2. 体重变化量
        val changeRow = TrendContrastBean()
        changeRow.isWeight = true
        changeRow.title = "体重变化"
        // With showChange false the text becomes "--", which convert passes through. The bar is
        // still drawn from changeAmount.
        changeRow.value = if (showChange)"$changeAmount" else "--"
        changeRow.scale = (abs(changeAmount) / changeMax) * 100f
        changeRow.averageValue = "$avgWeeklyChangeAmount"
        changeRow.averageScale = abs(avgWeeklyChangeAmount) / changeMax * 100f
        changeRow.excellentValue = "$maxWeeklyChangeAmount"
        changeRow.excellentScale = abs(maxWeeklyChangeAmount) / changeMax * 100f
        rows.add(changeRow)

        // 日均变化进度条按天数放大的倍数
        val multi = when {
            // Any other day count uses 1.
            days == 30 -> 4.28f
            days == 90 -> 12.85f
            else -> 1f
        }
        // 3. 日均变化量
        val instantRow = TrendContrastBean()
        // isWeight is false because formatWeight has already converted and added the unit. Marking
        // it true would make convert parse the unit-suffixed text and fail.
        instantRow.isWeight = false
        instantRow.title = "日均变化"
        instantRow.value = if (showChange) formatWeight(averageDailyChange) else "--"
        // After multiplying, the scale can pass 100. Example: -0.1 per day with changeMax 3 over
        // 30 days gives 3.33 × 4.28 ≈ 14.3.
        instantRow.scale = (abs(averageDailyChange) / changeMax) * 100f * multi
        instantRow.averageValue = formatWeight(avgRate)
        instantRow.averageScale = abs(avgRate) / changeMax * 100f * multi
        instantRow.excellentValue = formatWeight(maxRate)
        instantRow.excellentScale = abs(maxRate) / changeMax * 100f * multi
        rows.add(instantRow)

        // 变化幅度（%）
        val rateRow = TrendContrastBean()
        rateRow.title = "变化幅度"
        // Percentages are shown unconverted. The bars are relative to the largest absolute rate of
        // the three.
        rateRow.value = if (showChange) "$changeRate%" else "--"
        rateRow.scale = (abs(changeRate) / max) * 100f
        rateRow.averageValue = "$avgWeeklyChangeRatio%"
        rateRow.averageScale = abs(avgWeeklyChangeRatio) / max * 100f
        rateRow.excellentValue = "$maxWeeklyChangeRatio%"
        rateRow.excellentScale = abs(maxWeeklyChangeRatio) / max * 100f
        rows.add(rateRow)
        // Replaces the previous row list entirely, so each bind call shows only its own rows.
        adapter?.setNewData(rows)
    }
}
