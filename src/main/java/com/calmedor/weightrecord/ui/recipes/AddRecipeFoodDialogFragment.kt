/*
 * Shows a bottom sheet where the user picks either one food from a category-filtered food library
 * or one recipe meal, then reports the choice through onFoodSelected or onRecipeSelected.
 * newInstance packs the plan, mode and any earlier pick into a Bundle. onViewCreated reads them
 * back, builds the title, adapter and observers, disables confirm, and requests the food library.
 * The foodLib LiveData drives the list: in food mode it is filtered and handed to
 * getFoodCaloriesCal, and the localFoodLib observer fills the list; in recipe mode the day set
 * meals from eatingRecipeBean are shown. selectedPosition is the shared state: clicks set it, each
 * row draws its border from it, and confirm reads the adapter item at that index.
 */
package com.calmedor.weightrecord.ui.recipes

import com.calmedor.weightrecord.util.NumberFormatter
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
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealFood
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.StringUtils
import kotlin.math.roundToInt

/**
 * Handles its own clicks for the close icon, the "no" text and the confirm button through the
 * single onClick below.
 */
class AddRecipeFoodDialogFragment : BaseFullBottomSheetFragment(), View.OnClickListener {
  /** 食物选择结果回调（仅食物模式有效） */
  var onFoodSelected: ((FoodLibBean?) -> Unit)? = null

  /** 食谱选择结果回调（仅食谱模式有效，null 表示不选） */
  var onRecipeSelected: ((AddRecipePlanBean?) -> Unit)? = null

  /**
   * Read from arguments; its strategyUUID chooses which food library loads, and it is passed on
   * when a recipe plan is built.
   */
  private var plan: DietPlanBean? = null

  private val viewModel by lazy { DietPlanViewModel() }
  private val eatingViewModel by lazy { EatingViewModel() }

  /**
   * Set in setup before the adapter is built, so the adapter's item type and every cast in
   * onItemClick and onClick depend on it.
   */
  private var isFood: Boolean = true
  private var selectedRecipe: AddRecipePlanBean? = null
  /**
   * Compared in onItemClick so that tapping the recipe that is already picked changes nothing.
   */
  private var selectedRecipeId: Int? = null

  private var selectedFood: FoodLibBean? = null

  /**
   * Same role as selectedRecipeId, but for food mode.
   */
  private var selectedFoodId: Int? = null

  private var eatingRecipeBean: EatingRecipeBean? = null
  private var adapter: BaseQuickAdapter<*, *>? = null
  /**
   * Index into the adapter data of the highlighted row; -1 means no row is highlighted.
   */
  private var selectedPosition = -1
  /**
   * Used both for the "no" text colour and for the border of the highlighted row.
   */
  private val thirdTabColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
  companion object Factory {
    // Only the pick that matches isFood is stored, so a selectedRecipe passed in food mode, or a
    // selectedFood in recipe mode, is dropped.
    fun newInstance(
      initialPlan: DietPlanBean,
      isFood: Boolean,
      selectedFood: FoodLibBean? = null,
      selectedRecipe: AddRecipePlanBean? = null,
      eatingRecipeBean: EatingRecipeBean? = null,
    ): AddRecipeFoodDialogFragment {
      val args = Bundle().apply {
        putSerializable("plan", initialPlan)
        putBoolean("isFood", isFood)
        if (isFood) {
          if (selectedFood != null) {
            putSerializable("selectedFood", selectedFood)
          }
        } else {
          if (selectedRecipe != null) {
            putSerializable("selectedRecipe", selectedRecipe)
          }
        }
        if (eatingRecipeBean != null) {
          putSerializable("eatingRecipeBean", eatingRecipeBean)
        }
      }
      return AddRecipeFoodDialogFragment().apply { arguments = args }
    }
  }

  /**
   * notifyDataSetChanged rebinds every row, so both the old and the new highlighted rows redraw
   * their borders.
   */
  private fun onItemSelected(position: Int) {
    selectedPosition = position
    adapter?.notifyDataSetChanged()
    setSureEnabled(true)
  }

