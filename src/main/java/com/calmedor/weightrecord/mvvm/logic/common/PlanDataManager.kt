/*
 * Keeps one process-wide list of the current user's diet plans, serves it through LiveData, turns
 * it into history summaries and creates or edits plans. A load starts in init, which sets loading
 * under the instance lock and runs fetchPlans on the IO dispatcher; fetchPlans syncs server plans
 * into the local database at most once per user flag, then reloadPlans fills planList from the
 * database. Callers that arrive while loading is true are queued in the two pending lists, and
 * reloadPlans answers them under the same lock. createNewPlan and editFoodPlan clear the per-user
 * flag and call init, so the next load reads from the server again.
 */
package com.calmedor.weightrecord.mvvm.logic.common

import android.content.Context
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.db.DietPlanDbManager
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.model.HistoryPlanBean
import com.calmedor.weightrecord.mvvm.logic.repository.DietPlanRepository
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter
import com.calmedor.weightrecord.ui.me.SettingManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.SignCardFormatter
import com.fenvatia.library.util.NumberUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 饮食计划
 */
class PlanDataManager private constructor(context: Context) {
    @Volatile
    private var loading = false
    /**
     * Becomes true once the server sync succeeded or its flag was already stored; nothing in this
     * class sets it back to false.
     */
    private var loaded = false
    /**
     * Date lookups made while a load runs; reloadPlans answers each with getDietPlan on the new
     * list and then clears the queue.
     */
    var pendingDateRequests = CopyOnWriteArrayList<PendingRequest>()
    /**
     * LiveData handed out by getAllPlans during a load; reloadPlans posts planList to each and
     * clears the queue.
     */
    var pendingPlanListeners = CopyOnWriteArrayList<MutableLiveData<List<DietPlanBean>?>>()

    companion object {

        @Volatile
        private var INSTANCE: PlanDataManager? = null

        @JvmStatic
        fun getInstance(c: Context): PlanDataManager {
            // Double-checked locking: the volatile INSTANCE lets the unlocked first check skip the
            // lock once the instance exists, and the second check inside the lock stops two
            // threads from both constructing it.
            if (INSTANCE == null) {
                synchronized(PlanDataManager::class) {
                    if (INSTANCE == null) {
                        INSTANCE = PlanDataManager(c)
                    }
                }
            }
            return INSTANCE!!
        }

    }

    private val appContext = context.applicationContext


    /**
     * Null until the first reloadPlans, and again after clearPlanList; reloadPlans refills the
     * same list object in place after that.
     */
    var planList: CopyOnWriteArrayList<DietPlanBean>? = null

    /**
     *  获取全部饮食计划
     */
    fun getAllPlans(): MutableLiveData<List<DietPlanBean>?> {
        // A load is started unless one is idle and finished with a list in hand; init itself
        // returns at once if a load is already running.
        if (!loading && planList != null && loaded) {

        } else {
            val userId = UserAccountManager.getInstance().userId
            init(userId)
        }
        val liveData = MutableLiveData<List<DietPlanBean>?>()
        // The loading check and the enqueue share the lock that reloadPlans holds while draining,
        // so each listener is either queued before the drain or finds the filled list.
        synchronized(this) {
            if (loading) {
                pendingPlanListeners.add(liveData)
            } else {
                // setValue delivers synchronously, so this branch must run on the main thread, as
                // LiveData requires.
                liveData.value = planList
            }
        }
        return liveData
    }


