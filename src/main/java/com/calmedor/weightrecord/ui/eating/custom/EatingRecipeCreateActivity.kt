/*
 * Lets the user build or edit a multi-day recipe. Each day is a DaySetMealFragment in a
 * ViewPager2, paired with a tab strip whose last tab adds a new day. onInit loads the recipe from
 * the intent or builds a default one, wires listeners and paging, then asks the diet plan view
 * model for today's plan. That observer syncs the plan, fills the header and day fragments, and
 * requests the food library; when the library arrives it is fed to every day fragment and totals
 * are recalculated. The recipe's daySetMeals, fragments, titles and the tab adapter are kept in
 * step by index, and saving either returns the recipe to the caller or posts it for creation.
 */
package com.calmedor.weightrecord.ui.eating.custom

import com.calmedor.weightrecord.util.ToastUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.DaySetMealBean
import com.calmedor.weightrecord.common.bean.DietPlanDetailBean
import com.calmedor.weightrecord.common.bean.EatingRecipeAuthorBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeColorBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEatingRecipeCreateBinding
import com.calmedor.weightrecord.ext.centerItem
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.eating.EatingRecipeBaseActivity
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeDayChangeAdapter
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeTabCustomAdapter
import com.calmedor.weightrecord.ui.eating.fragment.DaySetMealFragment
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.UserDisplayHelper
import java.util.Date
import kotlin.math.min

class EatingRecipeCreateActivity : EatingRecipeBaseActivity<EatingViewModel, ActivityEatingRecipeCreateBinding>(),View.OnClickListener {

    companion object {
        /**
         * Passes the recipe under "data"; with null, initRecipeData builds a fresh default recipe
         * instead.
         */
        fun start(context: Context,bean: EatingRecipeBean? = null){
            val intent = Intent(context, EatingRecipeCreateActivity::class.java)
            intent.putExtra("data",bean)
            context.startActivity(intent)
        }

        /**
         * Same extra as start, but launched through the given launcher so the caller receives the
         * result set when an existing recipe is saved.
         */
        fun startForResult(startForResult : ActivityResultLauncher<Intent>,context: Context, bean: EatingRecipeBean? = null){
            val intent = Intent(context, EatingRecipeCreateActivity::class.java)
            intent.putExtra("data",bean)
            startForResult.launch(intent)
        }
    }

    override fun inflateBinding(): ActivityEatingRecipeCreateBinding {
        return ActivityEatingRecipeCreateBinding.inflate(layoutInflater)
    }

    override fun isImmersionBar() = true

