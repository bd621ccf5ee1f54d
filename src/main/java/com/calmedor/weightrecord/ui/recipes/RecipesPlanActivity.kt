/*
 * Shows a diet-plan screen: a week calendar running from the current week forward, a nutrition
 * summary card and a list of the selected day's meals with their foods. The selected day lives in
 * eventTime as seconds. refreshData asks SignFoodViewModel for that day's plan, and the plan
 * observer then asks the page view model for the day's cookbooks, which setData turns into meal
 * rows and calorie and macro totals. The same refresh loads every recipe in the calendar range;
 * parseRecipesByDay caches these per day for marking dates and for the whole-day delete. Dialogs
 * and EventBus events either open other screens or call refreshData again.
 */
package com.calmedor.weightrecord.ui.recipes

import com.calmedor.weightrecord.util.NumberFormatter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.CalendarView
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.dialog.CommonShareDialogFragment
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.dialog.fragment.CommonDialogFragment
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity
import com.calmedor.weightrecord.ui.group.component.GroupPrefs
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.recipes.plan.NewCurrentDietPlanActivity
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanListActivity
import com.calmedor.weightrecord.ui.sign.activity.SignRecipesAddActivity
import com.calmedor.weightrecord.ui.sign.activity.SignRecipesPlanExplainActivity
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.calendarview.RecipesWeekNewView
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.tools.DateTimeUtil
import kotlinx.android.synthetic.main.activity_recipes_plan.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * 饮食计划 - 主页面
 */
class RecipesPlanActivity : KBaseActivity<SignRecipesViewModel, ViewDataBinding>(), View.OnClickListener {

    // 缓存数据结构区域
    private val recipesByDay = HashMap<Int, List<SignRecipesBean>>()
    /**
     * Created directly rather than through the base class; only this instance's plan LiveData is
     * observed here, so plan requests must go through it.
     */
    private val signFoodViewModel: SignFoodViewModel by lazy { SignFoodViewModel() }
    /**
     * Filled only by the plan observer, which substitutes the helper's default plan when the
     * LiveData delivers null; before the first delivery it stays null and meal targets show 0.
     */
    private var dietPlan: DietPlanBean? = null
    /**
     * The selected day in seconds since the epoch; every conversion to Date multiplies by 1000,
     * and calendar selection, intents and refreshData all read or write it.
     */
    private var eventTime: Long = 0
    /**
     * Seconds, like eventTime; zero means no copy tip is shown.
     */
    private var copyTime: Long = 0
    /**
     * Recomputed from eventTime in every refreshData and passed to target-calorie resolution and
     * the nutrition card.
     */
    private var calorieRatio = 0f
    private var mealAdapter: BaseQuickAdapter<SignRecipesBean, BaseViewHolder>? = null
    
    /**
     * Set in setData when the day's list holds card types 1005, 1006 or 1007; the addition dialog
     * reads them to show calories and to choose between editing and creating.
     */
    private var hasBreakfast = false
    private var hasLunch = false
    private var hasDinner = false
    
    /**
     * Assigned only in showAdditionDialog, and the click handlers that dismiss it are attached to
     * that same dialog, so it is always initialised when they run.
     */
    private lateinit var circleDialog: BaseCircleDialog

