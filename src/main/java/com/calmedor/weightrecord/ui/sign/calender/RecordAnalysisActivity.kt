/*
 * Shows a calendar plus month and year statistics for one kind of record chosen by the launching
 * intent: a sign card type, a weight label (types 3001 and 3002) or a habit (type 4001). onInit
 * reads the extras and groups cards, weight charts or habits from SignCardManager or
 * UserHabitModel into SignDetailItem objects keyed by name. Each item holds one DayRecord per day
 * number, and the item matching the extra name becomes currentDetailItem. From that item,
 * updateContrastStats fills the overall block, updateMonthStats the displayed month and
 * setupYearPager the selected year. Next-day weight changes from weightChangeByDay mark event days
 * as rises or drops. Calendar page changes, year pager swipes and EventBus events recompute these
 * views, and reloadData rebuilds the maps first.
 */
package com.calmedor.weightrecord.ui.sign.calender

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.util.CardTypeUtils as ConvertUtils
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.SearchDietResponse
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.model.UserHabitModel
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter
import com.calmedor.weightrecord.ui.base.UiManager as ActivityStack
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.habit.component.HabitTools
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.SignDetailItem
import com.calmedor.weightrecord.ui.sign.SignDetailMonthCount
import com.calmedor.weightrecord.ui.sign.SignDetailTextItemView
import com.calmedor.weightrecord.ui.sign.SignDetailYearAdapter
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.MainShadowLayout as ShadowLayout3
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.NumberFormatter
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.NumberUtils
import io.reactivex.observers.DisposableObserver
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordAnalysisActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(), View.OnClickListener, RecordCalenderView.PageChangeListener {

    companion object {
        /**
         * Shared placeholder value stored in the day maps below. Those maps use only their keys,
         * as sets of day numbers.
         */
        private val dayMarker = Any()

        /**
         * Packs the arguments into the extras that loadIntentArgs reads back.
         * FLAG_ACTIVITY_NEW_TASK allows launching from a non-activity Context.
         * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this screen
         * in its task.
         */
        @JvmStatic
        fun start(activity: Context, eventTime: Int, cardType: Int, habitType: Int, name: String?) {
            val intent = Intent(activity, RecordAnalysisActivity::class.java).apply {
                putExtra("cardType", cardType)
                putExtra("name", name)
                putExtra("habitType", habitType)
                putExtra("eventTime", eventTime)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.startActivity(intent)
        }

        /**
         * Launches with habitType -1, the same value loadIntentArgs falls back to when the extra
         * is absent.
         */
        @JvmStatic
        fun startWithDefaultHabit(activity: Context, eventTime: Int, cardType: Int, name: String?) {
            start(activity, eventTime, cardType, -1, name)
        }
    }


    /**
     * Set in loadIntentArgs. It is 1 when no positive target weight exists or the latest weight is
     * at or below the target, and 3 when the latest weight is above it.
     */
    private var goalState = 0
    private var cardType = 0
    /**
     * Selects the habit list loaded for card type 4001 and changes several texts. 0 switches the
     * streak heading and enables the forecast section, 1 enables the water average, and 2, 6 and 7
     * enable the count sentences.
     */
    private var habitType = -1
    /**
     * Epoch seconds of the calendar page. It is passed to the calendar view and replaced by
     * onPageChange.
     */
    private var eventTime = 0
    private var name: String? = null
    private lateinit var signDetailYearAdapter: SignDetailYearAdapter
    /**
     * Year shown by the year pager. updateYearTitle writes it, and onPageChange reads it to work
     * out how many pages to move.
     */
    private var currentYear = 0
    /**
     * Weight chart items from SignCardManager keyed by epoch seconds. The description methods look
     * up the day after a habit day by that day's start in seconds.
     */
    private var weightChartsByTime: SparseArray<SignCardDateAdapter.SignCardDateItem>? = null
    /**
     * The detail item whose name matches the extra name, or an empty item when none does. Every
     * statistic and the calendar marks read from it.
     */
    private var currentDetailItem: SignDetailItem? = null
    /**
     * Next-day weight change per day number, taken from SignCardManager. A positive value counts
     * the previous event day as a rise, a negative one as a drop.
     */
    private var weightChangeByDay: HashMap<Int, Float>? = null
    /**
     * Detail items keyed by food, exercise, label or habit name. reloadData clears it and the
     * loaders rebuild it, so each name maps to one item that merges all of its days.
     */
    private var detailItemsByName = HashMap<String, SignDetailItem>()
    /**
     * Day numbers that have a weight chart. Only month event days in this set feed the month
     * weight statistics.
     */
    private val dayMarks = HashMap<Int, Any>()
    /**
     * Order matters here. The extras must be read before the name title and the card type checks,
     * and signDetailYearAdapter must exist before loadSignCards reaches setupYearPager. The
     * calendar arguments are applied 150 ms later through the view's message queue, not during
     * onInit.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        bindClickListeners()
        setupTitleBar()
        initTheme()
        loadIntentArgs()
        signDetailYearAdapter = SignDetailYearAdapter(this.supportFragmentManager, findViewById(R.id.year_chart_view_pager))

        // Leaves the layout's own title text when no name was passed.
        if (name.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.tv_record_name).text = name
        }

        // The weight maps and dayMarks are filled before grouping. For the two weight label types,
        // loadWeightLabels puts weight charts under label names first, and loadSignCards then adds
        // cards to the same items.
        weightChangeByDay = SignCardManager.getInstance(this).weightChanges
        weightChartsByTime = SignCardManager.getInstance(MainApplication.mContext).dateItems
        markExistingDays()
        if (cardType == 3001 || cardType == 3002) {
            loadWeightLabels()
        }
        loadSignCards()

        findViewById<RecordCalenderView>(R.id.ahl_calendar).postDelayed({
            findViewById<RecordCalenderView>(R.id.ahl_calendar).applyArguments(eventTime, cardType, name)
        }, 150)
    }

    /**
     * Besides the extras, this derives goalState from the account's target weight and the latest
     * stored weight. A null target, or one at or below zero, yields 1 whatever the current weight.
     * Example: target 60 with latest 62 gives 3, and latest 58 gives 1. Missing extras fall back
     * to card type 1004, habit type -1 and event time 0.
     */
    private fun loadIntentArgs() {
        val targetWeight = UserManager.getInstance().targetWeight
        val currentWeight = SettingDao.getLatestWeight()
        goalState = if (targetWeight == null || targetWeight.toFloat() <= 0) {
            1
        } else {
            if (currentWeight > targetWeight.toFloat()) {
                3
            } else {
                1
            }
        }
        name = intent.getStringExtra("name")
        cardType = intent.getIntExtra("cardType", 1004)
        habitType = intent.getIntExtra("habitType", -1)
        eventTime = intent.getIntExtra("eventTime", 0)
    }

    /**
     * All taps go through onClick by view id. Calendar page events come back through the
     * PageChangeListener methods onPageChange and onTitle.
     */
    private fun bindClickListeners() {
        findViewById<View>(R.id.id_left_layout).setOnClickListener(this)
        findViewById<View>(R.id.iv_record_tip).setOnClickListener(this)
        findViewById<View>(R.id.iv_arrow_left).setOnClickListener(this)
        findViewById<View>(R.id.iv_arrow_right).setOnClickListener(this)
        findViewById<RecordCalenderView>(R.id.ahl_calendar).setOnPageChangeListener(this)
        findViewById<LinearLayout>(R.id.year_chart_previous).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.year_chart_next).setOnClickListener(this)
    }

    /**
     * Pushes the title bar below the status bar by using the status bar height as its top margin.
     */
    private fun setupTitleBar() {
        val topLayoutParams = findViewById<RelativeLayout>(R.id.app_title_rl).layoutParams as ViewGroup.MarginLayoutParams
        topLayoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        findViewById<RelativeLayout>(R.id.app_title_rl).layoutParams = topLayoutParams
        // The title starts at today's year and month. Later titles come from the calendar through
        // onTitle.
        onTitle(DateUtils.yearOf(Date()), DateUtils.monthOf(Date()))
    }

    /**
     * Reads both gradient ends from SkinThemeManager by key each time the screen initialises.
     */
    private fun initTheme() {
        val startColor: Int = SkinThemeManager.instance.getColor("WEIGHT_ANALYSIS_BG_START")
        val endColor: Int = SkinThemeManager.instance.getColor("WEIGHT_ANALYSIS_BG_END")
        findViewById<RoundLinearLayout>(R.id.rll_top).setGradient(startColor, endColor, 0)
    }

    @Subscribe
    fun onCalenderClick(event: com.calmedor.weightrecord.common.EventModels.CalendarClickEvent?) {
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_record_analysis
    }

    /**
     * Rebuilds all data after a change event. It returns early once the activity is finishing or
     * destroyed, because every step touches views. detailItemsByName is cleared so that items are
     * rebuilt, not appended to. dayMarks is only added to.
     */
    private fun reloadData() {

        if (isFinishing || isDestroyed) {
            return
        }
        // The calendar refreshes its own user data before the maps here are rebuilt.
        findViewById<RecordCalenderView>(R.id.ahl_calendar).loadUserData()
        weightChangeByDay = SignCardManager.getInstance(this).weightChanges
        detailItemsByName.clear()
        markExistingDays()
        if (cardType == 3001 || cardType == 3002) {
            loadWeightLabels()
        }
        loadSignCards()
        // The adapter gets the item chosen by loadSignCards. For type 4001 that choice arrives
        // later through the habit observer.
        signDetailYearAdapter.setSignDetailItem(currentDetailItem)
        signDetailYearAdapter.notifyDataSetChanged()
    }

    /**
     * Adds the day number of every weight chart to dayMarks. A null list gives a count of 0, so
     * the loop does not run.
     */
    private fun markExistingDays() {
        val weightCharts = SignCardManager.getInstance(MainApplication.mContext).weightCharts
        val chartsCount = weightCharts?.size ?: 0
        // Runs from the last chart down. The order does not matter because only day numbers are
        // stored.
        for (i in chartsCount - 1 downTo 0) {
            val item = weightCharts[i]
            dayMarks[item.dateNum] = dayMarker
        }
    }

    /**
     * Groups weight charts by label name for card types 3001 and 3002. Each chart's labels field
     * is parsed as a JSON array of WeightLabel, and labels of type 1 are skipped. Every other
     * label puts the chart under its day number in the item for that name; a new item gets the
     * screen's card type and isAll true. A chart with two labels is added to both items. Charts
     * without labels are ignored.
     */
    private fun loadWeightLabels() {
        val weightCharts = SignCardManager.getInstance(MainApplication.mContext).weightCharts
        val chartsCount = weightCharts.size
        for (i_0 in 0 until chartsCount) {
            val item = weightCharts[i_0]
            val childLabels = item.labels
            if (StringUtils.isNotNullOrEmpty(childLabels)) {
                val quantifiers = JSON.parseArray(childLabels, WeightLabel::class.java)
                val childCount = quantifiers.size
                for (i in 0 until childCount) {
                    val child = quantifiers.get(i)
                    if (child.type == 1) continue
                    // A name seen on an earlier chart reuses its item, so all charts carrying that
                    // label share one.
                    val detailItem = detailItemsByName[child.name] ?: SignDetailItem().apply {
                        this.name = child.name
                        this.cardType = this@RecordAnalysisActivity.cardType
                        this.isAll = true
                    }
                    val dateNum = item.dateNum
                    addWeightChart(detailItem, dateNum, item)
                    detailItemsByName[child.name] = detailItem
                }
            }
        }
    }

    /**
     * Builds the detail items for the chosen card type, then picks currentDetailItem and refreshes
     * the calendar marks and all statistics. Type 4001 loads habits asynchronously through
     * UserHabitModel, and its observer repeats the selection and refresh when they arrive. Types
     * 3001 and 3002 group cards by label name. The other types group cards by food or exercise
     * name.
     */
    private fun loadSignCards() {
        val signCards = SignCardManager.getInstance(this).signCards
        val count = signCards?.size ?: 0
        val dietDetailItem = SignDetailItem().apply {
            this.cardType = 1004
        }

        val sleepDetailItem = SignDetailItem().apply {
            this.cardType = 1001
        }
        val exerciseDetailItem = SignDetailItem().apply {
            this.cardType = 1002
        }
        val meditationDetailItem = SignDetailItem().apply {
            this.cardType = 1003
        }
        val activityDetailItem = SignDetailItem().apply {
            this.cardType = 2001
        }
        // Receives the habits for habitType. Errors and completion are ignored, so a failed load
        // leaves the views as they were.
        val observer = object : DisposableObserver<List<UserHabitBean>>() {
            override fun onComplete() {
            }

            override fun onNext(t: List<UserHabitBean>) {
                // Skips the work when the result arrives after the activity has started finishing.
                if (isFinishing) {
                    return
                }
                val habits = t
                val cardCount = habits.size
                for (i in 0 until cardCount) {
                    val habit = habits[i]
                    // All habits go into one item keyed by the extra name. When that name is null,
                    // a fresh item is made on each pass and never stored, so currentDetailItem
                    // falls back to an empty item.
                    val habitDetail = detailItemsByName[name] ?: SignDetailItem().apply {
                        this.name = this@RecordAnalysisActivity.name
                        this.cardType = this@RecordAnalysisActivity.cardType
                        this.isAll = true
                    }

                    // The do-while always adds the start day, even when overDatenum lies before
                    // it. Example: start day D and end day D+2 add D, D+1 and D+2, and the loop
                    // stops once the next day, D+3, is past the end.
                    var currentTime = habit.datenum
                    var habitDay: Int
                    val happenTime = habit.overDatenum
                    val calendar = DateUtils.calendarOf(currentTime)
                    // Adds the habit to every day from its start day to its end day
                    do {
                        calendar.add(Calendar.DATE, 1)
                        habitDay = DateUtils.dayNumberOf(calendar.time)
                        addHabitBean(habitDetail, currentTime, habit)
                        currentTime = habitDay
                    } while (habitDay <= happenTime)

                    name?.let {
                        detailItemsByName[it] = habitDetail
                    }
                }
                // Same selection and refresh as at the end of the synchronous path, run here once
                // the habits have arrived.
                currentDetailItem = detailItemsByName[name]
                if (currentDetailItem == null) {
                    currentDetailItem = SignDetailItem()
                }
                findViewById<RecordCalenderView>(R.id.ahl_calendar).post(Runnable {
                    findViewById<RecordCalenderView>(R.id.ahl_calendar).setSignDetail(currentDetailItem)
                })
                updateContrastStats()
                updateMonthStats()
                setupYearPager()
            }

            override fun onError(e: Throwable) {
            }

        }

        // Habit data replaces cards entirely for type 4001. The return skips the card grouping and
        // the synchronous refresh below.
        if (cardType == 4001) {
            UserHabitModel().loadHabits(habitType).subscribe(observer)
            return
        }
        // Every type except the two weight label types groups cards by the names in their food or
        // exercise lists.
        if (cardType != 3002 && cardType != 3001) {
            for (i in 0 until count) {
                val card = signCards!![i]
                // Keeps a card only when it and the screen's type fall on the same side of 2001.
                // Example: screen type 1004 keeps a 1001 card but skips a 2003 card, and screen
                // type 2001 keeps a 2005 card but skips a 1002 card.
                if ((cardType < 2001 || card.cardType >= 2001) && (cardType >= 2001 || card.cardType < 2001)) {
                    val ca = Calendar.getInstance()
                    // eventTime is in seconds. The card's local calendar day becomes its day
                    // number.
                    ca.timeInMillis = card.eventTime * 1000L
                    val cardDayNumber = DateUtils.dayNumber(ca)
                    when (card.cardType) {
                        1001 -> {
                            addSignCard(sleepDetailItem, cardDayNumber, card)
                        }
                        1002 -> {
                            addSignCard(exerciseDetailItem, cardDayNumber, card)
                        }
                        1003 -> {
                            addSignCard(meditationDetailItem, cardDayNumber, card)
                        }
                        1004 -> {
                            addSignCard(dietDetailItem, cardDayNumber, card)
                        }
                        2001, 2002, 2003, 2004, 2005 -> {
                            addSignCard(activityDetailItem, cardDayNumber, card)
                        }
                    }
                    // Each food or exercise name on the card gets an item keyed by that name. The
                    // item's cardType follows the last card added to it.
                    val quantifiers = buildQuantifiers(card)
                    val childCount = quantifiers?.size ?: 0
                    if (childCount > 0) {
                        for (j in 0 until childCount) {
                            val name = quantifiers!![j].name
                            // An existing item for the name is reused, so cards of different types
                            // that list the same name share one item.
                            val signDetailItem = detailItemsByName[name] ?: SignDetailItem()
                            signDetailItem.cardType = card.cardType
                            addSignCard(signDetailItem, cardDayNumber, card)
                            signDetailItem.name = name
                            detailItemsByName[name] = signDetailItem
                        }
                    }
                }
            }

        } else {
            // Weight label types add each card under every label name in its labels JSON. The
            // item's cardType ends as the screen's type with isAll true, so these items merge with
            // those from loadWeightLabels. A null or empty parse result adds nothing for that
            // card.
            for (i in 0 until count) {
                val card = signCards!![i]
                val childLabels = card.labels
                val ca = Calendar.getInstance()
                ca.timeInMillis = card.eventTime * 1000L
                val cardDayNumber = DateUtils.dayNumber(ca)
                val quantifiers = JSON.parseArray(childLabels, WeightLabel::class.java)
                if (quantifiers != null && quantifiers.size > 0) {
                    val childCount = quantifiers.size

                    for (j in 0 until childCount) {
                        val child = quantifiers.get(j)
                        val name = child.name
                        val signDetailItem = detailItemsByName[name] ?: SignDetailItem()
                        signDetailItem.cardType = card.cardType
                        addSignCard(signDetailItem, cardDayNumber, card)
                        signDetailItem.name = child.name
                        signDetailItem.cardType = cardType
                        signDetailItem.isAll = true
                        detailItemsByName[name!!] = signDetailItem
                    }
                }
            }

        }
        // Falls back to an empty item so later code always has one on this path. The calendar
        // update is posted and runs later on the view's message queue.
        currentDetailItem = detailItemsByName[name]
        if (currentDetailItem == null) {
            currentDetailItem = SignDetailItem()
        }
        findViewById<RecordCalenderView>(R.id.ahl_calendar).post(Runnable {
            findViewById<RecordCalenderView>(R.id.ahl_calendar).setSignDetail(currentDetailItem)
        })
        updateContrastStats()
        updateMonthStats()
        setupYearPager()
    }

    /**
     * Counts back offsetMonth months from today, then moves to the first day of that month at
     * 00:00:00. Milliseconds are left as they are.
     */
    private fun getDisplayedMonthStart(): Calendar {
        val calendar = Calendar.getInstance()
        // An offsetMonth of 0 gives the current month, and 2 gives the month two before it.
        calendar.add(Calendar.MONTH, -findViewById<RecordCalenderView>(R.id.ahl_calendar).offsetMonth)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar
    }

    // Drops ".0" from the printed number
    private fun formatDecimalText(value: Float): String {
        // Works on Float's string form. Example: 12.0 prints as 12, and 3.5 stays 3.5.
        val text = "" + value
        return if (text.contains(".0")) text.replace(".0", "") else text
    }

    /**
     * Gets or creates the DayRecord for the day, appends the habit and stores the record back with
     * putSignCard. addSignCard and addWeightChart below follow the same pattern, so one day's
     * record can hold habits, cards and weight charts together.
     */
    private fun addHabitBean(item: SignDetailItem, day: Int, habit: UserHabitBean) {
        var dayRecord = item.signCards[day]
        if (dayRecord != null) {
            dayRecord.habitBeans.add(habit)
        } else {
            dayRecord = SignDetailItem.DayRecord()
            dayRecord.habitBeans.add(habit)
        }
        item.putSignCard(day, dayRecord)
    }

    /**
     * Same get-or-create pattern, appending a sign card to the day's record.
     */
    private fun addSignCard(item: SignDetailItem, day: Int, signCard: SignCard) {
        var dayRecord = item.signCards[day]
        if (dayRecord != null) {
            dayRecord.signCards.add(signCard)
        } else {
            dayRecord = SignDetailItem.DayRecord()
            dayRecord.signCards.add(signCard)
        }
        item.putSignCard(day, dayRecord)
    }

    /**
     * Same get-or-create pattern, appending a weight chart to the day's record.
     */
    private fun addWeightChart(item: SignDetailItem, day: Int, chart: WeightChart) {
        var dayRecord = item.signCards[day]
        if (dayRecord != null) {
            dayRecord.weightCharts.add(chart)
        } else {
            dayRecord = SignDetailItem.DayRecord()
            dayRecord.weightCharts.add(chart)
        }
        item.putSignCard(day, dayRecord)
    }

    /**
     * Fills the overall block from every day of currentDetailItem: total days, the longest run of
     * consecutive days, and the first and last day. It returns without changes when there is no
     * item. Day numbers are read as digit strings whose first eight characters give year, month
     * and day.
     */
    @SuppressLint("SetTextI18n")
    private fun updateContrastStats() {
        val detailItem = currentDetailItem ?: return
        val signCards = detailItem.signCards ?: return
        // The day numbers are copied into a list so they can be sorted.
        val dates: List<Int> = ArrayList<Int>(signCards.keys)
        // habitType 0 uses its own heading text for the streak figure.
        if (habitType == 0) {
            findViewById<TextView>(R.id.all_contrast_tv).text = "最长经期记录"
        } else {
            findViewById<TextView>(R.id.all_contrast_tv).text = "最长连续记录"
        }
        if (dates.isNotEmpty()) {
            // Newest day first
            Collections.sort(
                dates
            ) { o1, o2 ->
                val diff = (o1 - o2).toLong()
                // diff is widened to Long before the comparison. A positive difference returns -1,
                // which places the larger day number first.
                if (diff == 0L) {
                    0
                } else {
                    if (diff <= 0L) {
                        1
                    } else {
                        -1
                    }
                }
            }
            val olderCalendar = Calendar.getInstance()
            val newerCalendar = Calendar.getInstance()

            // contrastDayCount is the current run and maxDays the longest. Both start at 1 because
            // a single day is already a run of one.
            var contrastDayCount = 1
            var olderDateText: String
            var newerDateText: String
            var maxDays = 1
            var olderDate: Int
            var newerDate: Int
            // Walks from the oldest pair to the newest, comparing each day with the next newer
            // one. Example: days D, D+1, D+2, D+4 and D+5 give runs of 2 and then 3, a reset to 1
            // at the two-day gap, and then 2. The longest run shown is 3.
            for (i in dates.size - 1 downTo 1) {
                olderDate = dates[i]
                olderDateText = olderDate.toString()
                // Numbers shorter than eight digits cannot be split into year, month and day, so
                // they are skipped without changing the run.
                if (olderDateText.length >= 8) {
                    newerDate = dates[i - 1]
                    newerDateText = newerDate.toString()

                    olderCalendar[Calendar.YEAR] = olderDateText.substring(0, 4).toInt()
                    olderCalendar[Calendar.MONTH] = olderDateText.substring(4, 6).toInt() - 1
                    olderCalendar[Calendar.DAY_OF_MONTH] = olderDateText.substring(6, 8).toInt()
                    newerCalendar[Calendar.YEAR] = newerDateText.substring(0, 4).toInt()
                    newerCalendar[Calendar.MONTH] = newerDateText.substring(4, 6).toInt() - 1
                    newerCalendar[Calendar.DAY_OF_MONTH] = newerDateText.substring(6, 8).toInt()
                    val diff = DensityUtil.daysBetween(olderCalendar.time, newerCalendar.time)
                    // A gap of exactly one day extends the run. A larger gap restarts it, and a
                    // difference of zero leaves it as it is.
                    if (Math.abs(diff) == 1) {
                        contrastDayCount += 1
                        if (contrastDayCount > maxDays) {
                            maxDays = contrastDayCount
                        }
                    } else {
                        if (diff != 0) {
                            contrastDayCount = 1
                        }
                    }
                }
            }
            findViewById<TextView>(R.id.all_contrast_days_tv).text = "${maxDays}天"
            // The total is the key count of the item's day map, so each day counts once however
            // many records it holds.
            findViewById<TextView>(R.id.all_days_tv).text = "${dates.size}天"

            // The detail card is shown only when at least one day exists.
            ViewUtils.show(findViewById<ShadowLayout3>(R.id.sl_all_detail))
            val dateCalendar = Calendar.getInstance()
            // dates[0] is the newest day and the last entry is the oldest. dateCalendar is reused
            // for both and keeps the current time of day.
            var item = dates[0]
            val newestDateText = item.toString()
            if (newestDateText.length >= 8) {
                dateCalendar.set(Calendar.YEAR, newestDateText.substring(0, 4).toInt())
                dateCalendar.set(Calendar.MONTH, newestDateText.substring(4, 6).toInt() - 1)
                dateCalendar.set(Calendar.DAY_OF_MONTH, newestDateText.substring(6, 8).toInt())
            }

            findViewById<TextView>(R.id.last_date_tv).text = DateUtils.formatDay(dateCalendar.time)


            item = dates[dates.size - 1]
            val oldestDateText = item.toString()
            if (oldestDateText.length >= 8) {
                dateCalendar.set(Calendar.YEAR, oldestDateText.substring(0, 4).toInt())
                dateCalendar.set(Calendar.MONTH, oldestDateText.substring(4, 6).toInt() - 1)
                dateCalendar.set(Calendar.DAY_OF_MONTH, oldestDateText.substring(6, 8).toInt())
            }
            findViewById<TextView>(R.id.first_date_tv).text = DateUtils.formatDay(dateCalendar.time)
        } else {
            // With no days, the detail card is hidden and every field is reset to zero or empty.
            ViewUtils.hide(findViewById<ShadowLayout3>(R.id.sl_all_detail))
            findViewById<TextView>(R.id.all_days_tv).text = "0天"
            findViewById<TextView>(R.id.first_date_tv).text = ""
            findViewById<TextView>(R.id.last_date_tv).text = ""
            findViewById<TextView>(R.id.all_contrast_days_tv).text = "0天"
        }
    }

    /**
     * Recomputes the displayed month from currentDetailItem: record days, per-name and per-unit
     * totals, next-day weight statistics and, for type 4001, the description sentence. It walks
     * each day from the month's first day up to the first day of the next month and decides
     * whether that day holds an event for this screen. unit_content_ll is emptied first, so
     * repeated calls do not stack rows.
     */
    @SuppressLint("SetTextI18n")
    private fun updateMonthStats() {
        findViewById<LinearLayout>(R.id.unit_content_ll).removeAllViews()
        var totalWeightChanges: Float? = null
        // Without an item, the rise and drop counts show zero and the weight statistics show
        // dashes.
        if (currentDetailItem == null) {
            updateDayCounts(0, 0)
            updateWeightStats(null, null, null)
            return
        }
        // startDay is the first day of the displayed month. endDay is the first day of the next
        // month, which the walk excludes. The calendar is moved back one month before the walk
        // starts.
        val monthStart = getDisplayedMonthStart()
        val startDay = DateUtils.dayNumber(monthStart)
        monthStart.add(Calendar.MONTH, 1)
        val endDay = DateUtils.dayNumber(monthStart)

        val signCards = currentDetailItem!!.signCards
        val recordMapByName = HashMap<String, SignDetailMonthCount>()
        // Used as sets of event days whose following day shows a weight rise or drop.
        val weightRiseByDay = HashMap<Int, Any>()
        val weightDropByDay = HashMap<Int, Any>()

        var recordDays = 0
        var totalCalories = 0
        var totalDuration = 0
        // 喝水：   sum(amount)/count(days)
        var totalWaterCount = 0
        var totalWaterAmount = 0
        // An item with no days skips the walk and shows zeros and dashes.
        if (signCards.size > 0) {
            monthStart.add(Calendar.MONTH, -1)
            var currentTime = startDay
            var weightChangeDays = 0
            // Each pass reads the calendar's day number and stops on reaching endDay. It advances
            // the calendar one day before the empty-day check, so continue still moves forward.
            while (currentTime < endDay) {
                currentTime = DateUtils.dayNumber(monthStart)
                if (currentTime >= endDay) {
                    break
                }
                val signItem = signCards[currentTime]
                monthStart.add(Calendar.DATE, 1)
                if (signItem == null) {
                    continue
                }
                val signCardsItem = signItem.signCards
                val cardCount = signCardsItem.size
                // cardHasEvent is kept per day, not per card. Once one card matches, the
                // quantifiers of later cards on the same day are counted too.
                var cardHasEvent = false
                for (index in 0 until cardCount) {
                    val card = signCardsItem[index]
                    // Habit screens take their figures from habitBeans below, so their cards are
                    // not inspected.
                    if (cardType == 4001) {
                        break
                    }
                    // For the weight label types, only cards carrying the screen's label count,
                    // and such a card alone makes the day an event.
                    if (cardType == 3002 || cardType == 3001) {
                        if (card.existLabel(name).not()) {
                            continue
                        }
                        cardHasEvent = true
                    }
                    // The food and exercise entries of this card, flattened to name, count and
                    // unit.
                    val quantifiers = ArrayList<SearchDietResponse.Quantifier>()
                    val exerciseJsonData = card.exercises
                    val foodJsonData = card.foods
                    // Duration is summed for every card that reaches this point, before any name
                    // check.
                    totalDuration += ConvertUtils.parseDuration(card.duration)
                    // Exercise cards give no quantifiers when the item is an all-names item.
                    // Otherwise, foods are read unless the screen type is 2001, and exercises are
                    // read for exercise card types.
                    if (!(CardTypeUtils.isExerciseType(card.cardType) && currentDetailItem!!.isAll)) {
                        if (cardType != 2001 && !StringUtils.isNullOrEmpty(foodJsonData)) {
                            for (f in JSON.parseArray(foodJsonData, SignCard.UserSignCardFood::class.java)) {
                                val quantifier = SearchDietResponse.Quantifier()
                                quantifier.name = f.foodName
                                quantifier.count = f.count
                                quantifier.unit = f.unit
                                quantifiers.add(quantifier)
                            }
                        }
                        if (CardTypeUtils.isExerciseType(card.cardType) && !StringUtils.isNullOrEmpty(exerciseJsonData)) {
                            for (f in JSON.parseArray(exerciseJsonData, SignCard.UserSignCardExercise::class.java)) {
                                val quantifier = SearchDietResponse.Quantifier()
                                quantifier.name = f.exerciseName
                                quantifier.count = f.count
                                quantifier.unit = f.unit
                                quantifiers.add(quantifier)
                            }
                        }
                    }
                    for (i in 0 until quantifiers.size) {
                        val child = quantifiers[i]
                        var unit = child.unit
                        val name = child.name
                        // A quantifier with the screen's name marks the day. Quantifiers listed
                        // before it on the same card are not counted; those after it are.
                        if (StringUtils.isNotNullOrEmpty(this.name) && this.name == name) {
                            cardHasEvent = true
                        }
                        if (cardHasEvent) {
                            // Counts are summed per name and unit, and dayMaps keep days distinct.
                            // A name recorded twice on one day adds both counts but one day.
                            // Example: 2 and 1 of a unit on one day, plus 1 on another day, give
                            // count 4 and days 2.
                            val monthCount = recordMapByName.getOrPut(name) {
                                SignDetailMonthCount()
                            }
                            monthCount.name = name

                            // A blank unit is stored under the key not_u, which the display code
                            // shows as having no unit. A null count is treated as 0.
                            if (unit.isNullOrBlank()) {
                                unit = "not_u"
                            }
                            if (child.count == null) {
                                child.count = 0f
                            }
                            val u = monthCount.unitMaps.getOrPut(unit) {
                                SignDetailMonthCount.UnitCount()
                            }
                            u.count = u.count + child.count
                            u.unit = unit
                            // days grows only the first time this unit is seen on a day, and
                            // totalDay only the first time the name is seen on a day.
                            if (u.dayMaps[currentTime] == null) {
                                u.days = u.days + 1
                            }
                            u.dayMaps[currentTime] = 1
                            if (monthCount.dayMaps[currentTime] == null) {
                                monthCount.totalDay = monthCount.totalDay + 1
                            }
                            monthCount.dayMaps[currentTime] = 1
                            monthCount.unitMaps[unit] = u
                            recordMapByName[name] = monthCount
                        }
                    }
                }

                // A weight label screen also counts a day on which a weight chart carries the
                // label, even when no card does.
                if (!cardHasEvent && (cardType == 3002 || cardType == 3001)) {
                    val weightCharts: List<WeightChart>? = signItem.weightCharts
                    val count = weightCharts?.size ?: 0
                    for (index in 0 until count) {
                        if (weightCharts!![index].existLabel(name)) {
                            cardHasEvent = true
                            break
                        }
                    }
                }
                // Only the first habit bean of a day is read. Its value is parsed as a JSON list
                // of water entries; a non-empty list adds the day to the water day count and adds
                // the amounts of entries not flagged isOld. Type 2 habits add
                // HabitTools.getTotalCount to totalCalories, others add countWaterRecords, and the
                // day counts as an event.
                if (cardType == 4001) {
                    val habitdata = signItem.habitBeans
                    if (habitdata.isEmpty().not()) {
                        val habit = signItem.habitBeans[0]
                        val bean = JSON.parseArray(habit.value, UserHabitWaterBean::class.java)
                        if (!(bean == null || bean.isEmpty())) {
                            totalWaterCount += 1
                            for (waterBean in bean) {
                                if (!waterBean.isOld) {
                                    totalWaterAmount += waterBean.amount
                                }
                            }
                        }
                        totalCalories +=
                            if (habit.type == 2) HabitTools.getTotalCount(habit)
                            else HabitTools.countWaterRecords(habit)
                        cardHasEvent = true
                    }
                }
                // An event day that is also in dayMarks looks up the change recorded for the
                // following day. Example: a change of -0.4 marks the day as a drop, adds one
                // change day and adds -0.4 to the total. A change of exactly 0 counts as a change
                // day but as neither rise nor drop.
                if (cardHasEvent) {
                    recordDays++
                    if (weightChangeByDay != null && dayMarks.containsKey(currentTime)) {
                        val nextDay = DateUtils.calendarOf(currentTime)
                        nextDay.add(Calendar.DATE, 1)
                        val nextDayNumber = DateUtils.dayNumber(nextDay)
                        val weightChange = weightChangeByDay!![nextDayNumber]
                        if (weightChange != null && weightChange > 0f) {
                            weightRiseByDay[currentTime] = dayMarker
                        } else if (weightChange != null && weightChange < 0f) {
                            weightDropByDay[currentTime] = dayMarker
                        }
                        if (weightChange != null) {
                            weightChangeDays++
                            totalWeightChanges = (totalWeightChanges ?: 0f) + weightChange
                        }
                    }
                }
            }
            // Drop days and change days are passed as null when zero, which makes
            // updateWeightStats show dashes. Example: a month with only rises shows --% as the
            // drop rate.
            updateDayCounts(weightDropByDay.size, weightRiseByDay.size)
            updateWeightStats(weightDropByDay.size.takeIf { it > 0 }, weightChangeDays.takeIf { it > 0 }, totalWeightChanges)
        } else {
            updateWeightStats(null, null, null)
            updateDayCounts(0, 0)
        }


        if (cardType == 4001) {
            // The water average uses integer division and applies only to habitType 1. Example:
            // 4000 ml over 3 water days gives 1333.
            updateMonthDescription(recordDays, startDay, endDay, weightRiseByDay, weightDropByDay, if (totalWaterCount > 0 && totalWaterAmount > 0 && habitType == 1) (totalWaterAmount / totalWaterCount) else 0, totalCalories)
        }



        // The per-day average block is hidden when no day matched.
        if (recordDays <= 0) {
            ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_record_day_average))
        } else {
            ViewUtils.show(findViewById<LinearLayout>(R.id.ll_record_day_average))
        }
        // All-names items list every counted name. Other items show only the screen's own name.
        if (currentDetailItem!!.isAll) {
            findViewById<TextView>(R.id.tv_record_day).text = "${recordDays}天"

            val recordItems = ArrayList(recordMapByName.values)
            var recordCount = recordItems.size
            if (recordCount > 1) {
                // Names with more counted days come first.
                Collections.sort(
                    recordItems
                ) { o1, o2 ->
                    val diff = o1.totalDay - o2.totalDay

                    if (diff > 0) {
                        -1
                    } else if (diff == 0) {
                        0
                    } else {
                        1
                    }
                }
            }
            // For type 2001 items, the list is replaced by one line: minutes per record day,
            // rounded to one decimal. Example: 150 minutes over 4 days shows 37.5. recordCount is
            // set to 0, so no name rows follow.
            if (currentDetailItem!!.cardType == 2001) {
                val s = formatDecimalText(NumberUtils.roundFloat(totalDuration.toFloat() / recordDays, 1)) + "分钟"
                val textItem = SignDetailTextItemView(this)
                textItem.bindText(s, null)
                findViewById<LinearLayout>(R.id.unit_content_ll).addView(textItem)
                recordCount = 0
            }

            // At most ten names are shown. Units are sorted with the most days first. The first
            // unit supplies the title, and every unit, the first included, gets its own line with
            // its days and its UnitCount average.
            for (i in 0 until recordCount.coerceAtMost(10)) {
                val monthCount = recordItems[i]
                if (monthCount.unitMaps.size > 0) {
                    val monthUnits = ArrayList(monthCount.unitMaps.values)
                    if (monthUnits.size > 1) {
                        Collections.sort(
                            monthUnits
                        ) { o1, o2 ->
                            val diff = o1.days - o2.days
                            if (diff > 0) {
                                -1
                            } else if (diff == 0) {
                                0
                            } else {
                                1
                            }
                        }
                    }
                    val countStr = ArrayList<String>()

                    var titleStr_i = ""
                    for (j in 0 until monthUnits.size) {
                        val unit = monthUnits[j].unit
                        // At j == 0 this is the unit recorded on the most days, which also
                        // supplies the title.
                        if (j == 0) {
                            titleStr_i = if (unit == "not_u") {
                                monthCount.totalDay.toString() + "天 · " + monthCount.name + " · 无单位"
                            } else {
                                monthCount.totalDay.toString() + "天 · " + monthCount.name + " · 日均" + formatDecimalText(NumberUtils.roundFloat(monthUnits[j].average, 1)) + unit
                            }
                        }
                        val countStr_i = StringBuilder()
                        countStr_i.append(monthUnits[j].days)
                        countStr_i.append("天 · ")
                        if (unit == "not_u") {
                            countStr_i.append("无单位")
                        } else {
                            countStr_i.append("日均" + formatDecimalText(NumberUtils.roundFloat(monthUnits[j].average, 1)) + unit)
                        }
                        countStr.add(countStr_i.toString())
                    }
                    val textItem = SignDetailTextItemView(this)
                    textItem.bindText(titleStr_i, countStr)
                    findViewById<LinearLayout>(R.id.unit_content_ll).addView(textItem)
                }
            }
        } else {
            // Single-name items show only the record day count when nothing matched. Otherwise
            // they also show the row for the screen's name, titled by the average of its most
            // frequent unit.
            if (recordDays <= 0) {
                findViewById<TextView>(R.id.tv_record_day).text = "0天"
            } else {
                findViewById<TextView>(R.id.tv_record_day).text = "${recordDays}天"
                val monthCount = recordMapByName.get(this.name)
                if (monthCount != null && monthCount.unitMaps.size > 0) {
                    val monthUnits = ArrayList(monthCount.unitMaps.values)
                    if (monthUnits.size > 1) {
                        Collections.sort(
                            monthUnits
                        ) { o1, o2 ->
                            val diff = o1.days - o2.days
                            if (diff > 0) {
                                -1
                            } else if (diff == 0) {
                                0
                            } else {
                                1
                            }
                        }
                    }
                    val countStr = ArrayList<String>()

                    var titleStr_i = ""
                    for (i in 0 until monthUnits.size) {
                        val unit = monthUnits[i].unit
                        if (i == 0) {
                            titleStr_i = if (unit == "not_u") {
                                "无单位"
                            } else {
                                formatDecimalText(NumberUtils.roundFloat(monthUnits[i].average, 1)) + unit
                            }
                        }
                        val countStr_i = StringBuilder()
                        countStr_i.append(monthUnits[i].days)
                        countStr_i.append("天 · ")
                        if (unit == "not_u") {
                            countStr_i.append("无单位")
                        } else {
                            countStr_i.append("日均" + formatDecimalText(NumberUtils.roundFloat(monthUnits[i].average, 1)) + unit)
                        }
                        countStr.add(countStr_i.toString())
                    }
                    val textItem = SignDetailTextItemView(this)
                    textItem.bindText(titleStr_i, countStr)
                    findViewById<LinearLayout>(R.id.unit_content_ll).addView(textItem)
                }
            }
        }
    }

    /**
     * Writes the month sentence for habit screens and sets the forecast section. The sentence is
     * hidden when no day was recorded. Otherwise it states the record days, the optional water or
     * count figures, the numbers of drop and rise days, and the highest and lowest weight found on
     * the day after each habit day. The forecast section is handled even when the sentence is
     * hidden.
     */
    private fun updateMonthDescription(
        recordDays: Int, monthStartDay: Int, endDay: Int,
        weightRiseByDay: HashMap<Int, Any>,
        weightDropByDay: HashMap<Int, Any>,
        averageWater: Int = 0,
        totalCalories: Int = 0
    ) {
        if (recordDays == 0) {
            findViewById<TextView>(R.id.month_desc_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.month_desc_tv).visibility = View.VISIBLE
            val signCards = currentDetailItem!!.signCards
            var currentTime = monthStartDay

            var max = 0f
            var min = 0f
            val yearCalendar = DateUtils.calendarOf(monthStartDay)
            if (signCards.size > 0) {
                // Walks the same month range, but only days with habit beans are considered.
                while (currentTime < endDay) {
                    currentTime = DateUtils.dayNumber(yearCalendar)
                    if (currentTime >= endDay) {
                        break
                    }
                    val signItem = signCards[currentTime]

                    yearCalendar.add(Calendar.DATE, 1)
                    if (signItem == null || signItem.habitBeans.isEmpty()) {
                        continue
                    }

                    // 计算最大最小值
                    val dateCalendar = DateUtils.calendarOf(currentTime)
                    dateCalendar.add(Calendar.DATE, 1)
                    // The start of the next day, in epoch seconds, is the key into
                    // weightChartsByTime.
                    val dateNum = (dateCalendar.timeInMillis / 1000).toInt()
                    val weightChart = weightChartsByTime?.get(dateNum)?.weightChart
                    // 0 stands for nothing seen yet, so the first weight found sets both max and
                    // min.
                    if (weightChart != null) {
                        val weightValue: Float = weightChart.weight
                        if (max == 0f || weightValue > max) {
                            max = weightValue
                        }
                        if (min == 0f || weightValue < min) {
                            min = weightValue
                        }
                    }
                }
            }

            val builder = StringBuilder()
            val matchEnds = Array(5) { IntArray(2) }

            builder.append("本月" + name + "记录共" + recordDays + "天")
            matchEnds[0][0] = builder.length - recordDays.toString().length - 1
            matchEnds[0][1] = builder.length - 1
            if (cardType == 4001) {
                // The water average appears only for habitType 1. For habit types 2, 6 and 7, the
                // per-day rate divides totalCalories by record days, rounded to one decimal.
                // Example: 10 over 4 days shows 2.5.
                if (habitType == 1 && averageWater > 0)
                    builder.append("，日均喝水量" + averageWater + "ml")

                if (habitType == 2 && totalCalories > 0) {
                    var pianPianRate = DensityUtil.roundWeight(totalCalories * 1f / recordDays, 1).toString()
                    pianPianRate = NumberFormatter.format(pianPianRate)
                    builder.append("，总计便便" + totalCalories + "次")
                    builder.append("，日均便便频率为" + pianPianRate + "次")
                }
                if ((habitType == 6 || habitType == 7) && totalCalories > 0) {
                    var pianPianRate = DensityUtil.roundWeight(totalCalories * 1f / recordDays, 1).toString()
                    pianPianRate = NumberFormatter.format(pianPianRate)
                    builder.append("，总计打卡" + totalCalories + "次")
                    builder.append("，日均打卡频率为" + pianPianRate + "次")
                }
            }

            var start = builder.length
            // Drop and rise counts are appended only when at least one of them is non-zero.
            if (weightRiseByDay.size > 0 || weightDropByDay.size > 0) {
                builder.append("，影响次日体重下降" + weightDropByDay.size + "天，")
                matchEnds[1][0] = start + 9
                matchEnds[1][1] = builder.length - 2

                start = builder.length
                builder.append("上升" + weightRiseByDay.size + "天")
                matchEnds[2][0] = start + 2
                matchEnds[2][1] = builder.length - 1

                start = builder.length
            }

            // max stays 0 when no next-day weight was found, and then no weight extremes are
            // added.
            if (max > 0) {
                builder.append("。其中，最高体重" + DensityUtil.formatWeightForDisplay(max))
                matchEnds[3][0] = start + 8
                matchEnds[3][1] = builder.length
                // The unit name follows the account's chosen weight unit.
                builder.append(EnumWeightUnit.get(UserManager.getInstance().getWeightUnit()).getName())

                start = matchEnds[3][1]
                builder.append("，最低体重" + DensityUtil.formatWeightForDisplay(min))
                matchEnds[4][0] = start + 6
                matchEnds[4][1] = builder.length

                builder.append(EnumWeightUnit.get(UserManager.getInstance().getWeightUnit()).getName())
            }

            builder.append("。")
            val spanStr = SpannableString(builder)
            findViewById<TextView>(R.id.month_desc_tv).text = spanStr
        }

        //处理经期预测
        findViewById<LinearLayout>(R.id.menstruation_ll).visibility = View.GONE
        // The forecast shows only for habitType 0 while the calendar is on its last page.
        if (habitType == 0 && findViewById<RecordCalenderView>(R.id.ahl_calendar).isLastPage) {
            findViewById<LinearLayout>(R.id.menstruation_ll).visibility = View.VISIBLE

            val builder = StringBuilder()
            val estimatedStart = UserHabitManager.getInstance().forecastStartDate
            val estimatedEnd = UserHabitManager.getInstance().forecastEndDate
            // A forecast start earlier than today's day number hides the section again.
            if (estimatedStart < DateUtils.dayNumberOf(Date())) {
                findViewById<LinearLayout>(R.id.menstruation_ll).visibility = View.GONE
            } else {
                // The range is shown as two month-day texts joined by a tilde.
                val estimatedMonth = DateUtils.formatMonthDay(DateUtils.dateOf(estimatedStart)) + "~" + DateUtils.formatMonthDay(DateUtils.dateOf(estimatedEnd))
                builder.append("预计下次大姨妈在 ").append(estimatedMonth).append(" ，请提前做好时间和事项安排。")
                findViewById<TextView>(R.id.menstruation_desc_tv).text = builder.toString()
            }


        }
    }


    /**
     * Writes the rise and drop day counts. Note the parameter order: drops come first and rises
     * second.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDayCounts(weightDrop: Int, weightRise: Int) {
        findViewById<TextView>(R.id.weight_up_tv).text = "${weightRise}天"
        findViewById<TextView>(R.id.weight_down_tv).text = "${weightDrop}天"
    }

    /**
     * Shows the total next-day change, its average per change day, and the share of change days
     * that were drops. A null total shows dashes for both figures, and a null drop count shows
     * --%. A null change-day count divides by 1. Example: 3 drops among 4 change days shows 75%.
     */
    private fun updateWeightStats(weightDropDays: Int?, weightChangeDays: Int?, weightChange: Float?) {
        val weightChangeFormat = if (weightChange == null) "--" else DensityUtil.formatWeightForDisplay(weightChange)
        findViewById<TextView>(R.id.tv_weight_change).text = weightChangeFormat ?: "--"
        // The total is converted with the unit from SettingDao to two decimals, then divided by
        // the number of change days.
        val averageText = if (weightChange == null) "--" else DensityUtil.formatDecimal(
            DensityUtil.convertWeight(SettingDao.getWeightUnit(), weightChange, 2) / (weightChangeDays
                ?: 1), 2
        ) ?: "--"
        findViewById<TextView>(R.id.tv_weight_average).text = averageText
        // Drop days times 100, divided by change days and rounded to the nearest whole percent.
        findViewById<TextView>(R.id.tv_weight_rate).text = if (weightDropDays != null) "${(weightDropDays * 100f / (weightChangeDays
            ?: 1)).roundToInt()}%" else "--%"
    }


    /**
     * Explains the statistics in an HTML-formatted message. The dialog is shown with the fragment
     * manager of the activity that ActivityStack reports as current, cast to AppCompatActivity.
     */
    private fun showWarmTipDialog() {
        val warmTipDialog = CommonWarmTipDialog()
        warmTipDialog.setMessageSpanned(Html.fromHtml("<b>次日体重变化：</b>该行为记录的次日体重变化累计值<br/><b>次日日均变化：</b>该行为记录的次日体重变化平均值<br/><b>次日掉秤率：</b>该行为发生后的次日体重下降的概率，即：行为次日体重下降的天数 / 行为次日体重有记录的天数 * 100%<br/><b>日均记录：</b>该行为发生的日期里平均每天记录的单位数量<br/><br/>注意：为了准确计算次日体重变化，请尽量记录每日起床空腹时的体重"))
        warmTipDialog.setConfirmButton(resources.getString(R.string.warm_tips_dialog_i_konw)) { v -> warmTipDialog.dismiss() }.setTextGravity(0)
        warmTipDialog.show(((ActivityStack.getInstance().currentActivity) as AppCompatActivity).supportFragmentManager, "CommonWarmTipDialog")
    }

    /**
     * Binds the year adapter to currentDetailItem, selects the last page and fills the title and
     * year statistics. A notifyDataSetChanged posted 300 ms later refreshes the pages. Swiping to
     * another page repeats the title and statistics update through the page listener.
     */
    private fun setupYearPager() {
        ActivityStack.getInstance().postDelayed(Runnable {
            signDetailYearAdapter.notifyDataSetChanged()
        }, 300)
        findViewById<ViewPager>(R.id.year_chart_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (findViewById<ViewPager>(R.id.year_chart_view_pager) == null) {
                    return
                }
                updateYearTitle()
                updateYearStats()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        signDetailYearAdapter.setSignDetailItem(currentDetailItem)
        // Setting the adapter and then jumping to the last page shows the current year first.
        findViewById<ViewPager>(R.id.year_chart_view_pager).adapter = signDetailYearAdapter
        findViewById<ViewPager>(R.id.year_chart_view_pager).currentItem = signDetailYearAdapter.count - 1
        updateYearTitle()
        updateYearStats()
    }


    /**
     * Maps the page position to a year counting back from the current year: year = now - (count -
     * position - 1). Example: with 5 pages, position 3 is last year and position 4 is this year.
     * The previous and next buttons are hidden at the first and last page.
     */
    @SuppressLint("SetTextI18n")
    private fun updateYearTitle() {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val fragmentCount = signDetailYearAdapter.count
        val position: Int = findViewById<ViewPager>(R.id.year_chart_view_pager).currentItem
        calendar[Calendar.YEAR] = currentYear - (fragmentCount - position - 1)
        this.currentYear = calendar[Calendar.YEAR]
        findViewById<TextView>(R.id.year_chart_title_tV).text = this.currentYear.toString() + "年度"
        findViewById<LinearLayout>(R.id.year_chart_previous).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.year_chart_next).visibility = View.VISIBLE
        if (findViewById<ViewPager>(R.id.year_chart_view_pager).currentItem <= 0) {
            findViewById<LinearLayout>(R.id.year_chart_previous).visibility = View.GONE
        }
        if (findViewById<ViewPager>(R.id.year_chart_view_pager).currentItem >= signDetailYearAdapter.count - 1) {
            findViewById<LinearLayout>(R.id.year_chart_next).visibility = View.GONE
        }
    }

    /**
     * Year counterpart of the month statistics, over the selected year's day numbers. It visits
     * only the day keys of currentDetailItem inside the range. Every event day with a next-day
     * change counts as a rise or drop, with no dayMarks check and no weight total. Type 2001 shows
     * total minutes, not an average, and names are listed with day counts only.
     * year_unit_content_ll is emptied first.
     */
    @SuppressLint("SetTextI18n")
    private fun updateYearStats() {
        findViewById<LinearLayout>(R.id.year_unit_content_ll).removeAllViews()
        if (currentDetailItem == null) {
            return
        }

        val YearStart = Calendar.getInstance()
        val year_0 = YearStart.get(Calendar.YEAR)

        // Uses the same year formula as updateYearTitle, then moves to 00:00:00 on the first day
        // of that year.
        YearStart.set(Calendar.YEAR, year_0 - (signDetailYearAdapter.count - findViewById<ViewPager>(R.id.year_chart_view_pager).currentItem - 1))
        YearStart.set(Calendar.MONTH, 0)
        YearStart.set(Calendar.DAY_OF_MONTH, 1)
        YearStart.set(Calendar.HOUR_OF_DAY, 0)
        YearStart.set(Calendar.MINUTE, 0)
        YearStart.set(Calendar.SECOND, 0)

        // startDay is included and endDay, one year later, is excluded.
        val startDay = DateUtils.dayNumber(YearStart)
        YearStart.add(Calendar.YEAR, 1)
        val endDay = DateUtils.dayNumber(YearStart)

        val signCards = currentDetailItem!!.signCards
        val recordMapByName = HashMap<String, SignDetailMonthCount>()
        val weightRiseByDay = HashMap<Int, Any>()
        val weightDropByDay = HashMap<Int, Any>()

        var recordDays = 0
        var totalCalories = 0
        var totalDuration = 0
        // 喝水：   sum(amount)/count(days)
        var totalWaterCount = 0
        var totalWaterAmount = 0

        if (signCards.size > 0) {
            // Keys are visited in the map's own order. This does not matter, since every figure is
            // a sum or a set.
            signCards.keys.forEach {
                if (startDay <= it && it < endDay) {
                    // A key inside the range comes from the map itself, so the lookup is asserted
                    // non-null.
                    val signCardsItem = signCards[it]!!.signCards
                    var cardHasEvent = false
                    iforx_i@ for (index in 0 until signCardsItem.size) {
                        val card = signCardsItem[index]
                        if (cardType == 4001) {
                            break@iforx_i
                        }
                        if (cardType == 3002 || cardType == 3001) {
                            if (card.existLabel(name).not()) {
                                continue
                            }
                            cardHasEvent = true
                        }
                        val quantifiers = ArrayList<SearchDietResponse.Quantifier>()
                        val exerciseJsonData = card.exercises
                        val foodJsonData = card.foods
                        totalDuration += ConvertUtils.parseDuration(card.duration)

                        // Exercise cards here are the five types 2001 through 2005.
                        val isExerciseCard = card.cardType == 2001 || card.cardType == 2002 || card.cardType == 2003
                                || card.cardType == 2004 || card.cardType == 2005
                        if (!(isExerciseCard && currentDetailItem!!.isAll)) {
                            if (cardType != 2001 && !StringUtils.isNullOrEmpty(foodJsonData)) {
                                for (f in JSON.parseArray(foodJsonData, SignCard.UserSignCardFood::class.java)) {
                                    val quantifier = SearchDietResponse.Quantifier()
                                    quantifier.name = f.foodName
                                    quantifier.count = f.count
                                    quantifier.unit = f.unit
                                    quantifiers.add(quantifier)
                                }
                            }
                            if ((card.cardType == 2001 || card.cardType == 2002 || card.cardType == 2003
                                        || card.cardType == 2004 || card.cardType == 2005) && !StringUtils.isNullOrEmpty(exerciseJsonData)) {
                                for (f in JSON.parseArray(exerciseJsonData, SignCard.UserSignCardExercise::class.java)) {
                                    val quantifier = SearchDietResponse.Quantifier()
                                    quantifier.name = f.exerciseName
                                    quantifier.unit = f.unit
                                    quantifier.count = f.count
                                    quantifiers.add(quantifier)
                                }
                            }
                        }
                        for (i in 0 until quantifiers.size) {
                            val child = quantifiers[i]
                            var unit = child.unit
                            val name = child.name

                            if (StringUtils.isNotNullOrEmpty(this.name) && this.name == name) {
                                cardHasEvent = true
                            }

                            if (cardHasEvent) {
                                val monthCount = recordMapByName.getOrPut(name) {
                                    SignDetailMonthCount()
                                }
                                monthCount.name = name

                                if (unit.isNullOrBlank()) {
                                    unit = "not_u"
                                }
                                if (child.count == null) {
                                    child.count = 0f
                                }
                                val u = monthCount.unitMaps.getOrPut(unit) {
                                    SignDetailMonthCount.UnitCount()
                                }
                                u.count = u.count + child.count
                                u.unit = unit
                                if (u.dayMaps[it] == null) {
                                    u.days = u.days + 1
                                }
                                u.dayMaps[it] = 1
                                if (monthCount.dayMaps[it] == null) {
                                    monthCount.totalDay = monthCount.totalDay + 1
                                }
                                monthCount.dayMaps[it] = 1
                                monthCount.unitMaps[unit] = u
                                recordMapByName[name] = monthCount
                            }
                        }
                    }

                    // As in the month walk, a weight chart carrying the label also counts the day.
                    if (!cardHasEvent && (cardType == 3002 || cardType == 3001)) {
                        val weightCharts: List<WeightChart> = signCards[it]!!.weightCharts
                        val count = weightCharts.size
                        for (index in 0 until count) {
                            if (weightCharts[index].existLabel(name)) {
                                cardHasEvent = true
                                break
                            }
                        }
                    }

                    // Habit days are counted from the first habit bean, exactly as in the month
                    // walk.
                    if (cardType == 4001) {
                        val habitdata = signCards[it]!!.habitBeans
                        if (habitdata.isEmpty().not()) {
                            val habit = signCards[it]!!.habitBeans[0]
                            val bean = JSON.parseArray(habit.value, UserHabitWaterBean::class.java)
                            if (!(bean == null || bean.isEmpty())) {
                                totalWaterCount += 1
                                for (waterBean in bean) {
                                    if (!waterBean.isOld) {
                                        totalWaterAmount += waterBean.amount
                                    }
                                }
                            }
                            totalCalories +=
                                if (habit.type == 2) HabitTools.getTotalCount(habit)
                                else HabitTools.countWaterRecords(habit)
                            cardHasEvent = true
                        }
                    }
                    // Event days count as rises or drops from the next day's change whether or not
                    // that day has a weight chart.
                    if (cardHasEvent) {
                        recordDays++
                        if (weightChangeByDay != null) {
                            val nextDay = DateUtils.calendarOf(it)
                            nextDay.add(Calendar.DATE, 1)
                            val nextDayNumber = DateUtils.dayNumber(nextDay)
                            val weightChange = weightChangeByDay!![nextDayNumber]
                            if (weightChange != null && weightChange > 0f) {
                                weightRiseByDay[it] = dayMarker
                            } else if (weightChange != null && weightChange < 0f) {
                                weightDropByDay[it] = dayMarker
                            }
                        }
                    }
                }
            }
        }

        if (cardType == 4001) {
            // The water average uses integer division over the days with water entries, and
            // applies only to habitType 1.
            updateYearDescription(recordDays, startDay, endDay, weightRiseByDay, weightDropByDay, if (totalWaterCount > 0 && totalWaterAmount > 0 && habitType == 1) (totalWaterAmount / totalWaterCount) else 0, totalCalories)
        }

        // The year detail card is hidden when no day matched.
        if (recordDays <= 0) {
            ViewUtils.hide(findViewById<ShadowLayout3>(R.id.sl_year_detail))
        } else {
            ViewUtils.show(findViewById<ShadowLayout3>(R.id.sl_year_detail))
        }
        if (currentDetailItem!!.isAll) {
            findViewById<TextView>(R.id.year_days_tv).text = "${recordDays}天"
            val recordItems = ArrayList(recordMapByName.values)
            var recordCount = recordItems.size
            if (recordCount > 1) {
                Collections.sort(
                    recordItems
                ) { o1, o2 ->
                    val diff = o1.totalDay - o2.totalDay

                    if (diff > 0) {
                        -1
                    } else if (diff == 0) {
                        0
                    } else {
                        1
                    }
                }
            }

            // Total minutes for the whole year, rounded to one decimal, replaces the name list.
            if (currentDetailItem!!.cardType == 2001) {
                val s = formatDecimalText(NumberUtils.roundFloat(totalDuration.toFloat(), 1)) + "分钟"
                val textItem = SignDetailTextItemView(this)
                textItem.bindText(s, null)
                findViewById<LinearLayout>(R.id.year_unit_content_ll).addView(textItem)
                recordCount = 0
            }
            for (i in 0 until recordCount.coerceAtMost(10)) {
                val monthCount = recordItems[i]
                if (monthCount.unitMaps.size > 0) {
                    // Rows list days and name only, at most ten, ordered by days.
                    val titleStr = monthCount.totalDay.toString() + "天 · " + monthCount.name

                    val textItem = SignDetailTextItemView(this)
                    textItem.bindText(titleStr, null)
                    findViewById<LinearLayout>(R.id.year_unit_content_ll).addView(textItem)
                }
            }
        } else {
            if (recordDays <= 0) {
                findViewById<TextView>(R.id.year_days_tv).text = "0天"
            } else {
                findViewById<TextView>(R.id.year_days_tv).text = "${recordDays}天"
                val monthCount = recordMapByName.get(this.name)
                if (monthCount != null && monthCount.unitMaps.size > 0) {
                    val monthUnits = ArrayList(monthCount.unitMaps.values)
                    if (monthUnits.size > 1) {
                        Collections.sort(
                            monthUnits
                        ) { o1, o2 ->
                            val diff = o1.days - o2.days
                            if (diff > 0) {
                                -1
                            } else if (diff == 0) {
                                0
                            } else {
                                1
                            }
                        }
                    }
                    val countStr = ArrayList<String>()

                    var titleStr_i = ""
                    for (i in 0 until monthUnits.size) {
                        val unit = monthUnits[i].unit
                        if (i == 0) {
                            titleStr_i = if (unit == "not_u") {
                                "无单位"
                            } else {
                                // The average is computed here as count over days, with days
                                // raised to 1 when zero. Example: 12 units over 4 days shows 3.
                                var days = monthUnits[i].days
                                val total = monthUnits[i].count * 1f
                                if (days <= 0) {
                                    days = 1
                                }
                                formatDecimalText(NumberUtils.roundFloat(total / days, 1)) + unit
                            }
                        }
                        val countStr_i = StringBuilder()
                        countStr_i.append(monthUnits[i].days)
                        countStr_i.append("天 · ")
                        if (unit == "not_u") {
                            countStr_i.append("无单位")
                        } else {
                            var days = monthUnits[i].days
                            val total = monthUnits[i].count * 1f
                            if (days <= 0) {
                                days = 1
                            }
                            countStr_i.append("日均" + formatDecimalText(NumberUtils.roundFloat(total / days, 1)) + unit)
                        }
                        countStr.add(countStr_i.toString())
                    }
                    val textItem = SignDetailTextItemView(this)
                    textItem.bindText(titleStr_i, countStr)
                    findViewById<LinearLayout>(R.id.year_unit_content_ll).addView(textItem)
                }
            }
        }
    }

    /**
     * Builds the same sentence as the month version, with its own wording, for the year range. It
     * returns early when no day was recorded and has no forecast section.
     */
    private fun updateYearDescription(
        recordDays: Int, monthStartDay: Int, endDay: Int,
        weightRiseByDay: HashMap<Int, Any>,
        weightDropByDay: HashMap<Int, Any>,
        averageWater: Int = 0,
        totalCalories: Int = 0
    ) {
        if (recordDays == 0) {
            findViewById<TextView>(R.id.year_desc_tv).visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.year_desc_tv).visibility = View.VISIBLE
        val signCards = currentDetailItem!!.signCards
        var currentTime = monthStartDay

        var max = 0f
        var min = 0f
        val yearCalendar = DateUtils.calendarOf(monthStartDay)
        if (signCards.size > 0) {
            while (currentTime < endDay) {
                currentTime = DateUtils.dayNumber(yearCalendar)
                if (currentTime >= endDay) {
                    break
                }

                val signItem = signCards[currentTime]

                yearCalendar.add(Calendar.DATE, 1)
                if (signItem == null || signItem.habitBeans.isEmpty()) {
                    continue
                }

                // 计算最大最小值
                val dateCalendar = DateUtils.calendarOf(currentTime)
                dateCalendar.add(Calendar.DATE, 1)
                val dateNum = (dateCalendar.timeInMillis / 1000).toInt()
                val weightChart = weightChartsByTime?.get(dateNum)?.weightChart
                if (weightChart != null) {
                    val weightValue: Float = weightChart.weight
                    if (max == 0f || weightValue > max) {
                        max = weightValue
                    }
                    if (min == 0f || weightValue < min) {
                        min = weightValue
                    }
                }
            }
        }

        val builder = StringBuilder()
        val matchEnds = Array(5) { IntArray(2) }

        builder.append("今年" + name + "记录共" + recordDays + "天")
        matchEnds[0][0] = builder.length - recordDays.toString().length - 1
        matchEnds[0][1] = builder.length - 1
        if (cardType == 4001) {
            if (habitType == 1 && averageWater > 0)
                builder.append("，日均喝水量" + averageWater + "ml")

            if (habitType == 2 && totalCalories > 0) {
                var pianPianRate = DensityUtil.roundWeight(totalCalories * 1f / recordDays, 1).toString()
                pianPianRate = NumberFormatter.format(pianPianRate)
                builder.append("，总计便便" + totalCalories + "次")
                builder.append("，日均便便频率为" + pianPianRate + "次")
            }
            if ((habitType == 6 || habitType == 7) && totalCalories > 0) {
                var pianPianRate = DensityUtil.roundWeight(totalCalories * 1f / recordDays, 1).toString()
                pianPianRate = NumberFormatter.format(pianPianRate)
                builder.append("，总计打卡" + totalCalories + "次")
                builder.append("，日均打卡频率为" + pianPianRate + "次")
            }
        }

        var start = builder.length
        if (weightRiseByDay.size > 0 || weightDropByDay.size > 0) {
            builder.append("，体重为下降状态共" + weightDropByDay.size + "天，")
            matchEnds[1][0] = start + 9
            matchEnds[1][1] = builder.length - 2

            start = builder.length
            builder.append("上升状态" + weightRiseByDay.size + "天")
            matchEnds[2][0] = start + 4
            matchEnds[2][1] = builder.length - 1

            start = builder.length
        }

        if (max > 0) {
            builder.append("。其中，最高体重" + DensityUtil.formatWeightForDisplay(max))
            matchEnds[3][0] = start + 8
            matchEnds[3][1] = builder.length
            builder.append(EnumWeightUnit.get(UserManager.getInstance().getWeightUnit()).getName())

            start = matchEnds[3][1]
            builder.append("，最低体重" + DensityUtil.formatWeightForDisplay(min))
            matchEnds[4][0] = start + 6
            matchEnds[4][1] = builder.length

            builder.append(EnumWeightUnit.get(UserManager.getInstance().getWeightUnit()).getName())
        }

        builder.append("。")
        val spanStr = SpannableString(builder)
        findViewById<TextView>(R.id.year_desc_tv).text = spanStr
    }

    /**
     * Fast repeated taps on the same view id are ignored, and v is treated as non-null. The arrows
     * move the calendar by one page, and the year buttons move the pager within its bounds.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick(v!!.id)) {
            return
        }
        when (v.id) {
            R.id.id_left_layout -> {
                finish()
            }
            R.id.iv_record_tip -> {
                showWarmTipDialog()
            }
            R.id.iv_arrow_left -> {
                findViewById<RecordCalenderView>(R.id.ahl_calendar).scrollPrevious()
            }
            R.id.iv_arrow_right -> {
                findViewById<RecordCalenderView>(R.id.ahl_calendar).scrollNext()
            }
            R.id.year_chart_previous -> {
                // Moves one year back only when not already on the first page. setCurrentItem
                // triggers the page listener's refresh.
                if (findViewById<ViewPager>(R.id.year_chart_view_pager).currentItem > 0) {
                    findViewById<ViewPager>(R.id.year_chart_view_pager).setCurrentItem(
                        findViewById<ViewPager>(
                            R.id.year_chart_view_pager
                        ).currentItem - 1
                    )
                }
            }
            R.id.year_chart_next -> {
                if (findViewById<ViewPager>(R.id.year_chart_view_pager).currentItem < signDetailYearAdapter.count - 1) {
                    findViewById<ViewPager>(R.id.year_chart_view_pager).setCurrentItem(
                        findViewById<ViewPager>(
                            R.id.year_chart_view_pager
                        ).currentItem + 1
                    )
                }
            }
        }
    }

    /**
     * Called when the calendar changes page. It stores the page's eventTime and recomputes the
     * month first. It then moves the year pager by the difference between the shown year and the
     * page's year, and repaints the calendar marks.
     */
    override fun onPageChange(position: Int, totalCount: Int, eventTime: Int) {
        this.eventTime = eventTime
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = eventTime * 1000L
        updateMonthStats()
        val year = calendar.get(Calendar.YEAR)
        // Example: the pager is on currentYear and the calendar page falls in the year before,
        // which gives an index one lower. An index outside the adapter range leaves the pager
        // where it is.
        val pageIndex = findViewById<ViewPager>(R.id.year_chart_view_pager).currentItem - (currentYear - year)
        if (pageIndex >= 0 && pageIndex < signDetailYearAdapter.count) {
            findViewById<ViewPager>(R.id.year_chart_view_pager).setCurrentItem(
                (findViewById<ViewPager>(R.id.year_chart_view_pager).currentItem - (currentYear - year)).coerceAtLeast(0)
            )
        }
        findViewById<RecordCalenderView>(R.id.ahl_calendar).post(Runnable {
            findViewById<RecordCalenderView>(R.id.ahl_calendar).setSignDetail(currentDetailItem)
        })
    }

    /**
     * Shows year-month. The right arrow is disabled, with its disabled icon, while today's year
     * and month are shown, and enabled otherwise.
     */
    @SuppressLint("SetTextI18n")
    override fun onTitle(year: Int, month: Int) {
        findViewById<TextView>(R.id.tv_date).text = "$year-$month"
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1
        if (year == currentYear && month == currentMonth) {
            findViewById<ImageView>(R.id.iv_arrow_right).isEnabled = false
            findViewById<ImageView>(R.id.iv_arrow_right).setImageResource(R.drawable.iv_weight_date_no)
        } else {
            findViewById<ImageView>(R.id.iv_arrow_right).isEnabled = true
            findViewById<ImageView>(R.id.iv_arrow_right).setImageResource(R.drawable.iv_weight_date_right)
        }
    }

    /**
     * All data change events lead to reloadData. The add and delete events are delivered on the
     * main thread, and the refresh event on the posting thread, the EventBus default mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSignEvent(event: AppEvents.AddSignEvent) {
        reloadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSDelEvent(event: AppEvents.BbsDelEvent) {
        reloadData()
    }

    @Subscribe
    fun onSignDataCompleteEvent(event: AppEvents.RefreshEvent?) {
        reloadData()
    }

    /**
     * Turns a card's JSON into name, count and unit entries for grouping in loadSignCards.
     * Exercise cards with exercise JSON use their exercises, including multiple. Every other card
     * uses its foods, and the method returns null when the card has no food JSON.
     */
    private fun buildQuantifiers(card: SignCard): List<SearchDietResponse.Quantifier>? {
        val exercisesJson = card.exercises
        val foodsJson = card.foods
        val quantifiers = ArrayList<SearchDietResponse.Quantifier>()
        // Example: a 2003 card with empty exercise JSON falls back to its foods.
        if ((card.cardType != 2001 && card.cardType != 2002 && card.cardType != 2003
                    && card.cardType != 2004 && card.cardType != 2005) || StringUtils.isNullOrEmpty(exercisesJson)) {
            if (StringUtils.isNullOrEmpty(foodsJson)) {
                return null
            }
            for (f in JSON.parseArray(foodsJson, SignCard.UserSignCardFood::class.java)) {
                val quantifier = SearchDietResponse.Quantifier()
                quantifier.count = f.count
                quantifier.unit = f.unit
                quantifier.name = f.foodName
                quantifiers.add(quantifier)
            }
        } else {
            for (f in JSON.parseArray(exercisesJson, SignCard.UserSignCardExercise::class.java)) {
                val quantifier = SearchDietResponse.Quantifier()
                quantifier.count = f.count
                quantifier.unit = f.unit
                quantifier.multiple = f.multiple
                quantifier.name = f.exerciseName
                quantifiers.add(quantifier)
            }
        }
        return quantifiers
    }
}