  private fun onItemClick(position: Int) {
    // The casts match the adapter built for the same mode. When the id equals the current pick it
    // returns early, leaving the position and the confirm button unchanged.
    if (isFood) {
      val selectedFood = adapter?.data?.let { it[position] as FoodLibBean }
      if (selectedFoodId == selectedFood?.foodId) return
      selectedFoodId = selectedFood?.foodId
      onItemSelected(position)
    } else {
      val selectedRecipe = adapter?.data?.let { it[position] as DietPlanRecipeMealBean }
      if (selectedRecipeId == selectedRecipe?.recipeId) return
      selectedRecipeId = selectedRecipe?.recipeId
      onItemSelected(position)
    }
  }

  /** 初始化视图（仅在此 Fragment 中调用） */
  private fun setup() {
    // Defaults to food mode when there are no arguments.
    isFood = arguments?.getBoolean("isFood") ?: true
    if (isFood) {
      this.selectedFood = arguments?.getSerializable("selectedFood") as? FoodLibBean
      // The earlier food only counts as picked when isAdded is true; otherwise no id is
      // preselected.
      if (selectedFood != null && selectedFood!!.isAdded) {
        selectedFoodId = selectedFood!!.foodId
      }
    } else {
      this.selectedRecipe = arguments?.getSerializable("selectedRecipe") as? AddRecipePlanBean
      selectedRecipeId = selectedRecipe?.recipeId
    }
    // Title and adapter need the inflated view. Observers are registered before the load, so its
    // result is received. Confirm starts disabled until a row is tapped.
    setupTitle()
    setupAdapter()
    observeViewModel()
    setSureEnabled(false)
    loadFoodLib()
  }

  /** 加载食物库（仅在此 Fragment 中调用） */
  private fun loadFoodLib() {
    val userId = UserAccountManager.getInstance().getUserId()
    // Falls back to the "junheng" strategy when plan or its strategyUUID is null.
    val strategyUUID = plan?.strategyUUID ?: "junheng"
    viewModel.getDietPlanFoodLib(userId, strategyUUID)
  }

  /** 设置适配器（仅在此 Fragment 中调用） */
  private fun setupAdapter() {
    if (isFood) {
      adapter = object :
        BaseQuickAdapter<FoodLibBean, BaseViewHolder>(R.layout.item_recipes_food_add_detail) {
        override fun convert(helper: BaseViewHolder, item: FoodLibBean) {
          val ivImage = helper.getView<ImageView>(R.id.iv_food)
          ImageLoader.loadImage(ivImage, item.img)
          helper.setText(R.id.tv_food_name, item.name)
          // Asserts signCardFood is present. The description reads as the formatted count plus
          // unit, a slash, then calories in 千卡 or the no-calorie string.
          val food = item.signCardFood!!
          val unit = NumberFormatter.format(food.count.toString()) + food.unit
          val calory = if (food.calory != null) {
            "${food.calory}千卡"
          } else {
            getString(R.string.app_calorie_no)
          }
          helper.setText(R.id.tv_food_desc, "$unit/$calory")
          updateItemBackground(helper)
        }
      }
    } else {
      adapter = object :
        BaseQuickAdapter<DietPlanRecipeMealBean, BaseViewHolder>(R.layout.item_recipes_single_add) {
        override fun convert(helper: BaseViewHolder, item: DietPlanRecipeMealBean) {
          // setGone here shows the calorie text only when mealCalory is not null.
          helper.setText(R.id.tv_set_meal_title, item.recipeName)
            .setText(R.id.tv_total_calorie, "${item.mealCalory?.roundToInt()}千卡")
            .setGone(R.id.tv_total_calorie, item.mealCalory != null)
          val foods = item.foods

          // Hides the nested food list when the meal has no foods.
          helper.setGone(R.id.rv_view, !(foods.isNullOrEmpty()))

          foods?.let {
            val rvFood = helper.getView<RecyclerView>(R.id.rv_view)
            // Passes the outer row's position so that taps inside the nested list select the whole
            // recipe.
            setupFoodList(rvFood, it, helper.layoutPosition)
          }
          updateItemBackground(helper)
        }
      }
    }
    adapter?.setOnItemClickListener { _, _, position ->
      onItemClick(position)
    }
    val rvContent = requireView().findViewById<RecyclerView>(R.id.rv_view)
    rvContent.layoutManager = LinearLayoutManager(requireContext())
    rvContent.adapter = adapter
  }

