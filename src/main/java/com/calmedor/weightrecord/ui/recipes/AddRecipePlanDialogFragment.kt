/*
 * Full-screen bottom sheet where the user fills a day's meal plan from a recipe, picks a date and
 * saves the result as sign recipes. On view creation it reads the arguments, builds the date
 * window, wires the adapter and LiveData observers, then posts loadData, which requests the food
 * library and the stored plans for the window. The food-library result becomes one row per meal,
 * and recipesViewModel weighs each row; the weighed rows replace adapter rows that have the same
 * cardType. Child dialogs edit rows in place, and each edit recalculates calories and the confirm
 * button state. Saving checks the chosen day for stored plans of the same meal type, may ask to
 * overwrite, uploads, and on success calls resultListener and dismisses.
 */
package com.calmedor.weightrecord.ui.recipes

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.DietPlanRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.EditRecipeFoodBean
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.jni.UpLoadUserCookBook
import com.calmedor.weightrecord.jni.UpLoadUserCookBooks
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ui.dialog.AddFoodDialogFragment
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.recipes.adapter.AddRecipePlanAdapter
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.recipes.viewmodel.RecipesViewModel
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.widget.CommonNutritionTitleView
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtils
import kotlinx.android.synthetic.main.dialog_recipe_plan_add.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * 添加饮食计划
 */
class AddRecipePlanDialogFragment : BaseFullBottomSheetFragment(), View.OnClickListener {

    /** 建造该弹窗的必参数 */
    private lateinit var dietPlanBean: DietPlanBean
    /**
     * Source recipe, read with a safe cast so it may be null; when it carries recipeDietPlanBean,
     * that plan takes priority over dietPlanBean for building and weighing rows.
     */
    private var recipeBean: DietPlanRecipeBean? = null
    /**
     * Optional; isFixedValue picks the calRecipeFoodWeight call without a plan, isReplaceable
     * drives the adapter's customVisible, and it is forwarded to the food dialog.
     */
    private var eatingRecipeBean: EatingRecipeBean? = null
    /**
     * Seconds since epoch; Bundle.getInt yields 0 when the argument is absent, and initDates
     * treats 0 like no time.
     */
    private var eventTime: Int? = null
    /**
     * Day the plan is saved under; set in initDates and replaced by the day picker.
     */
    private lateinit var currentDate: Date
    /**
     * The day that ends the date window; buildDateList stops on it without adding it.
     */
    private lateinit var maxDate: Date
    private lateinit var nutritionTitleView: CommonNutritionTitleView
    /**
     * Latest food library copy, refilled on every foodLib result.
     */
    private val foods = mutableListOf<FoodLibBean>()
    private val dateList = arrayListOf<Date>()//选择日期列表
    private val dayLabels = arrayListOf<String>()//选择日期label
    /**
     * Stored plans that have foods, keyed by DateUtils.getDateNum; a bean with a null datenum is
     * stored under key 0.
     */
    private val signRecipesByDate = hashMapOf<Int, MutableList<SignRecipesBean>>()
    private val mAdapter by lazy { AddRecipePlanAdapter() }
    private val viewModel by lazy {
        DietPlanViewModel()
    }
    private val signRecipesViewModel by lazy {
        SignRecipesViewModel()
    }
    private val recipesViewModel by lazy {
        RecipesViewModel()
    }
    /**
     * Read only by the savedCookBooks observer, where it decides whether the merge toast is shown.
     */
    private var mergeSaved = false
    /**
     * Set once the first weighed recipe list arrives; until then onDescListener never shows the
     * guide overlay.
     */
    private var dataLoaded = false
    //延迟显示加载动画弹窗
    private var handler: Handler? = null

    companion object {
        /**
         * Only non-null optional values go into the bundle, so initArguments gets null for a
         * missing bean and 0 for a missing eventTime.
         */
        fun newInstance(
            recipeBean: DietPlanRecipeBean,
            dietPlanBean: DietPlanBean? = null,
            eventTime: Int? = null,
            eatingRecipe: EatingRecipeBean? = null
        ): AddRecipePlanDialogFragment {
            val args = Bundle()
            args.putSerializable("recipeBean", recipeBean)
            if (dietPlanBean != null) {
                args.putSerializable("dietPlanBean", dietPlanBean)
            }
            if (eventTime != null) {
                args.putInt("eventTime", eventTime)
            }
            if (eatingRecipe != null) {
                args.putSerializable("eatingRecipeBean", eatingRecipe)
            }
            val sfragment = AddRecipePlanDialogFragment()
            sfragment.arguments = args
            return sfragment
        }
    }

