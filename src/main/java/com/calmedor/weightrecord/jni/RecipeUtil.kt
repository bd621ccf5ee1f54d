/*
 * Turns stored diet-plan JSON and food records into inputs for RecipeTools, then maps its answers
 * back onto display beans. The plan string maps day numbers to day objects, and each day holds
 * cards. A card has a "category" list, one food list per category and optional suggestion fields;
 * getFoodIdsJson and the buildCookBook variants all read that shape. Each food becomes a
 * RecipeElement with nutrients, weight bounds and a reference quantity, and these elements go into
 * a RecipeBean with a Recipe from createRecipe or createRecipeByPlan. The FoodCount list that
 * RecipeTools returns sets counts on cards or foods, and missing counts are reported through
 * AnalyticsTracker.
 */
package com.calmedor.weightrecord.jni

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.DayPlan
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.common.bean.WeekPlan
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.repository.CookRepository
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SpUtils
import com.ly.garsadex.utils.LogUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no fields; every method reads its inputs from parameters or from SpUtils, UserConfigHelper
 * and UserAccountManager. createRecipeByPlan and checkCookConfig share the
 * KEY_PUBLIC_COOK_TEMPLATE_ALL preference, which checkCookConfig fills asynchronously, so a read
 * right after it may still find nothing stored.
 */
object RecipeUtil {
    /**
     * Returns a JSON array of the distinct food ids in one day of the plan. It reads only the
     * named card, or every card of the day when cardTypeName is null. Ids keep first-seen order;
     * for example, cards listing ids 3,5 and 5,7 give [3,5,7].
     */
    fun getFoodIdsJson(planStr: String, dateNum: Int, cardTypeName: String? = null, planName: String? = null): String {
        val idList = arrayListOf<Int>()
        val planMap = JSON.parseObject(planStr, HashMap::class.java) as HashMap<String, JSONObject>
        // When planStr has no entry for dateNum, today's day number is used instead; if that day
        // is missing too, the !! below throws.
        val currentDayNum = if (planMap.containsKey(dateNum.toString())) {
            dateNum.toString()
        } else {
            DateUtil.dateToDateNum(Date()).toString()
        }
        val currentDayPlan = planMap[currentDayNum]
        if (cardTypeName != null) {
            val cardStr = currentDayPlan!!.getString(cardTypeName)
            collectFoodIds(cardStr, idList)
        } else {
            currentDayPlan!!.values.forEach {
                // Each card value is turned back into JSON text so that collectFoodIds parses it
                // the same way as in the single-card path.
                val cardStr = it.toString()
                // A card whose text equals planName is skipped; return@forEach only moves on to
                // the next card and does not end the method.
                if (cardStr == planName) {
                    return@forEach
                }
                collectFoodIds(cardStr, idList)
            }
        }
        return JSON.toJSONString(idList)
    }

    /**
     * Parses one card and appends each food id not yet in idList, walking the categories in the
     * order of the card's "category" array. A null card adds nothing, and a food whose id is null
     * is skipped.
     */
    private fun collectFoodIds(cardStr: String?, idList: ArrayList<Int>) {
        if (cardStr == null) {
            return
        }
        val cardMap = JSON.parseObject(cardStr, HashMap::class.java) as HashMap<String, String>
        // Re-serialising the map value and parsing it again turns whatever fastjson stored under
        // "category" into a typed String list; each category's food list goes through the same
        // round trip.
        val categoryList = JSON.parseArray(JSON.toJSONString(cardMap["category"]), String::class.java)
        for (j in categoryList.indices) {
            val category = categoryList[j]
            val foodList = JSON.parseArray(JSON.toJSONString(cardMap[category]), CookBookTemplate.CookFood::class.java)
            foodList.forEach {
                val id = it.id?.toInt() ?: return@forEach
                // The contains check keeps ids unique across categories and cards, so a food
                // listed in several places is sent once.
                if (!idList.contains(id)) {
                    idList.add(id)
                }
            }
        }
    }


    /**
     * Builds 35 DayPlan entries and returns the string RecipeTools.getJsonMap produces from
     * jsonTemplate and those days. Each day's planName is the first plan name in the template
     * stored under KEY_PUBLIC_COOK_TEMPLATE when one exists; otherwise it is the diet plan
     * PlanDataManager holds for that day. A null jsonTemplate returns null before anything is
     * read.
     */
    fun buildMonthPlanJson(jsonTemplate: String?, planName: String?, dateNum: Int): String? {
        if (jsonTemplate == null) {
            return null
        }
        val templateStr = SpUtils.getString("KEY_PUBLIC_COOK_TEMPLATE")
        val cookBookTemplate = JSON.parseObject(templateStr, CookBookTemplate::class.java)
        val currentPlanName = cookBookTemplate?.plan?.firstOrNull()?.planName
        val dayPlans = arrayListOf<DayPlan>()
        val weekPlan = WeekPlan()
        val currCalendar = DateUtil.toCalendar(dateNum)
        // firstDayOfWeek must be set before DAY_OF_WEEK so that the jump goes back to the Monday
        // of the same week. On a Sunday-first calendar, a Sunday date would move forward to the
        // next Monday instead.
        currCalendar.firstDayOfWeek = Calendar.MONDAY
        currCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        // 35 days, starting from the Monday of the given week
        var index = 0
        while (true) {
            index++
            val dayPlan = DayPlan()
            // Day numbers come from DateUtil.dateToDateNum, the same form used as plan keys by the
            // methods below.
            val currDateNum = DateUtil.dateToDateNum(currCalendar.time)
            dayPlan.dateNum = currDateNum.toString()
            val localPlan = PlanDataManager.getInstance(MainApplication.mContext).getDietPlan(currDateNum)
            // The template's plan name, when present, is used for every day; the stored per-day
            // plan name is only a fallback, and it may itself be null.
            currentPlanName?.let {
                dayPlan.planName = it
            }
            if (currentPlanName == null) {
                dayPlan.planName = localPlan?.planName
            }
            dayPlans.add(dayPlan)
            // Adding by DAY_OF_YEAR rolls over into the next month and year as needed, so the 35
            // days can span a year boundary.
            currCalendar.add(Calendar.DAY_OF_YEAR, 1)
            // index is incremented before this check, so the loop breaks right after the 35th day
            // is added, when index reaches 35.
            if (index > 34) {
                break
            }
        }
        weekPlan.plans = dayPlans
        // The WeekPlan sent here carries all 35 days in plans.
        return RecipeTools.getInstance().getJsonMap(jsonTemplate, JSON.toJSONString(weekPlan))
    }

