/*
 * Lets the user build the food plan for one meal slot on one date, check its nutrition against the
 * diet plan's targets, and then save it or delete it. The screen starts from a `SignRecipesBean`
 * passed in the intent. Once the diet plan loads, the fragments and pager are built and the
 * nutrition summary is drawn. After that, foods change through the add/edit dialog, the recipe tab
 * callback, the replace dialog and the optimization results. Each of these edits `manualFoods` and
 * `deletedRecipeFoods` and then calls `refreshNutritionSummary`, which redraws the totals and the
 * list and posts a sticky `CalorieTargetEvent`. `dietPlan` must be set before any total is
 * calculated, and `hasChanges` decides whether leaving the screen asks to save.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.util.NumberFormatter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.kyleduo.switchbutton.SwitchButton
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as CommunityReporter
import com.calmedor.weightrecord.component.ClickUtils as ClickGuard
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.jni.UpLoadUserCookBooks
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SelectedFoodNewAdapter
import com.calmedor.weightrecord.ui.base.UiManager as ActivityStack
import com.calmedor.weightrecord.ui.dialog.AddFoodDialogFragment
import com.calmedor.weightrecord.ui.dialog.YesNoDialog
import com.calmedor.weightrecord.ui.dialog.SignItemMorePop
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.component.GroupPrefs
import com.calmedor.weightrecord.ui.recipes.ReplaceRecipeFoodDialogFragment
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.GearCalculator
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.sign.SignDetailManager
import com.calmedor.weightrecord.ui.sign.component.AppCalculationUtil
import com.calmedor.weightrecord.ui.sign.fragment.SignRecipesAllFragment
import com.calmedor.weightrecord.ui.sign.fragment.SignRecordFragment
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.ColorProgressBar
import com.calmedor.weightrecord.ui.view.DietCircleView
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.sliding.CustomBottomSheetBehavior
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.VItemDecoration as DividerItemBottomSpaceDecoration
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.ColorUtils as ColorUtil
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import com.ly.garsadex.utils.LogUtils as LogUtil
import com.calmedor.weightrecord.util.tools.DateTimeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import kotlin.math.roundToInt

/**
 * The activity acts as the click listener for its header and bottom-sheet controls, and `onClick`
 * dispatches on the view id. It also holds the EventBus subscriber methods near the end of the
 * class.
 */
class SignRecipesAddActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {

    // ── Init Data ──────────────────────────────────────────────────────────
    private lateinit var behavior: CustomBottomSheetBehavior<View>
    /**
     * Meal time in epoch seconds. It is multiplied by 1000 wherever a `Date` is needed and passed
     * as an `Int` to the fragments and dialogs.
     */
    private var eventTime: Long = 0
    /**
     * This default is always replaced in `readIntentData` by the bean's `cardType`, which must not
     * be null there.
     */
    private var cardType: Int = 1001
    /**
     * Body weight used when resolving calorie targets and creating foods. It comes from the meal
     * date at start and is replaced by the target weight when the plan's `caloryType` is 3.
     */
    private var weight = 0f
    private lateinit var signRecipesBean: SignRecipesBean
    /**
     * Null until the first emission of the plan LiveData. `calculateTargetCalorie` and
     * `showReplaceRecipeDialog` dereference it with `!!`, so both may only run after that
     * emission.
     */
    private var dietPlan: DietPlanBean? = null
    /**
     * Detail of the food currently being added. `cacheCurrentDetail` registers it with
     * `SignDetailManager` once the food is actually in the list, and a rejected duplicate clears
     * it.
     */
    private var selectedDetail: FoodDetail? = null
    private var recordFragment: SignRecordFragment? = null
    private var allFragment: SignRecipesAllFragment? = null
    /**
     * Library entries for the current strategy. `observeRecipeList` replaces the whole list, while
     * recipe and replace picks put their beans at the front. `editFood` passes it along when it
     * has to load a custom food's detail.
     */
    var foodLibBeans: MutableList<FoodLibBean> = ArrayList()
    private var estimateUnits: List<AppOnlineConfigResponse.EstimateUnit>? = null
    private var recordText: String? = null
    private var foodNamesText: String? = null
    /**
     * Match score of the current foods, or null while the list is empty. An optimization result is
     * only shown when its own score is strictly higher than this one.
     */
    private var foodGear: Int? = null
    /**
     * Mirrors the bottom sheet: true when expanded, false when collapsed. `toggleSheet` relies on
     * it instead of reading the behavior's state.
     */
    private var open = true
    private var topMargin = 0
    private var peekHeight = 0
    private var themeColor = -1
    /**
     * Read from the intent before the posted sheet setup runs. It picks the starting sheet state:
     * collapsed when foods exist, expanded otherwise.
     */
    private var foodsNotEmpty = true
    /**
     * Details keyed by `foodId`, stored each time the dialog completes a pick. `editFood` uses a
     * hit here to open the edit dialog without a request. Custom-food events and picture events
     * evict or patch entries.
     */
    private var foodDetailCache: MutableMap<Int, FoodDetail> = mutableMapOf()
    /**
     * The list row being edited. It is set before the edit dialog opens, read by the delete and
     * replace paths to carry over recipe flags, and cleared once the edit has been applied.
     */
    private var editingFood: SignCard.UserSignCardFood? = null
    /**
     * Becomes true on any add, remove, replace or optimization apply. The finish button only saves
     * when it is set, and the back key only asks to save when it is set.
     */
    var hasChanges = false

    // ── Food Lists ────────────────────────────────────────────────────────
    var manualFoods = arrayListOf<SignCard.UserSignCardFood>()
    /**
     * Filled only by `splitFoodLists(true)` with the recipe rows that were showing before the
     * recipe switch was turned off.
     */
    private var recipeAddedFoods = arrayListOf<SignCard.UserSignCardFood>()
    /**
     * Recipe foods the user removed. They stay visible, after `manualFoods`, so they can be
     * replaced, but they are never summed, saved or counted.
     */
    var deletedRecipeFoods = arrayListOf<SignCard.UserSignCardFood>()

    private lateinit var handler: Handler
    /**
     * The adapter's data is rebuilt from `manualFoods` plus `deletedRecipeFoods` by
     * `refreshSelectedList` and `updateRecipeFoods`. The animated paths add or remove rows
     * directly instead.
     */
    private val adapter: SelectedFoodNewAdapter by lazy { SelectedFoodNewAdapter() }
    private val signRecipesViewModel: SignRecipesViewModel by lazy { SignRecipesViewModel() }
    private val dietPlanViewModel: DietPlanViewModel by lazy { DietPlanViewModel() }

    override fun layoutId() = R.layout.activity_sign_recipes_add
    override fun isLightStatusBar() = Triple(true, false, R.color.white)

    // ── Activity Lifecycle ─────────────────────────────────────────────────

    override fun onInit(savedInstanceState: Bundle?) {
        // Created before `initBottomSheet`, because that method posts its setup through this
        // handler. The no-argument constructor binds it to the current thread's looper.
        handler = Handler()
        initBottomSheetLayout()
        bindClickListeners()
        // This call runs after `initBottomSheet`, but the sheet state is set in a posted runnable
        // that runs later still, so `foodsNotEmpty` has been read from the intent by then.
        readIntentData()
        refreshTheme()
        initRecyclerView()
        observeViewModels()
        observeSignRecipes()
        observeRecipeList()
        // Runs last so that every observer is registered before the plan request. The plan
        // emission is what builds the pager and draws the first summary.
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the `ActivityStack.postDelayed` call in `animateRecordTransition`, so the
        // delayed text swap does not run against a destroyed screen.
        ActivityStack.getInstance().removeAllCallbacks()
        TransitionManager.endTransitions(findViewById(R.id.rc_layout))
        // The calorie target is posted as a sticky event on every refresh. Removing it here keeps
        // a later subscriber from receiving this screen's last totals.
        EventBus.getDefault().let { if (it.getStickyEvent(AppEvents.RecipePlanEvents.CalorieTargetEvent::class.java) != null) it.removeStickyEvent(AppEvents.RecipePlanEvents.CalorieTargetEvent::class.java) }
    }

    // ── Init Helpers ───────────────────────────────────────────────────────

