/*
 * Shows a list of recommended recipes for a diet plan and reports the recipe the user picks.
 * Loading runs as a chain of LiveData callbacks. onInit requests the referred eating recipe, and
 * that result picks the strategy and requests the strategy's food library. The library result
 * turns the recipe's day meals into recipeMeals, and those go to the food weight calculation,
 * whose result fills the adapter. A sticky EventBus calorie target event stores a new target and
 * recorded food ids, then reruns the weight step; taps pass a throttle and, when a recipe is
 * already chosen, a confirm dialog.
 */
package com.calmedor.weightrecord.ui.recipes.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.MarginOffset
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.recipes.adapter.RecipesRecommendAdapter
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.recipes.viewmodel.RecipesViewModel
import com.calmedor.weightrecord.ui.sign.component.AppCalculationUtil
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.SpUtils
import kotlinx.android.synthetic.main.fragment_recipes_food.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecipesRecommendFragment : KBaseFragment<DietPlanViewModel, ViewDataBinding>() {

    companion object {
        /**
         * A null bundle leaves arguments unset, and onInit then fails in requireArguments, so
         * callers must pass a bundle holding "dietPlanBean".
         */
        fun newInstance(bundle: Bundle?): RecipesRecommendFragment {
            return RecipesRecommendFragment().apply {
                bundle?.let { arguments = it }
            }
        }
    }

    /**
     * The default card type, replaced by the "cardType" argument and passed to
     * RecipePlanHelper.buildRecipes.
     */
    private var cardType: Int = 1001
    private var dietPlan: DietPlanBean? = null
    private var eatingRecipe: EatingRecipeBean? = null
    /**
     * Readable from outside but written only here: first from the plan argument, then from the
     * loaded recipe's plan.
     */
    var strategyUuid: String? = null
        private set

    private val recipesViewModel: RecipesViewModel by lazy { RecipesViewModel() }
    private val eatingViewModel: EatingViewModel by lazy { EatingViewModel() }
    /**
     * Rebuilt from scratch on every food library update; while it is empty, calculateFoodWeights
     * does nothing.
     */
    private val recipeMeals = mutableListOf<DietPlanRecipeMealBean>()
    /**
     * Stays null until the first calorie target event arrives, so a calculation before that passes
     * a null target.
     */
    private var calTargetCalorie: AppCalculationUtil.CalTargetCalorieBean? = null

    private val adapter: RecipesRecommendAdapter by lazy { RecipesRecommendAdapter() }

    // ====== 回调 ======
    var onRecipeSelected: ((AddRecipePlanBean) -> Unit)? = null

    /**
     * Pairs with the registration in onInit, where the isRegistered check avoids registering
     * twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun isLightStatusBar() = Triple(false, false, -1)

    override fun layoutId() = R.layout.fragment_recipes_food

    @SuppressLint("SetTextI18n")
    override fun onInit(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        cardType = requireArguments().getInt("cardType", cardType)
        // The non-null cast throws if the argument is missing, so the plan bean is required;
        // strategyUuid falls back to "junheng" only when the plan has no strategy.
        dietPlan = requireArguments().getSerializable("dietPlanBean") as DietPlanBean
        strategyUuid = dietPlan?.strategyUUID ?: "junheng"

        initAdapter()
        observeViewModels()
        loadReferRecipe()
    }

    /** 初始化适配器与交互 */
    private fun initAdapter() {
        rv_food.layoutManager = LinearLayoutManager(context)
        rv_food.itemAnimator = DefaultItemAnimator()
        rv_food.adapter = adapter

        adapter.run {
            // Row taps and food taps share one handler, so both obey the throttle and confirm
            // rules.
            setOnItemClickListener { _, _, position -> onItemClick(position) }
            setOnFoodClick { position -> onItemClick(position) }
            setOnItemChildClickListener { _, _, _ -> }
            setOnLayoutClick {
                // The guide needs a live activity, and it appears only while ChartDbHelper reports
                // it has not been shown.
                if (!isDetached && activity != null){
                    if (!ChartDbHelper.isGuideShown()) {
                        showGuide(it)
                    }
                }
            }
        }
    }

    /** 显示高亮引导 */
    @SuppressLint("InflateParams")
    private fun showGuide(dietFeelLayout: RoundLinearLayout) {
        ChartDbHelper.resetGuideState()
        // The tips view sits below the highlight, shifted by half the highlighted width minus
        // 100dp and down by 4dp; for example, a 900px layout with 100dp as 300px gives 150px.
        val radius = ViewUtil.dpToPx(4f)
        val tvRadius = ViewUtil.dpToPx(10f)
        HighlightPro.with(requireActivity())
            .setHighlightParameter {
                com.hyy.highlightpro.parameter.HighlightParameter.Builder()
                    .setHighlightView(dietFeelLayout)
                    .setTipsViewId(R.layout.item_sign_recipe_guide)
                    .setHighlightShape(com.hyy.highlightpro.shape.RectShape(tvRadius.toFloat(), tvRadius.toFloat(), 0f))
                    .setConstraints(Constraints.TopToBottomOfHighlight + Constraints.StartToStartOfHighlight)
                    .setMarginOffset(MarginOffset(dietFeelLayout.width / 2 - ViewUtil.dpToPx(100f), radius))
                    .build()
            }
            .setBackgroundColor(Color.parseColor("#80000000"))
            .setOnShowCallback {
            }
            .setOnDismissCallback {
            }
            .interceptBackPressed(true)
            .show()
    }

    /** 列表点击逻辑 */
    private fun onItemClick(position: Int) {

        // Rapid repeated taps are dropped here before any selection logic runs.
        if (!ClickThrottle.isClickAllowed()) return

        // Tapping the row that is already selected does nothing; -1 means nothing is selected, so
        // the first pick needs no confirmation.
        if (position != adapter.getSelectedPosition()) {
            if (adapter.getSelectedPosition() != -1) {
                // selectRecipe runs only as the dialog's right button action.
                showChangeTipDialog { selectRecipe(position) }
            } else {
                selectRecipe(position)
            }
        }
    }

    /** 选中食谱并回调结果 */
    private fun selectRecipe(position: Int) {
        // The adapter marks the row before the callback, so a listener reading the adapter sees
        // the new selection.
        adapter.setSelectedPosition(position)
        val selectedRecipe = adapter.data[position]
        onRecipeSelected?.invoke(selectedRecipe)
    }

    /** 弹出确认更换提示对话框 */
    private fun showChangeTipDialog(resultListener: () -> Unit) {
        DialogHelper.showSecondContentSureReplaceDialog(
            childFragmentManager,
            getString(R.string.warm_tips_dialog_text),
            getString(R.string.add_recipe_plan_12),
            rightFunc = resultListener,
            cancel = false
        )
    }

    /** 观察 ViewModel 中的数据 */
    private fun observeViewModels() {

        // 获取推荐食谱
        eatingViewModel.recipe.observe(viewLifecycleOwner) { handleEatingRecipe(it) }

        // 更具策略 获取策略对应的可选食物菜单
        viewModel.foodLib.observe(viewLifecycleOwner) {
            handleDaySetMeals(it)
        }

        // 获取 循环 食物菜单 对应的可选推荐食物
        recipesViewModel.recipeListLiveData.observe(viewLifecycleOwner) {
            handleRecipesUpdate(it)
        }
    }

    /** 加载推荐食谱 */
    private fun loadReferRecipe() {
        // A stored id of zero or less means no referred recipe, and both the edition id and
        // referRecipe become null.
        val referRecipeId =
            SpUtils.getInt("KEY_REFER_RECIPE_ID")
                .takeIf { it > 0 }
                ?.let { SpUtils.getRecipeEditionId(it) }
        val userId = UserAccountManager.getInstance().getUserId()
        eatingViewModel.getEatingRecipeDetail(userId, recipeEditionId = referRecipeId, strategyUUID = strategyUuid!!, referRecipe = SpUtils.getInt("KEY_REFER_RECIPE_ID").takeIf { it > 0 })
    }

    /** 处理推荐食谱返回 */
    private fun handleEatingRecipe(bean: EatingRecipeBean?) {
        eatingRecipe = bean
        // Keeps the previous strategy when the loaded recipe carries none, so the food library
        // request always gets a value.
        strategyUuid = bean?.dietPlan?.strategyUUID ?: strategyUuid
        // 更具策略 调用对应的 菜单
        viewModel.getDietPlanFoodLib(UserAccountManager.getInstance().getUserId(), strategyUuid!!)
    }

    /** 处理 推荐食谱对应的可选推荐食物 结果 */
    private fun handleDaySetMeals(daySetMeals: Any?) {
        // The observed library value is not read here; calculateFoodWeights takes it from
        // viewModel.foodLib.value. Without a loaded recipe, nothing is rebuilt.
        val mLikeMeals = eatingRecipe?.daySetMeals ?: return
        recipeMeals.clear()
        recipeMeals.addAll(
            RecipePlanHelper.buildRecipes(mLikeMeals.toMutableList(), cardType)
        )
        calculateFoodWeights()
    }

    /** 根据热量目标与食物比例，计算食谱中的食物重量 */
    private fun calculateFoodWeights() {
        val logMessage = "calFoodWeight: $calTargetCalorie"
        // This early return holds until both the recipe and the food library have loaded, so a
        // calorie event that arrives first never reaches the foodLib value.
        if (recipeMeals.isEmpty()) return

        // A fixedValue of 1 sends only the built plans. Any other value also passes the plan, the
        // recorded food ids and the calorie target.
        val fixedValue = eatingRecipe?.fixedValue == 1

        val recipeList = recipeMeals.map { meal ->
            RecipePlanHelper.buildRecipePlan(
                meal.recipeId,
                meal,
                viewModel.foodLib.value!!,
                dietPlan,
                calTargetCalorie?.tarCalorie,
                fixedValue
            )
        }

        if (fixedValue) {
            recipesViewModel.calRecipeFoodWeight(recipeList)
        } else {
            recipesViewModel.calRecipeFoodWeight(
                recipeList,
                dietPlan,
                adapter.getRecordedFoodIds(),
                calTargetCalorie
            )
        }
    }

    /** 处理计算出的食物推荐结果 */
    private fun handleRecipesUpdate(data: Any?) {
        if (data != null) {
            // A null result is ignored, and the list keeps its previous data.
            adapter.setNewData(data as MutableList<AddRecipePlanBean>)
        }
    }

    /** 监听热量目标变化并重新计算 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCalTargetEvent(event: AppEvents.RecipePlanEvents.CalorieTargetEvent) {
        if (isDetached) return
        // 检查是否需要更新
        if (calTargetCalorie?.tarCalorie == (event.calTargetCalorie as? AppCalculationUtil.CalTargetCalorieBean)?.tarCalorie && adapter.getRecordedFoodIds().size == event.foodIds?.size) {
            EventBus.getDefault().removeStickyEvent(event)
            return
        }
        // A target of any other type becomes null here.
        calTargetCalorie = event.calTargetCalorie as? AppCalculationUtil.CalTargetCalorieBean
        adapter.getRecordedFoodIds().clear()
        adapter.getRecordedFoodIds().addAll(event.foodIds)
        calculateFoodWeights()
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event)
    }

    /** 清空选中状态 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearRecipesEvent(event: AppEvents.RecipePlanEvents.ClearRecipesEvent) {
        if (isDetached) return
        // Only the adapter's selection is cleared; onRecipeSelected is not called.
        adapter.clearSelection()
    }

    /** 处理图片URL更新事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodImageEvent(event: AppEvents.FoodEvents.FoodImageEvent) {
        if (isDetached) return
        // Updates the first food whose id matches and then stops. A null imgUrl leaves the image
        // unchanged but still refreshes the whole list.
        for (item in adapter.data) {
            // 遍历找到对应的食物并更新图片
            val foods = item.foods ?: continue
            if (foods.isNotEmpty()) {
                for (food in item.foods!!) {
                    if (food.foodId != null && food.foodId == event.foodId) {
                        event.imgUrl?.let { food.img = it }
                        adapter.notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }
}
