/*
 * Runs the fat-loss plan questionnaire screen. It uploads the answers, loads the scheme result and
 * the plan version, and builds a one-day sample menu from the user's profile. Each public method
 * does its work inside launchRequest and passes the result to the UI only through one of four
 * LiveData fields. The menu is built in stages: target calories and macro ratios, then a calorie
 * budget per meal type, then food details taken from a same-day cache or fetched for the missing
 * ids, then recipes put together by RecipeUtil. The private helpers turn a food's count and unit
 * into calories and percentages.
 */
package com.calmedor.weightrecord.ui.scheme.viewmodel

import com.calmedor.weightrecord.login.UserAccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.http.HttpConfig
import com.calmedor.weightrecord.common.bean.FoodCache
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.QuestionCook
import com.calmedor.weightrecord.common.bean.QuestionDiet
import com.calmedor.weightrecord.common.bean.QuestionFood
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.util.CalorieCalculator
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.jni.CookBookBean
import com.calmedor.weightrecord.jni.CookFoodDetail
import com.calmedor.weightrecord.jni.RecipeUtil
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.mvvm.logic.repository.CookRepository
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.CardTypeUtils
import com.fenvatia.library.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Date
import kotlin.math.roundToInt

/**
 * 减脂计划问卷viewModel
 */
class SchemeQuestionViewModel : KBaseViewModel() {

    /**
     * Holds the plan step read from the upload response; it is set only when the upload returns
     * code 0, and defaults to 1 when the data has no "plan" key.
     */
    private val _plan = MutableLiveData<Int>()
    val plan: LiveData<Int> = _plan

    /**
     * Holds the raw body of the version JSON file, or null when the body is empty; it is not set
     * when the request throws.
     */
    private val _version = MutableLiveData<String>()
    val version: LiveData<String> = _version

    /**
     * Holds the scheme result text; on error it is set to an empty string, so an observer gets a
     * value either way.
     */
    private val _result = MutableLiveData<String>()
    val result: LiveData<String> = _result

    /**
     * Holds the generated menu. An early exit can post it partly filled: with nothing set when
     * there is no user, or with only calories and ratios when no week plan can be built.
     */
    private val _questionCook = MutableLiveData<QuestionCook>()
    val questionCook: LiveData<QuestionCook> = _questionCook

    // getUserQuestionCook reads the cook template from the cache: it is fetched while the questions are answered.
    init {
        RecipeUtil.checkCookConfig()
    }

    /**
     * 获取食物详情列表
     *
     * 先读取本地缓存，再去请求后台接口
     */
    private suspend fun getCookFoodListDetail(userId: Int, foodIds: String): ArrayList<SingleFoodDetail> {
        // result holds the details for the requested ids. cookFoodList holds everything that will
        // be written back to the cache: all cached foods plus any newly fetched ones.
        val result = ArrayList<SingleFoodDetail>()
        val ids = JSON.parseArray(foodIds, Int::class.java)
        val cookFoodList = ArrayList<SingleFoodDetail>()
        val foodCacheStr = SpUtils.getString("KEY_CACHE_FOOD_LIST_DETAIL")
        val foodCache = JSON.parseObject(foodCacheStr, FoodCache::class.java)

        // The cache counts only when it was written on the current calendar day. A cache from an
        // earlier day is ignored, and the rewrite below then replaces it with the fetched data
        // alone.
        if (foodCache?.dateNum != null && DateUtil.isSameDay(Date(), DateUtil.getDateByNum(foodCache.dateNum!!))) {
            val foodDetailList = JSON.parseArray(foodCache.foodList, SingleFoodDetail::class.java)
            if (foodDetailList != null && foodDetailList.isNotEmpty()) {
                cookFoodList.addAll(foodDetailList)
                val filterDetailList = ArrayList<SingleFoodDetail>()
                foodDetailList.forEach {
                    // remove drops one occurrence of each matched id, so ids ends up holding only
                    // the ids still to fetch. For example, with ids [3,5,7] and cached foods 3 and
                    // 9, result gains food 3 and ids becomes [5,7].
                    if (ids.remove(it.foodId)) {
                        filterDetailList.add(it)
                    }
                }
                if (filterDetailList.isNotEmpty()) {
                    result.addAll(filterDetailList)
                }
            }
        }

        // If the cache covered every id, the method returns without a network call and without
        // rewriting the cache.
        if (ids == null || ids.isEmpty()) {
            return result
        }
        val resultData = CookRepository.getCookFoodList(userId, JSON.toJSONString(ids))
        // A non-zero code leaves result with only the cached matches. The fetched list is not
        // checked for duplicates against the cache.
        if (resultData.result.code == 0) {
            cookFoodList.addAll(resultData.data)
            result.addAll(resultData.data)
        }
        // The rewrite also runs when the fetch failed but the cache had foods; it then stores the
        // same list again under today's date.
        if (cookFoodList.isNotEmpty()) {
            val cache = FoodCache()
            cache.dateNum = DateUtil.getDateNum(Date())
            cache.foodList = JSON.toJSONString(cookFoodList)
            SpUtils.putString("KEY_CACHE_FOOD_LIST_DETAIL", JSON.toJSONString(cache))
        }
        return result
    }

