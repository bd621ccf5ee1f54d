/*
 * Backs the eating recipe screens: each public method runs one EatingRecipeRepository call inside
 * KBaseViewModel.launch, whose first block handles the response and whose optional second block
 * handles a failure. Results go into private MutableLiveData fields that are exposed read-only,
 * either as properties or as getter functions. Some outputs have more than one source:
 * getFastingPlanRecipe and getEatingRecipes both fill recipes, saveRecipe and shareRecipe both
 * fill the save result, and the detail and my-recipe loads share loadError. Calls that change a
 * user recipe then post an EventBus event, in each case after the LiveData has been set.
 */
package com.calmedor.weightrecord.ui.eating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.DaySetMealBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeCourtBean
import com.calmedor.weightrecord.common.bean.EatingRecipeCreateBean
import com.calmedor.weightrecord.common.bean.EatingRecipePubBriefBean
import com.calmedor.weightrecord.mvvm.logic.repository.EatingRecipeRepository
import org.greenrobot.eventbus.EventBus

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

    /**
     * Filled only by getEatingRecipeCourt, which passes no failure block, so this value changes
     * only when a response arrives.
     */
    private val mutableRecipeCourts: MutableLiveData<List<EatingRecipeCourtBean>> = MutableLiveData()
    val recipeCourts: LiveData<List<EatingRecipeCourtBean>> = mutableRecipeCourts

    // 每日三餐
    private val mutableDaySetMeals: MutableLiveData<Pair<List<DaySetMealBean>, Boolean>> = MutableLiveData()
    /**
     * The Boolean is the isInit flag passed to getEatingRecipeDaySetMeals, echoed back so the
     * observer can tell an initial load from a later reload.
     */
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

    // 我的食谱（每页 20 个），以及列表或详情加载失败的原因
    private val mutableMineRecipes: MutableLiveData<MutableList<EatingRecipeBean>> = MutableLiveData()
    fun mineRecipeData(): LiveData<MutableList<EatingRecipeBean>> = mutableMineRecipes
    /**
     * Shared by getEatingRecipeDetail and loadMineRecipes, so an observer cannot tell from the
     * message alone which load failed.
     */
    private val mutableLoadError: MutableLiveData<String?> = MutableLiveData()
    fun loadError(): LiveData<String?> = mutableLoadError

    // 新建食谱得到的快照 id 与引用 id
    private val mutableCreateResult: MutableLiveData<EatingRecipeCreateBean> = MutableLiveData()
    fun getCreateRecipeResult(): LiveData<EatingRecipeCreateBean> = mutableCreateResult

    // 保存或发布的结果：(是否成功, 食谱快照 id, 保存时传入的 isAdd)
    private val mutableSaveResult: MutableLiveData<Triple<Boolean, Int?, Int>> = MutableLiveData()
    fun saveResult(): LiveData<Triple<Boolean, Int?, Int>> = mutableSaveResult

    // 食谱封面上传后的地址，或失败原因
    private val mutableUploadResult: MutableLiveData<String> = MutableLiveData()
    val uploadResult: LiveData<String> = mutableUploadResult
    private val mutableUploadError: MutableLiveData<String?> = MutableLiveData()
    val uploadError: LiveData<String?> = mutableUploadError

    private val mutableDeleteResult: MutableLiveData<Boolean> = MutableLiveData()
    fun deleteResult(): LiveData<Boolean> = mutableDeleteResult
    private val mutableUnpublishResult: MutableLiveData<Boolean> = MutableLiveData()
    fun unpublishResult(): LiveData<Boolean> = mutableUnpublishResult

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
        // Writes the same LiveData as getEatingRecipes, so whichever response arrives last is what
        // observers see; this call shows no loading dialog.
        launch({
            val response = EatingRecipeRepository.getFastingPlanRecipe(userId, strategyUUID)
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
            // Any of the optional ids left at their null default are passed through to the
            // repository unchanged.
            val response = EatingRecipeRepository.getEatingRecipeDetail(userId, recipeId, recipeEditionId, strategyUUID, referRecipe)
            mutableRecipe.value = response.data
        }, { mutableLoadError.value = it.message }, isShowDialog = true)
    }

    /**
     * isInit：是否为初始化获取数据
     */
    fun getEatingRecipeDaySetMeals(userId: Int, recipeId: Int, recipeEditionId: Int, isInit: Boolean? = false) {
        launch({
            val response = EatingRecipeRepository.getEatingRecipeDaySetMeals(userId, recipeId, recipeEditionId)
            // A null isInit is treated as false, so the pair always carries a non-null flag.
            mutableDaySetMeals.value = response.data to (isInit ?: false)
        }, {
            // On failure an empty list is still posted, so the observer gets an answer and can
            // stop waiting.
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
                // Only a result code of 0 fills the recipe; any other code leaves it untouched and
                // sets only the tip.
                mutableExchangeRecipe.value = response.data
            } else {
                mutableExchangeTip.value = response.result.msg
            }
        }, {
            // A failed request posts null, which is how an observer tells a request failure apart
            // from a refusal reported through the tip.
            mutableExchangeRecipe.value = null
        }, isShowDialog = true)
    }

    fun addReferRecipe(userId: Int, recipeId: Int) {
        launch({
            val response = EatingRecipeRepository.addReferRecipe(userId, recipeId)
            // True only for result code 0; a failed request passes no failure block and sets
            // nothing here.
            mutableAddReferResult.value = response.result.code == 0
        }, isShowDialog = true)
    }

    /**
     * 我的食谱，page 从 1 开始
     */
    fun loadMineRecipes(userId: Int, page: Int) {
        launch({
            val response = EatingRecipeRepository.getMineRecipes(userId, page)
            // Each page replaces the list rather than appending to it. A null page becomes empty,
            // and entries with no eatingRecipeResponse are dropped: a page of 3 where one lacks it
            // yields a list of 2.
            mutableMineRecipes.value = response.apiData().orEmpty().mapNotNull { it.eatingRecipeResponse }.toMutableList()
        }, { mutableLoadError.value = it.message })
    }

    /**
     * 新建食谱：recipe 为 EatingRecipeBean 的 JSON
     */
    fun createRecipe(userId: Int, recipe: String) {
        launch({
            val created = EatingRecipeRepository.createRecipe(userId, recipe).apiData()
            mutableCreateResult.value = created
            // userRecipeRefId can be null when the response has no data, and the change event then
            // carries a null recipeId.
            postMineRecipeChange(created?.userRecipeRefId, false)
        }, isShowDialog = true)
    }

    /**
     * 保存我的食谱；isAdd 原样带回结果（2 保存后添加到计划，3 保存后分享）
     */
    fun saveRecipe(userId: Int, recipeRefId: Int, editionId: Int, recipe: String, draft: Boolean, isAdd: Int = 0) {
        launch({
            val saved = EatingRecipeRepository.saveRecipe(userId, recipeRefId, editionId, recipe, draft).apiData()
            // On success the id comes from the response's recipeSnapshotId, which is null when the
            // response has no data.
            mutableSaveResult.value = Triple(true, saved?.recipeSnapshotId, isAdd)
            postMineRecipeChange(recipeRefId, false)
        }, {
            // A failed save keeps the recipe's own id.
            mutableSaveResult.value = Triple(false, JSON.parseObject(recipe).getInteger("id"), isAdd)
        }, isShowDialog = true)
    }

    /**
     * 上传食谱封面：pic 为已上传图片的地址
     */
    fun uploadRecipePic(userId: Int, pic: String) {
        launch({
            // Only a call that returns sets the address; any failure goes to uploadError instead.
            mutableUploadResult.value = EatingRecipeRepository.uploadRecipePic(userId, pic).apiData()
        }, { mutableUploadError.value = it.message }, isShowDialog = true)
    }

    /**
     * 发布食谱到食谱广场（得到分享码），结果同保存
     */
    fun shareRecipe(userId: Int, recipeRefId: Int, saveDraftState: Boolean) {
        launch({
            val published = EatingRecipeRepository.publishRecipe(userId, recipeRefId, saveDraftState).apiData()
            mutableSaveResult.value = Triple(true, published?.recipeSnapshotId, 0)
            // State 0 marks the recipe as published.
            postPublishState(recipeRefId, 0)
        }, isShowDialog = true)
    }

    /**
     * visible 为 false 时取消发布
     */
    fun concealRecipe(userId: Int, recipeRefId: Int, visible: Boolean) {
        launch({
            // The returned value is not used; the lines below run only if this call returns
            // without throwing.
            EatingRecipeRepository.concealRecipe(userId, recipeRefId, visible).apiData()
            // True when the recipe was hidden (visible false), false when it was made visible
            // again.
            mutableUnpublishResult.value = !visible
            // visible true maps to state 0 (published) and false to state 1 (not published).
            postPublishState(recipeRefId, if (visible) 0 else 1)
        }, isShowDialog = true)
    }

    fun deleteRecipe(userId: Int, recipeRefId: Int) {
        launch({
            EatingRecipeRepository.deleteRecipe(userId, recipeRefId).apiData()
            mutableDeleteResult.value = true
            // isDelete true tells listeners that the recipe is gone rather than changed.
            postMineRecipeChange(recipeRefId, true)
        }, isShowDialog = true)
    }

    /**
     * The publish state (0 published, 1 not) goes to the recipe's screens. The list of my recipes shows no
     * publish state, and a reload from here would answer it twice (after the reload that the recipe's save asked).
     */
    private fun postPublishState(recipeRefId: Int, state: Int) {
        EventBus.getDefault().post(CommonEvents.RecipeEvents.RecipePublishEvent().apply {
            recipeId = recipeRefId
            this.state = state
        })
    }

    private fun postMineRecipeChange(recipeRefId: Int?, isDelete: Boolean) {
        // recipeId is nullable here because createRecipe may pass a null userRecipeRefId.
        EventBus.getDefault().post(CommonEvents.RecipeEvent.MineRecipeChangeEvent().apply {
            recipeId = recipeRefId
            this.isDelete = isDelete
        })
    }
}