    /**
     * Each plan named as in the literal below gets one summary row; every other plan is split into
     * segments by buildPlanHistory. No rows are built while the sign card date items are null.
     */
    fun getHistoryPlans(): LiveData<List<HistoryPlanBean>> {
        return getAllPlans().map { list ->
            val historyPlanList = ArrayList<HistoryPlanBean>()
            val dateItemSparseArray =
                SignCardManager.getInstance(MainApplication.mContext).dateItems
            val settings = UserAccountManager.getInstance().settings
            val today = Calendar.getInstance()
            // Plans that start before this day number are left out; it defaults to today and is
            // replaced by deletePlanDateNum whenever that setting is present.
            var firstPlanDateNum =
                settings.firstPlanDateNum?.toInt()
                    ?: DateUtil.calendarToDateNum(today)
            val deleteDateNum = settings.deletePlanDateNum
            if (deleteDateNum != null) {
                firstPlanDateNum = deleteDateNum.toInt()
            }
            if (dateItemSparseArray != null) {
                for (dietPlanBean in list!!) {
                    dietPlanBean.startDateNum!!
                    if (dietPlanBean.planName.equals("生酮饮食")) {
                        val dietPlanHistory = buildSingleHistoryPlan(
                            dietPlanBean, dateItemSparseArray,
                            firstPlanDateNum
                        )
                        if (dietPlanHistory != null) {
                            historyPlanList.add(dietPlanHistory)
                        }
                    } else {
                        historyPlanList.addAll(
                            buildPlanHistory(
                                dietPlanBean, dateItemSparseArray,
                                firstPlanDateNum
                            )
                        )
                    }
                }
            }
            historyPlanList
        }
    }

    /**
     * Sums one plan from its start up to the earlier of its end and yesterday into a single row.
     * Returns null when the plan starts after that cut-off day or before firstPlanDateNum.
     * Requires both startDateNum and endDateNum to be non-null.
     */
    private fun buildSingleHistoryPlan(
        dietPlanBean: DietPlanBean, dateItemSparseArray: SparseArray<SignCardDateAdapter.SignCardDateItem>,
        firstPlanDateNum: Int
    ): HistoryPlanBean? {
        var dayStartNum = dietPlanBean.startDateNum!!

        val startCalendar = DateUtil.toCalendar(dayStartNum)


        // Only days up to yesterday are scanned; today never enters the totals.
        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        val yesterdayDateNum = DateUtil.calendarToDateNum(yesterdayCalendar)

        var isLast = false
        var currentEndNum: Int
        val planEndDateNum = dietPlanBean.endDateNum!!
        // isLast marks a plan whose end reaches yesterday or later, so its row stops at yesterday.
        if (planEndDateNum >= yesterdayDateNum) {
            currentEndNum = yesterdayDateNum
            isLast = true
        } else {
            currentEndNum = planEndDateNum
        }
        if (dietPlanBean.startDateNum!! > currentEndNum) {
            return null
        }
        if (dietPlanBean.startDateNum!! < firstPlanDateNum) {
            return null
        }
        var totalCalory = 0f
        var totalCarbohydrate = 0f
        var totalFat = 0f
        var totalCheckInDay = 0

        var continuityCheckInDay = 0

        // startCalendar and dayStartNum move together: the calendar's time in seconds is read
        // before it is advanced by a day, and that value keys dateItemSparseArray, while
        // dayStartNum is the date number used to stop the loop.
        while (dayStartNum <= currentEndNum) {
            val startUnix = startCalendar.timeInMillis / 1000
            startCalendar.add(Calendar.DAY_OF_MONTH, 1)

            val dateItem = dateItemSparseArray.get(startUnix.toInt())

            var hasFlag = false
            if (dateItem?.signCards != null && dateItem.signCards!!.isNotEmpty()) {

                // A day counts only if at least one non-exercise card on it carries calories;
                // carbohydrate and fat are added only from those cards, so cards without calories
                // add nothing.
                for (signCard in dateItem.signCards!!.asReversed()) {
                    if (!SignCardFormatter.instance.isExerciseType(signCard.cardType)) {
                        if (signCard.calory != null) {
                            hasFlag = true
                            totalCalory += signCard.calory!!
                            if (signCard.carbohydrate != null) {
                                totalCarbohydrate += signCard.carbohydrate!!
                            }
                            if (signCard.fat != null) {
                                totalFat += signCard.fat!!
                            }

                        }
                    }
                }
            }

            // continuityCheckInDay is reset by any day without a counted card, so after the loop
            // it holds the streak ending at the last scanned day.
            if (hasFlag) {
                totalCheckInDay++
                continuityCheckInDay++
            } else {
                continuityCheckInDay = 0
            }

            dayStartNum = DateUtil.calendarToDateNum(startCalendar)
        }


        // Clamping to 1 makes a plan with no counted day report one check-in day and averages of 0
        // instead of dividing by zero.
        totalCheckInDay = Math.max(totalCheckInDay, 1)

        val calory = totalCalory / totalCheckInDay
        val carbohydrate = totalCarbohydrate / totalCheckInDay
        val fat = totalFat / totalCheckInDay
        // The start weight comes from the plan (0 if unset); the end weight is the nearest reading
        // at or before the end day, and if none is found it falls back to the start weight, so the
        // change becomes 0.
        val lastWeight = dietPlanBean.startWeight ?: 0f
        var nextWeight = findFirstWeight(currentEndNum)
        if (nextWeight < 0) {
            nextWeight = lastWeight
        }

        val changeWeight = nextWeight - lastWeight
        return createHistoryPlan(
            dietPlanBean.startDateNum!!,
            currentEndNum,
            totalCheckInDay, continuityCheckInDay,
            calory.toInt(), carbohydrate, fat, lastWeight, nextWeight, changeWeight, isLast,dietPlanBean
        )

    }

