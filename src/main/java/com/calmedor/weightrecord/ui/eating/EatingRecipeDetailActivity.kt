/*
 * Shows one eating recipe: a coloured header with picture, title, promotion text and label chips,
 * an edition switcher, and a ViewPager with one DaySetMealFragment per day set meal. Loading runs
 * as a chain of LiveData observers. The recipe detail arrives, an edition is checked (which may
 * reload the day set meals), the header and pager are built, and then the day's diet plan and its
 * food library are fetched and handed to every page fragment. The "add all" action maps a chosen
 * date range onto the pages, has built portions weighed by RecipesViewModel, and uploads the
 * result as cook books through SignRecipesViewModel. VIP status decides whether the content
 * scrolls and whether the bottom bar or a status overlay shows.
 */
package com.calmedor.weightrecord.ui.eating

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.DaySetMealBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeEditionBean
import com.calmedor.weightrecord.common.bean.EatingRecipeGroupBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.jni.UpLoadUserCookBook
import com.calmedor.weightrecord.jni.UpLoadUserCookBooks
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.adapter.CommonViewPagerStateAdapter
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.dialog.fragment.EatingRecipeAddFragment
import com.calmedor.weightrecord.ui.dialog.fragment.EatingRecipeIntroFragment
import com.calmedor.weightrecord.ui.eating.fragment.DaySetMealFragment
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.recipes.RecipesPlanActivity
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanDetailActivity
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.recipes.viewmodel.RecipesViewModel
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.widget.title.TitleColorView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic
import kotlin.math.min

/**
 * 饮食方案详情页
 * 用于展示饮食方案详情页面，包括方案标签、方案介绍、方案内容等
 */