    /**
     * 计算当天饮食摄入总热量
     */
    private fun calcTotalCalories() {
        // Sums getTotalCalories over every row and redraws the header as consumed against target;
        // rows of 400, 650 and 500 give 1550.
        var totalCalories = 0
        mAdapter.data.forEach {
            totalCalories += it.getTotalCalories()
        }
        updateNutritionView(totalCalories)
    }

    /**
     * With a null value only the plan targets are drawn; with a value the header shows consumed
     * over target, each figure coloured by progress.
     */
    private fun updateNutritionView(value: Int?) {
        val oPlan = dietPlanBean
        // Ratios are percentages of plan calories, defaulting to 55 carbs, 20 protein and 25 fat
        // when the plan leaves them null.
        val oCarbohydrate = oPlan.carbohydrateRatio ?: 55
        val oProtein = oPlan.proteinRatio ?: 20
        val oFat = oPlan.fatRatio ?: 25
        // Target calories come from the plan together with the base weight for its caloryType.
        val planCal = RecipesCommonUtils.resolvePlanCalories(
                oPlan,
                DietPlanHelper.getInstance().getBaseWeight(oPlan.caloryType)
        )
        val calF = planCal.toFloat()
        // Grams use 4 kcal per gram for carbs and protein and 9 for fat; 1800 kcal at 55/20/25
        // gives 0.55*1800/4 = 247.5 → 248 g carbs, 90 g protein and 50 g fat.
        val carbonCalValue = oCarbohydrate.toFloat() / 100 * calF / 4
        val proteinCalValue = oProtein.toFloat() / 100 * calF / 4
        val fatCalValue = oFat.toFloat() / 100 * calF / 9
        // Target-only form: the bold parts are cleared and the plain texts carry the target
        // numbers with their unit suffixes.
        nutritionTitleView.setCalorieBoldText().setCalorieText(planCal.toString() + "千卡")
                .commonNutritionView.setProteinBold().setFatBold().setCarbonBold().setPercents(oCarbohydrate, oProtein, oFat)
                .setProteinText(proteinCalValue.roundToInt().toString() + "克").setFatText(fatCalValue.roundToInt().toString() + "克").setCarbonText(carbonCalValue.roundToInt().toString() + "克")
        // Per-row nutrition triples are summed as first carbs, second protein, third fat, to
        // compare against the gram targets above.
        value?.let {
            var carbon = 0f
            var protein = 0f
            var fat = 0f
            mAdapter.data.forEach {
                val value = it.getNutritionValue()
                carbon += value.first
                protein += value.second
                fat += value.third
            }
            // Each consumed figure gets a colour from CalorieCalculator based on how it stands
            // against its own target.
            val calColor = CalorieCalculator.getProgressColor(it.toFloat(), calF)
            val carbonColor = CalorieCalculator.getProgressColor(carbon, carbonCalValue)
            val proteinColor = CalorieCalculator.getProgressColor(protein, proteinCalValue)
            val fatColor = CalorieCalculator.getProgressColor(fat, fatCalValue)
            // Consumed-over-target form: bold parts hold consumed amounts in their colours, plain
            // texts hold "/target".
            nutritionTitleView.setCalorieBoldText(it.toString(), calColor).setCalorieText("/$planCal" + "千卡")
                    .commonNutritionView.setProteinBold(protein.roundToInt().toString(), proteinColor).setFatBold(fat.roundToInt().toString(), fatColor).setCarbonBold(carbon.roundToInt().toString(), carbonColor).setPercents(oCarbohydrate, oProtein, oFat)
                    .setProteinText("/" + proteinCalValue.roundToInt() + "克").setFatText("/" + fatCalValue.roundToInt() + "克").setCarbonText("/" + carbonCalValue.roundToInt() + "克")
        }
    }

    /**
     * Rows are converted to sign recipes for currentDate; only after the repeat check passes does
     * the upload start, and its outcome comes back through savedCookBooks.
     */
    private fun saveRecipes() {
        val list = RecipePlanHelper.toSignRecipes(mAdapter.data, currentDate)
        checkRepeatPlan(list) { resultList ->
            val cookBooks = UpLoadUserCookBooks()
            val requestData = arrayListOf<UpLoadUserCookBook>()
            resultList.forEach {
                // Meals without foods are left out of the upload.
                if (it.isFoodsNotEmpty) {
                    requestData.add(it.convertUpLoadUserCookBook())
                }
            }
            cookBooks.list = requestData
            // Loading is shown at once here, not through the 500 ms delayed variant.
            showLoadDialog(false)
            signRecipesViewModel.saveOrUpdateCookBook(UserAccountManager.getInstance().getUserId(), cookBooks)
        }
    }

