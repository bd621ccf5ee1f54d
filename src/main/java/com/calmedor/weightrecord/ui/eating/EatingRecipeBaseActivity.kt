/*
 * Works out food weights for each day of an eating recipe and hands the results to the per-day
 * pages. calData resets state and calls calcFoodWeight, which fetches details only for foods
 * missing from foodLibList. That load, or its error, leads to calDaySetMeals, which builds one
 * plan list per day into mealRecipeMap and asks recipesViewModel to compute the weights. Each
 * result raises completedCount, and once it matches the map size allDaySetMealFoodWeightComplete
 * runs. Subclasses set eatingRecipe, dietPlan and fragments before calling calData; the observers
 * are registered in onCreate.
 */
package com.calmedor.weightrecord.ui.eating

import com.calmedor.weightrecord.login.UserAccountManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealFood
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.eating.fragment.DaySetMealFragment
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.recipes.viewmodel.RecipesViewModel
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import java.util.Date

abstract class EatingRecipeBaseActivity<VM : KBaseViewModel, VB : ViewBinding> : KBaseViewBindingActivity<VM, VB>() {
    protected var selectedDate: Date? = null
    protected var dietPlan: DietPlanBean? = null
    protected var eatingRecipe: EatingRecipeBean? = null
    protected var currentPosition = 0
    protected var calcWithWeight = false
    /**
     * Holds the current user's id, read once when the activity object is created.
     */
    protected val userConfig: Int = UserAccountManager.getInstance().getUserId()
    protected val foodLibList: MutableList<FoodLibBean> = ArrayList()
    protected val fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    protected val titles: ArrayList<String> = ArrayList<String>()
    protected val layoutType: Int = RecyclerView.HORIZONTAL
    /**
     * Maps a day index to that day's built plan list. calDaySetMeals fills it and calData clears
     * it; insertion order follows the day order.
     */
    protected var mealRecipeMap: MutableMap<Int, List<AddRecipePlanBean>> =
        LinkedHashMap<Int, List<AddRecipePlanBean>>()

    protected val dietPlanViewModel: DietPlanViewModel by lazy {
        DietPlanViewModel()
    }
    protected val signRecipesViewModel: SignRecipesViewModel by lazy {
        SignRecipesViewModel()
    }
    protected val signFoodViewModel: SignFoodViewModel by lazy {
        SignFoodViewModel()
    }
    protected val recipesViewModel: RecipesViewModel by lazy {
        RecipesViewModel()
    }
    private fun initViewModel() {
        // Counts finished weight calculations and ignores null emissions. With three days in
        // mealRecipeMap, the third non-null result triggers the completion hook.
        recipesViewModel.recipeListLiveData.observe(this){ mealFood ->
            mealFood?.let {
                completedCount++

                if (completedCount==mealRecipeMap.size){

                    allDaySetMealFoodWeightComplete()
                }

            }
        }

        // Newly loaded foods are appended to the shared library, so later lookups in
        // calcFoodWeight find them.
        signFoodViewModel.getFoodDetailList().observe(this) {
            it!!.forEach {
                foodLibList.add(it.transformBean().transformBean())
            }
            // The day pages show the foods just loaded too.
            fragments.forEach { (it as? DaySetMealFragment)?.changeFoodLibs(foodLibList) }
            calDaySetMeals()

        }
        // When loading fails, the days are still built from whatever the library already holds.
        signFoodViewModel.getFoodDetailError().observe(this) {
            calDaySetMeals()
        }

    }

    private fun calDaySetMeals() {
        // With an empty library no meal is built, so no result arrives; only the loading dialog
        // is hidden here.
        if (foodLibList.isEmpty()){
            hideLoadDialog()
            return
        }
        // fixedValue 1 marks a fixed recipe. Its weights are computed without the diet plan, and
        // refreshEatingRecipeDaySetMedal leaves its meals untouched.
        val isFixedRecipe = eatingRecipe!=null && eatingRecipe?.fixedValue==1
        eatingRecipe?.daySetMeals?.forEachIndexed { index, dietPlanRecipeBean ->
            Log.e("TAG", "calData calFoodWeight -------------: ${dietPlanRecipeBean.id}")
            val mealPlanBeans =  RecipePlanHelper.buildRecipePlanList(dietPlanRecipeBean, foodLibList,null,isFixedRecipe,calcWithWeight)
            // The key is the daySetMeals index, which is also the fragment index used by
            // getDaySetMealMap.
            mealRecipeMap[index] = mealPlanBeans

            if (isFixedRecipe){
                recipesViewModel.calRecipeFoodWeight(mealPlanBeans)
            }else{
                recipesViewModel.calRecipeFoodWeight(mealPlanBeans, dietPlan)
            }
        }
    }