    /**
     * Splits one plan into segments separated by gaps of four days without a non-exercise card.
     * For example, with cards on days 1 to 3 and none on days 4 to 7, day 7 brings breakDayNum to
     * 4 and closes a segment with 3 check-in days, and the next segment starts at day 7. An
     * open-ended plan runs to yesterday. The rows are returned newest first.
     */
    private fun buildPlanHistory(
        dietPlanBean: DietPlanBean,
        dateItemSparseArray: SparseArray<SignCardDateAdapter.SignCardDateItem>,
        firstPlanDateNum: Int
    ): MutableList<HistoryPlanBean> {
        val result = mutableListOf<HistoryPlanBean>()

        var startDateNum = dietPlanBean.startDateNum!!

        val startCalendar = DateUtil.toCalendar(dietPlanBean.startDateNum!!)


        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        val yesterdayDateNum = DateUtil.calendarToDateNum(yesterdayCalendar)

        var isLast = false
        var currentEndNum: Int
        val planEndDateNum = dietPlanBean.endDateNum
        // A null end date is treated like an end at yesterday or later, and that sets isLast.
        if (planEndDateNum == null || planEndDateNum >= yesterdayDateNum) {
            currentEndNum = yesterdayDateNum
            isLast = true
        } else {
            currentEndNum = planEndDateNum
        }

        var totalCalory = 0f
        var totalCarbohydrate = 0f
        var totalFat = 0f
        var totalCheckInDay = 0

        var continuityCheckInDay = 0
        var breakDayNum = 0

        var dayStartNum = dietPlanBean.startDateNum!!

        while (dayStartNum <= currentEndNum) {
            val startUnix = startCalendar.timeInMillis / 1000
            startCalendar.add(Calendar.DAY_OF_MONTH, 1)

            val dateItem = dateItemSparseArray.get(startUnix.toInt())

            // Date numbers only grow inside the loop, so this stops it on the first day whenever
            // the plan starts before firstPlanDateNum; such a plan scans no days.
            if (dayStartNum < firstPlanDateNum) {
                break
            }

            var hasFlag = false

            // Unlike the single-row summary, any non-exercise card marks the day, even without
            // calories.
            if (dateItem?.signCards != null && dateItem.signCards!!.isNotEmpty()) {

                for (signCard in dateItem.signCards!!.asReversed()) {
                    if (!SignCardFormatter.instance.isExerciseType(signCard.cardType)) {
                        if (signCard.carbohydrate != null) {
                            totalCarbohydrate += signCard.carbohydrate!!
                        }
                        if (signCard.fat != null) {
                            totalFat += signCard.fat!!
                        }
                        if (signCard.calory != null) {
                            totalCalory += signCard.calory!!
                        }
                        hasFlag = true
                    }
                }
            }

            if (hasFlag) {
                totalCheckInDay++
                continuityCheckInDay++
                breakDayNum = 0
            } else {
                breakDayNum++
                continuityCheckInDay = 0
            }

            //有3天，跳天了
            if (breakDayNum >= 4 && totalCheckInDay > 0) {
                val divisorCheckInDay = totalCheckInDay.toFloat()
                val calory = (totalCalory / divisorCheckInDay)
                val carbohydrate = totalCarbohydrate / divisorCheckInDay
                val fat = totalFat / divisorCheckInDay
                // A segment's start weight is the last reading at or before its start, falling
                // back to the plan's start weight; its end weight is the first reading at or
                // before the day that closed it.
                val lastWeight = findLastWeight(startDateNum).let { if (it < 0) dietPlanBean.startWeight ?: 0f else it }
                var nextWeight = findFirstWeight(dayStartNum)
                if (nextWeight < 0) {
                    nextWeight = lastWeight
                }

                val changeWeight = nextWeight - lastWeight
                result.add(
                    createHistoryPlan(
                        startDateNum, dayStartNum,
                        totalCheckInDay, continuityCheckInDay,
                        calory.toInt(), carbohydrate, fat, lastWeight, nextWeight, changeWeight, isLast,dietPlanBean
                    )
                )

                // The day that closed the segment becomes the start of the next one, so adjacent
                // rows share that boundary day.
                startDateNum = dayStartNum
//                重置
                totalCalory = 0f
                totalCarbohydrate = 0f
                totalFat = 0f
                totalCheckInDay = 0

                continuityCheckInDay = 0
                breakDayNum = 0
            }

            dayStartNum = DateUtil.calendarToDateNum(startCalendar)
        }

        // The trailing open segment ends at currentEndNum and uses the plan's start weight rather
        // than findLastWeight.
        if (totalCheckInDay > 0) {
            val divisorCheckInDay = totalCheckInDay.toFloat()
            val calory = (totalCalory / divisorCheckInDay)
            val carbohydrate = totalCarbohydrate / divisorCheckInDay
            val fat = totalFat / divisorCheckInDay
            val lastWeight = dietPlanBean.startWeight ?: 0f
            var nextWeight = findFirstWeight(currentEndNum)
            if (nextWeight < 0) {
                nextWeight = lastWeight
            }

            val changeWeight = nextWeight - lastWeight
            result.add(
                createHistoryPlan(
                    startDateNum, currentEndNum,
                    totalCheckInDay, continuityCheckInDay,
                    calory.toInt(), carbohydrate, fat, lastWeight, nextWeight, changeWeight, isLast,dietPlanBean
                )
            )
        }
        // A plan with no counted day still gets one row with zero averages if it has status 3,
        // starts on or after firstPlanDateNum and ended by yesterday.
        if (result.isEmpty()) {
            //空记录的主线，显示在History
            if (dietPlanBean.startDateNum!! >= firstPlanDateNum && dietPlanBean.endDateNum != null && dietPlanBean.endDateNum!! <= yesterdayDateNum
                && dietPlanBean.status == 3
            ) {
                val lastWeight: Float = dietPlanBean.startWeight ?: 0f
                var nextWeight = findFirstWeight(dietPlanBean.endDateNum!!)
                if (nextWeight < 0) {
                    nextWeight = lastWeight
                }
                val changeWeight = nextWeight - lastWeight
                result.add(
                    createHistoryPlan(
                        dietPlanBean.startDateNum!!, dietPlanBean.endDateNum!!,
                        totalCheckInDay, continuityCheckInDay,
                        0, 0f, 0f, lastWeight, nextWeight, changeWeight, isLast,dietPlanBean
                    )
                )
            }
        }
        // asReversed returns a reversed view, so the last segment built comes first.
        return result.asReversed()
    }

