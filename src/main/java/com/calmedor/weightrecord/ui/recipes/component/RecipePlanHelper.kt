package com.calmedor.weightrecord.ui.recipes.component

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.DietPlanRecipeBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealFood
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.RecentUnitBean
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.jni.RecipeUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.sign.SignCardManager
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * The recipe plans of the cook-book screens: a recipe's meals joined with the food library
 * (AddRecipePlanBean, one per meal), the sign-card food of each food at a chosen count and unit,
 * and the meals turned into the day's sign recipes that are uploaded.
 *
 * Weights: a food's calories and macros are per 100 g. A unit of the food weighs its eat weight
 * for its count (2 bowls = 300 g: 3 bowls = 450 g); a fist ("拳") weighs what
 * RecipeUtil.getEstimateQuantity gives for the body weight and the unit category.
 */
object RecipePlanHelper {

    private const val FIST = "拳"

    // ── sign-card foods ────────────────────────────────────────────────────

    /** The food's unit that matches its reference unit (the unit the recipe counts in), or null. */
    @JvmStatic
    fun getRecentUnit(food: FoodLibBean): RecentUnitBean? {
        val units = food.getRecentUnits() ?: return null
        return units.firstOrNull { it.unitText == food.referUnit }
    }

    /** The sign-card food for count units of a library food; bodyWeight prices a fist. */
    @JvmStatic
    fun buildSignCardFood(count: Float, food: FoodLibBean, unit: RecentUnitBean?, bodyWeight: Float): SignCard.UserSignCardFood {
        val unitText = unit?.unitText ?: food.referUnit
        val grams = when {
            unitText == null -> null
            unitText.contains(FIST) -> fistWeight(bodyWeight, unit?.unitCategory ?: food.unitCategory, null) * count
            unit != null -> unit.readEatWeight()?.let { it * count / (unit.count ?: 1f) }
            // No unit of that name: grams and millilitres are counted in steps of unitWeight (the
            // fitting's and a fixed recipe's calCount), and the sign-card food counts their weight.
            unitText == "克" || unitText == "毫升" -> count * (food.unitWeight?.toFloatOrNull() ?: 1f)
            else -> null
        }
        val signFood = SignCard.UserSignCardFood()
        if (unitText != null) {
            signFood.unit = unitText
            if (unitText.contains(FIST)) {
                signFood.unitCategory = unit?.unitCategory ?: food.unitCategory
                signFood.unitType = SignCard.UserSignCardFood.ESTIMATE
            } else {
                signFood.unitType = SignCard.UserSignCardFood.ACTUARY
            }
        }
        signFood.category = food.category
        val weighed = unit == null && (unitText == "克" || unitText == "毫升")
        fill(signFood, if (weighed) grams!! else count, grams, food.foodId, food.name, food.foodType, food.calory, food.protein, food.fat, food.carbohydrate)
        return signFood
    }

    /** The sign-card food for count of a food detail in a unit of its own (a fist unit is estimated). */
    @JvmStatic
    fun buildSignCardFood(count: Float, food: FoodDetail, unit: FoodUnitDetail?, bodyWeight: Float): SignCard.UserSignCardFood =
        buildEstimateSignCardFood(count, food, unit, bodyWeight, null)

    /** The same for a unit the food dialog reports as a recent unit of the food. */
    @JvmStatic
    fun buildSignCardFood(count: Float, food: FoodDetail, unit: FoodDetail.RecentUnit, bodyWeight: Float): SignCard.UserSignCardFood =
        buildSignCardFood(count, food, FoodUnitDetail().also {
            it.foodId = unit.foodId; it.unitId = unit.unitId; it.quantity = unit.quantity; it.unitText = unit.unitText
            it.unitCategory = unit.unitCategory; it.count = unit.count; it.type = unit.type; it.foodType = unit.foodType
        }, bodyWeight)

