/*
 * Keeps the home-screen widgets' sign-in streak and the add-widget guide state in SpUtils.
 * countTwoYearSignDay builds the streak first: it zips weight, sign-card and habit queries over
 * the past two years, walks back from today and stores the day count and its latest day, then
 * redraws the daily widget. After that, refreshContinuousSign extends or restarts the streak one
 * day at a time. Separately, incrementSignCount counts sign-ins while the daily widget is absent,
 * and showMainAddWidgetGuideDialog compares that count with a doubling threshold to decide whether
 * to show the guide.
 */
package com.calmedor.weightrecord.ui.appwidget

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.SignCardDao
import com.calmedor.weightrecord.db.UserHabitDao
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.model.UserHabitModel
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.appwidget.view.AppWidgetGuide
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.util.AppStateHolder
import com.calmedor.weightrecord.util.DateUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import kotlin.math.pow

object AppWidgetDataTools {

    /**
     * The streak length and the date number of its latest day both read as -1 until first stored
     * (see the getters below).
     */
    private val continuousSignDayKey = "KEY_CONTINUOUS_SIGN_DAY"
    private val continuousSignDayTimeKey = "KEY_CONTINUOUS_SIGN_DAY_TIME"
    private val lastRecallIndexKey = "KEY_LAST_RECALL_INDEX"
    /**
     * Sign-ins counted by incrementSignCount; nothing here resets it, so the guide thresholds
     * apply to a running total.
     */
    private val homeAddWidgetSignCountKey = "KEY_HOME_ADD_WIDGET_SIGN_COUNT"
    /**
     * Number of times the guide has been shown; the default -1 makes the next check show it
     * without looking at the sign count.
     */
    private val homeAddWidgetShowCountKey = "KEY_HOME_ADD_WIDGET_SHOW_COUNT"

    private val homeAddWidgetFastingKey = "KEY_HOME_ADD_WIDGET_FASTING"
    private val homeAddWidgetAllNameKey = "KEY_HOME_ADD_WIDGET_ALL_NAME"



    private fun logMyAppWidget(message: String) {
    }

    private fun storeSignDay(continuousSignDay: Int, endDateNum: Int?) {
        SpUtils.putInt(continuousSignDayKey, continuousSignDay)
        // A null end (no day with a record was found) leaves any earlier stored end-day number
        // untouched, while the count is still overwritten.
        if (endDateNum != null) {
            SpUtils.putInt(continuousSignDayTimeKey, endDateNum)
        }
    }

    fun incrementSignCount() {
        // Counting happens only while AppStateHolder does not report unlocked and the daily widget
        // has not been added; otherwise the stored count stays as it is.
        if (AppStateHolder.get().isUnlocked()) return
        val hasAdded = SpUtils.hasAppWidgetDaily()
        if (hasAdded) return
        SpUtils.putInt(homeAddWidgetSignCountKey, getHomeAddWidgetSignCount() + 1)
    }

