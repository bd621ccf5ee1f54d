/*
 * Shows a bottom sheet listing alternatives for one item of a diet plan, either single foods or
 * whole recipes, and reports the picked one back through `onFoodSelected` or `onRecipeSelected`.
 * Arguments from `create` are read once the view exists, and that read triggers header setup,
 * adapter setup, LiveData observation and the first food-library request. In food mode, the loaded
 * library is narrowed to the selected food's category and shown through `localFoodLib`. In recipe
 * mode, the loaded library first triggers a recipe request, then each recipe is turned into a plan
 * and weighed before `recipeListLiveData` fills the list. `selectedPosition` is shared by the bind
 * code, the scroll calls and the confirm button, so it must index the list currently in the
 * adapter.
 */
package com.calmedor.weightrecord.ui.recipes

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.recipes.component.CalorieCalculator
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.recipes.viewmodel.RecipesViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.QuestionItem
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.StringUtils

class AddRecipeFoodDialogFragment1 : BaseFullBottomSheetFragment(), View.OnClickListener {
    companion object {
        /**
         * Only one of `food` or `recipe` is stored, chosen by `isFood`; the other is ignored even
         * if passed, and a null value simply leaves its key out of the bundle.
         */
        fun create(
            plan: DietPlanBean,
            isFood: Boolean,
            food: FoodLibBean? = null,
            recipe: AddRecipePlanBean? = null
        ): AddRecipeFoodDialogFragment1 =
            AddRecipeFoodDialogFragment1().apply {
                arguments = Bundle().apply {
                    putSerializable("plan", plan)
                    putBoolean("isFood", isFood)
                    if (isFood) {
                        food?.let { putSerializable("selectedFood", it) }
                    } else {
                        recipe?.let { putSerializable("selectedRecipe", it) }
                    }
                }
            }
    }

    /**
     * Star-projected because its row type is `FoodLibBean` or `AddRecipePlanBean` depending on
     * `isFood`; writers cast it back to a concrete type before calling `setNewData`.
     */
    private var adapter: BaseQuickAdapter<*, *>? = null
    private val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
    private var isFood = true
    private var plan: DietPlanBean? = null
    private var selectedFood: FoodLibBean? = null
    private var selectedRecipe: AddRecipePlanBean? = null
    /**
     * Index into the adapter's current data of the highlighted row, with -1 meaning no row; the
     * confirm handler reads it directly, so it must be valid whenever the button is enabled.
     */
    private var selectedPosition = -1
    /**
     * Compared against tapped rows' `recipeId` so that tapping the already chosen recipe does not
     * re-select it.
     */
    private var selectedRecipeId: Int? = null
    var onFoodSelected: ((FoodLibBean) -> Unit)? = null
    var onRecipeSelected: ((AddRecipePlanBean?) -> Unit)? = null
    /**
     * Created directly rather than through a ViewModel provider, so each fragment instance builds
     * its own instances on first access.
     */
    private val viewModel by lazy { DietPlanViewModel() }
    private val recipesViewModel by lazy { RecipesViewModel() }