  /** 初始化标题视图（仅在此 Fragment 中调用） */
  private fun setupTitle() {
    val tvTitle = requireView().findViewById<TextView>(R.id.tv_title)
    tvTitle.text = if (isFood) {
      "${selectedFood?.category}备选食物"
    } else {
      "${CardTypeUtils.getCardTypeName(selectedRecipe?.cardType)}参考食谱"
    }

    val tvNo = requireView().findViewById<TextView>(R.id.tv_no)
    tvNo.setTextColor(thirdTabColor)

    requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    tvNo.setOnClickListener(this)

    // fl_bottom is routed to onClick, but onClick has no branch for its id, so its clicks do
    // nothing there.
    requireView().findViewById<MainShadowLayout>(R.id.fl_bottom).apply {
      setOnClickListener(this@AddRecipeFoodDialogFragment)
    }
    requireView().findViewById<RoundLinearLayout>(R.id.rll_sure).apply {
      setOnClickListener(this@AddRecipeFoodDialogFragment)
    }
  }

  private fun readArguments() {
    // Both values are read before setup, because loadFoodLib reads plan and the foodLib observer
    // reads eatingRecipeBean.
    plan = arguments?.getSerializable("plan") as? DietPlanBean
    eatingRecipeBean = arguments?.get("eatingRecipeBean") as? EatingRecipeBean
    setup()
  }

  /** 设置确认按钮颜色（仅在此 Fragment 中调用） */
  private fun setSureColor() {
    val skinThemeManager = SkinThemeManager.getInstance()
    val start = skinThemeManager.getColor("COMMON_BUTTON_START_COLOR")
    val end = skinThemeManager.getColor("COMMON_BUTTON_END_COLOR")
    requireView().findViewById<RoundLinearLayout>(R.id.rll_sure).setGradient(start, end, 7)
  }

  /** 观察 ViewModel 数据（仅在此 Fragment 中调用） */
  private fun observeViewModel() {
    viewModel.foodLib.observe(viewLifecycleOwner) { result ->
      if (isFood) {
        // Keeps only foods in the earlier food's category; an empty category is passed when there
        // was no earlier food.
        val foodLibList = RecipePlanHelper.filterByCategory(result, selectedFood?.category ?: "")
        if (selectedFood != null) {
          for (index in foodLibList.indices) {
            // Preselects the matching row only when the earlier food is still marked as added,
            // mirroring the check in setup.
            if (selectedFood!!.foodId == foodLibList[index].foodId && selectedFood!!.isAdded) {
              selectedPosition = index
              break
            }
          }
        }
        // Uses the earlier food's calories as the reference, or 0 when there is none.
        viewModel.getFoodCaloriesCal(selectedFood?.signCardFood?.caloryFloat ?: 0f, foodLibList)
      } else {
        // In recipe mode the food library content is not shown; its arrival only triggers showing
        // the meals. It stays in foodLib.value for buildRecipePlan on confirm.
        eatingRecipeBean?.daySetMeals?.let {
          showRecipeList(it.toList())
        }
      }
    }

    viewModel.localFoodLib.observe(viewLifecycleOwner) { result ->
      result?.let {
        // The adapter is star-projected, so the list is cast to List<Nothing> to satisfy
        // setNewData.
        adapter?.setNewData(it as List<Nothing>)
        val rvContent = requireView().findViewById<RecyclerView>(R.id.rv_view)
        // Posting defers the scroll until after the new data is laid out.
        rvContent.post { rvContent.scrollToPosition(selectedPosition) }
      }
    }

    viewModel.recipeList.observe(viewLifecycleOwner) { result ->
      showRecipeList(result)
    }
  }

  /** 设置确认按钮启用状态（仅在此 Fragment 中调用） */
  private fun setSureEnabled(enabled: Boolean) {
    val rllSure = requireView().findViewById<RoundLinearLayout>(R.id.rll_sure)
    rllSure.isEnabled = enabled
    // Enabling restores the theme gradient, while disabling hands styling to UserGuideHelper.
    if (enabled) {
      setSureColor()
    } else {
      UserGuideHelper.setEnableStyle(false, rllSure)
    }
  }