    // ==================== 生命周期 ====================

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_recipes_plan
    }

    /**
     * Order matters: eventTime must be read before initCalendar, whose final sync scrolls to it,
     * and the meal adapter must exist before observed data reaches setData, since mealAdapter is
     * null until then and its updates would be skipped.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        // 1. 基础 UI 设置
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        
        // 2. 初始化参数
        readEventTime(intent)

        // 3. 初始化 UI 组件与监听
        initClickListeners()
        // Reads the copy time from the launch intent only; onNewIntent does not call this again.
        handleCopyTips()
        initCalendar()
        setupMealAdapter()

        // 4. 订阅数据
        observeViewModel()

        // 5. 初始加载数据
        refreshData()
        
        // 6. VIP 引导
        showVipGuideDialog(7, ViewUtil.dpToPx(90f))
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume so the VIP banner, icons and square dot follow the current
        // VIP flag and saved preference.
        updateVipState()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only moves the selection and calendar position; refreshData is not called directly here.
        intent?.let {
            readEventTime(it)
            syncCalendarSelection()
        }
    }

    // ==================== 初始化模块 ====================

    private fun readEventTime(intent: Intent) {
        // Now in seconds, used both as the default when no eventTime extra is present and as the
        // replacement for a past one.
        val currentSeconds = Calendar.getInstance().timeInMillis / 1000
        eventTime = intent.getLongExtra("eventTime", currentSeconds)
        // A time before the start of today is replaced by now, so the page never opens on an
        // earlier day; e.g. an extra for yesterday noon becomes the current second.
        if (eventTime < DateUtils.getTodayStartTime()) {
            eventTime = currentSeconds
        }
    }

    private fun initClickListeners() {
        iv_left.setOnClickListener(this)
        iv_more.setOnClickListener(this)
        rl_recipes_status.setOnClickListener(this)
        ll_consult_recipes.setOnClickListener(this)
        iv_copy_sign.setOnClickListener(this)
        rll_copy_sign.setOnClickListener(this)
        // The copy button takes its fill colour from the active skin theme instead of a fixed
        // resource.
        rll_copy_sign.setSolidColor(SkinThemeManager.instance.getColor("NewMainActivity_tabSelectColor"))
    }

    private fun handleCopyTips() {
        // The current field, 0 at this point, is the default, so a launch without the extra leaves
        // the tip hidden.
        copyTime = intent.getLongExtra("copyTime", copyTime)
        // The tip needs both a positive copy time and VIP status; the shown date is the copy time
        // converted back to milliseconds.
        if (copyTime > 0 && VipUtils.isVip()) {
            ll_copy_tips.visible()
            tv_copy_sign.text = getString(R.string.recipe_plan_copy_10, DateUtils.formatDate(Date(copyTime * 1000)))
        }
    }

    private fun setupMealAdapter() {
        // One row per meal; each row owns a nested food list built fresh on every bind.
        mealAdapter = object : BaseQuickAdapter<SignRecipesBean, BaseViewHolder>(R.layout.item_recipes_plan_new) {
            override fun convert(helper: BaseViewHolder, item: SignRecipesBean) {
                // Registers the "more" text as a child click so the adapter's item child listener
                // below receives it.
                helper.addOnClickListener(R.id.tv_meal_more)
                val foods = item.foodList
                
                // 餐次名称
                helper.setText(R.id.tv_meal_name, GroupPrefs.getCardName(item.cardType ?: 1001))
                
                // 1. 获取目标热量
                val targetCalorie = if (dietPlan != null) RecipesCommonUtils.resolveTargetCalories(dietPlan!!, calorieRatio, item.cardType ?: 1001) else 0
                // 2. 计算当前已摄入热量
                val currentCalorie = GroupPrefs.sumCalories(foods)
                // 3. 格式化显示：已摄入/目标千卡
                val mealHolder = helper.setText(R.id.tv_meal_calories, "$currentCalorie/${targetCalorie}千卡")
                // The calorie text and the nested list are shown only when the meal's foods string
                // is non-empty; with BaseQuickAdapter's setGone a true value makes the list
                // visible and false sets it GONE.
                mealHolder.setVisible(R.id.tv_meal_calories, !(item.foods.isNullOrEmpty()))
                    .setGone(R.id.rv_view, !(item.foods.isNullOrEmpty()))

                // The parsed foodList, not the foods string, feeds the nested adapter, and the
                // row's layout position is passed so a food tap can find its meal again.
                if (foods != null) {
                    val rvView: RecyclerView = helper.getView(R.id.rv_view)
                    setupFoodList(rvView, foods, helper.layoutPosition)
                }
            }
        }
        
        // The only registered child view is the "more" text, so every child click opens the
        // per-meal menu.
        mealAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SignRecipesBean 
            showRecipesPlanMoreDialog(item)
        }
        // This is the activity's top-level list; the nested lists use the row view with the same
        // id fetched through the holder.
        rv_view.layoutManager = LinearLayoutManager(this)
        rv_view.adapter = mealAdapter
    }

    /**
     * Builds a new food adapter per bind; position is the parent meal's row index.
     */
    private fun setupFoodList(recyclerView: RecyclerView, foods: List<SignCard.UserSignCardFood>, position: Int) {
        val foodAdapter = object : BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder>(R.layout.item_recipes_plan_detail_new) {
            override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardFood) {
                helper.getView<ImageView>(R.id.iv_food).loadImage(item.img)
                helper.setText(R.id.tv_sign_food_name, item.foodName)
                // Quantity is formatted as text and the unit appended directly, e.g. count 2 with
                // unit "个" becomes "2个".
                helper.setText(R.id.tv_food_num, NumberFormatter.format(item.count.toString()) + item.unit)
                // A null calorie shows the "no calorie" string rather than 0.
                if (item.calory != null) {
                    helper.setText(R.id.tv_food_calories, item.calory.toString() + "千卡")
                } else {
                    helper.setText(R.id.tv_food_calories, getString(R.string.app_calorie_no))
                }
            }
        }
        // Every food tap opens the editor for the whole parent meal; the food index is not used.
        foodAdapter.setOnItemClickListener { adapter, view, foodPosition -> onFoodItemClick(position, adapter, view, foodPosition) }
        foodAdapter.setNewData(foods)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = foodAdapter
    }
    
    private fun onFoodItemClick(mealPosition: Int, adapter: BaseQuickAdapter<*, *>, view: View, foodPosition: Int) {
        // BaseQuickAdapter returns null for an index outside its data, so a stale row index just
        // does nothing.
        val item = mealAdapter?.getItem(mealPosition)
        if (item != null) {
           SignRecipesAddActivity.toActivity(this, item)
        }
    }

    // ==================== 数据观察者模块 ====================

    private fun observeViewModel() {
        // 观察计划变化
        signFoodViewModel.getDietPlanLive().observe(this) { plan ->
            dietPlan = plan ?: DietPlanHelper.getInstance().createDefaultPlan()
            // 计划变化后，重新拉取当天菜谱
            viewModel.getLocalCookBookByDate(UserAccountManager.getInstance().userId, getSelectedDateNum())
        }

        // 观察当天菜谱加载
        viewModel.cookBooks.observe(this) { list ->
            setData(list)
            // The offset is recalculated on every delivery because the empty-state banner position
            // depends on whether the day has recipes.
            updateTopOffset(list.isNotEmpty())
        }

        // 观察日历范围内的菜谱加载
        viewModel.localCookBooks.observe(this) { list ->
            parseRecipesByDay(list)
        }

        // 请求结束后关闭加载框
        viewModel.deleteResult.observe(this) {
            // Closes the loading dialog opened before a delete request, whatever the result.
            hideLoadDialog()
        }
    }

    // ==================== 核心逻辑方法 ====================

    private fun refreshData() {
        // eventTime is narrowed to Int here, which keeps its value only while the seconds stay
        // within Int range.
        tv_date.text = DateUtils.formatTitleDate(eventTime.toInt())
        // The ratio is set before any data arrives, so meal targets bound later use the ratio for
        // this day.
        calorieRatio = DateTimeUtil.getCalorieRatio(eventTime.toInt())

        // 获取饮食计划（回调中再拉取当天菜谱）
        signFoodViewModel.getTodayDietPlan(getSelectedDateNum())

        // 拉取日历范围内的菜谱
        requestDietRange()
    }
    
    /**
     * Requests all recipes from today up to the calendar's last selectable day; the library
     * Calendar's toString is parsed as a date number, the same form DateUtils.toDateNum returns.
     */
    private fun requestDietRange() {
        val minSelectNum = DateUtils.toDateNum(Date())
        val num = calendarView.maxRangeCalendar.toString().toInt()
        viewModel.getCookBookByCycleToLocal(UserAccountManager.getInstance().userId, minSelectNum, num)
    }

    /**
     * Converts the seconds back to milliseconds before building the Date.
     */
    private fun getSelectedDateNum(): Int =
        DateUtils.toDateNum(Date(eventTime * 1000))

    /**
     * Returns the first adapter entry of that type, or null when the list is empty or has none.
     */
    private fun findMealByType(cardType: Int): SignRecipesBean? {
        val list = mealAdapter?.data
        return list?.find { it.cardType == cardType }
    }

    /**
     * Rebuilds the cache from scratch: each recipe with foods is appended to the list for its
     * datenum, and recipes without foods are left out, so a day with only empty meals gets no
     * entry or mark.
     */
    private fun parseRecipesByDay(list: List<SignRecipesBean>) {
        recipesByDay.clear()
        for (recipes in list) {
            val datenum = recipes.datenum
            if (recipes.isFoodsNotEmpty) {
                // The cast succeeds because every stored list is created with mutableListOf in the
                // branch below.
                recipesByDay[datenum]?.let {
                    (it as MutableList).add(recipes)
                } ?: run {
                    // A null datenum is stored under key 0.
                    recipesByDay[datenum ?: 0] = mutableListOf(recipes)
                }
            }
        }

        // 为有菜谱的日期设置日历标记
        val calendar = Calendar.getInstance()
        // Despite its name this is a date number for the last selectable day, not a day count.
        val maxDay = calendarView.maxRangeCalendar.toString().toInt()
        // The walk starts at today, so cached days before today never get a mark.
        var dateNum = DateUtils.toDateNum(calendar.time)
        val schemeMap = HashMap<String, com.haibin.calendarview.Calendar>()
        // Steps one day at a time while the Java Calendar and dateNum move together; the year,
        // month and day copied into each mark come from that Calendar, with the month shifted to
        // 1-based.
        while (dateNum <= maxDay) {
            if (recipesByDay.containsKey(dateNum)) {
                val schemeCalendar = com.haibin.calendarview.Calendar()
                schemeCalendar.year = calendar[Calendar.YEAR]
                schemeCalendar.month = calendar[Calendar.MONTH] + 1
                schemeCalendar.day = calendar[Calendar.DAY_OF_MONTH]
                val scheme = com.haibin.calendarview.Calendar.Scheme()
                // Each mark has type 1 and carries that day's recipe list as its object.
                scheme.setType(1)
                scheme.setObj(recipesByDay[dateNum])
                schemeCalendar.addScheme(scheme)
                val message = "setSchemeDate: $schemeCalendar"
                // Keyed by the mark's string form, which gives one entry per day.
                schemeMap[schemeCalendar.toString()] = schemeCalendar
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            dateNum = DateUtils.toDateNum(calendar.time)
        }
        // The whole map is replaced, so days whose recipes were deleted lose their marks on the
        // next range load.
        calendarView.setSchemeDate(schemeMap)
    }
    
    /**
     * Called for each cookbook delivery; it resets all per-day state before rebuilding it, so
     * values from the previous day never carry over.
     */
    private fun setData(list: List<SignRecipesBean>) {
        updateCustomIcons(list)
        
        val isShowSignRecipes = list.isNotEmpty()
        // The consult banner shows only when the day has no cookbook entries.
        sl_consult_recipes.visibility = if (isShowSignRecipes) View.GONE else View.VISIBLE

        // Adapter rows follow the order of CardTypeUtils.getCardTypes with at most one entry per
        // type; types missing from that list or repeated entries get no row but are still counted
        // in the totals below.
        val recycleList = ArrayList<SignRecipesBean>()
        for (cardType in CardTypeUtils.getCardTypes()) {
            list.find { it.cardType == cardType }?.let { recycleList.add(it) }
        }

        // Cleared first so a day without an extra meal does not keep the previous day's flag.
        hasBreakfast = false; hasLunch = false; hasDinner = false
        
        // Macro accumulation
        var sumCalorie = if (isShowSignRecipes) 0 else -1
        // sumCalorie above starts at -1 for an empty day as a marker, and 0 otherwise; e.g. meals
        // of 120.4+80.3 and 99.6 kcal add 201 and 100 for a total of 301.
        var macroCarbohydrate = 0f
        var macroProtein = 0f
        var macroFat = 0f

        for (item in list) {
            when (item.cardType) {
                1005 -> hasBreakfast = true
                1006 -> hasLunch = true
                1007 -> hasDinner = true
            }
            var calorie = 0f
            // The foods string is only checked for null; the parsed foodsList is what is summed,
            // and a food with null calorie counts as 0.
            item.foods?.let {
                for (food in item.foodsList) {
                    val foodTotalCalorie = if (food.calory == null) 0f else food.caloryFloat
                    calorie += foodTotalCalorie
                    // Missing macro values count as 0 for that food.
                    macroCarbohydrate += food.carbohydrate ?: 0f
                    macroProtein += food.protein ?: 0f
                    macroFat += food.fat ?: 0f
                }
            }
            // Rounding is per meal, so the total can differ from rounding the grand sum.
            sumCalorie += calorie.roundToInt()
        }
        
        // The -1 marker means an empty day, so the card receives no macro triple.
        val macro = if (sumCalorie != -1) Triple(macroCarbohydrate, macroProtein, macroFat) else null

        mealAdapter?.setNewData(recycleList)
        
        // Computed once, so the card icon and its click handler use the same status.
        val tipsStatus = isCurrentPlanSelected()
        cnt_view.setTipsIcon(tipsStatus)
            .setPlan(calorieRatio, sumCalorie, dietPlan, macro)
            .setRootClickListener { view ->
                onNutritionClick(tipsStatus, view)
            }
    }
    
    /**
     * All four icons are hidden first, so an icon stays visible only when this day's list still
     * has foods of that type.
     */
    private fun updateCustomIcons(list: List<SignRecipesBean>) {
        iv_breakfast_custom.gone()
        iv_lunch_custom.gone()
        iv_dinner_custom.gone()
        iv_addition_custom.gone()

        // For a selected day before today every icon stays hidden.
        if (DateUtils.toDateNum(Date()) > DateUtils.toDateNum(Date(eventTime * 1000))) {
            return
        }
        for (item in list) {
            if (item.isFoodsNotEmpty) {
                when (item.cardType) {
                    1001 -> iv_breakfast_custom.visible()
                    1002 -> iv_lunch_custom.visible()
                    1003 -> iv_dinner_custom.visible()
                    else -> iv_addition_custom.visible()
                }
            }
        }
    }

    /**
     * A false status shows the warm tip; otherwise the current plan opens its detail for the
     * selected day and any other plan opens the plan list.
     */
    private fun onNutritionClick(tipsStatus: Boolean, view: View?) {
        if (!tipsStatus) {
            showWarmTipDialog()
        } else {
            if (dietPlan?.isCurrentPlan == true) {
                NewCurrentDietPlanActivity.launch(this, eventDate = Date(eventTime * 1000))
            } else {
                NewDietPlanListActivity.into(this)
            }
        }
    }

    // ==================== 功能交互模块 (Dialog & Dots) ====================
    
    private fun showMoreDialogFragment() {
        // The day's recipes come from the range cache, not from the adapter, so they reflect the
        // last range load.
        val style = R.layout.fragment_dialog_common_layout_plan
        val fragment = CommonDialogFragment.newInstance(style)
        val foods = recipesByDay[getSelectedDateNum()]
        
        fragment.setContentInitializer { rootView ->
            val llPlanMore = rootView.findViewById<LinearLayout>(R.id.ll_plan_more)
            val llPlanCopy = rootView.findViewById<LinearLayout>(R.id.ll_plan_copy)
            val llPlanDelete = rootView.findViewById<LinearLayout>(R.id.ll_plan_delete)
            val llPlanGuide = rootView.findViewById<LinearLayout>(R.id.ll_plan_guide)

            // The copy and delete section is shown only when the cache holds recipes for this day.
            if (foods.isNullOrEmpty()) {
                llPlanMore.gone()
            } else {
                llPlanMore.visible()
            }
            llPlanGuide.setOnClickListener {
                SignRecipesPlanExplainActivity.into(this)
                fragment.dismissAllowingStateLoss()
            }
            // The menu closes before the null check, so with no cached recipes the tap only closes
            // it.
            llPlanDelete.setOnClickListener {
                fragment.dismissAllowingStateLoss()
                if (foods == null) return@setOnClickListener
                showConfirmDialog("确认删除全天的饮食计划吗？") {
                    showLoadDialog(false)
                    // Deletes every non-empty recipe cached for the day in one request; the
                    // loading dialog stays until deleteResult fires.
                    viewModel.delCookBooks(UserAccountManager.getInstance().userId, foods)
                }
            }
            // Copying the whole day requires VIP; other users are sent to the VIP advert screen.
            llPlanCopy.setOnClickListener {
                if (VipUtils.isVip()) {
                    RecipePlanCopyActivity.into(this, eventTime)
                } else {
                   VipAdvertActivity.into(this, 15, 3)
                }
                fragment.dismissAllowingStateLoss()
            }
        }
        fragment.show(supportFragmentManager, "CommonDialogFragment")
    }

    /**
     *  确认弹窗
     */
    fun showConfirmDialog(text: String, onConfirm: () -> Unit) {
        // The confirm button runs onConfirm; the title is the shared warm-tips string.
        DialogHelper.showSecondContentSureReplaceDialog(
            supportFragmentManager,
            getString(R.string.warm_tips_dialog_text),
            text,
            rightFunc = onConfirm,
            cancel = false
        )
    }
    
    /**
     * The three function codes in the array are handled below as copy meal, edit meal and delete
     * meal.
     */
    private fun showRecipesPlanMoreDialog(data: SignRecipesBean) {
        val mDialog = CommonShareDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("isShare", false)
        bundle.putIntArray("funcArray", intArrayOf(10010, 10001, 10002))
        mDialog.arguments = bundle
        mDialog.show(supportFragmentManager, "CommonShareDialogFragment")
        
        mDialog.setFuncListener { type ->
            when (type) {
                10010 -> {
                    // Passes the meal's card type along with the day so the copy screen is limited
                    // to that meal.
                    RecipePlanCopyActivity.into(this, eventTime, selectedCardType = data.cardType)
                }
                10001 -> {
                    SignRecipesAddActivity.toActivity(this, data)
                }
                10002 -> {
                    showConfirmDialog("确认删除本餐饮食计划吗？") {
                        showLoadDialog(false)
                        // Deletes only this meal; the loading dialog closes when deleteResult
                        // fires.
                        viewModel.delCookBook(UserAccountManager.getInstance().userId, data)
                    }
                }
            }
        }
    }

    
    /**
     * Used for the three main meals: an existing entry opens in edit mode, otherwise a new one is
     * created for the selected day and type.
     */
    private fun openMealEditor(cardType: Int) {
        val existingMeal = findMealByType(cardType)
        if (existingMeal != null) {
            SignRecipesAddActivity.toActivity(this, existingMeal)
        } else {
            SignRecipesAddActivity.toActivity(this, eventTime, cardType)
        }
    }

    /**
     * Relies on the flag from setData rather than on a lookup; when the flag is set but the
     * adapter has no entry of that type, nothing opens.
     */
    private fun openMealEdit(hasMealType: Boolean, cardType: Int) {
        if (hasMealType) {
            val meal = findMealByType(cardType)
            if (meal != null) {
                SignRecipesAddActivity.toActivity(this, meal)
            }
        } else {
            SignRecipesAddActivity.toActivity(this, eventTime, cardType)
        }
    }

    // ==================== UI 状态更新模块 ====================

    @SuppressLint("SetTextI18n")
    private fun setMealCalorieText(tvView: TextView, cardType: Int) {
        // Reads the meal from adapter data; with no such entry the text keeps its layout default.
        val meal = mealAdapter?.data?.find { it.cardType == cardType }
        if (meal != null) {
            val calorie = GroupPrefs.sumCalories(meal.foodList)
            // A meal whose foods sum to 0 or less shows "--" instead of a number.
            if (calorie > 0) {
                tvView.text = "${CardTypeUtils.getMealTypeName(cardType)}(${calorie}千卡)"
            } else {
                tvView.text = "${CardTypeUtils.getMealTypeName(cardType)}(--千卡)"
            }
        }
    }

    /**
     * The banner's top margin follows the list's current y, plus 62dp when the day is empty; e.g.
     * y of 300px with no recipes gives 300 plus 62dp.
     */
    private fun updateTopOffset(hasRecipes: Boolean) {
        val y = rv_view.y.toInt()
        val marginTop = y + (if (!hasRecipes) ViewUtil.dpToPx(62f) else 0)
        val lp = rl_recipes_status.layoutParams as RelativeLayout.LayoutParams
        lp.setMargins(0, marginTop, 0, 0)
        rl_recipes_status.layoutParams = lp

        // The red dot for the copy feature is tied to a preference key when the day has recipes
        // and hidden otherwise.
        if (hasRecipes) {
            red_hot_view.setRedHotType("key_plan_more_copy")
        } else {
            red_hot_view.gone()
        }
    }

    private fun updateVipState() {
        if (VipUtils.isVip()) {
            rl_recipes_status.gone()
            iv_vip_recipes.gone()
        } else {
            rl_recipes_status.visible()
            iv_vip_recipes.visible()
            app_vip_view.applyRenewState()
        }
        // The square dot is updated with the VIP state on every resume.
        updateDotIndicator()
    }

    private fun updateDotIndicator() {
        // The dot disappears for good once the flag is saved, which happens when the recipe detail
        // is opened from the consult banner.
        if (SpUtils.getBoolean("KEY_RECIPES_SQUARE_DOT")) {
            iv_dot.gone()
        } else {
            iv_dot.visible()
        }
    }

    private fun showWarmTipDialog() {
        // Reached only when isCurrentPlanSelected is false, which requires a non-null dietPlan, so
        // the first assertion holds; startDateNum is still asserted separately.
        val dateText = getString(R.string.recipe_plan_detail_09, dietPlan?.planName + "方案", DateUtils.formatDateText(DateUtils.dateNumToDate(dietPlan?.startDateNum!!)))

        val tipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 57)
        bundle.putString("text", dateText)
        tipDialog.arguments = bundle
        tipDialog.show(supportFragmentManager, "WarmTipDialog")
        tipDialog.setOnDismissListener { }
    }

    /**
     * True when there is no plan, when its createStatus is not 1, or when its planId equals the
     * helper's plan id; e.g. createStatus 1 with a different id gives false and shows the warm
     * tip.
     */
    private fun isCurrentPlanSelected(): Boolean {
        return dietPlan == null || dietPlan?.createStatus != 1 ||
                (dietPlan?.planId != null && dietPlan?.planId == DietPlanHelper.getInstance().plan?.planId)
    }
    
    // ==================== 事件回调模块 ====================

    override fun onClick(view: View?) {
        // A null view matches no branch.
        when (view?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.rl_recipes_status -> {}
            R.id.ll_consult_recipes -> {
                // Opening the current plan's detail also saves the flag that hides the square dot.
                if (dietPlan?.isCurrentPlan == true) {
                    EatingRecipeDetailActivity.into(this, dietPlan?.strategyUUID!!, Date(eventTime * 1000))
                    SpUtils.putBoolean("KEY_RECIPES_SQUARE_DOT", true)
                } else {
                    NewDietPlanListActivity.into(this)
                }
            }
            R.id.iv_more -> {
                // The red dot is cleared before the menu shows, so it does not return after this
                // tap.
                red_hot_view.clearRedHot()
                showMoreDialogFragment()
            }
            R.id.iv_copy_sign -> ll_copy_tips.gone()
                
            R.id.rll_copy_sign -> {
                ll_copy_tips.gone()
                // Opens the copy screen for the copy time from the launch intent with the extra
                // flag set to true, and hides the tip.
                RecipePlanCopyActivity.into(this, copyTime, true)
            }
        }
    }

    /**
     * A null view throws here because of the assertion.
     */
    fun onTabClick(v: View?) {
        when (v!!.id) {
            R.id.ll_breakfast -> openMealEditor(1001)
            R.id.ll_lunch -> openMealEditor(1002)
            R.id.ll_dinner -> openMealEditor(1003)
            // Extra meals go through a chooser because there are three extra types.
            R.id.ll_addition -> showAdditionDialog()
        }
    }

    /**
     *  加餐选择弹窗
     */
    private fun showAdditionDialog() {
        // Kept in the field so the separate click handlers can dismiss it; each extra meal shows
        // its calories only when setData found that type for the day.
        circleDialog = CircleDialog.Builder()
            .setBodyView(R.layout.only_addition_dialog) { holder ->
                val tvAddBreakfast = holder.findViewById<View>(R.id.tv_add_breakfast) as TextView
                if (hasBreakfast) setMealCalorieText(tvAddBreakfast, 1005)
                tvAddBreakfast.setOnClickListener(::onAddBreakfastClick)

                val tvAddLunch = holder.findViewById<View>(R.id.tv_add_lunch) as TextView
                if (hasLunch) setMealCalorieText(tvAddLunch, 1006)
                tvAddLunch.setOnClickListener(::onAddLunchClick)

                val tvAddDinner = holder.findViewById<View>(R.id.tv_add_dinner) as TextView
                if (hasDinner) setMealCalorieText(tvAddDinner, 1007)
                tvAddDinner.setOnClickListener(::onAddDinnerClick)

                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener(::onCancelDialogClick)
            }
            .configDialog { params ->
                params.gravity = Gravity.BOTTOM
                // Side padding is 15dp converted to pixels, while the bottom 50 is passed as raw
                // pixels.
                params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
                params.animStyle = R.style.input_weight_dialog_anim
            }
            .show(supportFragmentManager)
    }

    /**
     * The editor opens first and then the chooser closes.
     */
    private fun onAddBreakfastClick(view: View) {
        openMealEdit(hasBreakfast, 1005)
        circleDialog.dismiss()
    }
    
    private fun onAddLunchClick(view: View) {
        openMealEdit(hasLunch, 1006)
        circleDialog.dismiss()
    }
    
    private fun onAddDinnerClick(view: View) {
        openMealEdit(hasDinner, 1007)
        circleDialog.dismiss()
    }
    
    private fun onCancelDialogClick(view: View) {
        circleDialog.dismiss()
    }

    // ==================== 工具与其他 ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseFoodPictureEvent(event: AppEvents.FoodEvents.FoodImageEvent) {
        // Updates the first food with a matching id in the first meal that contains one, then
        // stops; a null image URL leaves the picture as it was.
        if (isFinishing) return
        val data = mealAdapter?.data
        if (data.isNullOrEmpty()) return
        for (meal in mealAdapter!!.data) {
            if (meal.foodList.isNullOrEmpty()) continue
            val food = meal.foodList!!.find { it.foodId == event.foodId } ?: continue
            event.imageUrl?.let {
                food.img = it
            }
            // The foods string is rebuilt from the changed list so the string and parsed forms
            // agree.
            meal.foods = JSON.toJSONString(meal.foodList)
            mealAdapter?.notifyDataSetChanged()
            return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCopyRecipesPlanSuccessClickEvent(event: AppEvents.CookBookEvents.CopyPlanEvent) {
        // Only statuses 0 and 1 show the success toast; its action scrolls the calendar to the day
        // the plan was copied to.
        if (isFinishing) return
        val status = event.status
        if (status == 0 || status == 1) {
            // The toast sits above the bottom bar: the bar's height plus 10dp.
            val num: Int = cl_bottom.height + ViewUtil.dpToPx(10f)
            RecipesCommonUtils.showCopyRecipesToastSuccess(supportFragmentManager, event.dateNum, num) {
                val cl = DateUtils.dateNumToCalendar(event.dateNum)
                val year = cl[Calendar.YEAR]
                val month = cl[Calendar.MONTH] + 1
                val day = cl[Calendar.DAY_OF_MONTH]
                calendarView.scrollToCalendar(year, month, day, true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dietPlanStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        val status = dietStatusEvent.status
        // Only statuses 2 and 3 reload the plan and recipes.
        if ((status == 2 || status == 3) && !isFinishing) {
            refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeRecipesEvent(event: AppEvents.CookBookEvents.CookBookChangedEvent) {
        // Any cookbook change reloads both the day and the calendar range while the screen is
        // alive.
        if (!isFinishing) {
            refreshData()
        }
    }

    /**
     * Setting Monday as the first weekday before setting DAY_OF_WEEK keeps Monday inside the
     * current week, so on a Sunday the lower bound moves back to the past Monday instead of
     * forward.
     */
    private fun initCalendar() {
        val minSelectDate = Calendar.getInstance()
        minSelectDate.firstDayOfWeek = Calendar.MONDAY
        minSelectDate[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val currentDate = Calendar.getInstance()
        currentDate.firstDayOfWeek = Calendar.MONDAY
        currentDate[Calendar.DAY_OF_WEEK] = currentDate.firstDayOfWeek + 6
        // The upper bound is nine weeks past the current-week day given by firstDayOfWeek + 6.
        currentDate.add(Calendar.WEEK_OF_YEAR, 9)
        val minYear = minSelectDate[Calendar.YEAR]
        val minMonth = minSelectDate[Calendar.MONTH] + 1
        val minDay = minSelectDate[Calendar.DAY_OF_MONTH]
        val maxYear = currentDate[Calendar.YEAR]
        val maxMonth = currentDate[Calendar.MONTH] + 1
        val maxDay = currentDate[Calendar.DAY_OF_MONTH]
        // Months are shifted to 1-based because the library counts from 1 while java.util.Calendar
        // counts from 0.
        calendarView.setRange(minYear, minMonth, minDay, maxYear, maxMonth, maxDay)
        // 设置周视图样式
        calendarView.setWeekView(RecipesWeekNewView::class.java)
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {}
            // The library Calendar's milliseconds become seconds; a null selection falls back to
            // the start of today, and the page reloads for the new day.
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                eventTime = if (calendar != null) calendar.timeInMillis / 1000 else DateUtils.getTodayStartTime()
                refreshData()
            }
        })
        calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?): Boolean {
                val message = "onCalendarIntercept: $calendar"
                // Days before today are intercepted by comparing date numbers, so only today and
                // later can be selected.
                val calendarDateNum = calendar.toString().toInt()
                val dateNum = DateUtils.toDateNum(Date())
                return calendarDateNum - dateNum < 0
            }

            override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                val message = "onCalendarInterceptClick: $calendar"
            }
        })
        // Runs last so the calendar opens on eventTime after the range and listeners are set.
        syncCalendarSelection()
    }

    private fun syncCalendarSelection() {
        val cl = Calendar.getInstance()
        // eventTime is seconds, so it is multiplied back to milliseconds before the date fields
        // are read.
        cl.timeInMillis = eventTime * 1000
        val year = cl[Calendar.YEAR]
        val month = cl[Calendar.MONTH] + 1
        val day = cl[Calendar.DAY_OF_MONTH]
        calendarView.scrollToCalendar(year, month, day)
    }

    companion object {
        /**
         * Each extra is added only when given; without eventTime the screen opens on now, and
         * without copyTime the copy tip stays hidden.
         */
        fun start(context: Context, eventTime: Long? = null, copyTime: Long? = null) {
            val intent = Intent(context, RecipesPlanActivity::class.java)
            eventTime?.let { intent.putExtra("eventTime", it) }
            copyTime?.let { intent.putExtra("copyTime", it) }
            context.startActivity(intent)
        }
    }
}