    override fun getPeekHeight(): Int {
        // Collapsed height of the sheet is 160 dp converted to pixels for the current screen
        // density.
        return ViewUtils.dpToPx(requireContext(), 160).toInt()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = layoutInflater.inflate(R.layout.dialog_recipe_food_add, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires the dialog to exist at this point; keeping the sheet unresized means the soft
        // keyboard overlays it instead of pushing the list up.
        val window = dialog!!.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    private fun readArguments() {
        plan = arguments?.getSerializable("plan") as? DietPlanBean
        // `getBoolean` itself yields false for a missing key, so the `true` fallback only applies
        // when the whole arguments bundle is null.
        isFood = arguments?.getBoolean("isFood") ?: true

        if (isFood) {
            selectedFood = arguments?.getSerializable("selectedFood") as? FoodLibBean
        } else {
            selectedRecipe = arguments?.getSerializable("selectedRecipe") as? AddRecipePlanBean
            selectedRecipeId = selectedRecipe?.recipeId
        }
        // The order matters: the header and adapter must exist before observers can deliver lists,
        // and the button is disabled until the user taps a row.
        setupHeader()
        setupAdapter()
        observeViewModels()
        setSureEnabled(false)
        requestDietPlan()
    }

    private fun requestDietPlan() {
        // Falls back to the strategy key "junheng" when no plan or no `strategyUUID` was passed;
        // the same fallback is used for the recipe request.
        viewModel.loadDietPlanFoodLib(
            UserAccountManager.getInstance().getUserId(),
            plan?.strategyUUID ?: "junheng"
        )
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }

            // The button is only enabled after `selectPosition`, so `selectedPosition` is
            // non-negative here; a data reload that shortened the list could still make the index
            // out of range.
            R.id.rll_sure -> {
                if (isFood) {
                    adapter?.data?.let {
                        val selected = it[selectedPosition] as FoodLibBean
                        onFoodSelected?.invoke(selected)
                    }
                } else {
                    adapter?.data?.let {
                        onRecipeSelected?.invoke(it[selectedPosition] as? AddRecipePlanBean)
                    }
                }
                dismissAllowingStateLoss()
            }

            R.id.tv_no -> {
                // Reports "no recipe" to the caller; the button is only made visible in recipe
                // mode, though its click listener is attached in both modes.
                onRecipeSelected?.invoke(null)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setupHeader() {
        // In recipe mode the title combines the card type name of the passed recipe with a fixed
        // suffix, and the hidden "none" button is shown as a side effect of building that title.
        requireView().findViewById<TextView>(R.id.tv_title).text = if (isFood) {
            "更换备选食物"
        } else {
            requireView().findViewById<TextView>(R.id.tv_no).run {
                ViewUtils.show(this)
            }
            "${CardTypeUtils.getCardTypeName(selectedRecipe?.cardType)}参考食谱"
        }
        requireView().findViewById<TextView>(R.id.tv_no).setTextColor(themeColor)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_no).setOnClickListener(this)
        requireView().findViewById<RoundLinearLayout>(R.id.rll_sure).setOnClickListener(this)
    }

    private fun setupAdapter() {
        if (isFood) {
            adapter =
                object : BaseQuickAdapter<FoodLibBean, BaseViewHolder>(R.layout.item_recipes_food_add_detail) {
                    override fun convert(holder: BaseViewHolder, item: FoodLibBean) {
                        holder.setText(R.id.tv_name, item.name)
                        val card = item.signCardFood
                        // Every food row requires a non-null `signCardFood`; a null one throws
                        // while binding.
                        val isGuarantee = card!!
                        val des = "${StringUtils.formatNumber(isGuarantee.count.toString())}${isGuarantee.unit}"
                        // Text is built as "amount unit/calories", falling back to a string
                        // resource when `calory` is null.
                        val desInfo = if (card.calory != null) {
                            "${card.calory}千卡"
                        } else {
                            getString(R.string.app_calorie_no)
                        }
                        val stringSpan = "$des/$desInfo"
                        holder.setText(R.id.tv_food_desc, stringSpan)
                        updateItemBackground(holder)
                    }
                }
        } else {
            adapter =
                object : BaseQuickAdapter<AddRecipePlanBean, BaseViewHolder>(R.layout.item_recipes_single_add) {
                    override fun convert(holder: BaseViewHolder, item: AddRecipePlanBean) {
                        holder.setText(
                            R.id.tv_total_calorie,
                            "${item.totalCalories}千卡"
                        ).setGone(
                            R.id.rv_view, item.foods?.isNotEmpty() == true
                        )
                        val data = item.foods
                        if (data != null) {
                            // This `rv_view` is the nested list inside the row layout, not the
                            // sheet's outer list that shares the same id.
                            val rvFood = holder.getView<View>(R.id.rv_view) as RecyclerView
                            // The row position is captured at bind time so that taps on the nested
                            // foods select the whole recipe row.
                            val position = holder.layoutPosition
                            setupFoodAdapter(rvFood, data, position)
                        }
                        updateItemBackground(holder)
                    }
                }
        }
        // One listener serves both modes; `onItemSelected` works out which row type it is dealing
        // with.
        adapter?.setOnItemClickListener { _, _, position -> onItemSelected(position) }
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun setupFoodAdapter(
        rvFood: RecyclerView,
        data: List<FoodLibBean>,
        position: Int
    ) {
        val foodAdapter =
            object : BaseQuickAdapter<FoodLibBean, BaseViewHolder>(R.layout.item_recipes_single_add_detail) {
                override fun convert(holder: BaseViewHolder, item: FoodLibBean) {
                    holder.setText(R.id.tv_name, item.name)
                    val card = item.signCardFood
                    val isGuarantee = card!!
                    val des = "${StringUtils.formatNumber(isGuarantee.count.toString())}${isGuarantee.unit}"
                    holder.setText(R.id.tv_food_desc, des)
                }
            }
        // Any tap on a nested food forwards the parent recipe's position, so a recipe can be
        // chosen by touching any of its ingredients.
        foodAdapter.setOnItemClickListener { _, _, _ -> onItemSelected(position) }
        foodAdapter.setNewData(data)
        rvFood.layoutManager = LinearLayoutManager(requireContext())
        rvFood.adapter = foodAdapter
        // Scrolling stays with the outer list, so a recipe's ingredients always show in full
        // inside its row.
        rvFood.isNestedScrollingEnabled = false
    }

    private fun updateSureButtonColor() {
        val skinManager = SkinThemeManager.getInstance()
        val start = skinManager.getColor("COMMON_BUTTON_START_COLOR")
        val end = skinManager.getColor("COMMON_BUTTON_END_COLOR")
        // Enabled-state look: a gradient between the skin's common button start and end colors.
        requireView().findViewById<RoundLinearLayout>(R.id.rll_sure).setGradient(start, end, 7)
    }

    // ViewModel 观察
    private fun observeViewModels() {
        viewModel.foodLib.observe(viewLifecycleOwner) { onFoodListLoaded(it) }
        viewModel.localFoodLib.observe(viewLifecycleOwner) { onDietRecipesUpdated(it) }
        viewModel.recipeList.observe(viewLifecycleOwner) { onDietPlanRecipesLoaded(it) }
        recipesViewModel.recipeListLiveData.observe(viewLifecycleOwner) { onRecipesUpdated(it) }
    }

    private fun onFoodListLoaded(foodList: List<FoodLibBean>) {
        if (isFood) {
            // Narrows the full library to foods of the current food's category; with no selected
            // food, an empty category string is passed.
            val data = CalorieCalculator.getFoodsByCategory(
                foodList, selectedFood?.category ?: ""
            )
            // Finds the current food by `foodId` so it starts highlighted; if it is not in the
            // category list, `selectedPosition` stays -1.
            selectedFood?.let { food ->
                for (index in data.indices) {
                    if (food.foodId == data[index].foodId) {
                        selectedPosition = index
                        break
                    }
                }
            }
            // Filters the category list against the current food's calorie value, or 0.0 when it
            // has none; the displayed list comes back through `localFoodLib`.
            viewModel.filterFoodsByCalorie(selectedFood?.signCardFood?.caloryFloat ?: 0.0f, data)
        } else {
            // The recipe request is made only after the food library arrives, because
            // `onDietPlanRecipesLoaded` reads `foodLib.value` and asserts it is non-null.
            viewModel.loadDietPlanRecipe(
                UserAccountManager.getInstance().getUserId(),
                plan?.strategyUUID ?: "junheng"
            )
        }
    }

    private fun onRecipesUpdated(recipes: List<*>?) {
        recipes?.let {
            @Suppress("UNCHECKED_CAST")
            (adapter as BaseQuickAdapter<Any?, BaseViewHolder>?)?.setNewData(it as List<Any?>)
            // Scrolling is posted so it runs after the new data has been laid out; both scroll
            // helpers target `selectedPosition`.
            requireView().findViewById<RecyclerView>(R.id.rv_view).post {
                // 布局完成后，滚动到选中的项
                scrollToSelectedFood()
            }
        }
    }

    private fun scrollToSelectedFood() {
        requireView().findViewById<RecyclerView>(R.id.rv_view).scrollToPosition(selectedPosition)
    }

    private fun onDietRecipesUpdated(recipes: List<*>?) {
        recipes?.let {
            @Suppress("UNCHECKED_CAST")
            (adapter as BaseQuickAdapter<Any?, BaseViewHolder>?)?.setNewData(it as List<Any?>)
            requireView().findViewById<RecyclerView>(R.id.rv_view).post {
                // 布局完成后，滚动到选中的项
                scrollToSelectedRecipe()
            }
        }
    }

    private fun scrollToSelectedRecipe() {
        requireView().findViewById<RecyclerView>(R.id.rv_view).scrollToPosition(selectedPosition)
    }

    private fun onDietPlanRecipesLoaded(recipes: List<DietPlanRecipeBean>) {
        // selectedPosition is the index among the recipes that match the card type, so it lines up
        // with the adapter.
        val meals = CalorieCalculator.getMealsByCardType(
            recipes, selectedRecipe?.cardType ?: 1001
        )
        // The lookup uses `selectedRecipeId`, which starts as the passed recipe's id. For example,
        // if the matching meals have ids 7, 12 and 30 and the passed id is 12, `selectedPosition`
        // becomes 1.
        selectedRecipeId?.let {
            for (index in meals.indices) {
                if (it == meals[index].recipeId) {
                    selectedPosition = index
                    break
                }
            }
        }
        // Each meal is turned into a plan using the loaded food library and the current plan
        // before being sent off for food-weight calculation.
        val calories = meals.mapTo(ArrayList()) {
            CalorieCalculator.createRecipePlan(
                it.recipeId, it, viewModel.foodLib.value!!, plan
            )
        }
        // The weighed list arrives later through `recipeListLiveData`, where `onRecipesUpdated`
        // places it in the adapter at the same indices the loop above searched.
        submitRecipePlans(calories)
    }

    private fun submitRecipePlans(data: List<AddRecipePlanBean>) {
        recipesViewModel.calRecipeFoodWeightWithDietPlan(data, plan)
    }

    private fun setSureEnabled(enabled: Boolean) {
        // Sets both the clickable state and the look, so the two cannot drift apart.
        requireView().findViewById<RoundLinearLayout>(R.id.rll_sure).isEnabled = enabled
        setSureEnabledState(enabled)
    }

    private fun setSureEnabledState(enabled: Boolean) {
        if (enabled) {
            updateSureButtonColor()
        } else {
            QuestionItem.setButtonState(
                false, requireView().findViewById(R.id.rll_sure)
            )
        }
    }

    private fun selectPosition(position: Int) {
        this.selectedPosition = position
        // Rebinds every row, not just the old and new ones, so `updateItemBackground` can move the
        // highlight.
        adapter?.notifyDataSetChanged()
        setSureEnabled(true)
    }

    private fun onItemSelected(position: Int) {
        if (isFood) {
            val item = adapter?.data?.let { it[position] as FoodLibBean }
            // Tapping the row that is already selected does nothing. This includes the food passed
            // in at creation, so choosing it again leaves the confirm button disabled.
            if (selectedFood?.foodId != item?.foodId) {
                selectedFood = item
                selectPosition(position)
            }
        } else {
            val item = adapter?.data?.let { it[position] as AddRecipePlanBean }
            if (selectedRecipeId != item?.recipeId) {
                selectedRecipeId = item?.recipeId
                selectPosition(position)
            }
        }
    }

    private fun updateItemBackground(holder: BaseViewHolder) {
        val layout = holder.getView<RoundLinearLayout>(R.id.rll_food_detail)
        // Highlight is decided by comparing the row's layout position with `selectedPosition`: a 2
        // dp theme-colored border for the chosen row, and a 1 dp grey border for the rest.
        if (selectedPosition == holder.layoutPosition) {
            layout.setBackgroundStroke(
                Color.WHITE,
                themeColor,
                ViewUtil.dpToPx(2.0F),
                false
            )
        } else {
            layout.setBackgroundStroke(
                Color.WHITE,
                ContextCompat.getColor(requireContext(), R.color.color_10_333333),
                ViewUtil.dpToPx(1.0f),
                false
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