    /**
     * Collects every food in every meal whose foodId is absent from foodLibList. Only those foods
     * are fetched, and the observer in initViewModel then continues to calDaySetMeals. If every
     * food is already known, the days are built at once.
     */
    protected fun calcFoodWeight() {
        val list: MutableList<DietPlanRecipeMealFood> = ArrayList()
        eatingRecipe?.daySetMeals?.forEach { daySetMeal ->
            daySetMeal.recipe?.forEach { recipe ->
                recipe.foods?.forEach { food ->
                    val foodLibBean = foodLibList.firstOrNull { it.foodId == food.foodId }
                    if (foodLibBean == null){
                        list.add(food)
                    }
                }
            }
        }
        if (list.isEmpty()){
            calDaySetMeals()
            return
        }
        signFoodViewModel.loadFoodDetails(list, foodLibList)

    }
    /**
     * Prefers each page's own plan list and falls back to the computed list at the same index.
     * Pages that are not DaySetMealFragment are skipped, so the keys may have gaps. For example,
     * page 0 without a list and page 1 with one gives {0: mealRecipeMap[0], 1: page 1's list}.
     */
    fun getDaySetMealMap(): Map<Int, List<AddRecipePlanBean>>{
        val map = mutableMapOf<Int, List<AddRecipePlanBean>>()
        fragments.forEachIndexed { index, fragment ->
            if (fragment is DaySetMealFragment){
                val mealPlanBeans = fragment.recipePlanList
                if (mealPlanBeans!=null){
                    map[index] = mealPlanBeans
                }else{
                    val beans = mealRecipeMap[index]
                    if (beans != null) {
                        map[index] = beans
                    }
                }
            }
        }
        return map

    }

    /**
     * Writes page state back into eatingRecipe. It indexes fragments by day, so fragments must
     * hold at least as many entries as daySetMeals.
     */
    fun refreshEatingRecipeDaySetMedal(){
        eatingRecipe?.daySetMeals?.forEachIndexed { index, daySetMealBean ->
            val fragment = fragments[index]
            if (fragment is DaySetMealFragment){

                val editedDaySetMeal = fragment.getEditedDaySetMeal()
                if (editedDaySetMeal != null){
                    eatingRecipe!!.daySetMeals!![index] = editedDaySetMeal
                }else{
                    // A non-fixed recipe without edits gets its meals rebuilt from the computed
                    // plans. Each plan is paired with the first original meal of the same
                    // cardType, which may be null.
                    if (eatingRecipe?.fixedValue != 1){
                        val mealPlanBeans = mealRecipeMap[index]
                        val list = ArrayList<DietPlanRecipeMealBean>()
                        mealPlanBeans?.forEach {
                            val mealBean = daySetMealBean.recipe?.firstOrNull {bean ->
                                bean.cardType == it.cardType
                            }
                            list.add( RecipePlanHelper.toRecipeMealBean(it,mealBean))
                        }

                        // Without a computed list for this day, the original meals stay.
                        if (mealPlanBeans != null) {
                            daySetMealBean.recipe = list
                        }
                    }

                }

            }
        }
    }

    /**
     * By default this only hides the loading dialog; subclasses override it to use the finished
     * results.
     */
    open fun allDaySetMealFoodWeightComplete(){
        hideLoadDialog()
    }

    private var completedCount = 0

    /**
     * Starts a fresh calculation. The map and counter are reset first, because otherwise results
     * from an earlier run would count toward this one.
     */
    fun calData() {

        Log.e("TAG", "calData: ${eatingRecipe?.name}")
        mealRecipeMap.clear()
        completedCount =0
        calcFoodWeight()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are registered once here, before any calData call can produce results.
        initViewModel()

    }
}