    /**
     * recipesPos is a data index with the header already subtracted; foodPos -1 means no food is
     * preselected, otherwise the food at foodPos is edited.
     */
    private fun showAddRecipePlanDialogFragment(recipesPos: Int, foodPos: Int) {
        val isEdit = foodPos != -1
        val selectedFood = if (isEdit) {
            val foods2 = mAdapter.data[recipesPos].foods!!
            foods2[foodPos]
        } else
            null
        // The recipe's own plan is used when present, else the dialog's plan.
        val planBean = recipeBean?.recipeDietPlanBean ?: dietPlanBean
        val dialog = AddRecipeFoodDialogFragment.newInstance(planBean, isEdit, selectedFood, mAdapter.data[recipesPos], eatingRecipeBean)
        dialog.show(childFragmentManager, "AddRecipeFoodDialogFragment")
        // The returned food replaces the one at foodPos and the row is marked complete; an empty
        // result clears the row.
        dialog.onFoodSelected = {
            var addition = false
            if (selectedFood != null) {
                // True only when the edited food was not yet added, so it must move above the
                // foods that are still not added.
                addition = !selectedFood.isAdded
            }
            val addRecipePlanBean = mAdapter.data[recipesPos]
            addRecipePlanBean.foods!![foodPos] = it!!
            addRecipePlanBean.isComplete = true
            if (addition) {
                //如果是修改食物的情况，添加进去的时候，再排一下，添加的食物要在没添加的食物的上面
                insertFoodSorted(addRecipePlanBean.foods!!, it)
            }

            if (addRecipePlanBean.isNotFood()) {
                // recipeId -1 with null foods marks the meal as empty; refreshData counts such
                // rows as having no data.
                addRecipePlanBean.recipeId = -1
                addRecipePlanBean.foods = null
            }
            mAdapter.notifyItemChanged(headerOffsetPositionOf(recipesPos))
            calcTotalCalories()
            refreshData()
        }

        // Null clears the meal; a new recipe replaces the row and is weighed again, and totals
        // follow when recipeListLiveData answers.
        dialog.onRecipeSelected = {
            if (it == null) {
                val addRecipePlanBean = mAdapter.data[recipesPos]
                addRecipePlanBean.recipeId = -1
                addRecipePlanBean.foods = null
                mAdapter.notifyItemChanged(headerOffsetPositionOf(recipesPos))
                calcTotalCalories()
                refreshData()
            }else{
                // Totals are not recalculated here; they wait for the weighed result.
                mAdapter.data[recipesPos]=it
                mAdapter.notifyItemChanged(headerOffsetPositionOf(recipesPos))
                applyRecipeList(mutableListOf(it))
            }
        }
    }

    /**
     * Three-step highlight overlay on fl_root_view: view1, then view2, then the date text. Each
     * uses a 10 dp rounded rectangle, a tips layout placed below or above it and 4 dp margins.
     * Back presses are held by the overlay.
     */
    private fun showAllGuide(view1: LinearLayout, view2: ImageView, view3: TextView) {
        val dpMargin = ViewUtil.dpToPx(4f)
        val dp10 = ViewUtil.dpToPx(10f)

        com.hyy.highlightpro.HighlightPro.with(
            fl_root_view
        ).setHighlightParameter {
            com.hyy.highlightpro.parameter.HighlightParameter.Builder().setHighlightView(view1).setTipsViewId(R.layout.item_add_recipe_plan_guide_01).setHighlightShape(com.hyy.highlightpro.shape.RectShape(dp10.toFloat(), dp10.toFloat(), 0f)).setConstraints(com.hyy.highlightpro.parameter.Constraints.TopToBottomOfHighlight + com.hyy.highlightpro.parameter.Constraints.StartToStartOfHighlight).setMarginOffset(com.hyy.highlightpro.parameter.MarginOffset(dpMargin, dpMargin)).build()
        }.setHighlightParameter {
            com.hyy.highlightpro.parameter.HighlightParameter.Builder().setHighlightView(view2).setTipsViewId(R.layout.item_add_recipe_plan_guide_02).setHighlightShape(com.hyy.highlightpro.shape.RectShape(dp10.toFloat(), dp10.toFloat(), 0f)).setConstraints(com.hyy.highlightpro.parameter.Constraints.TopToBottomOfHighlight + com.hyy.highlightpro.parameter.Constraints.EndToEndOfHighlight).setMarginOffset(com.hyy.highlightpro.parameter.MarginOffset(0, dpMargin)).build()
        }.setHighlightParameter {
            com.hyy.highlightpro.parameter.HighlightParameter.Builder().setHighlightView(view3).setTipsViewId(R.layout.item_add_recipe_plan_guide_03).setHighlightShape(com.hyy.highlightpro.shape.RectShape(dp10.toFloat(), dp10.toFloat(), 0f)).setConstraints(com.hyy.highlightpro.parameter.Constraints.BottomToTopOfHighlight + com.hyy.highlightpro.parameter.Constraints.EndToEndOfHighlight).setMarginOffset(com.hyy.highlightpro.parameter.MarginOffset(0, 0, 0, dpMargin))
                    .build()
        }.setBackgroundColor(Color.parseColor("#80000000")).setOnShowCallback {

        }.setOnDismissCallback {
            // Recording the flag on dismiss keeps onDescListener from showing the guide again.
            ChartDbHelper.setAddRecipePlanGuideShown()
        }.interceptBackPressed(true).show()
    }

