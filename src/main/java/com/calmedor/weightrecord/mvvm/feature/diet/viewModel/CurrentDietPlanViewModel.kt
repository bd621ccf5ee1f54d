/*
 * Exposes diet-plan and daily sign-card data to the UI through LiveData that only this view model
 * posts to. Plans come from DietPlanRepository in editFoodPlan, or from PlanDataManager's per-date
 * LiveData. Sign cards are read straight from the ORMLite DAO on the IO dispatcher. loadTodayDiet
 * and loadTodayPlan attach forever-observers to a plan LiveData and keep a removal lambda in a
 * cleanup field. Each new call runs the previous lambda first, and onCleared runs both.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.j256.ormlite.dao.Dao
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.BaseViewModel
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.model.DietTodayData
import com.calmedor.weightrecord.mvvm.logic.model.SignCardPlan
import com.calmedor.weightrecord.mvvm.logic.repository.DietPlanRepository
import com.calmedor.weightrecord.ui.me.SettingManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Each private MutableLiveData is paired with a read-only LiveData (currentPlan, todayPlan, or a
 * getter), so only this class posts values.
 */
class CurrentDietPlanViewModel : BaseViewModel() {
    private var planSummaryData = MutableLiveData<SignCardPlan>()
    private val planSummary: LiveData<SignCardPlan> = planSummaryData

    private var todayDietData = MutableLiveData<DietTodayData>()
    private val todayDietLive: LiveData<DietTodayData> = todayDietData

    private var dietDayAltData = MutableLiveData<DietTodayData>()
    private val dietDayAltLive: LiveData<DietTodayData> = dietDayAltData

    private var signCardData = MutableLiveData<List<SignCard>>()
    private val signCardList: LiveData<List<SignCard>> = signCardData

    private var currentPlanData = MutableLiveData<DietPlanBean>()
    val currentPlan: LiveData<DietPlanBean> = currentPlanData

    private var todayPlanData = MutableLiveData<DietPlanBean>()
    val todayPlan: LiveData<DietPlanBean> = todayPlanData

    /**
     * Each holds the removeObserver call for the observer most recently attached by loadTodayDiet
     * or loadTodayPlan. It is null before the first call and again after onCleared.
     */
    private var todayDietCleanup: (() -> Unit)? = null
    private var todayPlanCleanup: (() -> Unit)? = null

    /**
     * 将时间字符串转换为秒
     * @param time 格式：yyyyMMdd
     * @return 秒数
     */
    private fun parseDateToSeconds(time: String): Long {
        // SimpleDateFormat uses the default time zone, so the result is local midnight of that day
        // in epoch seconds, truncated by the division. A string that does not match the pattern
        // makes parse throw ParseException.
        val fmt = SimpleDateFormat("yyyyMMdd")
        val date = fmt.parse(time)
        return date.time / 1000
    }

    fun editFoodPlan(
        userId: Int,
        activityModel: Int? = null,
        caloryGap: Int? = null,
        planName: String? = null,
        sex: Int? = null,
        height: Int? = null,
        planId: String? = null,
        status: Int? = null,
        startDateNum: Int? = null,
        endDateNum: Int? = null,
        year: Int? = null,
        caloryType: Int? = null,
        customCalory: Int? = null,
        carbohydrateRatio: Int? = null,
        fatRatio: Int? = null,
        proteinRatio: Int? = null,
        ratioType: Int? = null
    ) {
        // Runs the repository call off the main thread. Only a non-null data payload is posted, to
        // todayPlanData, so a response without data leaves todayPlan observers with their previous
        // value.
        launchOnIO {
            val dietPlanResponse = DietPlanRepository.createDietPlan(
                userId,
                activityModel,
                caloryGap,
                planName,
                sex,
                height,
                planId,
                status,
                startDateNum,
                endDateNum,
                year,
                caloryType,
                customCalory,
                carbohydrateRatio,
                fatRatio,
                proteinRatio,
                ratioType
            )
            dietPlanResponse.data?.let {
                todayPlanData.postValue(it)
            }
        }
    }

    /**
     * 获取当前正在使用的饮食计划
     */
    fun getCurrentDietPlan() {
        launchOnIO {

            //查询记录
            val signCardDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2<Dao<SignCard, Int>, SignCard>(
                SignCard::class.java
            )
            val dietPlanDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2<Dao<DietPlanBean, Int>, DietPlanBean>(
                DietPlanBean::class.java
            )

            val firstPlanTimeString = SettingManager.getInstance().localSetting.firstPlanDateNum.toString()
            val first_time = parseDateToSeconds(firstPlanTimeString)
            // Loads every sign card whose c_06 is at or after the first plan day, plus every
            // stored diet plan, for the matching below.
            val signCardList = signCardDao.queryBuilder().where().ge("c_06", first_time).query()
            val dietPlanList = dietPlanDao.queryForAll()
            for (i in signCardList) {
                // eventTime is multiplied by 1000L so the millis arithmetic stays in Long and
                // avoids Int overflow. The DATE_NUM formatter then yields an Int date number that
                // can be compared with a plan's startDateNum and endDateNum.
                val time = DateUtil.formatMillis(
                    i.eventTime * 1000L,
                    SimpleDateFormat(EnumDateFormatter.DATE_NUM.formatter)
                ).toInt()
                // Every card is checked against every plan, so the work grows with the number of
                // cards times the number of plans.
                for (dietPlan in dietPlanList) {
                    if (dietPlan.planName == "生酮饮食") {
                        if (time >= dietPlan.startDateNum!! && time <= dietPlan.endDateNum!!) {
                        }
                    }
                }
            }


        }
    }