    /**
     * The sign-card food for count of a food detail: in its unit when there is one, else in fists of
     * the estimate unit (its rate and category), else without a weight (no calories or macros).
     */
    @JvmStatic
    fun buildEstimateSignCardFood(
        count: Float,
        food: FoodDetail,
        unit: FoodUnitDetail?,
        bodyWeight: Float,
        estimateUnit: AppOnlineConfigResponse.EstimateUnit?
    ): SignCard.UserSignCardFood {
        val signFood = SignCard.UserSignCardFood()
        var grams: Float? = null
        if (unit != null) {
            val unitText = unit.unitText
            if (unitText != null && unitText.contains(FIST)) {
                grams = fistWeight(bodyWeight, unit.unitCategory, null) * count
                signFood.unitCategory = unit.unitCategory
                signFood.unitType = SignCard.UserSignCardFood.ESTIMATE
            } else {
                grams = unit.readEatWeight()?.let { it * count / (unit.count ?: 1f) }
                signFood.unitType = SignCard.UserSignCardFood.ACTUARY
            }
            signFood.unit = unitText
        } else if (estimateUnit != null) {
            grams = fistWeight(bodyWeight, estimateUnit.unitCategory, estimateUnit) * count
            signFood.unitCategory = estimateUnit.unitCategory
            signFood.unit = FIST
            signFood.unitType = SignCard.UserSignCardFood.ESTIMATE
        }
        fill(signFood, count, grams, food.foodId, food.name, food.foodType, food.calory, food.protein, food.fat, food.carbohydrate)
        return signFood
    }

    /** = buildSignCardFood (SignRecipesAddActivity's name). */
    @JvmStatic
    fun createFood(count: Float, food: FoodDetail, unit: FoodUnitDetail?, bodyWeight: Float): SignCard.UserSignCardFood =
        buildEstimateSignCardFood(count, food, unit, bodyWeight, null)

    /** = buildEstimateSignCardFood (SignRecipesAddActivity's name). */
    @JvmStatic
    fun createEstimateFood(
        count: Float,
        food: FoodDetail,
        unit: FoodUnitDetail?,
        bodyWeight: Float,
        estimateUnit: AppOnlineConfigResponse.EstimateUnit?
    ): SignCard.UserSignCardFood = buildEstimateSignCardFood(count, food, unit, bodyWeight, estimateUnit)

    /** The sign-card food of a meal eaten on date: a fist is priced at the weight recorded nearest that day. */
    @JvmStatic
    @JvmOverloads
    fun createSignFood(
        count: Float,
        food: FoodDetail,
        unit: FoodUnitDetail?,
        date: Date,
        estimateUnit: AppOnlineConfigResponse.EstimateUnit? = null
    ): SignCard.UserSignCardFood = buildEstimateSignCardFood(count, food, unit, weightOn(date), estimateUnit)

    /** = createSignFood with an estimate unit (FoodRecognitionMaskFragment's name). */
    @JvmStatic
    fun createEstimateSignFood(
        count: Float,
        food: FoodDetail,
        unit: FoodUnitDetail?,
        date: Date,
        estimateUnit: AppOnlineConfigResponse.EstimateUnit?
    ): SignCard.UserSignCardFood = buildEstimateSignCardFood(count, food, unit, weightOn(date), estimateUnit)

    /**
     * Sets the food's calCount to the units that give calories (a replacement with the calories of
     * the food it replaces). A food whose unit has no weight, or that has no calories, gets 1 unit.
     */
    @JvmStatic
    fun fillFoodAmount(food: FoodLibBean, calories: Float, bodyWeight: Float) {
        val one = buildSignCardFood(1f, food, getRecentUnit(food), bodyWeight)
        val perUnit = if (one.weight > 0f) (food.calory ?: 0f) * one.weight / 100f else 0f
        food.calCount = if (perUnit > 0f && calories > 0f) roundHalf(calories / perUnit) else 1f
    }

    // ── plans of a recipe ──────────────────────────────────────────────────

    /** The foods of the library in category (all of them for an empty category), in library order. */
    @JvmStatic
    fun filterByCategory(foods: List<FoodLibBean>?, category: String?): List<FoodLibBean> {
        if (foods == null) return emptyList()
        if (category.isNullOrEmpty()) return foods.toList()
        return foods.filter { it.category == category }
    }

