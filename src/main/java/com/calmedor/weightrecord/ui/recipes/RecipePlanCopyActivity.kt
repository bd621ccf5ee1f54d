/*
 * Lets the user copy meal records, one per card type, from a source onto one or more later days
 * picked on a calendar, then saves the copies through the view model. The source is a post's
 * record summary, the sign cards stored for the event day, or the locally stored recipes for the
 * event day. onInit reads the launch extras and sets the calendar range before loadRecipes,
 * because loadRecipes reads that range to query local recipes. onRecipesLoaded marks days that
 * already hold plans and the source day, and fills the card list. Calendar taps and card toggles
 * both feed updateConfirmEnabled, and submitCopy's result returns through the savedCookBooks
 * observer, which closes the screen.
 */
package com.calmedor.weightrecord.ui.recipes

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar.Scheme
import com.haibin.calendarview.CalendarView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.RecipesPlanCopyBean
import com.calmedor.weightrecord.common.bean.RelativeSign
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.jni.UpLoadUserCookBook
import com.calmedor.weightrecord.jni.UpLoadUserCookBooks
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.adapter.SignRelativeAdapter
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.habitcalendar.RecipesPlanMonthView
import com.calmedor.weightrecord.ui.widget.CommonBottomView
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Holds two pieces of selection state, selectedDates and the checked flags inside signAdapter's
 * items. The confirm button is enabled only while both hold at least one entry.
 */