    fun getSignCardList(): LiveData<List<SignCard>> = signCardList

    fun getTodayDiet(): LiveData<DietTodayData> = todayDietLive

    fun getDietDayAlt(): LiveData<DietTodayData> = dietDayAltLive

    /**
     * 获取当前计划（使用单例PlanDataManager）
     */
    val planDataLive: LiveData<DietPlanBean?>
        // The next plan from the singleton PlanDataManager's plan list.
        get() = PlanDataManager.getInstance(MainApplication.mContext).getCurrentPlan()

    fun getPlanSummary(): LiveData<SignCardPlan> = planSummary

    /**
     * 加载今日饮食数据
     */
    fun loadTodayDiet() {
        // Captured once before the coroutine, so the day window and the date number for the plan
        // lookup both come from the same instant.
        val currentDate = Date()
        launch {
            // 在 IO 线程执行数据库查询
            val signCardList = async {
                withContext(Dispatchers.IO) {
                    val signCardDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2<Dao<SignCard, Int>, SignCard>(
                        SignCard::class.java
                    )
                    // between is inclusive at both ends, so with a day start of S seconds the
                    // window is S to S+86399. A card at the next midnight belongs to the next day.
                    // Results are also limited to the current user through c_08.
                    signCardDao.queryBuilder().where()
                        .between(
                            "c_06",
                            TimeUtils.startOfDay(currentDate) / 1000,
                            TimeUtils.startOfDay(currentDate) / 1000 + 86400 - 1
                        )
                        .and().eq("c_08", UserAccountManager.getInstance().userId)
                        .query()
                }
            }.await()

            // 观察 LiveData
            val currentDateNum = DateUtil.dateToDateNum(currentDate)
            // getPlanForDate returns a LiveData, so the plan arrives through the observer below
            // and not as a return value.
            val planLiveData = PlanDataManager.getInstance(MainApplication.mContext)
                .getPlanForDate(currentDateNum)

            // Detaches the observer from any earlier call before attaching a new one. Otherwise
            // repeated calls would leave old observers alive, each posting its own older
            // signCardList.
            todayDietCleanup?.invoke()
            // signCardList is the snapshot from the query above, so later plan emissions post
            // again with that same card list.
            val todayDietObserver = Observer<DietPlanBean?> { todayPlan ->
                if (todayPlan == null) {
                    // When no plan exists for today, a fresh DietPlanBean that carries only a
                    // default plan name is used, so the UI still receives a DietTodayData.
                    val dietPlanBean = DietPlanBean()
                    dietPlanBean.planName = "均衡饮食"
                    todayDietData.postValue(DietTodayData(signCardList, dietPlanBean))
                } else {
                    todayDietData.postValue(DietTodayData(signCardList, todayPlan))
                }
            }
            // observeForever takes no LifecycleOwner, so nothing removes this observer
            // automatically; the stored cleanup lambda does it.
            planLiveData.observeForever(todayDietObserver)
            todayDietCleanup = { planLiveData.removeObserver(todayDietObserver) }
        }
    }

    /**
     * 加载今日计划
     * @param dateTime 当前日期编号
     */
    fun loadTodayPlan(dateTime: Int) {
        launch {
            val planLiveData = PlanDataManager.getInstance(MainApplication.mContext)
                .getPlanForDate(dateTime)

            // Same replacement rule as in loadTodayDiet, applied to the observer that feeds
            // currentPlan.
            todayPlanCleanup?.invoke()
            // Unlike loadTodayDiet, a null plan is posted as null, so currentPlan observers must
            // handle a missing plan.
            val todayPlanObserver = Observer<DietPlanBean?> { todayPlan ->
                currentPlanData.postValue(todayPlan)
            }
            planLiveData.observeForever(todayPlanObserver)
            todayPlanCleanup = { planLiveData.removeObserver(todayPlanObserver) }
        }
    }

    /**
     * Removes both forever-observers so PlanDataManager's LiveData no longer holds references into
     * this view model. Nulling the fields keeps a later call from removing them twice.
     */
    override fun onCleared() {
        super.onCleared()
        todayDietCleanup?.invoke()
        todayDietCleanup = null
        todayPlanCleanup?.invoke()
        todayPlanCleanup = null
    }
}