    /**
     * One plan per meal of the recipe, in meal order (breakfast first): each meal's foods taken from
     * the library (copies, so the recipe's amounts do not leak into the library). With isFixed the
     * recipe's own amounts are kept (count), else they are left to the fitting (calCount null).
     * calcWithWeight is accepted for EatingRecipeBaseActivity: the fitting weighs by body weight
     * either way.
     */
    @JvmStatic
    @JvmOverloads
    fun buildRecipePlanList(
        recipe: DietPlanRecipeBean?,
        foods: List<FoodLibBean>,
        plan: DietPlanBean?,
        isFixed: Boolean,
        calcWithWeight: Boolean = false
    ): MutableList<AddRecipePlanBean> {
        val meals = recipe?.getSortRecipe() ?: recipe?.recipe ?: return mutableListOf()
        return meals.map { meal ->
            buildRecipePlan(meal.recipeId ?: recipe?.recipeId, meal, foods, plan, null, isFixed)
        }.toMutableList()
    }

    /**
     * The plan of one meal: its foods from the library (a food the library lacks is left out), its
     * calories as the budget unless budget is given.
     */
    @JvmStatic
    @JvmOverloads
    fun buildRecipePlan(
        recipeId: Int?,
        meal: DietPlanRecipeMealBean,
        foods: List<FoodLibBean>,
        plan: DietPlanBean?,
        budget: Int? = null,
        isFixedWeight: Boolean = false
    ): AddRecipePlanBean {
        val bean = AddRecipePlanBean()
        bean.recipeId = recipeId ?: -1
        bean.recipeName = meal.recipeName
        bean.recipePic = meal.recipePic
        bean.cardType = meal.cardType
        bean.budgetCalories = budget ?: meal.mealCalory?.roundToInt()
        val planFoods = mutableListOf<FoodLibBean>()
        meal.foods?.forEach { mealFood ->
            val libFood = foods.firstOrNull { it.foodId == mealFood.foodId } ?: return@forEach
            // FoodLibBean.clone() is protected: a JSON round trip copies it.
            val copy = JSON.parseObject(JSON.toJSONString(libFood), FoodLibBean::class.java)
            copy.count = mealFood.count ?: copy.count
            copy.referUnit = mealFood.referUnit ?: copy.referUnit
            copy.calCount = if (isFixedWeight) mealFood.count else null
            copy.signCardFood = null
            copy.isAdded = true
            planFoods.add(copy)
        }
        bean.foods = planFoods
        return bean
    }

    /** The meals of cardType in the recipe's days, one per day that has such a meal. */
    @JvmStatic
    fun buildRecipes(daySetMeals: List<DietPlanRecipeBean>, cardType: Int): List<DietPlanRecipeMealBean> =
        daySetMeals.mapNotNull { day ->
            day.recipe?.firstOrNull { it.cardType == cardType }?.also { it.recipeId = it.recipeId ?: day.id }
        }

    /**
     * The meal of cardType of each day, one row per day in the same order (a day without such a
     * meal gives an empty meal of that card type), so a row index is the day's index.
     */
    @JvmStatic
    fun toRecipeMealList(daySetMeals: List<DietPlanRecipeBean>, cardType: Int): List<DietPlanRecipeMealBean> =
        daySetMeals.map { day ->
            val meal = day.recipe?.firstOrNull { it.cardType == cardType }
                ?: DietPlanRecipeMealBean().apply { this.cardType = cardType; foods = emptyList() }
            meal.recipeId = meal.recipeId ?: day.id
            meal
        }

    /** The day's sign recipes (one per plan, on date) that an upload sends: each plan's added foods. */
    @JvmStatic
    fun toSignRecipes(plans: List<AddRecipePlanBean>, date: Date): List<SignRecipesBean> {
        val now = (System.currentTimeMillis() / 1000).toInt()
        val eventTime = (date.time / 1000).toInt()
        val userId = UserAccountManager.getInstance().getUserId()
        return plans.map { plan ->
            SignRecipesBean().apply {
                cardType = plan.cardType
                recipeId = plan.recipeId
                userid = userId
                createTime = now
                updateTime = now
                this.eventTime = eventTime
                datenum = dateNum(date)
                status = 1
                val added = plan.foods?.filter { it.isAdded }?.mapNotNull { it.signCardFood } ?: emptyList()
                foods = if (added.isEmpty()) null else JSON.toJSONString(added)
            }
        }
    }

