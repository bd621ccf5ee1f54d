/*
 * Fills one habit's detail card for a month: bind sets the icon, name and target summary right
 * away, then, for habit types other than 0 that have a settings bean, refreshHabitOverview loads
 * that month's records on the IO dispatcher and posts the figures back on the main thread. The
 * background walk over the month derives the recorded-day count, the longest run of consecutive
 * recorded days, and either a target completion rate or the average gap between records. habitType
 * and dateNum are shared between bind and the loader, and each bind cancels the load still running
 * from the previous bind.
 */
package com.calmedor.weightrecord.ui.habit.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitItem
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.habit.component.HabitTools
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.StringUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Views are looked up once here; overview loads run in the lifecycleScope passed in, so they are
 * cancelled when that lifecycle ends.
 */
class HabitDetailHolder(view: View, lifecycleScope: LifecycleCoroutineScope) {

    private val context: Context = view.context

    var view = view

    var lifecycleScope = lifecycleScope

    private val habitIcon: ImageView = view.findViewById(R.id.iv_habit)

    private val habitIconText: TextView = view.findViewById(R.id.tv_habit_icon)

    private val habitName: TextView = view.findViewById(R.id.tv_habit_name)

    private val monthLayout: LinearLayout = view.findViewById(R.id.ll_habit_month)

    private val targetText: TextView = view.findViewById(R.id.tv_habit_target)

    private val monthSignText: TextView = view.findViewById(R.id.tv_habit_month_sign)

    private val monthRateLayout: LinearLayout = view.findViewById(R.id.ll_habit_month_rate)

    private val monthRateText: TextView = view.findViewById(R.id.tv_habit_month_rate)

    private val monthRateUnitText: TextView = view.findViewById(R.id.tv_habit_month_rate_unit)

    private val monthIntervalLayout: LinearLayout = view.findViewById(R.id.ll_habit_month_interval)

    private val monthIntervalText: TextView = view.findViewById(R.id.tv_habit_month_interval)

    private val monthIntervalNoText: TextView = view.findViewById(R.id.tv_habit_month_interval_no)

    private val monthMaxText: TextView = view.findViewById(R.id.tv_habit_month_max)

    private val monthMaxNoText: TextView = view.findViewById(R.id.tv_habit_month_max_no)

    /**
     * Set by bind; isTargetReached compares it with 1 to choose the water rule.
     */
    private var habitType: Int = -1

    /**
     * Date number of the month being shown; any day of the month works, because both
     * computeMonthlyTarget and the loader move the calendar to day 1.
     */
    private var dateNum = 0

    /**
     * Handle of the running overview load, kept so the next bind can cancel it before starting
     * another.
     */
    private var overviewJob: Job? = null

    init {
        // Applied once here, because bind only changes the texts of these numeric views, not their
        // font.
        val robotoTypeface: Typeface = FontUtils.loadDinFont(context)
        monthSignText.setTypeface(robotoTypeface)
        monthRateText.setTypeface(robotoTypeface)
        monthRateUnitText.setTypeface(robotoTypeface)
        monthIntervalText.setTypeface(robotoTypeface)
    }

    // 周累计日平均：月份按周日至周六切分，不足7天的周按天数占7天的比例分摊后再累计
    private fun computeMonthlyTarget(weeklyTarget: Int): Double {
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.dateNumToDate(dateNum)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        var total = 0.0
        var weekStart = 1
        // Each pass starts on the day after the previous week's Saturday, so every Sunday-to-Saturday week is visited once.
        // The partial weeks at either end are clipped to 1..maxDays.
        while (weekStart <= maxDays) {
            calendar.set(Calendar.DAY_OF_MONTH, weekStart)
            val dow = calendar.get(Calendar.DAY_OF_WEEK)
            // Example: a 30-day month starting on a Wednesday (DAY_OF_WEEK 4) gives sunday = -2
            // and saturday = 4, so the first week counts 4 days.
            val sunday = weekStart - (dow - 1)
            val saturday = sunday + 6

            val effectiveStart = maxOf(sunday, 1)
            val effectiveEnd = minOf(saturday, maxDays)
            val effectiveDays = effectiveEnd - effectiveStart + 1

            total += if (effectiveDays == 7) {
                weeklyTarget.toDouble()
            } else {
                // With weeklyTarget 3, that month sums 3*4/7 + 3 + 3 + 3 + 3*5/7, about 12.86.
                weeklyTarget * (effectiveDays.toDouble() / 7.0)
            }

            weekStart = saturday + 1
        }
        return total
    }

