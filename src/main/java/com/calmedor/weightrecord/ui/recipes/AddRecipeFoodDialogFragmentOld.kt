/*
 * Shows a bottom sheet where the user picks either one food from a category or one reference
 * recipe for a card type, as chosen by the isFood argument. readArguments runs from onViewCreated,
 * builds the list and asks the view model for the food library. When the food library arrives,
 * food mode filters it and passes it to calculateFoodCalories, and the list is filled from
 * whatever localFoodLib emits. Recipe mode instead requests recipes at that point and fills the
 * list from recipeList. One selectedPosition index is shared by tapping, border drawing, scrolling
 * and confirming, and the result goes out through the two listener properties.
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
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealFood
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.recipes.component.CalorieCalculator
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.StringUtils

import kotlinx.android.synthetic.main.dialog_recipe_food_add.*

import kotlin.math.roundToInt

/**
 * @Description: 添加单个食物/参考食谱列表弹窗
 */
class AddRecipeFoodDialogFragmentOld : BaseFullBottomSheetFragment(), View.OnClickListener {

    /**
     * Supplies strategyUUID for both loads; when it is null the loads fall back to "junheng".
     */
    private var plan: DietPlanBean? = null
    /**
     * Holds the id of the chosen item. onItemSelected compares against it, so tapping the item
     * that is already chosen does nothing.
     */
    private var selectedFoodId: Int? = null
    private var selectedRecipeId: Int? = null
    private var selectedFood: FoodLibBean? = null
    private var selectedRecipe: AddRecipePlanBean? = null
    private var adapter: BaseQuickAdapter<*, *>? = null
    /**
     * Read once when the fragment is constructed, and used for the tv_no text and for the selected
     * row's border.
     */
    private val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
    /**
     * Decides which adapter is built, what the foodLib observer does, and which listener fires on
     * tv_no or confirm.
     */
    private var foodMode: Boolean = true
    var foodSelectedListener: ((FoodLibBean) -> Unit)? = null
    /**
     * Receives null when the user taps tv_no in recipe mode.
     */
    var recipeSelectedListener: ((AddRecipePlanBean?) -> Unit)? = null
    /**
     * Index into adapter.data. -1 means no row is highlighted, and the confirm button stays
     * disabled until a tap replaces it.
     */
    private var selectedPosition = -1

    /**
     * Built with its constructor rather than a provider, so each fragment instance owns its own
     * view model and LiveData.
     */
    private val viewModel: DietPlanViewModel by lazy {
        DietPlanViewModel()
    }