class RecipePlanCopyActivity : KBaseActivity<SignRecipesViewModel, ViewDataBinding>(),
    View.OnClickListener {

    /**
     * Seconds since the epoch, so it is multiplied by 1000 wherever a Date is built from it.
     */
    private var eventTime = 0L
    /**
     * Compared against calendar.toString().toInt() on each tap, so it must use the same number
     * form as the calendar day's string.
     */
    private var eventDateNum = 0
    /**
     * -1 means no card type is preselected, and showSignCards then checks every card.
     */
    private var selectedCardType = -1
    private var fromSignCard = false
    private var fromPost = false
    private var postBean: BBsHomeBean? = null
    /**
     * Only read when fromPost is true, where it becomes the type of the posted CopyPlanEvent.
     */
    private var fromPostType = 101
    /**
     * Filled only with items whose foods are non-empty, grouped by datenum. Items with a null
     * datenum go under key 0.
     */
    private val recipesByDate = HashMap<Int, MutableList<SignRecipesBean>>()
    /**
     * Target days as calendar date numbers. A day is added or removed here in step with its
     * scheme's copyPlans being set or cleared.
     */
    private val selectedDates = mutableSetOf<Int>()
    private var signAdapter: SignRelativeAdapter? = null

    companion object {

        @JvmStatic
        fun into(
            context: Context,
            eventTime: Long? = null,
            isSignCard: Boolean = false,
            selectedCardType: Int? = null,
        ) {
            // Extras are written only for non-null arguments, so onInit's defaults apply to
            // anything the caller leaves out.
            val intent = Intent(context, RecipePlanCopyActivity::class.java)
            eventTime?.let { intent.putExtra("eventTime", it) }
            selectedCardType?.let { intent.putExtra("selectedSignCardType", it) }
            intent.putExtra("isSignCard", isSignCard)
            context.startActivity(intent)
        }

        fun startFromPost(
            context: Context,
            postBean: BBsHomeBean,
            fromPostType: Int? = null,
        ) {
            val intent = Intent(context, RecipePlanCopyActivity::class.java)
            intent.putExtra("postBean", postBean)
            // Always true here, so the header label and the event type follow the sign-card path
            // even though fromPost is worked out separately from postBean.
            intent.putExtra("isSignCard", true)
            fromPostType?.let { intent.putExtra("fromPostType", it) }
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_recipe_plan_copy

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(findViewById<RelativeLayout>(R.id.app_title_rl)).init()

        // Defaults to the current time in seconds when no eventTime extra was passed.
        eventTime = intent.getLongExtra("eventTime", Date().time / 1000)
        eventDateNum = DateUtils.getDateNum(Date(eventTime * 1000))
        selectedCardType = intent.getIntExtra("selectedSignCardType", selectedCardType)
        fromSignCard = intent.getBooleanExtra("isSignCard", false)
        postBean = intent.getSerializableExtra("postBean") as? BBsHomeBean
        fromPostType = intent.getIntExtra("fromPostType", fromPostType)
        fromPost = postBean != null
        // Nickname is cut to its first four characters plus "..." when longer, so a six-character
        // name shows four characters and the ellipsis.
        val destName = if (fromPost) {
            val name = postBean?.nickName ?: ""
            if (name.length > 4) "${name.substring(0, 4)}..." else name
        } else {
            DateUtils.getDateTitle(Date(eventTime * 1000))
        }
        // The label depends only on fromSignCard, so launches from a post always get the first of
        // the two labels.
        val actionName = if (fromSignCard) "打卡" else "计划"
        findViewById<TextView>(R.id.tv_date_tips).setText(getString(R.string.recipe_plan_copy_02, destName, actionName))

        // initCalendar must run before loadRecipes, which reads maxRangeCalendar set by setRange.
        // The final updateConfirmEnabled disables the button while nothing is selected.
        initTheme()
        bindClicks()
        initCalendar()
        observeViewModel()
        loadRecipes()
        updateConfirmEnabled()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    private fun initTheme() {
        val topStart = SkinThemeManager.instance.getColor("WEIGHT_ANALYSIS_BG_START")
        val topEnd = SkinThemeManager.instance.getColor("WEIGHT_ANALYSIS_BG_END")
        findViewById<RoundLinearLayout>(R.id.rll_top).setGradient(
            topStart,
            topEnd,
            0
        )
    }

    private fun bindClicks() {
        findViewById<View>(R.id.fl_finish).setOnClickListener(this)
        findViewById<View>(R.id.iv_arrow_left).setOnClickListener(this)
        findViewById<View>(R.id.iv_arrow_right).setOnClickListener(this)
        findViewById<CommonBottomView>(R.id.bottom_view).setBottomClickListener { view ->
            if (ClickUtils.isFastClick(view.id)) {
                return@setBottomClickListener
            }
            submitCopy()
        }
    }

    private fun observeViewModel() {
        // The local cook book query started in loadRecipes delivers its list here.
        viewModel.localCookBooks.observe(this) { items ->
            onRecipesLoaded(items)
        }
        // The loading dialog opened in submitCopy is hidden on every emission. Only a non-null
        // result closes the screen.
        viewModel.savedCookBooks.observe(this) { items ->
            hideLoadDialog()
            if (items != null) {
                finish()
                // The event is posted 350 ms after finish(). The type is fromPostType for post
                // launches, 0 for sign-card launches and 1 otherwise, and the date is taken from
                // the first saved item's datenum.
                UiManager.getInstance().runDelayed({
                    val type = if (fromPost) fromPostType else if (fromSignCard) 0 else 1
                    EventBus.getDefault().post(AppEvents.CookBookEvents.CopyPlanEvent(type, items[0].datenum!!))
                }, 350)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadRecipes() {
        val today = Calendar.getInstance()
        val todayNum = DateUtils.getDateNum(today.time)
        // The range end is parsed from the calendar's string form, the same form used to compare
        // dates in the selection listener.
        val maxRangeNum = findViewById<CalendarView>(R.id.calendar_view).maxRangeCalendar.toString().toInt()
        viewModel.getCookBookByCycleToLocal(UserAccountManager.getInstance().userId, todayNum, maxRangeNum)
        // MONTH is zero-based in java.util.Calendar, hence +1 to match the calendar view's months.
        onTitle(today[Calendar.YEAR], today[Calendar.MONTH] + 1)
    }

    @SuppressLint("SetTextI18n")
    private fun initCalendar() {
        val min = Calendar.getInstance()
        val max = Calendar.getInstance()
        // The week is set to start on Monday before the day-of-week is set to firstDayOfWeek + 6
        // and nine weeks are added. The result is the upper bound, which also goes to
        // CalendarInterceptListener.
        max.firstDayOfWeek = Calendar.MONDAY
        max[Calendar.DAY_OF_WEEK] = max.firstDayOfWeek + 6
        max.add(Calendar.WEEK_OF_YEAR, 9)
        findViewById<CalendarView>(R.id.calendar_view).setRange(
            min[Calendar.YEAR],
            min[Calendar.MONTH] + 1,
            min[Calendar.DAY_OF_MONTH],
            max[Calendar.YEAR],
            max[Calendar.MONTH] + 1,
            max[Calendar.DAY_OF_MONTH]
        )
        findViewById<CalendarView>(R.id.calendar_view).setMonthView(RecipesPlanMonthView::class.java)
        findViewById<CalendarView>(R.id.calendar_view).scrollToCurrent()
        findViewById<CalendarView>(R.id.calendar_view).setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                val dateNum = calendar.toString().toInt()
                // The source day cannot be a target unless the copy comes from a post.
                if (dateNum == eventDateNum && !fromPost) {
                    showToast(getString(R.string.recipe_plan_copy_04))
                    return
                }

                // Days without a scheme get a fresh Scheme and bean, so the same toggle code
                // serves marked and unmarked days.
                val scheme = if (calendar.schemes == null) Scheme() else calendar.schemes[0]
                val recipesPlanCopyBean = (scheme.obj as? RecipesPlanCopyBean) ?: RecipesPlanCopyBean()
                val hasExistingPlan = !recipesPlanCopyBean.curPlans.isNullOrEmpty()
                val isSelected = selectedDates.contains(dateNum)

                // Selecting a day that already holds plans needs confirmation. The selection is
                // applied only inside the dialog callback, so cancelling leaves the day
                // unselected.
                if (!isSelected && hasExistingPlan) {
                    val selectedCalendar = DateUtils.getCalendarByDateNum(dateNum)
                    showCoverPlanTips(DateUtils.getDateShowByToday(this@RecipePlanCopyActivity, (selectedCalendar.timeInMillis / 1000).toInt())) {
                        selectedDates.add(dateNum)
                        // An empty list, as opposed to null, on copyPlans is what records the day
                        // as a copy target on its scheme.
                        recipesPlanCopyBean.copyPlans = arrayListOf()
                        scheme.obj = recipesPlanCopyBean
                        calendar.addScheme(scheme)
                        // The mutated scheme is pushed back to the view so the day is drawn with
                        // its new state.
                        findViewById<CalendarView>(R.id.calendar_view).addSchemeDate(calendar)
                        updateConfirmEnabled()
                    }
                    return
                }

                // Deselecting needs no confirmation, even on days with existing plans.
                if (isSelected) {
                    selectedDates.remove(dateNum)
                    recipesPlanCopyBean.copyPlans = null
                } else {
                    selectedDates.add(dateNum)
                    recipesPlanCopyBean.copyPlans = arrayListOf()
                }
                scheme.obj = recipesPlanCopyBean
                calendar.addScheme(scheme)
                findViewById<CalendarView>(R.id.calendar_view).addSchemeDate(calendar)
                updateConfirmEnabled()
            }

            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) = Unit
        })
        findViewById<CalendarView>(R.id.calendar_view).setOnMonthChangeListener { year, month ->
            handleMonthChange(year, month)
        }
        findViewById<CalendarView>(R.id.calendar_view).setOnCalendarInterceptListener(
            CalendarInterceptListener(max)
        )
    }

    private fun handleMonthChange(year: Int, month: Int) {
        onTitle(year, month)
    }

    private fun onRecipesLoaded(items: List<SignRecipesBean>) {
        // Cleared first, so a later emission fully replaces the earlier grouping.
        recipesByDate.clear()
        for (item in items) {
            val dateNum = item.datenum
            if (item.isFoodsNotEmpty) {
                if (dateNum != null && recipesByDate.containsKey(dateNum)) {
                    recipesByDate[dateNum]!!.add(item)
                } else {
                    recipesByDate[dateNum ?: 0] = mutableListOf(item)
                }
            }
        }

        // Keyed by calendar.toString(), the same string the source-day lookup below builds from
        // eventDateNum.
        val schemes = HashMap<String, com.haibin.calendarview.Calendar>()
        val startCalendar = Calendar.getInstance()
        val endDateNum = findViewById<CalendarView>(R.id.calendar_view).maxRangeCalendar.toString().toInt()
        var dateNum = DateUtils.getDateNum(startCalendar.time)
        // Steps one day at a time from today and stops once the date number passes the range end.
        // Each day that has grouped recipes gets a scheme carrying them as curPlans.
        while (dateNum <= endDateNum) {
            if (recipesByDate.containsKey(dateNum)) {
                val calendar = com.haibin.calendarview.Calendar()
                calendar.year = startCalendar[Calendar.YEAR]
                calendar.month = startCalendar[Calendar.MONTH] + 1
                calendar.day = startCalendar[Calendar.DAY_OF_MONTH]
                val recipesPlanCopyBean = RecipesPlanCopyBean()
                recipesPlanCopyBean.curPlans = recipesByDate[dateNum]
                val scheme = Scheme()
                scheme.type = 1
                scheme.obj = recipesPlanCopyBean
                calendar.addScheme(scheme)
                schemes[calendar.toString()] = calendar
            }
            startCalendar.add(Calendar.DATE, 1)
            dateNum = DateUtils.getDateNum(startCalendar.time)
        }

        // The source day is flagged with isFormDateNum. It gets a new plan-less scheme if it had
        // none, otherwise its existing bean is flagged in place.
        if (!fromPost) {
            val eventDate = Date(eventTime * 1000)
            if (!schemes.containsKey(eventDateNum.toString())) {
                startCalendar.time = eventDate
                val calendar = com.haibin.calendarview.Calendar()
                calendar.year = startCalendar[Calendar.YEAR]
                calendar.month = startCalendar[Calendar.MONTH] + 1
                calendar.day = startCalendar[Calendar.DAY_OF_MONTH]
                val recipesPlanCopyBean = RecipesPlanCopyBean()
                recipesPlanCopyBean.isFormDateNum = true
                val scheme = Scheme()
                scheme.type = 1
                scheme.obj = recipesPlanCopyBean
                calendar.addScheme(scheme)
                schemes[eventDateNum.toString()] = calendar
            } else {
                val calendar = schemes[eventDateNum.toString()]
                calendar?.schemes?.get(0)?.let { scheme ->
                    (scheme.obj as RecipesPlanCopyBean).isFormDateNum = true
                    calendar.addScheme(scheme)
                }
            }
        }

        // Replaces all scheme dates at once, including any selection state from earlier taps.
        findViewById<CalendarView>(R.id.calendar_view).setSchemeDate(schemes)
        // Picks the card source. From a post, only summary records of a sign-card type with foods
        // are turned into SignCards, with foods serialized to JSON by fastjson.
        when {
            fromPost -> {
                val signRecords = arrayListOf<SignCard>()
                postBean?.recordDataSummary?.forEach {
                    if (it.recordType != null && CardTypeUtils.isSignCardType(it.recordType!!)) {
                        if (!it.foods.isNullOrEmpty()) {
                            val item = SignCard()
                            item.cardType = it.recordType!!
                            item.foods = JSON.toJSONString(it.foods!!)
                            signRecords.add(item)
                        }
                    }
                }
                showSignCards(signRecords)
            }
            fromSignCard -> showSignCards(SignCardManager.getInstance(MainApplication.mContext).getSignCardsOnDay(eventTime))
            else -> {
                // When the event day has no local recipes, showSignCards is not called, so
                // signAdapter stays null and confirm stays disabled.
                if (recipesByDate.containsKey(eventDateNum)) {
                    val items = arrayListOf<SignCard>()
                    recipesByDate[eventDateNum]?.forEach {
                        val item = SignCard()
                        item.cardType = it.cardType!!
                        item.foods = it.foods
                        items.add(item)
                    }
                    showSignCards(items)
                }
            }
        }
    }

    private fun showSignCards(records: ArrayList<SignCard>?) {
        val relativeSigns = arrayListOf<RelativeSign>()
        // Walks card types in CardTypeUtils order and keeps only the first record per type whose
        // foods are non-empty, so duplicates of one type collapse to one row.
        CardTypeUtils.getCardTypes().forEach { cardType ->
            val record = records?.firstOrNull { it.cardType == cardType && !StringUtils.isEmpty(it.foods) }
            if (record != null) {
                val relativeSign = RelativeSign()
                relativeSign.signCard = record
                // With selectedCardType 2 and records of types 1 and 2, only the type 2 row starts
                // checked. With -1, both rows start checked.
                if (selectedCardType != -1) {
                    relativeSign.checked = record.cardType == selectedCardType
                } else {
                    relativeSign.checked = true
                }
                relativeSigns.add(relativeSign)
            }
        }

        signAdapter = SignRelativeAdapter(relativeSigns)
        signAdapter?.setOnItemChildClickListener { _, view, position ->
            if (ClickUtils.isFastClick(view.id)) {
                return@setOnItemChildClickListener
            }
            val relativeSign = signAdapter?.getItem(position)
            relativeSign?.checked = !(relativeSign?.checked ?: false)
            // The payload 1 asks for a partial rebind of that row rather than a full one.
            signAdapter?.notifyItemChanged(position, 1)
            updateConfirmEnabled()
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = signAdapter
    }

    private fun updateConfirmEnabled() {
        // Elvis binds tighter than the comparison, so this reads (count ?: 0) > 0, and a null
        // adapter gives false.
        val hasSelectedCard = signAdapter?.data?.filter { it.checked }?.count() ?: 0 > 0
        val hasSelectedDate = selectedDates.isNotEmpty()
        findViewById<CommonBottomView>(R.id.bottom_view).setEnable(hasSelectedCard && hasSelectedDate)
    }

    private fun showCoverPlanTips(dateTitle: String, onConfirm: () -> Unit) {
        // onConfirm runs only from the right-hand button, so other ways of closing the dialog
        // leave the selection unchanged.
        DialogHelper.showSecondContentSureDialog(
            supportFragmentManager,
            getString(R.string.recipe_plan_copy_07, dateTitle),
            getString(R.string.recipe_plan_copy_08),
            rightFunText = getString(R.string.recipe_plan_copy_09),
            rightFunc = { onConfirm() }
        )
    }

    private fun submitCopy() {
        // Hidden again by the savedCookBooks observer once the save emits.
        showLoadDialog(false)
        val selectedRelativeSign = signAdapter?.data?.filter { it.checked }
        val cookBookList = arrayListOf<SignRecipesBean>()
        // Builds the cross product of days and checked cards. Two selected days and three checked
        // cards give six records, all with status 1.
        for (de in selectedDates.toList()) {
            selectedRelativeSign?.forEach {
                val recipesBean = SignRecipesBean()
                recipesBean.cardType = it.signCard?.cardType
                recipesBean.foods = it.signCard?.foods
                recipesBean.userid = UserAccountManager.getInstance().userId
                recipesBean.createTime = (Calendar.getInstance().timeInMillis / 1000).toInt()
                recipesBean.updateTime = recipesBean.createTime
                // eventTime is the target day's date from getDateByNum in seconds, while
                // createTime and updateTime are the moment of submission.
                recipesBean.eventTime = (DateUtils.getDateByNum(de).time / 1000).toInt()
                recipesBean.datenum = de
                recipesBean.status = 1
                cookBookList.add(recipesBean)
            }
        }
        val uploadBeans = UpLoadUserCookBooks()
        val bookList = arrayListOf<UpLoadUserCookBook>()
        for (cookbook in cookBookList) {
            // Records whose foods are empty are dropped before conversion, so the upload list can
            // be shorter than cookBookList.
            if (cookbook.isFoodsNotEmpty) {
                bookList.add(cookbook.convertUpLoadUserCookBook())
            }
        }
        uploadBeans.list = bookList
        viewModel.saveOrUpdateCookBook(UserAccountManager.getInstance().userId, uploadBeans)
    }

    @SuppressLint("SetTextI18n")
    private fun onTitle(year: Int, month: Int) {
        // The month is not zero-padded, and the month argument is one-based to match the calendar
        // view.
        findViewById<TextView>(R.id.tv_date).text = "$year-$month"
        val pickMinYear = findViewById<CalendarView>(R.id.calendar_view).minRangeCalendar.year
        val pickMinMonth = findViewById<CalendarView>(R.id.calendar_view).minRangeCalendar.month
        // The left arrow is disabled when the shown month is the first month of the range, and the
        // right arrow when it is the last.
        setArrowEnabled(findViewById(R.id.iv_arrow_left), pickMinYear == year && pickMinMonth == month)
        val pickMaxYear = findViewById<CalendarView>(R.id.calendar_view).maxRangeCalendar.year
        val pickMaxMonth = findViewById<CalendarView>(R.id.calendar_view).maxRangeCalendar.month
        setArrowEnabled(findViewById(R.id.iv_arrow_right), pickMaxYear == year && pickMaxMonth == month)
    }

    private fun setArrowEnabled(imageView: ImageView, atLimit: Boolean) {
        // Besides disabling clicks, the arrow is tinted grey at a limit and dark otherwise.
        imageView.isEnabled = !atLimit
        imageView.setColorFilter(
            ContextCompat.getColor(
                this,
                if (atLimit) R.color.color_999999 else R.color.color_333333
            )
        )
    }

    override fun onClick(view: View) {
        // A fast repeat click on the same view id is ignored.
        if (ClickUtils.isFastClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.fl_finish -> finish()
            // true animates the scroll. The month listener then refreshes the title and arrows.
            R.id.iv_arrow_left -> findViewById<CalendarView>(R.id.calendar_view).scrollToPre(true)
            R.id.iv_arrow_right -> findViewById<CalendarView>(R.id.calendar_view).scrollToNext(true)
        }
    }

    // Blocks days before today and after the last selectable day
    class CalendarInterceptListener(private val today: Calendar) : CalendarView.OnCalendarInterceptListener {

        /**
         * Both sides compare date numbers. A negative difference from today means the day is past,
         * and a positive difference from the constructor's calendar, which is the range end passed
         * from initCalendar, means the day is beyond the range.
         */
        override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?): Boolean {
            val compareTodayDiff = calendar.toString().toInt() - DateUtils.getDateNum(Date())
            val compareEndDiff = calendar.toString().toInt() - DateUtils.getDateNum(today.time)
            return compareTodayDiff < 0 || compareEndDiff > 0
        }

        /**
         * Left empty, so tapping a blocked day does nothing.
         */
        override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
        }
    }
}
