/*
 * Builds week-by-week weight summaries for the user's current target plan and turns finished
 * target plans into weight-target medal records. calcTargetWeekData splits the time from the plan
 * start to now into weeks. It takes each day's lowest weight from SignCardManager's per-date chart
 * map, computes week-over-week changes, and flags the best recent week and the best week overall
 * in fields that the getters read. checkTargetComplete and calcTargetHistoryMedals score plans
 * through calcTargetScore, copy them with copyPlan and serialise them into MedalUserBean data with
 * fastjson, then deliver results on the main thread. Work runs in an IO coroutine scope; the
 * calculating flag turns away overlapping week calculations, and reset cancels and replaces the
 * scope.
 */
package com.calmedor.weightrecord.ui.base.component

import android.util.SparseArray
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.MedalEnum
import com.calmedor.weightrecord.common.bean.MedalUserBean
import com.calmedor.weightrecord.common.bean.UserTargetMedalData
import com.calmedor.weightrecord.common.bean.UserTargetMedalHistory
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.bean.UserTargetScoreBean
import com.calmedor.weightrecord.common.bean.UserTargetWeekBean
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserAccountManager
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.util.DateUtils
import medal.MedalLevelCalculator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 瘦身阶段数据处理类
 */
class WeightTargetHelper {
    private val tag = "WeightTargetHelper"

    /**
     * 瘦身阶段快照数据
     */
    private var lastWeek: UserTargetWeekBean? = null
    /**
     * Filled oldest first during a calculation and reversed at its end, so after a finished run
     * index 0 is the newest week; it is cleared and refilled on an IO thread.
     */
    private var weekList = ArrayList<UserTargetWeekBean>()
    /**
     * Week flagged isMonthBest by the last run, chosen from the four newest weeks only.
     */
    private var bestMonthWeek: UserTargetWeekBean? = null
    /**
     * Week flagged isHisBest by the last run, chosen from all weeks.
     */
    private var hisBestWeek: UserTargetWeekBean? = null

    /**
     * 协程相关
     */
    private var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set on the caller's thread before launching and cleared on each exit path of the
     * calculation, so a call made while one runs returns at once.
     */
    private var calculating = false
    /**
     * One-shot callback run on the main thread after the next calculation finishes, then cleared.
     */
    private var pendingListener: (() -> Unit)? = null

    fun setPendingListener(listener: (() -> Unit)?) {
        this.pendingListener = listener
    }

    /**
     * After a finished calculation the list is newest first, so last() gives the week numbered 1;
     * with no weeks built this returns null.
     */
    fun getLatestWeek(): UserTargetWeekBean? {
        return if (weekList.isNotEmpty()) {
            weekList.last()
        } else {
            null
        }
    }

    /**
     * getInstance() and instance both hand out the same Holder instance.
     */
    companion object {
        fun getInstance(): WeightTargetHelper {
            return Holder.instance
        }

        /** The same shared instance, as a property (Kotlin callers read `WeightTargetHelper.instance`). */
        val instance: WeightTargetHelper
            @JvmName("sharedInstance") get() = Holder.instance
    }

    /**
     * Created on first access; JVM class initialisation makes it a single instance.
     */
    private object Holder {
        val instance = WeightTargetHelper()
    }