    companion object {
        /**
         * Stores only the selection that matches the mode. For example, isFood = true with a
         * recipe passed in drops the recipe.
         */
        fun newInstance(
            initialPlan: DietPlanBean,
            isFood: Boolean,
            selectedFood: FoodLibBean? = null,
            selectedRecipe: AddRecipePlanBean? = null
        ): AddRecipeFoodDialogFragmentOld {
            val args = Bundle().apply {
                putSerializable("plan", initialPlan)
                putBoolean("isFood", isFood)
                if (isFood) selectedFood?.let { putSerializable("selectedFood", it) }
                else selectedRecipe?.let { putSerializable("selectedRecipe", it) }
            }
            return AddRecipeFoodDialogFragmentOld().apply { arguments = args }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_recipe_food_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after the view exists, because the synthetic view references such as rv_view
        // and tv_no resolve against it.
        readArguments()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // dialog!! throws if the fragment is not shown as a dialog. ADJUST_NOTHING keeps the
        // window from resizing when a keyboard opens.
        dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    private fun readArguments() {
        plan = arguments?.getSerializable("plan") as? DietPlanBean
        // Bundle.getBoolean already returns false for a missing key, so the true fallback applies
        // only when arguments itself is null.
        foodMode = arguments?.getBoolean("isFood") ?: true
        if (foodMode) {
            arguments?.getSerializable("selectedFood")?.let { selectedFood = it as? FoodLibBean }
            // The id is preset only when the passed food is already added. Otherwise tapping that
            // same food counts as a new choice and enables confirm.
            selectedFood?.takeIf { it.isAdded == true }?.let { selectedFoodId = it.foodId }
        } else {
            arguments?.getSerializable("selectedRecipe")?.let { selectedRecipe = it as? AddRecipePlanBean }
            selectedRecipeId = selectedRecipe?.recipeId
        }


        // The order matters here: views and the adapter must exist before the observers can fill
        // rv_view, and the observers are registered before loading starts. Confirm stays disabled
        // until the user picks a row.
        initViews()
        initAdapter()
        observeViewModel()
        setSureButtonEnabled(false)
        loadFoodLib()

    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.tv_title).text = if (foodMode) {
            "${selectedFood?.category}备选食物"
        } else {
            "${CardTypeUtils.getCardTypeName(selectedRecipe?.cardType)}参考食谱"
        }
        tv_no.setTextColor(themeColor)
        iv_close.setOnClickListener(this)
        tv_no.setOnClickListener(this)
        fl_bottom.setOnClickListener(this)
        rll_sure.setOnClickListener(this)
    }

    private fun initAdapter() {
        if (foodMode) {
            adapter = object :
                BaseQuickAdapter<FoodLibBean, BaseViewHolder>(R.layout.item_recipes_food_add_detail) {
                override fun convert(helper: BaseViewHolder, item: FoodLibBean) {
                    ImageLoader.load(helper.getView<ImageView>(R.id.iv_food), item.img)
                    helper.setText(R.id.tv_name, item.name)
                    // Builds text such as "100克/120千卡" from count, unit and calory, with count
                    // passed through StringUtils.formatNumber. When calory is null, the
                    // app_calorie_no string replaces the calorie part.
                    item.signCardFood!!.also {
                        val cal = "${StringUtils.formatNumber(it.count.toString())}${it.unit}/${
                            it.calory?.let { calory -> "${calory}千卡" }
                                ?: getString(R.string.app_calorie_no)
                        }"
                        helper.setText(R.id.tv_food_desc, cal)
                    }
                    // Reapplied on every bind so a recycled row does not keep an old highlight.
                    updateItemBorder(helper) // 更新边框
                }
            }
        } else {
            adapter =
                object : BaseQuickAdapter<DietPlanRecipeMealBean, BaseViewHolder>(R.layout.item_recipes_single_add) {
                    override fun convert(helper: BaseViewHolder, item: DietPlanRecipeMealBean) {
                        // The meal total is rounded, for example 452.6 becomes "453千卡". setGone
                        // shows the total only when mealCalory is non-null and shows the nested
                        // list only when foods is non-empty.
                        helper.setText(
                            R.id.tv_total_calorie,
                            "${item.mealCalory?.roundToInt()}千卡"
                        )
                            .setGone(R.id.tv_total_calorie, item.mealCalory != null)
                            .setGone(
                                R.id.rv_view,
                                item.foods?.takeIf { it.isNotEmpty() } != null
                            )
                        item.foods?.also {
                            // Each bind builds a fresh inner adapter for the meal's foods, passing
                            // the outer row position.
                            createFoodAdapter(
                                helper.getView(R.id.rv_view),
                                it,
                                helper.layoutPosition
                            )
                        }
                        updateItemBorder(helper) // 更新边框
                    }
                }
        }

        // Tapping a row only records the choice. Nothing is returned until the user confirms.
        adapter?.setOnItemClickListener { _, _, position ->
            onItemSelected(position)
        }

        rv_view.layoutManager = LinearLayoutManager(requireContext())
        rv_view.adapter = adapter
    }

    /**
     * Fills a meal's nested RecyclerView with its foods. Nested scrolling is turned off so the
     * inner list does not scroll on its own inside the outer list.
     */
    private fun createFoodAdapter(
        view: RecyclerView,
        food: List<DietPlanRecipeMealFood>,
        layoutPosition: Int
    ) {
        val adapter =
            object :
                BaseQuickAdapter<DietPlanRecipeMealFood, BaseViewHolder>(R.layout.item_recipes_single_add_detail) {
                override fun convert(helper: BaseViewHolder, item: DietPlanRecipeMealFood) {
                    helper.setText(R.id.tv_name, item.name)
                        .setText(
                            R.id.tv_food_desc,
                            "${StringUtils.formatNumber(item.count.toString())}${item.referUnit}"
                        )
                }
            }
        // Taps on a food row select the whole meal, using the outer position captured when the row
        // was bound.
        adapter.setOnItemClickListener { _, _, _ ->
            onItemSelected(layoutPosition)
        }
        adapter.setNewData(food)
        view.layoutManager = LinearLayoutManager(requireContext())
        view.adapter = adapter

        view.isNestedScrollingEnabled = false
    }


