/*
 * Builds and shows per-month statistics of weight charts, sign cards and habit records, and keeps
 * them current as records change. EventBus events flag a reload. loadDataIfNeeded runs it when the
 * fragment resumes or becomes visible, while calendar page changes reload at once. Each load
 * disposes the previous one and builds one AnalysisDetailBean on an IO thread for the shown month,
 * plus one bean per cycle, then hands it back on the main thread. For each bean buildDetailBean
 * must run before buildHabitStats, because the habit pass reads the weight days and record days it
 * set. The helpers that mark weight-up and weight-down days share weightChangeMap, which is
 * replaced on every load, and judge a day by the change stored for the day after it.
 */
package com.calmedor.weightrecord.ui.sign.calender

import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.SearchDietResponse
import com.calmedor.weightrecord.common.bean.AnalysisDetailBean
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.model.UserHabitModel
import com.calmedor.weightrecord.ui.dialog.CalorieTipPopupWindow
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.SignDetailItem
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity
import com.calmedor.weightrecord.ui.sign.component.SignCycleHelper
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ResultCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_analysis_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Analysis screen: a month calendar with tabs for weight, diet, exercise, habits and labels,
 * together with the title, summary, related-item and chart views.
 *
 * Data is built off the main thread in [loadDetailAsync] from all sign cards, weight charts
 * and habit records of the shown month (and of the month before it).
 */
