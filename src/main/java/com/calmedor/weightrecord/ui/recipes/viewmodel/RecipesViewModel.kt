/*
 * Turns recipe plans into per-food portion data on the IO dispatcher and publishes the results
 * through three LiveData streams. Each calculation method changes the AddRecipePlanBean objects it
 * receives. It either converts user-entered counts into unit counts, or asks RecipeUtil to fit
 * foods to calorie and macronutrient targets from DietPlanHelper. It then builds each food's
 * signCardFood through RecipePlanHelper and marks the plan complete. When an exception is caught,
 * the stream gets null instead of a partial result, while getFoodCustomUnitById adds the stored
 * used and custom units from the local database to a food being edited.
 */
package com.calmedor.weightrecord.ui.recipes.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.EditRecipeFoodBean
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.jni.RecipeUtil
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.sign.component.AppCalculationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Screens observe the read-only LiveData views, and only this class writes to the private mutable
 * holders behind them.
 */
class RecipesViewModel: KBaseViewModel(){
    /**
     * Holds the plan list from whichever calRecipeFoodWeight overload ran last; null means that
     * calculation failed.
     */
    private val recipeListData = MutableLiveData<List<AddRecipePlanBean>?>()
    val recipeListLiveData: LiveData<List<AddRecipePlanBean>?> = recipeListData

    /**
     * Receives the bean passed to getFoodCustomUnitById in both of that method's outcomes, whether
     * or not units were loaded into it.
     */
    private val editRecipeFoodData = MutableLiveData<EditRecipeFoodBean>()
    val editRecipeFoodLiveData: LiveData<EditRecipeFoodBean> = editRecipeFoodData

    /**
     * Keyed by the same role-type keys the caller passed to calDaySetMealFoodWeight; null means
     * the calculation failed.
     */
    private val daySetMealsData = MutableLiveData<Map<Int, List<AddRecipePlanBean>>?>()
    val daySetMealsLiveData: LiveData<Map<Int, List<AddRecipePlanBean>>?> = daySetMealsData

    /**
     * 计算套餐食物
     */
    fun calDaySetMealFoodWeight(daySetMeals: Map<Int, List<AddRecipePlanBean>>, dietPlanBean: DietPlanBean? = null, isFixedValue: Boolean = false) {
        // The second lambda also posts null, so a failure handled by the launcher leaves observers
        // in the same state as one caught by the inner catch.
        launch({
            withContext(Dispatchers.IO) {
                try {
                    val dietPlanHelper = DietPlanHelper.getInstance()
                    // A null dietPlanBean passes a null calorie type to getBaseWeight.
                    val recommendUnitWeight = dietPlanHelper.getBaseWeight(dietPlanBean?.caloryType)

                    daySetMeals.keys.forEach { recipesRoleType ->
                        daySetMeals[recipesRoleType]?.forEach {
                            // Fixed mode keeps the user's counts and only derives unit counts from
                            // them; the other branch recomputes portions from nutrient targets.
                            if (isFixedValue) {
                                it.foods?.forEach { food ->
                                    food.calCount = if (food.referUnit == "克" || food.referUnit == "毫升") {
                                        // For gram or millilitre reference units the count is
                                        // divided by the unit weight, so count 150 with unitWeight
                                        // "100" gives calCount 1.5. A missing unitWeight counts as
                                        // 1, and a null count leaves calCount null.
                                        food.count?.let {
                                            val unitWeight = food.unitWeight ?: "1"
                                            // toFloat throws NumberFormatException for a
                                            // non-numeric unitWeight, and the catch below turns
                                            // that into a null post.
                                            it / unitWeight.toFloat()
                                        }
                                    } else food.count

                                    val recentUnit = RecipePlanHelper.getRecentUnit(food)
                                    // A null calCount reaches buildSignCardFood as 1.
                                    food.signCardFood = RecipePlanHelper.buildSignCardFood(food.calCount ?: 1f, food, recentUnit, recommendUnitWeight)
                                }
                            } else {
                                // A null cardType, or a null target field in calorieBean, throws
                                // here and ends the whole calculation with a null post.
                                val calorieBean = DietPlanHelper.getInstance().calcTargetCalorieBean(it.cardType!!, it.budgetCalories)
                                val recipeNature = RecipeUtil.createRecipe(
                                    calorieBean.tarProtein!!.toFloat(),
                                    calorieBean.tarFat!!.toFloat(),
                                    calorieBean.tarCarbohydrate!!.toFloat(),
                                    calorieBean.tarCalorie!!.toFloat(),
                                    dietPlanBean?.matchVectors
                                )
                                // The plan's food list is replaced by the list RecipeUtil returns,
                                // so the loop below reads countFoodLibs output rather than the
                                // original entries.
                                it.foods?.let {foods -> it.foods = RecipeUtil.countFoodLibs(foods, recipeNature, recommendUnitWeight).toMutableList() }
                                it.foods?.forEach { food ->
                                    val recentUnit = RecipePlanHelper.getRecentUnit(food)
                                    food.signCardFood = RecipePlanHelper.buildSignCardFood(food.calCount ?: 1f, food, recentUnit, recommendUnitWeight)
                                }
                            }
                            // isComplete is set for every plan, including one whose foods are
                            // null.
                            it.isComplete = true
                        }
                    }
                    // postValue is needed because this runs on the IO dispatcher, and setValue
                    // would throw off the main thread; the posted map is the caller's own map,
                    // changed in place.
                    daySetMealsData.postValue(daySetMeals)
                } catch (e: Exception){
                    e.printStackTrace()
                    daySetMealsData.postValue(null)
                }
            }
        }, {
            daySetMealsData.postValue(null)
        }, isShowDialog = true)
    }