    private fun observeViewModel() {
        // Recipes are requested only after the food library has arrived. This keeps
        // viewModel.foodLib.value set when confirm later builds a recipe plan from it.
        viewModel.foodLib.observe(viewLifecycleOwner) {
            if (foodMode) {
                // Without a selected food, the category filter receives an empty string.
                val newList = CalorieCalculator.filterFoodsByCategory(it, selectedFood?.category ?: "")
                // 设置默认选中食物
                selectedFood?.apply {
                    // Preselects the first row whose foodId matches the passed food, but only if
                    // that food is added.
                    for (index in newList.indices) {
                        if (foodId == newList[index].foodId && isAdded == true) {
                            selectedPosition = index
                            break
                        }
                    }
                }
                // Uses the selected food's caloryFloat as the reference, or 0f when there is none.
                viewModel.calculateFoodCalories(selectedFood?.signCardFood?.caloryFloat ?: 0f, newList)
            } else {
                viewModel.loadDietPlanRecipe(
                    UserAccountManager.getInstance().userId,
                    plan?.strategyUUID ?: "junheng"
                )
            }
        }

        viewModel.localFoodLib.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                // The cast to List<Nothing> is needed because the adapter is star-projected. The
                // scroll is posted so it runs after the new data is laid out.
                adapter?.setNewData(list as List<Nothing>)
                rv_view.post {
                    rv_view.scrollToPosition(selectedPosition) // 滚动到选中位置
                }
            }
        }

        viewModel.recipeList.observe(viewLifecycleOwner) {
            // Falls back to card type 1001 when no recipe was passed. Grouped entries may be
            // non-meal items, hence the safe cast in the match below.
            val newList = CalorieCalculator.groupRecipesByCardType(it, selectedRecipe?.cardType ?: 1001)
            selectedRecipeId?.also { id -> // 判断是否选中食谱
                for (index in newList.indices) {
                    if (id == (newList[index] as? DietPlanRecipeMealBean)?.recipeId) {
                        selectedPosition = index
                        break
                    }
                }
            }
            adapter?.setNewData(newList as List<Nothing>)
            rv_view.post {
                rv_view.scrollToPosition(selectedPosition) // 滚动到选中位置
            }
        }
    }

    /**
     * 设置按钮状态
     */
    private fun setSureButtonEnabled(isEnabled: Boolean) {
        // Disabling goes through UserGuideHelper, while enabling applies the skin's gradient to
        // the button.
        rll_sure.isEnabled = isEnabled
        if (isEnabled) {
            applyButtonGradient()
        } else {
            UserGuideHelper.updateEnabledState(false, rll_sure)
        }
    }

    /**
     * 应用渐变
     */
    private fun applyButtonGradient() {
        val skinManager = SkinThemeManager.getInstance()
        val startColor = skinManager.getColor("COMMON_BUTTON_START_COLOR")
        val endColor = skinManager.getColor("COMMON_BUTTON_END_COLOR")
        rll_sure.setGradient(startColor, endColor, 7)
    }

    override fun getPeekHeight(): Int {
        // The 160 dp peek height is converted to pixels for the current screen density.
        return ViewUtils.dpToPx(requireContext(), 160).toInt()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Closes the sheet without calling any listener.
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.tv_no -> {
                if (foodMode) {
                    // Marks the passed food as not added and hands it back, so the caller can
                    // clear the current choice.
                    selectedFood?.also {
                        it.isAdded = false
                        foodSelectedListener?.invoke(it)
                    }
                } else {
                    recipeSelectedListener?.invoke(null)
                }
                dismissAllowingStateLoss()
            }

            R.id.rll_sure -> {// 确认
                if (foodMode) {
                    adapter?.data?.also {
                        // The button is enabled only after onItemSelected sets a position, so
                        // selectedPosition is a real row index here.
                        val food = it[selectedPosition] as FoodLibBean
                        foodSelectedListener?.invoke(food)
                    }
                } else {
                    // Builds the returned plan from the chosen meal, the loaded food library and
                    // the current plan. Non-meal rows return nothing, but the sheet still closes.
                    adapter?.data?.also {
                        (it[selectedPosition] as? DietPlanRecipeMealBean)?.let { data ->
                            val recipeMealFoodList = CalorieCalculator.buildRecipePlan(
                                data.recipeId,
                                data,
                                viewModel.foodLib.value!!,
                                plan
                            )
                            recipeSelectedListener?.invoke(recipeMealFoodList)
                        }
                    }
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Loads the food library for the current user, which sets off the foodLib observer chain.
     */
    private fun loadFoodLib() {
        viewModel.loadDietPlanFoodLib(
            UserAccountManager.getInstance().userId,
            plan?.strategyUUID ?: "junheng"
        )
    }

    private fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds every row so the old and the new selections both redraw their borders.
        adapter?.notifyDataSetChanged() // 通知适配器数据已更改
        setSureButtonEnabled(true)
    }

    /**
     * Acts only when the tapped id differs from the stored one. Tapping the already chosen row
     * leaves the position and the button state unchanged.
     */
    private fun onItemSelected(position: Int) {
        if (foodMode) {
            val food = adapter?.data?.let { it[position] as FoodLibBean }
            if (selectedFoodId != food?.foodId) {
                selectedFoodId = food?.foodId
                setSelectedPosition(position)
            }
        } else {
            val meal = adapter?.data?.let { it[position] as DietPlanRecipeMealBean }
            if (selectedRecipeId != meal?.recipeId) {
                selectedRecipeId = meal?.recipeId
                setSelectedPosition(position)
            }
        }
    }

    private fun updateItemBorder(helper: BaseViewHolder) {
            // The selected row gets a 2 dp border in the theme color, and other rows get a 1 dp
            // border in color_10_333333. The first argument is white in both cases.
            val layoutDetail = helper.getView<RoundLinearLayout>(R.id.rll_food_detail)
            if (selectedPosition == helper.layoutPosition) {
                layoutDetail.setBorder(
                    Color.WHITE,
                    this@AddRecipeFoodDialogFragmentOld.themeColor,
                    ViewUtil.dpToPx(2f),
                    false
                )
            } else {
                layoutDetail.setBorder(
                    Color.WHITE,
                    ContextCompat.getColor(requireContext(), R.color.color_10_333333),
                    ViewUtil.dpToPx(1f),
                    false
                )
            }
    }
}