    private fun initBottomSheetLayout() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(R.id.id_rv)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .init()
        // 58 dp is the height the sheet keeps on screen while collapsed. It is applied in the
        // runnable that `initBottomSheet` posts.
        peekHeight = DensityUtil.dpToPx(58f)
        LogUtil.log("peekHeight: $peekHeight")
        // The top margin is read only after the view has been laid out, by posting the read.
        // `onSlide` scales it by the slide offset.
        findViewById<RoundConstraintLayout>(R.id.rcl_parent).post(Runnable {
            topMargin = (findViewById<RoundConstraintLayout>(R.id.rcl_parent).layoutParams as RelativeLayout.LayoutParams).topMargin
        })
        initBottomSheet()
    }

    /**
     * Attaches `CustomBottomSheetBehavior` to `cl_content`. When the sheet expands it sets `open`;
     * when it collapses it also hides the search keyboard so the input does not stay up behind the
     * collapsed sheet.
     */
    private fun initBottomSheet() {
        behavior = CustomBottomSheetBehavior.from<View>(findViewById<ConstraintLayout>(R.id.cl_content))
        behavior.addBottomSheetCallback(object : CustomBottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val distance = topMargin * slideOffset
                String.format("slideOffset -->>> %s bottomSheet.getHeight() -->>> %s heightPixels -->>> %s", slideOffset, bottomSheet.height, resources.displayMetrics.heightPixels)
                String.format("distance -->>> %s", distance)
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 3 = expanded, 4 = collapsed
                when (newState) {
                    3 -> setOpen(true)
                    4 -> {
                        setOpen(false)
                        hindInput()
                    }
                }
            }
        })
        // Deferred to the message queue, so the sheet is configured after `readIntentData` has set
        // `foodsNotEmpty`. It can never hide completely.
        handler.post(Runnable {
            behavior.isHideable = false
            behavior.state = if (foodsNotEmpty) 4 else 3
            behavior.peekHeight = peekHeight
        })
    }

    private fun bindClickListeners() {
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_food_gear_tip).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_food_optimize).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_recipes_open).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_food_gear).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_food_optimize).setOnClickListener(this)
        findViewById<RoundConstraintLayout>(R.id.rcl_title).setOnClickListener(this)
        findViewById<RoundConstraintLayout>(R.id.rcl_parent).setOnClickListener(this)

        // A row tap on a removed recipe food opens the replace dialog instead of editing it, since
        // that food is no longer counted. Any other row becomes `editingFood` and goes through
        // `editFood`.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id)) return@setOnItemClickListener
            val food = quickAdapter.data[position] as SignCard.UserSignCardFood
            if (food.isRecipeAdd && food.isDelete) {
                showReplaceRecipeDialog(food)
            } else {
                editingFood = food
                editFood(food)
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val food = adapter.data[position]
            when (view.id) {
                // The operate icon deletes a manual food outright. For a recipe food it opens the
                // replace dialog, where closing without a choice marks the food as deleted.
                R.id.iv_operate -> {
                    if (!food.isRecipeAdd) {
                        removeFood(food)
                    } else {
                        showReplaceRecipeDialog(food)
                    }
                }
                // Applies the optimized amount to this one food, matched by `foodId`. If every
                // food now matches its suggestion, the suggestions are dropped and the optimize
                // button is disabled. The refresh passes `isRecipePage = true` so the button stays
                // disabled.
                R.id.rll_food_count_optimize -> {
                    hasChanges = true
                    for (item in manualFoods) {
                        if (food.foodId == item.foodId) {
                            item.useFoodOptimize()
                        }
                    }
                    if (isOptimizeMatched()) {
                        clearOptimizeFoods()
                        setOptimizeEnabled(false)
                    }
                    refreshNutritionSummary(false, true)
                }
            }
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_selected_food).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_selected_food).itemAnimator = DefaultItemAnimator()
        val spaceDecoration = DividerItemBottomSpaceDecoration(DensityUtil.dpToPx(10f))
        findViewById<RecyclerView>(R.id.rv_selected_food).addItemDecoration(spaceDecoration)
        findViewById<RecyclerView>(R.id.rv_selected_food).adapter = adapter
        // The empty view appears when the adapter has no rows, which happens when `manualFoods`
        // and `deletedRecipeFoods` are both empty.
        val emptyView = layoutInflater.inflate(R.layout.select_empty_layout, null)
        emptyView.findViewById<TextView>(R.id.tv_reply).text = "还没有添加食物哦~"
        emptyView.findViewById<ImageView>(R.id.iv_select).setImageResource(R.drawable.ic_select_food_empty)
        adapter.setEmptyView(emptyView)
    }

    private fun initFragments() {
        recordFragment = SignRecordFragment.createFragment(eventTime.toInt(), cardType)
        allFragment = SignRecipesAllFragment.newInstance(eventTime.toInt(), cardType)
        // A tap in the record tab marks the matching row as `editingFood`, if the food is already
        // listed. It then takes the non-edit path, which looks the detail up first and opens the
        // add dialog with its first used unit.
        recordFragment?.setOnFoodClickListener { bean ->
            val food = bean.transformBean()
            adapter.data.find { it.foodId == food.foodId }?.let { editingFood = it }
            showEditFoodDialog(food.transformBean(), false)
        }
        recordFragment?.setOnEmptyTouchListener {
            expandSheet()
        }
        // Only library beans with a positive count are taken. They are prepended to `foodLibBeans`
        // and marked as live recipe foods. `splitFoodLists(false)` and `refreshSelectedList` first
        // remove any earlier recipe rows, so the new set replaces them rather than stacking on
        // top.
        allFragment?.recipesCallback = { all ->
            val recipesAdd = ArrayList<SignCard.UserSignCardFood>()
            for (foodLibBean in all) {
                val food = foodLibBean.signCardFood
                if (food != null && food.count > 0f) {
                    foodLibBeans.add(0, foodLibBean)
                    food.isRecipeAdd = true
                    food.isDelete = false
                    recipesAdd.add(food)
                }
            }
            splitFoodLists(false)
            refreshSelectedList()

            collapseSheet()

            findViewById<SwitchButton>(R.id.sb_recipes_open).postDelayed({
                // After 250 ms the switch is turned on and the entry animation is armed.
                // `addFoodList` then appends the foods, and its summary refresh sees the switch on
                // and animates them in through `refreshRecipeItems`.
                if (!isFinishing) {
                    findViewById<SwitchButton>(R.id.sb_recipes_open).isChecked = true
                    adapter.isAnimateRecipeEntries = true
                    addFoodList(recipesAdd, true)
                }
            }, 250L)
        }
        bindFragmentTouch()
    }

    private fun setupViewPager() {
        // The pager keeps the fragments it already shows, so it is set up on the first plan only.
        if (recordFragment != null) return
        initFragments()
        val fragments = arrayListOf<Fragment>()
        fragments.add(recordFragment!!)
        fragments.add(allFragment!!)
        // Keeps both pages alive, since there are only two. The page listener forwards scroll and
        // selection to the tab layout so its indicator follows swipes.
        findViewById<ViewPager>(R.id.vp_view).offscreenPageLimit = 1
        findViewById<ViewPager>(R.id.vp_view).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                findViewById<SlidingTabLayout>(R.id.tb_view).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            override fun onPageSelected(position: Int) {
                findViewById<SlidingTabLayout>(R.id.tb_view).onPageSelected(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        val titles = arrayOf("记录", "配餐")
        findViewById<SlidingTabLayout>(R.id.tb_view).setViewPager(findViewById(R.id.vp_view), titles, this, fragments)
        findViewById<SlidingTabLayout>(R.id.tb_view).setTextSelectColor(themeColor)
        findViewById<SlidingTabLayout>(R.id.tb_view).setIndicatorColor(themeColor)
        findViewById<SlidingTabLayout>(R.id.tb_view).setCurrentTab(0)
        findViewById<SlidingTabLayout>(R.id.tb_view).onPageSelected(0)
        // Selecting or reselecting a tab always expands the sheet so the chosen page is visible.
        findViewById<SlidingTabLayout>(R.id.tb_view).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) { expandSheet() }
            override fun onTabReselect(position: Int) { expandSheet() }
        })
    }

    // ── ViewModel Observers ────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        viewModel.getMessageLive().observe(this) { msg -> showToast(msg) }
        // A null `foodId` in the loaded custom detail is treated as a deleted custom food and only
        // shows a toast. Otherwise the edit dialog opens for `editingFood`.
        viewModel.getCustomFoodDetail().observe(this) { food ->
            if (food?.foodId != null) { showEditFoodDialog(food!!.transformBean(), true) }
            else { showToast("该自定义食物已被删除，不可修改") }
        }
        // A null plan falls back to the default plan. Any other plan keeps the date-based weight
        // unless its `caloryType` is 3.
        viewModel.getDietPlanLive().observe(this) { plan ->
            var bean = plan
            if (bean == null) {
                bean = DietPlanHelper.getInstance().createDefaultPlan()
            } else if ((bean.caloryType ?: 1) == 3) {
                // caloryType 3 is based on the target weight
                weight = UserManager.getInstance().getTargetPlan()?.targetWeight ?: 0f
            }
            dietPlan = bean
            // Loads the food library for the plan's strategy, using a fixed key when
            // `strategyUUID` is null. The result lands in `observeRecipeList`.
            dietPlanViewModel.getDietPlanFoodLib(UserManager.getInstance().getUserId(), dietPlan!!.strategyUUID ?: "junheng")
            // Runs on every plan emission, including reloads from dietPlanStatusEvent; only the
            // first one builds the fragments and the pager.
            setupViewPager()
            refreshNutritionSummary(true, false)
        }
        // Answer to `searchFoodDetail`. It opens the add dialog preselected on the first entry of
        // `usedUnit`, or with no unit when that list is null or empty.
        viewModel.getFoodDetailLive().observe(this) { foodDetail ->
            val unit = if (!foodDetail.usedUnit.isNullOrEmpty()) foodDetail.usedUnit!![0] else null
            showEditFoodDialog(foodDetail, unit?.toUnitDetail())
        }
        viewModel.getOptimizedFoods().observe(this) { optimizedFoods ->
            if (optimizedFoods != null) {
                // Sums the suggested foods against the same targets the summary uses. For example,
                // with a current score of 72, a suggestion that scores 70 or 72 is rejected with a
                // toast and disables optimizing, while one scoring 85 is attached to the rows and
                // shown beside the old score.
                val calories = calculateTargetCalorie()
                val tarCal = calories.tarCalorie ?: 0; val tarCab = calories.tarCarbohydrate ?: 0; val tarPro = calories.tarProtein ?: 0; val tarFatVal = calories.tarFat ?: 0
                var calory = 0f; var cab = 0f; var pro = 0f; var fatV = 0f
                for (food in optimizedFoods) { cab += food.carbohydrate ?: 0f; pro += food.protein ?: 0f; fatV += food.fat ?: 0f; calory += food.caloryFloat ?: 0f }
                val scoreNew = calculateFoodGear(tarCal, tarCab, tarPro, tarFatVal, calory, cab, pro, fatV)
                if (scoreNew <= (foodGear ?: 0)) { showToast(getString(R.string.recipe_plan_detail_11)); setOptimizeEnabled(false); return@observe }
                updateRecipeFoods(optimizedFoods)
                val colorNew = GearCalculator.getGearColor(scoreNew)
                findViewById<TextView>(R.id.tv_food_gear_new).text = "$scoreNew%"
                findViewById<TextView>(R.id.tv_food_gear_new).setTextColor(colorNew)
            }
        }
    }

    private fun observeSignRecipes() {
        // Both results close the loading dialog. A non-null save result, or a delete result of
        // true, closes the screen; any other result leaves it open for another try.
        signRecipesViewModel.savedCookBooks.observe(this) { result -> hideLoadDialog(); if (result != null) finishActivity() }
        signRecipesViewModel.deleteResult.observe(this) { result -> hideLoadDialog(); if (result == true) finishActivity() }
    }

    private fun observeRecipeList() {
        // A null library becomes an empty list. Beans prepended earlier by recipe or replace picks
        // are dropped whenever the library reloads.
        dietPlanViewModel.foodLib.observe(this) { foodLib ->
            foodLibBeans.clear(); foodLibBeans.addAll(foodLib ?: emptyList())
        }
    }

    /**
     * Each scrollable list inside the fragments registers itself as the sheet's nested scroll
     * child the moment it intercepts a touch. This way the sheet drags together with whichever
     * list the user is touching.
     */
    private fun bindFragmentTouch() {
        recordFragment?.setScrollSyncTop { v ->
            if (v != null) {
                v.setOnInterceptTouchListener {
                    bindScrollView(findViewById(R.id.cl_content), v)
                }
            }
        }
        recordFragment?.setScrollSyncCustom { v ->
            if (v != null) {
                v.setOnInterceptTouchListener {
                    bindScrollView(findViewById(R.id.cl_content), v)
                }
            }
        }
        allFragment?.setScrollSyncListener { v ->
            if (v != null) {
                v.setOnInterceptTouchListener {
                    bindScrollView(findViewById(R.id.cl_content), v)
                }
            }
        }
    }

    // ── Load Data ──────────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    private fun readIntentData() {
        // Requires the "data" extra to be a `SignRecipesBean` with a non-null `cardType`;
        // otherwise the cast or `!!` throws. A missing `eventTime` falls back to the current time
        // in seconds.
        signRecipesBean = intent.getSerializableExtra("data") as SignRecipesBean
        foodsNotEmpty = signRecipesBean.isFoodsNotEmpty
        cardType = signRecipesBean.cardType!!
        eventTime = signRecipesBean.eventTime?.toLong() ?: DateUtils.nowSeconds().toLong()
        manualFoods.addAll(signRecipesBean.foodsList)
        // The starting weight is taken from the meal's own date. The plan observer may later
        // replace it with the target weight.
        weight = DateTimeUtil.getWeight(eventTime.toInt())
        val setting = AppPreferences.getOnlineConfig()
        if (setting != null) { estimateUnits = setting.estimateUnits }
        findViewById<TextView>(R.id.tv_title).text = GroupPrefs.getMealName(cardType) + "计划"
        findViewById<TextView>(R.id.tv_date).text = DateUtils.formatDate(eventTime.toInt())
    }

    private fun refreshData() {
        // Converts the event time from seconds to milliseconds for `Date`, then asks for the plan
        // of that day. The plan observer then rebuilds the summary.
        viewModel.getTodayDietPlan(DateUtils.toDateNum(Date(eventTime * 1000)))
    }

    // ── Refresh UI (State → Display) ───────────────────────────────────────

    @SuppressLint("SetTextI18n")
    fun refreshNutritionSummary(needCalorieAnnimation: Boolean, isRecipePage: Boolean = false) {
        // A normal edit makes the foods differ from any earlier suggestion, so optimizing is
        // allowed again.
        if (!isRecipePage) { setOptimizeEnabled(true) }
        // The adapter's edit mode follows the recipe switch, and further down it selects between
        // animating recipe rows in and animating them out.
        adapter.isEditMode = findViewById<SwitchButton>(R.id.sb_recipes_open).isChecked
        val calories = calculateTargetCalorie()
        val tarCal = calories.tarCalorie ?: 0; val tarCab = calories.tarCarbohydrate ?: 0; val tarPro = calories.tarProtein ?: 0; val tarFatVal = calories.tarFat ?: 0
        var calory = 0f; var cab = 0f; var pro = 0f; var fatV = 0f
        var caloryOther = 0f; var cabOther = 0f; var proOther = 0f; var fatOther = 0f
        // `userInputed` becomes true when any food lacks `caloryFloat`, which reveals the estimate
        // hint. `excludeCalory` collects the ids of foods that are not recipe-added, and the
        // `*Other` totals sum only those foods.
        var userInputed = false; val excludeCalory = mutableListOf<Int>()
        if (manualFoods.isNotEmpty()) {
            manualFoods.forEach { food ->
                cab += food.carbohydrate ?: 0f; pro += food.protein ?: 0f; fatV += food.fat ?: 0f; calory += food.caloryFloat ?: 0f
                // Remains false for an empty list, so the estimate hint is hidden.
                if (!userInputed && food.caloryFloat == null) { userInputed = true }
                if (!food.isRecipeAdd) { excludeCalory.add(food.foodId); caloryOther += food.caloryFloat ?: 0f; cabOther += food.carbohydrate ?: 0f; proOther += food.protein ?: 0f; fatOther += food.fat ?: 0f }
            }
            hideCalorieTitle()
            if (needCalorieAnnimation) { findViewById<RoundLinearLayout>(R.id.rl_add_food).visibility = View.VISIBLE }
            findViewById<TextView>(R.id.tv_food_name).visibility = View.VISIBLE
            recordText = "${manualFoods.size}条记录"; findViewById<TextView>(R.id.tv_food_name).text = recordText
        } else {
            findViewById<TextView>(R.id.tv_food_name).text = ""; recordText = ""
            findViewById<TextView>(R.id.tv_calorie_title).text = "推荐摄入"; findViewById<TextView>(R.id.tv_food_name).visibility = View.GONE
            findViewById<RoundLinearLayout>(R.id.rl_add_food).visibility = View.GONE
            findViewById<TextView>(R.id.tv_calorie_title).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_estimate).visibility = if (userInputed) View.VISIBLE else View.INVISIBLE
        // The text has the form "eaten/target" plus a unit. Only the part before the slash is
        // colored. For example, "45/120克" has the slash at index 2, so "45" is colored by how 45
        // compares with 120.
        var colorInfo = "${cab.roundToInt()}/${tarCab}克"; var index = colorInfo.indexOf("/")
        findViewById<TextView>(R.id.tv_carbohydrate).text = ColorUtil.highlightText(colorInfo, 0, index, CalorieCalculator.getProgressColor(cab, tarCab))
        colorInfo = "${pro.roundToInt()}/${tarPro}克"; index = colorInfo.indexOf("/"); findViewById<TextView>(R.id.tv_protein).text = ColorUtil.highlightText(colorInfo, 0, index, CalorieCalculator.getProgressColor(pro, tarPro))
        colorInfo = "${fatV.roundToInt()}/${tarFatVal}克"; index = colorInfo.indexOf("/"); findViewById<TextView>(R.id.tv_fat).text = ColorUtil.highlightText(colorInfo, 0, index, CalorieCalculator.getProgressColor(fatV, tarFatVal))
        // With no foods, only the target is shown, in gray. Otherwise the eaten part of
        // "eaten/target" is highlighted just like the macros.
        if (manualFoods.size == 0) { findViewById<TextView>(R.id.tv_get_calorie).text = "${tarCal}\t"; findViewById<TextView>(R.id.tv_get_calorie).setTextColor(ColorUtil2.getColor(R.color.color_999999)) }
        else { colorInfo = "${calory.roundToInt()}/$tarCal\t"; index = colorInfo.indexOf("/"); findViewById<TextView>(R.id.tv_get_calorie).setTextColor(ColorUtil2.getColor(R.color.color_333333)); findViewById<TextView>(R.id.tv_get_calorie).text = ColorUtil.highlightText(colorInfo, 0, index, CalorieCalculator.getProgressColor(calory, tarCal)) }
        findViewById<ColorProgressBar>(R.id.cpb_carbohydrate).setProgressRange(cab.roundToInt(), tarCab)
        findViewById<ColorProgressBar>(R.id.cpb_protein).setProgressRange(pro.roundToInt(), tarPro)
        findViewById<ColorProgressBar>(R.id.cpb_fat).setProgressRange(fatV.roundToInt(), tarFatVal)
        // Fraction of the calorie target eaten, or 0 when the target is not positive. For example,
        // 1500 of 2000 gives 0.75, which the circle draws as 270 degrees.
        val angle = if (tarCal > 0) calory / tarCal else 0f
        findViewById<DietCircleView>(R.id.diet_progress_view).mAngle = 360 * angle
        findViewById<DietCircleView>(R.id.diet_progress_view).animateProgress()
        // An empty list hides the red dot and the score row, shows the add/optimize bar again and
        // resets `foodGear` to null.
        if (manualFoods.isEmpty()) { ViewUtils.hide(findViewById<AppCompatImageView>(R.id.iv_dot)); ViewUtils.gone(findViewById<LinearLayout>(R.id.ll_food_count)); showOperateBar(); foodGear = null }
        else {
            ViewUtils.show(findViewById<LinearLayout>(R.id.ll_food_count))
            val scoreOrigin = calculateFoodGear(tarCal, tarCab, tarPro, tarFatVal, calory, cab, pro, fatV)
            foodGear = scoreOrigin
            val colorOrigin = GearCalculator.getGearColor(scoreOrigin)
            findViewById<TextView>(R.id.tv_food_gear).text = "$foodGear%"; findViewById<TextView>(R.id.tv_food_gear).setTextColor(colorOrigin)
            findViewById<AppCompatImageView>(R.id.iv_dot).setColorFilter(colorOrigin)
            findViewById<TextView>(R.id.tv_food_gear_old).text = "$foodGear%"; findViewById<TextView>(R.id.tv_food_gear_old).setTextColor(colorOrigin)
            if (!isRecipePage) {
                // The red dot appears only when at least 80% of the calorie target is eaten and
                // the match score is below 80. For example, 1700 of 2000 (0.85) with a score of 75
                // shows it; the same intake with a score of 82 hides it.
                if (angle >= 0.8f) {
                    if (foodGear!!.toInt() < 80) { ViewUtils.show(findViewById<AppCompatImageView>(R.id.iv_dot)) } else { ViewUtils.hide(findViewById<AppCompatImageView>(R.id.iv_dot)) }
                } else { ViewUtils.hide(findViewById<AppCompatImageView>(R.id.iv_dot)) }
            }
        }
        // Only `manualFoods` are serialized, so deleted recipe foods are never saved. An empty
        // list stores null.
        signRecipesBean.foods = if (manualFoods.isEmpty()) null else JSON.toJSONString(manualFoods)
        // While the entry animation is armed, the switch being on animates recipe rows in and the
        // switch being off animates them out. Otherwise the whole list is replaced.
        if (adapter.isAnimateRecipeEntries) {
            if (adapter.isEditMode) { refreshRecipeItems() }
            else { scrollAndAnimateRecipes() }
        } else { refreshSelectedList() }
        // When no non-recipe foods exist, the event carries a null target bean. Otherwise it
        // carries the totals of those foods and their ids, presumably so a subscriber can account
        // for what is already eaten.
        val calorieRequest = if (excludeCalory.isNotEmpty()) {
            AppCalculationUtil.CalTargetCalorieBean().also { it.tarCalorie = caloryOther.roundToInt(); it.tarCarbohydrate = cabOther.roundToInt(); it.tarProtein = proOther.roundToInt(); it.tarFat = fatOther.roundToInt() }
        } else { null }
        EventBus.getDefault().postSticky(AppEvents.RecipePlanEvents.CalorieTargetEvent(calorieRequest, excludeCalory))
    }

    // ── Food Data Mutation ─────────────────────────────────────────────────

    fun removeFood(food: SignCard.UserSignCardFood) {
        // Removes only the first row whose `foodId` matches. It also drops the food from
        // `SignDetailManager` by name and clears any suggestions, because they no longer fit the
        // list.
        hasChanges = true
        val it = manualFoods.iterator()
        while (it.hasNext()) {
            val cache = it.next()
            if (cache.foodId == food.foodId) {
                it.remove(); break
            }
        }
        SignDetailManager.getInstance().removeFood(food.foodName)
        clearOptimizeFoods()
        refreshNutritionSummary(false, false)
    }

    /**
     * Rejects a food whose `foodId` is already listed, with a toast. A new food goes before the
     * first recipe food: [A, B, R1] plus C becomes [A, B, C, R1]. Only when the list was empty
     * does the flying dot wait before the badge transition.
     */
    private fun addFoodToList(food: SignCard.UserSignCardFood, fragment: AddFoodDialogFragment?) {
        clearText()
        var animateFoodName = false
        if (manualFoods.isNotEmpty()) {
            for (item in manualFoods) { if (item.foodId == food.foodId) { showToast("不能添加相同食物"); selectedDetail = null; return } }
            // Insert before the first recipe entry
            val insertIndex = manualFoods.indexOfFirst { it.isRecipeAdd }
            cacheCurrentDetail()
            if (insertIndex == -1) {
                manualFoods.add(food)
            } else {
                manualFoods.add(insertIndex, food)
            }
        } else { animateFoodName = true; manualFoods.add(food); cacheCurrentDetail() }
        // The dialog closes only after the food has been accepted. The duplicate path above
        // returns earlier and leaves the dialog open.
        fragment?.dismiss()
        updateFoodNameText(arrayListOf(food))
        clearOptimizeFoods()
        refreshNutritionSummary(false, false)
        startAddFoodAnimation(animateFoodName)
    }

    /**
     * Adds a batch. An empty main list takes every food as is. Otherwise foods whose ids are
     * already listed are dropped (a toast is shown if none remain), and foods marked deleted go to
     * `deletedRecipeFoods` instead of being counted.
     */
    private fun addFoodList(foods: ArrayList<SignCard.UserSignCardFood>, animateFoodName: Boolean = false) {
        clearText()
        val wasEmpty: Boolean
        if (manualFoods.isEmpty()) { manualFoods.addAll(foods); wasEmpty = true }
        else {
            val ids = HashSet<Int>(); manualFoods.forEach { ids.add(it.foodId) } // main list foodIds
            // remove duplicates already in main list
            val foodIterator = foods.iterator()
            while (foodIterator.hasNext()) {
                val food = foodIterator.next()
                if (ids.contains(food.foodId)) { foodIterator.remove(); ids.remove(food.foodId) }
            }
            if (foods.size == 0) { showToast(getString(R.string.sign_recipes_explain_plan_13)); return }
            for (food in foods) { if (food.isDelete) { deletedRecipeFoods.add(food) } else { manualFoods.add(food) } }
            wasEmpty = false
        }
        hasChanges = true
        updateFoodNameText(foods)
        clearOptimizeFoods()
        refreshNutritionSummary(false, false)
        if (animateFoodName) { startAddFoodAnimation(wasEmpty) }
    }

    fun clearOptimizeFoods() { manualFoods.forEach { it.optimizeFood = null }; deletedRecipeFoods.forEach { it.optimizeFood = null }; showOperateBar() }

    /**
     * Rebuilds `manualFoods` from the adapter's current rows that are not recipe-added, and
     * empties `deletedRecipeFoods`. Recipe rows are dropped, or kept in `recipeAddedFoods` when
     * `clearRecipeList` is true. The adapter itself is left unchanged here.
     */
    private fun splitFoodLists(clearRecipeList: Boolean = false) {
        recipeAddedFoods.clear()
        val current = adapter.data
        val newList = current.filter { !it.isRecipeAdd }
        val recipesCopy = current.filter { it.isRecipeAdd }
        if (clearRecipeList) { recipeAddedFoods.addAll(recipesCopy) }
        manualFoods.clear()
        manualFoods.addAll(newList)
        deletedRecipeFoods.clear()
        clearOptimizeFoods()
    }

    /**
     * Attaches each suggested food to the listed food with the same `foodId`, including deleted
     * recipe foods. Rows without a suggestion keep a null `optimizeFood`. Then the operate bar is
     * swapped for the score comparison panel.
     */
    private fun updateRecipeFoods(optimizedFoods: List<SignCard.UserSignCardFood>) {
        val allData = arrayListOf<SignCard.UserSignCardFood>()
        allData.addAll(manualFoods)
        allData.addAll(deletedRecipeFoods)
        for (food in allData) {
            optimizedFoods.firstOrNull { it.foodId == food.foodId }?.let { food.optimizeFood = it }
        }
        adapter.setNewData(allData)
        ViewUtils.show(findViewById<LinearLayout>(R.id.ll_food_gear))
        ViewUtils.gone(findViewById<LinearLayout>(R.id.ll_foods_operate))
    }

    // ── Calorie / Nutrition Calculation ────────────────────────────────────

    private fun calculateTargetCalorie(): AppCalculationUtil.CalTargetCalorieBean {
        val calories = AppCalculationUtil.CalTargetCalorieBean()
        // Needs `dietPlan`. The plan supplies the calorie target for this meal and weight and the
        // macro split in percent, which is divided by 100 before being turned into gram targets.
        val tarCal = RecipesCommonUtils.resolveTargetCalories(dietPlan!!, weight, cardType)
        calories.tarCalorie = tarCal
        val ratio = DietPlanHelper.getInstance().calcMacroRatios(dietPlan)
        val cabPer = ratio.first; val proPer = ratio.second; val fatPer = ratio.third
        // nutrient types: 1 carbohydrate, 2 protein, 3 fat
        calories.tarCarbohydrate = CalorieCalculator.getNutrientCalorieByRate(cabPer / 100f, 1, tarCal)
        calories.tarProtein = CalorieCalculator.getNutrientCalorieByRate(proPer / 100f, 2, tarCal)
        calories.tarFat = CalorieCalculator.getNutrientCalorieByRate(fatPer / 100f, 3, tarCal)
        return calories
    }

    /**
     * Delegates the score to `GearCalculator`, passing the plan's `matchVectors` when there are
     * any. The same arguments are used for the current list and for a suggested list, so the two
     * scores can be compared.
     */
    private fun calculateFoodGear(tarCal: Int, tarCab: Int, tarPro: Int, tarFatVal: Int, calory: Float, cab: Float, pro: Float, fatV: Float): Int {
        return GearCalculator.calculate(tarCal, tarCab, tarPro, tarFatVal, calory, cab, pro, fatV, dietPlan?.matchVectors)
    }

    // ── Dialog Convenience Wrappers ────────────────────────────────────────

    fun showEditFoodDialog(selectFoodDetail: FoodDetail, isEdit: Boolean) {
        if (isEdit) {
            val addFoodDialogFragment = AddFoodDialogFragment()
            val bundle = Bundle()
            bundle.putString("foodDetail", JSON.toJSONString(selectFoodDetail))
            bundle.putString("dietPlanType", dietPlan?.strategyType)
            bundle.putInt("cardType", cardType)
            bundle.putBoolean("isEdit", isEdit)
            bundle.putFloat("weight", weight)
            bundle.putInt("eventTime", eventTime.toInt())
            bundle.putString("signFood", JSON.toJSONString(editingFood))
            addFoodDialogFragment.arguments = bundle
            addFoodDialogFragment.show(supportFragmentManager, "AddFoodDialogFragment")
            addFoodDialogFragment.setOnDeleteListener {
                // A deleted recipe food is put at the front of `deletedRecipeFoods` so it stays
                // replaceable. `removeFood` then takes it out of the counted list.
                editingFood?.let { ediFood -> if (ediFood.isRecipeAdd) { ediFood.isDelete = true; deletedRecipeFoods.add(0, ediFood) }; removeFood(ediFood); editingFood = null }
            }
            addFoodDialogFragment.setOnUnitCompleteListener(object : AddFoodDialogFragment.UnitCompleteListener {
                override fun onUnitPicked(foodDetail: FoodDetail, newSelectWeight: Float, recentUnit: FoodDetail.RecentUnit, fragment: AddFoodDialogFragment?) {
                    cacheFoodDetail(foodDetail); val food = RecipePlanHelper.createFood(newSelectWeight, foodDetail, recentUnit.toUnitDetail(), weight); replaceFood(food)
                }
                override fun onEstimatePicked(foodDetail: FoodDetail, newSelectWeight: Float, newSelectUnit: AppOnlineConfigResponse.EstimateUnit, fragment: AddFoodDialogFragment?) {
                    cacheFoodDetail(foodDetail); val food = RecipePlanHelper.createEstimateFood(newSelectWeight, foodDetail, null, weight, newSelectUnit); replaceFood(food)
                }
            })
            bindAddFoodDialog(addFoodDialogFragment)
        } else { selectedDetail = selectFoodDetail; viewModel.searchFoodDetail(UserManager.getInstance().getUserId(), selectFoodDetail.foodType ?: 1, 2, selectFoodDetail.foodId) }
    }

    /**
     * Opens the dialog in add mode, preselected on the given unit. Either kind of pick caches the
     * detail, which also sets `hasChanges`, and adds the food through `addFoodToList`, which
     * closes the dialog on success.
     */
    fun showEditFoodDialog(selectFoodDetail: FoodDetail, selectUnitDetail: FoodUnitDetail?) {
        val addFoodDialogFragment = AddFoodDialogFragment()
        val bundle = Bundle()
        bundle.putString("foodDetail", JSON.toJSONString(selectFoodDetail))
        bundle.putString("dietPlanType", dietPlan?.strategyType)
        bundle.putInt("cardType", cardType)
        bundle.putBoolean("isEdit", false)
        bundle.putFloat("weight", weight)
        bundle.putInt("eventTime", eventTime.toInt())
        bundle.putString("selectUnit", JSON.toJSONString(selectUnitDetail))
        selectedDetail = selectFoodDetail
        addFoodDialogFragment.arguments = bundle
        addFoodDialogFragment.show(supportFragmentManager, "AddFoodDialogFragment")
        addFoodDialogFragment.setOnUnitCompleteListener(object : AddFoodDialogFragment.UnitCompleteListener {
            override fun onUnitPicked(foodDetail: FoodDetail, newSelectWeight: Float, recentUnit: FoodDetail.RecentUnit, fragment: AddFoodDialogFragment?) {
                cacheFoodDetail(foodDetail); val food = RecipePlanHelper.createFood(newSelectWeight, foodDetail, recentUnit.toUnitDetail(), weight); addFoodToList(food, fragment)
            }
            override fun onEstimatePicked(foodDetail: FoodDetail, newSelectWeight: Float, newSelectUnit: AppOnlineConfigResponse.EstimateUnit, fragment: AddFoodDialogFragment?) {
                cacheFoodDetail(foodDetail); val food = RecipePlanHelper.createEstimateFood(newSelectWeight, foodDetail, null, weight, newSelectUnit); addFoodToList(food, fragment)
            }
        })
        bindAddFoodDialog(addFoodDialogFragment)
    }

    /**
     * A detail without a `foodId` is not cached, but it still marks the screen as changed.
     */
    private fun cacheFoodDetail(detail: FoodDetail) { detail.foodId?.let { foodDetailCache[it] = detail }; hasChanges = true }
    private fun removeFoodDetail(foodId: Int) { foodDetailCache.remove(foodId) }

    private fun cacheCurrentDetail() {
        if (selectedDetail == null) return
        SignDetailManager.getInstance().addFood(selectedDetail!!)
    }

    /**
     * A cached detail opens the edit dialog straight away. Otherwise the view model loads it, and
     * its answer arrives in the custom-detail observer.
     */
    private fun editFood(food: SignCard.UserSignCardFood) {
        val detail = foodDetailCache[food.foodId]
        if (detail != null) {
            showEditFoodDialog(detail, true)
        } else {
            viewModel.loadCustomFoodDetail(food, foodLibBeans)
        }
    }

    /**
     * The edited food inherits the recipe flag and the suggestion from `editingFood` and replaces
     * the row with the same `foodId`. If no such row exists, the list stays unchanged but the
     * summary is still refreshed.
     */
    private fun replaceFood(food: SignCard.UserSignCardFood) {
        editingFood?.let { food.isRecipeAdd = it.isRecipeAdd; food.optimizeFood = it.optimizeFood }
        for (i in manualFoods.indices) { if (manualFoods[i].foodId == food.foodId) { manualFoods[i] = food; break } }
        refreshNutritionSummary(false, false)
        editingFood = null
    }

    fun hasInputText() = recordFragment?.hasSearchText() ?: false
    /**
     * While the dialog changes weight or unit, the summary shows a preview. If the dialog is
     * dismissed without a result, the real totals are redrawn.
     */
    private fun bindAddFoodDialog(dialogFragment: AddFoodDialogFragment) {
        dialogFragment.setOnPreviewChangeListener { food -> previewChangeNutrition(food) }
        dialogFragment.setOnDialogDismissListener { dismissByResult -> if (!dismissByResult) refreshNutritionSummary(false, false) }
    }

    private fun showItemMorePop(view: View, food: SignCard.UserSignCardFood) {
        SignItemMorePop(this, object : SignItemMorePop.OnItemClickListener { override fun onItemClick(v: View, position: Int) {
            when (position) {
                0 -> removeFood(food)
                1 -> { editingFood = food; editFood(food) }
            }
        }}).showPopupWindow(view)
    }

    /**
     * The replacement picker receives the ids of the non-recipe foods as JSON, or null when there
     * are none. This requires `dietPlan`.
     */
    private fun showReplaceRecipeDialog(food: SignCard.UserSignCardFood) {
        val otherFoodIds = ArrayList<Int>()
        for (item in manualFoods) {
            if (!item.isRecipeAdd) { otherFoodIds.add(item.foodId) }
        }
        val otherFoodIdsJson = if (otherFoodIds.isNotEmpty()) JSON.toJSONString(otherFoodIds) else null
        val fragment = ReplaceRecipeFoodDialogFragment.newInstance(dietPlan!!, food, otherFoodIdsJson)
        fragment.show(supportFragmentManager, "ReplaceRecipeFoodDialogFragment")
        fragment.onFoodSelected = { bean -> onReplaceFoodSelected(food, bean) }
    }

    /**
     * A picked bean replaces the food in place, or is appended when the food had been deleted
     * (which also takes it off the deleted list). Closing without a pick marks a live recipe food
     * as deleted. Closing without a pick on an already deleted food does nothing.
     */
    private fun onReplaceFoodSelected(selectedFood: SignCard.UserSignCardFood, bean: FoodLibBean?) {
        if (bean != null && bean.isAdded) {
            if (bean.foodId != selectedFood.foodId) {
                // A different food is put at the front of the library list so later detail loads
                // can find it.
                foodLibBeans.add(0, bean)
            }
            val newFood = bean.signCardFood ?: return
            hasChanges = true
            newFood.isRecipeAdd = true
            if (!selectedFood.isDelete) {
                val index = manualFoods.indexOf(selectedFood)
                if (index >= 0) { manualFoods[index] = newFood } else { manualFoods.add(newFood) }
            } else {
                // 如果原来是已删除的食物，需要从待删除列表中移除
                deletedRecipeFoods.remove(selectedFood)
                manualFoods.add(newFood)
            }
            clearOptimizeFoods()
            refreshNutritionSummary(false, false)
        } else if (!selectedFood.isDelete) {
            // 未选择替换食物时，将原食物标记为删除
            selectedFood.isDelete = true
            deletedRecipeFoods.add(0, selectedFood)
            removeFood(selectedFood)
        }
    }

    private fun showWarmTip() {
        val warmDialog = WarmTipDialog()
        val warmArgs = Bundle()
        warmArgs.putInt("type", 58)
        warmDialog.arguments = warmArgs
        warmDialog.show(supportFragmentManager, "WarmTipDialog")
        warmDialog.setOnDismissListener { }
    }

    private fun showClearDataDialog() {
        // Both dialog builders return early when the screen is already closing, so no dialog is
        // shown on a dying window.
        if (isFinishing) return
        // Shown when leaving with changes and no foods left. Confirming saves, which deletes the
        // stored plan when the bean qualifies; cancelling leaves without saving.
        YesNoDialog.Builder(this, "清空数据后，该餐将设置为无食谱计划，是否继续？")
            .setTitle("温馨提示").setAutoCancel(true)
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
                finishActivity()
            }
            .setPositiveButton("确认") { dialog, _ ->
                dialog.dismiss()
                saveSignRecipes()
            }
            .create().show()
    }

    private fun showExitDialog() {
        if (isFinishing) return
        YesNoDialog.Builder(this, "返回前是否保存已添加的数据？")
            .setTitle("温馨提示").setAutoCancel(true)
            .setNegativeButton("不保存") { dialog, _ ->
                dialog.dismiss()
                finishActivity()
            }
            .setPositiveButton("保存") { dialog, _ ->
                dialog.dismiss()
                saveSignRecipes()
            }
            .create().show()
    }

    // ── Save / Delete ──────────────────────────────────────────────────────

    private fun saveSignRecipes() {
        showLoadDialog(true)
        if (!signRecipesBean.isFoodsNotEmpty && (signRecipesBean.id ?: 0) > 0) {
            signRecipesViewModel.delCookBook(UserManager.getInstance().getUserId(), signRecipesBean); return
        }
        CommunityReporter.trackSimpleEvent("save_plan")
        val attr = UpLoadUserCookBooks()
        attr.list = arrayOf(signRecipesBean.convertUpLoadUserCookBook()).toList()
        signRecipesViewModel.saveOrUpdateCookBook(UserManager.getInstance().getUserId(), attr)
    }

    // ── Food Optimization ──────────────────────────────────────────────────

    private fun requestOptimize() { viewModel.optimizeFoods(UserManager.getInstance().getUserId(), adapter.data, dietPlan, cardType, weight) }

    /**
     * True only when every counted food has a suggestion with the same count. An empty list gives
     * true, and any food without a suggestion gives false.
     */
    private fun isOptimizeMatched(): Boolean {
        for (food in manualFoods) { val opt = food.optimizeFood ?: return false; if (opt.count != food.count) return false }
        return true
    }

    /**
     * Drops every suggestion and shows the operate bar again. The list is redrawn without touching
     * the totals.
     */
    private fun resetOptimize() { showOperateBar(); manualFoods.forEach { it.optimizeFood = null }; deletedRecipeFoods.forEach { it.optimizeFood = null }; refreshSelectedList() }

    // ── UI Helpers ─────────────────────────────────────────────────────────

    fun clearText() { recordFragment?.clearSearchText() }

    fun cancelFocus() { recordFragment?.clearSearchFocus() }

    private fun isManualFoodsEmpty() = manualFoods.isEmpty()

    private fun scrollToLastItem() {
        val rv = findViewById<RecyclerView>(R.id.rv_selected_food)
        rv.smoothScrollToPosition(adapter.itemCount - 1)
    }

    private fun removeAdapterItem(position: Int) = adapter.remove(position)

    /**
     * Walks the rows from last to first and stops at the first non-recipe row, notifying every row
     * with payload 1. Visible recipe rows are removed with animation at 200, 400, 600 ms, and so
     * on. Off-screen rows are removed without animation: at 0 ms before any visible one, otherwise
     * at 200 × count + 600 ms. Removing from the end keeps the earlier indices valid.
     */
    private fun scrollAndAnimateRecipes() {
        val items = adapter.data; val layoutMgr = findViewById<RecyclerView>(R.id.rv_selected_food).layoutManager as LinearLayoutManager
        val firstVisible = layoutMgr.findFirstVisibleItemPosition(); val lastVisible = layoutMgr.findLastVisibleItemPosition()
        var cnt = 0
        for (i in items.asReversed().indices.reversed()) {
            val item = items[i]
            if (item.isRecipeAdd) {
                val child = layoutMgr.findViewByPosition(i)
                if (firstVisible > i || i > lastVisible || child == null) {
                    val delay = 200 * cnt + if (cnt == 0) 0 else 600
                    findViewById<AppCompatImageView>(R.id.iv_dot).postDelayed({
                        if (!isFinishing) { removeAdapterItem(i) }
                    }, delay.toLong())
                } else {
                    val delay = 200 * (++cnt)
                    findViewById<AppCompatImageView>(R.id.iv_dot).postDelayed({
                        if (!isFinishing) { adapter.removeItemWithAnimation(i, child) }
                    }, delay.toLong())
                }
            } else { adapter.data.forEachIndexed { pos, _ -> adapter.notifyItemChanged(pos, 1) }; break }
        }
        // The flag is cleared at once, while the posted removals still run later. The next refresh
        // therefore rebuilds the list normally.
        adapter.isAnimateRecipeEntries = false
    }

    /**
     * Notifies the existing rows with payload 1, then appends the recipe foods from both lists. It
     * scrolls to the end after 50 ms and clears the animation flags after 200 ms per added row
     * plus 200 ms, for example 800 ms for 3 rows.
     */
    private fun refreshRecipeItems() {
        adapter.data.forEachIndexed { position, _ -> adapter.notifyItemChanged(position, 1) }
        val allData = arrayListOf<SignCard.UserSignCardFood>(); allData.addAll(manualFoods); allData.addAll(deletedRecipeFoods)
        val adds = arrayListOf<SignCard.UserSignCardFood>(); for (item in allData) { if (item.isRecipeAdd) { adds.add(item) } }
        adapter.addData(adds)
        findViewById<AppCompatImageView>(R.id.iv_dot).postDelayed({
            if (!isFinishing) { scrollToLastItem() }
        }, 50)
        findViewById<AppCompatImageView>(R.id.iv_dot).postDelayed({
            if (!isFinishing) { adapter.isAnimateRecipeEntries = false; adapter.animIndex = 0 }
        }, 200L * (adds.size + 1))
    }

    /**
     * Counted foods come first, then deleted recipe foods, which matches the order of the
     * `allData` lists used elsewhere.
     */
    private fun refreshSelectedList() {
        val allData = arrayListOf<SignCard.UserSignCardFood>(); allData.addAll(manualFoods); allData.addAll(deletedRecipeFoods)
        adapter.setNewData(allData)
    }

    private fun animateFoodName(text: String?) {
        val transition = ChangeBounds(); transition.duration = 300
        TransitionManager.beginDelayedTransition(findViewById(R.id.rc_layout), transition)
        findViewById<TextView>(R.id.tv_food_name).text = text ?: ""
    }

    /**
     * For each food, writes its name and quantity: the weight when the unit is "克", otherwise the
     * count followed by the unit. Each entry ends with "、". For example, A at 150 克 and B at 2 X
     * gives "A 150克、B 2X".
     */
    private fun updateFoodNameText(foods: ArrayList<SignCard.UserSignCardFood>) {
        var nameText = ""
        for (food in foods) { nameText = nameText + food.foodName + ' ' + if ("克" == food.unit) { NumberFormatter.format(food.weight.toString()) + "克、" } else { NumberFormatter.format(food.count.toString()) + food.unit + "、" } }
        // Dropping the last character removes the trailing separator, so the text ends with the
        // last quantity.
        foodNamesText = nameText.dropLast(1)
    }

    /**
     * After the 600 ms fade, the title becomes invisible and its alpha goes back to 1, so it is
     * fully opaque whenever it is shown again.
     */
    private fun hideCalorieTitle() {
        val titleView = findViewById<TextView>(R.id.tv_calorie_title)
        titleView.animate().alpha(0f).setDuration(600).setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) { findViewById<TextView>(R.id.tv_calorie_title).visibility = View.INVISIBLE; findViewById<TextView>(R.id.tv_calorie_title).alpha = 1f }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /**
     * Flies `red_node` to 10 dp right of the badge's left edge along a quadratic curve in 600 ms.
     * When `noAnimation` is true, the badge text transition waits until the flight ends; otherwise
     * it starts together with the flight. Positions are read after layout because this runs in a
     * `post`.
     */
    private fun startAddFoodAnimation(noAnimation: Boolean) {
        findViewById<RoundLinearLayout>(R.id.rl_add_food).post {
            val endLocation = IntArray(2); findViewById<RoundLinearLayout>(R.id.rl_add_food).getLocationOnScreen(endLocation)
            val endX = endLocation[0] + DensityUtil.dpToPx(10f); val endY = endLocation[1]
            findViewById<RoundLinearLayout>(R.id.red_node).visibility = View.VISIBLE
            val location = IntArray(2); findViewById<RoundLinearLayout>(R.id.red_node).getLocationOnScreen(location)
            val startX = location[0]; val startY = location[1]
            val path = Path(); path.moveTo(startX.toFloat(), startY.toFloat())
            // The control point shares the start's x and sits halfway between the two y values, so
            // the dot drops first and then bends toward the badge.
            path.quadTo(startX.toFloat(), ((startY + endY) / 2f), endX.toFloat(), endY.toFloat())
            val pathMeasure = PathMeasure(path, false)
            val valueAnimator = ValueAnimator.ofFloat(0f, pathMeasure.length); valueAnimator.setDuration(600)
            valueAnimator.interpolator = LinearInterpolator(); val currentPosition = FloatArray(2)
            valueAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                pathMeasure.getPosTan(value, currentPosition, null)
                val valuePosition = "x:" + currentPosition[0] + ";y:" + currentPosition[1]
                val redNode = findViewById<RoundLinearLayout>(R.id.red_node)
                // Translation is relative to the start point because the view itself stays in its
                // layout position. The end listener resets it to 0.
                redNode.translationX = currentPosition[0] - startX; redNode.translationY = currentPosition[1] - startY
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    findViewById<RoundLinearLayout>(R.id.red_node).visibility = View.INVISIBLE
                    findViewById<RoundLinearLayout>(R.id.red_node).translationX = 0f; findViewById<RoundLinearLayout>(R.id.red_node).translationY = 0f
                    if (noAnimation) { animateRecordTransition() }
                }
            })
            valueAnimator.start()
            if (!noAnimation) { animateRecordTransition() }
        }
    }

    /**
     * Shows the badge, names the added foods with an 800 ms bounds change, and 1500 ms later swaps
     * the text back to the record count.
     */
    private fun animateRecordTransition() {
        val transition = ChangeBounds(); transition.duration = 800
        findViewById<RoundLinearLayout>(R.id.rl_add_food).visibility = View.VISIBLE
        TransitionManager.beginDelayedTransition(findViewById<RoundLinearLayout>(R.id.rl_add_food), transition)
        findViewById<TextView>(R.id.tv_food_name).text = foodNamesText
        ActivityStack.getInstance().postDelayed({ animateFoodName(recordText) }, 1500)
    }

    /**
     * The alpha also serves as the enabled flag: `onClick` only starts an optimization when it is
     * exactly 1. Disabling also hides the red dot.
     */
    private fun setOptimizeEnabled(isEnable: Boolean) {
        findViewById<LinearLayout>(R.id.ll_food_optimize).alpha = if (isEnable) 1f else 0.25f
        if (!isEnable) { ViewUtils.hide(findViewById<AppCompatImageView>(R.id.iv_dot)) }
    }

    /**
     * The operate bar and the score comparison panel are never shown together. `updateRecipeFoods`
     * performs the opposite swap.
     */
    private fun showOperateBar() {
        ViewUtils.show(findViewById<LinearLayout>(R.id.ll_foods_operate))
        ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_food_gear))
    }

    /**
     * A non-null `suffix` replaces the default "value/target克" text. The part before the first
     * slash is colored with `color`, or with the progress color when `color` is null.
     */
    private fun setNutritionText(textView: TextView, value: Float, tar: Int, color: Int? = null, suffix: String? = null) {
        val text = suffix ?: ("${value.roundToInt()}/" + tar + "克")
        val index = text.indexOf("/")
        textView.text = ColorUtil.highlightText(text, 0, index, color ?: CalorieCalculator.getProgressColor(value, tar))
    }

    /**
     * Shows how the totals would change if the dialog's food replaced its listed version. For
     * example, if the other foods have 50 g of carbohydrate, the listed version 20 g and the new
     * one 30 g: all = 80, change = 10, current = 70. A food that is not listed yet counts as an
     * old value of 0.
     */
    private fun previewChangeNutrition(food: SignCard.UserSignCardFood) {
        val calories = calculateTargetCalorie()
        val tarCal = calories.tarCalorie ?: 0; val tarCab = calories.tarCarbohydrate ?: 0; val tarPro = calories.tarProtein ?: 0; val tarFatVal = calories.tarFat ?: 0
        val addCab = food.carbohydrate ?: 0f; val addPro = food.protein ?: 0f; val addFat = food.fat ?: 0f; val addCalory = food.caloryFloat ?: 0f
        var oldFood: SignCard.UserSignCardFood? = null; var cab = 0f; var pro = 0f; var fatV = 0f; var calory = 0f
        for (item in manualFoods) {
            if (item.foodId == food.foodId) { oldFood = item } else { cab += item.carbohydrate ?: 0f; pro += item.protein ?: 0f; fatV += item.fat ?: 0f; calory += item.caloryFloat ?: 0f }
        }
        val allCab = cab + addCab; val allPro = pro + addPro; val allFat = fatV + addFat; val allCalory = calory + addCalory
        val cabChange = addCab - (oldFood?.carbohydrate ?: 0f)
        val proChange = addPro - (oldFood?.protein ?: 0f)
        val fatChange = addFat - (oldFood?.fat ?: 0f)
        val calChange = addCalory - (oldFood?.caloryFloat ?: 0f)
        val cabNew = allCab - cabChange; val proNew = allPro - proChange; val calNew = allCalory - calChange; val fatNew = allFat - fatChange
        val changeLog = "previewChangeWeightOrUnitNutrition: $cabChange $proChange $fatChange $calChange"
        val caloryString = "${allCalory.roundToInt()}/$tarCal\t"
        // Unlike the summary, this angle is already in degrees and is based on the current
        // calories, not the previewed ones.
        val angle = if (tarCal > 0) calNew / tarCal * 360 else 0f
        // An unchanged weight is treated as no change: the current totals are drawn directly and
        // no preview is shown.
        if (food.weight == oldFood?.weight) {
            setNutritionText(findViewById(R.id.tv_carbohydrate), cabNew, tarCab, null, null)
            setNutritionText(findViewById(R.id.tv_protein), proNew, tarPro, null, null)
            setNutritionText(findViewById(R.id.tv_fat), fatNew, tarFatVal, null, null)
            findViewById<TextView>(R.id.tv_get_calorie).setTextColor(ColorUtil2.getColor(R.color.color_333333))
            setNutritionText(findViewById(R.id.tv_get_calorie), calNew, tarCal, null, caloryString)
            findViewById<ColorProgressBar>(R.id.cpb_carbohydrate).setProgressDirect(cabNew.roundToInt(), tarCab)
            findViewById<ColorProgressBar>(R.id.cpb_protein).setProgressDirect(proNew.roundToInt(), tarPro)
            findViewById<ColorProgressBar>(R.id.cpb_fat).setProgressDirect(fatNew.roundToInt(), tarFatVal)
            findViewById<DietCircleView>(R.id.diet_progress_view).setAngle(angle)
            return
        }
        // The preview color depends on the sign of the rounded calorie change: a gain or no change
        // gets one color, a loss gets the other.
        val caloryNew = if (calChange.roundToInt() >= 0) ContextCompat.getColor(this, R.color.color_6197FF) else ContextCompat.getColor(this, R.color.color_969696)
        setNutritionText(findViewById(R.id.tv_carbohydrate), allCab, tarCab, caloryNew, null)
        setNutritionText(findViewById(R.id.tv_protein), allPro, tarPro, caloryNew, null)
        setNutritionText(findViewById(R.id.tv_fat), allFat, tarFatVal, caloryNew, null)
        findViewById<TextView>(R.id.tv_get_calorie).setTextColor(ColorUtil2.getColor(R.color.color_333333))
        setNutritionText(findViewById(R.id.tv_get_calorie), allCalory, tarCal, caloryNew, caloryString)
        findViewById<ColorProgressBar>(R.id.cpb_carbohydrate).setPreviewProgress(cabNew, tarCab, cabChange, caloryNew)
        findViewById<ColorProgressBar>(R.id.cpb_protein).setPreviewProgress(proNew, tarPro, proChange, caloryNew)
        findViewById<ColorProgressBar>(R.id.cpb_fat).setPreviewProgress(fatNew, tarFatVal, fatChange, caloryNew)
        val angleSub = if (tarCal > 0) allCalory / tarCal * 360 else 0f
        findViewById<DietCircleView>(R.id.diet_progress_view).setPreviewAngle(angle, angleSub, caloryNew)
    }

    /**
     * Does nothing unless `v` is inside a `CoordinatorLayout` with `CustomBottomSheetBehavior`.
     */
    private fun bindScrollView(v: View, touchView: NestedScrollView) {
        val layoutParams = v.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior != null && behavior is CustomBottomSheetBehavior<*>) { behavior.setNestedScrollChild(touchView) }
        }
    }

    // ── Bottom Sheet Controls ──────────────────────────────────────────────

    fun isOpen() = open
    fun hindInput() { recordFragment?.hideKeyboard() }
    fun setOpen(open: Boolean) { this.open = open }
    // 3 = expanded, 4 = collapsed
    private fun expandSheet() { if (behavior.state != 3) { behavior.state = 3 }; open = true }
    /**
     * Collapsing also clears the search focus and hides the keyboard.
     */
    private fun collapseSheet() { cancelFocus(); if (behavior.state != 4) { behavior.state = 4 }; open = false; hindInput() }
    private fun finishActivity() { finish(); overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down) }
    /**
     * Decides from `open` rather than the behavior's live state.
     */
    private fun toggleSheet() { if (isOpen()) { collapseSheet() } else { expandSheet() } }

    // ── EventBus ───────────────────────────────────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dietPlanStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        if (isDestroyed) return
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomFoodEvent(customFoodEvent: AppEvents.CustomFoodEvent) {
        if (isDestroyed) return
        // For types 2, 3 and 4, the cached detail of the affected food is evicted. Type 3 also
        // clears the search, switches the record tab to custom foods and, when the event is an
        // edit, reopens the add flow through a detail lookup.
        when (customFoodEvent.type) {
            2 -> { customFoodEvent.unitDetail?.foodId?.let { removeFoodDetail(it.toInt()) } }
            3 -> {
                customFoodEvent.foodDetail?.foodId?.let { removeFoodDetail(it.toInt()) }
                this.clearText()
                recordFragment?.showCustomTab()
                val detail = customFoodEvent.foodDetail
                if (detail != null && customFoodEvent.isEdit) { showEditFoodDialog(detail, false) }
            }
            4 -> { customFoodEvent.tempFoodDetail?.foodId?.let { removeFoodDetail(it.toInt()) } }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseFoodPictureEvent(event: AppEvents.FoodEvents.FoodImageEvent) {
        if (isDestroyed) return
        // Puts the new picture on the first library bean with the event's `foodId` and on the
        // cached detail. A null picture leaves both unchanged.
        for (bean in foodLibBeans) {
            if (bean.foodId == null) continue
            if (bean.foodId == event.foodId) { event.foodPic?.let { bean.img = it }; break }
        }
        foodDetailCache[event.foodId]?.let { event.foodPic?.let { img -> it.img = img } }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignAddEvent(event: AppEvents.AddSignEvent) {
        if (isDestroyed) return
        if (event.isFinish()) { finish() }
    }

    // ── Navigation ─────────────────────────────────────────────────────────

    override fun onBackPressed() {
        // Leaves at once when nothing changed. Otherwise it asks whether to save, or asks to
        // confirm clearing when no foods remain.
        if (hasChanges) {
            if (!isManualFoodsEmpty()) { showExitDialog() }
            else { showClearDataDialog() }
        } else { finishActivity() }
    }

    override fun onClick(view: View?) {
        // Taps arriving too close together are ignored for every control handled here.
        if (!ClickThrottle.isClickAllowed()) return
        when (view!!.id) {
            R.id.ll_recipes_open -> {
                // Turning the switch off drops recipe rows from the counted list, tells
                // subscribers the recipes were cleared and animates the rows out. Turning it on
                // only opens the recipe tab; the switch itself turns on later, through the recipe
                // callback.
                if (findViewById<SwitchButton>(R.id.sb_recipes_open).isChecked) {
                    findViewById<SwitchButton>(R.id.sb_recipes_open).isChecked = false
                    adapter.isAnimateRecipeEntries = true
                    splitFoodLists(true)
                    EventBus.getDefault().post(AppEvents.RecipePlanEvents.ClearRecipesEvent())
                    refreshNutritionSummary(false, false)
                } else {
                    findViewById<SlidingTabLayout>(R.id.tb_view).setCurrentTab(1)
                    expandSheet()
                }
            }
            R.id.id_left_iv -> onBackPressed()
            // The finish button does nothing until something has changed.
            R.id.rl_finish_sign -> { if (!hasChanges) return; saveSignRecipes() }
            R.id.rcl_title, R.id.rcl_parent -> toggleSheet()
            R.id.iv_food_gear -> { resetOptimize() }
            R.id.ll_food_gear_tip -> { showWarmTip() }
            R.id.ll_food_optimize -> {
                if (findViewById<LinearLayout>(R.id.ll_food_optimize).alpha == 1f) { requestOptimize() }
                else { showToast(getString(R.string.recipe_plan_detail_11)) }
            }
            // Applies every suggestion to the counted foods, drops the suggestions, disables
            // optimizing and refreshes with `isRecipePage = true` so it stays disabled.
            R.id.rl_food_optimize -> {
                hasChanges = true
                manualFoods.forEach { item -> item.useFoodOptimize() }
                clearOptimizeFoods()
                setOptimizeEnabled(false)
                refreshNutritionSummary(false, true)
            }
        }
    }

    // ── Companion ──────────────────────────────────────────────────────────

    companion object {
        /**
         * `timestamp` is in epoch seconds; both the date number and the event time are derived
         * from it.
         */
        @JvmStatic fun toActivity(context: Context, timestamp: Long, cardType: Int) {
            val signRecipesBean = SignRecipesBean()
            signRecipesBean.cardType = cardType
            signRecipesBean.datenum = DateUtils.toDateNum(Date(timestamp * 1000))
            signRecipesBean.eventTime = timestamp.toInt()
            toActivity(context, signRecipesBean)
        }

        /**
         * `context` must be an `Activity`, because the slide-in transition is applied through a
         * cast.
         */
        @JvmStatic fun toActivity(context: Context, signRecipesBean: SignRecipesBean) {
            val intent = Intent(context, SignRecipesAddActivity::class.java)
            intent.putExtra("data", signRecipesBean)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
        }
    }

    // ── Theme ──────────────────────────────────────────────────────────────

    fun refreshTheme() {
        // Every color and switch drawable comes from the current skin. The top gradient runs
        // between two skin colors, and the bottom background uses the end color so the two areas
        // meet without a seam.
        val companion = SkinThemeManager.getInstance()
        themeColor = companion.getColor("BASIC_THEME_COLOR_THIRD_TAB")
        val colorStart = companion.getColor("common_topGradientStartColor")
        val colorEnd = companion.getColor("common_topGradientEndColor")
        val bg = ColorUtil2.getDrawable(R.drawable.bg_personal_top_shape, null)
        // Requires the drawable resource to be a `GradientDrawable`, since its colors are replaced
        // in place.
        val shape = bg as GradientDrawable
        shape.colors = intArrayOf(colorStart, colorEnd)
        findViewById<View>(R.id.view_top_bg).background = shape
        findViewById<View>(R.id.view_bottom_bg).setBackgroundColor(colorEnd)

        findViewById<RoundLinearLayout>(R.id.red_node).setSolidColor(themeColor)
        findViewById<RoundLinearLayout>(R.id.rl_add_food).setSolidColor(themeColor)
        findViewById<DietCircleView>(R.id.diet_progress_view).updateColors(false, companion.getColor("WEIGHT_ANALYSIS_PROGRESS_START"), companion.getColor("WEIGHT_ANALYSIS_PROGRESS_END"))

        val backRes = companion.getDrawableRes("GROUP_SWITCH_BOTTOM_BACK_DRAWABLE")
        val thumbRes = companion.getDrawableRes("GROUP_SWITCH_BOTTOM_THUMB_DRAWABLE")
        findViewById<SwitchButton>(R.id.sb_recipes_open).setBackDrawableRes(backRes)
        findViewById<SwitchButton>(R.id.sb_recipes_open).setThumbDrawableRes(thumbRes)
        findViewById<RoundLinearLayout>(R.id.rrl_food_optimize).setGradient(
            companion.getColor("COMMON_BUTTON_START_COLOR"),
            companion.getColor("COMMON_BUTTON_END_COLOR"),
            6
        )
    }

}
