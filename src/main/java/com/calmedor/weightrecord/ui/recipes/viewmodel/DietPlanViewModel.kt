/*
 * Holds the diet-plan screen state: each public LiveData is a read-only view of a private
 * MutableLiveData that only these methods write. Each loader runs its work through the base
 * class's launch, and most pass an error block that publishes an empty list, null or a message.
 * Plan detail, food library, recipes and classifies come from DietPlanRepository, keyed by uuids
 * built from one plan uuid. The meal template goes through SharedPreferences: loadTemplate writes
 * the config before planTemplate reads it back. Food lists may be posted from the IO dispatcher,
 * and a caller-given list is sized by calories into localFoodLib.
 */
package com.calmedor.weightrecord.ui.recipes.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.DietPlanUuids
import com.calmedor.weightrecord.common.bean.DietPlanClassifyBean
import com.calmedor.weightrecord.common.bean.DietPlanDetailBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.jni.CookBookTemplate
import com.calmedor.weightrecord.model.FoodLibLocalStore
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.repository.CookRepository
import com.calmedor.weightrecord.mvvm.logic.repository.DietPlanRepository
import com.calmedor.weightrecord.ui.food.component.FoodPictureHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.util.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DietPlanViewModel : KBaseViewModel() {

    /**
     * Each *Source below is private and written only by this class's methods; screens observe the
     * read-only LiveData declared next to it.
     */
    private val classifyListSource = MutableLiveData<List<DietPlanClassifyBean>>()
    private val recipeListSource = MutableLiveData<List<DietPlanRecipeBean>>()
    private var dietPlanSource: MutableLiveData<DietPlanBean?> = MutableLiveData()
    val dietPlan: LiveData<DietPlanBean?> = dietPlanSource
    val classifyList: LiveData<List<DietPlanClassifyBean>> = classifyListSource

    private var dietPlanDetailSource: MutableLiveData<DietPlanDetailBean?> = MutableLiveData()
    val dietPlanDetail: LiveData<DietPlanDetailBean?> = dietPlanDetailSource

    val recipeList: LiveData<List<DietPlanRecipeBean>> = recipeListSource

    /**
     * Both food-library loaders feed this, and neither of them posts null: an empty list marks a
     * failed or empty fetch.
     */
    private val foodLibSource = MutableLiveData<List<FoodLibBean>?>()
    val foodLib: LiveData<List<FoodLibBean>?> = foodLibSource

    /**
     * Only getFoodCaloriesCal writes this: the caller's list after sizing, or null when that work
     * fails.
     */
    private val localFoodLibSource = MutableLiveData<List<FoodLibBean>?>()
    val localFoodLib: LiveData<List<FoodLibBean>?> = localFoodLibSource

    /**
     * Only switchPlan writes this, with the failing exception's message.
     */
    private val messageSource = MutableLiveData<String>()
    val message: LiveData<String> = messageSource

    private val setPlanInfoSource = MutableLiveData<DietPlanDetailBean?>()
    /** The plan the user switches to, fetched again just before its draft is saved. */
    val mSetPlanInfo: LiveData<DietPlanDetailBean?> = setPlanInfoSource

    private val loadingSource = MutableLiveData<Boolean>()
    /** A switch that failed: the screen hides its loading dialog. */
    val mLoading: LiveData<Boolean> = loadingSource

    private val templateSource = MutableLiveData<CookBookTemplate?>()

    /** The meal template of the plan last asked for (null when none could be had). */
    fun getTemplateLiveData(): LiveData<CookBookTemplate?> = templateSource

    /**
     * The meal template of the plan named planName, from the cook config (fetched, else the cached
     * one), kept as KEY_PUBLIC_COOK_TEMPLATE for the cook-book fitting; a config without that plan
     * gives all its plans.
     */
    fun loadTemplate(userId: Int, strategyUUID: String, planName: String) {
        launch({
            val response = CookRepository.getCookConfig(userId, 0)
            // Only a result code of 0 refreshes the cache; any other code keeps the last saved
            // config, and the template is still read from it below.
            if (response.result.code.toInt() == 0) {
                SpUtils.putString("KEY_PUBLIC_COOK_TEMPLATE_ALL", JSON.toJSONString(response.data))
            }
            templateSource.value = planTemplate(planName)
        }, {
            // On failure the template comes from whatever config an earlier call cached, or null
            // if none was ever saved.
            templateSource.value = planTemplate(planName)
        })
    }

    /**
     * Reads the whole config back from KEY_PUBLIC_COOK_TEMPLATE_ALL on each call and builds a
     * fresh template that carries status, ruleWeight and version over unchanged; a cache that
     * parses to null returns before KEY_PUBLIC_COOK_TEMPLATE is touched.
     */
    private fun planTemplate(planName: String): CookBookTemplate? {
        val all = JSON.parseObject(SpUtils.getString("KEY_PUBLIC_COOK_TEMPLATE_ALL"), CookBookTemplate::class.java)
            ?: return null
        val template = CookBookTemplate()
        template.status = all.status
        template.ruleWeight = all.ruleWeight
        template.version = all.version
        // Example: with plans A and B, planName B gives [B]; planName C matches nothing, so A and
        // B both stay; a null plan list stays null.
        template.plan = all.plan?.filter { it.planName == planName }?.takeIf { it.isNotEmpty() } ?: all.plan
        SpUtils.putString("KEY_PUBLIC_COOK_TEMPLATE", JSON.toJSONString(template))
        return template
    }

    /**
     * Unlike getDietPlanDetail, there is no 1001 retry and no isShowDialog argument: success fills
     * mSetPlanInfo, and a failure sends the message and clears loading so the screen can close its
     * dialog.
     */
    fun switchPlan(userId: Int, dietPlanUuid: String) {
        launch({
            val response = DietPlanRepository.getDietPlanDetail(
                userId,
                DietPlanUuids.DietPlanUrls.getDietPlanDetailUuid(dietPlanUuid)
            )
            setPlanInfoSource.value = response.data
        }, {
            messageSource.value = it.message
            loadingSource.value = false
        })
    }

    /**
     * Nothing here writes classifyList on failure, so it keeps its earlier value.
     */
    fun getDietPlanClassify(userId: Int) {
        launch({
            val response = DietPlanRepository.getDietPlanClassify(userId)
            classifyListSource.value = response.data
        }, isShowDialog = true)
    }

    fun getDietPlanDetail(userId: Int, dietPlanUuid: String) {
        launch({
            val response = DietPlanRepository.getDietPlanDetail(
                userId,
                DietPlanUuids.DietPlanUrls.getDietPlanDetailUuid(dietPlanUuid)
            )
            dietPlanDetailSource.value = response.data
        }, {
            // The retry runs inside the error block, so its result, even null, replaces the
            // detail; every other error publishes null so observers can tell the load ended.
            if (it is HttpResultError && it.code == 1001) {
                // 错误码 1001 时以 -1 重新请求详情
                val recipeResp = DietPlanRepository.getDietPlanDetail(
                    userId,
                    DietPlanUuids.DietPlanUrls.getDietPlanDetailUuid(dietPlanUuid), -1
                )
                dietPlanDetailSource.value = recipeResp.data
            } else {
                dietPlanDetailSource.value = null
            }
        }, isShowDialog = true)
    }

    fun getDietPlanFoodLib(userId: Int, dietPlanUuid: String) {
        launch({
            // The fetch and the picture handling run on the IO dispatcher, which is why the list
            // is published with postValue rather than value.
            withContext(Dispatchers.IO) {
                val response = DietPlanRepository.getDietPlanFoodLib(
                    userId,
                    DietPlanUuids.DietPlanUrls.getDietPlanFoodLibUuid(dietPlanUuid)
                )
                // A null response body becomes an empty list, so foodLib gets a list on success
                // and on failure alike.
                val foods = response.data ?: arrayListOf()
                FoodPictureHelper.handleFoodPicture(userId, foods)
                foodLibSource.postValue(foods)
            }
        }, {
            foodLibSource.value = arrayListOf()
        }, isShowDialog = true)
    }

    fun getDietPlanFoodLibToLocal(userId: Int, dietPlanUuid: String) {
        launch({
            withContext(Dispatchers.IO) {
                // 本地数据
                val localFoods =
                    FoodLibLocalStore().queryFoodLib(dietPlanUuid)
                // The JSON snapshot is taken before handleFoodPicture runs on the list, so the
                // later comparison sees the rows as queried.
                val localFoodsJson = JSON.toJSONString(localFoods)
                // A missing or empty local cache posts nothing here and waits for the network
                // list.
                if (localFoods != null && localFoods.isNotEmpty()) {
                    FoodPictureHelper.handleFoodPicture(userId, localFoods)
                    foodLibSource.postValue(localFoods)
                }

                // 网络接口数据
                val response = DietPlanRepository.getDietPlanFoodLib(
                    userId,
                    DietPlanUuids.DietPlanUrls.getDietPlanFoodLibUuid(dietPlanUuid)
                )
                val foods = response.data ?: arrayListOf()

                // 网络数据与本地数据不同时才刷新
                if (localFoods?.size != foods.size || localFoodsJson != JSON.toJSONString(foods)) {
                    FoodPictureHelper.handleFoodPicture(userId, foods)
                    foodLibSource.postValue(foods)
                }
            }
        }, {
            // A failure in either the local query or the fetch publishes an empty list.
            foodLibSource.value = arrayListOf()
        }, isShowDialog = true)
    }

    fun getDietPlanRecipe(userId: Int, dietPlanUuid: String) {
        launch({
            val response = DietPlanRepository.getDietPlanRecipe(
                userId,
                DietPlanUuids.DietPlanUrls.getDietPlanRecipeRecommendUuid(dietPlanUuid)
            )
            // As with the classify load, a failure leaves recipeList unchanged.
            recipeListSource.value = response.data
        }, isShowDialog = true)
    }

    /**
     * 计算食物热量
     */
    fun getFoodCaloriesCal(calories: Float, foods: List<FoodLibBean>) {
        launch({
            // Works on the caller's objects in place: each food is filled for the calorie target,
            // then gets a sign-card value built from its most recent unit, and the same list is
            // published.
            foods.forEach {
                RecipePlanHelper.fillFoodAmount(
                    it, calories,
                    DietPlanHelper.getInstance().getBaseWeight()
                )
                val unit = RecipePlanHelper.getRecentUnit(it)
                var signFoodNum = RecipePlanHelper.buildSignCardFood(
                    it.calCount ?: 1f, it, unit,
                    DietPlanHelper.getInstance().getBaseWeight()
                )
                it.signCardFood = signFoodNum
            }
            // Published only after every food is done, so observers never see a half-filled list;
            // a failure part way publishes null instead.
            localFoodLibSource.value = foods
        }, {
            localFoodLibSource.value = null
        }, isShowDialog = true)
    }

    /**
     * 读取饮食计划
     */
    fun getTodayDietPlan(dateTime: Int) {
        launch({
            val appContext = MainApplication.mContext
            // getPlanForDate hands back a LiveData rather than a value, so the plan is read by
            // observing it.
            val dietPlanLive = PlanDataManager.getInstance(appContext).getPlanForDate(dateTime)
            // observeForever ties the observer to no lifecycle and must be called on the main
            // thread; removing itself in onChanged copies only the first value delivered and
            // detaches it from dietPlanLive.
            dietPlanLive.observeForever(object : Observer<DietPlanBean?> {
                override fun onChanged(t: DietPlanBean?) {
                    dietPlanSource.value = t
                    dietPlanLive.removeObserver(this)
                }
            })
        })
    }

}