    /**
     * Preselects the dateList index matching currentDate, 0 if none matches, and opens a list
     * picker over dayLabels.
     */
    private fun showDayPicker() {
        var postion = 0
        dateList.forEachIndexed { index, date ->
            if (DateUtils.isSameDay(date, currentDate)) {
                postion = index
            }
        }
        val dayFragment = CommonListSelectDialog()
        val ft = childFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dayFragment.show(childFragmentManager, "dayDialogFragment")
        val bundle = Bundle()
        bundle.putInt("select_position", postion)
        bundle.putStringArrayList("select_data", dayLabels)
        bundle.putString("select_title", getString(R.string.recipes_square_01))
        dayFragment.arguments = bundle
        // Only the target date changes; rows and totals stay as they are, and the new date is used
        // when saving.
        dayFragment.setSelectListener { position ->
            currentDate = dateList[position]
            tv_date.text = DateUtils.formatDate(currentDate)
        }
    }

    /**
     * Opens the food editor with JSON of the selected detail and current sign-card food, the plan
     * type, the latest weight and currentDate in seconds. Delete goes to onFoodRemoved; a new
     * amount or unit goes to onFoodSignCardUpdated.
     */
    private fun showEditFoodDialog(editRecipeFoodBean: EditRecipeFoodBean) {
        val fragment = AddFoodDialogFragment()
        val arg = Bundle()
        val foodDetailJson = JSON.toJSONString(editRecipeFoodBean.selectFoodDetail)
        arg.putString("foodDetail", foodDetailJson)
        val planType = dietPlanBean.strategyType
        arg.putString("dietPlanType", planType)
        arg.putBoolean("isEdit", true)
        arg.putFloat("weight", UserAccountManager.getInstance().getLatestWeight())
        // The editor takes seconds, so milliseconds are divided by 1000.
        arg.putInt("eventTime", (currentDate.time / 1000).toInt())
        val signFoodJson = JSON.toJSONString(editRecipeFoodBean.foodLibBean!!.signCardFood)
        arg.putString("signFood", signFoodJson)
        fragment.arguments = arg
        fragment.show(childFragmentManager, "AddFoodDialogFragment")
        fragment.setOnDeleteListener {
            onFoodRemoved(editRecipeFoodBean)
        }
        fragment.setOnUnitCompleteListener(
            object : AddFoodDialogFragment.UnitCompleteListener {
                override fun onUnitPicked(
                    foodDetail: FoodDetail,
                    f: Float,
                    foodUnitDetail: FoodDetail.RecentUnit,
                    mAddFoodDialogFragment: AddFoodDialogFragment?
                ) {
                    // 重量跟单位都没变，不做处理
                    val signCardFood = editRecipeFoodBean.foodLibBean!!.signCardFood!!
                    // Same count, unit text and unit category leave the row untouched.
                    if (f == (signCardFood.count) && foodUnitDetail.unitText == signCardFood.unit && foodUnitDetail.unitCategory == signCardFood.unitCategory) {
                        return

                    }
                    // A new sign-card food is built from the picked amount and unit with the
                    // default base weight.
                    val food = RecipePlanHelper.buildSignCardFood(
                        f,
                        foodDetail,
                        foodUnitDetail,
                        DietPlanHelper.getInstance().getBaseWeight()
                    )
                    onFoodSignCardUpdated(editRecipeFoodBean, food)
                }

                override fun onEstimatePicked(
                    foodDetail: FoodDetail,
                    f: Float,
                    estimateUnit: AppOnlineConfigResponse.EstimateUnit,
                    mAddFoodDialogFragment: AddFoodDialogFragment?
                ) {
                    // 重量跟单位都没变，不做处理
                    val signCardFood = editRecipeFoodBean.foodLibBean!!.signCardFood!!
                    // For estimate units the stored unit must equal the fixed estimate literal,
                    // alongside the same count and category, to count as unchanged.
                    if (f == (signCardFood.count) && signCardFood.unit == "拳" && estimateUnit.unitCategory == signCardFood.unitCategory) {
                        return
                    }

                    // The estimate path passes no unit detail and builds from the estimate unit
                    // instead.
                    val food = RecipePlanHelper.buildEstimateSignCardFood(
                        f,
                        foodDetail,
                        null,
                        DietPlanHelper.getInstance().getBaseWeight(),
                        estimateUnit
                    )
                    onFoodSignCardUpdated(editRecipeFoodBean, food)
                }
            }
        )
    }