    /**
     * 根据设置的单位值，计算食材热量
     */
    private fun calcFoodQuantity(
        food: CookFoodDetail,
        units: List<AppOnlineConfigResponse.EstimateUnit>?,
        sex: Int,
        weight: Float,
        height: Int
    ): Int? {
        // The method returns null when referUnit is null, when no matching unit or rate is found,
        // or when the food has no calory value. Otherwise it returns calories rounded to an int,
        // treating calory as a value per 100 units of quantity.
        var foodQuantity: Float? = null
        // A missing count is treated as one unit.
        val count = food.count ?: 1F
        val f = food.food!!
        val referUnit = f.referUnit
        if (referUnit != null) {
            when (referUnit) {
                "\u62f3" ->
                    // 拳头单位
                    foodQuantity = f.unitCategory?.let { category ->
                        units?.find { it.unitCategory == category }?.rate?.let {
                            // The fist amount scales with the rate for the food's unit category
                            // and with the user's BMI from weight and height, then is multiplied
                            // by count.
                            count * CalorieCalculator.calcFistQuantity(sex, HealthCalculator.calcBmi(weight, height), it.toFloat())
                        }
                    }
                else -> {
                    val detail = findFoodUnitDetail(referUnit, f.unit!!, f.recentUnit)
                    foodQuantity = if (detail != null && detail.quantity != null) {
                        // Converts count into quantity through the unit's own count-to-quantity
                        // ratio. For example, count 2 with a unit of count 1 and quantity 150
                        // gives 300; with calory 50 that is 50 × 3 = 150.
                        count / (detail.count ?: 1F) * detail.quantity!!
                    } else {
                        null
                    }
                }
            }
        }
        // Scales calory by quantity over 100 and rounds to the nearest int.
        return foodQuantity?.let { f1 -> f.calory?.let { calory -> (calory * (f1 / 100)).roundToInt() } }
    }

    /**
     * 从单位内查找指定单位（只能是recentUnit 或者 基础单位）
     */
    private fun findFoodUnitDetail(
        referUnitText: String,
        basicUnitText: String,
        recentUnits: List<FoodUnitDetail>?
    ): FoodUnitDetail? {
        // The basic unit is built as a 1:1 unit, so count is used directly as quantity. Any other
        // unit must be one of the recent units, matched by text.
        if (referUnitText == basicUnitText) {
            val model = FoodUnitDetail()
            model.quantity = 1
            model.unitText = referUnitText
            model.count = 1F
            return model
        } else {
            return recentUnits?.find { it.unitText == referUnitText }
        }
    }

    /**
     * 计算卡路里的占比
     */
    private fun calcCaloryPercent(calory: Int?, foodInfo: SingleFoodDetail): Float {
        // The result is a percentage of the food's total calories. For example, calory 150 against
        // 600 gives 25. A food calory of 0, or a null calory input, gives 0; a null food calory
        // divides by 1.
        return if (foodInfo.calory != 0F && calory != null) {
            calory.toFloat() / (foodInfo.calory ?: 1F) * 100
        } else {
            0F
        }
    }

    /**
     * 加载问卷结果
     */
    fun getSchemeQuestionResult(userId: Int) {
        // The error path shows a toast with the exception message and posts an empty result.
        launchRequest(
            block = { _result.value = Repository.getSchemeResult(userId) },
            error = {
                ToastUtil.showToast(it.message, MainApplication.mContext)
                _result.value = ""
            },
            isShowLoading = false
        )
    }