    /**
     * The recipe meal of an edited plan: meal's name, picture and id kept (the plan's when there is
     * no meal), the plan's added foods with the counts and units chosen.
     */
    @JvmStatic
    fun toRecipeMealBean(plan: AddRecipePlanBean, meal: DietPlanRecipeMealBean?): DietPlanRecipeMealBean {
        val bean = DietPlanRecipeMealBean()
        bean.cardType = plan.cardType ?: meal?.cardType
        bean.recipeId = meal?.recipeId ?: plan.recipeId
        bean.recipeName = meal?.recipeName ?: plan.recipeName
        bean.recipePic = meal?.recipePic ?: plan.recipePic
        bean.foods = plan.foods?.filter { it.isAdded }?.map { food ->
            DietPlanRecipeMealFood().apply {
                foodId = food.foodId
                name = food.name
                category = food.category
                count = food.signCardFood?.count ?: food.calCount ?: food.count
                referUnit = food.signCardFood?.unit ?: food.referUnit
                calory = food.signCardFood?.calory?.toFloat() ?: count?.let {
                    buildSignCardFood(it, food, getRecentUnit(food), UserAccountManager.getInstance().getLatestWeight()).calory?.toFloat()
                }
            }
        }
        bean.mealCalory = bean.foods?.sumOf { (it.calory ?: 0f).toDouble() }?.toFloat() ?: meal?.mealCalory
        return bean
    }

    /** The recipe meal of a recorded sign card (a meal picked as the source of a recipe). */
    @JvmStatic
    fun toMealBean(card: SignCard): DietPlanRecipeMealBean {
        val bean = DietPlanRecipeMealBean()
        bean.cardType = card.cardType
        bean.mealCalory = card.calory?.toFloat()
        val signFoods: List<SignCard.UserSignCardFood> =
            card.foods?.takeIf { it.isNotEmpty() }?.let { JSON.parseArray(it, SignCard.UserSignCardFood::class.java) } ?: emptyList()
        bean.foods = signFoods.map { food ->
            DietPlanRecipeMealFood().apply {
                foodId = food.foodId
                name = food.foodName
                count = food.count
                referUnit = food.unit
                calory = food.calory?.toFloat()
            }
        }
        return bean
    }

    // ── helpers ────────────────────────────────────────────────────────────

    private fun fistWeight(bodyWeight: Float, unitCategory: String?, estimateUnit: AppOnlineConfigResponse.EstimateUnit?): Float =
        RecipeUtil.getEstimateQuantity(bodyWeight, unitCategory, estimateUnit).toFloat()

    /** The weight recorded nearest date, else the latest weight. */
    private fun weightOn(date: Date): Float {
        val weight = try {
            SignCardManager.getInstance().getWeightAt((date.time / 1000).toInt())
        } catch (e: Exception) {
            0f
        }
        return if (weight > 0f) weight else UserAccountManager.getInstance().getLatestWeight()
    }

    /** Count, weight (0 when unknown), calories and macros (null when unknown) per 100 g of the food. */
    private fun fill(
        signFood: SignCard.UserSignCardFood,
        count: Float,
        grams: Float?,
        foodId: Int?,
        name: String?,
        foodType: Int?,
        calory: Float?,
        protein: String?,
        fat: String?,
        carbohydrate: String?
    ) {
        signFood.count = count
        if (grams != null) {
            signFood.calory = calory?.let { (it * grams / 100f).roundToInt() }
            signFood.protein = protein?.toFloatOrNull()?.let { round1(it * grams / 100f) }
            signFood.fat = fat?.toFloatOrNull()?.let { round1(it * grams / 100f) }
            signFood.carbohydrate = carbohydrate?.toFloatOrNull()?.let { round1(it * grams / 100f) }
        }
        if (foodId != null) signFood.foodId = foodId
        signFood.foodName = name
        signFood.weight = grams ?: 0f
        signFood.foodType = foodType ?: 1
    }

    private fun round1(value: Float): Float = (value * 10f).roundToInt() / 10f

    /** To the nearest half unit, at least half a unit. */
    private fun roundHalf(value: Float): Float = maxOf(0.5f, (value * 2f).roundToInt() / 2f)

    private fun dateNum(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
    }
}
