/*
 * Shows the meal plan for one chosen day within a ten-week calendar, computes that day's calorie
 * target and fills missing main meals with generated recipes. Selecting a date or receiving a
 * change event runs refreshData, which asks signFoodViewModel for the day's diet plan and
 * viewModel for cached recipes across the calendar range. The plan observer computes calorieTarget
 * and then requests the day's cook books, and setData turns them into meal rows while recording
 * which of card types 1001–1003 are absent. Generation fills those types one at a time through the
 * cook-book observer, collects the built records in newRecipes and uploads them together, after
 * which the saved result is shown again through setData.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.util.NumberFormatter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.CalendarView
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.DialogParams
import com.calmedor.weightrecord.R
import kotlin.math.roundToInt
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as CommunityReporter
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.jni.UpLoadUserCookBook
import com.calmedor.weightrecord.jni.UpLoadUserCookBooks
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.group.component.GroupPrefs
import com.calmedor.weightrecord.ui.sign.component.AppCalculationUtil
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.MainShadowLayout as ShadowLayout3
import com.calmedor.weightrecord.ui.view.calendarview.RecipesWeekView
import com.calmedor.weightrecord.ui.widget.CommonVipTipView
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.tools.DateTimeUtil
import com.fenvatia.library.util.NumberUtils as NumberUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.Triple

/**
 * 餐单计划页面
 */