class AnalysisFragment : KBaseFragment<KBaseViewModel, ViewDataBinding>(),
    View.OnClickListener, AnalysisHeadLayoutNew.PageChangeListener, WeightChangeManager.WeightChangeListener {

    /**
     * The three factories differ only in the arguments they put. initTabs reads defaultIndex, and
     * onInit reads defaultEventTime and isFromHome. Any key left out falls back to tab 0, the
     * current time and false.
     */
    companion object {
        /** Marker value for the day maps, which only use their keys. */
        private val placeholder = Any()

        /**
         * With an empty bundle every key takes its default, so the page opens on the first tab at
         * the month of the current time.
         */
        fun newInstance(): AnalysisFragment =
            AnalysisFragment().apply { arguments = Bundle() }

        /**
         * Open Analysis with a preselected tab and, if given, an event time in seconds.
         */
        fun newInstance(defaultIndex: Int, defaultEventTime: Int?): AnalysisFragment =
            AnalysisFragment().apply {
                // defaultEventTime is only put when given. If it is absent, getInt in onInit falls
                // back to the current time in seconds rather than to 0.
                arguments = Bundle().apply {
                    putInt("defaultIndex", defaultIndex)
                    defaultEventTime?.let { putInt("defaultEventTime", it) }
                }
            }

        /**
         * Only isFromHome is set; the tab and the event time take their defaults.
         */
        fun newFromHome(): AnalysisFragment =
            AnalysisFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isFromHome", true)
                }
            }
    }

    /** Set when records changed; the data is reloaded the next time the page is shown. */
    private var needsRefresh = true

    /**
     * Bean from the last finished load. It is null until then, and refreshData does nothing while
     * it is null.
     */
    private var analysisDetail: AnalysisDetailBean? = null
    /**
     * Event time in seconds since the epoch. It chooses the day the calendar selects and is passed
     * to the summary and related views.
     */
    private var eventTime: Int = 0

    /**
     * Weight change per day number. It is replaced from SignCardManager at the start of each load
     * on the IO thread, and is empty if reading it throws. The up/down helpers look up the day
     * after the one they judge.
     */
    private var weightChangeMap = HashMap<Int, Float>()

    /**
     * Tab position last applied to the calendar. Starting at -1 makes the first tab selection
     * always apply.
     */
    private var lastTabIndex = -1

    /** Mode from the settings: 3 ranks items by weight-up days, any other value by weight-down days. */
    private var weightMode: Int = 1

    private val tabTitles = arrayOf("体重", "饮食", "运动", "习惯", "标签")

    /**
     * Set via [newFromHome]. When true the title row gets 48dp of extra top padding,
     * otherwise the back button is shown.
     */
    private var fromHome = false

    /**
     * Calorie event that arrived while the page was not visible. Only the latest is kept, and it
     * is shown once on the next visible hint.
     */
    private var pendingCaloriesEvent: AppEvents.CaloriesEvent? = null

    /**
     * Reselection is styled as checked too. TabLayout already selects the first tab when it is
     * added, so selecting default index 0 in initTabs fires only onTabReselected.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            updateTabStyle(tab.customView, true)
        }
        override fun onTabSelected(tab: TabLayout.Tab) {
            updateTabStyle(tab.customView, true)
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {
            updateTabStyle(tab.customView, false)
        }
    }

    /**
     * Subscription of the running load. It is disposed when a new load starts, so only the newest
     * result reaches its callback.
     */
    private var loadObserver: DisposableObserver<AnalysisDetailBean>? = null

    /**
     * Created on the first tip and reused for later ones.
     */
    private var tipsPopup: CalorieTipPopupWindow? = null

    override fun layoutId() = R.layout.activity_analysis_detail

    /** Skin color keys. */
    private object SkinKey {
        const val BG_START = "WEIGHT_ANALYSIS_BG_START"
        const val BG_END = "WEIGHT_ANALYSIS_BG_END"
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, false, -1)

    /**
     * Runs on the posting thread. It only flags a reload, and only while the fragment is attached.
     */
    @Subscribe
    fun onLoginEvent(event: AppEvents.RefreshEvent?) {
        if (!isAdded) return
        needsRefresh = true
    }

    /**
     * These record events only flag a reload. The data is rebuilt the next time loadDataIfNeeded
     * runs, not at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeightRecordEvent(event: AppEvents.AddSignEvent) {
        needsRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeightUpdateEvent(event: AppEvents.BbsDelEvent) {
        needsRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeightDeleteEvent(event: AppEvents.HabitSignChangeEvent) {
        needsRefresh = true
    }

    /**
     * The tip is skipped when the day stored under the per-user key is today or later; this method
     * only reads that key. When the page is not visible, the event is held in pendingCaloriesEvent
     * and shown from setUserVisibleHint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCaloriesEvent(event: AppEvents.CaloriesEvent) {
        val lastShownDay = SpUtils.getInt("KEY_WEIGHT_CALORIES_TIPS" + UserManager.getInstance().getUserId(), 0)
        if (lastShownDay < DateUtils.getDateNumOfDate(Date())) {
            if (userVisibleHint) {
                showTipsPopup(event.value1, event.value2, event.calories)
            } else {
                pendingCaloriesEvent = event
            }
        }
    }

    /**
     * eventTime defaults to now in seconds. initEvents sets the click and calendar listeners
     * before initTabs selects the default tab, whose selection callback already drives the
     * calendar. Any exception is printed, and the remaining setup steps are skipped.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        try {
            eventTime = requireArguments().getInt(
                "defaultEventTime", (System.currentTimeMillis() / 1000).toInt()
            )
            fromHome = requireArguments().getBoolean("isFromHome", false)
            SpUtils.putBoolean("KEY_GUIDE_FOOD_DETAIL_CAL", false)
            initEvents()
            applyTheme()
            initTabs()
            initCalorieListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun changeMainBackground() {
        applyTheme()
    }

    /** Weights are shown in the user's unit, so a unit change redraws them. */
    override fun changeUint(newUnit: Int) {
        // Only rebinds the bean already loaded; nothing is read again.
        refreshData()
    }

    override fun changeTarget(target: Float) {
    }

    override fun changeWeight(target: Float, targetTime: Date?, weightChart: WeightChart?) {
    }

    /**
     * A new calendar page reloads straight away, without checking needsRefresh. Unlike
     * loadDataIfNeeded, it neither hands the bean to the calendar nor clears needsRefresh.
     */
    override fun onPageChanged(year: Int, month: Int, day: Int, time: Int) {
        eventTime = time
        loadDetailAsync { bean ->
            analysisDetail = bean
            refreshData()
        }
    }

    /**
     * ClickUtils drops repeated taps on the same view id in quick succession. The arrows only move
     * the calendar, which reports back through the PageChangeListener callbacks.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick(v!!.id)) {
            return
        }
        when (v.id) {
            R.id.id_left_layout -> requireActivity().finish()
            R.id.iv_arrow_left -> ahl_calendar.previousMonth()
            R.id.iv_arrow_right -> ahl_calendar.nextMonth()
        }
    }

    /**
     * Registration happens in onCreate and is undone in onDestroy, so events and weight changes
     * arrive for the whole fragment lifetime, also while the page is hidden. isRegistered guards
     * against registering twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        WeightChangeManager.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        WeightChangeManager.getInstance().removeListener(this)
    }

    /**
     * Only loads when this page is the visible one; setUserVisibleHint covers the case where it
     * becomes visible later.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            loadDataIfNeeded()
        }
    }

    /**
     * Disables and dims the right arrow while the shown month is the current one, so the calendar
     * cannot move past it. Calendar.MONTH is zero-based, hence the +1 before comparing with the
     * 1-based month.
     */
    @SuppressLint("SetTextI18n")
    override fun onTitle(year: Int, month: Int) {
        tv_date.text = "${year}年${month}月"
        val today = Calendar.getInstance()
        val currentYear = today.get(Calendar.YEAR)
        val currentMonth = today.get(Calendar.MONTH) + 1
        if (year == currentYear && month == currentMonth) {
            iv_arrow_right.isEnabled = false
            iv_arrow_right.alpha = 0.2f
        } else {
            iv_arrow_right.isEnabled = true
            iv_arrow_right.alpha = 1f
        }
    }

    /**
     * Refresh the detail views with the current [analysisDetail] bean; no async work.
     */
    fun refreshData() {
        // Returns early while detached, before the first load has delivered, or when the calendar
        // view is missing.
        try {
            if (!isAdded) {
                return
            }
            if (analysisDetail == null) {
                return
            }
            if (null == ahl_calendar) {
                return
            }
            // Only visibility is switched below. The summary, related and chart views receive
            // their data in the onChangeTimeCycleListener set in initEvents.
            analysis_title.bindData(
                ahl_calendar.getCardType(),
                analysisDetail
            )
            // Combined card types show the summary view and all others the related list; the chart
            // is shown only for nutrition types.
            if (ahl_calendar.isCombinedType()) {
                ViewUtils.visible(analysis_summary)
                ViewUtils.gone(analysis_related)
            } else {
                ViewUtils.gone(analysis_summary)
                ViewUtils.visible(analysis_related)
            }
            if (ahl_calendar.isNutritionType()) {
                ViewUtils.visible(analysis_chart)
            } else {
                ViewUtils.gone(analysis_chart)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Skips when nothing changed since the last load. needsRefresh is cleared only when a load
     * delivers, so a load disposed before finishing leaves it set.
     */
    private fun loadDataIfNeeded() {
        if (!needsRefresh) {
            return
        }
        try {
            if (!isAdded) {
                return
            }
            loadDetailAsync { bean ->
                needsRefresh = false
                if (isAdded) {
                    analysisDetail = bean
                    ahl_calendar.setAnalysisDetail(bean)
                    // Reapplies the selected day and tab to the calendar now that it holds the new
                    // data.
                    ahl_calendar.updateSelectedDate(eventTime, tab_layout.selectedTabPosition)
                    refreshData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Becoming visible first shows any held calorie tip, then loads if a change was flagged.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            pendingCaloriesEvent?.let {
                showTipsPopup(it.value1, it.value2, it.calories)
            }
            pendingCaloriesEvent = null
            loadDataIfNeeded()
        }
    }

    private fun initEvents() {
        id_left_layout.setOnClickListener(this)
        iv_arrow_left.setOnClickListener(this)
        iv_arrow_right.setOnClickListener(this)

        ahl_calendar.setOnPageChangeListener(this)
        // Receives a bean from analysis_title whenever its time cycle changes and binds it to the
        // calendar. It then binds the views that refreshData shows for the card type; combined
        // types bind only the summary.
        analysis_title.onChangeTimeCycleListener = { bean ->
            ahl_calendar?.setAnalysisDetail(bean)
            if (ahl_calendar.isCombinedType()) {
                analysis_summary.bind(bean, eventTime, weightMode)
            } else {
                analysis_related.bind(eventTime, ahl_calendar.getCardType(), bean, weightMode)
                if (ahl_calendar.isNutritionType()) {
                    analysis_chart.setData(ahl_calendar.getCardType(), bean)
                }
            }
        }
    }

    /**
     * Paints the top area with the skin's start and end colors. It runs at setup and again when
     * the main background changes.
     */
    private fun applyTheme() {
        val store = SkinThemeManager.getInstance()
        val start = store.getColor(SkinKey.BG_START)
        val end = store.getColor(SkinKey.BG_END)
        rll_top.setGradient(start, end, 0)
        lifecycleScope
    }

    /**
     * Shows the calorie tip at the given position for about three seconds;
     * tapping it opens the sign card record page for now.
     */
    private fun showTipsPopup(x: Int, y: Int, calories: String) {
        // The popup object is created once and reused, while its flags and confirm listener are
        // set again on every call.
        if (tipsPopup == null) {
            tipsPopup = CalorieTipPopupWindow(requireContext())
        }
        val popup = tipsPopup
        if (popup != null) {
            popup.cancelable = false
        }
        popup?.setCalories(calories)
        tipsPopup?.isOutsideTouchable = false
        tipsPopup?.setOnConfirmListener { _ ->
            tipsPopup?.dismiss()
            // Opens the record page at the current time in seconds, not at the day of the event.
            SignCardRecordActivity.toActivity(requireContext(), Calendar.getInstance().timeInMillis / 1000L)
        }
        // Both timers run on the calendar view: the popup appears 200 ms after this call and is
        // dismissed 3200 ms after it.
        ahl_calendar.postDelayed({
            tipsPopup?.showAt(x, y, ahl_calendar)
        }, 200L)
        ahl_calendar.postDelayed({
            tipsPopup?.dismiss()
        }, 3200L)
    }

    /**
     * Re-applies the calendar for the newly selected tab if the selection changed.
     */
    private fun onTabChanged() {
        // Reselecting the same tab does nothing beyond restyling; lastTabIndex is updated in both
        // cases.
        val lastIndex = lastTabIndex
        if (lastIndex != tab_layout.selectedTabPosition) {
            ahl_calendar.updateSelectedDate(eventTime, tab_layout.selectedTabPosition)
            refreshData()
        }
        lastTabIndex = tab_layout.selectedTabPosition
    }

    /**
     * Switch the rounded background, text color and typeface of a tab item.
     */
    private fun updateTabStyle(view: View?, checked: Boolean) {
        // Returns quietly when the tab has no custom view or the label view is missing.
        if (view == null) return
        val llt = view.findViewById<RoundLinearLayout>(R.id.rll_analysis_label)
        val ttv = view.findViewById<TextView>(R.id.tv_analysis_label) ?: return
        if (checked) {
            llt.setSolidColor(Color.WHITE)
            ttv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            ttv.typeface = Typeface.DEFAULT_BOLD
            // A checked tab drives the calendar through onTabChanged and reports its title as a
            // click, also on reselection.
            onTabChanged()
            AnalyticsTracker.reportClick(null, tab_layout.javaClass.simpleName, ttv.text.toString())
        } else {
            // Fully transparent background for unselected tabs.
            llt.setSolidColor(0x0000_0000)
            ttv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_60_333333))
            ttv.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Set up the title padding and the tab strip, then show the month of [eventTime].
     */
    private fun initTabs() {
        // From home the title row sits 48dp below the status bar. Otherwise it sits right under it
        // and the back button is shown.
        val topY = if (fromHome) {
            DensityUtil.dpToPx(48f)
        } else {
            ViewUtils.visible(id_left_layout)
            0
        }
        ll_title.setPadding(
            0, ImmersionBar.getStatusBarHeight(requireActivity()) + topY, 0, 0
        )
        val count = tabTitles.size
        // Tab positions follow tabTitles. The same position is what the calendar receives as the
        // selected tab in updateSelectedDate.
        for (i in 0 until count) {
            val tab = tab_layout.newTab()
            tab_layout.addTab(tab)
            tab.setCustomView(R.layout.layout_analysis_tab)
            tab.customView?.findViewById<TextView>(R.id.tv_analysis_label)?.text = tabTitles[i]
            tab_layout.setSelectedTabIndicator(null)
        }
        tab_layout.addOnTabSelectedListener(tabSelectedListener)
        // An out-of-range defaultIndex makes getTabAt return null and leaves the first tab
        // selected.
        val defaultIndex = requireArguments().getInt("defaultIndex", 0)
        tab_layout.getTabAt(defaultIndex)?.select()
        // eventTime is in seconds, hence the *1000L before the title is set.
        val c = Calendar.getInstance()
        c.timeInMillis = eventTime * 1000L
        onTitle(DateUtils.getYear(c.time), DateUtils.getMonth(c.time))
    }

    /**
     * Builds the analysis data for the shown month and its cycles on the IO thread
     * and delivers it to [callback] on the main thread.
     */
    private fun loadDetailAsync(callback: ResultCallback<AnalysisDetailBean>) {
        // Disposing first stops the old observer from receiving anything; the old block may still
        // run on its IO thread, but its emission is dropped.
        loadObserver?.dispose()
        loadObserver = AnalysisDetailObserver(callback)
        // Computed on the calling thread before the switch to IO, since it reads the calendar
        // view's month offset.
        val shownMonthStart = buildMonthStart()
        // The emitter never completes. An exception thrown in this block goes to onError, where
        // AnalysisDetailObserver only prints it, so the callback is not called and needsRefresh
        // stays set.
        Observable.create<AnalysisDetailBean> { emitter ->
            val changeMap: HashMap<Int, Float> = try {
                SignCardManager.getInstance().getWeightChanges()
            } catch (e: Exception) {
                e.printStackTrace()
                HashMap()
            }
            // Set before any bean is built, because every helper called below reads this map.
            weightChangeMap = changeMap
            val signCards = SignCardManager.getInstance().getSignCards()
            val weightChartList = SignCardManager.getInstance().getWeightCharts()
            val startCalendar = shownMonthStart.clone() as Calendar

            val prevMonth = (startCalendar.clone() as Calendar).also {
                it.add(Calendar.MONTH, -1)
            }
            // First day of the previous month
            val monthStart = DateUtils.toDateNum(prevMonth)
            // Cycles are taken while startCalendar still holds the first day of the shown month.
            // Each triple is later passed as start, end and previous-period start.
            val cycles: List<Triple<Int, Int, Int>> = SignCycleHelper.getCycles(startCalendar)
            val startMonthNum = DateUtils.toDateNum(startCalendar)
            // Adding one month, then removing one day, gives the last day of the shown month
            // whatever its length. From the 1st of a 30-day month this lands on the 30th.
            startCalendar.add(Calendar.MONTH, 1)
            startCalendar.add(Calendar.DATE, -1)
            val endMonthNum = DateUtils.toDateNum(startCalendar)
            // The current period is the whole shown month, and the previous period runs from the
            // first day of the month before it.
            val detail = buildDetailBean(
                weightChartList,
                signCards,
                startMonthNum,
                endMonthNum,
                monthStart,
            )

            // Habit records are read once, for the previous month through the end of the shown
            // month, and reused for every cycle bean.
            val habitList = UserHabitModel().getUserHabits(monthStart, endMonthNum)
            // Must follow buildDetailBean, because buildHabitStats reads the bean's weight days
            // and adds to its record days.
            buildHabitStats(detail, habitList, startMonthNum, endMonthNum, monthStart)
            val cycleBeans: MutableList<AnalysisDetailBean> = ArrayList()
            var cc = 0
            val cn = cycles.size
            // Each cycle bean is built from the same lists with its own bounds and is flagged as a
            // cycle.
            while (cc < cn) {
                val cycle = cycles[cc]
                val bean = buildDetailBean(
                    weightChartList,
                    signCards,
                    cycle.first,
                    cycle.second,
                    cycle.third,
                )
                bean.isCycle = true
                buildHabitStats(bean, habitList, cycle.first, cycle.second, cycle.third)
                cycleBeans.add(bean)
                cc++
            }
            detail.setCycleBeans(cycleBeans)
            emitter.onNext(detail)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loadObserver!!)
    }

    /**
     * Builds the statistics for [startMonthNum]..[endMonthNum]. Records from [monthStartNum]
     * up to [startMonthNum] count as the previous period.
     */
    private fun buildDetailBean(
        userWeightChartList: List<WeightChart>?,
        allSignCards: List<SignCard>?,
        startMonthNum: Int,
        endMonthNum: Int,
        monthStartNum: Int,
    ): AnalysisDetailBean {
        val TAG = "getAnalysisDetailBean: $startMonthNum $endMonthNum $monthStartNum"
        val bean = AnalysisDetailBean()
        bean.startDateNum = startMonthNum
        bean.endDateNum = endMonthNum

        // Foods of the period
        val allFoodMap = HashMap<String, SignDetailItem>()

        // Exercises of the period
        val allAnalysisExerciseMap = HashMap<String, SignDetailItem>()

        // Labels of weight charts and sign cards
        val allWeightChartMap = HashMap<String, SignDetailItem>()

        // Only keys are used; the size gives the number of distinct days.
        val signDayMap = HashMap<Int, Any>()
        val weightDayMap = HashMap<Int, Any>()
        val lastWeightDayMap = HashMap<Int, Any>()
        val introductionSet: MutableSet<Int> = LinkedHashSet()
        val movementSet: MutableSet<Int> = LinkedHashSet()
        val monthWeightChartSet: MutableSet<Int> = LinkedHashSet()

        // Stays null until the first weight day of the period is found. The setter below turns a
        // month without weight days into 0, while lastWeightChange stays null.
        var weightChange: Float? = null
        var weightUpCount = 0
        var weightDownCount = 0
        var lastLabelCount = 0
        var labelCount = 0
        var lastWeightChange: Float? = null
        var monthFoodCalSum = 0f

        /*
         * Weight charts, newest first.
         */
        val chartCount = userWeightChartList?.size ?: 0

        // Each period's total starts at 0 on the first distinct day met here, and every later
        // distinct day adds its own stored change. For three days met in that order with stored
        // changes 0.3, -0.5 and 0.1, the total is -0.4, as the first day's change is not added.
        for (i in chartCount - 1 downTo 0) {
            val weightChart = userWeightChartList!![i]
            // Labels are parsed from JSON for each chart; a null or empty result skips the label
            // steps.
            val weightChartLabels: List<WeightLabel>? =
                JSON.parseArray(
                    weightChart.labels,
                    WeightLabel::class.java
                )
            val day = weightChart.dateNum
            // The previous period is half-open: from monthStartNum up to, but not including,
            // startMonthNum.
            if (monthStartNum <= day && day < startMonthNum) {
                if (lastWeightDayMap[day] == null) {
                    lastWeightDayMap[day] = placeholder
                    if (lastWeightChange == null) {
                        lastWeightChange = 0f
                    } else {
                        val change = weightChangeMap[day]
                        if (change != null) {
                            lastWeightChange = lastWeightChange + change
                        }
                    }
                }
                // A chart counts once towards the previous label count if any of its labels has a
                // type other than 1, however many labels it has.
                if (!weightChartLabels.isNullOrEmpty()) {
                    if (weightChartLabels.any { it.type != 1 }) {
                        lastLabelCount++
                    }
                }
            }

            // Up and down days here use the change stored for the day itself, while the per-item
            // helpers use the change of the following day.
            if (day >= startMonthNum && day <= endMonthNum) {
                if (weightDayMap[day] == null) {
                    val change = weightChangeMap[day]
                    if (change != null && change > 0) {
                        weightUpCount++
                    }
                    if (change != null && change < 0) {
                        weightDownCount++
                    }
                    weightDayMap[day] = placeholder
                    if (weightChange == null) {
                        weightChange = 0f
                    } else if (change != null) {
                        weightChange = weightChange + change
                    }
                }
                // Every label whose type is not 1 collects this chart under its name with card
                // type 1000. A name seen again reuses its item.
                if (!weightChartLabels.isNullOrEmpty()) {
                    for (weightChartLabel in weightChartLabels) {
                        if (weightChartLabel.type != 1) {
                            var item = allWeightChartMap[weightChartLabel.name]
                            if (item == null) {
                                item = SignDetailItem()
                                item.setName(weightChartLabel.name)
                                item.setCardType(1000)
                                item.setAll(true)
                            }
                            addWeightChart(item, day, weightChart)
                            allWeightChartMap[weightChartLabel.name] = item
                        }
                    }
                    if (weightChartLabels.any { it.type != 1 }) {
                        monthWeightChartSet.add(day)
                        labelCount++
                    }
                }
            }
        }
        val signDataSize = allSignCards?.size ?: 0

        val introductionMap: MutableMap<Int, Int> = LinkedHashMap()
        val movementMap: MutableMap<Int, Int> = LinkedHashMap()
        val sportMap: MutableMap<Int, Int> = LinkedHashMap()
        val lastFoodSet: MutableSet<Int> = LinkedHashSet()
        val lastExerciseSet: MutableSet<Int> = LinkedHashSet()
        val calendar = Calendar.getInstance()
        var lastFoodCalSum = 0f
        var lastExerciseCalSum = 0f
        var monthExerciseCalSum = 0f
        // Cards are split by event day. Previous-period cards only feed the previous averages and
        // label count, while current cards fill the day sets, item maps and per-day sums.
        for (j in 0 until signDataSize) {
            val signCard = allSignCards!![j]
            // Missing calories count as 0 in every sum.
            val cal = signCard.calory ?: 0

            val labels: List<WeightLabel>? = JSON.parseArray(
                signCard.labels,
                WeightLabel::class.java
            )
            // eventTime is in seconds, hence the *1000L.
            val eventDate = signCard.eventTime * 1000L
            calendar.timeInMillis = eventDate
            val date = DateUtils.toDateNum(calendar)
            // Any previous-period card with labels adds one to lastLabelCount, whatever its type,
            // just as each labelled chart does.
            if (monthStartNum <= date && date < startMonthNum) {
                if (CardTypeUtils.isFoodCard(signCard.cardType)) {
                    lastFoodSet.add(date)
                    lastFoodCalSum += cal
                } else if (CardTypeUtils.isExerciseCard(signCard.cardType)) {
                    lastExerciseSet.add(date)
                    lastExerciseCalSum += cal
                }
                if (!labels.isNullOrEmpty()) {
                    lastLabelCount++
                }
            }

            if (date >= startMonthNum && date <= endMonthNum) {
                signDayMap[date] = placeholder
                calendar.timeInMillis = eventDate
                // Card labels share allWeightChartMap with chart labels, so a name used on both
                // merges into one item. Its card type ends up as that of the last card added.
                if (!labels.isNullOrEmpty()) {
                    for (k in labels.indices) {
                        val name = labels[k].name
                        var item = allWeightChartMap[name]
                        if (item == null) {
                            item = SignDetailItem()
                        }
                        item.setCardType(signCard.cardType)
                        // All charts were processed first, so weightDayMap is complete here. Only
                        // days with a weight record can become up or down days of the item.
                        addSignCard(item, date, signCard, weightDayMap.containsKey(date))
                        item.setName(name)
                        item.setAll(true)
                        allWeightChartMap[name] = item
                    }
                    monthWeightChartSet.add(date)
                    // Counts per card: two labelled cards on one day add 2 to labelCount, but only
                    // one day to the label days.
                    labelCount++
                }

                // Foods and exercises of the card
                val generalQuantifiers = buildQuantifiers(signCard)
                val quantifierCount = generalQuantifiers.size
                if (quantifierCount > 0) {
                    for (i in 0 until quantifierCount) {
                        val name = generalQuantifiers[i].name
                        val currentMap =
                            if (CardTypeUtils.isExerciseCard(signCard.cardType)) allAnalysisExerciseMap else allFoodMap
                        var item = currentMap[name]
                        if (item == null) {
                            item = SignDetailItem()
                        }
                        item.setCardType(signCard.cardType)
                        addSignCard(item, date, signCard, weightDayMap.containsKey(date))
                        item.setName(name)
                        val targetMap =
                            if (CardTypeUtils.isExerciseCard(signCard.cardType)) allAnalysisExerciseMap else allFoodMap
                        targetMap[name] = item
                    }
                }

                // Per-day sums add up every card of the day: two food cards of 300 and 450 on one
                // day give 750 for that day.
                if (CardTypeUtils.isFoodCard(signCard.cardType)) {
                    introductionSet.add(date)
                    monthFoodCalSum += cal
                    introductionMap[date] = (introductionMap[date] ?: 0) + cal
                } else if (CardTypeUtils.isExerciseCard(signCard.cardType)) {
                    movementSet.add(date)
                    monthExerciseCalSum += cal
                    movementMap[date] = (movementMap[date] ?: 0) + cal
                    sportMap[date] = (sportMap[date] ?: 0) + CardTypeUtils.getDurationMinutes(signCard.duration)
                }
            }
        }

        // Sorting also writes each item's score, which topLabelNames relies on below.
        val all = sortedItems(allAnalysisExerciseMap)
        val leftAll = sortedItems(allFoodMap)
        val mids = sortedItems(allWeightChartMap)

        bean.setExerciseDetailItems(all)
        bean.setFoodDetailItems(leftAll)
        bean.setLabelDetailItems(mids)
        bean.setSignDay(signDayMap.size)
        bean.setWeightChange(weightChange ?: 0f)
        bean.setLastWeightChange(lastWeightChange)
        bean.setWeightDay(weightDayMap.size)
        bean.setWeightDownDay(weightDownCount)
        bean.setWeightUpDay(weightUpCount)

        // Record days are the union of weight days and sign days, in insertion order;
        // buildHabitStats later adds habit days to them.
        val time: MutableSet<Int> = LinkedHashSet()
        // This is the live key view of weightDayMap, which is not changed after this point.
        val weightDays = weightDayMap.keys
        time.addAll(weightDays)
        for (it in signDayMap.keys) {
            time.add(it)
        }
        bean.setRecordDays(time)
        bean.setWeightDays(weightDays)
        bean.setFoodDays(introductionSet)
        bean.setExerciseDays(movementSet)
        bean.setLabelDays(monthWeightChartSet)
        // Averages divide by the number of days with such cards, not by the days of the period. A
        // sum of 1500 over 2 food days gives 750; with no such day the value is null.
        val analyticsCalories =
            if (introductionSet.size > 0) (monthFoodCalSum / introductionSet.size).roundToInt() else null
        val movementCalories =
            if (movementSet.size > 0) (monthExerciseCalSum / movementSet.size).roundToInt() else null
        val avgDietCal =
            if (lastFoodSet.size > 0) (lastFoodCalSum / lastFoodSet.size).roundToInt() else null
        val avgBodyCal =
            if (lastExerciseSet.size > 0) (lastExerciseCalSum / lastExerciseSet.size).roundToInt() else null
        bean.setAvgFoodCalory(analyticsCalories)
        bean.setAvgExerciseCalory(movementCalories)
        bean.setLastAvgFoodCalory(avgDietCal)
        bean.setLastAvgExerciseCalory(avgBodyCal)

        // Calories per day for foods and exercises, exercise duration per day
        bean.setFoodCaloryMap(introductionMap)
        bean.setExerciseCaloryMap(movementMap)
        bean.setExerciseDurationMap(sportMap)
        bean.setLabelCount(labelCount)
        bean.setLastLabelCount(lastLabelCount)

        // Weight down/up days per category and the top names of each category
        val dayNets = countWeightDays(introductionSet, weightDays)
        bean.setFoodWeightDownDays(dayNets.first)
        bean.setFoodWeightUpDays(dayNets.second)
        val introductionNets = countWeightDays(movementSet, weightDays)
        bean.setExerciseWeightDownDays(introductionNets.first)
        bean.setExerciseWeightUpDays(introductionNets.second)
        val labelNets = countWeightDays(monthWeightChartSet, weightDays)
        bean.setLabelWeightDownDays(labelNets.first)
        bean.setLabelWeightUpDays(labelNets.second)
        // Names come from the sorted lists, so they are the highest-scoring items that pass the
        // threshold.
        bean.setFoodNames(topLabelNames(leftAll))
        bean.setExerciseNames(topLabelNames(all))
        bean.setLabelNames(topLabelNames(mids))
        return bean
    }

    /**
     * Returns 1 if the weight change stored for the day after [date] is positive,
     * -1 if it is negative, else 0. Only checked when [includeLabelDay] is set.
     */
    private fun signWeightState(date: Int, includeLabelDay: Boolean): Int {
        if (!includeLabelDay) {
            return 0
        }
        // The day after date is looked up. A stored change of -0.3 for that day makes date a down
        // day, while a change of exactly 0, or none, gives 0.
        val calendar = DateUtils.getCalendarOfDateNum(date)
        calendar.add(Calendar.DATE, 1)
        val todayTime = DateUtils.toDateNum(calendar)
        val diff = weightChangeMap[todayTime]
        if (diff != null) {
            val message = "dateNum：$date getSignWeightChange: $diff"
            if (diff > 0) {
                return 1
            }
            if (diff < 0) {
                return -1
            }
        }
        return 0
    }

    /**
     * Adds [signCard] to the day record of [date]; when [hasWeight] is set, the weight
     * change of the next day marks [date] as a weight-up or weight-down day.
     */
    private fun addSignCard(
        detailItem: SignDetailItem,
        date: Int,
        signCard: SignCard,
        hasWeight: Boolean
    ) {
        // Records are kept per day on the item. putSignCard stores the record whether it is new or
        // existing, so the first card of a day creates it.
        var record = detailItem.getSignCards()[date]
        val cal = DateUtils.getCalendarOfDateNum(date)
        cal.add(Calendar.DATE, 1)
        val nextDay = DateUtils.toDateNum(cal)
        val weight = weightChangeMap[nextDay]
        // The next day's change only marks date when date has its own weight record; a change of
        // zero marks nothing.
        if (weight != null && hasWeight) {
            if (weight > 0) {
                detailItem.addWeightUpDay(date)
            } else if (weight < 0) {
                detailItem.addWeightDownDay(date)
            }
        }
        if (record != null) {
            record.signCards.add(signCard)
        } else {
            record = SignDetailItem.DayRecord()
            record.signCards.add(signCard)
        }
        detailItem.putSignCard(date, record)
    }

    /**
     * Adds [weightChart] to the day record of [date]; the weight change of the next day
     * marks [date] as a weight-up or weight-down day.
     */
    private fun addWeightChart(
        detailItem: SignDetailItem,
        date: Int,
        weightChart: WeightChart
    ) {
        // Unlike addSignCard there is no weight-day check, since the chart is itself the day's
        // weight record.
        var record = detailItem.getSignCards()[date]
        if (record != null) {
            record.weightCharts
                .add(weightChart)
        } else {
            record = SignDetailItem.DayRecord()
            record.weightCharts
                .add(weightChart)
        }

        val cal = DateUtils.getCalendarOfDateNum(date)
        cal.add(Calendar.DATE, 1)
        val nextDay = DateUtils.toDateNum(cal)
        val weight = weightChangeMap[nextDay]
        if (weight != null) {
            if (weight > 0) {
                detailItem.addWeightUpDay(date)
            } else if (weight < 0) {
                detailItem.addWeightDownDay(date)
            }
        }
        detailItem.putSignCard(date, record)
    }

    /**
     * Counts the (down, up) weight days among [introductionSet];
     * only days contained in [time] are checked.
     */
    private fun countWeightDays(
        introductionSet: Set<Int>,
        time: Set<Int>
    ): Pair<Int, Int> {
        // Each day is passed with whether it has a weight record; days without one count in
        // neither total.
        var low = 0
        var hight = 0
        for (d in introductionSet) {
            val weightChange = signWeightState(d, time.contains(d))
            when {
                weightChange == -1 -> low++
                weightChange == 1 -> hight++
            }
        }
        return Pair(low, hight)
    }

    /**
     * Names of at most 3 items whose score reaches 0.0566, in list order.
     */
    private fun topLabelNames(list: List<SignDetailItem>): List<String> {
        // Relies on the scores written by sortedItems. The input order decides which three names
        // are kept.
        val cnt = list.size
        val asc: MutableList<SignDetailItem> = ArrayList()
        for (i in 0 until cnt) {
            val item = list[i]
            if (item.getSource().toDouble() >= 0.0566) {
                asc.add(item)
            }
        }
        val result: MutableList<String> = ArrayList()
        var j = 0
        val m = asc.size
        while (j < m && result.size < 3) {
            result.add(asc[j].getName())
            j++
        }
        return result
    }

    /**
     * Scores every item by its weight-up or weight-down days (see [weightMode])
     * and sorts by score, then by days, both descending.
     */
    private fun sortedItems(itemMap: Map<String, SignDetailItem>): List<SignDetailItem> {
        // Scores are written into the items themselves, so a later call with another weightMode
        // overwrites them.
        val asc: MutableList<SignDetailItem> = ArrayList(itemMap.values)
        val targetList = asc
        val count = targetList.size
        val mode = weightMode

        for (i in 0 until count) {
            val item = targetList[i]
            val weightDown = item.getWeightDownDay()
            val weightUp = item.getWeightUpDay()
            // The total is up plus down days, so days without a stored change do not lower the
            // score. For 3 down days and 1 up day, in a mode other than 3, this calls
            // computeScore(3, 4).
            item.setSource(computeScore(if (mode == 3) weightUp else weightDown, weightUp + weightDown))
        }
        asc.sortWith { a, b -> compareItems(a, b) }
        return asc
    }

    /**
     * Wilson score lower bound (z = 6) of [weightChange] out of [totalSign].
     * Without any day the score is the lowest value; with no matching day it is -1 / [totalSign].
     */
    private fun computeScore(weightChange: Int, totalSign: Int): Float {
        // Items with no marked days get a large negative score, so they sort after every item that
        // has marked days.
        if (totalSign <= 0) {
            return -2.1474836E9f
        }
        // Zero of 4 days scores -0.25 and zero of 2 scores -0.5. Among items with no matching day,
        // those with more total days therefore still rank higher.
        if (weightChange <= 0) {
            return (-1f) / totalSign
        }
        // When all days match, the square-root term reduces to z and leaves 1 / (1 + 36 / n). One
        // of 1 scores 1/37, about 0.027, and 3 of 3 scores 1/13, about 0.077.
        val total = totalSign.toFloat()
        val e = weightChange / total
        val z = 6.0
        val zSquared = z.pow(2.0)
        val twoTotal = 2.0f * total
        return (
            (e + zSquared / twoTotal - 6.0f / twoTotal * sqrt(total * 4.0f * (1.0f - e) * e + z.pow(2.0))) /
                (1.0f + z.pow(2.0) / totalSign)
        ).toFloat()
    }

    /**
     * Orders by score, then by days, both descending. sortWith is stable, so items equal on both
     * keys keep their order from the map.
     */
    private fun compareItems(a: SignDetailItem, b: SignDetailItem): Int {
        if (a.getSource() > b.getSource()) return -1 else if (a.getSource() < b.getSource()) return 1
        if (a.getDays() > b.getDays()) return -1 else if (a.getDays() < b.getDays()) return 1
        return 0
    }

    /**
     * Reads the weight mode and passes month calorie changes from the calendar to the summary view.
     */
    private fun initCalorieListener() {
        // weightMode is assigned only here, so a later settings change is picked up only when the
        // fragment is set up again.
        weightMode = SettingDao.getTrendMode()
        ahl_calendar.setOnMonthCalorieListener(analysis_summary)
    }

    private fun buildMonthStart(): Calendar {
        val calendar = Calendar.getInstance()
        // Moves back by the calendar's month offset, then to the first day at 00:00:00. On the
        // 31st with offset 1, the month step clamps to the previous month's last day, and setting
        // DATE to 1 then gives that month's first day.
        calendar.add(Calendar.MONTH, -ahl_calendar.getOffsetMonth())
        calendar.set(Calendar.DATE, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar
    }

    /**
     * Extract quantifiers from a sign card: exercises (exercise cards only) and foods.
     */
    private fun buildQuantifiers(signCard: SignCard): List<SearchDietResponse.Quantifier> {
        // Exercises are read only for exercise cards, but foods are read for every card type, so
        // one card can yield both.
        val exercises = signCard.exercises
        val foods = signCard.foods
        val list: MutableList<SearchDietResponse.Quantifier> = ArrayList()
        if (CardTypeUtils.isExerciseCard(signCard.cardType) && !StringUtils.isNullOrEmpty(exercises)) {
            val exerciseData = JSON.parseArray(exercises, SignCard.UserSignCardExercise::class.java)
            for (e in exerciseData) {
                // Only exercises carry a multiple; foods leave it unset.
                val q = SearchDietResponse.Quantifier()
                q.setCount(e.count)
                q.setUnit(e.unit)
                q.setMultiple(e.multiple)
                q.setName(e.exerciseName)
                list.add(q)
            }
        }
        if (!StringUtils.isNullOrEmpty(foods)) {
            val foodData = JSON.parseArray(foods, SignCard.UserSignCardFood::class.java)
            for (f in foodData) {
                val q = SearchDietResponse.Quantifier()
                q.setCount(f.count)
                q.setUnit(f.unit)
                q.setName(f.foodName)
                list.add(q)
            }
        }
        return list
    }

    /**
     * Adds the habit statistics of [startMonth]..[end090] to [boundsBean]; habit records from
     * [start090] up to [startMonth] are only counted for the previous period.
     */
    private fun buildHabitStats(
        boundsBean: AnalysisDetailBean,
        habitList: List<UserHabitBean>,
        startMonth: Int,
        end090: Int,
        start090: Int,
    ) {
        val size = habitList.size
        val map = HashMap<String, SignDetailItem>()
        var count090 = 0
        var countMonth = 0
        for (i in 0 until size) {
            val habit = habitList[i]
            val date = habit.datenum
            val values = JSON.parseArray(habit.value, UserHabitWaterBean::class.java)
            // Previous-period habits count their value entries, or 1 when the value parses to
            // nothing. They add no items or days.
            if (start090 <= date && date < startMonth) {
                count090 += if (values != null && values.isNotEmpty()) values.size else 1
            } else if (date in startMonth..end090) {
                val name = UserHabitManager.getInstance().getHabitName(habit.type)
                var item = map[name]
                if (item == null) {
                    item = SignDetailItem()
                }
                item.setCardType(4001)
                item.setHabitType(habit.type)

                // Uses the weight days that buildDetailBean set on the bean, so only days with a
                // weight record get up or down marks.
                val targetWeightChart = boundsBean.weightDays
                fillHabitDays(item, habit, startMonth, end090, targetWeightChart)
                item.setName(name)
                item.setAll(true)
                map[name] = item
                // For the current count, a record with two value entries adds 2, and a record with
                // none adds 1.
                countMonth += if (values != null && values.isNotEmpty()) values.size else 1
            }
        }
        val all = sortedItems(map)
        val behaviorDaySet = boundsBean.recordDays
        val cardTypeDiffLabelSet: MutableSet<Int> = LinkedHashSet()
        val weightSet = HashMap<Int, Any?>()
        val weightSet2 = HashMap<Int, Any?>()
        // Every day on which an item holds habit records becomes a habit day and a record day.
        // Merging the items' up and down maps counts a day once, even when several habits marked
        // it.
        for (item in all) {
            val signCardsInMonth = item.getSignCards()
            for (key in signCardsInMonth.keys) {
                val record = signCardsInMonth[key]!!
                val actions = record.habitBeans
                if (actions.isNotEmpty()) {
                    behaviorDaySet.add(key)
                    cardTypeDiffLabelSet.add(key)
                }
            }
            weightSet.putAll(item.weightUpDayMap)
            weightSet2.putAll(item.weightDownDayMap)
        }
        boundsBean.setHabitDetailItems(all)
        boundsBean.setHabitNames(topLabelNames(all))
        boundsBean.setRecordDays(behaviorDaySet)
        boundsBean.setHabitDays(cardTypeDiffLabelSet)
        boundsBean.setHabitWeightDownDays(weightSet2.size)
        boundsBean.setHabitWeightUpDays(weightSet.size)
        boundsBean.setHabitCount(countMonth)
        boundsBean.setLastHabitCount(count090)
    }

    /**
     * Records [habit] on every day from its start (not before [startMonth]) until its end
     * (not after [end090]); days in [targetWeightChart] also get their weight-up/down mark.
     */
    private fun fillHabitDays(
        item: SignDetailItem,
        habit: UserHabitBean,
        startMonth: Int,
        end090: Int,
        targetWeightChart: Set<Int>,
    ) {
        // Runs from the later of the period start and the habit's start to the earlier of the
        // period end and the habit's end. A habit from day 10 to day 12 gets records for days 10,
        // 11 and 12. The end check comes after recording, so the first day is recorded even when
        // it lies past stopDate.
        var activeStartDate = max(startMonth, habit.datenum)
        val stopDate = min(end090, habit.overDatenum)
        while (true) {
            val currentStart = activeStartDate
            val cal = DateUtils.getCalendarOfDateNum(currentStart)
            cal.add(Calendar.DATE, 1)
            val next = DateUtils.getDateNumOfDate(cal.time)
            var record = item.getSignCards()[currentStart]
            val weightChangeDay: Int = run {
                val c = DateUtils.getCalendarOfDateNum(currentStart)
                c.add(Calendar.DATE, 1)
                DateUtils.toDateNum(c)
            }
            // As in addSignCard, the change stored for the next day marks the current day, and
            // only on days that have a weight record.
            val weightChange = weightChangeMap[weightChangeDay]
            val isLabeled = targetWeightChart.contains(currentStart)
            if (weightChange != null && isLabeled) {
                if (weightChange > 0) {
                    item.addWeightUpDay(currentStart)
                } else if (weightChange < 0) {
                    item.addWeightDownDay(currentStart)
                }
            }
            // Several records of the same item on one day accumulate in that day's habit list.
            if (record != null) {
                record.habitBeans
                    .add(habit)
            } else {
                record = SignDetailItem.DayRecord()
                record.habitBeans.add(habit)
            }
            item.putSignCard(currentStart, record)
            // The loop ends once the following day is past stopDate. next comes from Calendar
            // arithmetic, so it also steps correctly across month ends.
            if (next > stopDate) {
                break
            }
            activeStartDate = next
        }
    }
}