    /**
     * Walks back one day at a time from dateNum and returns the first entry of the first non-empty
     * weight list, or -1 if none is found. The walk stops above a bound taken from
     * SignCardManager.instance.weekNum read as epoch seconds; when that bound is 0 or later than
     * dateNum it becomes dateNum itself, so nothing is scanned and -1 comes back. The bound is
     * never below 20140000. Weight charts are keyed by date number, whereas date items are keyed
     * by seconds.
     */
    private fun findFirstWeight(dateNum: Int): Float {
        val weightChartArray =
            SignCardManager.getInstance(MainApplication.mContext).weightChartsByDate
        var firstDay = DateUtil.dateToDateNum(Date(SignCardManager.instance.weekNum * 1000L))
        val endCalendar = DateUtil.toCalendar(dateNum)
        var lastDietPlanbean = dateNum
        if (firstDay == 0 || firstDay > lastDietPlanbean) {
            firstDay = lastDietPlanbean
        }
        if (firstDay < 20140000) {
            firstDay = 20140000
        }
        while (lastDietPlanbean > firstDay) {
            val weightChartList = weightChartArray.get(lastDietPlanbean)
            if (weightChartList != null && weightChartList.isNotEmpty()) {
                return weightChartList[0].weight
            }
            endCalendar.add(Calendar.DAY_OF_MONTH, -1)
            lastDietPlanbean = DateUtil.calendarToDateNum(endCalendar)
        }
        return -1f
    }