    /**
     * Adapter callbacks report adapter positions, which include the header, so headerLayoutCount
     * is subtracted before data is indexed. The header is inflated without a parent, hence the
     * lint suppression.
     */
    @SuppressLint("InflateParams")
    private fun initAdapter() {
        // Repeated taps on the same view id are ignored; other taps open the food dialog with no
        // food preselected.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id)) return@setOnItemChildClickListener
            showAddRecipePlanDialogFragment(position, -1)
        }
        //添加食物
        mAdapter.onAddListener = { recipesPos, foodPos ->
            val position = recipesPos - mAdapter.headerLayoutCount
            showAddRecipePlanDialogFragment(position, foodPos)
        }
        //修改食物
        mAdapter.onEditListener = { recipesPos, foodPos ->
            val position = recipesPos - mAdapter.headerLayoutCount
            val foods2 = mAdapter.data[position].foods!!
            val foodLibBean = foods2[foodPos]
            val editBean = EditRecipeFoodBean()
            editBean.foodLibBean = foodLibBean
            editBean.recipesPos = position
            editBean.foodPos = foodPos
            saveFoodDetail(editBean)
        }

        // Once data has loaded, the guide is shown after 150 ms if the fragment is still attached,
        // tv_date exists and the guide was never dismissed.
        mAdapter.onDescListener = { view1, view2 ->
            if (dataLoaded) {
                rv_view.postDelayed({
                    if (!isDetached) {
                        if (tv_date != null) {
                            if (!ChartDbHelper.isAddRecipePlanGuideShown()) {
                                showAllGuide(view1, view2, tv_date)
                            }
                        }
                    }
                }, 150)
            }
        }

