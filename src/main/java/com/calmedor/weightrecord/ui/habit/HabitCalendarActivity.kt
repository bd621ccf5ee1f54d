/*
 * Shows a month calendar for one habit at a time and lets the user check in on the selected day or
 * mark the days a period starts and ends. A horizontal habit list, filled by the presenter
 * callback, picks the habit type. That choice sets currentType, the calendar's month view, its
 * date range and the marks loaded from UserHabitManager. Types 1 to 4 are checked in through
 * doHabit and type 0 through toggleHabitDate. Each change goes to the presenter, to the manager's
 * records and to the calendar's scheme marks together, which keeps the three in step. The fields
 * currentType, selectedDateNum and selectedPosition tie the list, calendar and action button
 * together, and EventBus events trigger reloads.
 */
package com.calmedor.weightrecord.ui.habit

import com.calmedor.weightrecord.component.ClickUtils
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.WeekBar
import com.kyleduo.switchbutton.SwitchButton
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitData
import com.calmedor.weightrecord.common.bean.UserHabitItem
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.ui.adapter.HabitAdapter
import com.calmedor.weightrecord.ui.dialog.AddMenstruationDateDialogFragment
import com.calmedor.weightrecord.ui.dialog.NewDateNumSelectDialog
import com.calmedor.weightrecord.ui.dialog.YesNoDialog
import com.calmedor.weightrecord.ui.dialog.behind.habit.HabitSettingDialogFragment
import com.calmedor.weightrecord.ui.sign.calender.RecordAnalysisActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.AutofitTextView
import com.calmedor.weightrecord.ui.view.habitcalendar.DrinkMonthView
import com.calmedor.weightrecord.ui.view.habitcalendar.ExcrementMonthView
import com.calmedor.weightrecord.ui.view.habitcalendar.GetUpMonthView
import com.calmedor.weightrecord.ui.view.habitcalendar.MenstruationMonthView
import com.calmedor.weightrecord.ui.view.habitcalendar.SleepMonthView
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.DateUtil
import com.fenvatia.library.util.ResultCallback

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity behind the habit calendar screen; it receives view clicks, calendar selection, month
 * paging, switch changes, presenter callbacks, the habit data result and habit list clicks itself.
 */
class HabitCalendarActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(),
    View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,
    CompoundButton.OnCheckedChangeListener, HabitContract.HabitSettingView,
    ResultCallback<UserHabitData>,
    CalendarView.OnCalendarInterceptListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Tags passed to showDateNumSelectDialog so its result listener knows whether the picked
     * number is the period length or the cycle length.
     */
    private val typeMenstruationDay = 1
    private val typeMenstruationCycle = 2
    /**
     * Backing list handed to HabitAdapter in initView; showUserHabitSet replaces its contents
     * through setNewData.
     */
    private val habitItems: MutableList<UserHabitItem> = ArrayList()
    /**
     * Period length and cycle length chosen in the setup panel; 5 and 28 are the starting values,
     * and they reach AppPreferences only when the panel's confirm button is pressed.
     */
    private var menstruationDay = 5
    private var menstruationCycle = 28
    /**
     * Date number of the most recent period start picked in the setup panel, or -1 while none has
     * been picked.
     */
    private var menstruationStartDate = -1
    /**
     * Selected habit type, -1 when none. The month view chosen in selectHabitItem shows the
     * mapping: 0 period, 1 drinking with a daily target count, 2 excrement, 3 getting up, 4 sleep.
     */
    private var currentType = -1
    /**
     * Date number of the selected calendar day; set to today in onInit and re-read from the
     * calendar on each habit list click, then used by selectHabitItem and the analysis link.
     */
    private var selectedDateNum = -1
    /**
     * Adapter position of the selected habit, used to refresh that list item or to re-select it
     * after the setup panel closes.
     */
    private var selectedPosition = -1
    /**
     * Per-type tables keyed by habit types 1 to 4, filled in initCalendarStyle.
     */
    private val signYesDrawables: MutableMap<Int, Int> = HashMap()
    private val signNoDrawables: MutableMap<Int, Int> = HashMap()
    private val signColors: MutableMap<Int, Int> = HashMap()

    private var dataManager: UserHabitManager? = null
    var adapter: HabitAdapter? = null

    private lateinit var calendarLayout: View
    private lateinit var shadowLayout: View
    private lateinit var rvBehavior: RecyclerView
    private lateinit var tvDate: AppCompatTextView
    private lateinit var tvAlert: TextView
    private lateinit var tvRecord: TextView
    private lateinit var tvSign: AutofitTextView
    private lateinit var switchBt: SwitchButton
    private lateinit var flSwitch: FrameLayout
    private lateinit var tvYes: TextView
    private lateinit var tvNo: TextView
    private lateinit var llMenstruation: LinearLayout
    private lateinit var calendarView: CalendarView
    private lateinit var menstruationSet: LinearLayout
    private lateinit var tvMenstruationDay: TextView
    private lateinit var tvMenstruationCycle: TextView
    private lateinit var tvRecentMenstruation: TextView
    private lateinit var viewMenstruationBg: View
    private lateinit var ivBackToday: AppCompatImageView
    private lateinit var previousButton: View
    private lateinit var nextButton: View

    /**
     * Sign-button backgrounds built by refreshTheme: gradientDrawable is used while a check-in is
     * still open, and btnDrawable is the outlined look of a finished one. Both must exist before
     * any sign-button update touches them.
     */
    lateinit var gradientDrawable: GradientDrawable
    lateinit var btnDrawable: GradientDrawable
    /**
     * Skin theme color used to tint the back-to-today and settings icons.
     */
    var themeColor: Int = 0

    private lateinit var habitListPresenter: HabitListPresenter

    override fun layoutId(): Int = R.layout.activity_habit_calendar_layout

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun useDefaultTitleBar(): Boolean = false

    override fun onInit(savedInstanceState: Bundle?) {
        // Dark status bar icons, the title bar view padded below the status bar, and a white
        // navigation bar with dark icons.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.id_title_bar).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()

        // refreshTheme runs before initView because later steps assign gradientDrawable and
        // btnDrawable to the sign button.
        themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")
        refreshTheme()
        findViewById<AppCompatImageView>(R.id.id_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_to_manager).setOnClickListener(this)
        // Type passed by toActivity, -1 when absent. initialType keeps it so that closing the
        // period setup panel can tell whether the screen was opened straight into the period
        // tracker.
        currentType = intent.getIntExtra("type", -1)
        initialType = currentType
        selectedDateNum = DateUtil.dateToDateNum(Date())
        // Order matters: initView creates the presenter and adapter, and initCalendarStyle then
        // starts the data refresh whose callbacks use both.
        initView()
        setCalendarListeners()
        initCalendarStyle()
    }

    /**
     * Binds the views, routes their clicks to this activity, and sets up the habit list and its
     * presenter.
     */
    private fun initView() {
        rvBehavior = findViewById(R.id.rv_behavior)
        tvSign = findViewById(R.id.tv_sign)
        flSwitch = findViewById(R.id.fl_switch)
        tvYes = findViewById(R.id.tv_yes)
        tvNo = findViewById(R.id.tv_no)
        switchBt = findViewById(R.id.switch_bt)
        tvRecord = findViewById(R.id.tv_record_time)
        findViewById<View>(R.id.weight_analysis_ll).setOnClickListener(this)

        shadowLayout = findViewById(R.id.shadow_layout)

        calendarLayout = findViewById(R.id.behavior_calendar_layout)
        ivBackToday = calendarLayout.findViewById(R.id.iv_back_today)
        llMenstruation = calendarLayout.findViewById(R.id.ll_menstruation)
        calendarView = calendarLayout.findViewById(R.id.calendarView)
        previousButton = calendarLayout.findViewById(R.id.enter_day_previous)
        nextButton = calendarLayout.findViewById(R.id.enter_day_next)
        tvDate = calendarLayout.findViewById(R.id.title_date_time)
        tvAlert = calendarLayout.findViewById(R.id.tv_alert)

        menstruationSet = findViewById(R.id.menstruation_set)
        tvMenstruationDay = menstruationSet.findViewById(R.id.tv_menstruation_day_value)
        tvMenstruationCycle = menstruationSet.findViewById(R.id.tv_init_menstruation_cycle_value)
        tvRecentMenstruation = menstruationSet.findViewById(R.id.tv_recent_menstruation_day)
        menstruationSet.findViewById<LinearLayout>(R.id.ll_menstruation_cycle)
            .setOnClickListener(this)
        menstruationSet.findViewById<LinearLayout>(R.id.ll_menstruation_day)
            .setOnClickListener(this)
        menstruationSet.findViewById<LinearLayout>(R.id.ll_recent_menstruation_day)
            .setOnClickListener(this)
        menstruationSet.findViewById<View>(R.id.img_close).setOnClickListener(this)
        menstruationSet.findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
        viewMenstruationBg = findViewById(R.id.view_menstruation_set_bg)
        // Returning true consumes touches that the children do not handle, so taps on the dimmed
        // backdrop and on the calendar container never reach the views underneath.
        viewMenstruationBg.setOnTouchListener { _, _ ->
            //拦截事件
            return@setOnTouchListener true
        }
        calendarLayout.setOnTouchListener { _, _ ->
            //拦截事件
            return@setOnTouchListener true
        }

        tvAlert.setOnClickListener(this)
        ivBackToday.setOnClickListener(this)
        tvSign.setOnClickListener(this)
        switchBt.setOnCheckedChangeListener(this)
        switchBt.setOnClickListener(this)
        previousButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)

        // Tints the back-to-today icon with the skin theme color.
        ivBackToday.setColorFilter(themeColor)

        // Reaches into the calendar's own view tree: the FrameLayout at child 0 holds, at child 2,
        // the week bar. When that view is a WeekBar, every weekday label in it is set to bold; any
        // other view there is left alone.
        val viewChangeLayout = calendarView.getChildAt(0) as FrameLayout
        val mTextMonthChangeLayout = viewChangeLayout.getChildAt(2)
        if (mTextMonthChangeLayout is WeekBar) {
            val count = mTextMonthChangeLayout.childCount
            if (count > 0) {
                var i = 0
                while (i < count) {
                    val tv = mTextMonthChangeLayout.getChildAt(i++) as TextView
                    tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
        }

        habitListPresenter = HabitListPresenter(this)

        // Horizontal habit list whose layout manager refuses horizontal scrolling, so all items
        // stay in place and are only tapped.
        adapter = HabitAdapter(habitItems)
        rvBehavior.layoutManager =
            object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        adapter!!.bindToRecyclerView(rvBehavior)
        adapter?.setOnItemClickListener(this)
    }


    /**
     * Makes this activity receive day selections and month changes from the calendar.
     */
    private fun setCalendarListeners() {
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnMonthChangeListener(this)
    }

    /**
     * Sets the title to the current month, fills the per-type tables and starts the habit data
     * refresh. It also limits the calendar to the span from January of last year to the current
     * month and blocks future days.
     */
    private fun initCalendarStyle() {
        val calendar = java.util.Calendar.getInstance()
        val month = calendar.get(java.util.Calendar.MONTH) + 1
        val year = calendar.get(java.util.Calendar.YEAR)
        // The title reads year, 年, month, 月; java.util.Calendar months are zero-based, hence the
        // +1 above.
        tvDate.text = "$year" + "年" + month + "月"

        signYesDrawables[1] = R.drawable.bg_drink_sign_yes
        signYesDrawables[2] = R.drawable.bg_excrement_sign_yes
        signYesDrawables[3] = R.drawable.bg_getup_sign_yes
        signYesDrawables[4] = R.drawable.bg_sleep_sign_yes

        signNoDrawables[1] = R.drawable.bg_drink_sign_no
        signNoDrawables[2] = R.drawable.bg_excrement_sign_no
        signNoDrawables[3] = R.drawable.bg_getup_sign_no
        signNoDrawables[4] = R.drawable.bg_sleep_sign_no

        signColors[1] = R.color.color_6AC3FB
        signColors[2] = R.color.color_7FD898
        signColors[3] = R.color.color_FBA15F
        signColors[4] = R.color.color_C77CF1

        dataManager = UserHabitManager.getInstance()
        // refresh(this) reports back through done on this activity.
        dataManager?.refresh(this)
        val year1 = calendarView.curYear
        // Default range before any habit is chosen; loadHabitData sets it again for each type.
        calendarView.setRange(
            year1 - 1,
            1,
            1,
            year1, calendarView.curMonth, 31
        )
        // With this listener set, onCalendarIntercept decides which days can be selected, and it
        // rejects days after today.
        calendarView.setOnCalendarInterceptListener(this)
        calendarView.scrollToCurrent()
        calendarView.setWeekColor(
            -1,
            SkinThemeManager.getInstance().getColor("Purple_textColor")
        )
        tvDate.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
    }


    /**
     * Switches the screen to a habit type. A period item with no saved cycle or period length
     * opens the setup panel instead and leaves currentType unchanged. Picking the type already
     * shown does nothing. Otherwise it loads the marks, updates the record count, and sets the
     * button, switch and month view for the day in selectedDateNum.
     */
    private fun selectHabitItem(bean: UserHabitItem) {
        if (bean.type == 0 && (AppPreferences.getMenstruationCycle() == -1 || AppPreferences.getMenstruationDay() == -1)) {
            //未设置是否进行过设置
            if (currentType == -1) {
                // With nothing selected yet, the period month view is set so the calendar behind
                // the panel already matches it.
                calendarView.setMonthView(MenstruationMonthView::class.java)
            }
            menstruationSet.visibility = View.VISIBLE
            viewMenstruationBg.visibility = View.VISIBLE
        } else {
            // Keeps repeated clicks on the current item from reloading; showUserHabitSet clears
            // currentType to -1 first so that its own reselection is not skipped.
            if (currentType == bean.type) return
            currentType = bean.type
            loadHabitData()
            updateRecordCount()
            val dateNum = selectedDateNum
            val daySelectBean = UserHabitManager.getInstance().getRecord(bean.type, dateNum)
            // The period type uses the switch row, and it keeps the next button visible because
            // loadHabitData lets its range run to December of next year.
            if (currentType == 0) {
                //月经类型加载矫正
                updateSwitchState(dateNum, daySelectBean != null)
                nextButton.visibility = View.VISIBLE
                calendarView.setMonthView(MenstruationMonthView::class.java)
            } else {
                // Other types cannot page past the current month, so the next button is hidden
                // when the selected day's month index equals today's.
                if (dateNum != -1) {
                    if (DateUtil.getMonthIndex(DateUtil.dateNumToDate(dateNum)) == DateUtil.getMonthIndex(
                            Date()
                        )
                    ) {
                        nextButton.visibility = View.INVISIBLE
                    } else {
                        nextButton.visibility = View.VISIBLE
                    }
                }
                flSwitch.visibility = View.GONE
                tvSign.visibility = View.VISIBLE
                llMenstruation.visibility = View.GONE
                tvAlert.text = "设置"
                // Of these types, only drinking (type 1) shows the settings link here.
                tvAlert.visibility = if (currentType != 1) View.GONE else View.VISIBLE
                val drawable =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.icon_habit_remind
                    )
                drawable!!.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
                tvAlert.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

                // No record for the day: the open gradient button is shown. Drinking shows zero of
                // the stored target, 打卡0/8 with the default of 8, and the other habits show the
                // plain check-in text.
                if (daySelectBean == null) {
                    val defaultTarget = SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8)
                    tvSign.background = gradientDrawable
                    tvSign.setTextColor(ContextCompat.getColor(this, R.color.white))
                    if (currentType == 1) {
                        tvSign.text = "打卡0/${defaultTarget}"
                    } else {
                        tvSign.text = "打卡"
                    }
                } else {
                    // Drinking record: a count below the target shows progress, such as 打卡3/8 for
                    // count 3 and target 8, on the gradient. A count equal to the target shows the
                    // finished outlined state. A count above the target matches neither branch and
                    // leaves the button as it was.
                    if (currentType == 1) {
                        val target = daySelectBean.targetCount
                        val count = daySelectBean.count

                        if (count < target) {
                            tvSign.text = "打卡${count}/${target}"
                            tvSign.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            tvSign.background = gradientDrawable
                        } else if (count == target) {
                            tvSign.text = "已打卡"
                            tvSign.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.color_7E9DFF
                                )
                            )
                            tvSign.background = btnDrawable
                        }
                    } else {
                        tvSign.background = btnDrawable
                        tvSign.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.color_7E9DFF
                            )
                        )
                        tvSign.text = "已打卡"
                    }
                }

                // One month view class per check-in type; type 0 has already set its view in the
                // branch above.
                when (bean.type) {
                    1 -> calendarView.setMonthView(
                        DrinkMonthView::class.java
                    )
                    2 -> calendarView.setMonthView(
                        ExcrementMonthView::class.java
                    )
                    3 -> calendarView.setMonthView(
                        GetUpMonthView::class.java
                    )
                    4 -> calendarView.setMonthView(
                        SleepMonthView::class.java
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Posts a DateNumEvent after the activity is torn down, for subscribers elsewhere.
        super.onDestroy()
        EventBus.getDefault().post(EventModels.DateNumEvent())
    }

    /**
     * Set by the confirmation dialog's positive button right before doHabit runs again, so the
     * second pass deletes the record instead of asking again; doHabit clears it after deleting.
     */
    private var isSecondSure = false

    /**
     * Shows the first check-in state on the button, then saves the new record through the
     * presenter, stores it in UserHabitManager and adds its calendar mark. For drinking, the
     * record's target comes from KEY_TARGET_DRINK_COUNT with a default of 8, so one check-in
     * finishes the day only when the target is 1. With the default, the button reads 打卡1/8.
     */
    private fun saveHabitBean(newUserHabitBean: UserHabitBean) {
        if (currentType == 1) {
            val defaultTarget = SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8)
            newUserHabitBean.targetCount = defaultTarget
            if (defaultTarget == 1) {
                tvSign.setTextColor(ContextCompat.getColor(this, R.color.color_7E9DFF))
                tvSign.background = btnDrawable
                tvSign.text = "已打卡"
            } else {
                tvSign.setTextColor(ContextCompat.getColor(this, R.color.white))
                tvSign.background = gradientDrawable
                tvSign.text = "打卡1/${defaultTarget}"
            }
        } else {
            tvSign.setTextColor(ContextCompat.getColor(this, R.color.color_7E9DFF))
            tvSign.background = btnDrawable
            tvSign.text = "已打卡"
        }
        habitListPresenter.saveUserHabit(newUserHabitBean)
        UserHabitManager.getInstance().addRecord(currentType, newUserHabitBean)
        calendarView.addSchemeDate(toCalendarScheme(newUserHabitBean))
    }

    /**
     * Shows the period switch row and picks its labels and checked state for dateNum. isHas true
     * means a period already starts on that day: labels 来了/没来, unchecked. Otherwise the
     * surrounding records decide the state. The labels become 走了/没走 when the day falls at or
     * shortly after the previous period's end, and stay 来了/没来 otherwise.
     */
    private fun updateSwitchState(dateNum: Int, isHas: Boolean) {
        tvAlert.visibility = View.VISIBLE
        tvSign.visibility = View.GONE
        flSwitch.visibility = View.VISIBLE
        llMenstruation.visibility = View.VISIBLE
        tvAlert.text = "设置"
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.icon_menstruation_set)
        drawable!!.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
        tvAlert.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        if (isHas) {
            tvYes.text = "来了"
            tvNo.text = "没来"
            switchBt.isChecked = false
        } else {
            val r =
                UserHabitManager.getInstance().findSurroundingRecords(dateNum)
            //表格为空
            if (r == null) {
                tvYes.text = "来了"
                tvNo.text = "没来"
                switchBt.isChecked = true
                return
            }
            val previous = r.previous
            val next = r.next
            //前面有记录
            if (previous != null) {
                val overDateNum = previous.overDatenum
                val space = DateUtil.daysBetween(
                    DateUtil.dateNumToDate(overDateNum),
                    DateUtil.dateNumToDate(dateNum)
                )
                if (overDateNum == dateNum) {
                    tvYes.text = "走了"
                    tvNo.text = "没走"
                    switchBt.isChecked = false
                } else if (overDateNum > dateNum) {
                    tvYes.text = "走了"
                    tvNo.text = "没走"
                    switchBt.isChecked = true
                } else {
                    if (space < 4) {
                        tvYes.text = "走了"
                        tvNo.text = "没走"
                        switchBt.isChecked = space != 0
                    } else {
                        //超过4天
                        tvYes.text = "来了"
                        tvNo.text = "没来"
                        switchBt.isChecked = true
                    }
                }
            } else {
                // No earlier period: a start is offered, with the switch checked.
                tvYes.text = "来了"
                tvNo.text = "没来"
                switchBt.isChecked = true
            }
        }
    }

    /**
     * Sets the calendar range for the current type and redraws all marks from that type's records;
     * nothing happens while no type is selected. The period type may page through December of next
     * year, and other types stop at the current month.
     */
    private fun loadHabitData() {
        if (currentType == -1) return
        val year = calendarView.curYear
        val month = calendarView.curMonth
        if (currentType == 0) {
            calendarView.setRange(
                year - 1,
                1,
                1,
                year + 1,
                12,
                31
            )
        } else {
            calendarView.setRange(
                year - 1,
                1,
                1,
                year, month, 31
            )
        }
        // getRecords returns every stored record of this type, and setSchemeDates turns each into
        // a mark.
        val userHabitBeanList =
            UserHabitManager.getInstance().getRecords(currentType)
        setSchemeDates(userHabitBeanList)
    }

    /**
     * Clears every mark, then sets one per record, keyed by the Calendar's toString. If two
     * records fall on the same day, the later one replaces the earlier in the map. An empty list
     * leaves the calendar cleared without calling setSchemeDate.
     */
    private fun setSchemeDates(userHabitBeanList: List<UserHabitBean>) {
        calendarView.clearSchemeDate()
        val map: MutableMap<String, Calendar> = HashMap()
        for (bean in userHabitBeanList) {
            val calendar = toCalendarScheme(bean)
            map[calendar.toString()] = calendar
        }
        if (map.isNotEmpty()) {
            calendarView.setSchemeDate(map)
        }
    }

    /**
     * Builds a new period record that starts on selectDateNum and ends on the day from
     * calcOverDateNum, and registers it with addMenstruation before returning. The caller still
     * saves it through the presenter and adds its mark. afterthought is 0 only when the start
     * equals toDayDateNum. eventTime is in epoch seconds truncated to Int.
     */
    private fun createMenstruationBean(selectDateNum: Int, toDayDateNum: Int): UserHabitBean {
        val newUserHabitBean = UserHabitBean()
        newUserHabitBean.count = 1
        newUserHabitBean.isSync = 1
        newUserHabitBean.type = 0
        newUserHabitBean.datenum = selectDateNum
        newUserHabitBean.afterthought = if (selectDateNum == toDayDateNum) 0 else 1
        newUserHabitBean.status = 0
        newUserHabitBean.createTimestamp = System.currentTimeMillis()
        newUserHabitBean.eventTime = (System.currentTimeMillis() / 1000).toInt()
        newUserHabitBean.name = UserHabitManager.getInstance().getHabitName(newUserHabitBean.type)
        newUserHabitBean.overDatenum = calcOverDateNum(selectDateNum)
        UserHabitManager.getInstance().addMenstruation(newUserHabitBean)
        return newUserHabitBean
    }

    /**
     * Packs a library Calendar, whose months run from 1, into a yyyymmdd number: month 3, day 7
     * gives year × 10000 + 307. Numeric order matches date order, which the > checks against today
     * rely on.
     */
    private fun calendarToDateNum(calendar: Calendar): Int = calendar.year * 10000 + calendar.month * 100 + calendar.day

    /**
     * Builds a fresh check-in record of currentType with count 1 for clickDateNum; afterthought is
     * 1 when the day is not today.
     */
    private fun createHabitBean(clickDateNum: Int): UserHabitBean {
        val newUserHabitBean = UserHabitBean()
        newUserHabitBean.datenum = clickDateNum
        newUserHabitBean.type = currentType
        newUserHabitBean.count = 1
        newUserHabitBean.isSync = 1
        val toDayDateNum = DateUtil.dateToDateNum(Date())
        newUserHabitBean.afterthought = if (clickDateNum == toDayDateNum) 0 else 1
        newUserHabitBean.status = 0
        newUserHabitBean.createTimestamp = System.currentTimeMillis()
        newUserHabitBean.eventTime = (System.currentTimeMillis() / 1000).toInt()
        newUserHabitBean.name = UserHabitManager.getInstance().getHabitName(newUserHabitBean.type)
        return newUserHabitBean
    }

    /**
     * End day = start + length - 1, so a length of 5 starting on day 1 ends on day 5. It reads the
     * saved preference, not the panel's unsaved menstruationDay.
     */
    private fun calcOverDateNum(selectDateNum: Int): Int = DateUtil.addDays(selectDateNum, AppPreferences.getMenstruationDay() - 1)

    /**
     * Handles the sign button for types 1 to 4 on the selected day and ignores future days. If the
     * day has a record of the current type, drinking adds one toward the target; once at the
     * target, a tap asks for confirmation and then deletes. Types 2 to 4 ask and delete on their
     * single check-in. A day without a record gets a new one. Afterwards the list item and record
     * count are refreshed.
     */
    private fun doHabit(calendar: Calendar) {
        // Converts the library's 1-based month back to java.util.Calendar's 0-based month before
        // building the date number.
        val instance = java.util.Calendar.getInstance()
        instance.set(java.util.Calendar.YEAR, calendar.year)
        instance.set(java.util.Calendar.MONTH, calendar.month - 1)
        instance.set(java.util.Calendar.DAY_OF_MONTH, calendar.day)
        val clickDateNum = DateUtil.calendarToDateNum(instance)
        //未来日期，不保存
        val today = DateUtil.dateToDateNum(Date())
        if (clickDateNum > today) {
            return
        }
        if (calendar.schemes != null && calendar.schemes.size > 0) {
            var hasSchemeFlag = false
            for (scheme in calendar.schemes) {
                // Every mark on this screen is made by toCalendarScheme, which stores a
                // UserHabitBean in scheme.obj, so the cast holds.
                val userHabitBean = scheme.obj as UserHabitBean
                if (userHabitBean.type == currentType) {
                    val count = userHabitBean.count
                    when (currentType) {
                        2, 3, 4 -> {
                            if (count == 1) {
                                //第二次确认
                                if (!isSecondSure) {
                                    showSecondSureDialog(calendar)
                                    return
                                }
                                // Deletion is saved as status 1 through the presenter, then the
                                // record is dropped from the manager and from the calendar.
                                userHabitBean.status = 1
                                habitListPresenter.saveUserHabit(userHabitBean)
                                UserHabitManager.getInstance().removeRecord(currentType, clickDateNum)
                                calendarView.removeSchemeDate(calendar)
                                isSecondSure = false
                            }
                            tvSign.text = "打卡"
                            tvSign.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            tvSign.background = gradientDrawable
                        }
                        1 -> {
                            // Example: target 8 and count 7 give newCount 8, so the button
                            // switches to the finished state; count 3 gives 4 and the text 打卡4/8.
                            val target = userHabitBean.targetCount
                            if (count < target) {
                                val newCount = count + 1
                                userHabitBean.status = 0
                                userHabitBean.count = newCount
                                habitListPresenter.saveUserHabit(userHabitBean)
                                UserHabitManager.getInstance().addRecord(currentType, userHabitBean)
                                // Re-adding the same calendar, whose scheme holds the updated
                                // bean, redraws the day with the new count.
                                calendarView.addSchemeDate(calendar)
                                if (newCount == target) {
                                    tvSign.text = "已打卡"
                                    tvSign.setTextColor(
                                        ContextCompat.getColor(
                                            this, R.color.color_7E9DFF
                                        )
                                    )
                                    tvSign.background = btnDrawable
                                } else {
                                    tvSign.text = "打卡${newCount}/${target}"
                                    tvSign.setTextColor(
                                        ContextCompat.getColor(
                                            this, R.color.white
                                        )
                                    )
                                    tvSign.background = gradientDrawable
                                }
                            } else if (count == target) {
                                //第二次确认
                                if (!isSecondSure) {
                                    showSecondSureDialog(calendar)
                                    return
                                }
                                userHabitBean.status = 1
                                habitListPresenter.saveUserHabit(userHabitBean)
                                UserHabitManager.getInstance().removeRecord(currentType, clickDateNum)
                                calendarView.removeSchemeDate(calendar)
                                val defaultTarget =
                                    SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8)
                                tvSign.text = "打卡0/${defaultTarget}"
                                tvSign.setTextColor(ContextCompat.getColor(this, R.color.white))
                                tvSign.background = gradientDrawable
                                isSecondSure = false
                            }
                        }
                    }
                    // 已经存在该类行为记录
                    hasSchemeFlag = true
                    break
                }
            }
            // 第一次打卡
            if (!hasSchemeFlag) {
                saveHabitBean(createHabitBean(clickDateNum))
            }
        } else {
            saveHabitBean(createHabitBean(clickDateNum))
        }
        // The list item shows today's status, so it only needs refreshing when today's record
        // changed.
        if (clickDateNum == today) {
            adapter!!.refreshItem(rvBehavior, selectedPosition)
        }
        updateRecordCount()
    }

    /**
     * Same conversion as doHabit; true for any day after today.
     */
    private fun isFutureDate(calendar: Calendar): Boolean {
        val instance = java.util.Calendar.getInstance()
        instance.set(
            java.util.Calendar.YEAR,
            calendar.year
        )
        instance.set(
            java.util.Calendar.MONTH,
            calendar.month - 1
        )
        instance.set(java.util.Calendar.DAY_OF_MONTH, calendar.day)
        val clickDateNum = DateUtil.calendarToDateNum(instance)
        val today = DateUtil.dateToDateNum(Date())
        return clickDateNum > today
    }

    /**
     * Period records are counted in times (次) and other habits in days (天); a count of zero shows
     * 暂无记录.
     */
    private fun updateRecordCount() {
        val size = UserHabitManager.getInstance().getRecordCount(currentType)
        if (size == 0) {
            tvRecord.text = "暂无记录"
        } else {
            tvRecord.text = if (currentType == 0) "已记录${size}次" else "已记录${size}天"
        }
    }

    /**
     * The period type opens the reminder screen with argument 1, drinking opens its own reminder
     * screen, and the other types open the settings dialog for that type.
     */
    private fun openRemindSetting() {
        when (currentType) {
            0 -> {
                HabitRemindSettingActivity.to(this, 1)
            }
            1 -> {
                DrinkRemindActivity.to(this)
            }
            else -> {
                HabitSettingDialogFragment.show(supportFragmentManager, currentType)
            }
        }
    }

    /**
     * Sends one analytics event per habit type; any other type sends nothing.
     */
    private fun trackHabitClick(type: Int) {
        when (type) {
            0 -> {
                AnalyticsTracker.trackSimpleEvent("menstruation_click")
            }
            1 -> {
                AnalyticsTracker.trackSimpleEvent("drink_click")
            }
            2 -> {
                AnalyticsTracker.trackSimpleEvent("shit_click")
            }
            3 -> {
                AnalyticsTracker.trackSimpleEvent("upearly_click")
            }
            4 -> {
                AnalyticsTracker.trackSimpleEvent("sleepearly_click")
            }
        }

    }

    private fun trackEndMenstruationSave() {
        AnalyticsTracker.trackSimpleEvent("endmenstruation_save")
    }

    private fun trackMenstruationSave() {
        AnalyticsTracker.trackSimpleEvent("menstruation_save")
    }

    override fun onClick(v: View?) {
        // Forwards the click to the click-tracking hook before handling it; v is assumed non-null.
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            R.id.id_left -> {
                finish()
            }
            R.id.ll_to_manager -> {
                HabitManagerActivity.to(this, false)
            }
            R.id.switch_bt -> {
                // The switch has already flipped by the time this click arrives; toggleHabitDate
                // changes the records and then updateSwitchState sets the switch from them again.
                val selectedCalendar = calendarView.selectedCalendar
                toggleHabitDate(selectedCalendar)
            }
            R.id.tv_alert -> {
                openRemindSetting()
            }
            R.id.iv_back_today -> {
                calendarView.scrollToCurrent()
            }
            R.id.enter_day_previous -> calendarView.scrollToPre(true)
            R.id.enter_day_next -> calendarView.scrollToNext(true)
            R.id.ll_menstruation_cycle -> {
                // Cycle picker with 60 and 28, length picker with 15 and 5; the two numbers go
                // into the dialog's dateRange and defaultDate arguments.
                showDateNumSelectDialog(typeMenstruationCycle, 60, 28)
            }
            R.id.ll_menstruation_day -> {
                showDateNumSelectDialog(typeMenstruationDay, 15, 5)
            }
            R.id.ll_recent_menstruation_day -> showAddMenstruationDialog()
            R.id.img_close -> {
                // Closing the panel finishes the screen when it was opened straight into the
                // period type, since no other type is shown yet.
                if (initialType == 0) {
                    finish()
                } else {
                    viewMenstruationBg.visibility = View.GONE
                    menstruationSet.visibility = View.GONE
                    // The period item was highlighted in onItemClick without becoming currentType,
                    // so the previous highlight is restored and selectedPosition is found again
                    // from currentType.
                    adapter!!.restoreLastSelection()
                    selectedPosition = adapter!!.data.indexOfFirst { it.type == currentType }
                    adapter!!.notifyDataSetChanged()
                }
            }
            R.id.tv_confirm -> {
                // Saved first because selectHabitItem checks these preferences, and
                // calcOverDateNum reads the period length from them.
                AppPreferences.setMenstruationCycle(menstruationCycle)
                AppPreferences.setMenstruationDay(menstruationDay)
                habitListPresenter.updateUserHabit(
                    null,
                    null,
                    null,
                    menstruationCycle,
                    menstruationDay,
                    null,
                    null,
                    null,
                    null,
                    null, 0,
                    menstruationCycle,
                    menstruationDay,
                    null
                )
                // A start date is saved only when one was picked. Passing it as both arguments
                // gives afterthought 0.
                if (menstruationStartDate != -1) {
                    val newUserHabitBean = createMenstruationBean(menstruationStartDate, menstruationStartDate)
                    habitListPresenter.saveUserHabit(newUserHabitBean)
                }

                // The list item reflects today, so it is refreshed when the new period starts
                // today.
                if(menstruationStartDate == DateUtil.dateToDateNum(Date())){
                    adapter!!.notifyItemChanged(selectedPosition)
                }

                // With the preferences now set, selectHabitItem goes past the panel branch and
                // shows the period view, unless currentType is already 0.
                selectHabitItem(adapter!!.getItem(selectedPosition)!!)
                viewMenstruationBg.visibility = View.GONE
                menstruationSet.visibility = View.GONE
            }
            R.id.tv_sign -> {
                // Drops the second tap of a fast double click so one press cannot check in twice.
                if (ClickUtils.isFastDoubleClick(R.id.tv_sign)) {
                    return
                }
                // With no habit picked (currentType -1) there is nothing to check in, as onCalendarSelect leaves the button.
                if (currentType < 0) return
                val selectedCalendar: Calendar =
                    calendarView.getSelectedCalendar()
                doHabit(selectedCalendar)
            }

            R.id.weight_analysis_ll -> {
                val habitName = UserHabitManager.getInstance().getHabitName(currentType)
                // Opens the analysis screen with the selected day as epoch seconds, the fixed code
                // 4001, the current type and its name.
                RecordAnalysisActivity.start(
                    UiManager.getInstance().topActivity,
                    (DateUtil.dateNumToDate(selectedDateNum).time / 1000).toInt(),
                    4001,
                    currentType,
                    habitName
                )
                trackHabitClick(currentType)
            }
            else -> {}
        }
    }

    /**
     * Handles a switch tap for the period type on the selected day, ignoring future days. A period
     * starting on that day is deleted. Otherwise the neighbouring records decide the change: near
     * the previous end, that period is extended; within 7 days before the next start, that start
     * moves earlier; anything else creates a new period. Every path updates the manager,
     * recomputes the smart cycle, saves and adjusts marks; then the switch, list item and count
     * are refreshed.
     */
    private fun toggleHabitDate(selectedCalendar: Calendar) {
        val selectDateNum = calendarToDateNum(selectedCalendar)
        val toDayDateNum = DateUtil.dateToDateNum(Date())
        if(selectDateNum > toDayDateNum) return
        var menstruationBean = UserHabitBean()
        var hasSchemeFlag = false
        if (selectedCalendar.hasScheme()) {
            for (scheme in selectedCalendar.schemes) {
                val userHabitBean =
                    scheme.obj as UserHabitBean
                if (userHabitBean.type == 0) {
                    menstruationBean = userHabitBean
                    hasSchemeFlag = true
                    break
                }
            }
        }

        if (hasSchemeFlag) {
            // Deletion is saved as status 1 so the presenter persists the removal.
            menstruationBean.status = 1 //删除该记录
            UserHabitManager.getInstance().removeMenstruation(selectDateNum)
            UserHabitManager.getInstance().updateSmartCycle()
            habitListPresenter.saveUserHabit(menstruationBean)
            calendarView.removeSchemeDate(selectedCalendar)
        } else {
            val r = UserHabitManager.getInstance()
                .findSurroundingRecords(selectDateNum)
            // No neighbouring records on either side: a new period starts on the selected day.
            if (r == null || r.next == null && r.previous == null) {
                val bean = createMenstruationBean(selectDateNum, toDayDateNum)
                UserHabitManager.getInstance().updateSmartCycle()
                habitListPresenter.saveUserHabit(bean)
                calendarView.addSchemeDate(toCalendarScheme(bean))
                trackMenstruationSave()
            } else {
                val p = r.previous
                val n = r.next

                if (p != null) {
                    // Example: previous end on day 10 and selected day 12 give space 2, under 4,
                    // so the previous period's end moves to day 12 and its mark is redrawn. A
                    // space of 0 shows the tip dialog and changes nothing.
                    val overDayNum = p.overDatenum
                    val space = DateUtil.daysBetween(
                        DateUtil.dateNumToDate(overDayNum),
                        DateUtil.dateNumToDate(selectDateNum)
                    )
                    //与走了冲突
                    if (space < 4) {
                        if (space == 0) {
                            showOverdayTipDialog()
                            return
                        }
                        p.overDatenum = selectDateNum
                        // status 0 keeps the extended record live in case it had been marked
                        // otherwise.
                        p.status = 0
                        p.eventTime = (System.currentTimeMillis() / 1000).toInt()
                        UserHabitManager.getInstance().addMenstruation(p)
                        UserHabitManager.getInstance().updateSmartCycle()
                        habitListPresenter.saveUserHabit(p)
                        calendarView.addSchemeDate(toCalendarScheme(p))

                        trackEndMenstruationSave()
                    } else {
                        if (n != null) {
                            // Example: selected day 3 and next start on day 8 give nextSpace 5,
                            // under 7, so that period now starts on day 3. Its old mark is removed
                            // before datenum changes because toCalendarScheme derives the day from
                            // datenum, and the manager entry for the old start date is then
                            // removed.
                            val nextDateNum = n.datenum
                            //与下一条记录冲突
                            val nextSpace = DateUtil.daysBetween(
                                DateUtil.dateNumToDate(selectDateNum),
                                DateUtil.dateNumToDate(nextDateNum)
                            )
                            if (nextSpace < 7) {
                                calendarView.removeSchemeDate(toCalendarScheme(n))
                                n.datenum = selectDateNum
                                n.eventTime = (System.currentTimeMillis() / 1000).toInt()

                                UserHabitManager.getInstance().addMenstruation(n)
                                UserHabitManager.getInstance()
                                    .removeMenstruation(nextDateNum)
                                UserHabitManager.getInstance().updateSmartCycle()
                                habitListPresenter.saveUserHabit(n)
                                calendarView.addSchemeDate(toCalendarScheme(n))
                                trackMenstruationSave()
                            } else {
                                val bean = createMenstruationBean(
                                    selectDateNum, toDayDateNum
                                )
                                UserHabitManager.getInstance().updateSmartCycle()
                                habitListPresenter.saveUserHabit(bean)
                                calendarView.addSchemeDate(toCalendarScheme(bean))
                                trackMenstruationSave()
                            }
                        } else {
                            val bean = createMenstruationBean(
                                selectDateNum, toDayDateNum
                            )
                            UserHabitManager.getInstance().updateSmartCycle()
                            habitListPresenter.saveUserHabit(bean)
                            calendarView.addSchemeDate(toCalendarScheme(bean))
                            trackMenstruationSave()
                        }
                    }
                } else {
                    // Only a later period exists; the same 7-day rule as above decides between
                    // moving its start and creating a new one.
                    if (n != null) {
                        val nextDateNum = n.datenum
                        //与下一条记录冲突
                        val nextSpace =
                            DateUtil.daysBetween(
                                DateUtil.dateNumToDate(
                                    selectDateNum
                                ),
                                DateUtil.dateNumToDate(nextDateNum)
                            )
                        if (nextSpace < 7) {
                            calendarView.removeSchemeDate(toCalendarScheme(n))
                            n.datenum = selectDateNum
                            n.eventTime = (System.currentTimeMillis() / 1000).toInt()
                            UserHabitManager.getInstance().addMenstruation(n)
                            UserHabitManager.getInstance().removeMenstruation(nextDateNum)
                            UserHabitManager.getInstance().updateSmartCycle()
                            habitListPresenter.saveUserHabit(n)
                            calendarView.addSchemeDate(toCalendarScheme(n))
                            trackMenstruationSave()
                        } else {
                            val bean = createMenstruationBean(selectDateNum, toDayDateNum)
                            UserHabitManager.getInstance().updateSmartCycle()
                            habitListPresenter.saveUserHabit(bean)
                            calendarView.addSchemeDate(toCalendarScheme(bean))
                            trackMenstruationSave()
                        }
                    }
                }
            }
        }

        // Reads the records back so the switch reflects what was actually stored, including the
        // unchanged case after the tip dialog.
        val habitMenstruationBean =
            UserHabitManager.getInstance().getRecord(0, selectDateNum)
        updateSwitchState(selectDateNum, habitMenstruationBean != null)

        // The list item shows today's period state, so it is refreshed when the selected day lies
        // within one period length of today.
        if (DateUtil.daysBetween(DateUtil.dateNumToDate(selectDateNum), Date()) < AppPreferences.getMenstruationDay()) {
            adapter!!.notifyItemChanged(selectedPosition)
        }
        updateRecordCount()
        return
    }

    /**
     * Builds a library Calendar for the bean's datenum, with the month shifted to 1-based, and
     * attaches one Scheme carrying the type and the bean itself. doHabit, toggleHabitDate and
     * onCalendarSelect read the bean back from scheme.obj.
     */
    private fun toCalendarScheme(userHabitBean: UserHabitBean): Calendar {
        val calendar = Calendar()
        val calendar1 =
            DateUtil.dateNumToCalendar(userHabitBean.datenum)
        calendar.year = calendar1.get(
            java.util.Calendar.YEAR
        )
        calendar.month = calendar1.get(
            java.util.Calendar.MONTH
        ) + 1
        calendar.day = calendar1.get(
            java.util.Calendar.DAY_OF_MONTH
        )
        val scheme =
            Calendar.Scheme()
        scheme.type = userHabitBean.type
        scheme.obj = userHabitBean
        calendar.addScheme(scheme)
        return calendar
    }

    /**
     * Shows the number picker, then sets its arguments and result listener on the same instance. A
     * picked value updates the label as "N天" and the matching field, and is saved only by the
     * panel's confirm button.
     */
    private fun showDateNumSelectDialog(type: Int, defaultNum: Int, defaultDate: Int) {
        val dialog = NewDateNumSelectDialog()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.show(supportFragmentManager, "NewDateNumSelectDialog")
        val bundle = Bundle()
        bundle.putInt("dateRange", defaultNum)
        bundle.putInt("defaultDate", defaultDate)
        bundle.putString(
            "title",
            if (type == typeMenstruationDay) getString(R.string.target_set_menstruation_day) else getString(R.string.target_set_menstruation_cycle)
        )
        dialog.arguments = bundle
        dialog.setListener { integer ->
            if (type == typeMenstruationDay) {
                tvMenstruationDay.text = "${integer}天"
                menstruationDay = integer
            } else if (type == typeMenstruationCycle) {
                tvMenstruationCycle.text = "${integer}天"
                menstruationCycle = integer
            }
        }
    }

    /**
     * Presenter callback with the enabled habit settings. It stores how many there are, builds the
     * list in the order of AppPreferences.getHabitList, keeping only types that have a setting,
     * attaches today's records to the items, and then selects an item. An empty or null result
     * stores 0 and leaves the list as it was.
     */
    override fun showUserHabitSet(
        habitSettings: MutableList<UserHabitSettingBean>?
    ) {
        if (habitSettings == null || habitSettings.size == 0) {
            AppPreferences.setOpenHabitSize(0)
            return
        }
        AppPreferences.setOpenHabitSize(habitSettings.size)

        val items = AppPreferences.getHabitList()
        val newItems = mutableListOf<UserHabitItem>()
        val sparseArr = SparseArray<UserHabitItem>()
        val indexTypeArr = SparseArray<Int>()
        var index = 0
        for (item in items) {
            // Removing a matched setting means each setting is used once, so a type that appears
            // twice in the saved list gets only one item.
            val iterator = habitSettings.iterator()
            while (iterator.hasNext()) {
                val habitSetting = iterator.next()
                if (habitSetting.type == item.type) {
                    val matchItem = UserHabitItem()
                    matchItem.type = item.type
                    matchItem.name = item.name
                    matchItem.dateNum = DateUtil.dateToDateNum(Date())
                    matchItem.userHabitSettingBean = habitSetting
                    sparseArr.put(item.type, matchItem)
                    // indexTypeArr maps list position to type, with keys 0, 1, 2… added in list
                    // order.
                    indexTypeArr.put(index++, item.type)
                    newItems.add(matchItem)

                    iterator.remove()
                }
            }
        }

        // 处理上面的打卡收记录
        val habitRecords = UserHabitManager.getInstance().getRecordsOn(DateUtil.dateToDateNum(Date()))
        if (habitRecords.size != 0) {
            for (record in habitRecords) {
                if (sparseArr.get(record.type) != null) {
                    val userHabitItem = sparseArr.get(record.type)
                    userHabitItem.userHabitBean = record
                }
            }
        }

        // Position 0 selects the first item on the first load. When a type is already shown, its
        // position is looked up instead; because the keys were added in order from 0, the mapping
        // index equals the list position. The lookup gives -1 when that type is no longer enabled,
        // and the list is then set without a selection.
        var lastSelectedPosition = 0;
        if (currentType != -1) {
            lastSelectedPosition = indexTypeArr.indexOfValue(currentType)
            // Reset to -1 so selectHabitItem does not return early for the type that was already
            // shown.
            currentType = -1
        }

        if (lastSelectedPosition >= 0) {
            selectedPosition = lastSelectedPosition
            adapter!!.selectPosition(lastSelectedPosition)
            adapter!!.setNewData(newItems)
            // The list's shadow container is shown once an item is selected.
            if (shadowLayout.visibility == View.INVISIBLE) {
                shadowLayout.visibility = View.VISIBLE
            }
            selectHabitItem(adapter!!.getItem(lastSelectedPosition)!!)
        } else {
            adapter!!.setNewData(newItems)
        }
    }

    override fun onMonthChange(year: Int, month: Int) {
        // The title follows the paged month, and the back-to-today icon shows only when another
        // month is displayed.
        tvDate.text = "$year" + "年" + month + "月"
        val calendar = java.util.Calendar.getInstance()
        calendar.time = Date()
        val calendarYear = calendar.get(java.util.Calendar.YEAR)
        val calendarMonth = calendar.get(java.util.Calendar.MONTH) + 1
        if (year == calendarYear && month == calendarMonth) {
            ivBackToday.visibility = View.GONE
        } else {
            ivBackToday.visibility = View.VISIBLE
        }
        // Non-period types cannot go past the current month, so their next button hides there.
        if (currentType != 0) {
            if (year == calendarYear && month == calendarMonth) {
                nextButton.visibility = View.INVISIBLE
            } else {
                nextButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Intercepted clicks need no handling here.
     */
    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {

    }

    /**
     * Days after today are intercepted, so they cannot be selected.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        return isFutureDate(calendar)
    }

    /**
     * Days outside the range set by setRange need no handling here.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    /**
     * The period type delegates to onSelectedHabitDate. For the other types, the sign button is
     * set from the day's marks by the same rules as selectHabitItem. selectedDateNum is not
     * updated here; onItemClick and the button handlers read the calendar's selection themselves.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        when (currentType) {
            0 -> onSelectedHabitDate(calendar)
            else -> {
                flSwitch.visibility = View.GONE
                tvSign.visibility = View.VISIBLE
                llMenstruation.visibility = View.GONE
                var hasSchemeFlag = false
                if (calendar.schemes != null && calendar.schemes.size > 0) {
                    for (scheme in calendar.schemes) {
                        val userHabitBean =
                            scheme.obj as UserHabitBean
                        if (userHabitBean.type == currentType) {
                            if (currentType == 1) {
                                val target = userHabitBean.targetCount
                                val count = userHabitBean.count
                                if (count < target) {
                                    tvSign.text = "打卡${count}/${target}"
                                    tvSign.setTextColor(
                                        ContextCompat.getColor(
                                            this,
                                            R.color.white
                                        )
                                    )
                                    tvSign.background = gradientDrawable
                                } else if (count == target) {
                                    tvSign.text = "已打卡"
                                    tvSign.setTextColor(
                                        ContextCompat.getColor(
                                            this, R.color.color_7E9DFF
                                        )
                                    )
                                    tvSign.background = btnDrawable
                                }
                            } else {
                                tvSign.background = btnDrawable
                                tvSign.setTextColor(
                                    ContextCompat.getColor(
                                        this, R.color.color_7E9DFF
                                    )
                                )
                                tvSign.text = "已打卡"
                            }
                            hasSchemeFlag = true
                            break
                        }
                    }
                    if (!hasSchemeFlag) {
                        // With no habit chosen, the button is left as it is.
                        if (currentType < 0) return
                        if (currentType == 1) {
                            val defaultTarget =
                                SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8)
                            tvSign.text = "打卡0/${defaultTarget}"
                        } else {
                            tvSign.text = "打卡"
                        }
                        tvSign.background = gradientDrawable
                        tvSign.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                    }
                } else {
                    if (currentType < 0) return
                    tvSign.background = gradientDrawable
                    tvSign.setTextColor(ContextCompat.getColor(this, R.color.white))
                    if (currentType == 1) {
                        val defaultTarget =
                            SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8)
                        tvSign.text = "打卡0/${defaultTarget}"
                    } else {
                        tvSign.text = "打卡"
                    }
                }
            }
        }
    }

    /**
     * 用于辅助检测，找出月经详细信息
     */
    private fun onSelectedHabitDate(selectedCalendar: Calendar) {
        val selectDateNum = calendarToDateNum(selectedCalendar)
        val toDayDateNum = DateUtil.dateToDateNum(Date())
        if(selectDateNum > toDayDateNum) return
        var hasSchemeFlag = false
        val menstruationBean = UserHabitBean()
        if (selectedCalendar.hasScheme()) {
            for (scheme in selectedCalendar.schemes) {
                val userHabitBean =
                    scheme.obj as UserHabitBean
                if (userHabitBean.type == 0) {
                    hasSchemeFlag = true
                    break
                }
            }
        }
        updateSwitchState(selectDateNum, hasSchemeFlag)
    }

    /**
     * Forwards the change to the tracking hook, then highlights the label on the side the switch
     * points to with switch_check_on and turns the other white.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked)
        if (isChecked) {
            tvYes.setTextColor(ContextCompat.getColor(this, R.color.switch_check_on))
            tvNo.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            tvYes.setTextColor(ContextCompat.getColor(this, R.color.white))
            tvNo.setTextColor(ContextCompat.getColor(this, R.color.switch_check_on))
        }
    }

    /**
     * Rebuilds the skin-dependent drawables: the top gradient, the gradient button background, and
     * the outlined finished background with a 1 dp stroke in the button end color.
     */
    fun refreshTheme() {
        val topColorStart = SkinThemeManager.getInstance().getColor("common_topGradientStartColor")
        val topColorEnd = SkinThemeManager.getInstance().getColor("common_topGradientEndColor")
        val topDrawable =
            ResourceUtil.getDrawable(R.drawable.bg_personal_top_shape, null) as GradientDrawable
        topDrawable.setColors(intArrayOf(topColorStart, topColorEnd))
        findViewById<View>(R.id.view_top).background = topDrawable

        val mStartColor = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR")
        val mEndColor = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR")
        gradientDrawable =
            ResourceUtil.getDrawable(R.drawable.bg_solid_gradient, null) as GradientDrawable
        gradientDrawable.setColors(intArrayOf(mStartColor, mEndColor))

        btnDrawable =
            ResourceUtil.getDrawable(R.drawable.bg_sign_yes_10, null) as GradientDrawable
        btnDrawable.setStroke(ViewUtil.dpToPx(1F), mEndColor)
    }

    /**
     * Once the habit manager's refresh reports back, asks the presenter to clear its recent
     * record.
     */
    override fun done(t: UserHabitData?) {
        habitListPresenter.clearRecentRecord()
    }

    /**
     * Asks before deleting a finished check-in. Cancel only dismisses the dialog and keeps the
     * record; sure sets isSecondSure and runs doHabit again with the same calendar day.
     */
    private fun showSecondSureDialog(calendar: Calendar) {
        val dialog = YesNoDialog.Builder(
            UiManager.getInstance().topActivity,
            getString(R.string.second_sure_for_cancel)
        ).setNegativeVisible(true)
            .setTitleVisible(true)
            .setTitle(getString(R.string.warm_tips_dialog_text))
            .setNegativeButton(
                getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, i ->
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, i)
                    dialog.dismiss()
                })
            .setPositiveButton(
                getString(R.string.sure),
                DialogInterface.OnClickListener { dialog, i ->
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, i)
                    dialog.dismiss()
                    isSecondSure = true
                    doHabit(calendar)
                })
        dialog.create().show()
    }

    /**
     * Opens the start-date picker with the current time in epoch seconds as eventTime. The picked
     * date number is kept in menstruationStartDate and shown formatted in black.
     */
    private fun showAddMenstruationDialog() {
        val dialog =
            AddMenstruationDateDialogFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.show(supportFragmentManager, "AddMenstruationDateDialogFragment")
        val bundle = Bundle()
        bundle.putInt("eventTime", (Date().time / 1000).toInt())
        dialog.arguments = bundle
        dialog.setOnDateSelectListener { date ->
            menstruationStartDate = date
            tvRecentMenstruation.setTextColor(Color.BLACK)
            tvRecentMenstruation.text =
                DateUtil.formatDateNum(menstruationStartDate)
        }
    }

    /**
     * Set in onInit from the launch type; the initializer runs at construction, before onInit.
     */
    private var initialType = -1

    /**
     * Ignores fast repeat taps, tracks the click, reads the selected day from the calendar into
     * selectedDateNum, moves the highlight and then selects the habit. For a period item without
     * settings the highlight moves while currentType stays, which closing the panel undoes.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickUtils.isFastDoubleClick(view.id)) {
            return
        }
        val userHabitItem = adapter.getItem(position) as UserHabitItem
        //全部项的点击埋点
        trackHabitClick(userHabitItem.type)

        val daySelect = calendarView.selectedCalendar
        selectedDateNum = calendarToDateNum(daySelect)
        (adapter as HabitAdapter).selectPosition(position)
        adapter.notifyDataSetChanged()
        selectedPosition = position
        selectHabitItem(userHabitItem)
    }

    /**
     * Shown when the selected day is exactly the previous period's end. Its only button flips the
     * switch back, because the tap had already toggled it while no record changed.
     */
    private fun showOverdayTipDialog() {
        val dialog = YesNoDialog.Builder(
            UiManager.getInstance().topActivity,
            getString(R.string.select_menstruation_overday_tip)
        ).setNegativeVisible(false)
            .setTitleVisible(true)
            .setTitle(getString(R.string.warm_tips_dialog_text))
            .setPositiveButton(
                UiManager.getInstance().topActivity.getString(R.string.sure),
                DialogInterface.OnClickListener { dialog, i ->
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, i)
                    dialog.dismiss()
                    switchBt.setChecked(!switchBt.isChecked)
                })
        dialog.create().show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginStatusEvent: EventModels.UserStatusEvent) {
        // For status 13, the habit data is refreshed again and reported back through done.
        if (loginStatusEvent.status == 13) {
            UserHabitManager.getInstance().refresh(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHabitSetChange(event: EventModels.ConfirmEvent?) {
        habitListPresenter.clearRecentRecord()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHabitSetChange(event: EventModels.UpdateEvent?) {
        habitListPresenter.clearRecentRecord()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHabitMenstruationDelEvent(event: EventModels.DelTypeEvent?) {
        loadHabitData()
        if (currentType == 0) {
            val dateNum = selectedDateNum
            val habitMenstruationBean =
                UserHabitManager.getInstance().getRecord(currentType, dateNum)
            updateSwitchState(dateNum, habitMenstruationBean != null)
            UserHabitManager.getInstance().updateSmartCycle();
        }
        adapter!!.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHabitMenstruationDelEvent(event: EventModels.SaveEvent?) {
        val daySelect = calendarView.selectedCalendar
        var hasSchemeFlag = false
        if (daySelect.schemes != null && daySelect.schemes.size > 0) {
            for (scheme in daySelect.schemes) {
                val userHabitBean =
                    scheme.obj as UserHabitBean
                if (userHabitBean.type == currentType) {
                    hasSchemeFlag = true
                    break
                }
            }
        }
        if (!hasSchemeFlag) {
            if (currentType < 0) return
            if (currentType == 1) {
                val defaultTarget =
                    SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8)
                tvSign.text = "打卡0/${defaultTarget}"
                tvSign.background = gradientDrawable
                tvSign.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
    }

    companion object {
        //打开某个特殊习惯类型
        @JvmStatic
        fun toActivity(context: Context, type: Int?) {
            val intent = Intent(
                context,
                HabitCalendarActivity::class.java
            )
            intent.putExtra("type", type)
            context.startActivity(
                intent
            )
        }
    }
}