    @SuppressLint("CheckResult")
    fun countTwoYearSignDay(mContext: Context) {
        logMyAppWidget("countTwoYearSignDay 111: continuousSignDay=${getContinuousSignDay()} continuousSignDayEndDateNum=${getContinuousSignDayEndDateNum()}")
        // Only the default -1 triggers a rebuild; a stored 0 from an earlier run that found no
        // records counts as computed and returns here too.
        if (getContinuousSignDay() >= 0) return
        val repository = TargetDaysCalculator()
        val signCardDao = repository.getDao(mContext, SignCardDao::class.java)
        val daoProvider = UserHabitModel().getDatabase(mContext, UserHabitDao::class.java)
        val calendar = Calendar.getInstance()
        val today = Date()
        val todayNum = DateUtils.toDateNum(calendar.time)
        // calendar now sits two years back and supplies the Date bound for the weight and sign
        // queries and the date-number bound for the habit query; the walk below uses its own
        // countCalendar starting from now.
        calendar.add(Calendar.YEAR, -2)
        val startDate = calendar.time
        val startNum = DateUtils.toDateNum(calendar.time)
        val userId = UserAccountManager.getInstance().getUserId()

        val weightObservable = repository.queryWeightCharts(startDate, today)
        // Sign cards are queried by epoch seconds, so the millisecond times are divided by 1000
        // and narrowed to Int.
        val signObservable = signCardDao.querySignCardsByTime(userId, (startDate.time / 1000).toInt(), (today.time / 1000).toInt())
        val habitObservable = daoProvider.queryByDateRange(userId, startNum, todayNum, startNum, todayNum)

        // zip waits for one emission from each of the three sources, so the streak is computed
        // only once all three lists are available.
        Observable.zip(
            weightObservable,
            signObservable,
            habitObservable,
            Function3 { weightDataList: List<WeightChart>, signCardDataList: List<SignCard>, habitDataList: List<UserHabitBean> ->
                val weightData: List<WeightChart> = weightDataList.toList()
                val signCardData: List<SignCard> = signCardDataList.toList()
                val userHabitData: List<UserHabitBean> =
                    habitDataList.toList()
                var currentNum: Int = todayNum
                var continuousSignDay = 0
                var continuousSignDayEndDateNum: Int? = null
                val countCalendar = Calendar.getInstance()
                // Up to three empty days are skipped before the streak begins, so a streak that
                // ended a few days ago still counts; the fourth empty day ends the search with a
                // count of 0.
                var lessTwoDayCount = 3
                // Walks back one day at a time toward the two-year bound, and the first pass
                // checks today because countCalendar moves only after the checks. Example: if
                // today is empty, the two days before it have weight entries and the day before
                // those is empty, the result is continuousSignDay 2 with the end set to
                // yesterday's date number.
                while (startNum < currentNum) {
                    logMyAppWidget("countTwoYearSignDay dateNum: $currentNum ")
                    // A day counts if any weight chart, sign card (eventTime in seconds, converted
                    // to a date number) or habit entry falls on it; each day scans all three
                    // lists.
                    val hasWeight = weightData.any { it.dateNum == currentNum }
                    val hasSignCard = signCardData.any {
                        DateUtils.toDateNum(Date(it.eventTime * 1000L)) == currentNum
                    }
                    val hasUserHabit = userHabitData.any { it.datenum == currentNum }

                    if (!hasWeight && !hasSignCard && !hasUserHabit) {
                        // Once the streak has started, the first empty day closes it.
                        if (continuousSignDayEndDateNum != null) {
                            break
                        }
                        lessTwoDayCount -= 1
                        if (lessTwoDayCount < 0) {
                            break
                        }
                    } else {
                        continuousSignDay++
                        if (continuousSignDayEndDateNum == null) {
                            continuousSignDayEndDateNum = currentNum
                        }
                    }
                    countCalendar.add(Calendar.DAY_OF_YEAR, -1)
                    currentNum = DateUtils.toDateNum(countCalendar.time)
                }
                logMyAppWidget("countTwoYearSignDay: continuousSignDay=$continuousSignDay continuousSignDayEndDateNum=$continuousSignDayEndDateNum")
                // The result is persisted, then drawn (onNext). If the query fails, the streak
                // stays -1 and is rebuilt on the next call.
                storeSignDay(continuousSignDay, continuousSignDayEndDateNum)
                true
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Boolean>() {
                // Runs on the main thread because of observeOn; the Boolean is always true and is
                // not used, and the call only redraws the daily widget from the stored values.
                override fun onNext(isLogin: Boolean) {
                    AppWidgetActions.updateDailyWidget(mContext)
                }

                override fun onError(e: Throwable) {
                    logMyAppWidget("countTwoYearSignDay onError ${e.message} ")
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * -1 means the streak has never been computed, which countTwoYearSignDay checks for.
     */
    fun getContinuousSignDay(): Int {
        return SpUtils.getInt(continuousSignDayKey, -1)
    }

    fun getContinuousSignDayEndDateNum(): Int {
        return SpUtils.getInt(continuousSignDayTimeKey, -1)
    }

    fun getLastRecallIndex(): Int {
        return SpUtils.getInt(lastRecallIndexKey, -1)
    }

    fun getHomeAddWidgetSignCount(): Int {
        return SpUtils.getInt(homeAddWidgetSignCountKey, 0)
    }

    fun getHomeAddWidgetShowCount(): Int {
        return SpUtils.getInt(homeAddWidgetShowCountKey, -1)
    }

    fun isHomeAddWidgetFasting(): Boolean {
        return SpUtils.getBoolean(homeAddWidgetFastingKey, false)
    }
    fun getHomeAddWidgetAllName(): String {
        return SpUtils.getString(homeAddWidgetAllNameKey, "") ?: ""
    }
    fun setHomeAddWidgetFasting(isHomeAddWidgetFasting: Boolean) {
         SpUtils.putBoolean(homeAddWidgetFastingKey, isHomeAddWidgetFasting)
    }
    fun setHomeAddWidgetAllName(name: String) {
             SpUtils.putString(homeAddWidgetAllNameKey, name)
    }

    fun setHomeAddWidgetShowCount(count: Int) {
         SpUtils.putInt(homeAddWidgetShowCountKey, count)
    }

    fun setLastRecallIndex(index: Int) {
        SpUtils.putInt(lastRecallIndexKey, index)
    }

    /**
     * Records today in the streak. An end day equal to today leaves it unchanged, an end day of
     * yesterday extends it, and anything else restarts it at 1. Example: a stored 4 ending
     * yesterday becomes 5 ending today, while one ending two days ago becomes 1.
     */
    fun refreshContinuousSign() {
        val endDateNum = getContinuousSignDayEndDateNum()
        val todayNum = DateUtils.toDateNum(Date())
        if (endDateNum != todayNum) {
            if (DateUtils.offsetDateNum(todayNum,-1) == endDateNum) {
                storeSignDay(getContinuousSignDay() + 1, todayNum)
            } else {
                storeSignDay(1, todayNum)
            }
        }
        // The widget is redrawn even when the stored streak was left unchanged.
        AppWidgetActions.updateDailyWidget(MainApplication.mContext)
    }

    /**
     * @return true 代表进行了弹窗显示 false 代表不弹窗
     */
    fun showMainAddWidgetGuideDialog(fragmentManager: FragmentManager): Boolean {
        // Once the daily widget is on the home screen, the guide is never shown.
        if (SpUtils.hasAppWidgetDaily()) return false
        val signCount = getHomeAddWidgetSignCount()
        val showCount = getHomeAddWidgetShowCount()
        // The threshold doubles with each showing. At showCount -1 the guide shows at once because
        // the check below short-circuits; after that, 0 needs 5 counted sign-ins, 1 needs 10 and 2
        // needs 20, all as running totals.
        val conditionCount = 5 * 2.0.pow(showCount)
        logMyAppWidget("showMainAddWidgetGuideDialog: signCount=$signCount showCount=$showCount conditionCount=$conditionCount")
        if (showCount < 0 || conditionCount <= signCount) {
            // The widget guide (type 1) as the common confirm dialog: title, how to add, "add".
            DialogFragmentHelper.showCommonConfirm(fragmentManager, CommonConfirmBean().apply {
                title = MainApplication.mContext.getString(R.string.app_widget_main_08)
                subtitle = MainApplication.mContext.getString(R.string.app_widget_main_12)
                confirmText = MainApplication.mContext.getString(R.string.app_widget_main_10)
            }, confirmCallback = {
                AppWidgetGuide.addWidget(MainApplication.mContext)
            })
            // Raised as soon as the dialog is shown, whether or not the user confirms, so the next
            // showing needs twice as many sign-ins.
            setHomeAddWidgetShowCount(showCount + 1)
            return true
        }
        return false
    }
}