    /**
     * Wraps a single DayPlan for dateNum and planName in a WeekPlan and passes it with
     * jsonTemplate to RecipeTools.getJsonMap. Unlike buildMonthPlanJson, it also returns null for
     * an empty template.
     */
    fun buildWeekPlanJson(jsonTemplate: String?, planName: String?, dateNum: Int): String? {
        if (jsonTemplate == null || jsonTemplate.isEmpty()) {
            return null
        }
        val dayPlans = arrayListOf<DayPlan>()
        val weekPlan = WeekPlan()
        val dayPlan = DayPlan()
        dayPlan.dateNum = dateNum.toString()
        dayPlan.planName = planName
        dayPlans.add(dayPlan)
        weekPlan.plans = dayPlans
        return RecipeTools.getInstance().getJsonMap(jsonTemplate, JSON.toJSONString(weekPlan))
    }

    /**
     * Builds one card per category of the chosen meal card and asks RecipeTools for a count of
     * each category's main food, then stores those counts on the main foods. The day must exist in
     * planStr under dateNum, with no fallback to today. foodList must hold every main food the
     * card names, or the element lookup below throws. Sub-foods are shown on cards but never sent
     * to RecipeTools.
     */
    fun buildCookBook(foodList: List<SingleFoodDetail>, planStr: String?, dateNum: Int, cardTypeName: String?, recipe: Recipe, sex: Int, weight: Float, height: Int, isSame: Int): CookBookBean {
        // The online config is read once per call; its estimateUnits supply the rate for foods
        // whose reference unit is "拳".
        val config = UserConfigHelper.getSingleton().appOnlineConfig
        val estimateUnits = config?.estimateUnits
        val cookBookBean = CookBookBean()
        val cards = arrayListOf<CookBookCard>()
        val planMap = JSON.parseObject(planStr, HashMap::class.java) as HashMap<String, JSONObject>
        val currentDayPlan = planMap[dateNum.toString()]!!
        // getString returns the card as JSON text; if cardTypeName names no card, the parse yields
        // null and the non-null cast throws.
        val cardMap = JSON.parseObject(currentDayPlan.getString(cardTypeName), HashMap::class.java) as HashMap<String, String>
        val categoryList = JSON.parseArray(JSON.toJSONString(cardMap["category"]), String::class.java)
        val suggestList = JSON.parseArray(JSON.toJSONString(cardMap["suggest"]), CookBookTemplate.Suggest::class.java)
        cookBookBean.suggests = suggestList
        cookBookBean.suggestTitle = cardMap["suggestTitle"]
        val categoryDisplayList = JSON.parseArray(JSON.toJSONString(cardMap["categoryDisplay"]), String::class.java)
        val elements = arrayListOf<RecipeElement>()
        val elementMap = HashMap<Int?, RecipeElement>()
        val localFoodMap = HashMap<Int?, SingleFoodDetail>()
        // The first pass turns each food into a RecipeElement keyed by id. calory, carbohydrate,
        // protein, fat and id must be non-null, and the nutrient strings must parse as numbers.
        foodList.forEach { food ->
            localFoodMap[food.id] = food
            val element = RecipeElement()
            element.apply {
                name = food.name
                calory = food.calory!!.toDouble()
                carbohydrate = food.carbohydrate!!.toDouble()
                protein = food.protein!!.toDouble()
                fat = food.fat!!.toDouble()
                count = 0.0
                foodId = food.id!!
                // Missing bounds become 0 and a missing unitWeight becomes 1, so every element
                // carries numbers.
                maxWeight = (food.maxWeight ?: 0f).toDouble()
                minWeight = (food.minWeight ?: 0f).toDouble()
                unitWeight = if (food.unitWeight != null) food.unitWeight!!.toDouble() else 1.0
                // The reference quantity is 1 when the reference unit is the food's own unit. For
                // "拳", it comes from the configured rate, sex and HealthCalculator.calcBmi(weight,
                // height), or is 1 without a rate. Otherwise it is the quantity of the matching
                // recent unit, or 1.
                if (food.referUnit == food.unit) {
                    referQuantity = 1.0
                } else if (food.referUnit == "拳") {
                    val unit = estimateUnits?.firstOrNull { it.unitCategory == food.unitCategory }
                    if (unit?.rate != null) {
                        referQuantity = CalorieCalculator.calcQuantity(sex, HealthCalculator.calcBmi(weight, height.toFloat()), unit.rate)
                    } else {
                        referQuantity = 1.0
                    }
                } else {
                    val foodUnitDetail = food.recentUnit?.firstOrNull { it.unitText == food.referUnit }
                    referQuantity = (foodUnitDetail?.quantity ?: 1).toDouble()
                }
            }
            elementMap[element.foodId] = element
        }

        // The second pass follows the card's category order. categoryDisplay is read at the same
        // index, so it needs at least as many entries as category.
        for (i in categoryList.indices) {
            val card = CookBookCard()
            val category = categoryList[i]
            val cookFoodList = JSON.parseArray(JSON.toJSONString(cardMap[category]), CookBookTemplate.CookFood::class.java)
            card.category = category
            card.categoryDisplay = categoryDisplayList[i]
            val mainFoodDetail = CookFoodDetail()
            // The first food of each category is its main food; a category with an empty food list
            // throws here.
            val mainCookFood = cookFoodList[0]
            mainFoodDetail.food = localFoodMap[mainCookFood.id]
            card.mainFood = mainFoodDetail

            val subFoodDetails = arrayListOf<CookFoodDetail>()
            // Sub-foods start at index 1. A sub-food id not found in foodList yields a
            // CookFoodDetail with a null food rather than an error.
            for (foodIndex in 1 until cookFoodList.size) {
                val cookFood = cookFoodList[foodIndex]
                val foodDetail = CookFoodDetail()
                foodDetail.food = localFoodMap[cookFood.id]
                subFoodDetails.add(foodDetail)
            }
            card.subFoods = subFoodDetails
            cards.add(card)

            // Each category sends a fresh copy of its main food's element, so elements has exactly
            // one entry per category, in category order.
            val mockElement = RecipeElement()
            val element = elementMap[mainCookFood.id]!!
            mockElement.apply {
                name = element.name
                calory = element.calory
                carbohydrate = element.carbohydrate
                protein = element.protein
                fat = element.fat
                count = element.count
                foodId = element.foodId
                referQuantity = element.referQuantity
                unitWeight = element.unitWeight
                maxWeight = element.maxWeight
                minWeight = element.minWeight
            }
            elements.add(mockElement)
        }
        val recipeBean = RecipeBean()
        recipeBean.recipe = recipe
        recipeBean.elements = elements
        val cookJson = JSON.toJSONString(recipeBean)
        LogUtils.log("cookJson:$cookJson" + "isSame:$isSame")
        // isSame is passed through unchanged, and the returned string is parsed as a FoodCount
        // array. A null or empty result is handled below as no counts at all.
        val foodCountStr = RecipeTools.getInstance().getJsonElements(cookJson, isSame)
        LogUtils.log("foodCount:" + foodCountStr)
        val foodCountList = JSON.parseArray(foodCountStr, FoodCount::class.java)
        if (foodCountList != null && foodCountList.isNotEmpty()) {
            cards.forEach { card ->
                val mockCookFood = card.mainFood!!.food!!
                // Counts are matched by food id, not by position; if two categories share a main
                // food, both get the first matching count.
                val countObj = foodCountList.firstOrNull { it.id == mockCookFood.id }
                if (countObj != null) {
                    card.mainFood!!.count = countObj.count
                }
            }
            val dataMap = HashMap<String, String>()
            // With one count per element, only cards whose main food lacks a referUnit are
            // reported. With fewer counts, each element without a count is reported. With more
            // counts than elements, nothing is reported.
            if (foodCountList.size == elements.size) {
                cards.forEach { card ->
                    if (card.mainFood?.food?.referUnit.isNullOrEmpty()) {
                        dataMap["robject"] = card.mainFood?.food?.name ?: "未知食物"
                        dataMap["error_code_str"] = "no_recipe_unit"
                        AnalyticsTracker.trackEvent("recipe_error", dataMap)
                    }
                }
            } else if (foodCountList.size < elements.size) {
                val errorElements = ArrayList<RecipeElement>()
                elements.forEach { element ->
                    val count = foodCountList.find { it.id == element.foodId }
                    if (count == null) {
                        errorElements.add(element)
                    }
                }
                errorElements.forEach {
                    dataMap["robject"] = it.name
                    dataMap["error_code_str"] = "no_recipe_weight"
                    AnalyticsTracker.trackEvent("recipe_error", dataMap)
                }
            }
        } else {
            // When there are no counts at all, every element is reported as no_recipe_weight and
            // no card count is set.
            val dataMap = HashMap<String, String>()
            elements.forEach {
                dataMap["robject"] = it.name
                dataMap["error_code_str"] = "no_recipe_weight"
                AnalyticsTracker.trackEvent("recipe_error", dataMap)
            }
        }
        cookBookBean.cookBooks = cards
        return cookBookBean
    }