    @SuppressLint("SetTextI18n")
    fun bind(type: Int, bean: UserHabitItem, dateNum: Int) {
        habitType = type
        this.dateNum = dateNum
        val setBean = bean.userHabitSettingBean
        val habitBean = bean.userHabitBean
        habitName.text = UserHabitManager.getInstance().getHabitName(type)
        //设置 icon
        habitIcon.setImageResource(HabitTools.getIconRes(type))
        var showTarget = false
        // Custom habits show iconInfo as text: two comma-separated parts, the text and an integer
        // colour turned into a hex string; any other shape leaves the previous text in place.
        if (setBean != null && setBean.isCustomHabit) {
            ViewUtils.hide(habitIcon)
            ViewUtils.show(habitIconText)
            //自定义
            try {
                val iconInfo = setBean.iconInfo
                if (iconInfo != null) {
                    val res = iconInfo.split(",")
                    if (res.size == 2) {
                        habitIconText.text = res[0]
                        habitIconText.setTextColor(
                            Color.parseColor(
                                "#" + StringUtils.intToHexString(
                                    res[1].toInt()
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // A malformed colour number or colour string is only logged, so the rest of bind
                // still runs.
                e.printStackTrace()
            }
        } else {
            ViewUtils.show(habitIcon)
            ViewUtils.hide(habitIconText)

            //非自定义
            habitIcon.setImageResource(HabitTools.getIconRes(type))
        }

        // Type 0 shows no target or monthly figures and starts no load.
        if (type == 0) {
            ViewUtils.conceal(targetText)
            ViewUtils.conceal(monthLayout)
        } else {
            ViewUtils.show(monthLayout)
            // Type 1 or a positive targetType shows the completion rate; every other habit shows
            // the average interval instead.
            if (type == 1 || (setBean?.targetType ?: 0) > 0) {
                showTarget = true
                ViewUtils.show(targetText)
                targetText.text = HabitTools.getTargetSummary(setBean!!)
                ViewUtils.show(monthRateLayout)
                ViewUtils.conceal(monthIntervalLayout)
            } else {
                ViewUtils.conceal(targetText)
                ViewUtils.conceal(monthRateLayout)
                ViewUtils.show(monthIntervalLayout)
            }
            // Rate, interval, streak and count texts are set only after the background load
            // finishes.
            refreshHabitOverview(showTarget, setBean)
        }
    }

    private fun refreshHabitOverview(
        showTarget: Boolean,
        userHabitSettingBean: UserHabitSettingBean?
    ) {
        // Without settings nothing is loaded and the monthly views keep their previous text.
        userHabitSettingBean ?: return
        // Snapshots, so the coroutine works on the values of this bind even if a later bind
        // changes the fields.
        val habitTypeNow = habitType
        val monthDateNum = dateNum
        // Cancelling first keeps an older month's result from overwriting a newer one.
        overviewJob?.cancel()
        overviewJob = lifecycleScope.launch(Dispatchers.IO) {
            // habitType and dateNum are taken when bind starts the load. If bind is called again,
            // the earlier load is cancelled.
            val data = UserHabitManager.getInstance().getUserHabitByTypeAndMonth(habitTypeNow, monthDateNum)
            // Example: records on days 1, 2, 3 and 5 leave maxContinuousDate 3 and
            // curDayContinuousDate 1, and the final maxOf shows 3.
            var maxContinuousDate = 0
            var curDayContinuousDate = 0
            var targetDaysCount = 0

            val intervalDays = mutableListOf<Float>()
            var lastDateNow = 0L
            val today = DateUtils.dateToDateNum(Date())
            val calendar = Calendar.getInstance()
            calendar.time = DateUtils.dateNumToDate(monthDateNum)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Walks day by day from the 1st, looking records up by date number; the check against
            // today comes after the day is processed, so the walk ends after the first day later
            // than today.
            for (i in 0..maxDays) {
                val dateNumNow = DateUtils.calendarToDateNum(calendar)
                val logMessage = "getUserHabitByTypeAndMonth: $dateNumNow"
                val bean = data[dateNumNow]
                if (bean != null) {
                    curDayContinuousDate++
                    val dateNow = getRecordTimeSeconds(bean)
                    if (lastDateNow > 0) {
                        // Gaps are in days, from the seconds between consecutive recorded days, so
                        // records 36 hours apart give 1.5.
                        intervalDays.add(((dateNow - lastDateNow) / 86400f))
                    }
                    if (showTarget) {
                        if (isTargetReached(bean, userHabitSettingBean)) targetDaysCount++
                    }
                    lastDateNow = dateNow
                } else {
                    // A day without a record closes the current run.
                    maxContinuousDate = maxOf(maxContinuousDate, curDayContinuousDate)
                    curDayContinuousDate = 0
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                if (dateNumNow > today) {
                    break
                }
            }

            // 类型1（喝水）及非按周目标时，按整月天数计算
            val targetCountDays: Double = if (habitTypeNow != 1 && (userHabitSettingBean.targetType == 2)) {
                computeMonthlyTarget(userHabitSettingBean.targetCount!!)
            } else {
                maxDays.toDouble()
            }

            // Example: 10 reached days in a 30-day month give 33; against a weekly denominator of
            // 12.86 they give 78.
            val monthRate = if (showTarget && targetCountDays > 0.0) {
                (targetDaysCount * 100f / targetCountDays).roundToInt()
            } else 0

            // Keeps one decimal: gaps 1.0 and 2.5 average 1.75, times 10 rounds to 18, giving 1.8;
            // -1 marks fewer than two records.
            val avg: Float = if (!intervalDays.isNullOrEmpty()) {
                (intervalDays.sum() / intervalDays.size * 10).roundToInt() / 10f
            } else {
                -1f
            }

            withContext(Dispatchers.Main) {
                // The count uses every record returned for the month, not only the days visited by
                // the walk.
                monthSignText.text = data.size().toString()

                if (!showTarget) {
                    if (avg == -1f) {
                        ViewUtils.conceal(monthIntervalText)
                        ViewUtils.show(monthIntervalNoText)
                    } else {
                        ViewUtils.show(monthIntervalText)
                        ViewUtils.conceal(monthIntervalNoText)
                        monthIntervalText.text = avg.toString()
                    }
                }

                // With no records, the streak shows its empty text and the rate is forced to 0.
                if (data.size() == 0) {
                    ViewUtils.conceal(monthMaxText)
                    ViewUtils.show(monthMaxNoText)
                    if (showTarget) {
                        monthRateText.text = "0"
                    }
                } else {
                    ViewUtils.show(monthMaxText)
                    ViewUtils.conceal(monthMaxNoText)
                    if (showTarget) {
                        monthRateText.text = monthRate.toString()
                    }
                    // maxOf folds in a run still open when the walk ended.
                    monthMaxText.text = maxOf(curDayContinuousDate, maxContinuousDate).toString()
                }
            }
        }
    }

    private fun getRecordTimeSeconds(habitBean: UserHabitBean): Long {
        // Records with afterthought 1 use the time of their date number; others use
        // createTimestamp, and both divide milliseconds by 1000 to get seconds.
        return if (habitBean.afterthought == 1) {
            DateUtils.dateNumToCalendar(habitBean.datenum).timeInMillis / 1000
        } else {
            habitBean.createTimestamp / 1000
        }
    }

    private fun isTargetReached(
        habitBean: UserHabitBean,
        setBean: UserHabitSettingBean
    ): Boolean {
        // Parsed for both branches: type 1 sums their amounts, other types compare their count
        // with the target.
        val waterRecords = HabitTools.parseWaterRecords(habitBean)
        // Type 1 is reached when the summed amount of parsed water records reaches the record's
        // targetValue.
        return if (habitType == 1) {
            val waterAmount = UserHabitWaterBean.getAmountTotal(waterRecords)
            habitBean.targetValue <= waterAmount
        } else {
            val targetType = setBean.targetType
            var targetCount = setBean.targetCount
            // Only targetType 1 uses the configured count per day; other types, including weekly,
            // need just 1.
            if (targetType != 1 || targetCount == null) {
                targetCount = 1
            }
            // Either the record's count or the number of parsed records meeting the target is
            // enough.
            targetCount <= habitBean.count || targetCount <= waterRecords.size
        }
    }
}