    /**
     * Same backward walk and bounds as findFirstWeight, but returns the last entry of the first
     * non-empty day's list.
     */
    private fun findLastWeight(dateNum: Int): Float {
        val weightChartArray =
            SignCardManager.getInstance(MainApplication.mContext).weightChartsByDate
        var firstDay = DateUtil.dateToDateNum(Date(SignCardManager.instance.weekNum * 1000L))
        val endCalendar = DateUtil.toCalendar(dateNum)
        var lastDietPlanbean = dateNum
        if (firstDay == 0 || firstDay > lastDietPlanbean) {
            firstDay = lastDietPlanbean
        }
        if (firstDay < 20140000) {
            firstDay = 20140000
        }
        while (lastDietPlanbean > firstDay) {
            val weightChartList = weightChartArray.get(lastDietPlanbean)
            if (weightChartList != null && weightChartList.isNotEmpty()) {
                return weightChartList[weightChartList.size - 1].weight
            }
            endCalendar.add(Calendar.DAY_OF_MONTH, -1)
            lastDietPlanbean = DateUtil.calendarToDateNum(endCalendar)
        }
        return -1f
    }

    /**
     *  根据日期获取计划
     *
     *  使用dateNum获取该日期的计划或者前推获取之前的计划
     */
    fun getPlanForDate(dateNum: Int): MutableLiveData<DietPlanBean?> {
        val liveData = MutableLiveData<DietPlanBean?>()
        // A logged-out user gets null right away through setValue, without starting a load.
        if (!UserAccountManager.getInstance().isLogin()) {
            liveData.value = null
            return liveData
        }
        if (!loading && planList != null && loaded) {

        } else {
            val userId = UserAccountManager.getInstance().userId
            init(userId)
        }

        synchronized(this) {
            if (loading) {
                pendingDateRequests.add(
                    PendingRequest().apply {
                        this.dateNum = dateNum
                        this.listener = liveData
                    }
                )
            } else {
                // Even when the list is ready, the answer arrives through postValue, so observers
                // receive it after this method returns.
                deliverPlanForDate(dateNum, liveData)
            }
        }
        return liveData
    }

    /**
     *  获取开始日期在今天之后的第一个计划，没有则为null
     */
    fun getCurrentPlan(): LiveData<DietPlanBean?> {
        // Walks the plans in list order and returns the first whose start is after today; the
        // result depends on the order reloadPlans stored them in.
        val currentNum = DateUtil.dateToDateNum(Date())
        return getAllPlans().map { planList ->
            val plan = findNextPlan(currentNum, planList)
            plan
        }
    }

    private fun findNextPlan(currentNum: Int, planList: List<DietPlanBean>?): DietPlanBean? {
        planList!!.forEach { plan ->
            if (currentNum < plan.startDateNum!!) {
                return plan
            }
        }
        return null
    }

    /**
     * The check and set of loading share one lock, so a second call made during a load returns
     * without starting another one; reloadPlans is what clears the flag.
     */
    fun init(userId: Int) {
        synchronized(this) {
            if (loading) {
                return
            }
            loading = true
        }
        GlobalScope.launch(Dispatchers.IO) {
            fetchPlans(userId)
        }
    }