    /**
     * Variant of buildCookBook that sends one averaged element per category instead of the main
     * food. It sums the nutrients of all foods in the category and divides by the number of foods,
     * then stores the count scaled by sameCount on the card's referFood. When dateNum has no
     * entry, today's day number is used. The per-food elements only lend names, ids, bounds and
     * unitWeight to the averaged ones; their referQuantity is not sent.
     */
    fun buildCookBookByRatio(foodList: List<SingleFoodDetail>, planStr: String?, dateNum: Int, cardTypeName: String?, recipe: Recipe, sex: Int, weight: Float, height: Int, isSame: Int): CookBookBean {
        val config = UserConfigHelper.getSingleton().appOnlineConfig
        val estimateUnits = config?.estimateUnits
        val cookBookBean = CookBookBean()
        val cards = arrayListOf<CookBookCard>()
        val planMap = JSON.parseObject(planStr, HashMap::class.java) as HashMap<String, JSONObject>
        val currentDayNum = if (planMap.containsKey(dateNum.toString())) {
            dateNum.toString()
        } else {
            DateUtil.dateToDateNum(Date()).toString()
        }
        val currentDayPlan = planMap[currentDayNum]!!
        val cardMap = JSON.parseObject(currentDayPlan.getString(cardTypeName), HashMap::class.java) as HashMap<String, String>
        val categoryList = JSON.parseArray(JSON.toJSONString(cardMap["category"]), String::class.java)
        val suggestList = JSON.parseArray(JSON.toJSONString(cardMap["suggest"]), CookBookTemplate.Suggest::class.java)
        cookBookBean.suggests = suggestList
        cookBookBean.suggestTitle = cardMap["suggestTitle"]
        val categoryDisplayList = JSON.parseArray(JSON.toJSONString(cardMap["categoryDisplay"]), String::class.java)
        val elementMap = HashMap<Int?, RecipeElement>()
        val localFoodMap = HashMap<Int?, SingleFoodDetail>()
        foodList.forEach { food ->
            localFoodMap[food.id] = food
            val element = RecipeElement()
            element.apply {
                name = food.name
                calory = food.calory!!.toDouble()
                carbohydrate = food.carbohydrate!!.toDouble()
                protein = food.protein!!.toDouble()
                fat = food.fat!!.toDouble()
                count = 0.0
                foodId = food.id!!
                maxWeight = (food.maxWeight ?: 0f).toDouble()
                minWeight = (food.minWeight ?: 0f).toDouble()
                unitWeight = if (food.unitWeight != null) food.unitWeight!!.toDouble() else 1.0
                // For "克" and "毫升", quantities are re-expressed per unitWeight: referQuantity
                // takes the old unitWeight, the bounds are divided by it, and then unitWeight is
                // reset to 1. Example: unitWeight 50, maxWeight 200 and minWeight 50 give
                // referQuantity 50, maxWeight 4, minWeight 1 and unitWeight 1.
                if (food.referUnit == "克" || food.referUnit == "毫升") {
                    referQuantity = unitWeight
                    maxWeight = (food.maxWeight ?: 0f).toDouble() / unitWeight
                    minWeight = (food.minWeight ?: 0f).toDouble() / unitWeight
                    unitWeight = 1.0
                } else {
                    if (food.referUnit == food.unit) {
                        referQuantity = 1.0
                    } else if (food.referUnit == "拳") {
                        // Here the "拳" quantity comes from getEstimateQuantity, which uses the
                        // signed-in user's sex and height rather than this method's parameters.
                        referQuantity = getEstimateQuantity(weight, food.unitCategory)
                    } else {
                        val foodUnitDetail = food.recentUnit?.firstOrNull { it.unitText == food.referUnit }
                        referQuantity = (foodUnitDetail?.quantity ?: 1).toDouble()
                    }
                    // A reference quantity of 1 or less is raised to 40 when foodList holds more
                    // than one food, and to 10 otherwise. This also catches the default of 1 set
                    // by the branches above.
                    if (referQuantity <= 1) {
                        referQuantity = if (foodList.size > 1) {
                            40.0
                        } else {
                            10.0
                        }
                    }
                }
            }
            elementMap[element.foodId] = element
        }
        // sameCount follows the same 40/10 rule, but it counts categories rather than foods. It
        // becomes every averaged element's referQuantity and the factor applied to the returned
        // counts.
        val sameCount = if (categoryList.size > 1) {
            40.0
        } else {
            10.0
        }
        val mockElements = arrayListOf<RecipeElement>()

        for (i in categoryList.indices) {
            val card = CookBookCard()
            val category = categoryList[i]
            val cookFoodList = JSON.parseArray(JSON.toJSONString(cardMap[category]), CookBookTemplate.CookFood::class.java)
            card.category = category
            card.categoryDisplay = categoryDisplayList[i]
            val mainFoodDetail = CookFoodDetail()
            val mainCookFood = cookFoodList[0]
            mainFoodDetail.food = localFoodMap[mainCookFood.id]
            card.mainFood = mainFoodDetail

            // Totals start from the main food and add every sub-food. A food absent from foodList
            // adds 0 but still counts in the divisor; for example, calories 100 and 300 plus one
            // missing food give 400 / 3, about 133.3.
            var calories = mainFoodDetail.food?.calory ?: 0f
            var carbohydrate = (mainFoodDetail.food?.carbohydrate ?: "0").toDouble()
            var protein = (mainFoodDetail.food?.protein ?: "0").toDouble()
            var fat = (mainFoodDetail.food?.fat ?: "0").toDouble()

            val subFoodDetails = arrayListOf<CookFoodDetail>()
            for (foodIndex in 1 until cookFoodList.size) {
                val cookFood = cookFoodList[foodIndex]
                val foodDetail = CookFoodDetail()
                foodDetail.food = localFoodMap[cookFood.id]
                subFoodDetails.add(foodDetail)
                calories += foodDetail.food?.calory ?: 0f
                carbohydrate += (foodDetail.food?.carbohydrate ?: "0").toDouble()
                protein += (foodDetail.food?.protein ?: "0").toDouble()
                fat += (foodDetail.food?.fat ?: "0").toDouble()
            }
            card.subFoods = subFoodDetails

            // Placeholder food holding the averaged nutrients of the category
            val mockFoodDetail = CookFoodDetail()
            val mockFood = SingleFoodDetail()
            // Counts are later matched through the main food's id, not through this placeholder
            // id.
            mockFood.id = -1000
            mockFood.calory = calories / cookFoodList.size
            mockFood.carbohydrate = (carbohydrate / cookFoodList.size).toString()
            mockFood.protein = (protein / cookFoodList.size).toString()
            mockFood.fat = (fat / cookFoodList.size).toString()
            mockFoodDetail.food = mockFood
            card.referFood = mockFoodDetail
            cards.add(card)

            val mockElement = RecipeElement()
            // The main food's element must still exist, since its name, id, bounds and unitWeight
            // are reused; a main food missing from foodList throws here.
            val element = elementMap[mainCookFood.id]!!
            mockElement.apply {
                name = element.name
                // calories is a Float, so this average is taken in Float and widened afterwards,
                // while the other nutrients are divided as Double.
                mockElement.calory = (calories / cookFoodList.size).toDouble()
                mockElement.carbohydrate = carbohydrate / cookFoodList.size
                mockElement.protein = protein / cookFoodList.size
                mockElement.fat = fat / cookFoodList.size
                count = element.count
                foodId = element.foodId
                referQuantity = sameCount
                unitWeight = element.unitWeight
                maxWeight = element.maxWeight
                minWeight = element.minWeight
            }
            mockElements.add(mockElement)
        }
        val recipeBean = RecipeBean()
        recipeBean.recipe = recipe
        recipeBean.elements = mockElements
        val cookJson = JSON.toJSONString(recipeBean)
        LogUtils.log("cookJson:$cookJson" + "isSame:$isSame")
        val foodCountStr = RecipeTools.getInstance().getJsonElements(cookJson, isSame)
        LogUtils.log("foodCount:" + foodCountStr)
        val foodCountList = JSON.parseArray(foodCountStr, FoodCount::class.java)
        if (foodCountList != null && foodCountList.isNotEmpty()) {
            cards.forEach { card ->
                val mockCookFood = card.mainFood!!.food!!
                val countObj = foodCountList.firstOrNull { it.id == mockCookFood.id }
                if (countObj != null) {
                    // The returned count is multiplied by sameCount before it is stored, and a
                    // null count stays null. Example: a count of 0.5 with three categories gives
                    // 0.5 × 40 = 20.
                    card.referFood!!.count = countObj.count?.times(sameCount.toFloat())
                }
            }
            val dataMap = HashMap<String, String>()
            // Error reporting mirrors buildCookBook, comparing the number of counts against the
            // averaged elements.
            if (foodCountList.size == mockElements.size) {
                cards.forEach { card ->
                    if (card.mainFood?.food?.referUnit.isNullOrEmpty()) {
                        dataMap["robject"] = card.mainFood?.food?.name ?: "未知食物"
                        dataMap["error_code_str"] = "no_recipe_unit"
                        AnalyticsTracker.trackEvent("recipe_error", dataMap)
                    }
                }
            } else if (foodCountList.size < mockElements.size) {
                val errorElements = ArrayList<RecipeElement>()
                mockElements.forEach { element ->
                    val count = foodCountList.find { it.id == element.foodId }
                    if (count == null) {
                        errorElements.add(element)
                    }
                }
                errorElements.forEach {
                    dataMap["robject"] = it.name
                    dataMap["error_code_str"] = "no_recipe_weight"
                    AnalyticsTracker.trackEvent("recipe_error", dataMap)
                }
            }
        } else {
            val dataMap = HashMap<String, String>()
            mockElements.forEach {
                dataMap["robject"] = it.name
                dataMap["error_code_str"] = "no_recipe_weight"
                AnalyticsTracker.trackEvent("recipe_error", dataMap)
            }
        }
        cookBookBean.cookBooks = cards
        return cookBookBean
    }
    /**
     * Follows the same flow as buildCookBookByRatio, but computes each food's referQuantity as in
     * buildCookBook, without the "克"/"毫升" rescaling or the 40/10 floor. Counts come from
     * RecipeTools.getOldJsonElements. Because the averaged elements take sameCount as their
     * referQuantity, the per-food referQuantity here stays in elementMap and is not sent.
     */
    fun buildCookBookWithOldCount(foodList: List<SingleFoodDetail>, planStr: String?, dateNum: Int, cardTypeName: String?, recipe: Recipe, sex: Int, weight: Float, height: Int, isSame: Int): CookBookBean {
        val config = UserConfigHelper.getSingleton().appOnlineConfig
        val estimateUnits = config?.estimateUnits
        val cookBookBean = CookBookBean()
        val cards = arrayListOf<CookBookCard>()
        val planMap = JSON.parseObject(planStr, HashMap::class.java) as HashMap<String, JSONObject>
        val currentDayNum = if (planMap.containsKey(dateNum.toString())) {
            dateNum.toString()
        } else {
            DateUtil.dateToDateNum(Date()).toString()
        }
        val currentDayPlan = planMap[currentDayNum]!!
        val cardMap = JSON.parseObject(currentDayPlan.getString(cardTypeName), HashMap::class.java) as HashMap<String, String>
        val categoryList = JSON.parseArray(JSON.toJSONString(cardMap["category"]), String::class.java)
        val suggestList = JSON.parseArray(JSON.toJSONString(cardMap["suggest"]), CookBookTemplate.Suggest::class.java)
        cookBookBean.suggests = suggestList
        cookBookBean.suggestTitle = cardMap["suggestTitle"]
        val categoryDisplayList = JSON.parseArray(JSON.toJSONString(cardMap["categoryDisplay"]), String::class.java)
        val elementMap = HashMap<Int?, RecipeElement>()
        val localFoodMap = HashMap<Int?, SingleFoodDetail>()
        foodList.forEach { food ->
            localFoodMap[food.id] = food
            val element = RecipeElement()
            element.apply {
                name = food.name
                calory = food.calory!!.toDouble()
                carbohydrate = food.carbohydrate!!.toDouble()
                protein = food.protein!!.toDouble()
                fat = food.fat!!.toDouble()
                count = 0.0
                foodId = food.id!!
                maxWeight = (food.maxWeight ?: 0f).toDouble()
                minWeight = (food.minWeight ?: 0f).toDouble()
                unitWeight = if (food.unitWeight != null) food.unitWeight!!.toDouble() else 1.0
                // The reference quantity uses the same three cases as in buildCookBook, with this
                // call's sex, weight and height.
                if (food.referUnit == food.unit) {
                    referQuantity = 1.0
                } else if (food.referUnit == "拳") {
                    val unit = estimateUnits?.firstOrNull { it.unitCategory == food.unitCategory }
                    if (unit?.rate != null) {
                        referQuantity = CalorieCalculator.calcQuantity(sex, HealthCalculator.calcBmi(weight, height.toFloat()), unit.rate)
                    } else {
                        referQuantity = 1.0
                    }
                } else {
                    val foodUnitDetail = food.recentUnit?.firstOrNull { it.unitText == food.referUnit }
                    referQuantity = (foodUnitDetail?.quantity ?: 1).toDouble()
                }
            }
            elementMap[element.foodId] = element
        }
        val sameCount = if (categoryList.size > 1) {
            40.0
        } else {
            10.0
        }
        val mockElements = arrayListOf<RecipeElement>()
        for (i in categoryList.indices) {
            val card = CookBookCard()
            val category = categoryList[i]
            val cookFoodList = JSON.parseArray(JSON.toJSONString(cardMap[category]), CookBookTemplate.CookFood::class.java)
            card.category = category
            card.categoryDisplay = categoryDisplayList[i]
            val mainFoodDetail = CookFoodDetail()
            val mainCookFood = cookFoodList[0]
            mainFoodDetail.food = localFoodMap[mainCookFood.id]
            card.mainFood = mainFoodDetail

            var calories = mainFoodDetail.food?.calory ?: 0f
            var carbohydrate = (mainFoodDetail.food?.carbohydrate ?: "0").toDouble()
            var protein = (mainFoodDetail.food?.protein ?: "0").toDouble()
            var fat = (mainFoodDetail.food?.fat ?: "0").toDouble()

            val subFoodDetails = arrayListOf<CookFoodDetail>()
            for (foodIndex in 1 until cookFoodList.size) {
                val cookFood = cookFoodList[foodIndex]
                val foodDetail = CookFoodDetail()
                foodDetail.food = localFoodMap[cookFood.id]
                subFoodDetails.add(foodDetail)
                calories += foodDetail.food?.calory ?: 0f
                carbohydrate += (foodDetail.food?.carbohydrate ?: "0").toDouble()
                protein += (foodDetail.food?.protein ?: "0").toDouble()
                fat += (foodDetail.food?.fat ?: "0").toDouble()
            }
            card.subFoods = subFoodDetails

            // Placeholder food holding the averaged nutrients of the category
            val mockFoodDetail = CookFoodDetail()
            val mockFood = SingleFoodDetail()
            mockFood.id = -1000
            mockFood.calory = calories / cookFoodList.size
            mockFood.carbohydrate = (carbohydrate / cookFoodList.size).toString()
            mockFood.protein = (protein / cookFoodList.size).toString()
            mockFood.fat = (fat / cookFoodList.size).toString()
            mockFoodDetail.food = mockFood
            card.referFood = mockFoodDetail
            cards.add(card)

            val mockElement = RecipeElement()
            val element = elementMap[mainCookFood.id]!!
            mockElement.apply {
                name = element.name
                mockElement.calory = (calories / cookFoodList.size).toDouble()
                mockElement.carbohydrate = carbohydrate / cookFoodList.size
                mockElement.protein = protein / cookFoodList.size
                mockElement.fat = fat / cookFoodList.size
                count = element.count
                foodId = element.foodId
                referQuantity = sameCount
                unitWeight = element.unitWeight
                maxWeight = element.maxWeight
                minWeight = element.minWeight
            }
            mockElements.add(mockElement)
        }
        val recipeBean = RecipeBean()
        recipeBean.recipe = recipe
        recipeBean.elements = mockElements
        val cookJson = JSON.toJSONString(recipeBean)
        LogUtils.log("cookJson:$cookJson" + "isSame:$isSame")
        // getOldJsonElements receives the same JSON and isSame as getJsonElements, and its result
        // is parsed the same way.
        val foodCountStr = RecipeTools.getInstance().getOldJsonElements(cookJson, isSame)
        LogUtils.log("foodCount:" + foodCountStr)
        val foodCountList = JSON.parseArray(foodCountStr, FoodCount::class.java)
        if (foodCountList != null && foodCountList.isNotEmpty()) {
            cards.forEach { card ->
                val mockCookFood = card.mainFood!!.food!!
                val countObj = foodCountList.firstOrNull { it.id == mockCookFood.id }
                if (countObj != null) {
                    // Scaled by sameCount, as in buildCookBookByRatio.
                    card.referFood!!.count = countObj.count?.times(sameCount.toFloat())
                }
            }
            val dataMap = HashMap<String, String>()
            if (foodCountList.size == mockElements.size) {
                cards.forEach { card ->
                    if (card.mainFood?.food?.referUnit.isNullOrEmpty()) {
                        dataMap["robject"] = card.mainFood?.food?.name ?: "未知食物"
                        dataMap["error_code_str"] = "no_recipe_unit"
                        AnalyticsTracker.trackEvent("recipe_error", dataMap)
                    }
                }
            } else if (foodCountList.size < mockElements.size) {
                val errorElements = ArrayList<RecipeElement>()
                mockElements.forEach { element ->
                    val count = foodCountList.find { it.id == element.foodId }
                    if (count == null) {
                        errorElements.add(element)
                    }
                }
                errorElements.forEach {
                    dataMap["robject"] = it.name
                    dataMap["error_code_str"] = "no_recipe_weight"
                    AnalyticsTracker.trackEvent("recipe_error", dataMap)
                }
            }
        } else {
            val dataMap = HashMap<String, String>()
            mockElements.forEach {
                dataMap["robject"] = it.name
                dataMap["error_code_str"] = "no_recipe_weight"
                AnalyticsTracker.trackEvent("recipe_error", dataMap)
            }
        }
        cookBookBean.cookBooks = cards
        return cookBookBean
    }