  /** 初始化食物列表 RecyclerView（仅在此 Fragment 中调用） */
  private fun setupFoodList(rv: RecyclerView, foods: List<DietPlanRecipeMealFood>, position: Int) {
    val childAdapter = object :
      BaseQuickAdapter<DietPlanRecipeMealFood, BaseViewHolder>(R.layout.item_recipes_single_add_detail) {
      override fun convert(helper: BaseViewHolder, item: DietPlanRecipeMealFood) {
        helper.setText(R.id.tv_food_name, item.name)
        helper.setText(R.id.tv_food_desc, "${NumberFormatter.format(item.count.toString())}${item.referUnit}")
      }
    }
    // Any tap inside a recipe's food list selects the outer recipe row at that position.
    childAdapter.setOnItemClickListener { adapter, view, childPosition ->
      onItemClick(position)
    }
    childAdapter.setNewData(foods)
    rv.layoutManager = LinearLayoutManager(requireContext())
    rv.adapter = childAdapter
    // Stops the nested list from scrolling on its own inside the outer list.
    rv.isNestedScrollingEnabled = false
  }

  /** 显示食谱列表（仅在此 Fragment 中调用） */
  private fun showRecipeList(result: List<DietPlanRecipeBean>) {
    // Looks for the earlier recipe's id in the raw result and highlights that index.
    if (selectedRecipeId != null) {
      for (index in result.indices) {
        if (result[index].id == selectedRecipeId) {
          selectedPosition = index
          break
        }
      }
    }


    // 当前添加的卡类型
    val cardType = selectedRecipe?.cardType ?: 1001
    val data = RecipePlanHelper.toRecipeMealList(result, cardType)
    adapter?.setNewData(data as List<Nothing>)
    val rvContent = requireView().findViewById<RecyclerView>(R.id.rv_view)
    rvContent.post { rvContent.scrollToPosition(selectedPosition) }
  }

  private fun updateItemBackground(helper: BaseViewHolder) {
    val rllFoodDetail = helper.getView<RoundLinearLayout>(R.id.rll_food_detail)
    // The highlighted row gets a 2dp border in the theme colour; all other rows get a 1dp grey
    // border.
    if (selectedPosition == helper.layoutPosition) {
      rllFoodDetail.setStyle(Color.WHITE, thirdTabColor, ViewUtil.dpToPx(2f), false)
    } else {
      rllFoodDetail.setStyle(
        Color.WHITE,
        ContextCompat.getColor(requireContext(), R.color.color_10_333333),
        ViewUtil.dpToPx(1f),
        false
      )
    }
  }

  override fun getPeekHeight(): Int {
    // The sheet first opens at a height of 160dp.
    return ViewUtils.dp2px(requireContext(), 160).toInt()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Keeps the sheet from resizing when the soft keyboard opens.
    dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
  }

  override fun onClick(v: View?) {
    when (v!!.id) {
      R.id.iv_close -> {
        dismissAllowingStateLoss()
      }

      R.id.rll_sure -> {
        // 确认选择：触发回调
        if (isFood) {
          // Confirm is only enabled after a tap, and a tap sets selectedPosition, so the index is
          // normally valid here.
          adapter?.data?.let {
            val food = it[selectedPosition] as FoodLibBean
            onFoodSelected?.invoke(food)
          }
        } else {
          // The safe cast yields null on a type mismatch, and then no callback fires but the sheet
          // still closes.
          val recipe = adapter?.data?.get(selectedPosition) as? DietPlanRecipeMealBean
          recipe?.let {
            val recipeId = it.recipeId
            // 将选中的食谱转换为 AddRecipePlanBean
            val addRecipePlanBean = RecipePlanHelper.buildRecipePlan(
              recipeId,
              it,
              viewModel.foodLib.value!!,
              plan,
              isFixedWeight = eatingRecipeBean?.fixedValue == 1
            )
            onRecipeSelected?.invoke(addRecipePlanBean)
          }
        }
        dismissAllowingStateLoss()
      }

      R.id.tv_no -> {
        // 选择"不选"：食物置为未添加后回调，食谱回调 null
        if (isFood) {
          selectedFood?.let {
            // Changes the caller's own food object to not added before handing it back.
            it.isAdded = false
            onFoodSelected?.invoke(it)
          }
        } else {
          // Null tells the caller that no recipe is chosen.
          onRecipeSelected?.invoke(null)
        }
        dismissAllowingStateLoss()
      }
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
    // Runs here rather than earlier because setup calls requireView and uses viewLifecycleOwner.
    readArguments()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
