/*
 * Shows the detail screen for one of the user's own recipes. It loads the full recipe, renders the
 * header, and builds one ViewPager2 page and one tab for each day set meal. Loading runs as a
 * chain of observers: the recipe detail triggers a diet plan request, the diet plan triggers a
 * food library request, and the food library is then pushed into every day fragment. Edits arrive
 * through onActivityResultOK or RecipeChangeEvent and are saved as JSON by saveMyRecipe, whose
 * isAdd tag decides what the save observer does next. Adding the recipe to a plan maps a date
 * range onto day tabs, collects each tab's meals and uploads them as cook books.
 */
package com.calmedor.weightrecord.ui.eating

import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.util.ToastUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeShareBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEatingRecipeMineDetailBinding
import com.calmedor.weightrecord.ext.centerItem
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.invisible
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.jni.UpLoadUserCookBook
import com.calmedor.weightrecord.jni.UpLoadUserCookBooks
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.adapter.AppViewPager2Adapter
import com.calmedor.weightrecord.ui.dialog.CommonShareDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.dialog.behind.vip.CommonImagePayDialogFragment
import com.calmedor.weightrecord.ui.dialog.fragment.EatingRecipeAddFragment
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeTabAdapter
import com.calmedor.weightrecord.ui.eating.custom.EatingRecipeCreateActivity
import com.calmedor.weightrecord.ui.eating.custom.EatingRecipeCreateReleaseActivity
import com.calmedor.weightrecord.ui.eating.fragment.DaySetMealFragment
import com.calmedor.weightrecord.ui.eating.share.EatingShareActivity
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.recipes.RecipesPlanActivity
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.util.AdSwitchUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class EatingRecipeMineDetailActivity :
    EatingRecipeBaseActivity<EatingViewModel, ActivityEatingRecipeMineDetailBinding>(),
    View.OnClickListener {
    /**
     * Set whenever refreshRecipeSave runs without saved = true, and never reset in this class. Its
     * only use is picking the payFrom value, 85 or 86, for the pay dialog.
     */
    private var recipeChanged = false;
    /**
     * True while edits are not yet saved. While it is set, the back callback asks for confirmation
     * and showRecipeShare saves first. Cleared by refreshRecipeSave(saved = true).
     */
    var unsavedChanges: Boolean = false
    /**
     * Action deferred until the user becomes VIP. onResume replays it and resets it to 0; the
     * value 3 means save, then open the add dialog.
     */
    private var pendingAction = 0
    /**
     * Height in px that the top background targets. It switches between 50 dp and 100 dp as the
     * intro view expands or collapses.
     */
    private var topBgHeight = DensityUtils.dp2px(50f)
    private val tabAdapter: EatingRecipeTabAdapter by lazy { EatingRecipeTabAdapter() }
    /**
     * Maps a date, as produced by DateUtils.dateToInt, to the day tab used for that date. The map
     * is linked, so uploadCookBooks walks the dates in insertion order.
     */
    private val dateToTabIndex = linkedMapOf<Int, Int>()
    /**
     * Meal plan beans for each day. uploadCookBooks looks entries up by tab index, so the keys
     * stored here have to be tab indices.
     */
    private val dateToPlanBeans = linkedMapOf<Int, List<AddRecipePlanBean>>()


    override fun inflateBinding(): ActivityEatingRecipeMineDetailBinding {
        return ActivityEatingRecipeMineDetailBinding.inflate(layoutInflater)
    }

    override fun isTransparentNavigationBar() = false
    /**
     * Returning true makes startForResult available; onClick uses it to open the editor.
     */
    override fun isStartForResult() = true
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(false, false, R.color.white)


    override fun isImmersionBar(): Boolean {
        return true
    }

    /**
     * Observers are registered in initViewModel before initData issues the detail request. Until
     * the loaded detail replaces it, the intent bean only supplies the ids for that request.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        val eventDate = intent.getSerializableExtra("eventDate") as? Date
        // Falls back to the current date when the caller passed no eventDate, as into() does.
        selectedDate =
            if (eventDate == null) Date() else eventDate as Date
        // A missing extra, or one that is not an EatingRecipeBean, leaves eatingRecipe null.
        // initData then sends null ids.
        eatingRecipe = intent.getSerializableExtra("data") as? EatingRecipeBean
        initEvents()
        initTabAndPager()
        initViewModel()
        refreshVipContent()
        initData()
    }

    /**
     * Shows the loading dialog before the request. The loadError observer hides it if the request
     * fails.
     */
    private fun initData() {
        showLoadDialog(true)
        viewModel.getEatingRecipeDetail(
            UserAccountManager.getInstance().userId,
            eatingRecipe?.id,
            eatingRecipe?.defaultEditionId
        )
    }

    private fun initEvents() {
        // With unsaved changes, the back press waits for a confirmation dialog. In both branches
        // the callback disables itself before re-dispatching, so the dispatcher falls through to
        // the default back behaviour instead of calling this callback again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (unsavedChanges)
                    DialogFragmentHelper.showConfirmDialog(
                        supportFragmentManager, "内容还未保存，确定退出吗？"
                    ) {
                        isEnabled = false
                        this@EatingRecipeMineDetailActivity.onBackPressedDispatcher.onBackPressed()
                    }
                else {
                    isEnabled = false
                    this@EatingRecipeMineDetailActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        binding?.titleColorView?.titleView?.setTitleLeftGravity(true)
        binding?.titleColorView?.titleView?.titleIv?.setOnClickListener { view: View ->
            onTitleIconClick(
                view
            )
        }
        requireBinding().recipeMoreImageView.setOnClickListener(this)
        requireBinding().recipeEditLayout.setOnClickListener(this)
        requireBinding().recipeEditImageView.setOnClickListener(this)
        requireBinding().recipeSaveLayout.setOnClickListener(this)
        requireBinding().bottomView.setOnClickListener(this)
        // Posted so the offset listener is attached only after the app bar has been laid out.
        requireBinding().appBarLayout.post {
            addOffsetListener()
        }
        // it is true when the intro expands; the target height and the background animation follow
        // it.
        requireBinding().eatingRecipeIntroView.expandIntroListener = {
            topBgHeight = DensityUtils.dp2px(if (it) 100f else 50f)
            binding?.topBgView?.animateHeight(it)
        }
    }

    /**
     * Fast-click guard keyed by view id, then the same back path as the system button, so the
     * unsaved-changes check still applies.
     */
    private fun onTitleIconClick(view: View) {
        if (ClickUtils.isFastClick(view.id)) return
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Tab clicks move the pager, and pager swipes move the tab. onPageSelected passes isScrollTo =
     * false, so it does not set currentItem again.
     */
    private fun initTabAndPager() {
        tabAdapter.setOnItemClickListener { adapter, view, i ->
            onTabItemClick(
                adapter,
                view,
                i
            )
        }
        requireBinding().tabView.adapter = tabAdapter
        requireBinding().viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position, false)
            }
        })
    }

    private fun onTabItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        selectTab(i)
    }

    /**
     * Returns early when i is already selected, which also stops the tab and pager callbacks from
     * feeding each other. Otherwise it redraws all tabs, moves the pager when asked and centres
     * the tab.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectTab(i: Int, isScrollTo: Boolean = true) {
        if (i == tabAdapter.selectedPosition) return
        tabAdapter.selectedPosition = i
        tabAdapter.notifyDataSetChanged()
        if (isScrollTo)
            requireBinding().viewPager.currentItem = i
        requireBinding().tabView.centerItem(i, layoutType)
    }

    /**
     * Assigns each date from startDate onward to a day tab, cycling through the pages. With 3 day
     * pages and days = 7, the dates map to tabs 0, 1, 2, 0, 1, 2, 0. Then getDaySetMealMap is
     * merged into dateToPlanBeans and the result is uploaded.
     */
    private fun fillDateRange(startDate: Date, days: Int) {
        showLoadDialog(false)
        val startCal = Calendar.getInstance()
        startCal.time = startDate
        val size = fragments.size
        for (i in 0 until days) {
            val d = DateUtils.dateToInt(startCal.time)
            dateToTabIndex[d] = i % size
            // Adding to DAY_OF_YEAR rolls over month and year boundaries.
            startCal.add(Calendar.DAY_OF_YEAR, 1)
        }
        dateToPlanBeans.putAll(getDaySetMealMap())
        uploadCookBooks()
    }

    /**
     * With isRefreshDay = false, only the header, title and intro are updated; the existing day
     * pages and fragments are kept.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshRecipeViews(isRefreshDay: Boolean = true) {
        tabAdapter.updateTabColor(eatingRecipe?.colors?.getTabColor())
        requireBinding().topBgView.setData(eatingRecipe)
        val recipeName = eatingRecipe?.name ?: ""
        requireBinding().planNameText.text = recipeName
        // The edition row is shown only when the recipe resolves a current edition.
        val currentEdition = eatingRecipe?.getCurrentEdition()
        if (currentEdition != null) {
            requireBinding().recipeEditionLayout.visible()
            requireBinding().recipeEditionText.text = currentEdition.name
        } else {
            requireBinding().recipeEditionLayout.gone()
        }

        requireBinding().titleColorView.setTitleAndColors(
            recipeName,
            ContextCompat.getColor(this, R.color.black),
            ContextCompat.getColor(this, R.color.color_EFF1FF)
        )
        requireBinding().eatingRecipeIntroView.setData(eatingRecipe)
        if (isRefreshDay) {
            requireBinding().recipeDataLayout.visible()
            // The day pager is rebuilt only when the recipe has day set meals; otherwise the
            // previous pages stay.
            if (!eatingRecipe?.daySetMeals.isNullOrEmpty()) {
                setupDayPager()
                requireBinding().recipeDataFrame.visible()
            }
        }
    }

    /**
     * Discards the old fragments and titles, then creates one DaySetMealFragment and one tab title
     * per day set meal, in list order, so tab index equals page index. A new adapter is set each
     * time. The fragments receive food and plan data only later, through updateDayFragments.
     */
    private fun setupDayPager() {
        fragments.clear()
        titles.clear()
        eatingRecipe?.daySetMeals?.let { list ->
            if (list.isNotEmpty()) {
                requireBinding().bottomView.visible()
            } else {
                requireBinding().bottomView.gone()
            }
            // eatingRecipe is non-null here, because daySetMeals was read through it.
            list.forEach { daySetMealBean ->
                fragments.add(
                    DaySetMealFragment.newInstance(
                        daySetMealBean,
                        eatingRecipe!!
                    )
                )
                titles.add(daySetMealBean.name ?: "")
            }
        }
        requireBinding().viewPager.adapter =
            AppViewPager2Adapter(supportFragmentManager, fragments, lifecycle)
        requireBinding().viewPager.offscreenPageLimit = 1
        tabAdapter.setTabs(titles, eatingRecipe?.colors?.getTabColor())
        requireBinding().tabView.centerItem(0, layoutType)
    }

    /**
     * Pushes the current food library, selectedDate and diet plan into every day fragment, using a
     * default plan when none is loaded. The bottom bar is shown only when day set meals exist, and
     * calData runs last.
     */
    private fun updateDayFragments() {
        fragments.forEach {
            if (it is DaySetMealFragment) {
                it.setData(
                    foodLibList,
                    selectedDate!!,
                    dietPlan
                        ?: DietPlanHelper.getInstance().createDefaultPlan()
                )
            }
        }
        if (eatingRecipe?.daySetMeals.isNullOrEmpty())
            requireBinding().recipeBottomLayout.invisible()
        else
            requireBinding().recipeBottomLayout.visible()
        calData()
    }


    /**
     * Pages are rebuilt before they are fed, because new fragments hold no data until
     * updateDayFragments runs.
     */
    private fun reloadDays() {
        if (!eatingRecipe?.daySetMeals.isNullOrEmpty()) {
            setupDayPager()
            updateDayFragments()
        }
    }

    /**
     * Does nothing without myRecipeRefId. isAdd comes back in the save result: 2 opens the
     * add-to-plan dialog, 3 reopens sharing and 0 only shows the toast.
     * refreshEatingRecipeDaySetMedal runs before the bean is serialised with fastjson, and a
     * missing edition id is sent as 0.
     */
    private fun saveMyRecipe(isAdd: Int = 0) {
        eatingRecipe?.myRecipeRefId?.let { id ->
            refreshEatingRecipeDaySetMedal()
            val jsonRecipe = JSON.toJSONString(eatingRecipe)
            viewModel.saveRecipe(
                UserAccountManager.getInstance().userId,
                id,
                eatingRecipe?.defaultEditionId
                    ?: 0, jsonRecipe, true, isAdd
            )
        }
    }

    override fun onClick(v: View) {
        // Ignores repeated fast clicks on the same view id.
        if (ClickUtils.isFastClick(v.id)) return
        when (v.id) {
            R.id.iv_recipe_more -> {
                showRecipeMoreDialog()
            }

            // Opens the editor for a result; the edited recipe comes back in onActivityResultOK.
            // Nothing happens when startForResult is null.
            R.id.rll_recipe_edit, R.id.iv_recipe_edit -> {
                startForResult?.let {
                    EatingRecipeCreateActivity.startForResult(
                        it, this, eatingRecipe,
                    )
                }
            }

            R.id.rll_recipe_save -> {
                saveMyRecipe()
            }

            // Non-VIP users get the pay dialog and pendingAction 3, so onResume can continue once
            // they are VIP. VIP users save with isAdd = 2, which opens the add dialog after
            // saving.
            R.id.bottom_view -> {
                if (!VipUtils.isVip()) {
                    pendingAction = 3
                    showPayDialog(true, if (recipeChanged) 85 else 86)
                } else {
                    saveMyRecipe(2)
                }
            }
        }
    }


    /**
     * Builds the menu's function ids in display order. Share comes first, only when enabled. Next
     * comes 10024 (release) for a recipe with no squarePubTime, or 10025 (conceal) when
     * squarePubTime > 0. Delete (10002) comes last. The listener maps each id back to its action.
     */
    private fun showRecipeMoreDialog() {
        val isShareEnabled = AdSwitchUtils.isShareEnabled()
        val ids = arrayListOf<Int>().run {
            if (isShareEnabled) {
                add(10023)
            }
            add(
                if ((eatingRecipe?.squarePubTime ?: 0L) > 0L)
                    10025
                else 10024
            )
            add(10002)
            toIntArray()
        }
        CommonShareDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isShare", false)
                putIntArray("funcArray", ids)
            }
            show(supportFragmentManager, "CommonShareDialogFragment")
            setFuncListener { id ->
                when (id) {
                    10023 -> {
                        clickReport("LinearLayout", "菜单分享")
                        showRecipeShare()
                    }

                    10024 -> {
                        eatingRecipe?.let { bean ->
                            EatingRecipeCreateReleaseActivity.launch(
                                this@EatingRecipeMineDetailActivity, bean
                            )
                        }
                    }

                    10025 -> {
                        showConcealRecipeDialog()
                    }

                    10002 -> {
                        showDeleteRecipeDialog()
                    }
                }
            }
        }
    }

    /**
     * On confirm, asks the view model to conceal the recipe by myRecipeRefId. When unpublishResult
     * reports, squarePubTime is reset to 0, so the menu offers 10024 again.
     */
    private fun showConcealRecipeDialog() {
        val bean = CommonConfirmBean().apply {
            title = getString(R.string.eating_create_25)
            subtitle = getString(R.string.eating_create_26)
        }
        DialogFragmentHelper.showConfirmDialog(supportFragmentManager, bean, {
            eatingRecipe!!.myRecipeRefId?.let {
                viewModel.concealRecipe(UserAccountManager.getInstance().userId, it, false)
            }
        })
    }

    /**
     * Confirmed deletion goes by myRecipeRefId. The deleteResult observer shows a toast and closes
     * the screen.
     */
    private fun showDeleteRecipeDialog() {
        val bean = CommonConfirmBean().apply {
            title = getString(R.string.recipe_mine_02)
            subtitle = getString(R.string.recipe_mine_03)
            cancelText = getString(R.string.cancel)
            confirmText = getString(R.string.str_del)
        }
        DialogFragmentHelper.showConfirmDialog(supportFragmentManager, bean, {
            eatingRecipe!!.myRecipeRefId?.let {
                viewModel.deleteRecipe(UserAccountManager.getInstance().userId, it)
            }
        })
    }


    /**
     * The dialog reports the chosen start date and number of days, and fillDateRange spreads them
     * over the day tabs.
     */
    private fun showAddRecipeDialog() {
        val dialog = EatingRecipeAddFragment.newInstance(eatingRecipe!!, selectedDate!!)
        dialog.show(supportFragmentManager, "EatingRecipeAddFragment")
        dialog.listener = (object : EatingRecipeAddFragment.PlanConfirmListener {
            override fun onPlanConfirmed(startDate: Date, days: Int) {
                fillDateRange(startDate, days)
            }
        })
    }

    private fun refreshVipContent() {
    }

    /**
     * Shows no dialog once the activity is finishing. The second argument is 3 for recipe
     * purchases and 2 otherwise; payFrom is passed on unchanged.
     */
    private fun showPayDialog(isRecipe: Boolean = false, payFrom: Int = 88) {
        if (isFinishing) return
        CommonImagePayDialogFragment.show(
            supportFragmentManager,
            if (isRecipe) 3 else 2,
            payFrom
        )
    }

    /**
     * Toggles whether the first app bar child scrolls away: SCROLL_FLAG_SCROLL lets it collapse,
     * and 0 removes scrolling.
     */
    private fun setAppBarScrollable(isScrollable: Boolean) {
        val appBarLayoutChild = requireBinding().appBarLayout.getChildAt(0)
        val params = appBarLayoutChild.layoutParams as AppBarLayout.LayoutParams
        if (isScrollable) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            appBarLayoutChild.layoutParams = params
        } else {
            params.scrollFlags = 0
        }
    }

    /**
     * AppBarLayout偏移监听，实现标题栏渐变效果
     */
    private fun addOffsetListener() {
        // The title fades in over the first 50 dp of scrolling.
        val threshold = DensityUtils.dp2px(50f)
        binding?.appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                updateHeaderAlpha(threshold, appBarLayout, verticalOffset)
            })
    }

    private fun updateHeaderAlpha(
        threshold: Int,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // verticalOffset is 0 when expanded and negative when scrolled up, so the fraction grows
        // from 0 and is capped at 1. With a threshold of 150 px, an offset of -75 gives 0.5 and
        // -300 gives 1.
        val fraction = Math.min(-verticalOffset * 1f / threshold, 1f)
        binding?.titleColorFrame?.alpha = fraction
        binding?.bgImageView?.alpha = fraction
        // The top background moves by the same offset, so it scrolls with the app bar.
        binding?.topBgView?.translationY = verticalOffset.toFloat()
    }

    /**
     * 刷新菜谱是否有保存
     * unsaved == true, 弹窗提示未保存
     *
     * @param unsaved 是否未保存
     * @param saved   是否已保存
     */
    fun refreshRecipeSave(unsaved: Boolean = false, saved: Boolean = false) {
        // With saved, the save button is hidden and the saved label shown. Otherwise
        // unsavedChanges takes the argument and recipeChanged is set in any case. On that path the
        // save button is shown only when unsaved is true and is never hidden.
        if (saved) {
            unsavedChanges = false
            requireBinding().recipeSavedText.visible()
            requireBinding().recipeSaveLayout.gone()
        } else {
            unsavedChanges = unsaved
            recipeChanged = true
            if (unsaved) {
                requireBinding().recipeSaveLayout.visible()
            }
        }
    }


    /**
     * 初始化观察者
     */
    private fun initViewModel() {
        // A load error only closes the loading dialog.
        viewModel.loadError().observe(this) {
            hideLoadDialog()
        }
        // The loaded detail replaces the current bean, so myRecipeRefId and myRecipeUpdateTime are
        // copied from the old one first. Without myRecipeRefId, saving, concealing and deleting do
        // nothing. The diet plan request started here is the next link in the chain.
        viewModel.recipe.observe(this) {
            it.myRecipeRefId = eatingRecipe?.myRecipeRefId
            it.myRecipeUpdateTime = eatingRecipe?.myRecipeUpdateTime
            eatingRecipe = it
            refreshRecipeViews()
            dietPlanViewModel.getTodayDietPlan(DateUtils.dateToInt(selectedDate))
        }
        // The Triple carries success, the recipe id and the isAdd tag passed to saveMyRecipe. The
        // screen is marked saved first. Then 2 opens the add dialog without a toast, and 3 calls
        // showRecipeShare again, which now passes its unsaved check. The update time is stored in
        // seconds.
        viewModel.saveResult().observe(this) {
            val success: Boolean = it.first
            eatingRecipe?.id = it.second

            refreshRecipeSave(false, true)
            val isAdd = it.third
            if (isAdd == 2) {
                if (eatingRecipe != null) showAddRecipeDialog()
            } else if (isAdd == 3) {
                if (eatingRecipe != null) {
                    showRecipeShare()
                }
            }
            if (it.third != 2) {
                ToastUtils.showToast(getString(if (!success) R.string.recipe_23 else R.string.recipe_24))
            }
            eatingRecipe?.myRecipeUpdateTime = Date().time / 1000
            requireBinding().eatingRecipeIntroView.refreshUpdateTime()
        }
        viewModel.deleteResult().observe(this) {
            ToastUtils.showToast(getString(R.string.recipe_25))
            finish()
        }
        viewModel.unpublishResult().observe(this) {
            eatingRecipe?.squarePubTime = 0L // 标记为未发布
            ToastUtils.showToast(getString(R.string.eating_create_31))
        }
        // Takes a clone of the loaded plan, or else a clone of the helper's plan, or else a
        // default plan. If the recipe carries its own plan with a different strategyUUID, that
        // plan's strategy, macro ratios and match vectors are written onto this one. Then the food
        // library is requested for the recipe's strategy, or "junheng" when it has none.
        dietPlanViewModel.dietPlan.observe(this) {
            dietPlan = it?.clone()
                ?: (DietPlanHelper.getInstance().plan?.clone()
                    ?: DietPlanHelper.getInstance().createDefaultPlan())
            eatingRecipe?.dietPlan?.let { plan ->
                if (plan.strategyUUID != dietPlan?.strategyUUID) {
                    dietPlan?.let {
                        it.strategyUUID = plan.strategyUUID
                        it.strategyType = plan.strategyType
                        it.carbohydrateRatio = plan.carbohydrateRatio
                        it.proteinRatio = plan.proteinRatio
                        it.fatRatio = plan.fatRatio
                        plan.matchVector?.let { vector ->
                            it.matchVectors = ArrayList(vector)
                        }
                    }
                }
            }
            dietPlanViewModel.getDietPlanFoodLibToLocal(
                UserAccountManager.getInstance().userId, eatingRecipe?.dietPlan?.strategyUUID ?: "junheng"
            )
        }
        // Last link of the load chain: replaces foodLibList, treating null as empty, and feeds the
        // day fragments.
        dietPlanViewModel.foodLib.observe(this) {
            val list = it
            foodLibList.clear()
            foodLibList.addAll(list.orEmpty())
            updateDayFragments()
        }
        // null only closes the loading dialog. Otherwise each returned entry replaces the one with
        // the same key before uploading.
        recipesViewModel.daySetMealsLiveData.observe(this) {
            if (it == null) hideLoadDialog()
            else {
                it.keys.forEach { key ->
                    dateToPlanBeans[key] = it[key] ?: arrayListOf()
                }
                uploadCookBooks()
            }
        }
        // After an upload, both date maps are cleared so the next add starts empty. 350 ms later,
        // if the activity still exists, a success toast appears whose action opens
        // RecipesPlanActivity at the first saved entry's eventTime, or 0 when it is missing.
        signRecipesViewModel.savedCookBooks.observe(this) {
            hideLoadDialog()
            it?.also { list ->
                dateToTabIndex.clear()
                dateToPlanBeans.clear()
                requireBinding().planNameText.postDelayed({
                    if (isDestroyed) return@postDelayed
                    RecipesCommonUtils.showCopyRecipesToastSuccess(
                        supportFragmentManager, 0
                    ) {
                        RecipesPlanActivity.start(this, list[0].eventTime?.toLong() ?: 0)
                    }
                }, 350)
            }
        }
    }

    /**
     * Handles the editor's result. isEditDay decides whether the day pages are rebuilt and
     * refilled, and isEdit marks the recipe unsaved. saveMyRecipe then saves at once, and its
     * result marks the screen saved again.
     */
    override fun onActivityResultOK(result: Intent?) {
        (result?.getSerializableExtra("data") as? EatingRecipeBean)?.also { recipe ->
            val isEdit = result.getBooleanExtra("isEdit", false)
            val isEditDay = result.getBooleanExtra("isEditDay", false)
            eatingRecipe = recipe
            refreshRecipeViews(isEditDay)
            if (isEditDay) updateDayFragments()
            refreshRecipeSave(isEdit, false)
            saveMyRecipe()
        }
    }

    /**
     * 修改菜谱数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeRecipeDataEvent(event: CommonEvents.RecipeEvents.RecipeChangeEvent) {
        // Copies only the header fields from the event bean. Day set meals are left alone, so the
        // day pager is not rebuilt.
        if (isFinishing) return
        (event.bean as EatingRecipeBean).also { bean ->
            eatingRecipe?.pic = bean.pic
            eatingRecipe?.name = bean.name
            eatingRecipe?.intro = bean.intro
            eatingRecipe?.dietPlan = bean.dietPlan
            eatingRecipe?.colors = bean.colors
            eatingRecipe?.weightLossFrom = bean.weightLossFrom
            eatingRecipe?.weightLossTo = bean.weightLossTo
            eatingRecipe?.tags = bean.tags
        }
        refreshRecipeViews(false)
    }

    /**
     * 菜谱发布状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMineRecipePublishEvent(event: CommonEvents.RecipeEvents.RecipePublishEvent) {
        // Applies only when the event's recipeId matches this recipe's myRecipeRefId. State 1
        // clears squarePubTime; any other state stamps the current time in seconds, which switches
        // the menu between 10024 and 10025.
        if (isFinishing) return
        if (eatingRecipe != null && eatingRecipe!!.myRecipeRefId != null && eatingRecipe!!.myRecipeRefId == event.recipeId) {
            eatingRecipe?.squarePubTime =
                if (event.state == 1) 0L else System.currentTimeMillis() / 1000
        }
    }

    /**
     * With unsaved changes, it saves first with isAdd = 3 and returns; the save observer calls it
     * again afterwards. The share bean gets the day meal map and the index of the page currently
     * shown.
     */
    fun showRecipeShare() {
        if (unsavedChanges) {
            saveMyRecipe(3)
            return
        }
        val map = getDaySetMealMap()
        eatingRecipe?.let { recipeBean ->
            val shareBean = EatingRecipeShareBean()
            shareBean.bean = recipeBean
            shareBean.daySetMealMap = map
            shareBean.formMyRecipe = true
            shareBean.selectedDay = requireBinding().viewPager.currentItem
            EatingShareActivity.start2(this, shareBean)
        }
    }

    /**
     * 上传用户饮食记录
     */
    private fun uploadCookBooks() {
        // For each stored date, in insertion order, finds its tab index and that tab's plan beans,
        // skipping dates where either is missing. It converts them to sign recipes for that date
        // and keeps only meals with foods. The list is sent even when it is empty.
        val param = UpLoadUserCookBooks()
        val list = arrayListOf<UpLoadUserCookBook>()
        dateToTabIndex.keys.forEach { dayIndex ->
            val tabIndex = dateToTabIndex[dayIndex] ?: return@forEach
            val planList = dateToPlanBeans[tabIndex] ?: return@forEach
            val date = DateUtils.intToDate(dayIndex)!!
            RecipePlanHelper.toSignRecipes(planList, date).forEach { mealBean ->
                if (mealBean.isFoodsNotEmpty) {
                    list.add(mealBean.convertUpLoadUserCookBook())
                }
            }
        }
        param.list = list
        signRecipesViewModel.saveOrUpdateCookBook(UserAccountManager.getInstance().userId, param)
    }

    /**
     * Replays a purchase-gated action once the user returns as VIP: 1 and 2 save, and 3 saves with
     * isAdd = 2. pendingAction is then cleared so the action runs once; without VIP it stays
     * pending.
     */
    override fun onResume() {
        super.onResume()
        if (pendingAction > 0 && VipUtils.isVip()) {
            when (pendingAction) {
                1, 2 -> saveMyRecipe()
                3 -> saveMyRecipe(2)
            }
            pendingAction = 0
        }
    }

    /**
     * VIP购买成功，刷新VIP相关内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        // Ignored once the activity is finishing.
        if (isFinishing) return
        refreshVipContent()
    }

    companion object {
        /**
         * 跳转到我的菜谱详情
         */
        @JvmStatic
        fun into(context: Context, eatingRecipeBean: EatingRecipeBean) {
            // Passes only the recipe as "data". With no eventDate, onInit uses the current date.
            val intent = Intent(context, EatingRecipeMineDetailActivity::class.java)
            intent.putExtra("data", eatingRecipeBean)
            context.startActivity(intent)
        }
    }
}