    /**
     * Builds a Recipe from the nutrient targets and the first four values of ruleWeight, using 2,
     * -2, 2, 1 when ruleWeight is null. A list shorter than four throws IndexOutOfBoundsException,
     * and extra values are ignored.
     */
    fun createRecipe(protein: Float, fat: Float, carbohydrate: Float, calorie: Float, ruleWeight: List<Double>?): Recipe {
        val weightRuler = ruleWeight ?: listOf(2.0, -2.0, 2.0, 1.0)
        return Recipe(protein.toDouble(), fat.toDouble(), carbohydrate.toDouble(), calorie.toDouble(), weightRuler[0], weightRuler[1], weightRuler[2], weightRuler[3])
    }

    /**
     * Picks the four rule weights for planName from the full template stored under
     * KEY_PUBLIC_COOK_TEMPLATE_ALL. It falls back to built-in lists when the stored text parses to
     * null or has no ruleWeight. Any plan name other than the three listed uses junheng.
     */
    fun createRecipeByPlan(protein: Float, fat: Float, carbohydrate: Float, calorie: Float, planName: String): Recipe {
        val templateStr = SpUtils.getString("KEY_PUBLIC_COOK_TEMPLATE_ALL")
        val cookBookTemplate = JSON.parseObject(templateStr, CookBookTemplate::class.java)
        val defaultWeightRuler = cookBookTemplate?.ruleWeight ?: CookBookTemplate.RuleWeight().apply {
            shengtong = listOf(2.0, 1.0, -2.0, 2.0)
            dizhonghai = listOf(2.0, -2.0, 2.0, 1.0)
            deshu = listOf(2.0, -2.0, 2.0, 1.0)
            junheng = listOf(2.0, -2.0, 2.0, 1.0)
        }
        val weightRuler = when (planName) {
            "生酮饮食" -> defaultWeightRuler.shengtong
            "地中海饮食" -> defaultWeightRuler.dizhonghai
            "得舒饮食" -> defaultWeightRuler.deshu
            else -> defaultWeightRuler.junheng
        }
        // The built-in fallback sets all four lists with four values each. A stored ruleWeight
        // that lacks the chosen list makes the !! throw.
        return Recipe(protein.toDouble(), fat.toDouble(), carbohydrate.toDouble(), calorie.toDouble(), weightRuler!![0], weightRuler[1], weightRuler[2], weightRuler[3])
    }