class EatingRecipeDetailActivity : KBaseActivity<EatingViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Day the recipe is shown and added for. onInit sets it from the "eventDate" extra or the
     * current time, and later code such as refreshPagerFragments and showAddRecipeDialog treats it
     * as non-null.
     */
    private var eventDate: Date? = null
    /**
     * Diet plan used for weighing foods. onDietPlanLoaded fills it from the clone of the loaded
     * plan, else from the helper's plan or a default, then overlays the recipe's own strategy.
     */
    private var dietPlanBean: DietPlanBean?=null
    private var recipeBean: EatingRecipeBean? = null //当前菜谱
    /**
     * Adapter for the label chips. Its list is the recipe groups plus an optional diet plan entry
     * with id -1.
     */
    private var labelAdapter: BaseQuickAdapter<EatingRecipeGroupBean, BaseViewHolder>? = null

    /**
     * Edition shown in the edition row and passed when reloading day set meals. When the user
     * picks one, it is saved per recipe id through SpUtils and read again by findCurrentEdition
     * and onInit.
     */
    private var editionBean:EatingRecipeEditionBean?=null
    private var fromHome = false //是否从首页进入
    /**
     * Fallback tab colour when the recipe carries no colours.
     */
    private val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")

    private val foodLibs: MutableList<FoodLibBean> = ArrayList() //食物库

    private val pageFragments = ArrayList<Fragment>() //页面的Fragment
    /**
     * Tab titles, filled in the same loop as pageFragments, so index i in both refers to
     * daySetMeals[i]. A day set meal without a name gets an empty title.
     */
    private val pageTitles = ArrayList<String>()

    private val dietPlanViewModel by lazy { DietPlanViewModel() } //饮食方案
    private val signRecipesViewModel by lazy { SignRecipesViewModel() } //菜谱方案
    private val recipesViewModel by lazy { RecipesViewModel() } //菜谱方案

    /**
     * Maps each day of the chosen range, as the integer DateUtils.toDateInt gives, to the page
     * whose meals that day receives. Every applyDateRange rebuilds it.
     */
    private val dateToPageIndex = mutableMapOf<Int, Int>()

    /**
     * Meal plan lists ready for upload, keyed by page index. It is filled from fragments that
     * already hold a list and later merged with the weighed results.
     */
    private val fragmentRecipes = mutableMapOf<Int, List<AddRecipePlanBean>>()
    /**
     * Plan lists built for pages whose fragment had no list yet. They go to RecipesViewModel for
     * weighing before upload.
     */
    private val generatedRecipes = mutableMapOf<Int, List<AddRecipePlanBean>>()



    /**
     * Opens the edition picker for the current edition id. A pick with no id or a different id is
     * stored per recipe, shown in the edition row, and triggers a reload of the day set meals for
     * that edition (0 when its id is null). Picking the current edition or returning null changes
     * nothing. Requires recipeBean to be loaded.
     */
    private fun showRecipeEditionFragment(editionId: Int) {
        val dialog = ChangeRecipeEditionDialogFragment.newInstance(editionId, recipeBean!!)
        dialog.show(supportFragmentManager, "ChangeRecipeEditionDialogFragment")
        dialog.onEditionSelected = {
            if (it != null) {
                if (it.id == null || editionId != it.id) { //选择版本与当前版本不同
                    val recipeId = recipeBean?.id?:0
                    editionBean = it
                    SpUtils.saveRecipeEdition(recipeId,it)
                    val tvRecipeEdition = findViewById<TextView>(R.id.tv_recipe_edition)
                    tvRecipeEdition.text = it.name
                    viewModel.getEatingRecipeDaySetMeals(UserAccountManager.getInstance().getUserId(),recipeId,it.id ?: 0)
                }
            }
        }
    }

    /**
     * 显示菜谱介绍弹窗
     */
    private fun showRecipeIntroFragment() {
        val dialog = EatingRecipeIntroFragment.newInstance(recipeBean!!)
        dialog.show(supportFragmentManager, "EatingRecipeIntroFragment")
    }

    /**
     * Shown when the recipe is already the recommended one or is not loaded. The right button
     * opens the recipe court for eventDate, or time 0 when it is unset.
     */
    private fun showReferRecipeTipDialog() {
        val title = getString(R.string.eating_recipe_refer_04)
        val message = getString(R.string.eating_recipe_refer_05)

        DialogHelper.showSecondContentSureDialog(
            supportFragmentManager, title, message, getString(R.string.warm_tips_dialog_i_konw),
            getString(R.string.eating_recipe_refer_06), rightFunc = {
                EatingRecipeCourtActivity.into(this, eventDate?.time?:0)
            }
        )
    }

    /**
     * 选择推荐菜谱
     */
    private fun showSettingReferRecipeDialog() {
        val title = getString(R.string.eating_recipe_refer_01)
        val message = getString(R.string.eating_recipe_refer_02)
        // Confirming asks the view model to make this recipe the recommended one, and the result
        // comes back through addReferResult to onReferChanged. Nothing is sent when the recipe has
        // no id.
        DialogHelper.showSecondContentSureDialog(
            supportFragmentManager, title, message, rightFunc = {
                recipeBean?.id?.apply {
                    viewModel.addReferRecipe(UserAccountManager.getInstance().getUserId(), this)
                }
            }
        )
    }

    /**
     * 应用日期范围
     * @param date 开始日期
     * @param days 天数
     */
    private fun applyDateRange(date: Date, days: Int) {
        // The loading dialog stays up until onGeneratedRecipesLoaded receives null or
        // onPlanListLoaded runs.
        showLoadDialog(false)
        // All three maps are cleared first so that a previous range or an earlier weighing does
        // not leak into this upload.
        dateToPageIndex.clear()
        fragmentRecipes.clear()
        generatedRecipes.clear()
        val fixedValue = recipeBean?.fixedValue == 1
        // Fragment index equals day set meal index because initPager builds both from daySetMeals
        // in order. A fragment that already holds a plan list is used as is. Otherwise a list is
        // built from its day set meal and the food library, honouring fixedValue.
        pageFragments.forEachIndexed { index,pageFragment ->
            if (pageFragment is DaySetMealFragment){
                val list = pageFragment.recipePlanList
                if(list!=null){
                    fragmentRecipes[index] = list
                }else{
                    val bean = recipeBean?.daySetMeals?.get(index) ?: return@forEachIndexed
                    val recipePlans = RecipePlanHelper.buildRecipePlanList(bean, foodLibs, null, fixedValue)
                    generatedRecipes[index] = recipePlans
                }
            }
        }
        // 计算日期范围
        val calendar = Calendar.getInstance()
        calendar.time = date
         // 生成日期范围
        val pages = pageFragments.size
        // Day i of the range takes page i % pages. Example: 3 pages and 7 days from a Monday give
        // pages 0,1,2,0,1,2,0, so Monday, Thursday and Sunday all repeat the first page.
        for (i in 0 until days) {
            val d = DateUtils.toDateInt(calendar.time)
            dateToPageIndex[d] = i % pages
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        // Built lists still need food weights for the current diet plan. The weighed map returns
        // through daySetMealsLiveData to onGeneratedRecipesLoaded, which then uploads. When
        // nothing needs weighing, the upload happens at once.
        if (generatedRecipes.isNotEmpty()){
            recipesViewModel.calDaySetMealFoodWeight(generatedRecipes, dietPlanBean!!,fixedValue)
        }else{
            upLoadCookbooks()
        }
    }

    //查找当前版本
    private fun findCurrentEdition():EatingRecipeEditionBean?{
        // Returns the saved edition only when it is one of the recipe's editions, has an id, and
        // differs from the edition of the first loaded day set meal, meaning the loaded meals must
        // be reloaded. Example: saved edition 5 with meals of edition 3 returns edition 5, while
        // saved edition 3 returns null.
        val recipeId = recipeBean?.id?:0
        val editionBean = SpUtils.getRecipeEdition(recipeId)
        if (editionBean!=null){
            val currentEdition = recipeBean?.editions?.find { it.id==editionBean.id }
            if (currentEdition!=null&& currentEdition.id!=null){
                val editionId = recipeBean?.daySetMeals?.get(0)?.editionId
                if (editionId!= currentEdition.id){
                    return currentEdition
                }
            }
        }
        return null
    }

    /**
     * 初始化点击事件监听器
     * 设置各个视图的点击事件监听器
     */
    private fun initClickListeners() {
        // The status overlay opens the VIP advert page directly instead of going through onClick.
        findViewById<FrameLayout>(R.id.fl_recipes_status).setOnClickListener(this::onStatusLayoutClick)
        findViewById<LinearLayout>(R.id.ll_recipe_edition).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_recipe_intro).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_recipe_court).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_set_meal_add).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_recipe_add).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_refer_recipe).setOnClickListener(this)
        // Posted so the header and title views are measured before the scroll offset is computed.
        findViewById<AppBarLayout>(R.id.abl_view)?.post { updateTitleBarOffset() }
        //设置标题栏起始颜色
        findViewById<TitleColorView>(R.id.title_color_view).setStartColor(ContextCompat.getColor(this, R.color.black))
    }
    private fun onStatusLayoutClick(v:View){
        VipAdvertActivity.into(this,32,7)
    }

    private fun updateTitleBarOffset() {
        // The fade distance is two thirds of the background height minus the title bar height, and
        // alpha rises from 0 to 1 over it. Example: background 600 px and title 100 px give h =
        // 400 and offset 300. A scroll of 150 then gives alpha 0.5, so the background image is
        // half shown, the labels are half faded, and every page fragment receives 0.5.
        val h = findViewById<RoundLinearLayout>(R.id.rll_bg).height * 2 / 3//布局高度
        val titleColorView = findViewById<TitleColorView>(R.id.title_color_view)
        val offset = h - titleColorView.height
        val appbar = findViewById<AppBarLayout>(R.id.abl_view)
        titleColorView.attachToAppBar(appbar, offset) {
            val alpha = min(it * 1.0f / offset, 1.0f)
            findViewById<ImageView>(R.id.iv_bg).alpha = alpha
            // 滑动时隐藏标签
            findViewById<LinearLayout>(R.id.ll_recipe_label).alpha = 1.0f - alpha
            pageFragments.forEach { fragment ->
                (fragment as? DaySetMealFragment)?.setBgAlpha(alpha)
            }
        }
    }

    /**
     * 初始化适配器
     * 设置RecyclerView的适配器及数据显示
     */
    private fun initLabelAdapter() {
        // Each chip only shows the group name. Clicks go to onLabelItemClick.
        labelAdapter = object : BaseQuickAdapter<EatingRecipeGroupBean, BaseViewHolder>(R.layout.item_eating_recipe_label) {
            override fun convert(helper: BaseViewHolder, item: EatingRecipeGroupBean) {
                helper.setText(R.id.tv_recipe_label, item.name)
            }
        }
        labelAdapter?.setOnItemClickListener { adapter, view, position -> onLabelItemClick(adapter, view, position) }
        findViewById<RecyclerView>(R.id.rv_label).adapter = labelAdapter
    }

    /**
     * 处理标签项的点击事件
     * @param adapter RecyclerView的适配器
     * @param view 点击的视图
     * @param position 点击的项位置
     */
    private fun onLabelItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val labelBean = labelAdapter?.getItem(position)
        // Id -1 marks the diet plan chip added in refreshData; it opens the diet plan detail when
        // the plan has a strategy UUID. Any other chip opens the recipe court filtered by that
        // group id.
        val label = labelBean?.id == -1
        if (label) { //饮食方案
            recipeBean?.dietPlan?.apply {
                strategyUUID?.let {
                    //跳转饮食方案
                    NewDietPlanDetailActivity.startWithUuid(this@EatingRecipeDetailActivity, it, false)
                }
            }
        } else { // 跳转菜谱宫，按所点标签筛选
            EatingRecipeCourtActivity.into(this, eventDate?.time?:0,labelBean?.id)
        }
    }

    /**
     * 初始化ViewPager
     * 设置ViewPager的适配器及标题
     */
    private fun initPager() {
        // Rebuilds the pages from scratch. refreshData and onNoDaySetMeals call it whenever the
        // day set meals change.
        pageFragments.clear()
        pageTitles.clear()
        // The "add all" button is shown only when the recipe has more than one day set meal.
        recipeBean?.daySetMeals?.let { list ->
            if (list.size > 1) ViewUtils.visible(findViewById<RoundLinearLayout>(R.id.rll_recipe_add))
            else ViewUtils.gone(findViewById<RoundLinearLayout>(R.id.rll_recipe_add))
            list.forEach {
                pageFragments.add(DaySetMealFragment.newInstance(it, recipeBean!!))
                pageTitles.add(it.name ?: "")
            }
        }
        val adapter = CommonViewPagerStateAdapter(supportFragmentManager, pageFragments, pageTitles)
        findViewById<ViewPager>(R.id.vp_view).adapter = adapter
        // Keeps up to two pages on each side of the current one alive, so their state survives
        // switching tabs.
        findViewById<ViewPager>(R.id.vp_view).offscreenPageLimit = 2
        findViewById<SlidingTabLayout>(R.id.stl_view).setViewPager(findViewById(R.id.vp_view), pageTitles.toTypedArray())
        // Tab text and indicator use the recipe's tab colour, else the theme colour. The tab is
        // then reset to the first page.
        val tabColor = recipeBean?.colors?.getTabColor() ?: themeColor
        findViewById<SlidingTabLayout>(R.id.stl_view).setTextSelectColor(tabColor)
        findViewById<SlidingTabLayout>(R.id.stl_view).setIndicatorColor(tabColor)
        findViewById<SlidingTabLayout>(R.id.stl_view).currentTab = 0
        findViewById<SlidingTabLayout>(R.id.stl_view).onPageSelected(0)

        // Forwards scrolling and selection to the tab layout so the indicator follows swipes.
        findViewById<ViewPager>(R.id.vp_view).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                findViewById<SlidingTabLayout>(R.id.stl_view).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            override fun onPageSelected(position: Int) {
                findViewById<SlidingTabLayout>(R.id.stl_view).onPageSelected(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    /**
     * 初始化ViewModel的观察者
     * 观察ViewModel中数据变化并更新UI
     */
    private fun initViewModelObservers() {
        // Start of the load chain: recipe, then edition check, then day set meals, then diet plan,
        // then food library, then page data.
        viewModel.recipe.observe(this) { bean ->
            onRecipeLoaded(bean)
        }
        viewModel.daySetMeals.observe(this) {
            onDaySetMealsUpdated(it)
        }
        viewModel.addReferResult.observe(this) { isSuccess ->
            onReferChanged(isSuccess)
        }
        dietPlanViewModel.dietPlan.observe(this) { dietPlan ->
            onDietPlanLoaded(dietPlan)
        }
        dietPlanViewModel.foodLib.observe(this) { foodLibs ->
            onFoodLibsLoaded(foodLibs.orEmpty())
        }
        // Receives the weighed plan lists requested by applyDateRange.
        recipesViewModel.daySetMealsLiveData.observe(this) { map ->
            onGeneratedRecipesLoaded(map)
        }
        signRecipesViewModel.savedCookBooks.observe(this) {
            onPlanListLoaded(it) //保存到方案后的结果
        }
    }
    //菜谱数据加载完成
    private fun onRecipeLoaded(bean: EatingRecipeBean?) {
        recipeBean = bean
        // When no stored edition needs loading, the recipe's own current edition is shown (the row
        // hides if there is none), the page is built and today's diet plan is fetched.
        val currentEdition = findCurrentEdition()
        if (currentEdition==null){ //没有关联版本
            editionBean = recipeBean?.getCurrentEdition()
            if (editionBean==null){ //如果当前版本为空 则不展示
                ViewUtils.gone(findViewById<LinearLayout>(R.id.ll_recipe_edition))
            }else{ //显示当前版本
                ViewUtils.visible(findViewById<LinearLayout>(R.id.ll_recipe_edition))
                findViewById<TextView>(R.id.tv_recipe_edition).text = editionBean?.name
            }
            refreshData()
            dietPlanViewModel.getTodayDietPlan(DateUtils.toDateInt(eventDate))
        }else{ //已经关联了版本那就直接获取数据
            // A stored edition differs from the loaded meals, so its day set meals are fetched
            // first with the final flag true, and onDaySetMealsUpdated continues the chain.
            editionBean = currentEdition
            ViewUtils.visible(findViewById<LinearLayout>(R.id.ll_recipe_edition))
            findViewById<TextView>(R.id.tv_recipe_edition).text = editionBean?.name
            viewModel.getEatingRecipeDaySetMeals(UserAccountManager.getInstance().getUserId(),bean?.id?:0,editionBean?.id?:0,true)
        }
    }
    /**
     * 获取餐次数据后加载数据
     */
    private fun onDaySetMealsUpdated(data: Pair<List<DaySetMealBean>,Boolean>) {
        // An empty list keeps the meals already held. The second value picks between a full
        // refresh with a diet plan reload and rebuilding only the pages.
        if (data.first.isNotEmpty()){
            recipeBean?.daySetMeals = data.first.toMutableList()
        }
        if (data.second){
            refreshData()
            dietPlanViewModel.getTodayDietPlan(DateUtils.toDateInt(eventDate))
        }else{
            onNoDaySetMeals()
        }
    }
    //方案数据
    private fun onPlanListLoaded(list : List<SignRecipesBean>?) {
        // The loading dialog from applyDateRange ends here. The success dialog is delayed 350 ms
        // and is skipped if the activity has been destroyed by then.
        hideLoadDialog()
        list?.let {
            findViewById<TextView>(R.id.tv_plan_name).postDelayed({
                showPlanRecipesDialog(it)
            }, 350L)
        }
    }



    private fun showPlanRecipesDialog(list: List<SignRecipesBean>) {
        if (isDestroyed) return
        // The confirm action opens the meal plan page for the eventTime of the first saved entry,
        // or 0 when that entry has none.
        RecipesCommonUtils.showCopyRecipesToastSuccess(supportFragmentManager,0){
            val eventDate = list[0].eventTime ?: 0
            //跳转三餐方案
            RecipesPlanActivity.start(this, eventDate.toLong())
        }
    }
    //设为推荐菜谱的结果
    private fun onReferChanged(b:Boolean?){
        // Only a true result changes state. The recipe id is stored as the recommended one, which
        // onInit reads on UUID entry, and the button switches to its recommended look.
        if (b==true){
            //设置推荐的id
            recipeBean?.id?.apply {
                SpUtils.putInt("KEY_REFER_RECIPE_ID",this)
            }
            recipeBean?.refer = 1
            updateReferButton()
            showToast(getString(R.string.eating_recipe_refer_03))
        }
    }
    private fun onDietPlanLoaded(dietPlan: DietPlanBean?) {
        // Falls back to the helper's current plan or a default plan, so dietPlanBean is non-null
        // after this block.
        dietPlanBean = dietPlan?.clone()
        if (dietPlanBean==null){
            val plan = DietPlanHelper.getInstance().plan
            dietPlanBean = plan?.clone()?: DietPlanHelper.getInstance().createDefaultPlan()
        }
        // When the recipe names a different strategy, its UUID, type, macro ratios and match
        // vectors replace those of the plan. A matching UUID leaves the plan untouched.
        recipeBean?.dietPlan?.let { recipePlan -> //更新饮食方案
            if (recipePlan.strategyUUID!=dietPlanBean?.strategyUUID){
                dietPlanBean?.strategyUUID = recipePlan.strategyUUID
                dietPlanBean?.strategyType = recipePlan.strategyType
                dietPlanBean?.carbohydrateRatio = recipePlan.carbohydrateRatio
                dietPlanBean?.proteinRatio = recipePlan.proteinRatio
                dietPlanBean?.fatRatio = recipePlan.fatRatio
                recipePlan.matchVector?.let { dietPlanBean?.matchVectors = ArrayList(it) }
            }

        }
        // The food library is fetched for the recipe's strategy, or a fixed default UUID when the
        // recipe has none. It returns through onFoodLibsLoaded.
        dietPlanViewModel.getDietPlanFoodLibToLocal(UserAccountManager.getInstance().getUserId(), recipeBean?.dietPlan?.strategyUUID?:"junheng")
    }

    private fun onFoodLibsLoaded(foodLibs: List<FoodLibBean>) {
        // The field list is cleared and refilled rather than replaced, so the same list instance
        // is passed to the fragments and to RecipePlanHelper on every refresh.
        this.foodLibs.clear()
        this.foodLibs.addAll(foodLibs)
        refreshPagerFragments()
    }

    private fun onGeneratedRecipesLoaded(daySetMeals: Map<Int, List<AddRecipePlanBean>>?) {
        if (daySetMeals==null){
            hideLoadDialog()
        }else{
            // Weighed lists are merged into fragmentRecipes under their page index, and a null
            // list becomes empty.
            daySetMeals.keys.forEach { key ->
                fragmentRecipes[key] = daySetMeals[key]?: arrayListOf()
            }
            upLoadCookbooks()
        }
    }





    private fun initTheme() {
        // The "add all" button gets the themed gradient. The per-meal add button gets the basic
        // button colour at 0.2 alpha as its background, with the full colour for its text.
        val startColor = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR")
        val endColor = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR")
        findViewById<RoundLinearLayout>(R.id.rll_recipe_add).setGradient(startColor, endColor, 7)
        val themeColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
        findViewById<RoundLinearLayout>(R.id.rll_set_meal_add).setSolidColor(ColorUtils.withAlpha(0.2f, themeColor))
        findViewById<TextView>(R.id.tv_set_meal_add).setTextColor(themeColor)
        findViewById<TextView>(R.id.tv_refer_recipe).setTextColor(themeColor)
    }


    /**
     * 更新实体数据
     */
    private fun refreshPagerFragments() {
        // Every page needs the food library, eventDate and a diet plan. A default plan is used
        // when none has loaded yet.
        pageFragments.forEach {
            if (it is DaySetMealFragment) {
                it.setData(foodLibs, eventDate!!,dietPlanBean?: DietPlanHelper.getInstance().createDefaultPlan())
            }
        }
        // Without day set meals, the bottom bar is made invisible rather than gone, so it keeps
        // its space.
        if (recipeBean?.daySetMeals?.isNotEmpty() == true) {
            ViewUtils.visible(findViewById<MainShadowLayout>(R.id.fl_bottom))
        } else {
            ViewUtils.invisible(findViewById<MainShadowLayout>(R.id.fl_bottom))
        }
        // Guide checks run 150 ms after the bottom views are updated.
        findViewById<RoundLinearLayout>(R.id.rll_recipe_court).postDelayed({ checkGuideTips() }, 150L)
    }

    private fun checkGuideTips(){
        if (isDestroyed) return
        // A recommended recipe shows the court guide only when opened from home. Any other recipe
        // shows the recommend guide.
        if (recipeBean?.isReferRecipe() == true) {
            // 如果从首页过来，则显示菜谱宫引导
            if (fromHome) {
                showCourtGuide()
            }
        } else {
            // 显示推荐引导
            showReferGuide()
        }
    }

    /**
     * 数据更新
     */
    private fun refreshData() {
        // The background colours are read as a start and end pair for the header gradient.
        recipeBean?.colors?.getBackgroundColor()?.let {
            val h = findViewById<RoundLinearLayout>(R.id.rll_bg)
            h.setGradient(it[0], it[1], 0)
        }
        ImageLoader.loadImage(findViewById<ImageView>(R.id.iv_recipe), recipeBean?.pic)
        val title = recipeBean?.name ?: ""
        findViewById<TextView>(R.id.tv_plan_name).text = title
        // Text colours fall back to 0 when the recipe has no colours.
        findViewById<TextView>(R.id.tv_plan_name).setTextColor(recipeBean?.colors?.title ?: 0)
        //推荐语
        findViewById<TextView>(R.id.tv_recipe_promotion).text = recipeBean?.promotion ?: ""
        val subTitle = recipeBean?.colors?.subTitle ?: 0
        findViewById<TextView>(R.id.tv_recipe_promotion).setTextColor(subTitle)
        findViewById<TextView>(R.id.tv_recipe_intro).setTextColor(subTitle)
        findViewById<ImageView>(R.id.iv_recipe_intro).setColorFilter(subTitle)

        findViewById<TitleColorView>(R.id.title_color_view).setTitleText(title) //设置标题栏
        ViewUtils.visible(findViewById<LinearLayout>(R.id.ll_recipe_data))
        // The pager is built only when day set meals exist.
        if (recipeBean?.daySetMeals?.isNotEmpty() == true) {
            initPager()
            ViewUtils.visible(findViewById<FrameLayout>(R.id.fl_recipe_data))
        }

        // Label list: the recipe groups, then a diet plan entry with id -1 when the plan has a
        // display title.
        val list = ArrayList<EatingRecipeGroupBean>()
        recipeBean?.groups?.forEach { list.add(it) }

        recipeBean?.dietPlan?.apply{ //饮食方案
            displayTitle?.let {
               val eatingRecipeGroupBean = EatingRecipeGroupBean().apply {
                   id = -1
                   name = it
               }
                list.add(eatingRecipeGroupBean)
            }
        }
        labelAdapter?.setNewData(list)
        updateReferButton()
    }

    /**
     * 更新推荐按钮
     */
    private fun updateReferButton() {
        val isRecommend = recipeBean?.isReferRecipe() == true
        // The icon comes from the skin theme, and the text switches between the two recipe
        // strings.
        val resId = SkinThemeManager.getInstance().getResId(if (isRecommend) "EATING_RECIPE_REFER_YES" else "EATING_RECIPE_REFER_NO")
        findViewById<ImageView>(R.id.iv_refer_recipe).setImageResource(resId)
        findViewById<TextView>(R.id.tv_refer_recipe).text = getString(if (isRecommend) R.string.recipe_06 else R.string.recipe_05)
    }

    /**
     * 展示菜谱固定温馨提示弹窗（type 63），关闭时回调
     */
    fun showRecipeFixedNotTipDialog(result:(()->Unit)?=null){
        val warmTipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 63)
        warmTipDialog.arguments = bundle
        warmTipDialog.show(supportFragmentManager, "WarmTipDialog")
        // The listener is set after show. When result is null, dismissing has no further effect.
        warmTipDialog.setOnDismissListener {
            runNotTipDismissCallback(result,it)
        }
    }
    private fun runNotTipDismissCallback(result: (() -> Unit)?, it: DialogInterface) {
        result?.invoke()
    }

    /**
     * 展示菜谱固定值温馨提示弹窗（type 64），关闭时回调
     */
    fun showRecipeFixedValueTipDialog(result:(()->Unit)?=null){
        val warmTipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 64)
        warmTipDialog.arguments = bundle
        warmTipDialog.show(supportFragmentManager, "WarmTipDialog")
        warmTipDialog.setOnDismissListener {
            runValueTipDismissCallback(result,it)
        }
    }
    private fun runValueTipDismissCallback(result: (() -> Unit)?, it: DialogInterface) {
        result?.invoke()
    }
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        // Status bar setup handed to KBaseActivity: first flag true, second flag false, colour
        // white.
        return Triple(true, false, R.color.white)
    }

    //仅重建餐次页面，不刷新头部信息
    private fun onNoDaySetMeals(){
        // Nothing is rebuilt without day set meals. Otherwise the pages and their data are rebuilt
        // and the tab indicator is moved back to the first page, leaving the header as it is.
        if (recipeBean?.daySetMeals?.isNotEmpty() != true) {
           return
        }
        initPager()
        refreshPagerFragments()
        findViewById<SlidingTabLayout>(R.id.stl_view).onPageScrolled(0, 0f, 0)
    }

    private fun updateStatusLayout() {
        // Non-VIP users get a fixed app bar, the status overlay and an invisible bottom bar; VIP
        // users get the reverse. onVipGetSuccessEvent calls this again when the VIP state arrives.
        if (VipUtils.isVip()) {
            setAppBarScrollable(true)
            ViewUtils.gone(findViewById<FrameLayout>(R.id.fl_recipes_status))
            ViewUtils.visible(findViewById<LinearLayout>(R.id.cl_recipe_bottom))
        } else {
            setAppBarScrollable(false)
            ViewUtils.visible(findViewById<FrameLayout>(R.id.fl_recipes_status))
            ViewUtils.invisible(findViewById<LinearLayout>(R.id.cl_recipe_bottom))
        }
    }

    private fun upLoadCookbooks(){
        // Each date in the range takes its page's plan list and converts it to sign recipes for
        // that date, and only entries with foods are uploaded. Dates whose page has no list are
        // skipped. The result arrives through savedCookBooks at onPlanListLoaded.
        val upLoadUserCookBooks = UpLoadUserCookBooks()
        val list: MutableList<UpLoadUserCookBook> = ArrayList()
        for (date in dateToPageIndex.keys) {
            val page = dateToPageIndex[date]?:continue
            val dayPlan = fragmentRecipes[page]?:continue
            val d = DateUtils.fromDateInt(date)
            val simplifiedDayPlans = RecipePlanHelper.toSignRecipes(dayPlan, d)
            for (simplifiedPlan in simplifiedDayPlans) {
                if (simplifiedPlan.isFoodsNotEmpty) {
                    list.add(simplifiedPlan.convertUpLoadUserCookBook())
                }
            }
        }
        upLoadUserCookBooks.list = list
        signRecipesViewModel.saveOrUpdateCookBook(UserAccountManager.getInstance().getUserId(), upLoadUserCookBooks)
    }


    private fun setAppBarScrollable(scrollable: Boolean) {
        val appBarLayout = findViewById<AppBarLayout>(R.id.abl_view)
        // Only the first child of the app bar receives the scroll flags.
        val child = appBarLayout.getChildAt(0)
        val layoutParams = child.layoutParams as AppBarLayout.LayoutParams
        if (scrollable) {
            layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            child.layoutParams = layoutParams
        } else {
            layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
    }

    /**
     * 菜谱宫引导
     */
    private fun showCourtGuide() {
        // Both guides show only for VIP users, and only until ChartDbHelper reports the tip as
        // shown under its key.
        if (!VipUtils.isVip()) return
        val isTipShow = ChartDbHelper.isTipShown("key_recipe_detail")
        if (isTipShow) return
        GuideDialog(this, 1049)
            .showAt(findViewById<RoundLinearLayout>(R.id.rll_recipe_court))
    }
    /**
     * 推荐引导
     */
    private fun showReferGuide() {
        if (!VipUtils.isVip()) return
        val isTipShow = ChartDbHelper.isTipShown("key_recipe_detail_refer")
        if (isTipShow) return
        GuideDialog(this, 1050)
            .showAt(findViewById<LinearLayout>(R.id.ll_refer_recipe))
    }

    /**
     * 展示添加到方案的弹窗
     */
    private fun showAddRecipeDialog(){
        // Needs a loaded recipe and eventDate. The confirmed start date and day count go to
        // applyDateRange.
        val addDialog = EatingRecipeAddFragment.newInstance(recipeBean!!,eventDate!!)
        addDialog.show(supportFragmentManager, "EatingRecipeAddFragment")
        addDialog.listener = (object :EatingRecipeAddFragment.PlanConfirmListener{
            override fun onPlanConfirmed(date: Date, days: Int) {
                applyDateRange(date,days)
            }
        })
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_recipe_edition->{ //展示版本
                // The edition picker opens only for a loaded recipe with day set meals and an
                // edition that has an id.
                if (recipeBean!=null&& recipeBean!!.daySetMeals!=null){
                    editionBean?.id?.let { showRecipeEditionFragment(it) }
                }
            }
            R.id.ll_recipe_intro -> {//菜谱介绍
                showRecipeIntroFragment()
            }
            R.id.rll_recipe_court->{
                EatingRecipeCourtActivity.into(this, eventDate?.time?:0)
            }
            R.id.rll_recipe_add ->{ //全部添加到
                if (recipeBean!=null){
                    showAddRecipeDialog()
                }
            }
            R.id.ll_refer_recipe -> {
                val bean = recipeBean
                // A loaded recipe that is not yet recommended gets the confirm dialog. Otherwise
                // the tip dialog is shown.
                if (bean != null && !bean.isReferRecipe()) { //设置为推荐菜谱
                    showSettingReferRecipeDialog()
                } else {
                    showReferRecipeTipDialog()
                }

            }
            R.id.rll_set_meal_add->{
                // The current tab index selects the page fragment, which relies on pageFragments
                // and the tabs sharing the same order.
                val currentItem = findViewById<SlidingTabLayout>(R.id.stl_view).currentTab
                val fragment = pageFragments[currentItem] as? DaySetMealFragment
                fragment?.showAddRecipeDialog()
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // eventDate falls back to now when the extra is missing or is not a Date.
        eventDate = intent.getSerializableExtra("eventDate") as? Date?:Date()
        fromHome = intent.getBooleanExtra("isFromHome", false)
        initClickListeners()
        initTheme()
        initLabelAdapter()
        initViewModelObservers()
        updateStatusLayout()
        val recipeId = intent.getIntExtra("recipeId", 0)
        // A positive recipe id loads that recipe with its stored edition. Otherwise a strategy
        // UUID is required, and without one the page closes with a toast. With one, the detail is
        // requested by UUID with referRecipe = 1 and the edition id stored for the saved
        // recommended recipe, or null when none is saved.
        if (recipeId>0){ //菜谱ID
            //获取饮食方案
            val recipeDefaultEditionId = SpUtils.getRecipeEditionId(recipeId)
            viewModel.getEatingRecipeDetail(UserAccountManager.getInstance().getUserId(),recipeId,recipeDefaultEditionId)
        }else{
            //方案UUID
            val simpleUUID = intent.getStringExtra("uuid")
            if (simpleUUID.isNullOrEmpty()){
                finish()
                showToast("数据异常")
                return
            }else{
                val referRecipeId = SpUtils.getInt("KEY_REFER_RECIPE_ID")
                val referRecipeDefaultEditionId = if (referRecipeId>0){
                    SpUtils.getRecipeEditionId(referRecipeId)
                }else{
                    null
                }
                viewModel.getEatingRecipeDetail(UserAccountManager.getInstance().getUserId(), recipeEditionId = referRecipeDefaultEditionId, strategyUUID = simpleUUID, referRecipe = 1)
            }
        }
        showVipGuideDialog(3, ViewUtil.dpToPx(80.0f))
    }

    /**
     * 监听VIP状态变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        // Ignored after destruction. Otherwise VipUtils.isVip is read again and the layout follows
        // it.
        if (isDestroyed) return
        updateStatusLayout()
    }
    override fun layoutId(): Int {
        return R.layout.activity_eating_recipe_detail
    }

    companion object {
        /**
         * 跳转菜谱详情页
         * @param context 上下文
         * @param recipeId 菜谱id
         * @param date 日期 默认当前
         */
        @JvmStatic
        fun into(context: Context, recipeId: Int, date:Date?=null) {
            // No uuid is set, so a positive recipeId decides the path in onInit. Without a date,
            // onInit uses the current time.
            val intent = Intent(context, EatingRecipeDetailActivity::class.java)
            intent.putExtra("recipeId", recipeId)
            date?.apply { intent.putExtra("eventDate", this) }
            context.startActivity(intent)
        }
        /**
         * 跳转菜谱详情页
         * @param context 上下文
         * @param uuid 饮食方案UUID
         * @param date 日期 默认当前
         * @param isFromHome 是否从首页跳转
         */
        @JvmStatic
        fun into(context: Context, uuid: String, date:Date?=null,isFromHome: Boolean? = false) {
            // recipeId is not set, so onInit reads 0 and takes the UUID path.
            val intent = Intent(context, EatingRecipeDetailActivity::class.java)
            intent.putExtra("uuid", uuid)
            date?.apply { intent.putExtra("eventDate", this) }
            isFromHome?.apply { intent.putExtra("isFromHome", this) }
            context.startActivity(intent)
        }
        /**
         * 跳转菜谱详情页(从首页跳转)
         *
         * @param context 上下文
         * @param uuid 饮食方案UUID
         */
        @JvmStatic
        fun intoFromHome(context: Context, uuid: String) {
            into(context, uuid, isFromHome = true)
        }

    }
}