    override fun isStartForResult() = true

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, false, R.color.white)

    // 简介区域高度
    private var introHeight = DensityUtils.dp2px(100f)
    // 页面是否编辑过
    var isEdited = false

    /**
     * Set together with isEdited by refreshRecipeSave, so it is true only after day changes (add,
     * remove, sort), not after header-only edits; returned to the caller as "isEditDay".
     */
    private var isEditDay = false

    // tab
    private val tabAdapter : EatingRecipeTabCustomAdapter by lazy { EatingRecipeTabCustomAdapter() }
    // 天数的adapter
    private val dayAdapter : EatingRecipeDayChangeAdapter by lazy { EatingRecipeDayChangeAdapter(supportFragmentManager, lifecycle) }

    /**
     * Dispatches on the "type" extra. "sort" replaces the day list and rebuilds the fragments.
     * "update" copies header fields from the intro page. Any other result carries a JSON array of
     * days to append.
     */
    override fun onActivityResultOK(result: Intent?) {
        if(result?.getStringExtra("type") == "sort"){
            val bean = result.getSerializableExtra("data") as? EatingRecipeBean
            if (bean != null){
                showLoadDialog(false)
                // Marks the page edited and switches tabs to numbered day labels before the
                // reordered days are loaded.
                refreshRecipeSave(true)
                tabAdapter.setShowDayNumbers(true)
                eatingRecipe?.daySetMeals = bean.daySetMeals
                reloadFragments()
            }
        }else if(result?.getStringExtra("type") == "update"){
            val bean = result.getSerializableExtra("data") as? EatingRecipeBean
            if (bean != null){
                isEdited = true
                eatingRecipe?.pic = bean.pic
                eatingRecipe?.name = bean.name
                eatingRecipe?.intro = bean.intro
                eatingRecipe?.colors = bean.colors
                eatingRecipe?.tags = bean.tags
                eatingRecipe?.weightLossFrom = bean.weightLossFrom
                eatingRecipe?.weightLossTo = bean.weightLossTo

                val nowStrategyUUID = eatingRecipe?.dietPlan?.strategyUUID
                val newStrategyUUID = bean.dietPlan?.strategyUUID
                // Compared before dietPlan is overwritten on the next step; after that assignment
                // both UUIDs would always match and no recalculation would happen.
                val needCalculation = newStrategyUUID != nowStrategyUUID

                eatingRecipe?.dietPlan = bean.dietPlan

                if (needCalculation) {
                    // syncDietPlan updates the page plan first, so every day fragment then
                    // receives the new strategy ratios and match vectors.
                    syncDietPlan()
                    fragments.forEach {
                        dietPlan?.let { dietPlan ->
                            if (it is DaySetMealFragment){
                                it.changeDietPlan(dietPlan)
                            }
                        }
                    }
                }
                refreshHeader()
            }
        } else {
            result?.getStringExtra("data")?.let {
                // A new recipe starts with one blank day; removing it first means imported days
                // replace it instead of following an empty day one.
                if(hasOnlyEmptyDay()){
                    removeDaySetMeal(0)
                }
                val list = JSON.parseArray(it, DaySetMealBean::class.java)
                list?.let {
                    addDaySetMeals(list,true)
                }
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Defaults to now when no "eventDate" extra is given; refreshFragments later unwraps
        // selectedDate with !!, so it must be set here.
        selectedDate = intent.getSerializableExtra("eventDate") as? Date ?: Date()
        // initRecipeData must run before anything reads eatingRecipe, and initData goes last
        // because it starts the load whose observer builds the fragments.
        initRecipeData()
        initListeners()
        initPager()
        initViewModel()
        initData()
    }

    private fun initListeners() {
        // When edited, confirmation is required. On exit the callback disables itself before
        // re-dispatching, so the back press reaches the next handler instead of looping back into
        // this one.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isEdited){
                    DialogFragmentHelper.showConfirmDialog(supportFragmentManager, "内容还未保存，确定退出吗？") {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }else{
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        binding?.titleColorView?.titleView?.setTitleLeftGravity(true)
        // Routed through the dispatcher so the title back icon gets the same unsaved-changes check
        // as the system back.
        binding?.titleColorView?.titleView?.titleIv?.setOnClickListener { clickView ->
            if (ClickUtils.isFastClick(clickView.id)) return@setOnClickListener
            onBackPressedDispatcher.onBackPressed()
        }

        requireBinding().llRecipeSave.setOnClickListener(this)
        requireBinding().llRecipeUpdate.setOnClickListener(this)

        // Deferred with post until the app bar is laid out.
        requireBinding().appBarLayout.post {
            val maxOffset = DensityUtils.dp2px(50f)
            // Fades the title bar in over the first 50dp of collapse; e.g. if maxOffset is 150 px,
            // offset -75 gives alpha 0.5 and offset -300 is capped at 1.
            binding?.appBarLayout?.addOnOffsetChangedListener { _, offset ->
                val alpha = min(-offset * 1f / maxOffset, 1f)

                binding?.titleColorView?.alpha = alpha
                binding?.bgImage?.alpha = alpha

                // Moves the top background by the same offset so it scrolls with the collapsing
                // bar.
                binding?.recipeTopBgView?.translationY = offset.toFloat()
            }
        }

        requireBinding().recipeIntroView.expandIntroListener = { isExpand ->
            introHeight = DensityUtils.dp2px(if (isExpand) 100f else 50f )

            binding?.recipeTopBgView?.animateHeight(isExpand)
        }

        // Operation codes: 0 opens the import source page, 1 opens sorting, 2 deletes the current
        // day. For 0, a lone blank day counts as 0 days, matching its removal when the imported
        // days come back.
        requireBinding().operationView.clickOperationListener = { type ->
            when(type){
                0 -> {
                    val dayCount = if (hasOnlyEmptyDay()){
                        0
                    }else{
                        eatingRecipe?.daySetMeals?.size?:0
                    }
                    startForResult?.let {
                        EatingRecipeCreateSourceActivity.start(it,this,dayCount)
                    }
                }
                1 -> {
                    openSortPage()
                }
                2 -> {
                    showDeleteDayDialog()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRecipeData(){
        if (eatingRecipe?.id == null) {
            eatingRecipe?.stdCalorie = DietPlanHelper.getInstance().calculateStdCalorie()

            eatingRecipe?.let { recipe ->
                recipe.intro = "${UserDisplayHelper.getCurrentUserName()}的${recipe.stdCalorie}千卡${recipe.dietPlan?.planName}方案食谱"
            }
        } else {
            tabAdapter.setShowDayNumbers(false)
        }

        refreshHeader()

        requireBinding().llRecipeData.visible()

        if (!eatingRecipe?.daySetMeals.isNullOrEmpty()) {
            rebuildDayFragments()
            requireBinding().flRecipeData.visible()
        }
    }

    /**
     * True only for exactly one day whose recipe list is null or empty; e.g. [day(recipe=[])]
     * gives true, two blank days give false, and a null list gives false.
     */
    private fun hasOnlyEmptyDay(): Boolean {
        val daySetMeals = eatingRecipe?.daySetMeals ?: return false
        return daySetMeals.size == 1 && eatingRecipe?.daySetMeals?.firstOrNull()?.recipe.isNullOrEmpty()
    }

    private fun openSortPage(){
        // Collects the current day edits into the recipe before it is handed to the sort page.
        refreshDaySetMedals()

        if (eatingRecipe != null && startForResult != null) {
            EatingRecipeCreateSortActivity.launch(startForResult!!, this, eatingRecipe!!)
        }
    }

    /**
     * At least one day must remain, so with one day or fewer only a toast is shown; on confirm,
     * the currently selected tab's day is removed.
     */
    private fun showDeleteDayDialog(){
        val daySetMeals = eatingRecipe?.daySetMeals ?: return
        if (daySetMeals.size <= 1){
            ToastUtils.show(getString(R.string.eating_create_18), false)
            return
        }

        val bean = CommonConfirmBean()
        bean.title = "删除「${tabAdapter.getCurrentTabLabel()}」食谱？"
        DialogFragmentHelper.showConfirmDialog(supportFragmentManager, bean, {
            removeDaySetMeal(tabAdapter.selectedPosition)
        })
    }

    private fun initViewModel(){
        dietPlanViewModel.dietPlan.observe(this){
            // Falls back from the observed plan to the user's current plan, then to the default
            // plan.
            dietPlan = it?.clone() ?: DietPlanHelper.getInstance().getCurrentDietPlan()?.clone() ?: DietPlanHelper.getInstance().getDefaultDietPlan()

            syncDietPlan()
            // A recipe without its own plan adopts one converted from the page plan, so the two
            // start with matching strategies.
            if (eatingRecipe?.dietPlan == null) {
                eatingRecipe?.dietPlan = DietPlanDetailBean().apply {
                    covertAppDietPlanBean(dietPlan!!)
                }
            }

            refreshRecipeData()

            // "junheng" is used as the strategy when the recipe has no plan UUID.
            val strategyUUID = eatingRecipe?.dietPlan?.strategyUUID ?: "junheng"

            dietPlanViewModel.getDietPlanFoodLibToLocal(userConfig,strategyUUID)
        }

        // Replaces the shared food library and pushes it into every current day fragment;
        // fragments built before the library arrives get their data here.
        dietPlanViewModel.foodLib.observe(this){
            foodLibList.clear()
            foodLibList.addAll(it.orEmpty())
            refreshFragments(fragments)
        }

        // Reached only via saveRecipe for recipes without an id. Stores the returned ids, then
        // opens the release page and closes this one.
        viewModel.getCreateRecipeResult().observe(this){
            eatingRecipe?.id = it.recipeSnapshotId
            eatingRecipe?.myRecipeRefId = it.userRecipeRefId

            EatingRecipeCreateReleaseActivity.launch(this,eatingRecipe!!,true)
            finish()
        }
    }

    // 重新加载
    private fun reloadFragments(){
        // Skips the rebuild when there are no days, leaving the existing pager content untouched.
        if (!eatingRecipe?.daySetMeals.isNullOrEmpty()){
            rebuildDayFragments()
            refreshFragments(fragments)
        }
    }

    private fun refreshHeader(){
        tabAdapter.updateTabColor(eatingRecipe?.colors?.getTabColor())
        requireBinding().recipeTopBgView.setData(eatingRecipe)

        requireBinding().planNameTextView.text = eatingRecipe?.name ?: ""
        requireBinding().titleColorView.setTitleAndColors(eatingRecipe?.name ?: "",ContextCompat.getColor(this,R.color.black),ContextCompat.getColor(this,R.color.color_EFF1FF))

        requireBinding().recipeIntroView.setData(eatingRecipe)
    }

    private fun refreshDaySetMedals(){
        refreshEatingRecipeDaySetMedal()
    }

    /**
     * Serializes the whole recipe, including all days, with fastjson after collecting the latest
     * day edits.
     */
    private fun saveRecipe(){
        refreshDaySetMedals()

        eatingRecipe?.let {
            val parseObject = JSON.toJSONString(it)
            viewModel.createRecipe(userConfig,parseObject)
        }
    }

    // 食谱的方案与当前饮食方案不同时，同步到当前饮食方案
    private fun syncDietPlan(){
        // Nothing to sync when the recipe has no plan; at startup the observer calls this before
        // assigning one, then copies the page plan into the recipe instead.
        val recipeDietPlan = eatingRecipe?.dietPlan ?: return
        // Strategy fields are copied only when the two strategy UUIDs differ. The match vector is
        // copied onto the page plan as a new list.
        if (recipeDietPlan.strategyUUID != dietPlan?.strategyUUID) {
            dietPlan?.strategyUUID = recipeDietPlan.strategyUUID
            dietPlan?.strategyType = recipeDietPlan.strategyType
            dietPlan?.carbohydrateRatio = recipeDietPlan.carbohydrateRatio
            dietPlan?.proteinRatio = recipeDietPlan.proteinRatio
            dietPlan?.fatRatio = recipeDietPlan.fatRatio
            recipeDietPlan.matchVector?.let {
                dietPlan?.matchVectors = ArrayList(it)
            }
        }
    }

    /**
     * A recipe passed in "data" is used as is. Otherwise a default is built: one empty day, a
     * weight loss range of 1 to 2, and the current user as sole author.
     */
    private fun initRecipeData(){
        intent.getSerializableExtra("data")?.let {
            eatingRecipe = it as EatingRecipeBean
        } ?: run {
            eatingRecipe = EatingRecipeBean().apply {
                fixedValue = 1

                weightLossFrom = 1f
                weightLossTo = 2f

                // Keeps only the last 8 characters of the user name; e.g. "abcdefghij" becomes
                // "cdefghij".
                name = "${UserDisplayHelper.getCurrentUserName().takeLast(8)}的食谱"

                pic = "https://img.example/res/raw/d2f72f0c-dbe0-41f6-bbc1-0c89dc260f40..webp"

                colors = EatingRecipeColorBean().apply {
                    background = mutableListOf(0xFF1AA7D3.toInt(), 0x801AA7D3.toInt())
                }

                daySetMeals = mutableListOf(DaySetMealBean().apply {
                    recipe = arrayListOf()
                })

                authors = mutableListOf(EatingRecipeAuthorBean().apply {
                    val user = UserAccountManager.getInstance().getCurrentUser()
                    author = user?.userId
                    name = UserDisplayHelper.getUserName(user)
                    avatar = UserDisplayHelper.getUserAvatar(user!!)
                })
            }
        }
    }

    override fun onClick(v: View) {
        if (ClickUtils.isFastClick(v.id)) return
        when (v.id) {
            R.id.ll_recipe_save -> {
                refreshDaySetMedals()

                // Saving needs at least one day with a meal that has foods; days whose meals all
                // have empty foods do not count.
                if (eatingRecipe?.daySetMeals?.any { day ->
                        !day.recipe.isNullOrEmpty() && day.recipe?.any { meal -> !meal.foods.isNullOrEmpty() } == true
                    } != true) {
                    ToastUtils.show(getString(R.string.eating_create_23), false)
                    return
                }

                // 按顺序重命名每一天
                if (tabAdapter.isShowDayNumbers()){
                    eatingRecipe?.daySetMeals?.forEachIndexed { index, daySetMealBean ->
                        daySetMealBean.name = "第 ${index + 1} 天"
                    }
                }

                // Recipes that already have an id go back to the caller with the edit flags. New
                // ones are posted to createRecipe and finished in its observer.
                if (eatingRecipe?.id != null) {
                    val intent = Intent()
                    intent.putExtra("data", eatingRecipe)
                    intent.putExtra("isEdit", isEdited)
                    intent.putExtra("isEditDay", isEditDay)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    saveRecipe()
                }
            }
            R.id.ll_recipe_update -> {
                // The intro page's result comes back to onActivityResultOK with type "update".
                eatingRecipe?.let {
                    startForResult?.let{
                        EatingRecipeCreateIntroActivity.startForResult(it,this,eatingRecipe!!)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds everything in day order. titles gets one extra trailing label for the add tab, so
     * titles.size is always fragments.size + 1, which isAddTabIndex and addDaySetMeals rely on.
     */
    private fun rebuildDayFragments() {
        fragments.clear()
        titles.clear()
        eatingRecipe?.let {
            for (meal in eatingRecipe?.daySetMeals ?: emptyList()) {
                fragments.add(DaySetMealFragment.newInstance(meal, it))
                titles.add(meal.name ?: "")
            }
        }
        titles.add(getString(R.string.eating_create_29))

        requireBinding().viewPager.adapter = dayAdapter
        dayAdapter.setNewData(fragments)

        tabAdapter.setTabs(titles, eatingRecipe?.colors?.getTabColor())
        requireBinding().tabView.centerItem(0, layoutType)
        requireBinding().viewPager.offscreenPageLimit = 1
    }

    // Refresh the given day fragments, then recalculate
    private fun refreshFragments(fragments: List<Fragment>) {
        fragments.forEach { fragment ->
            (fragment as? DaySetMealFragment)?.let {
                // Falls back to the default plan when the page plan has not been resolved yet.
                it.setData(foodLibList, selectedDate!!, dietPlan ?: DietPlanHelper.getInstance().getDefaultDietPlan())
            }
        }
        calData()
    }

    /**
     * Within this file it is called from sort, add and remove, so it marks both the page and its
     * days as edited.
     */
    fun refreshRecipeSave(isRefreshCalculationNutrient:Boolean = false, needCalculation:Boolean = false) {
        isEdited = true
        isEditDay = true
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectTab(position: Int, smoothScroll: Boolean) {
        // The early return stops the loop between onPageSelected and selectTab. Pager-driven calls
        // pass smoothScroll false, so the pager is not moved again.
        if (position == tabAdapter.selectedPosition) return
        tabAdapter.selectedPosition = position
        tabAdapter.notifyDataSetChanged()
        if (smoothScroll) {
            requireBinding().viewPager.currentItem = position
        }
        requireBinding().tabView.centerItem(position, layoutType)
    }

    private fun isAddTabIndex(position: Int): Boolean {
        // With 3 days, titles holds 4 entries and position 3 is the add tab. Clicking it appends
        // one empty day and returns true, so the click does not select that tab.
        val isAddTab = position == titles.size - 1
        if (isAddTab) {
            val dayBean = DaySetMealBean().apply {
                recipe = arrayListOf()
            }
            addDaySetMeals(arrayListOf(dayBean),false)
        }
        return isAddTab
    }

    private fun initPager() {
        tabAdapter.setOnItemClickListener { _, _, position ->
            if (isAddTabIndex(position)) return@setOnItemClickListener

            selectTab(position, true)
        }
        requireBinding().tabView.adapter = tabAdapter

        requireBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position, false)
            }
        })
    }

    private fun initData(){
        if (eatingRecipe?.id != null){
            showLoadDialog(false)
        }

        requireBinding().viewPager.post {
            // Posted so the plan request starts after the pager is attached; its observer drives
            // the rest of the loading.
            dietPlanViewModel.getTodayDietPlan(DateUtils.getDateKey(selectedDate))
        }
    }

    private fun addDaySetMeals(dayList: MutableList<DaySetMealBean>,needLoading:Boolean){
        val daySetMeals = eatingRecipe?.daySetMeals ?: return
        // Checks only the current count, so no days are added once the recipe already has 30 or
        // more.
        if (daySetMeals.size >= 30){
            ToastUtils.show(getString(R.string.eating_create_19), false)
            return
        }

        if (needLoading){
            showLoadDialog(false)
        }
        refreshRecipeSave(true)

        tabAdapter.setShowDayNumbers(true)

        daySetMeals.addAll(dayList)

        val newFragments = mutableListOf<Fragment>()
        val newTitles = mutableListOf<String>()
        dayList.forEach {mealBean->
            newFragments.add(DaySetMealFragment.newInstance(mealBean, eatingRecipe!!))
            newTitles.add(mealBean.name?:"")
        }

        // The add tab's index, so new tabs are inserted before it. E.g. with 2 days, titles is
        // [d1, d2, add], addSize is 2, and selectTab(2) lands on the first new day.
        val addSize = titles.lastIndex

        tabAdapter.addTabs(addSize,newTitles)
        dayAdapter.addFragments(newFragments)
        // Only the new fragments receive data; calData then recomputes the totals.
        refreshFragments(newFragments)

        requireBinding().recipeIntroView.setPeriodDays(daySetMeals.size)

        selectTab(addSize, true)
    }

    /**
     * Removes the same index from the day list, tab strip and pager, keeping them aligned. Callers
     * make sure a valid day remains or replace it right away.
     */
    private fun removeDaySetMeal(position: Int) {
        val daySetMeals = eatingRecipe?.daySetMeals ?: return
        daySetMeals.removeAt(position)
        tabAdapter.removeTab(position)
        dayAdapter.removeFragment(position)
        requireBinding().recipeIntroView.setPeriodDays(daySetMeals.size)
        refreshRecipeSave(true)
        tabAdapter.setShowDayNumbers(true)
    }
}