    /**
     * Kotlin resolves a call with only a list to this overload rather than to the defaulted one
     * below. It keeps the entered counts and uses getDefaultBaseValue instead of a calorie-type
     * base weight.
     */
    fun calRecipeFoodWeight(recipes: List<AddRecipePlanBean>) {
        launch({
            withContext(Dispatchers.IO) {
                try {
                    val dietPlanHelper = DietPlanHelper.getInstance()
                    val recommendUnitWeight = dietPlanHelper.getDefaultBaseValue()

                    recipes.forEach {
                        it.foods?.forEach { food ->
                            food.calCount = if (food.referUnit == "克" || food.referUnit == "毫升") {
                                food.count?.let {
                                    val unitWeight = food.unitWeight ?: "1"
                                    it / unitWeight.toFloat()
                                }
                            } else food.count

                            val recentUnit = RecipePlanHelper.getRecentUnit(food)
                            food.signCardFood = RecipePlanHelper.buildSignCardFood(food.calCount ?: 1f, food, recentUnit, recommendUnitWeight)
                        }
                        it.isComplete = true
                    }
                    recipeListData.postValue(recipes)
                } catch (e: Exception){
                    e.printStackTrace()
                    recipeListData.postValue(null)
                }
            }
        }, {
            recipeListData.postValue(null)
        }, isShowDialog = true)
    }

    /**
     * Unlike the single-argument overload, every plan is re-portioned by RecipeUtil against
     * targets from its cardType and budgetCalories. Passing a second argument, even null, selects
     * this overload.
     */
    fun calRecipeFoodWeight(recipes: List<AddRecipePlanBean>, dietPlanBean: DietPlanBean? = null) {
        launch({
            withContext(Dispatchers.IO) {
                try {
                    val dietPlanHelper = DietPlanHelper.getInstance()
                    val recommendUnitWeight = dietPlanHelper.getBaseWeight(dietPlanBean?.caloryType)

                    recipes.forEach {
                        val calorieBean = DietPlanHelper.getInstance().calcTargetCalorieBean(it.cardType!!, it.budgetCalories)
                        val recipeNature = RecipeUtil.createRecipe(
                            calorieBean.tarProtein!!.toFloat(),
                            calorieBean.tarFat!!.toFloat(),
                            calorieBean.tarCarbohydrate!!.toFloat(),
                            calorieBean.tarCalorie!!.toFloat(),
                            dietPlanBean?.matchVectors
                        )
                        it.foods?.let { foods -> it.foods = RecipeUtil.countFoodLibs(foods, recipeNature, recommendUnitWeight).toMutableList() }
                        it.foods?.forEach { food ->
                            val recentUnit = RecipePlanHelper.getRecentUnit(food)
                            food.signCardFood = RecipePlanHelper.buildSignCardFood(food.calCount ?: 1f, food, recentUnit, recommendUnitWeight)
                        }
                        it.isComplete = true
                    }
                    recipeListData.postValue(recipes)
                } catch (e: Exception){
                    e.printStackTrace()
                    recipeListData.postValue(null)
                }
            }
        }, {
            recipeListData.postValue(null)
        }, isShowDialog = true)
    }

