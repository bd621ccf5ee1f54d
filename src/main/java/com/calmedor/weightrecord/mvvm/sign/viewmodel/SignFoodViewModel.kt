/*
 * Holds the state of the food-logging screen: each action runs its work inside launchGo or launch
 * and publishes its result, or a failure value, into a private MutableLiveData that callers read
 * through a getter. Food categories come from a per-plan SharedPreferences cache first and then
 * from FoodService. Food details come from FoodService, and a food's recent and custom units come
 * from the local database. The day's sign cards are queried, created, edited and deleted through
 * SignCardRepository. The day's diet plan is relayed from PlanDataManager through a single
 * observer that onCleared detaches. The plan's meal targets feed RecipeUtil, which produces
 * optimised food amounts and cook books.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.CacheBean
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealFood
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.SignCardDao
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.network.api.FoodService
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.jni.CookBookBean
import com.calmedor.weightrecord.jni.Recipe
import com.calmedor.weightrecord.jni.RecipeUtil
import com.calmedor.weightrecord.mvvm.logic.repository.CookRepository
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.CardTypeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Callers must observe the getters before or after calling an action; none of the actions returns
 * its result directly.
 */
class SignFoodViewModel : KBaseViewModel() {
    /**
     * Can receive two values per getCategoryList call: first the cached list and then the server's
     * newer list.
     */
    private val categoryList = MutableLiveData<List<FoodCategory>>()
    private val categoryListLive: LiveData<List<FoodCategory>> = categoryList
    private val foodDetail = MutableLiveData<FoodDetail>()
    private val foodDetailLive: LiveData<FoodDetail> = foodDetail
    private val message = MutableLiveData<String>()
    private val messageLive: LiveData<String> = message
    private val dietPlan = MutableLiveData<DietPlanBean>()
    /**
     * Is a var so setDietPlanLive can swap in another source; after a swap, getTodayDietPlan still
     * feeds dietPlan, which getDietPlanLive no longer returns.
     */
    private var dietPlanLive: LiveData<DietPlanBean> = dietPlan
    /**
     * Is null when the day has no card of the asked type, and keeps its old value when the query
     * fails.
     */
    private val todaySignCard = MutableLiveData<SignCard?>()
    private val todaySignCardLive: LiveData<SignCard?> = todaySignCard
    private val signCardResult = MutableLiveData<SignCard?>()
    private val signCardResultLive: LiveData<SignCard?> = signCardResult
    /**
     * Gets false when the delete stream errors, so observers always get an answer.
     */
    private val deleteResult = MutableLiveData<Boolean?>()
    private val deleteResultLive: LiveData<Boolean?> = deleteResult
    private val recentFoodDetail = MutableLiveData<FoodDetail>()
    private val recentFoodDetailLive: LiveData<FoodDetail> = recentFoodDetail

    /**
     * Mutates the passed FoodDetail and always posts it, either enriched from the newest local
     * record or unchanged when no record exists or an error occurs.
     */
    fun searchRecentUsedById(userId: Int, selectFoodDetail: FoodDetail) {
        launchGo(
            {
                // setValue must run on the main thread, so the query and the post are both done
                // inside the Main dispatcher.
                withContext(Dispatchers.Main) {
                    // Fill the used and custom units from the locally stored record of this food
                    val queryBuilder = WeightDatabase.getInstance(MainApplication.mContext)
                            .getDao(CustomFoodDetail::class.java).queryBuilder().orderBy("c_13", false)

                    val query = queryBuilder.where().eq("c_02", userId)
                            .and().eq("c_03", selectFoodDetail.foodId)
                            .query()

                    if (!query.isNullOrEmpty()) {
                        // Both lists are parsed from JSON strings. If the second parse throws
                        // after the first has succeeded, the error path posts the object with only
                        // usedUnit filled.
                        selectFoodDetail.usedUnit = JSON.parseArray(query[0].usedFoodUnits, FoodDetail.RecentUnit::class.java) as ArrayList<FoodDetail.RecentUnit>?
                        selectFoodDetail.customUnit = JSON.parseArray(query[0].customUnit, FoodDetail.RecentUnit::class.java) as ArrayList<FoodDetail.RecentUnit>?
                    }

                    recentFoodDetail.setValue(selectFoodDetail)
                }
            }, {
            // The fallback posts the same object, so the screen can go on with the food even when
            // the lookup fails.
            recentFoodDetail.setValue(selectFoodDetail)
        }
        )
    }