    /**
     * 计算历史目标阶段得分
     */
    fun calcTargetHistoryMedals(
        historyTargetPlans: List<UserTargetPlanBean>,
        listener: ((UserTargetMedalHistory) -> Unit)? = null
    ) {
        // Exceptions are swallowed without a callback, and the listener runs on the main thread
        // only when at least one medal was built.
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val medals = ArrayList<MedalUserBean>()
                    // Keeps plans that have no medalId and are not fictitious 1, and takes at most
                    // the first 20 in the given order; plans that buildMedalUser rejects are
                    // dropped.
                    val limitedList = historyTargetPlans.filter {
                        it.medalId == null && it.fictitious != 1
                    }.take(20)
                    for (plan in limitedList) {
                        val medal = buildMedalUser(plan)
                        if (medal != null) {
                            medals.add(medal)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        if (medals.isNotEmpty()) {
                            listener?.invoke(UserTargetMedalHistory().apply { this.medals = medals })
                        }
                    }
                }
            } catch (e: Exception) {
                // 计算失败时不回调
            }
        }
    }

    /**
     * 计算体重统计数据
     */
    fun calcTargetWeekData(listener: (() -> Unit)? = null) {
        // While a run is in progress this listener fires immediately on the caller's thread,
        // before the new results exist; only pendingListener waits for the running calculation.
        if (calculating) {
            listener?.invoke()
            return
        }
        // Set before launch so that a second call made straight after this one already sees it.
        calculating = true
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val userBean = UserAccountManager.getInstance().getTargetPlan()
                    // The early returns still reach the main-thread block after the try, so the
                    // listeners are called even though no weeks are built.
                    if (userBean == null) {
                        calculating = false
                        return@withContext
                    }
                    val startDateNum = userBean.startDateNum

                    if (startDateNum == null) {
                        calculating = false
                        return@withContext
                    }
                    val userTargetWeightLoss: Boolean = userBean.isUserTargetLoss

                    // Old results are cleared here, so getters called during the run see partial
                    // data.
                    weekList.clear()
                    bestMonthWeek = null
                    hisBestWeek = null
                    val calendar: Calendar = Calendar.getInstance()
                    val calendarEnd: Calendar = Calendar.getInstance()
                    calendar.time = DateUtils.dateNumToDate(startDateNum)
                    // Week 1 starts on the exact plan start day, which may fall mid-week.
                    var userTargetWeekBean: UserTargetWeekBean = UserTargetWeekBean()
                    userTargetWeekBean.week = 1
                    userTargetWeekBean.weekStartDate = calendar.time
                    userTargetWeekBean.weekFirstDateNum =
                        DateUtils.dateToDateNum(userTargetWeekBean.weekStartDate)
                    weekList.add(userTargetWeekBean)
                    // Moves to the Monday of the start day's week and adds 7 days. Example: a
                    // Wednesday 10th start gives Monday 8th, then Monday 15th as the start of week
                    // 2. Weeks keep being added while their start is before now, so the current
                    // week is included.
                    calendar.firstDayOfWeek = Calendar.MONDAY
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                    calendar.add(Calendar.DAY_OF_YEAR, 7)
                    var week = 2
                    while (calendar.before(calendarEnd)) {
                        userTargetWeekBean = UserTargetWeekBean()
                        userTargetWeekBean.week = week
                        userTargetWeekBean.weekStartDate = calendar.time
                        userTargetWeekBean.weekFirstDateNum =
                            DateUtils.dateToDateNum(userTargetWeekBean.weekStartDate)
                        weekList.add(userTargetWeekBean)
                        calendar.add(Calendar.DAY_OF_YEAR, 7)
                        week++
                    }
                    val weightDateMap: SparseArray<List<WeightChart>> =
                        SignCardManager.getInstance().weightChartsByDate
                    // Holds the previous week's weight even when it is null, so a week with no
                    // record leaves the following week without a change.
                    var lastWeekWeight: Float? = null
                    var lastWeekWeightDateNum: Int? = null

                    weekList.forEachIndexed { index, weekBean ->
                        LogUtils.log("calTargetWeekData: $index ${DateUtils.dateToDateNum(weekBean.weekStartDate)}")
                        val isLast = index == weekList.size - 1
                        val tempCal: Calendar = Calendar.getInstance()
                        tempCal.firstDayOfWeek = Calendar.MONDAY
                        tempCal.time = weekBean.weekStartDate!!
                        // Only week 1 can start on a day other than Monday. Its range then runs to
                        // the Monday after its Sunday: a start on Wednesday 10th covers the 10th
                        // to the 14th. Other weeks cover 7 days.
                        val start = tempCal.get(Calendar.DAY_OF_WEEK)
                        val end: Calendar = Calendar.getInstance()
                        end.time = weekBean.weekStartDate!!
                        end.firstDayOfWeek = Calendar.MONDAY
                        if (start != Calendar.MONDAY) {
                            // 不从周一开始的周，截止到本周日
                            end.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                            end.add(Calendar.DAY_OF_YEAR, 1)
                        } else {
                            end.add(Calendar.DAY_OF_YEAR, 7)
                        }
                        // For each day the lowest reading wins. weekWeight ends as the last
                        // recorded day's value, and firstWeekWeight stays as the first recorded
                        // day's value.
                        while (tempCal.before(end)) {
                            val weightList = weightDateMap.get(
                                DateUtils.dateToDateNum(
                                    tempCal.time
                                )
                            )
                            val weight = weightList?.minByOrNull { it.weight }
                            if (weight != null) {
                                weekBean.weekWeight = weight.weight
                                weekBean.weekWeightDateNum = weight.dateNum
                                if (weekBean.firstWeekWeight == null) {
                                    weekBean.firstWeekWeight = weight?.weight
                                    weekBean.firstWeekWeightDateNum = weight?.dateNum
                                }
                            }
                            tempCal.add(Calendar.DAY_OF_YEAR, 1)
                        }
                        // If this week has no weight, weekWeight is null and the change stays
                        // null.
                        if (lastWeekWeight != null) {
                            weekBean.weekWeightChange = weekBean.weekWeight?.minus(lastWeekWeight!!)
                            weekBean.preWeekWeight = lastWeekWeight
                            weekBean.preWeekWeightDateNum = lastWeekWeightDateNum
                        }
                        // For the newest week with no prior weekly weight, the change is measured
                        // inside the week. Example: 70.0 on Monday and 69.2 on Thursday gives
                        // -0.8. Readings on a single date leave it unset.
                        if (isLast && lastWeekWeight == null && weekBean.firstWeekWeight != null && weekBean.firstWeekWeightDateNum != weekBean.weekWeightDateNum) {
                            // 首次录入体重在这周内容
                            weekBean.weekWeightChange =
                                weekBean.weekWeight?.minus(weekBean.firstWeekWeight!!)
                        }
                        lastWeekWeight = weekBean.weekWeight
                        lastWeekWeightDateNum = weekBean.weekWeightDateNum
                    }
                    // Taken before the reverse, so it is the newest week.
                    lastWeek = weekList.last()
                    weekList.reverse()
                    // 显示权重变化最多的周
                    var recentBestValue = if (userTargetWeightLoss) Float.MAX_VALUE else Float.MIN_VALUE
                    var bestValue = if (userTargetWeightLoss) Float.MAX_VALUE else Float.MIN_VALUE

                    val size = weekList.size
                    var monthBestIndex: Int? = null
                    var bestIndex: Int? = null

                    // The list is newest first here, so the first four indices hold the four
                    // most recent weeks.
                    weekList.forEachIndexed { index, userTargetWeekBean ->
                        if (index in 0..<min(4, size)) {
                            // 仅比较最近4周，取最佳
                            userTargetWeekBean.weekWeightChange?.let {
                                // Uses <= here, so on ties the later index (the older week) wins.
                                // The overall check below uses strict <, so the newest week wins:
                                // changes of -0.5 at indices 0 and 1 give month best 1 and overall
                                // best 0.
                                if (userTargetWeightLoss && (it < 0 && it <= recentBestValue) || !userTargetWeightLoss && (it > 0 && it >= recentBestValue)
                                ) {
                                    recentBestValue = userTargetWeekBean.weekWeightChange!!
                                    monthBestIndex = index
                                }
                            }
                        }

                        userTargetWeekBean.weekWeightChange?.let {
                            if (userTargetWeightLoss && (it < 0 && it < bestValue) || !userTargetWeightLoss && (it > 0 && it > bestValue)
                            ) {
                                bestValue = userTargetWeekBean.weekWeightChange!!
                                bestIndex = index
                            }
                        }
                    }
                    // The flags are set on the list's own beans, so they are visible through
                    // getWeekList.
                    monthBestIndex?.let {
                        bestMonthWeek = weekList[it]
                        bestMonthWeek?.isMonthBest = true
                    }
                    bestIndex?.let {
                        hisBestWeek = weekList[it]
                        hisBestWeek?.isHisBest = true
                    }
                    LogUtils.log("calTargetWeekData: $lastWeek")
                    LogUtils.log(
                        "calTargetWeekData: bestMonthDateNum=${bestMonthWeek?.weekFirstDateNum} bestDateNum=${
                            hisBestWeek?.weekFirstDateNum
                        }"
                    )
                    // Cleared inside the IO block on the success path; the catch clears it on
                    // failure.
                    calculating = false
                }
            } catch (e: Exception) {
                calculating = false
                LogUtils.log("计算瘦身阶段-体重数据错误: ${e.message}")
            }
            // Runs after the try/catch, so the listener and any pending callback fire after
            // success, an early return or a caught exception alike.
            withContext(Dispatchers.Main) {
                listener?.invoke()
                if (this@WeightTargetHelper.pendingListener != null) {
                    this@WeightTargetHelper.pendingListener?.invoke()
                    this@WeightTargetHelper.pendingListener = null
                }
            }
        }
    }

    /**
     * 是否有新目标完成检查
     */
    fun checkTargetComplete(listener: ((MedalUserBean) -> Unit)? = null) {
        // Reads the latest chart synchronously on the caller's thread; no chart, or an
        // afterthought (补签) record, means no callback.
        val lastChart = WeightDb.getInstance(MainApplication.mContext).latestChart
            ?: return

        if (lastChart.isAfterthought) {
            // 补签抛出
            return
        }
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val plan = UserAccountManager.getInstance().getTargetPlan()
                    // A plan that already carries a medal is not rewarded again, and no medal is
                    // given on the plan's start day itself.
                    if (plan.medalId != null) {
                        return@withContext
                    }
                    val startWeight = plan.startWeight ?: return@withContext
                    val startDateNum = plan.startDateNum ?: return@withContext
                    val targetWeightDateNum = lastChart.dateNum
                    if (startDateNum == (DateUtils.dateToDateNum(Date()))) {
                        return@withContext
                    }

                    val targetWeight = plan.targetWeight ?: return@withContext
                    val targetWeightLoss = plan.isUserTargetLoss
                    val myWeight = lastChart?.weight ?: return@withContext
                    // Target reached means latest ≤ target for a loss plan or ≥ target for a gain
                    // plan. Example: target 60, loss plan, latest 59.8 passes.
                    if (targetWeightLoss && myWeight > targetWeight) {
                        return@withContext
                    }
                    if (!targetWeightLoss && myWeight < targetWeight) {
                        return@withContext
                    }
                    val score = this@WeightTargetHelper.calcTargetScore(plan, myWeight)
                    // Loss plans feed their score into the level. Gain plans pass -1 when above
                    // the start weight and 0 otherwise, and their score is only stored in the
                    // data.
                    val level: Int = MedalLevelCalculator.calcLevel(
                        if (targetWeightLoss) {
                            score?.score ?: 0f
                        } else {
                            if (myWeight > startWeight) -1f else 0f
                        }
                    )
                    // The copy ends at the latest chart's date and weight, so the serialised data
                    // describes the stage as finished.
                    val lastPlan = this@WeightTargetHelper.copyPlan(
                        plan,
                        myWeight,
                        targetWeightDateNum
                    )

                    val datas =
                        UserTargetMedalData().apply {
                            userTargetPlanBean = lastPlan
                            userTargetScoreBean = score
                        }
                    // The medal is only built here; the listener gets it on the main thread.
                    val medalBean: MedalUserBean =
                        MedalUserBean().apply {
                            userId = lastChart.userid
                            type = MedalEnum.WEIGHT_TARGET.type
                            this.level = level
                            data = JSON.toJSONString(datas)
                            targetStartDateNum = startDateNum
                        }
                    withContext(Dispatchers.Main) {
                        listener?.invoke(medalBean)
                    }
                }
            } catch (e: Exception) {
                // 计算失败时不回调
            }
        }
    }

    /**
     * 计算当前目标阶段得分
     * @param weight 指定用户当前阶段结束体重
     */
    fun calcTargetScore(userTargetPlanBean: UserTargetPlanBean, weight: Float?): UserTargetScoreBean? {
        // The end weight is the argument, else the last weight in [start, targetWeightDateNum]
        // when above 0, else null. A missing end date means today, and days counts both ends.
        val startDateNum = userTargetPlanBean.startDateNum ?: return null
        val endDateNum = userTargetPlanBean.targetWeightDateNum
        val endWeight = weight ?: endDateNum?.let { endDateNum ->
            // 0 means no record in the range.
            SignCardManager.getInstance().getLastWeightInRange(startDateNum, endDateNum).takeIf { it > 0f }
        } ?: return null
        val weightChange = endWeight - userTargetPlanBean.startWeight!!
        val start = DateUtils.dateNumToDate(startDateNum)
        val end = endDateNum?.let { DateUtils.dateNumToDate(it) } ?: Date()
        val days = DateUtils.daysBetween(start, end) + 1

        val map: SparseArray<List<WeightChart>> = SignCardManager.getInstance().weightChartsByDate
        val calendar = DateUtils.dateNumToCalendar(startDateNum)
        val calendarEnd: Calendar = Calendar.getInstance()
        calendarEnd.time = end
        var hasSignDays = 0
        // Counts days from start to end that have at least one record that is not an afterthought.
        while (calendar.timeInMillis <= calendarEnd.timeInMillis) {
            val weightList = map[(DateUtils.calendarToDateNum(calendar))]
            if (weightList?.any { !it.isAfterthought } == true) {
                hasSignDays++
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // Positive when the weight moved in the plan's direction; movement the other way makes the
        // parts below negative.
        val lossWeight = if (userTargetPlanBean.isUserTargetLoss) -weightChange else weightChange
        val targetScoreBean = UserTargetScoreBean()
        targetScoreBean.weightChange = weightChange
        targetScoreBean.weightChangeRatio =
            lossWeight.toFloat() / userTargetPlanBean.startWeight!!.toFloat()
        targetScoreBean.signDays = hasSignDays
        targetScoreBean.signDaysRatio = hasSignDays.toFloat() / days.toFloat()

        // Four parts, each capped at 5: loss ratio at 15%, loss at 10 kg, signed-day ratio at 70%,
        // signed days at 50. Example: a loss plan from 80 to 74 over 30 days with 20 signed days
        // gives 2.5, 3.0, 4.76 and 2.0. Their mean of 3.07 rounds to 3.1.
        val score1 = min(targetScoreBean.weightChangeRatio!!, 0.15f) / 0.15f * 5
        val score2 = min(lossWeight * 2f, 20f) / 20f * 5
        val score3 = min(targetScoreBean.signDaysRatio!!, 0.7f) / 0.7f * 5
        val score4 = min(hasSignDays.toFloat(), 50f) / 50f * 5
        targetScoreBean.weightChangeScore = score2
        targetScoreBean.weightChangeRatioScore = score1
        targetScoreBean.signDaysScore = score4
        targetScoreBean.signDaysRatioScore = score3
        // 四项平均分，保留一位小数
        val score = ((score1 + score2 + score3 + score4) / 4f * 10).roundToInt() / 10f
        // Clamped so a negative mean reports 0.
        targetScoreBean.score = max(score, 0f)
        return targetScoreBean
    }

    /**
     * 重置数据
     */
    fun reset() {
        // Once cancelled the scope is no longer active, so a fresh scope is always created.
        // Coroutines already running stop at their next suspension point. pendingListener is left
        // as it is.
        try {
            scope.cancel()
            if (!scope.isActive) {
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            }
            lastWeek = null
            weekList.clear()
            bestMonthWeek = null
            hisBestWeek = null
            calculating = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ==================== 内部辅助方法 ====================

    /**
     * 构建获得的勋章数据类
     */
    private fun buildMedalUser(plan: UserTargetPlanBean): MedalUserBean? {
        // Requires an end date, a start weight and a start date. A missing lastWeight falls back
        // to the start weight, which destinationWeight holds.
        val endDateNum = plan.targetWeightDateNum ?: return null
        val destinationWeight = plan.startWeight ?: return null
        val startDateNum = plan.startDateNum ?: return null
        val endWeight = plan.lastWeight ?: destinationWeight
        val score = calcTargetScore(plan, endWeight)
        val scoreValue: Float = if (plan.isUserTargetLoss) {
            score?.score ?: 0f
        } else {
            if (endWeight > destinationWeight) -1f else 0f
        }
        val level = MedalLevelCalculator.calcLevel(scoreValue)

        // The copy keeps the plan's own end date as the stage end.
        val lastPlan = copyPlan(plan, endWeight, endDateNum)

        val datas = UserTargetMedalData().apply {
            userTargetPlanBean = lastPlan
            userTargetScoreBean = score
        }

        return MedalUserBean().apply {
            userId = plan.userId
            type = MedalEnum.WEIGHT_TARGET.type
            this.level = level
            data = JSON.toJSONString(datas)
            targetStartDateNum = startDateNum
        }
    }

    /**
     * 根据历史目标阶段复制一份，用于勋章时结束日期为阶段结束日期
     */
    private fun copyPlan(
        userTargetPlanBean: UserTargetPlanBean,
        lastWeight: Float,
        endDateNum: Int
    ): UserTargetPlanBean {
        // Only the fields listed here are carried over; any other field, such as medalId, keeps
        // the new bean's default.
        return UserTargetPlanBean().apply {
            fictitious = userTargetPlanBean.fictitious
            startDateNum = userTargetPlanBean.startDateNum
            startWeight = userTargetPlanBean.startWeight
            targetWeight = userTargetPlanBean.targetWeight
            userId = userTargetPlanBean.userId
            visible = userTargetPlanBean.visible
            status = userTargetPlanBean.status
            slogan = userTargetPlanBean.slogan
            targetWeightDateNum = endDateNum
            this.lastWeight = lastWeight
        }
    }

    /**
     * 返回(是否历史最佳周, 是否月最佳周, 对应的周数据)
     */
    fun getBestWeekState(): Triple<Boolean, Boolean, UserTargetWeekBean?> {
        // If the overall best and the month best share a start date, only the historic flag is
        // reported. Otherwise the month best is reported. An overall best outside the four newest
        // weeks alone gives (false, false, null).
        if (bestMonthWeek == null && hisBestWeek == null) {
            return Triple(false, false, null)
        }
        if (hisBestWeek != null && hisBestWeek?.weekFirstDateNum == bestMonthWeek?.weekFirstDateNum) {
            return Triple(true, false, hisBestWeek)
        } else {
            return if (bestMonthWeek != null) {
                Triple(false, true, bestMonthWeek)
            } else {
                Triple(false, false, null)
            }
        }
    }

    fun getLastWeek(): UserTargetWeekBean? = lastWeek

    /**
     * Returns the live list that the next calculation clears and refills.
     */
    fun getWeekList(): List<UserTargetWeekBean> = weekList
}