    /**
     * Foods whose ids are in handFoodIds are left out of fitting and end with calCount 0.
     * occupyNutrient's values, when given, are passed to setOccupyValue on each plan's recipe
     * target and decide whether fitting runs at all.
     */
    fun calRecipeFoodWeight(recipes: List<AddRecipePlanBean>, dietPlanBean: DietPlanBean? = null, handFoodIds: ArrayList<Int>, occupyNutrient: AppCalculationUtil.CalTargetCalorieBean? = null) {
        launch({
            withContext(Dispatchers.IO) {
                try {
                    val dietPlanHelper = DietPlanHelper.getInstance()
                    val recommendUnitWeight = dietPlanHelper.getBaseWeight(dietPlanBean?.caloryType)

                    recipes.forEach {
                        val calorieBean = DietPlanHelper.getInstance().calcTargetCalorieBean(it.cardType!!, it.budgetCalories)
                        val recipeNature = RecipeUtil.createRecipe(
                            calorieBean.tarProtein!!.toFloat(),
                            calorieBean.tarFat!!.toFloat(),
                            calorieBean.tarCarbohydrate!!.toFloat(),
                            calorieBean.tarCalorie!!.toFloat(),
                            dietPlanBean?.matchVectors
                        )
                        // Protein and fat are converted to Double while carbohydrate and calories
                        // are passed as they are; any null field throws and ends in a null post.
                        occupyNutrient?.let {
                            recipeNature.setOccupyValue(
                                it.tarProtein!!.toDouble(),
                                it.tarFat!!.toDouble(),
                                it.tarCarbohydrate!!,
                                it.tarCalorie!!
                            )
                        }
                        // For example, an occupied 300 against a target of 500 allows fitting,
                        // while 600 does not, and then every food in the plan gets calCount 0.
                        // With no occupyNutrient the occupied value counts as 0.
                        val isCanExercise = (occupyNutrient?.tarCalorie ?: 0).toFloat() < calorieBean.tarCalorie!!

                        // 只为非手动设置的食物计算份量，结果直接写回食物对象
                        val localFoods = it.foods?.filter { !handFoodIds.contains(it.foodId) }
                        // filter builds a new list that holds the same food objects, so only
                        // in-place changes made by countFoodLibs reach it.foods. Nothing is fitted
                        // when every food in the plan is hand-set.
                        if (!localFoods.isNullOrEmpty() && isCanExercise) RecipeUtil.countFoodLibs(localFoods.toMutableList(), recipeNature, recommendUnitWeight)
                        it.foods?.forEach { food ->
                            if (handFoodIds.contains(food.foodId) || !isCanExercise) {
                                food.calCount = 0f
                            }

                            val recentUnit = RecipePlanHelper.getRecentUnit(food)
                            // Zeroed foods keep calCount 0 here, since the fallback of 1 applies
                            // only to null.
                            food.signCardFood = RecipePlanHelper.buildSignCardFood(food.calCount ?: 1f, food, recentUnit, recommendUnitWeight)
                        }
                        it.isComplete = true
                    }
                    recipeListData.postValue(recipes)
                } catch (e: Exception){
                    e.printStackTrace()
                    recipeListData.postValue(null)
                }
            }
        }, {
            recipeListData.postValue(null)
        }, isShowDialog = true)
    }

    /**
     * There is no inner try, so errors reach only the launcher's failure block, which posts the
     * bean unchanged. selectFoodDetail must be non-null or the query step throws.
     */
    fun getFoodCustomUnitById(userId: Int, editRecipeFoodBean: EditRecipeFoodBean ,){
        launch({
            withContext(Dispatchers.IO){
                val daoCustomFood = WeightDatabase.getInstance(MainApplication.mContext).getDao2(
                    CustomFoodDetail::class.java)
                // The query keeps rows whose c_02 equals userId and c_03 equals the selected food
                // id, ordered descending by c_13, so index 0 is the row with the largest c_13.
                val customFoodDetail = daoCustomFood.queryBuilder().orderBy(
                    "c_13", false).where().eq("c_02", userId).and().eq("c_03", editRecipeFoodBean.selectFoodDetail!!.foodId).query()
                if(!customFoodDetail.isNullOrEmpty()){
                    // Both unit lists are parsed from that first row's JSON text and replace
                    // whatever the food held before.
                    editRecipeFoodBean.selectFoodDetail!!.usedUnit = JSON.parseArray(customFoodDetail[0].usedFoodUnits, FoodDetail.RecentUnit::class.java) as ArrayList<FoodDetail.RecentUnit>?
                    editRecipeFoodBean.selectFoodDetail!!.customUnit = JSON.parseArray(customFoodDetail[0].customUnit, FoodDetail.RecentUnit::class.java) as ArrayList<FoodDetail.RecentUnit>?
                }
                // Posted whether or not a matching row was found.
                editRecipeFoodData.postValue(editRecipeFoodBean)
            }
        },{
            editRecipeFoodData.postValue(editRecipeFoodBean)
        })

    }
}