    fun setDietPlanLive(liveData: LiveData<DietPlanBean>) {
        dietPlanLive = liveData
    }

    /**
     * eventTime is in epoch seconds; the day bounds are taken in the device's default time zone.
     */
    fun checkSign(eventTime: Int, cardType: Int) {

        launchGo(
                {
                    withContext(Dispatchers.Main) {
                        // Query the sign cards of the day that contains eventTime
                        val calendar = Calendar.getInstance()
                        // The Long literal keeps the product from overflowing Int, since second
                        // counts near 2.1e9 times 1000 exceed Int range.
                        calendar.timeInMillis = eventTime * 1000L

                        // MILLISECOND is not reset, but eventTime * 1000L never has a millisecond
                        // part. For example, 15:30:20 becomes 00:00:00.000 of the same day.
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        val startTime = (calendar.timeInMillis / 1000).toInt()

                        // Adding one calendar day, rather than 86400 seconds, keeps lastTime at
                        // the next local midnight even on days with a daylight saving shift.
                        calendar.add(Calendar.DATE, 1)
                        val lastTime = (calendar.timeInMillis / 1000).toInt()

                        SignCardRepository().getDao(MainApplication.mContext, SignCardDao::class.java)
                                .querySignCardsByTimeAndType(UserAccountManager.getInstance().userId, startTime, lastTime, cardType)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ signCards ->
                                    if (signCards != null && signCards.size > 0) {
                                        // Only the first card returned is kept, in the order the
                                        // DAO gives them.
                                        todaySignCard.postValue(signCards[0])
                                    } else {
                                        todaySignCard.postValue(null)
                                    }
                                }, { throwable ->
                                    ToastUtil.showToast(ResourceUtil.getString(R.string.something_wrong), MainApplication.mContext)
                                })
                    }

                })
    }

    /**
     * Both the server id and the local id are passed along with the type, and the repository's
     * boolean is posted as is.
     */
    fun delSignCard(signCard: SignCard) {
        launchGo({
            SignCardRepository().deleteSignCard(signCard.id, signCard.localId, signCard.cardType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ success ->
                        deleteResult.postValue(success)
                    }, { throwable ->
                        deleteResult.postValue(false)
                    })
        })

    }


    /**
     * isEdit chooses between a PUT of an existing card and a POST of a new one. Both paths post
     * the card the repository returns, or null on error.
     */
    fun doSignCard(signCard: SignCard, isEdit: Boolean) {
        launchGo({
            if (isEdit) {//修改
                SignCardRepository().putSignCard(signCard)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            signCardResult.postValue(it)
                        }, {
                            it.printStackTrace()
                            signCardResult.postValue(null)
                        })
            } else {
                SignCardRepository().postSignCard(signCard)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            signCardResult.postValue(it)
                        }, {
                            it.printStackTrace()
                            signCardResult.postValue(null)
                        })
            }
        })
    }

    /**
     * The cache key is per planName, so each plan keeps its own category list and its own update
     * time.
     */
    fun getCategoryList(planName: String, userId: Int, versionCode: Int) {
        launchGo({
            val cacheStr: String? = SpUtils.getString("KEY_CACHE_FOOD_CATEGORY" + planName)
            // Stays 0 when nothing is cached, so the server is asked for the full list.
            var updateTime = 0

            if (StringUtils.isNotNullOrEmpty(cacheStr)) {
                // Parsing uses a TypeReference so the generic List<FoodCategory> inside CacheBean
                // keeps its element type.
                val cache = JSON.parseObject<CacheBean<List<FoodCategory>>>(cacheStr, object : TypeReference<CacheBean<List<FoodCategory>>>() {})
                if (cache.updateTime != null) {
                    updateTime = cache.updateTime!!
                }
                // Showing the cached list before the request lets the screen fill without waiting
                // on the network.
                if (cache.values != null) categoryList.postValue(cache.values)
            }
            // Passing the cache's updateTime lets the server send only what changed since then.
            // For example, a cache saved at 1000 sends 1000, and an empty reply keeps the cached
            // list.
            val httpResponse = FoodService.getFoodCategories(planName, updateTime, userId, versionCode)
            if (httpResponse.result.code == 0 && httpResponse.data != null) {
                // An empty response (nothing newer than the cached update time) leaves the shown
                // list and its cache alone; a new list is shown and cached with a new time.
                if (httpResponse.data.isNotEmpty()) {
                    categoryList.postValue(httpResponse.data)
                    val cacheBean = CacheBean<List<FoodCategory>>()
                    cacheBean.values = httpResponse.data
                    // The new update time is the device's clock in seconds, not a time from the
                    // server.
                    cacheBean.updateTime = (System.currentTimeMillis() / 1000).toInt()
                    SpUtils.putString("KEY_CACHE_FOOD_CATEGORY" + planName, JSON.toJSONString(cacheBean))
                }
            }
        }, {
            // On failure, any cached list posted above stays shown, and the error text goes to
            // messageLive.
            message.postValue(it.message)
        })
    }

    fun getTodaySignCardLive(): LiveData<SignCard?> {
        return todaySignCardLive
    }

    fun getDeleteResultLive(): LiveData<Boolean?> {
        return deleteResultLive
    }

    fun getMessageLive(): LiveData<String> {
        return messageLive
    }

    fun getCategoryListLive(): LiveData<List<FoodCategory>> {
        return categoryListLive
    }

    fun getFoodDetailLive(): LiveData<FoodDetail> {
        return foodDetailLive
    }

    fun getRecentFoodDetailLive(): LiveData<FoodDetail> {
        return recentFoodDetailLive
    }

    fun getSignCardResultLive(): LiveData<SignCard?> {
        return signCardResultLive
    }

    fun getDietPlanLive(): LiveData<DietPlanBean> {
        return dietPlanLive
    }

    /**
     * The LiveData currently observed by planObserver; it is replaced on each getTodayDietPlan
     * call.
     */
    private var planSource: LiveData<DietPlanBean?>? = null

    /**
     * postValue lets the relay work whichever thread the source delivers on.
     */
    private val planObserver = Observer<DietPlanBean?> {
        dietPlan.postValue(it)
    }

    fun getTodayDietPlan(dateTime: Int) {

        launchGo({
            // The single observer moves to the plan of the latest day, so an earlier day's answer
            // can't overwrite dietPlan; onCleared removes it.
            planSource?.removeObserver(planObserver)
            // Each call fetches the plan source for dateTime from PlanDataManager.
            val data = PlanDataManager.getInstance(MainApplication.mContext).getPlanForDate(dateTime)
            planSource = data
            data.observeForever(planObserver)
        })
    }

    /**
     * observeForever is not tied to a lifecycle, so removing the observer here keeps the plan
     * source from holding this view model after it is cleared.
     */
    override fun onCleared() {
        planSource?.removeObserver(planObserver)
        planSource = null
        super.onCleared()
    }

    /**
     * Posts only when the result code is 0. Another code posts neither a detail nor a message, and
     * a null data field is posted as null.
     */
    fun searchFoodDetail(userId: Int, foodType: Int, versionCode: Int, foodId: Int?) {

        launchGo({
            val httpResponse = FoodService.getFoodDetail(userId, foodType, versionCode, foodId)
            if (httpResponse.result.code == 0) {
                foodDetail.postValue(httpResponse.data)
            }
        }, {
            message.postValue(it.message)
        })
    }

    // ---- a meal food's custom detail, the optimiser, and the recommended cook books ----

    private val customFoodDetail = MutableLiveData<SingleFoodDetail?>()
    /**
     * Is null when the optimiser can't run or throws, and is otherwise the scaled copies posted by
     * optimizeFoods.
     */
    private val optimizedFoods = MutableLiveData<List<SignCard.UserSignCardFood>?>()
    private val cookBookData = MutableLiveData<CookBookBean?>()
    private val cookBookLiveData = MutableLiveData<CookBookBean?>()

    fun getCustomFoodDetail(): LiveData<SingleFoodDetail?> = customFoodDetail

    fun getOptimizedFoods(): LiveData<List<SignCard.UserSignCardFood>?> = optimizedFoods

    /** The recommended cook book of loadRecommendCookBook. */
    fun getCookBookData(): LiveData<CookBookBean?> = cookBookData

    /** The cook books of loadCookBooks. */
    fun getCookBookLiveData(): LiveData<CookBookBean?> = cookBookLiveData

    /**
     * Written with value = rather than postValue, so it and foodDetailError are set from the
     * launch callback itself.
     */
    private val foodDetailList = MutableLiveData<List<SingleFoodDetail>?>()
    private val foodDetailError = MutableLiveData<String?>()

    /** The details of loadFoodDetails, or why they could not be had. */
    fun getFoodDetailList(): LiveData<List<SingleFoodDetail>?> = foodDetailList

    fun getFoodDetailError(): LiveData<String?> = foodDetailError

    /** The details of a recipe's foods that [foodLibs] lacks (each food once). */
    fun loadFoodDetails(foods: List<DietPlanRecipeMealFood>, foodLibs: List<FoodLibBean>) {
        launch({
            // Skips null ids, ids already in foodLibs, and repeats. For example, ids [3, 5, 5,
            // null] with library food 3 yield [5], sent as the JSON text "[5]".
            val ids = foods.mapNotNull { it.foodId }.filter { id -> foodLibs.none { it.foodId == id } }.distinct()
            foodDetailList.value = CookRepository.getCookFoodList(UserAccountManager.getInstance().userId, JSON.toJSONString(ids)).apiData()
        }, { foodDetailError.value = it.message })
    }

    /**
     * The detail behind a meal food, to edit it: its plan-library food when it is one of
     * [foodLibs], else the user's stored custom food; a detail without foodId when neither has it
     * (the custom food was deleted).
     */
    fun loadCustomFoodDetail(food: SignCard.UserSignCardFood, foodLibs: List<FoodLibBean>?) {
        launchGo({
            // Library foods take priority, matched by foodId; the first match wins.
            val libFood = foodLibs?.firstOrNull { it.foodId == food.foodId }
            if (libFood != null) {
                customFoodDetail.postValue(libFood.transformBean())
                return@launchGo
            }
            // The stored custom food is looked up by both food id and the current user id, and the
            // first match is taken.
            val dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomFoodDetail::class.java)
            val stored = dao.queryBuilder().where()
                .eq(CustomFoodDetail.C_FOOD_ID, food.foodId).and()
                .eq(CustomFoodDetail.C_USER_ID, UserAccountManager.getInstance().userId)
                .queryForFirst()
            val detail = SingleFoodDetail()
            if (stored != null) {
                detail.foodId = stored.foodId
                detail.name = stored.name
                detail.unit = stored.unit
                detail.foodType = stored.foodType
                detail.calory = stored.calory
                // Stored numbers become strings, and a null stays null.
                detail.carbohydrate = stored.carbohydrate?.toString()
                detail.protein = stored.protein?.toString()
                detail.fat = stored.fat?.toString()
                detail.healthLight = stored.healthLight
                detail.ketogenicLight = stored.ketogenicLight
            }
            // When nothing is stored, an empty SingleFoodDetail is posted. The error path posts
            // the same, so observers can't tell a failure from a missing food.
            customFoodDetail.postValue(detail)
        }, { customFoodDetail.postValue(SingleFoodDetail()) }, isShowDialog = false)
    }

    /** The meal's targets: the plan's calories for the meal and its macro ratios. */
    private fun mealRecipe(plan: DietPlanBean, cardType: Int, weight: Float): Recipe {
        // The target calories depend on the plan, the body weight and the meal's card type.
        val calorie = RecipesCommonUtils.resolveTargetCalories(plan, weight, cardType)
        val ratio = DietPlanHelper.getInstance().calcMacroRatios(plan)
        // The plan's ratios are percentages and are turned into fractions before each nutrient's
        // calories are taken from the meal total.
        val carbohydrate = CalorieCalculator.getNutrientCalorieByRate(ratio.first / 100f, 1, calorie)
        val protein = CalorieCalculator.getNutrientCalorieByRate(ratio.second / 100f, 2, calorie)
        val fat = CalorieCalculator.getNutrientCalorieByRate(ratio.third / 100f, 3, calorie)
        // createRecipe takes protein, fat and carbohydrate in that order, not in the order they
        // are computed above.
        return RecipeUtil.createRecipe(protein.toFloat(), fat.toFloat(), carbohydrate.toFloat(), calorie.toFloat(), plan.matchVectors)
    }

    /**
     * The optimiser's amounts for the meal's foods to fit the meal's target: a copy of each food
     * with its new count and the weight, calories and nutrients scaled to it (null when it can't
     * run).
     */
    fun optimizeFoods(userId: Int, foods: List<SignCard.UserSignCardFood>, plan: DietPlanBean?, cardType: Int, weight: Float) {
        launchGo({
            // A missing plan or an empty list posts null, so observers get an answer even without
            // a result.
            if (plan == null || foods.isEmpty()) {
                optimizedFoods.postValue(null)
                return@launchGo
            }
            // Each food in grams, its figures per 100 g, as the solver reads them (counts of 50 g).
            val measured = foods.filter { it.count > 0f && it.weight > 0f && it.calory != null }
            val singles = measured.map { food ->
                SingleFoodDetail().apply {
                    foodId = food.foodId
                    name = food.foodName
                    unit = "克"
                    // Per-100 g figure. For example, 150 g holding 300 kcal gives 300 * 100 / 150
                    // = 200.
                    calory = food.calory!! * 100f / food.weight
                    carbohydrate = ((food.carbohydrate ?: 0f) * 100f / food.weight).toString()
                    protein = ((food.protein ?: 0f) * 100f / food.weight).toString()
                    fat = ((food.fat ?: 0f) * 100f / food.weight).toString()
                }
            }
            // The solver returns counts in 50 g portions for the per-100 g foods against the
            // meal's target.
            val counts = RecipeUtil.countSingleFoods(singles, mealRecipe(plan, cardType, weight), weight)
            val result = measured.mapNotNull { food ->
                val count = counts.firstOrNull { it.food?.foodId == food.foodId }?.count ?: return@mapNotNull null
                if (count <= 0f) return@mapNotNull null
                // Turns the portion count into a factor on the food's own amounts. For example,
                // count 3 means 150 g, so a 100 g food gets 1.5, and a count of 2 becomes 3 with
                // 300 kcal becoming 450.
                val scale = count * 50f / food.weight
                // The JSON round trip makes a separate object, so the caller's food keeps its
                // original amounts.
                JSON.parseObject(JSON.toJSONString(food), SignCard.UserSignCardFood::class.java).apply {
                    this.count = food.count * scale
                    this.weight = food.weight * scale
                    // Calories are rounded to a whole number, while the nutrients keep their
                    // fractions.
                    calory = Math.round(food.calory!! * scale)
                    carbohydrate = food.carbohydrate?.times(scale)
                    protein = food.protein?.times(scale)
                    fat = food.fat?.times(scale)
                    // The copy's optimizeFood is cleared.
                    optimizeFood = null
                }
            }
            optimizedFoods.postValue(result)
        }, { optimizedFoods.postValue(null) }, isShowDialog = false)
    }

    /**
     * The cook books of a meal from the public cook template (fetched and kept when not yet here):
     * the day's plan, its foods, and the solver's amounts for [recipe].
     */
    private suspend fun buildCookBooks(userId: Int, plan: DietPlanBean?, dateNum: Int, cardType: Int, recipe: Recipe, sex: Int, weight: Float): CookBookBean? {
        // Once fetched, the public template stays in SharedPreferences under one fixed key and is
        // never refreshed here.
        var template = SpUtils.getString("KEY_PUBLIC_COOK_TEMPLATE_ALL")
        if (template.isNullOrEmpty()) {
            val response = CookRepository.getCookConfig(userId, 0)
            // Any failed step returns null, and callers post that null as "no cook book".
            if (response.result.code.toInt() != 0 || response.data == null) return null
            template = JSON.toJSONString(response.data)
            SpUtils.putString("KEY_PUBLIC_COOK_TEMPLATE_ALL", template)
        }
        // A null plan falls back to the normal plan's name.
        val planStr = RecipeUtil.buildWeekPlanJson(template, plan?.planName ?: DietPlanBean.DIET_PLAN_NORMAL, dateNum) ?: return null
        val cardName = CardTypeUtils.getCardTypeName(cardType)
        // The meal's food ids come out of the built week plan as JSON text, which is what
        // getCookFoodList takes.
        val foodIds = RecipeUtil.getFoodIdsJson(planStr, dateNum, cardName)
        val foods = CookRepository.getCookFoodList(userId, foodIds)
        if (foods.result.code.toInt() != 0 || foods.data == null) return null
        // Falls back to 160 when there is no current user or height.
        val height = UserAccountManager.getInstance().currentUser?.height ?: 160
        return RecipeUtil.buildCookBook(foods.data, planStr, dateNum, cardName, recipe, sex, weight, height, 1)
    }

    /**
     * The cook books of a meal for the given targets. [birthday] and [eventDate] are the caller's
     * user and day; the amounts follow the user's latest weight and height.
     */
    fun loadCookBooks(
        userId: Int, plan: DietPlanBean?, dateNum: Int, cardType: Int,
        tarProtein: Int, tarFat: Int, tarCarbohydrate: Int, tarCalorie: Int,
        sex: Int, birthday: Any?, eventDate: Any?, versionCode: Int
    ) {
        launchGo({
            // The targets are the caller's own figures; only the match vectors come from the plan.
            val recipe = RecipeUtil.createRecipe(tarProtein.toFloat(), tarFat.toFloat(), tarCarbohydrate.toFloat(), tarCalorie.toFloat(), plan?.matchVectors)
            // The body weight is the account's latest weight, not a value from the caller.
            val weight = UserAccountManager.getInstance().latestWeight
            cookBookLiveData.postValue(buildCookBooks(userId, plan, dateNum, cardType, recipe, sex, weight))
        }, { cookBookLiveData.postValue(null) }, isShowDialog = false)
    }

    /**
     * The recommended cook book of a meal of the day [dayNum] (yyyyMMdd), for that day's plan and
     * the meal's share of it; [cardType] defaults to the meal of the current hour.
     */
    @JvmOverloads
    fun loadRecommendCookBook(dayNum: Int, cardType: Int = CardTypeUtils.getDefaultCardType()) {
        launchGo({
            val userId = UserAccountManager.getInstance().userId
            // Uses the stored plan of dayNum; a day without a plan posts null.
            val plan = PlanDataManager.getInstance(MainApplication.mContext).getDietPlan(dayNum)
            if (plan == null) {
                cookBookData.postValue(null)
                return@launchGo
            }
            val weight = UserAccountManager.getInstance().latestWeight
            // Falls back to 2 when there is no current user.
            val sex = UserAccountManager.getInstance().currentUser?.sex ?: 2
            cookBookData.postValue(buildCookBooks(userId, plan, dayNum, cardType, mealRecipe(plan, cardType, weight), sex, weight))
        }, { cookBookData.postValue(null) }, isShowDialog = false)
    }
}