class SignRecipesPlanActivity : KBaseActivity<SignRecipesViewModel, ViewDataBinding>(),
    View.OnClickListener {

    /**
     * Card types among 1001, 1002 and 1003 that the selected day lacks, rebuilt by every setData
     * call; generation works on the first entry and removes it once its record is built, so the
     * list empties as generation finishes.
     */
    private val missingCardTypes = mutableListOf<Int>()
    /**
     * Records built during one generation run, held until every missing type is done and then
     * uploaded together; cleared by setData so each refresh starts the next run empty.
     */
    private val newRecipes = mutableListOf<SignRecipesBean>()
    val foods = mutableListOf<SignCard.UserSignCardFood>()

    // 缓存每日餐单数据，key 为 datenum
    private val recipesByDate = HashMap<Int, MutableList<SignRecipesBean>>()

    // 所选日期
    private var eventTime = 0L

    /**
     * Assigned by showAddDialog before any of its buttons can be tapped, so the click handlers
     * below can dismiss it.
     */
    private lateinit var dialog: BaseCircleDialog

    /**
     * Kept so showPopup can skip opening a second guide while one is still showing.
     */
    private var popupWindow: GuideDialog? = null

    // 当前主题色
    private val themeColor = SkinThemeManager.getInstance()
        .getSkinColor("BASIC_THEME_COLOR_THIRD_TAB")

    /**
     * Supplies the diet plan and the cook-book results used for generation, separate from the
     * page's own viewModel that loads and saves recipes.
     */
    private val signFoodViewModel by lazy { SignFoodViewModel() }

    /**
     * Estimate units from the online config, read by buildFoodRecord to pick the rate for a
     * fist-sized portion by unit category; null when no config is stored.
     */
    private var estimateUnits: List<AppOnlineConfigResponse.EstimateUnit>? = null
    /**
     * Receives each loaded diet plan; its weight feeds the BMI used for fist-sized portions, and
     * it yields per-meal targets through calculateTargetCalorie.
     */
    private val calculationUtil = AppCalculationUtil()
    /**
     * Daily calorie goal from the latest diet plan; it must be set before setData runs, which is
     * why the plan observer requests the day's cook books only after computing it.
     */
    private var calorieTarget: Int = 0
    /**
     * Outer list with one row per meal; setupFoodList reads its items by position when a nested
     * food row is tapped.
     */
    private var mealAdapter: BaseQuickAdapter<SignRecipesBean, BaseViewHolder>? = null

    // 是否已添加早餐（1005）
    private var hasBreakfast = false

    // 是否已添加午餐（1006）
    private var hasLunch = false

    // 是否已添加晚餐（1007）
    private var hasDinner = false

    // 餐单计划
    private var dietPlan: DietPlanBean? = null

    // 餐单生成状态
    private var createStatus: Int? = null

    override fun layoutId() = R.layout.activity_sign_recipes_plan

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume so the status row follows the current VIP state and plan.
        updateStatusVisibility()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // 初始化状态栏
        initStatusBar()

        // 获取传入的 eventTime
        val defaultTime = Calendar.getInstance().timeInMillis / 1000
        // eventTime is in seconds; the default is the current moment, used when the extra is
        // absent, as into allows.
        eventTime = intent.getLongExtra("eventTime", defaultTime)

        // 如果eventTime小于当天日期，则使用当前时间
        if (eventTime < DateUtils.getTodayStartTime()) {
            // A past day falls back to now, matching CalendarInterceptor, which blocks earlier
            // days in the calendar.
            eventTime = defaultTime
        }

        // 获取估算单位配置
        val response = AppPreferences.getOnlineConfig()
        if (response != null) {
            estimateUnits = response.estimateUnits
        }

        // 初始化点击事件和日历
        bindClickListeners()
        // The calendar range must be set before refreshData, which reads maxRangeCalendar to bound
        // the local recipe query.
        initCalendar()

        // 初始化餐单列表
        setupMealList()

        // 初始化 ViewModel 监听
        observeViewModels()

        // 初始化请求数据
        refreshData()
        CommunityReporter.trackSimpleEvent("recipes_plan")
    }

    private fun updateStatusVisibility() {
        // 判断是否为 VIP
        if (VipUtils.isVip()) {
            // For VIP users the status row appears only while there is no plan or the plan's
            // createStatus is 2; any other status hides it.
            if (dietPlan == null || createStatus == 2) {
                ViewUtils.visible(findViewById<LinearLayout>(R.id.ll_recipes_status))
            } else {
                ViewUtils.gone(findViewById<LinearLayout>(R.id.ll_recipes_status))
            }
        } else {
            // 非VIP显示样式
            ViewUtils.visible(findViewById<LinearLayout>(R.id.ll_recipes_status))
            // Non-VIP users always see the row, switched to its alternate state.
            findViewById<CommonVipTipView>(R.id.srv_view).showAltState()
        }
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_explain).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_recipes_status).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_meal_add).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recipes_generate).setOnClickListener(this)
    }

    /**
     * 初始化日历控件
     */
    private fun initCalendar() {
        // The range starts on the Monday of the current week, so earlier days of this week are
        // shown but blocked by the interceptor.
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek

        val max = Calendar.getInstance()
        max.firstDayOfWeek = Calendar.MONDAY
        // MONDAY + 6 goes past SATURDAY and resolves to the Sunday that closes the current week;
        // adding nine weeks gives the range end. Example: on a Wednesday the range runs from this
        // Monday through the Sunday nine weeks later, 70 days in ten week rows.
        max[Calendar.DAY_OF_WEEK] = max.firstDayOfWeek + 6
        max.add(Calendar.WEEK_OF_YEAR, 9)
        // CalendarView months are 1-based while java.util.Calendar months are 0-based, hence the +
        // 1.
        findViewById<CalendarView>(R.id.calendarView).setRange(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH],
            max[Calendar.YEAR],
            max[Calendar.MONTH] + 1,
            max[Calendar.DAY_OF_MONTH]
        )
        findViewById<CalendarView>(R.id.calendarView).setWeekView(RecipesWeekView::class.java)
        findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                // The library calendar's millisecond time is converted to seconds to match
                // eventTime; a null pick falls back to the start of today.
                eventTime = if (calendar != null) calendar.timeInMillis / 1000 else DateUtils.getTodayStartTime()
                refreshData()
            }

            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
            }
        })
        findViewById<CalendarView>(R.id.calendarView).setOnCalendarInterceptListener(CalendarInterceptor())
        val select = Calendar.getInstance()
        // eventTime is in seconds, so it is scaled back to milliseconds before the view scrolls to
        // the chosen day.
        select.timeInMillis = eventTime * 1000

        findViewById<CalendarView>(R.id.calendarView).scrollToCalendar(
            select[Calendar.YEAR],
            select[Calendar.MONTH] + 1,
            select[Calendar.DAY_OF_MONTH]
        )
    }

    /**
     * 初始化餐单列表
     */
    private fun setupMealList() {
        mealAdapter = object : BaseQuickAdapter<SignRecipesBean, BaseViewHolder>(R.layout.item_recipes_plan) {
            override fun convert(helper: BaseViewHolder, item: SignRecipesBean) {
                val foodsList = item.foodsList
                val cardType = item.cardType
                // A null card type is labeled as 1001; the calorie total and the nested list are
                // shown only when the meal has foods.
                helper.setText(R.id.tv_meal_name, GroupPrefs.getMealName(cardType ?: 1001))
                    .setText(R.id.tv_meal_calories, "${GroupPrefs.getFoodsCalories(foodsList)}千卡")
                    .setVisible(R.id.tv_meal_calories, !item.foods.isNullOrEmpty())
                    .setGone(R.id.rv_view, !item.foods.isNullOrEmpty())
                // Foods are parsed from the row's JSON; the nested list gets the row position so
                // that a tap on any food opens this same meal.
                if (item.foods != null) {
                    val view = helper.getView<RecyclerView>(R.id.rv_view)
                    setupFoodList(view, foodsList, helper.layoutPosition)
                }
                // 如果是早餐，并且是vip，并且引导气泡没有弹出过，则弹出气泡
                if (helper.layoutPosition == 0 && VipUtils.isVip()) {
                    // Only the first row, which setData always fills with type 1001, can host the
                    // guide, and only for VIP users.
                    helper.getView<TextView>(R.id.tv_meal_custom)?.let { view ->
                        view.postDelayed({
                            if (!ChartDbHelper.isRecipesGuideShown()) {
                                showPopup(view)
                            }
                        }, 100)
                    }
                }
            }
        }
        mealAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as SignRecipesBean
            // Opens the editor for this meal; placeholder rows from setData carry date, type and
            // user but no foods.
            SignRecipesAddActivity.toActivity(this, bean)
        }
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view).adapter = mealAdapter
    }

    /**
     * 初始化视图模型监听
     */
    private fun observeViewModels() {
        // 餐单推荐相关监听
        signFoodViewModel.getDietPlanLive().observe(this, Observer { detail ->
            dietPlan = detail
            // A null plan clears both fields, which makes the status row visible for VIP users.
            createStatus = detail?.createStatus
            calculationUtil.applyDietPlan(dietPlan)
            updateStatusVisibility()
            // 计算每日目标热量
            val datenum = DateUtils.toDateNum(Date(eventTime * 1000))
            // Profile values default to year 0, sex 1 and height 160 when no current user is
            // loaded; a plan, when present, overrides each field it sets.
            var year = UserManager.getInstance().getCurrentUser()?.year ?: 0
            var sex = UserManager.getInstance().getCurrentUser()?.sex ?: 1
            var height = UserManager.getInstance().getCurrentUser()?.height ?: 160
            var weight = 0f
            var activityModel = 1
            // Weight for the selected day, used as the target weight when the plan's calorie type
            // is 1 or there is no plan.
            val defaultDayWeight = DateTimeUtil.getDayWeight(eventTime.toInt())
            var sportStandardCal = 0
            var caloryType: Int? = null
            var customCalory: Int? = null

            if (detail != null) {
                // caloryGapRatio is a percentage; it is divided by 100 below, so 20 becomes 0.2.
                sportStandardCal = detail.caloryGapRatio ?: 0
                year = detail.year ?: UserManager.getInstance().getCurrentUser()?.year ?: 0
                height = detail.height ?: UserManager.getInstance().getCurrentUser()?.height ?: 160
                sex = detail.sex ?: UserManager.getInstance().getCurrentUser()?.sex ?: 1
                caloryType = detail.caloryType ?: 1
                customCalory = detail.customCalory

                // Type 3 uses the target weight of the first plan in the stored user-target JSON;
                // an empty or missing list leaves weight at 0.
                if (caloryType == 3) {
                    val remoteTarget = UserManager.getInstance().getSettings().userTargetList
                    val planList = JSON.parseArray(remoteTarget, UserTargetPlanBean::class.java)
                    weight = if (!planList.isNullOrEmpty()) planList[0].targetWeight ?: 0f else 0f
                }

                // For today the live profile's activity model takes priority over the plan's;
                // other days use only the plan's value, defaulting to 1.
                val isToday = DateUtils.isSameDay(Date(eventTime * 1000), Date())
                activityModel = if (isToday) {
                    UserManager.getInstance().getCurrentUser()?.activityModel ?: detail.activityModel ?: 1
                } else {
                    detail.activityModel ?: 1
                }
            }

            // Type 2 takes the custom value directly, 0 if unset. Every other case runs the
            // calculator: type 1 or no plan uses the day's weight, and any other type uses weight,
            // which stays 0 unless the type is 3.
            calorieTarget = when (caloryType) {
                2 -> {
                    customCalory ?: 0
                }
                else -> {
                    val age = CalorieCalculator.getAgeByBirthYear(year)
                    val tw = if (caloryType == null || caloryType == 1) defaultDayWeight else weight
                    CalorieCalculator.calcTargetCalory(
                        age,
                        sex,
                        height,
                        tw,
                        activityModel,
                        sportStandardCal / 100f
                    )
                }
            }
            // Requested only after calorieTarget is set, because setData prints it beside the
            // eaten total when the cook books arrive.
            viewModel.getCookBookByDate(UserManager.getInstance().getUserId(), datenum)
        })
        // Each result fills one meal, the first missing card type; foods whose main food has no
        // usable unit are dropped, so a meal can be saved with an empty food list.
        signFoodViewModel.getCookBookData().observe(this, Observer { t ->
            val currentType = missingCardTypes.first()
            val recipePlanFoods = mutableListOf<SignCard.UserSignCardFood>()
            if (t != null && t.cookBooks != null) {
                val cookBooks = t.cookBooks!!
                for (cb in cookBooks) {
                    val foodDetail: SingleFoodDetail = cb.mainFood?.food!!
                    // findUnitDetail returns null when the preferred unit is neither a fist nor
                    // among the recent units; such foods are skipped.
                    val detailUnit = findUnitDetail(foodDetail)
                    if (detailUnit != null) {
                        // A missing main-food count defaults to 1; no estimate unit is passed, so
                        // the portion weight comes from the found unit alone.
                        recipePlanFoods.add(
                            buildFoodRecord(
                                cb.mainFood?.count ?: 1f,
                                foodDetail.transformBean(),
                                detailUnit,
                                null
                            )
                        )
                    }
                }
            }
            // Builds the meal record for the selected day with status 1, creation and update times
            // set to now in seconds, and the foods stored as JSON.
            val item = SignRecipesBean()
            item.cardType = currentType
            item.userid = UserManager.getInstance().getUserId()
            item.createTime = (Calendar.getInstance().timeInMillis / 1000).toInt()
            item.updateTime = item.createTime
            item.eventTime = eventTime.toInt()
            item.datenum = DateUtils.toDateNum(Date(eventTime * 1000))
            item.status = 1
            item.foods = JSON.toJSONString(recipePlanFoods)
            newRecipes.add(item)
            // Removing the type before the next step moves generation on to the next missing meal;
            // that step passes false so the loading dialog from the first click stays up until the
            // saved result arrives.
            missingCardTypes.remove(currentType)
            if (missingCardTypes.isNotEmpty()) {
                generateNextMeal(false)
            } else {
                // Once every missing type is handled, all records are uploaded in one batch.
                uploadCookBooks()
            }
        })

        // 餐单请求相关监听
        viewModel.savedCookBooks.observe(this) {
            // Hides the loading dialog opened by the first generation step, whether or not the
            // save returned data.
            hideLoadDialog()
            if (it != null) {
                setData(it)
            }
        }
        viewModel.cookBooks.observe(this) {
            // Result of getCookBookByDate for the selected day.
            setData(it)
        }
        viewModel.localCookBooks.observe(this) { result ->
            recipesByDate.clear()
            // Groups the cached recipes by date number; records with a null datenum are grouped
            // under key 0.
            for (item in result) {
                val datenum = item.datenum
                if (datenum != null && recipesByDate.containsKey(datenum)) {
                    recipesByDate[datenum]!!.add(item)
                } else {
                    recipesByDate[datenum ?: 0] = mutableListOf(item)
                }
            }

            // Walks each day from today to the calendar's last day by comparing date numbers; the
            // last day's numeric string form is parsed to an Int for the comparison.
            val instance = Calendar.getInstance()
            val s1 = findViewById<CalendarView>(R.id.calendarView).maxRangeCalendar.toString()
            val end = s1.toInt()
            var start = DateUtils.toDateNum(instance.time)
            val calendarSchemes = HashMap<String, com.haibin.calendarview.Calendar>()
            while (start <= end) {
                // Days with recipes get a type 1 scheme holding that day's list for the week view
                // to draw; days before today are never marked.
                if (recipesByDate.containsKey(start)) {
                    val calendar = com.haibin.calendarview.Calendar()
                    val scheme = com.haibin.calendarview.Calendar.Scheme()
                    calendar.year = instance[Calendar.YEAR]
                    calendar.month = instance[Calendar.MONTH] + 1
                    calendar.day = instance[Calendar.DAY_OF_MONTH]
                    scheme.type = 1
                    scheme.obj = recipesByDate[start]
                    calendar.addScheme(scheme)
                    // The map is keyed by the library calendar's string form, which setSchemeDate
                    // uses to match days.
                    calendarSchemes[calendar.toString()] = calendar
                }
                // Advancing instance and then recomputing start keeps the loop's date number and
                // the scheme's year, month and day on the same day.
                instance.add(Calendar.DAY_OF_YEAR, 1)
                start = DateUtils.toDateNum(instance.time)
            }
            findViewById<CalendarView>(R.id.calendarView).setSchemeDate(calendarSchemes)
        }
    }

    /**
     * 更新日期显示文本
     */
    private fun updateDateText() {
        findViewById<TextView>(R.id.tv_date).text = DateUtils.formatDate(eventTime.toInt())
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        updateDateText()
        // The plan is fetched for the selected day, and its observer then loads that day's cook
        // books.
        val datenum = DateUtils.toDateNum(Date(eventTime * 1000))
        signFoodViewModel.getTodayDietPlan(datenum)

        // 加载餐单
        val datenumLocal = DateUtils.toDateNum(Date())
        // Local recipes are loaded from today, not from the selected day, through the calendar's
        // last day so every upcoming day can be marked.
        val s1 = findViewById<CalendarView>(R.id.calendarView).maxRangeCalendar.toString()
        val maxDay = s1.toInt()
        viewModel.getCookBookByCycleToLocal(UserManager.getInstance().getUserId(), datenumLocal, maxDay)
    }

    /**
     * 设置餐单数据
     */
    @SuppressLint("SetTextI18n")
    private fun setData(result: List<SignRecipesBean>) {
        // Rows always include 1001, 1002 and 1003, using a placeholder when the day lacks one, and
        // include 1005, 1006 and 1007 only when present. Example: a result with 1001 and 1006
        // yields 1001, placeholder 1002, placeholder 1003, then 1006.
        val beans = mutableListOf<SignRecipesBean>()
        for (type in intArrayOf(
            1001,
            1002,
            1003,
            1005,
            1006,
            1007
        )) {
            var findBean = result.find { it.cardType == type }
            if (findBean == null &&
                (type == 1005 || type == 1006 || type == 1007)) {
                continue
            }
            // A placeholder carries the selected day and user so the add screen can create that
            // meal.
            if (findBean == null) {
                findBean = SignRecipesBean()
                findBean.cardType = type
                findBean.datenum = DateUtils.toDateNum(Date(eventTime * 1000))
                findBean.eventTime = eventTime.toInt()
                findBean.userid = UserManager.getInstance().getUserId()
            }
            beans.add(findBean)
        }
        // The flags are reset and recomputed from this result so they match the day just loaded;
        // showAddDialog reads them to hide extras already added.
        hasBreakfast = false
        hasLunch = false
        hasDinner = false
        // Sums the calories of every food in the result, truncating each to an Int; records
        // without foods add nothing.
        var cal = 0
        for (i in result.indices) {
            val item = result.get(i)
            when (item.cardType) {
                1005 -> hasBreakfast = true
                1006 -> hasLunch = true
                1007 -> hasDinner = true
            }
            if (item.foods != null) {
                for (data in item.foodsList) {
                    cal += (data.calory ?: 0).toInt()
                }
            }
        }
        // An empty day shows only the recommended target; otherwise eaten over target, e.g.
        // 850/1600千卡.
        if (result.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_total_calories).text = "${cal}/${calorieTarget}千卡"
        } else {
            findViewById<TextView>(R.id.tv_total_calories).text = "推荐${calorieTarget}千卡"
        }
        mealAdapter?.setNewData(beans)
        // Once breakfast, lunch and dinner extras all exist, the add entry is hidden because
        // nothing is left to add.
        if (hasBreakfast && hasLunch && hasDinner) {
            ViewUtils.gone(findViewById<ShadowLayout3>(R.id.sl_meal_add))
        } else {
            ViewUtils.visible(findViewById<ShadowLayout3>(R.id.sl_meal_add))
        }
        // Clearing here drops any unfinished generation state each time data is shown, so a later
        // generation starts from this result's gaps.
        missingCardTypes.clear()
        newRecipes.clear()
        // Only 1001, 1002 and 1003 can be generated; the extras are added through the dialog.
        for (type in intArrayOf(
            1001,
            1002,
            1003
        )) {
            val findBean = result.find { it.cardType == type }
            if (null == findBean) {
                missingCardTypes.add(type)
            }
        }
        // The generate button takes the theme color while meals are missing and the
        // color_45_333333 tint otherwise; it still reacts to taps, and generateNextMeal then does
        // nothing.
        if (missingCardTypes.size > 0) {
            findViewById<TextView>(R.id.tv_recipes_generate).setTextColor(themeColor)
        } else {
            findViewById<TextView>(R.id.tv_recipes_generate).setTextColor(ContextCompat.getColor(this, R.color.color_45_333333))
        }
    }

    /**
     * 显示新增餐单弹窗
     */
    private fun showAddDialog() {
        dialog = CircleDialog.Builder()
            .setBodyView(R.layout.only_addition_dialog) { holder ->
                val tvBreak = holder.findViewById<View>(R.id.tv_add_breakfast) as TextView
                // Options for extras already on the day are hidden, so each extra type can be
                // added once per day.
                if (hasBreakfast) {
                    ViewUtils.gone(tvBreak)
                }
                tvBreak.setOnClickListener { v: View -> onAddBreakfastClick(v) }
                val tvLunch = holder.findViewById<View>(R.id.tv_add_lunch) as TextView
                if (hasLunch) {
                    ViewUtils.gone(tvLunch)
                }
                tvLunch.setOnClickListener { v: View -> onAddLunchClick(v) }
                val tvDinner = holder.findViewById<View>(R.id.tv_add_dinner) as TextView
                if (hasDinner) {
                    ViewUtils.gone(tvDinner)
                }
                tvDinner.setOnClickListener { v: View -> onAddDinnerClick(v) }
                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener { v: View -> onCancelDialogClick(v) }
            }
            .configDialog { params: DialogParams -> applyDialogParams(params) }
            .show(supportFragmentManager)
    }

    /**
     * 处理添加早餐点击事件
     */
    private fun onAddBreakfastClick(v: View) {
        // Opens the add screen for card type 1005 on the selected day, then closes the dialog; the
        // lunch and dinner handlers do the same with 1006 and 1007.
        SignRecipesAddActivity.toActivity(this@SignRecipesPlanActivity, eventTime, 1005)
        dialog.dismiss()
    }

    /**
     * 处理添加午餐点击事件
     */
    private fun onAddLunchClick(v: View) {
        SignRecipesAddActivity.toActivity(this@SignRecipesPlanActivity, eventTime, 1006)
        dialog.dismiss()
    }

    /**
     * 处理添加晚餐点击事件
     */
    private fun onAddDinnerClick(v: View) {
        SignRecipesAddActivity.toActivity(this@SignRecipesPlanActivity, eventTime, 1007)
        dialog.dismiss()
    }

    /**
     * 处理取消对话框点击事件
     */
    private fun onCancelDialogClick(v: View) {
        dialog.dismiss()
    }

    /**
     * 应用对话框参数
     */
    private fun applyDialogParams(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
        // The side padding is 15 dp converted to pixels; the bottom value 50 is passed as is.
        params.mPadding = intArrayOf(
            DensityUtil.dpToPx(15f),
            0,
            DensityUtil.dpToPx(15f),
            50
        )
        params.animStyle = R.style.input_weight_dialog_anim
    }

    /**
     * 显示引导Popup
     */
    private fun showPopup(view: View) {
        // Returns early while a guide is visible, so repeated binds of the first row do not stack
        // guides.
        if (popupWindow?.isShowing == true) {
            return
        }
        popupWindow = GuideDialog(this, 1042)
        if (popupWindow != null) {
            popupWindow!!.show(view)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.tv_explain -> {
                SignRecipesPlanExplainActivity.into(this)
            }
            R.id.ll_recipes_status -> {
            }
            R.id.ll_meal_add -> {
                showAddDialog()
            }
            // Generation starts here with the loading dialog shown; the follow-up steps run from
            // the cook-book observer.
            R.id.tv_recipes_generate -> {
                CommunityReporter.trackSimpleEvent("get_recipes")
                generateNextMeal(true)
            }
        }
    }

    private fun setupFoodList(
        view: RecyclerView?,
        foods: List<SignCard.UserSignCardFood>, i: Int
    ) {
        val adapter: BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder> =
            object : BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder>(R.layout.item_recipes_plan_detail) {
                override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardFood) {
                    // Count and weight go through NumberFormatter; the gram weight is shown only
                    // when the unit is neither 克 nor 毫升, since for those units the count is
                    // already a weight.
                    helper.setText(R.id.tv_food_name, item.foodName)
                        .setText(R.id.tv_food_num, NumberFormatter.format(item.count.toString()) + item.unit)
                        .setText(R.id.tv_food_weight, NumberFormatter.format(item.weight.toString()) + "克")
                        .setGone(
                            R.id.tv_food_weight,
                            item.unit != "克" && item.unit != "毫升"
                        )
                    // A null calorie value shows the app_calorie_no string instead of a number.
                    if (item.calory != null) {
                        helper.setText(
                            R.id.tv_food_calories,
                            item.calory.toString() + "千卡"
                        )
                    } else {
                        helper.setText(
                            R.id.tv_food_calories,
                            getString(R.string.app_calorie_no)
                        )
                    }
                }
            }
        adapter.setOnItemClickListener({ adapter1: BaseQuickAdapter<*, *>?, view1: View?, position: Int ->
            val item = mealAdapter?.getItem(i)
            if (item != null) {
                SignRecipesAddActivity.toActivity(this, item)
            }
        })
        adapter.setNewData(foods)
        // view is asserted non-null; the outer convert calls this only when the meal has foods.
        view!!.layoutManager = LinearLayoutManager(this)
        view.adapter = adapter
    }

    /**
     * 计算指定餐次的目标营养素
     */
    private fun loadCalorieTarget(cardType: Int) {
        // Reads the calorie, carbohydrate, protein and fat targets for the card type from
        // calculationUtil, which derives them from the last applied plan.
        val target = calculationUtil.calculateTargetCalorie(cardType)
        val targetCalorie = target.tarCalorie
        val targetCarbohydrate = target.tarCarbohydrate
        val targetProtein = target.tarProtein
        val targetFat = target.tarFat
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeRecipesEvent(event: AppEvents.CookBookEvents.CookBookChangedEvent) {
        // Runs on the main thread; any cook-book change reloads the page unless the activity is
        // closing.
        if (!isFinishing) {
            refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dietPlanStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        // Only plan statuses 2 and 3 trigger a reload; other statuses are ignored.
        if ((dietStatusEvent.status == 2 || dietStatusEvent.status == 3) && !this.isFinishing) {
            refreshData()
        }
    }

    private fun generateNextMeal(showLoading: Boolean = true) {
        // Does nothing when no card type is missing; each call handles only the first missing
        // type.
        if (missingCardTypes.size > 0) {
            if (showLoading) {
                showLoadDialog(false)
            }
            loadCalorieTarget(missingCardTypes.first())
        }
    }

    private fun uploadCookBooks() {
        // Converts every generated record into an upload entry and saves them all in one request;
        // the savedCookBooks observer then shows the result.
        val books = UpLoadUserCookBooks()
        val list = mutableListOf<UpLoadUserCookBook>()
        for (item in newRecipes) {
            list.add(item.convertUpLoadUserCookBook())
        }
        books.list = list
        viewModel.saveOrUpdateCookBook(UserManager.getInstance().getUserId(), books)
    }

    companion object {
        @JvmStatic
        fun into(context: Context, eventTime: Long? = null) {
            context.startActivity(Intent(context, SignRecipesPlanActivity::class.java).apply {
                // Without eventTime the extra is omitted, and onInit then uses the current time.
                eventTime?.let {
                    putExtra("eventTime", it)
                }
            })
        }
    }

    /**
     * 将 SingleFoodDetail 转成 FoodUnitDetail
     * 推荐单位为拳时直接构造，否则在最近使用的单位里查找
     */
    private fun findUnitDetail(
        detail: SingleFoodDetail
    ): FoodUnitDetail? {
        // 首先判断推荐单位是否以拳为单位
        if (detail.referUnit!!.contains("拳")) {// 以拳为单位
            // A fist unit is built directly with count 1 and the food's unit category, so
            // buildFoodRecord estimates its weight from body data.
            val handDetail = FoodUnitDetail()
            handDetail.count = 1f
            handDetail.foodType = 1
            handDetail.unitText = "拳"
            handDetail.type = 1
            handDetail.unitCategory = detail.unitCategory
            return handDetail
        }
        // 在最近使用的单位中找到与推荐单位一致的单位
        val firstOrNull =
            detail.recentUnit?.firstOrNull { it.unitText == detail.referUnit }
        if (firstOrNull != null) {
            return firstOrNull
        }
        return null
    }

    /**
     * 构造食物记录（适用于食材或菜谱成分）
     */
    private fun buildFoodRecord(
        count: Float,
        detail: FoodDetail,
        foodUnit: FoodUnitDetail?,
        unit: AppOnlineConfigResponse.EstimateUnit?
    ): SignCard.UserSignCardFood {
        // calorieUnit holds the portion weight in grams; the food's calories and nutrients are
        // given per 100 and are scaled by that weight.
        var calorieUnit: Float? = null
        val signCardFood = SignCard.UserSignCardFood()

        // 计算单位重量和类型
        if (foodUnit != null) {
            if (foodUnit.unitText!!.contains("拳")) {// 以拳为单位，按身体数据估算重量
                // For fist portions, the weight is an ideal-weight figure from sex (default 2), a
                // BMI from calculationUtil's weight and the user's height (default 170), and the
                // rate of the estimate unit with the same category (default 0.75), multiplied by
                // count.
                val model = UserManager.getInstance().getCurrentUser()!!
                val match = estimateUnits?.firstOrNull { e -> e.unitCategory == foodUnit.unitCategory }
                val bmi = HealthCalculator.calcBmi(
                    calculationUtil.weight,
                    model.height?.toFloat() ?: 170f
                )
                calorieUnit = CalorieCalculator.getIdealWeightRounded(
                    model.sex ?: 2,
                    bmi,
                    match?.rate ?: 0.75f) * count
                signCardFood.unitCategory = foodUnit.unitCategory
                signCardFood.unitType = SignCard.UserSignCardFood.ESTIMATE
            } else {
                // Exact units scale the unit's eaten weight by count divided by the unit's own
                // count. Example: 50 g for 1 unit at count 2 gives 100 g.
                calorieUnit = foodUnit.readEatWeight()?.times((count.div(foodUnit.count ?: 1f)))
                signCardFood.unitType = SignCard.UserSignCardFood.ACTUARY
            }
            signCardFood.unit = foodUnit.unitText
        } else if (unit != null) {// 使用估算单位
            val model = UserManager.getInstance().getCurrentUser()!!
            val bmi = HealthCalculator.calcBmi(
                calculationUtil.weight,
                model.height?.toFloat() ?: 170f
            )
            calorieUnit = CalorieCalculator.getIdealWeightRounded(
                model.sex ?: 2,
                bmi,
                unit.rate) * count
            signCardFood.unitCategory = unit.unitCategory
            signCardFood.unit = "拳"
            signCardFood.unitType = SignCard.UserSignCardFood.ESTIMATE
        }

        signCardFood.count = count
        if (calorieUnit != null) {
            // Calories per 100 are multiplied by weight / 100 and rounded. Example: 116 per 100 g
            // at 150 g gives 174.
            signCardFood.setCalory(detail.calory?.times(calorieUnit.div(100))?.roundToInt())
        } else {
            signCardFood.setCalory(null as Int?)
        }
        // Protein, fat and carbohydrate scale the same way and round to one decimal; each is null
        // when either the weight or the source value is missing. Example: protein 3.2 at 150 g
        // gives 4.8.
        signCardFood.protein =
            when {
                calorieUnit != null && detail.protein != null -> {
                    NumberUtil.roundFloat(
                        detail.protein!!.toFloat() * calorieUnit / 100,
                        1
                    )
                }
                else -> {
                    null
                }
            }
        signCardFood.fat =
            when {
                calorieUnit != null && detail.fat != null -> {
                    NumberUtil.roundFloat(
                        detail.fat!!.toFloat() * calorieUnit / 100,
                        1
                    )
                }
                else -> {
                    null
                }
            }
        signCardFood.carbohydrate =
            when {
                calorieUnit != null && detail.carbohydrate != null -> {
                    NumberUtil.roundFloat(
                        detail.carbohydrate!!.toFloat() * calorieUnit / 100,
                        1
                    )
                }
                else -> {
                    null
                }
            }
        // foodId is copied only when present; otherwise the record keeps its default.
        if (detail.foodId != null) {
            signCardFood.foodId = detail.foodId!!
        }
        signCardFood.foodName = detail.name
        // With no unit given, the weight is 0 and the calories and nutrients are null.
        signCardFood.weight = calorieUnit ?: 0f
        signCardFood.foodType = detail.foodType ?: 1
        return signCardFood
    }
}
