package com.calmedor.weightrecord.ui.eating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.DaySetMealBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeCourtBean
import com.calmedor.weightrecord.common.bean.EatingRecipePubBriefBean
import com.calmedor.weightrecord.mvvm.logic.repository.EatingRecipeRepository

/**
 * 饮食推荐页面ViewModel类
 */
class EatingViewModel : KBaseViewModel() {
    // 食谱
    private val mutableRecipe: MutableLiveData<EatingRecipeBean> = MutableLiveData()
    val recipe: LiveData<EatingRecipeBean> = mutableRecipe

    // 食谱列表
    private val mutableRecipes: MutableLiveData<List<EatingRecipeBean>> = MutableLiveData()
    val recipes: LiveData<List<EatingRecipeBean>> = mutableRecipes

    private val mutableRecipeCourts: MutableLiveData<List<EatingRecipeCourtBean>> = MutableLiveData()
    val recipeCourts: LiveData<List<EatingRecipeCourtBean>> = mutableRecipeCourts

    // 每日三餐
    private val mutableDaySetMeals: MutableLiveData<Pair<List<DaySetMealBean>, Boolean>> = MutableLiveData()
    val daySetMeals: LiveData<Pair<List<DaySetMealBean>, Boolean>> = mutableDaySetMeals

    // 是否成功把推荐食谱转换为正常食谱
    private val mutableAddReferResult: MutableLiveData<Boolean> = MutableLiveData()
    val addReferResult: LiveData<Boolean> = mutableAddReferResult

    // 分享食谱完成（可获得免广告特权时为 true）
    private val mutableShareFinished: MutableLiveData<Boolean> = MutableLiveData()
    fun shareFinishedEvent(): LiveData<Boolean> = mutableShareFinished

    // 兑换分享码得到的食谱简介（请求失败时为 null），以及服务器给出的兑换失败原因
    private val mutableExchangeRecipe: MutableLiveData<EatingRecipePubBriefBean?> = MutableLiveData()
    fun exchangeRecipeData(): LiveData<EatingRecipePubBriefBean?> = mutableExchangeRecipe
    private val mutableExchangeTip: MutableLiveData<String?> = MutableLiveData()
    fun exchangeTipData(): LiveData<String?> = mutableExchangeTip

    fun getEatingRecipeCourt(userId: Int) {
        launch({
            val response = EatingRecipeRepository.getEatingRecipeCourt(userId)
            mutableRecipeCourts.value = response.data
        }, isShowDialog = true)
    }

    /**
     * 获取断食食谱
     */
    fun getFastingPlanRecipe(userId: Int, strategyUUID: String?) {
        launch({
            val response = EatingRecipeRepository.getFastingPlanRecipe(userId, strategyUUID)
            // Both fasting and normal recipe lists share mutableRecipes, so whichever request
            // finishes last decides what observers see. This request shows no loading indicator.
            mutableRecipes.value = response.data
        })
    }

    /**
     * 获取食谱列表
     */
    fun getEatingRecipes(userId: Int, strategyUUID: String) {
        launch({
            val response = EatingRecipeRepository.getEatingRecipes(userId, strategyUUID)
            mutableRecipes.value = response.data
        }, isShowDialog = true)
    }

    fun getEatingRecipeDetail(
        userId: Int,
        recipeId: Int? = null,
        recipeEditionId: Int? = null,
        strategyUUID: String? = null,
        referRecipe: Int? = null
    ) {
        launch({
            // All ids are optional and are passed to the repository as given, nulls included.
            val response = EatingRecipeRepository.getEatingRecipeDetail(userId, recipeId, recipeEditionId, strategyUUID, referRecipe)
            mutableRecipe.value = response.data
        }, isShowDialog = true)
    }

    /**
     * isInit：是否为初始化获取数据
     */
    fun getEatingRecipeDaySetMeals(userId: Int, recipeId: Int, recipeEditionId: Int, isInit: Boolean? = false) {
        launch({
            val response = EatingRecipeRepository.getEatingRecipeDaySetMeals(userId, recipeId, recipeEditionId)
            // A null isInit is treated as false. The flag is posted together with the list so
            // observers can tell an initial load from a later reload.
            mutableDaySetMeals.value = response.data to (isInit ?: false)
        }, {
            // This second block posts an empty list with the same flag, so observers get a pair
            // here as well as after a successful request.
            mutableDaySetMeals.value = arrayListOf<DaySetMealBean>() to (isInit ?: false)
        })
    }

    /**
     * 用分享码兑换食谱
     */
    fun exchangeRecipe(userId: Int, shareId: String) {
        launch({
            val response = EatingRecipeRepository.exchangeRecipe(userId, shareId)
            // An unknown or unshared code comes back with its reason, which is shown as the tip.
            if (response.result.code == 0) {
                mutableExchangeRecipe.value = response.data
            } else {
                mutableExchangeTip.value = response.result.msg
            }
        }, {
            mutableExchangeRecipe.value = null
        }, isShowDialog = true)
    }

    fun addReferRecipe(userId: Int, recipeId: Int) {
        launch({
            val response = EatingRecipeRepository.addReferRecipe(userId, recipeId)
            // Only result code 0 counts as success; any other code posts false.
            mutableAddReferResult.value = response.result.code == 0
        }, isShowDialog = true)
    }
}
