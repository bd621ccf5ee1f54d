/*
 * Shows one day of a recipe as a list of meal cards, works out the food weights for that day, and
 * sums its calories and macronutrient shares. The host passes foods, a date and a diet plan
 * through setData. Once the fragment is resumed and has foods, calculateFoodWeight fills the
 * adapter and asks RecipesViewModel for weights. The LiveData result then replaces cards by
 * cardType, marks the data loaded and refreshes the nutrition panel. EventBus image events patch
 * food pictures in place; registration lasts from onInit to onDestroyView.
 */
package com.calmedor.weightrecord.ui.eating.fragment

import com.calmedor.weightrecord.helper.ViewUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.DaySetMealBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity
import com.calmedor.weightrecord.ui.eating.adapter.DaySetMealAdapter
import com.calmedor.weightrecord.ui.recipes.AddRecipePlanDialogFragment
import com.calmedor.weightrecord.ui.recipes.RecipesPlanActivity
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.recipes.viewmodel.RecipesViewModel
import com.calmedor.weightrecord.ui.widget.CommonNutritionView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

class DaySetMealFragment :
    KBaseFragment<DietPlanViewModel, ViewDataBinding>() {

    companion object {
        /**
         * Both beans are stored as Serializable under "daySetMeal" and "eatingRecipe", the same
         * keys onInit reads back, so renaming one side leaves the field null.
         */
        fun newInstance(daySetMealBean: DaySetMealBean, eatingRecipeBean: EatingRecipeBean): DaySetMealFragment {
            val args = Bundle()
            args.putSerializable("daySetMeal", daySetMealBean)
            args.putSerializable("eatingRecipe", eatingRecipeBean)
            return DaySetMealFragment().apply {
                arguments = args
            }
        }
    }

    private var daySetMeal: DaySetMealBean? = null
    private var eatingRecipe: EatingRecipeBean? = null

    /**
     * Holds a copy of the foods given to setData; while it is empty, loadDataIfNeeded does
     * nothing.
     */
    private val foodLibs: MutableList<FoodLibBean> = mutableListOf()
    /**
     * Becomes true only when the view model's list arrives, so it stays false while weights are
     * pending; recalculate clears it to force another run.
     */
    private var dataLoaded: Boolean = false
    /**
     * Kept so that onResume can apply it when setBgAlpha was called while the fragment was not
     * resumed.
     */
    private var bgAlpha: Float = 0f
    private val mAdapter: DaySetMealAdapter by lazy { DaySetMealAdapter() }
    /**
     * Created directly rather than through a ViewModelProvider, so it belongs to this fragment
     * instance alone.
     */
    private val recipesViewModel: RecipesViewModel by lazy { RecipesViewModel() }
    private var eventDate: Date? = null
    private var dietPlan: DietPlanBean? = null

    /**
     * Stays null until weights have arrived, so callers can tell a half-built list from a finished
     * one.
     */
    val recipePlanList: List<AddRecipePlanBean>?
        get() = if (dataLoaded) mAdapter.data else null

    fun isFullScreen(): Boolean = true

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun layoutId(): Int = R.layout.fragment_day_set_meal

    /**
     * The isRegistered check avoids the exception EventBus throws when the same subscriber
     * registers twice.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        daySetMeal = arguments?.getSerializable("daySetMeal") as? DaySetMealBean
        eatingRecipe = arguments?.getSerializable("eatingRecipe") as? EatingRecipeBean
        initFixedValueListener()
        initRecyclerView()
        observeRecipes()
        initPlaceholder()
        updateFixedValueText()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Work requested by setData before resume is deferred until this point.
     */
    override fun onResume() {
        super.onResume()
        loadDataIfNeeded()
        requireView().findViewById<ImageView>(R.id.iv_bg).apply {
            alpha = bgAlpha
        }
    }

    private fun initRecyclerView() {
        // The tint is the tab color at 5% alpha; if colors or the tab color is missing, the
        // adapter keeps its own tint.
        eatingRecipe?.colors?.getTabColor()?.toInt()?.let {
            val color = ColorUtils.withAlpha(0.05f, it)
            mAdapter.tintColor = color
        }
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = mAdapter
    }

    private fun initFixedValueListener() {
        requireView().findViewById<LinearLayout>(R.id.ll_fixed_value).setOnClickListener {
            (requireActivity() as? EatingRecipeDetailActivity)?.run {
                if (eatingRecipe?.fixedValue == 1) {
                    showRecipeFixedValueTipDialog()
                } else {
                    showRecipeFixedNotTipDialog()
                }
            }
        }
    }

    private fun updateFixedValueText() {
        // Uses the same fixedValue == 1 test as the click handler, so the label and the dialog
        // stay paired.
        requireView().findViewById<TextView>(R.id.tv_fixed_value).setText(
            if (eatingRecipe?.fixedValue == 1) R.string.recipe_fixed_not_03 else R.string.recipe_fixed_value_03
        )
    }

    private fun observeRecipes() {
        recipesViewModel.recipeListLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                dataLoaded = true
                var totalCalories = 0

                // Each card is replaced by the first result with the same cardType; unmatched
                // cards keep their old data and add no calories. For example, with cards
                // [breakfast, lunch] and a result holding only lunch at 600 kcal, the total is
                // 600.
                mAdapter.data.forEachIndexed { subIndex, bean ->
                    it.find { it.cardType == bean.cardType }?.let {
                        mAdapter.data[subIndex] = it
                        totalCalories += it.getTotalCalories()
                    }
                }
                // The whole list is refreshed because any card may have been swapped.
                mAdapter.notifyDataSetChanged()
                updateNutritionView(totalCalories)
            }
        })
    }

    private fun loadDataIfNeeded() {
        // Runs at most once per data set; after the result arrives, dataLoaded blocks repeats
        // until recalculate clears it.
        if (!dataLoaded && foodLibs.isNotEmpty()) {
            calculateFoodWeight()
        }
    }

    fun setBgAlpha(alpha: Float) {
        this.bgAlpha = alpha
        // When the fragment is not resumed, the value is only stored, and onResume applies it
        // later.
        if (isResumed) {
            requireView().findViewById<ImageView>(R.id.iv_bg)?.apply {
                this.alpha = bgAlpha
            }
        }
    }

    fun setData(foodLibs: List<FoodLibBean>, eventDate: Date, dietPlanBean: DietPlanBean) {
        this.eventDate = eventDate
        this.dietPlan = dietPlanBean
        // Clearing before adding replaces the foods rather than appending to them.
        this.foodLibs.clear()
        this.foodLibs.addAll(foodLibs)
        if (isResumed)
            loadDataIfNeeded()
    }

    /** The recipe's plan changed: the day's food weights are worked out again for it. */
    fun changeDietPlan(dietPlanBean: DietPlanBean) = recalculate(foodLibs.toList(), dietPlanBean)

    /** Foods the library lacked were loaded: the day is worked out again with them. */
    fun changeFoodLibs(foodLibs: List<FoodLibBean>) = recalculate(foodLibs, dietPlan)

    private fun recalculate(foods: List<FoodLibBean>, plan: DietPlanBean?) {
        dataLoaded = false
        // A null plan returns before setData, which leaves dataLoaded false and starts no new run;
        // a missing date falls back to the current time.
        setData(foods, eventDate ?: Date(), plan ?: return)
    }

    /**
     * The day as edited here, or null when it was not: this day page shows the recipe's foods and
     * does not edit them, so the recipe keeps (or works out again) its own meals.
     */
    fun getEditedDaySetMeal(): DaySetMealBean? = null

    @SuppressLint("SetTextI18n")
    private fun updateNutritionView(totalCalories: Int) {
        val llNutrition = requireView().findViewById<LinearLayout>(R.id.ll_nutrition)
        ViewUtils.setVisible(llNutrition)
        requireView().findViewById<TextView>(R.id.tv_total_calories_bold).text =
            "总热量 ${totalCalories}千卡"
        // A day without food (a new recipe's empty day) has no shares to show.
        if (eatingRecipe?.dietPlan != null && totalCalories > 0) {
            val data = mAdapter.data
            var carbon = 0f
            var protein = 0f
            var fat = 0f
            data.forEach {
                val value = it.getNutritionValue()
                carbon += value.first
                protein += value.second
                fat += value.third
            }

            // Shares follow grams × 4 kcal per gram over the total; the totalCalories > 0 check
            // above prevents division by zero. For example, 30 g protein and 100 g carbs at 800
            // kcal give protein 15% and carbs 50%.
            val proteinCalorie = (protein * 4f / totalCalories.toFloat()) * 100
            val carbonCalorie = (carbon * 4f / totalCalories.toFloat()) * 100
            requireView().findViewById<CommonNutritionView>(R.id.cnv_view).run {
                setProteinText("<font color='#333333'>${protein.roundToInt()}克</font>")
                setFatText("<font color='#333333'>${fat.roundToInt()}克</font>")
                setCarbonText("<font color='#333333'>${carbon.roundToInt()}克</font>")
                // Fat is the remainder, so the three shares always sum to 100, and any rounding
                // error lands on fat.
                setPercents(carbonCalorie.roundToInt(), proteinCalorie.roundToInt(), 100 - carbonCalorie.roundToInt() - proteinCalorie.roundToInt())
            }
        }
    }


    private fun calculateFoodWeight() {

        //是否自动推算克重
        val isAutomaticallyEstimateWeight = eatingRecipe?.fixedValue?.let {
            // A null fixedValue counts as not estimating automatically.
            it == 1
        } == true

        val recipePlanList = RecipePlanHelper.buildRecipePlanList(daySetMeal, this.foodLibs, null, isAutomaticallyEstimateWeight)
        // Cards are shown right away with their pre-calculation values, and the view model's
        // result replaces them later through observeRecipes.
        mAdapter.setNewData(recipePlanList)

        // The automatic path sends only the list; otherwise the diet plan is passed as well, and
        // both answer through recipeListLiveData.
        if (isAutomaticallyEstimateWeight)
            recipesViewModel.calRecipeFoodWeight(recipePlanList)
        else
            recipesViewModel.calRecipeFoodWeight(recipePlanList, dietPlan)
    }

    private fun initPlaceholder() {

    }

    fun showAddRecipeDialog() {
        val daySetMeal = daySetMeal ?: return
        // The plan reaches the dialog twice: on the bean itself and as its own argument.
        daySetMeal.recipeDietPlanBean = dietPlan
        // The event time is in seconds since the epoch and falls back to now when no date was set.
        val eventSecond = (eventDate?.time ?: Calendar.getInstance().timeInMillis) / 1000
        AddRecipePlanDialogFragment.newInstance(recipeBean = daySetMeal, dietPlanBean = dietPlan, eventTime = eventSecond.toInt(), eatingRecipe = eatingRecipe).apply {
            show(childFragmentManager, "AddRecipePlanDialogFragment")
        }.resultListener = { date, planBeans ->
            requireView().findViewById<ViewGroup>(R.id.rv_view).postDelayed({
                // The callback runs 350 ms later, so the fragment may have been detached or removed by then.
                if(isDetached || !isAdded) return@postDelayed
                // The toast's action opens the plan page at the chosen date, converted to seconds.
                RecipesCommonUtils.showCopyRecipesToastSuccess(childFragmentManager, 0) {
                    RecipesPlanActivity.start(requireContext(), date.time / 1000)
                }
            }, 350)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodImageEvent(e: AppEvents.FoodEvents.FoodImageEvent) {
        if (isDetached)
            return
        mAdapter.data.forEach {
            if (!it.foods.isNullOrEmpty()) {
                // Only the first food with a matching non-null foodId is updated, and the method
                // returns after it; a null img still triggers a refresh.
                val find: FoodLibBean? = it.foods!!.find { it.foodId != null && it.foodId == e.foodId }
                if (find != null) {
                    e.img?.let {
                        find.img = it
                    }
                    mAdapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the registration in onInit, so no events reach a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