        //顶部营养信息View
        val headerView = layoutInflater.inflate(R.layout.item_recipes_plan_add_header, null)
        // updateNutritionView writes to this view, so initAdapter must run before any header
        // update; onViewCreated keeps that order.
        nutritionTitleView = headerView.findViewById(R.id.cnt_view)
        // Tapping tips scrolls to the top; 100 ms later the tips are marked shown and every row is
        // rebound.
        nutritionTitleView.setTipsClickListener {
            val linearLayoutManager = rv_view.layoutManager as LinearLayoutManager
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            rv_view.postDelayed({
                ChartDbHelper.setRecipePlanTipsShown()
                mAdapter.notifyDataSetChanged()
            }, 100)
        }
        mAdapter.setHeaderView(headerView)
        // Without an eating recipe the custom option stays hidden.
        mAdapter.customVisible = eatingRecipeBean?.isReplaceable ?: false
        rv_view.layoutManager = LinearLayoutManager(requireContext())
        rv_view.adapter = mAdapter
    }

    /**
     * Confirm is enabled when any row has a non-empty food list; the enabled state gets the theme
     * gradient, the disabled state UserGuideHelper's look.
     */
    private fun refreshData() {
        val useFulData = mAdapter.data.any { it.foods.isNullOrEmpty().not() }
        rll_sure.isEnabled = useFulData
        if (useFulData) {
            updateSureButtonColor()
        } else {
            UserGuideHelper.updateButtonState(false, rll_sure)
        }
    }

    /**
     * currentDate is the given event time or now. maxDate starts from the week with Monday as
     * first day, takes day-of-week firstDayOfWeek + 6, then moves nine weeks on. Labels built here
     * have no plan marks; localCookBooks rebuilds them.
     */
    private fun initDates() {
        val currentCalendar = Calendar.getInstance()
        if ((eventTime ?: 0) > 0) {
            // 1000L turns the product into a Long, so seconds times 1000 cannot overflow Int.
            currentCalendar.timeInMillis = eventTime!! * 1000L
        }
        currentDate = currentCalendar.time
        val maxCalendar = Calendar.getInstance()
        maxCalendar.firstDayOfWeek = Calendar.MONDAY
        maxCalendar.set(Calendar.DAY_OF_WEEK, maxCalendar.firstDayOfWeek + 6)
        maxCalendar.add(Calendar.WEEK_OF_YEAR, 9)
        maxDate = maxCalendar.time
        buildDateList()
    }

    private fun bindClickListeners() {
        iv_close.setOnClickListener(this)
        rll_sure.setOnClickListener(this)
        tv_date.setOnClickListener(this)
    }

    /**
     * Confirm button gradient from the skin theme's start and end colours.
     */
    private fun updateSureButtonColor() {
        val skinThemeManager = SkinThemeManager.getInstance()
        val startColor = skinThemeManager.getThemeColor("COMMON_BUTTON_START_COLOR")
        val endColor = skinThemeManager.getThemeColor("COMMON_BUTTON_END_COLOR")
        rll_sure.setGradient(startColor, endColor, 7)
    }

    private fun observeViewModels() {
        // hideLoadDialog also cancels a pending delayed spinner. A non-null library rebuilds the
        // rows, shows them, then has them weighed.
        viewModel.foodLib.observe(viewLifecycleOwner) {
            hideLoadDialog()
            if (it != null) {
                foods.clear()
                foods.addAll(it)
                val planBean = recipeBean?.recipeDietPlanBean ?: dietPlanBean
                val addRecipePlanBeanList =
                    RecipePlanHelper.buildRecipePlanList(recipeBean, foods, planBean, eatingRecipeBean?.isFixedValue ?: false)
                mAdapter.setNewData(addRecipePlanBeanList)
                applyRecipeList(addRecipePlanBeanList)
            }
        }
        // A non-null result reports currentDate and the saved list, then closes; a null result
        // only hides loading and the sheet stays open.
        signRecipesViewModel.savedCookBooks.observe(viewLifecycleOwner) { list ->
            hideLoadDialog()
            list?.let {
                resultListener?.invoke(currentDate, it)
                if (mergeSaved)
                    ToastUtil.showToast("饮食计划已合并保存", MainApplication.mContext)
                dismissAllowingStateLoss()
            }
        }
        // Regroups stored plans by date number, skipping plans without foods. Two non-empty beans
        // for the same day give one list of two. Labels are then rebuilt with plan marks.
        signRecipesViewModel.localCookBooks.observe(viewLifecycleOwner) {
            signRecipesByDate.clear()

            it.forEach { signRecipesBean ->
                val time = signRecipesBean.datenum
                if (signRecipesBean.isFoodsNotEmpty) {
                    val recipes = time?.let { signRecipesByDate[time] }
                    if (recipes != null) {
                        recipes.add(signRecipesBean)
                    } else {
                        signRecipesByDate[time ?: 0] = mutableListOf(signRecipesBean)
                    }
                }
            }

            //构建日期列表
            buildDateList()
        }

        // Each row is replaced by the first result with the same cardType; rows with no match are
        // kept.
        recipesViewModel.recipeListLiveData.observe(viewLifecycleOwner) { list ->
            list?.let {
                dataLoaded = true
                // 新数据按餐次类型同步到列表
                mAdapter.data.forEachIndexed { index, addRecipePlanBean ->
                    val newRecipe = list.firstOrNull { item -> item.cardType == addRecipePlanBean.cardType }
                    newRecipe?.let { recipe ->
                        mAdapter.data[index] = recipe
                    }
                }
                mAdapter.notifyDataSetChanged()
                calcTotalCalories()
                refreshData()
            }
        }

        // Answers saveFoodDetail's custom-unit request by opening the editor.
        recipesViewModel.editRecipeFoodLiveData.observe(viewLifecycleOwner) {
            showEditFoodDialog(it)
        }
    }

    override fun getTopOffset(): Int {
        return ViewUtil.dpToPx(10f)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: AppEvents.CookBookEvents.CookBookChangedEvent) {
        if (isDetached) return
    }

    /**
     * In each row the first food whose non-null foodId matches gets the new image if one is sent;
     * the break ends only that row's search, and every match triggers a full rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodImageEvent(event: AppEvents.FoodEvents.FoodImageEvent) {
        if (isDetached) {
            return
        }
        for (item in mAdapter.data) {
            item.foods?.let {
                innerFor@ for (food in it) {
                    if (food.foodId != null) {
                        if (food.foodId == event.foodId) {
                            if (event.img != null) {
                                food.img = event.img!!
                            }
                            mAdapter.notifyDataSetChanged()
                            break@innerFor
                        }
                    }
                }
            }
        }
    }

    /**
     * Removing pending callbacks stops a delayed spinner from appearing after its data has already
     * arrived.
     */
    override fun hideLoadDialog() {
        handler?.removeCallbacksAndMessages(null)
        super.hideLoadDialog()
    }

    /**
     * The window is neither resized nor panned when the keyboard opens.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.dialog_recipe_plan_add, container, false)
    }

    /**
     * Pairs with registration in onViewCreated; the check keeps unregister from running on an
     * object that is not registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Order matters: arguments feed initDates and initAdapter, and initAdapter creates
     * nutritionTitleView before updateNutritionView(null). loadData is posted so it runs after
     * this setup finishes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Created on the main thread, so delayed spinner posts run there.
        handler = Handler()

        initArguments()

        initDates()

        updateSureButtonColor()

        bindClickListeners()

        initAdapter()

        observeViewModels()

        tv_date.post { loadData() }

        tv_date.text = DateUtils.formatDate(currentDate)
        // Plan targets are drawn right away when the recipe carries calories.
        if (recipeBean?.calory != null) {
            updateNutritionView(null)
        }
    }

    private fun initArguments() {
        // Falls back to the helper's current plan, then to a newly created default.
        dietPlanBean = arguments?.get("dietPlanBean") as? DietPlanBean
                ?: DietPlanHelper.getInstance().plan
                ?: DietPlanHelper.getInstance().createDefaultPlan()
        recipeBean = arguments?.get("recipeBean") as? DietPlanRecipeBean
        eatingRecipeBean = arguments?.get("eatingRecipeBean") as? EatingRecipeBean
        eventTime = arguments?.getInt("eventTime")
    }

    /**
     * 根据对应日期展示弹窗
     */
    private fun checkRepeatPlan(list: List<SignRecipesBean>, resultListener: (resultList: List<SignRecipesBean>) -> Unit) {
        // Collects stored plans on currentDate whose cardType matches a new plan; new breakfast
        // and lunch against stored lunch and dinner give the stored lunch. No match saves
        // directly, otherwise the user confirms.
        val planList = signRecipesByDate[DateUtils.getDateNum(currentDate)]
        val repeatList = arrayListOf<SignRecipesBean>()
        planList?.let {
            if (it.isNotEmpty()) {
                list.forEach { myPlan ->
                    val bean = it.firstOrNull { plan -> plan.cardType == myPlan.cardType }
                    bean?.let { curPlan -> repeatList.add(curPlan) }
                }
            }
        }
        if (repeatList.isEmpty()) {
            resultListener(list)
        } else {
            showRecipesPlanRepeatDialog(list, repeatList, resultListener)
        }
    }

    /**
     * The title joins the formatted date with a string resource; cancelling leaves nothing saved
     * and no spinner shown.
     */
    private fun showRecipesPlanRepeatDialog(plans: List<SignRecipesBean>, repeatPlans: List<SignRecipesBean>, resultListener: (resultList: List<SignRecipesBean>) -> Unit) {
        // Only the confirm action continues the save. It first copies the stored localId and id onto
        // each clashing new plan, so saving overwrites that record instead of adding a second one.
        DialogHelper.showSecondContentSureDialog(childFragmentManager, "${DateUtils.formatDate(currentDate)}${getString(R.string.recipe_plan_detail_05)}", getString(R.string.recipe_plan_detail_06), null, getString(R.string.recipe_plan_detail_07), null, {
            plans.forEach { plan ->
                val find = repeatPlans.firstOrNull { item -> item.cardType == plan.cardType }
                find?.let { repeatPlan ->
                    plan.localId = repeatPlan.localId
                    plan.id = repeatPlan.id
                }
            }
            resultListener(plans)
        }, false)

    }

    /**
     * Builds selectFoodDetail from the row's food and requests its custom units; the reply reaches
     * showEditFoodDialog through editRecipeFoodLiveData. A null foodLibBean does nothing.
     */
    private fun saveFoodDetail(editBean: EditRecipeFoodBean) {
        editBean.foodLibBean?.let {
            editBean.selectFoodDetail = it.transformBean().transformBean()
            recipesViewModel.getFoodCustomUnitById(UserAccountManager.getInstance().getUserId(), editBean)
        }
    }

    /**
     * Moves the food to just before the first not-added food, or to the end if all are added. [A+,
     * B+, C-, D-] with D now added becomes [A, B, D, C]; after removal, A in [A+, B+, C-] becomes
     * [B, A, C].
     */
    private fun insertFoodSorted(list: MutableList<FoodLibBean>, addedFood: FoodLibBean) {
        list.remove(addedFood)
        val index = list.indexOfFirst { !it.isAdded }
        if (index == -1) {
            list.add(addedFood)
        } else {
            list.add(index, addedFood)
        }
    }

    /**
     * Runs from today, not currentDate, one day at a time, and stops on the day matching maxDate
     * before adding it. Days with stored plans get a plan marker suffix.
     */
    private fun buildDateList() {
        dateList.clear()
        dayLabels.clear()
        val calendar = Calendar.getInstance()
        while (true) {
            val label = DateUtils.formatDate(calendar.time)
            if (DateUtils.isSameDay(maxDate, calendar.time)) break
            val recipes = signRecipesByDate[DateUtils.getDateNum(calendar.time)]
            val hasPlan = recipes?.let { it.size > 0 } ?: false
            dayLabels.add(label + if (hasPlan) " 有计划" else "")
            dateList.add(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    /**
     * 移除食物（直接把已加入食物移除）
     */
    private fun onFoodRemoved(editBean: EditRecipeFoodBean) {
        // The removed food is marked not added and moved to the top of the not-added group; if the
        // meal then has no food, the row is cleared.
        val current = mAdapter.data[editBean.recipesPos]
        val foods = current.foods!!
        val removed = foods[editBean.foodPos]
        removed.isAdded = false
        insertFoodSorted(current.foods!!, removed)
        if (current.isNotFood()) {
            current.recipeId = -1
            current.foods = null
        }
        mAdapter.notifyItemChanged(headerOffsetPositionOf(editBean.recipesPos))
        calcTotalCalories()
        refreshData()
    }

    /**
     * 食物修改回调(食物的数值直接修改)
     */
    private fun onFoodSignCardUpdated(editBean: EditRecipeFoodBean, signCardFood: SignCard.UserSignCardFood) {
        // Only amounts change, so foods stay non-empty and the confirm state is not recalculated.
        val current = mAdapter.data[editBean.recipesPos]
        val foods = current.foods!!
        val toEdit = foods[editBean.foodPos]
        toEdit.signCardFood = signCardFood
        mAdapter.notifyItemChanged(headerOffsetPositionOf(editBean.recipesPos))
        calcTotalCalories()
    }

    /**
     * With one header, data position 2 is adapter position 3.
     */
    private fun headerOffsetPositionOf(dataPosition: Int): Int = dataPosition + mAdapter.headerLayoutCount

    /**
     * Shows loading only after 500 ms; a result that arrives sooner cancels it in hideLoadDialog.
     */
    private fun showLoadDialog() {
        handler?.postDelayed({
            showLoadDialog(false)
        }, 500)
    }

    /**
     * 根据餐次类型获取对应餐次中需要添加的默认食物
     */
    private fun loadData() {
        showLoadDialog()
        // Strategy id comes from the recipe, then from the plan, then from a fixed default.
        viewModel.getDietPlanFoodLib(UserAccountManager.getInstance().getUserId(), recipeBean?.strategyUUID ?: dietPlanBean.strategyUUID
        ?: "junheng")

        // Requests the same today-to-maxDate range that buildDateList covers.
        val beginDate = DateUtils.getDateNum(Date())
        val endDate = DateUtils.getDateNum(maxDate)
        //获取饮食计划信息
        signRecipesViewModel.getCookBookByCycleToLocal(UserAccountManager.getInstance().getUserId(), beginDate, endDate)
    }

    /**
     * 配置列表数据
     */
    private fun applyRecipeList(addRecipePlanBeanList: List<AddRecipePlanBean>) {
        // Fixed-value eating recipes are weighed without a plan; otherwise with the recipe's plan
        // or the dialog's plan.
        if (eatingRecipeBean?.isFixedValue == true) {
            recipesViewModel.calRecipeFoodWeight(addRecipePlanBeanList)
        } else {
            val planBean = recipeBean?.recipeDietPlanBean ?: dietPlanBean
            recipesViewModel.calRecipeFoodWeight(addRecipePlanBeanList, planBean)
        }
    }

    override fun onClick(v: View?) {
        // Only the three views bound in bindClickListeners reach this handler.
        when (v!!.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
            R.id.rll_sure -> {
                saveRecipes()
            }
            R.id.tv_date -> {
                showDayPicker()
            }
        }
    }

    /**
     * 成功保存饮食计划的回调
     */
    var resultListener: ((curDate: Date, dataList: List<SignRecipesBean>) -> Unit)? = null

}