    /**
     * When the per-user flag is stored, the network is skipped and only the database is read.
     * Otherwise server plans are merged into the database keyed by start date: a row with the same
     * start date gives its id to the incoming plan, which then overwrites it; other plans are
     * inserted, and plans without a start date are skipped. The flag and loaded are set only when
     * the response has a result; a thrown exception is printed, and the database is read in either
     * case.
     */
    private suspend fun fetchPlans(userId: Int) {
        if (SpUtils.getBoolean("KEY_HAS_PLAN_DATA" + userId)) {
            loaded = true
            reloadPlans(userId)
            return
        }
        try {
            val response =
                DietPlanRepository.getDietPlans(2, userId, 2)
            val result = response.result
            if (result != null) {
                if (response.data != null) {
                    val dietPlanDbManager = DietPlanDbManager(MainApplication.mContext)
                    val dietPlanList = response.data as List<DietPlanBean>
                    dietPlanList.forEach { dietPlanBean ->
                        if (dietPlanBean.startDateNum == null) {
                            return@forEach
                        }
                        val findPlan =
                            dietPlanDbManager.findPlanByStartDate(dietPlanBean.startDateNum!!)
                        if (findPlan != null) {
                            dietPlanBean.id = findPlan.id
                            dietPlanDbManager.insertOrUpdate(dietPlanBean)
                        } else {
                            dietPlanDbManager.insert(dietPlanBean)
                        }

                    }
                }
                SpUtils.putBoolean("KEY_HAS_PLAN_DATA" + userId, true)
                loaded = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        reloadPlans(userId)
    }

    /**
     * Runs entirely under the instance lock, so queued callers and the loading flag change
     * together with the list. It scans from the end and removes the earlier plan of the first
     * adjacent pair sharing a start date, and only that one; for starts [A, B, B, C] it compares
     * C, then B with C, then B with B, and removes index 1.
     */
    private fun reloadPlans(userId: Int) {

        val dietPlanDbManager = DietPlanDbManager(MainApplication.mContext)
        synchronized(this) {
            val cursorClose =
                dietPlanDbManager.selectAllPlans()
            val allPlans = cursorClose.queryList(DietPlanBean::class.java) ?: mutableListOf()
            val planSize = allPlans.size
            // 从后往前找到第一条与相邻计划开始日期相同的计划并移除
            var sameIndex = -1
            var bfStartDate = 0
            for (i in 0 until planSize) {
                val start = allPlans[planSize - i - 1].startDateNum!!
                if (start == bfStartDate) {
                    sameIndex = planSize - i - 1
                    break
                }
                bfStartDate = start
            }
            if (sameIndex != -1) {
                allPlans.removeAt(sameIndex)
            }

            // The existing list is cleared and refilled rather than replaced, so holders of the
            // planList reference see the new contents.
            if (planList == null) {
                planList = CopyOnWriteArrayList<DietPlanBean>()
            } else {
                planList!!.clear()
            }
            planList?.addAll(allPlans)
            pendingDateRequests.forEach { request ->
                deliverPlanForDate(request.dateNum, request.listener!!)
            }
            // Listeners receive the live planList object, not a copy.
            pendingPlanListeners.forEach { liveData ->
                liveData.postValue(planList)
            }
            pendingDateRequests.clear()
            pendingPlanListeners.clear()
            // loading is cleared before the lock is released.
            loading = false
        }
    }


    /**
     * postValue makes this callable from the IO coroutine inside reloadPlans as well as from the
     * main thread.
     */
    private fun deliverPlanForDate(dateNum: Int, liveData: MutableLiveData<DietPlanBean?>) {
        liveData.postValue(getDietPlan(dateNum))
    }

    /**
     * The plan of dateNum from the plans loaded so far (the same choice as deliverPlanForDate), null when
     * none is loaded or none covers the day; getPlanForDate waits for the load.
     */
    fun getDietPlan(dateNum: Int): DietPlanBean? {
        return planList?.firstOrNull {
            dateNum >= it.startDateNum!! && (it.endDateNum == null || dateNum <= it.endDateNum!! || it.status != 3)
        }
    }

    private fun hasItems(list: List<DietPlanBean>): Boolean {
        return list.size > 0
    }

    /**
     * Returns false right away when the profile is incomplete. Otherwise it waits for the loaded
     * list; if the list is empty it builds a plan starting today from the profile and the latest
     * weight reading and returns the LiveData from createPlan, so true means a plan was added. A
     * non-empty list yields false.
     */
    fun ensureDefaultPlan(): LiveData<Boolean> {

        if (!hasRequiredProfile()) {
            val liveData = MutableLiveData<Boolean>()
            liveData.value = false
            return liveData
        }

        return getAllPlans().map {
                hasItems(it!!)
            }.switchMap { hasPlans ->

            //无计划，创建一个
            if (!hasPlans) {
                val user = UserAccountManager.getInstance().currentUser


                val normalPlan = DietPlanBean()

                normalPlan.userId = UserAccountManager.getInstance().userId
                normalPlan.planName = "均衡饮食"
                normalPlan.startDateNum = DateUtil.dateToDateNum(Date())
                normalPlan.sex = user?.sex
                normalPlan.height = user?.height
                normalPlan.year = user?.year
                normalPlan.activityModel = user?.activityModel

                normalPlan.createTime = (System.currentTimeMillis() / 1000).toInt()
                val lastestChart =
                    WeightDb.getInstance(MainApplication.mContext).latestChart
                if (lastestChart != null) {
                    normalPlan.startWeight = lastestChart.weight
                }
                normalPlan.type = 1
                normalPlan.status = 0
                createPlan(normalPlan, false)
            } else {
                MutableLiveData(false)
            }
        }
    }

    /**
     * True only for a logged-in user with sex, height and year set and with a weight source,
     * either a stored chart or initialWeight.
     */
    fun hasRequiredProfile(): Boolean {
        val user = UserAccountManager.getInstance().currentUser
        return user != null && UserAccountManager.getInstance().isLogin()&& user!!.sex != null &&
                user!!.height != null &&
                user!!.year != null &&
                (WeightDb.getInstance(MainApplication.mContext).latestChart != null ||
                        user!!.initialWeight != null)
    }

    /**
     * 添加计划
     * @param needCheckSign 是否需要考虑当天有没有打卡
     * 如果打卡，将当前的plan列表正在运行的plan结束时间设为今天或之前，把新plan的开始时间跳过今天
     * 没打卡，则正在运行的plan结束时间设为昨天或之前，把新plan的开始时间设为今天。
     * 两种情况下正在运行的plan都设为已完成。
     */
    fun createPlan(plan: DietPlanBean, needCheckSign: Boolean): LiveData<Boolean> {
        return getAllPlans().switchMap {
            // 把当前计划设为已完成，如果需要的话：结束时间为今天或者昨天
            var editPlan: DietPlanBean? = null
            editPlan = planList!!.firstOrNull { planBean ->
                planBean.status != 3 &&
                        planBean.startDateNum!! <= plan.startDateNum!!
            }


            val currentTime = System.currentTimeMillis()

            val dayStartUnix = DateUtil.getDayStartUnix(currentTime)


            val dao2 = WeightDatabase.getInstance(MainApplication.mContext)
                .getDao(SignCard::class.java)

            val excludeType = arrayOf(
                2004,
                2003,
                2005,
                2002
            )


            // Matches the current user's cards whose c_06 lies inside today's seconds (86400 per
            // day, inclusive bounds) and whose c_04 is not in excludeType.
            val querySignCard = dao2.queryBuilder()
                .where()
                .between(
                    "c_06",
                    dayStartUnix,
                    dayStartUnix + 86400 - 1
                ).and().notIn("c_04", *excludeType).and().eq(
                    "c_08", UserAccountManager.getInstance().userId
                ).query()


            var hasSignToday = false
            if (querySignCard != null) {
                if (querySignCard.isNotEmpty()) {
                    for (signCard in querySignCard) {
                        if (!SignCardFormatter.instance.isExerciseType(signCard.cardType)) {
                            hasSignToday = true
                        }
                    }
                }
            }

            val currentCalendar = Calendar.getInstance()
            // If today is signed, the running plan ends today, or keeps an earlier end, and the
            // new plan starts the following day. If not, it ends yesterday or keeps an earlier
            // end, and the new plan starts today or the day after that earlier end; a plan that
            // ended two days ago gives a new start of yesterday. A running plan that starts after
            // the cut-off day keeps its end date.
            if (needCheckSign) {
                if (hasSignToday) {
                    if (editPlan != null && editPlan!!.startDateNum!! <= DateUtil.calendarToDateNum(
                            currentCalendar
                        )
                    ) {
                        if (editPlan?.endDateNum != null && editPlan?.endDateNum != 0 && editPlan?.endDateNum!! < DateUtil.calendarToDateNum(
                                currentCalendar
                            )
                        ) {
                            // Moving the calendar to the existing end date makes the +1 below give
                            // the day after that end.
                            currentCalendar.timeInMillis = DateUtil.toDate(editPlan?.endDateNum!!).time

                        } else {
                            editPlan?.endDateNum = DateUtil.calendarToDateNum(currentCalendar)
                        }
                    }
                    currentCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    plan.startDateNum = DateUtil.calendarToDateNum(currentCalendar)
                } else {
                    plan.startDateNum = DateUtil.calendarToDateNum(currentCalendar)
                    currentCalendar.add(Calendar.DAY_OF_MONTH, -1)
                    if (editPlan != null && editPlan!!.startDateNum!! <= DateUtil.calendarToDateNum(
                            currentCalendar
                        )
                    ) {
                        if (editPlan?.endDateNum != null && editPlan?.endDateNum != 0 && editPlan?.endDateNum!! < DateUtil.calendarToDateNum(
                                currentCalendar
                            )
                        ) {
                            currentCalendar.timeInMillis = DateUtil.toDate(editPlan?.endDateNum!!).time
                            currentCalendar.add(Calendar.DAY_OF_MONTH, 1)
                            plan.startDateNum = DateUtil.calendarToDateNum(currentCalendar)
                        } else {
                            editPlan?.endDateNum = DateUtil.calendarToDateNum(currentCalendar)
                        }
                    }
                }
                editPlan?.status = 3
            }

            createNewPlan(plan, editPlan)
        }

    }

    /**
     *
     * 一定要保证编辑在前，添加在后，以免添加的饮食计划被操作到
     */
    private fun createNewPlan(plan: DietPlanBean, editPlan: DietPlanBean?): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (editPlan != null) {
                    DietPlanRepository.updateDietPlan(editPlan)
                }
                val response =
                    DietPlanRepository.addDietPlan(plan)
                if (response.result.code == 0) {
                    SpUtils.putBoolean(
                        "KEY_HAS_PLAN_DATA" + UserAccountManager.getInstance().userId,
                        false
                    )
                    SettingManager.getInstance().ensureFirstPlanDate()

                    init(UserAccountManager.getInstance().userId)
                    liveData.postValue(true)
                } else {
                    liveData.postValue(false)
                }

            } catch (e: Exception) {
                liveData.postValue(false)
                e.printStackTrace()
            }

        }
        return liveData
    }

    /**
     * 更新当前饮食计划
     */
    fun editFoodPlan(plan: DietPlanBean): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                DietPlanRepository.updateDietPlan(plan)

                SpUtils.putBoolean(
                    "KEY_HAS_PLAN_DATA" + UserAccountManager.getInstance().userId,
                    false
                )

                init(UserAccountManager.getInstance().userId)
                liveData.postValue(true)
            } catch (e: Exception) {
                liveData.postValue(false)
                e.printStackTrace()
            }

        }
        return liveData
    }

    /**
     * 创建一条历史计划
     */
    public fun createHistoryPlan(
        startDate: Int, endDate: Int,
        totalCheckInDay: Int, continuityCheckInDay: Int,
        calory: Int, carbohydrate: Float, fat: Float,
        startWeight: Float, endWeight: Float,
        changeWeight: Float, isLast: Boolean,dietPlanBean: DietPlanBean
    ): HistoryPlanBean {
        return HistoryPlanBean(
            startDate,
            endDate,
            totalCheckInDay,
            continuityCheckInDay,
            calory,
            NumberUtils.roundFloat(carbohydrate, 1),
            NumberUtils.roundFloat(fat, 1),
            startWeight,
            endWeight,
            changeWeight,
            isLast,
            dietPlanBean
        )
    }

    /**
     * 清除
     */
    fun clearPlanList() {
        planList = null
    }

    /**
     * Pairs a requested date with the LiveData that reloadPlans will post its plan to.
     */
    class PendingRequest {
        var dateNum: Int = 0
        var listener: MutableLiveData<DietPlanBean?>? = null
    }
}