    /**
     * Starts a background fetch only when no full template parses from storage, and returns at
     * once without waiting for it.
     */
    fun checkCookConfig() {
        val templateStr = SpUtils.getString("KEY_PUBLIC_COOK_TEMPLATE_ALL")
        val cookBookTemplate = JSON.parseObject(templateStr, CookBookTemplate::class.java)
        if (cookBookTemplate == null) {
            getPublicCookConfig()
        }
    }

    /**
     * Runs in GlobalScope, so the fetch is not tied to any screen's lifetime. version defaults to
     * 0 and is sent with the current user id. Only a result code of 0 is saved; other codes and
     * exceptions leave the stored template unchanged, and exceptions are only printed.
     */
    private fun getPublicCookConfig(version: Int = 0) {
        GlobalScope.launch {
            try {
                val templateRes = CookRepository.getCookConfig(UserAccountManager.getInstance().getUserId(), version)
                if (templateRes.result.code.toInt() == 0) {
                    SpUtils.putString("KEY_PUBLIC_COOK_TEMPLATE_ALL", JSON.toJSONString(templateRes.data))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns CalorieCalculator.calcQuantity for the signed-in user's sex, the BMI from weight and
     * the stored height, and the unit's rate. An explicit estimateUnit overrides the lookup by
     * unitCategory. It returns 1 when no user is signed in or no matching unit has a rate. A null
     * sex is passed as 2, and a user without a height makes the !! throw.
     */
    fun getEstimateQuantity(weight: Float, unitCategory: String? = null, estimateUnit: AppOnlineConfigResponse.EstimateUnit? = null): Double {
        val genFoodUnit: Double
        val userModel = UserAccountManager.getInstance().currentUser ?: return 1.0
        val config = UserConfigHelper.getSingleton().appOnlineConfig
        val estimateUnits = config?.estimateUnits
        val unit = estimateUnit ?: estimateUnits?.firstOrNull { it.unitCategory == unitCategory }
        if (unit?.rate != null) {
            genFoodUnit = CalorieCalculator.calcQuantity(userModel.sex?: 2, HealthCalculator.calcBmi(weight, userModel.height!!.toFloat()), unit?.rate)
        } else {
            genFoodUnit = 1.0
        }
        return genFoodUnit
    }

    /**
     * Asks RecipeTools for a count of each library food and stores it in calCount. Elements follow
     * the unit rules of buildCookBookByRatio, reading recent units through getRecentUnits. The
     * returned list holds the same FoodLibBean instances as foodList, in the same order, changed
     * in place.
     */
    fun countFoodLibs(foodList: List<FoodLibBean>, recipe: Recipe, weight: Float, isSame: Int = 1): List<FoodLibBean> {
        val foodLibs = arrayListOf<FoodLibBean>()
        val elements = arrayListOf<RecipeElement>()
        foodList.forEach { food ->
            val element = RecipeElement()
            element.apply {
                name = food.name
                calory = food.calory!!.toDouble()
                carbohydrate = food.carbohydrate!!.toDouble()
                protein = food.protein!!.toDouble()
                fat = food.fat!!.toDouble()
                count = 0.0
                foodId = food.foodId!!
                maxWeight = (food.maxWeight ?: 0f).toDouble()
                minWeight = (food.minWeight ?: 0f).toDouble()
                unitWeight = if (food.unitWeight != null) food.unitWeight!!.toDouble() else 1.0
                if (food.referUnit == "克" || food.referUnit == "毫升") {
                    referQuantity = unitWeight
                    maxWeight = (food.maxWeight ?: 0f).toDouble() / unitWeight
                    minWeight = (food.minWeight ?: 0f).toDouble() / unitWeight
                    unitWeight = 1.0
                } else {
                    if (food.referUnit == food.unit) {
                        referQuantity = 1.0
                    } else if (food.referUnit == "拳") {
                        referQuantity = getEstimateQuantity(weight, food.unitCategory)
                    } else {
                        val foodUnitDetail = food.getRecentUnits()?.firstOrNull { it.unitText == food.referUnit }
                        referQuantity = (foodUnitDetail?.quantity ?: 1).toDouble()
                    }
                    if (referQuantity <= 1) {
                        referQuantity = if (foodList.size > 1) {
                            40.0
                        } else {
                            10.0
                        }
                    }
                }
            }
            elements.add(element)
            foodLibs.add(food)
        }
        val recipeBean = RecipeBean()
        recipeBean.recipe = recipe
        recipeBean.elements = elements
        val jsonStr = JSON.toJSONString(recipeBean)
        val foodCountStr = RecipeTools.getInstance().getJsonElements(jsonStr, isSame)
        LogUtils.log("foodCount:" + foodCountStr)
        val foodCountList = JSON.parseArray(foodCountStr, FoodCount::class.java)
        foodLibs.forEach {
            val countObj = foodCountList?.firstOrNull { count -> count.id == it.foodId }
            // The fallback order is the count from RecipeTools, then the food's existing count,
            // then 0.
            val count = countObj?.count ?: it.count ?: 0f
            it.calCount = count
        }
        return foodLibs
    }

    /**
     * Works like countFoodLibs, but wraps each SingleFoodDetail in a new CookFoodDetail and stores
     * the result in its count, defaulting to 0 with no fallback to an earlier count. Element ids
     * come from foodId, not id. Foods without a referUnit get fixed bounds and take their
     * referQuantity from their own unit.
     */
    fun countSingleFoods(foodList: List<SingleFoodDetail>, recipe: Recipe, weight: Float, isSame: Int = 1): List<CookFoodDetail> {
        val foodLibs = arrayListOf<CookFoodDetail>()
        val elements = arrayListOf<RecipeElement>()
        foodList.forEach { food ->
            val element = RecipeElement()
            element.apply {
                name = food.name
                calory = food.calory!!.toDouble()
                carbohydrate = food.carbohydrate!!.toDouble()
                protein = food.protein!!.toDouble()
                fat = food.fat!!.toDouble()
                count = 0.0
                foodId = food.foodId!!
                // Without a referUnit, the bounds start at 3 and 1 with unitWeight 0.5. A food
                // whose unit is "克" or "毫升" switches to 6, 1 and 1 with referQuantity 50, which is
                // above 1, so the floor below leaves it unchanged.
                if (food.referUnit.isNullOrEmpty()) {
                    maxWeight = 3.0
                    minWeight = 1.0
                    unitWeight = 0.5
                    if (food.unit == "克" || food.unit == "毫升") {
                        referQuantity = 50.0
                        maxWeight = 6.0
                        minWeight = 1.0
                        unitWeight = 1.0
                    } else if (food.unit == "拳") {
                        referQuantity = getEstimateQuantity(weight, food.unitCategory)
                    } else {
                        val foodUnitDetail = food.recentUnit?.firstOrNull { it.unitText == food.unit }
                        referQuantity = (foodUnitDetail?.quantity ?: 1).toDouble()
                    }
                    // The 40/10 floor runs in both the no-referUnit branch and the non-"克"/"毫升"
                    // branch, so any quantity of 1 or less becomes 40 or 10 depending on the size
                    // of foodList.
                    if (referQuantity <= 1) {
                        referQuantity = if (foodList.size > 1) {
                            40.0
                        } else {
                            10.0
                        }
                    }
                } else {
                    maxWeight = (food.maxWeight ?: 0f).toDouble()
                    minWeight = (food.minWeight ?: 0f).toDouble()
                    unitWeight = if (food.unitWeight != null) food.unitWeight!!.toDouble() else 1.0
                    if (food.referUnit == "克" || food.referUnit == "毫升") {
                        referQuantity = unitWeight
                        maxWeight = (food.maxWeight ?: 0f).toDouble() / unitWeight
                        minWeight = (food.minWeight ?: 0f).toDouble() / unitWeight
                        unitWeight = 1.0
                    } else {
                        if (food.referUnit == food.unit) {
                            referQuantity = 1.0
                        } else if (food.referUnit == "拳") {
                            referQuantity = getEstimateQuantity(weight, food.unitCategory)
                        } else {
                            val foodUnitDetail = food.recentUnit?.firstOrNull { it.unitText == food.referUnit }
                            referQuantity = (foodUnitDetail?.quantity ?: 1).toDouble()
                        }
                        if (referQuantity <= 1) {
                            referQuantity = if (foodList.size > 1) {
                                40.0
                            } else {
                                10.0
                            }
                        }
                    }
                }
            }
            elements.add(element)
            val cookFoodDetail = CookFoodDetail()
            cookFoodDetail.food = food
            foodLibs.add(cookFoodDetail)
        }
        val recipeBean = RecipeBean()
        recipeBean.recipe = recipe
        recipeBean.elements = elements
        val jsonStr = JSON.toJSONString(recipeBean)
        val foodCountStr = RecipeTools.getInstance().getJsonElements(jsonStr, isSame)
        LogUtils.log("foodCount:" + foodCountStr)
        val foodCountList = JSON.parseArray(foodCountStr, FoodCount::class.java)
        foodLibs.forEach {
            // Matched by foodId, the same field used for element ids above; a food with no
            // returned count ends with 0.
            val countObj = foodCountList?.firstOrNull { count -> count.id == it.food?.foodId }
            val count = countObj?.count ?: 0f
            it.count = count
        }
        return foodLibs
    }
}