    /**
     * 加载减脂计划的版本
     */
    fun getSchemeVersionData() {
        launchRequest(
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        // The request runs directly with OkHttp on the IO dispatcher, not through
                        // Repository, against the plan host's version.json.
                        val request = Request.Builder()
                            .url(HttpConfig.planHost() + "planDesign/version.json")
                            .build()
                        // A new client is created on every call. postValue is used because this
                        // runs off the main thread.
                        val response = OkHttpClient().newCall(request).execute()
                        val json = response.body?.string()
                        _version.postValue(json)
                    } catch (e: Exception) {
                        // Failures are only logged, so _version does not change on error.
                        LogUtils.log("schemeVersion:$e")
                    }
                }
            }
        )
    }

    /**
     * 加载问卷的菜谱
     */
    fun getUserQuestionCook(dateNum: Int, planName: String) {
        launchRequest(
            block = {
                withContext(Dispatchers.IO) {
                    val cook = QuestionCook()
                    // Both the user id and the current user come from the same account singleton;
                    // the id is used later to fetch food details.
                    val uId = UserAccountManager.getInstance().getUserId()
                    val user = UserAccountManager.getInstance().getCurrentUser()
                    if (user == null) {
                        LogUtils.log("questionCook:$cook")
                        _questionCook.postValue(cook)
                        return@withContext
                    }
                    AppPreferences.getOnlineConfig()?.estimateUnits
                    // These fallbacks apply when profile fields are missing: sex 2, birth year
                    // 1990, height 170, activity 1.
                    val gender = user.sex ?: 2
                    val birthdayYear = user.year ?: 1990
                    val height = user.height ?: 170
                    // Weight is read from sign-card records at the current time in epoch seconds.
                    // When that returns 0 it falls back to the latest recorded weight, and then to
                    // 0.
                    var weight = SignCardManager.getInstance(MainApplication.mContext)
                        .getWeightAt((Date().time / 1000).toInt())
                    if (weight == 0F) {
                        weight = UserAccountManager.getInstance().getLatestWeight() ?: 0F
                    }
                    val activity = user.activityModel ?: 1
                    //获取目标热量
                    val calory =
                        CalorieCalculator.calcTargetCalory(
                            CalorieCalculator.getAgeByBirthYear(birthdayYear),
                            gender, height, weight, activity, 0.0f
                        )
                    // These are the default protein/carbon/fat percentages (20/55/25). The two
                    // named plans below swap in 20/10/70 and 15/45/40; each set adds up to 100.
                    var pDrotein = 20
                    var pCarbon = 55
                    var pfFat = 25
                    if (planName == "\u751f\u916e\u996e\u98df") {
                        //生酮
                        pCarbon = 10
                        pfFat = 70
                        pDrotein = 20
                    } else if (planName == "\u5730\u4e2d\u6d77\u996e\u98df") {
                        //地中海
                        pCarbon = 45
                        pfFat = 40
                        pDrotein = 15
                    }
                    //按比例计算碳水、蛋白质、脂肪
                    val carbon = CalorieCalculator.getNutrientCalorieByRate(pCarbon / 100f, 1, calory)
                    val protein = CalorieCalculator.getNutrientCalorieByRate(pDrotein / 100f, 2, calory)
                    val fat = CalorieCalculator.getNutrientCalorieByRate(pfFat / 100f, 3, calory)
                    cook.calory = calory
                    val amount = protein + fat + carbon
                    // pro and fat are truncated toward zero, and car takes the rest so the three
                    // always add up to 100. For example, protein 400, fat 500 and carbon 1100 give
                    // amount 2000, so pro 20, fat 25 and car 55.
                    cook.pro = (protein * 1.0f / amount * 100).toInt()
                    cook.fat = (fat * 1.0f / amount * 100).toInt()
                    cook.car = 100 - cook.pro!! - cook.fat!!
                    val cookBookAll = SpUtils.getString("KEY_PUBLIC_COOK_TEMPLATE_ALL")
                    // The week plan is built from the cached public template for the chosen plan
                    // and day; without it, only calories and ratios are posted.
                    val weekPlan = RecipeUtil.buildWeekPlanJson(cookBookAll, planName, dateNum)
                    // Each of these six sign types produces one diet entry, named by
                    // CardTypeUtils, in this order.
                    val signList = arrayListOf(1001, 1002, 1003, 1005, 1006, 1007)
                    if (weekPlan == null) {
                        LogUtils.log("questionCook:$cook")
                        _questionCook.postValue(cook)
                        return@withContext
                    }
                    val diets = ArrayList<QuestionDiet>()

                    val foodIds = RecipeUtil.getFoodIdsJson(weekPlan, dateNum, planName = planName)
                    // Food details for the whole day are loaded once here, then split per meal
                    // below, so the cache is read and the network is called at most once per menu.
                    val cookFoodList = getCookFoodListDetail(uId, foodIds)
                    signList.forEach {
                        val diet = QuestionDiet()
                        val name = CardTypeUtils.getCardTypeName(it)
                        // calcSignCalory receives the same profile and macro rates as the daily
                        // target, and returns this meal type's calorie budget.
                        val calculate =
                            CalorieCalculator.calcSignCalory(
                                it,
                                birthdayYear,
                                gender,
                                height,
                                weight,
                                activity,
                                0.0f,
                                pCarbon / 100f,
                                pDrotein / 100f,
                                pfFat / 100f
                            )
                        diet.name = name
                        diet.calory = calculate
                        val questionFoodList = ArrayList<QuestionFood>()
                        val dietCarbon = CalorieCalculator.calcSignNutrientWeight(1, it, calculate, pCarbon / 100f)
                        val dietProtein = CalorieCalculator.calcSignNutrientWeight(2, it, calculate, pDrotein / 100f)
                        val dietFat = CalorieCalculator.calcSignNutrientWeight(3, it, calculate, pfFat / 100f)
                        // The ids for this meal are the day's ids filtered by the meal name.
                        val curFoodIds =
                            JSON.parseArray(
                                RecipeUtil.getFoodIdsJson(
                                    weekPlan,
                                    dateNum,
                                    name
                                ), Int::class.java
                            )
                        val foodlist = ArrayList<SingleFoodDetail>()
                        // Each matched id is removed once, so a food listed twice in the cache is
                        // taken only once per meal.
                        cookFoodList.forEach { foodDetail ->
                            if (curFoodIds.remove(foodDetail.foodId)) {
                                foodlist.add(foodDetail)
                            }
                        }
                        LogUtils.log("foodList:$foodlist")
                        val createRecipeByPlan =
                            RecipeUtil.createRecipeByPlan(
                                dietProtein.toFloat(),
                                dietFat.toFloat(),
                                dietCarbon.toFloat(),
                                calculate.toFloat(),
                                planName
                            )
                        // The meal's food details, its macro targets from createRecipeByPlan and
                        // the user's sex, weight and height go into buildCookBookWithOldCount.
                        val cookB: CookBookBean =
                            RecipeUtil.buildCookBookWithOldCount(
                                foodlist, weekPlan, dateNum, name,
                                createRecipeByPlan, gender, weight, height, 1
                            )
                        val cookBooks = cookB.cookBooks
                        if (cookBooks != null && cookBooks.isNotEmpty()) {
                            cookBooks.forEach { cookBook ->
                                val questionFood = QuestionFood()
                                questionFood.name = cookBook.mainFood!!.food!!.name
                                // quality is the refer food's count truncated to an int, or 1 when
                                // there is no refer food or count.
                                questionFood.quality = cookBook.referFood?.count?.toInt() ?: 1
                                questionFoodList.add(questionFood)
                            }
                        }
                        diet.foods = questionFoodList
                        diets.add(diet)
                    }
                    cook.diets = diets
                    LogUtils.log("questionCook:$cook")
                    // The full menu is posted from the IO dispatcher, which is why postValue is
                    // used.
                    _questionCook.postValue(cook)
                }
            }
        )
    }

    /**
     * 上报减脂计划
     */
    fun reportMainWeightPlan(userId: Int) {
        // The response code is read but not stored in any LiveData, so the UI does not get this
        // outcome.
        launchRequest(
            block = {
                val response = Repository.reportWeightPlan(userId)
                response.result.code
            }
        )
    }

    /**
     * 上报问卷
     */
    fun uploadQuestion(userId: Int, question: UploadingQuestion) {
        launchRequest(
            block = {
                val uploadQuestion = Repository.uploadQuestion(userId, question)
                if (uploadQuestion.result.code == 0) {
                    // On success, the answers are kept on the current user as JSON before the plan
                    // step is published.
                    UserAccountManager.getInstance().getCurrentUser().questionnaire = JSON.toJSONString(question)
                    var step = 1
                    uploadQuestion.data?.let { json ->
                        val parseObject = JSON.parseObject(json)
                        if (parseObject.containsKey("plan")) {
                            // A present but null "plan" value also falls back to step 1.
                            step = parseObject.getInteger("plan") ?: 1
                        }
                    }
                    _plan.value = step
                }
            },
            error = {
                ToastUtil.showToast(it.message, MainApplication.mContext)
            },
            isShowLoading = false
        )
    }
}
