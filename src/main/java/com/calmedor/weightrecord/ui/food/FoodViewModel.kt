/*
 * Runs food-picture and food-detail operations through FoodPictureApi inside KBaseViewModel's
 * launch, and publishes each outcome on a LiveData that the screen observes. Most calls count a
 * response code of 0 as success, and several of them then call FoodPictureHelper.refreshPicture so
 * the shown picture follows the server change. getFoodPicture reads pictures from
 * LocalFoodPictureStore first and asks only for the food ids it lacks. searchFoodDetail merges
 * locally stored custom units into the server's food detail. Work on Dispatchers.IO publishes with
 * postValue, while the other results are set directly with value.
 */
package com.calmedor.weightrecord.ui.food

import com.calmedor.weightrecord.network.api.food.FoodPictureApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.FoodPicture
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.model.LocalFoodPictureStore
import com.calmedor.weightrecord.ui.food.component.FoodPictureHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoodViewModel : KBaseViewModel() {

    /**
     * Only addFoodPicture's failure block writes this, with the message of the thrown error.
     */
    private val mutableErrorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = mutableErrorMessage

    //食物信息
    private val mutableFoodDetail = MutableLiveData<SingleFoodDetail>()
    val foodDetail: LiveData<SingleFoodDetail> = mutableFoodDetail


    //当前图片
    private val mutablePicture = MutableLiveData<FoodPicture?>()
    val picture: LiveData<FoodPicture?> = mutablePicture

    //使用的结果
    private val mutableUseResult = MutableLiveData<Boolean>()
    val useResult: LiveData<Boolean> = mutableUseResult

    //删除的结果
    private val mutableDeleteResult = MutableLiveData<Boolean>()
    /**
     * reportFoodPicture also writes here, so an observer gets delete and report outcomes on the
     * same stream.
     */
    val deleteResult: LiveData<Boolean> = mutableDeleteResult

    //全部的图片
    private val mutablePictureList = MutableLiveData<List<FoodPicture>>()
    /**
     * getAllFoodPicRefer and getAllUseFoodPic both fill this list, so whichever response arrives
     * last replaces the other.
     */
    val pictureList: LiveData<List<FoodPicture>> = mutablePictureList

    //屏蔽的结果
    private val mutableShieldResult = MutableLiveData<Boolean>()
    val shieldResult: LiveData<Boolean> = mutableShieldResult

    //设置默认图片的结果
    private val mutableDefaultResult = MutableLiveData<Boolean>()
    val defaultResult: LiveData<Boolean> = mutableDefaultResult

    /**
     * Keyed by food id; getFoodPicture builds it from local entries merged with fetched ones.
     */
    private val mutableReferMap = MutableLiveData<Map<Int, String>>()
    val referMap: LiveData<Map<Int, String>> = mutableReferMap

    //屏蔽图片
    fun shieldFoodPicture(userId: Int, foodId: Int, foodPicId: Int) {
        launch({
            val result = FoodPictureApi.shieldFoodPicture(userId, foodId, foodPicId)
            mutableShieldResult.value = result.result.code == 0
        }, isShowDialog = true)
    }

    //使用图片
    fun useFoodPicture(userId: Int, foodId: Int, foodPicId: Int,
                       pictureUrl: String?) {
        launch({
            val result = FoodPictureApi.useFoodPicture(userId, foodId, foodPicId)
            val useSuccess = result.result.code == 0
            if (useSuccess) {
                // The picture is refreshed only after the server accepts the change, and it uses
                // the URL the caller passed in.
                FoodPictureHelper.refreshPicture(userId, foodId, pictureUrl)
            }
            mutableUseResult.value = useSuccess
        }, {
            // The second block passed to launch posts false, so observers still get an answer when
            // the call fails.
            mutableUseResult.value = false
        }, isShowDialog = true)
    }

    //添加图片
    fun addFoodPicture(userId: Int, foodId: Int, foodName: String, foodPic: String) {
        launch({
            val result = FoodPictureApi.addFoodPicture(userId, foodId, foodName, foodPic)
            if (result.result.code == 0) {
                FoodPictureHelper.refreshPicture(userId, foodId, foodPic)
                // When the code is not 0, nothing is posted and picture keeps its earlier value.
                mutablePicture.value = result.data
            }
        }, {
            mutableErrorMessage.value = it.message
        }, isShowDialog = true)
    }

    //删除图片
    fun deleteFoodPicture(userId: Int, foodId: Int, foodPicId: Int,
                          pictureUrl: String?, isCurUse: Boolean) {
        launch({
            val result = FoodPictureApi.deleteFoodPicture(userId, foodId, foodPicId)
            val deleteSuccess = result.result.code == 0
            // The picture is refreshed only if the deleted one was the picture in use.
            if (deleteSuccess && isCurUse) {
                FoodPictureHelper.refreshPicture(userId, foodId, pictureUrl)
            }
            mutableDeleteResult.value = deleteSuccess

        }, isShowDialog = true)
    }

    //获取该食物相关图片
    fun getAllFoodPicRefer(userId: Int, foodId: Int) {
        launch({
            val result = FoodPictureApi.getAllFoodPicRefer(userId, foodId)
            mutablePictureList.value = result.data
        }, isShowDialog = true)
    }

    //获取我使用的全部图片
    fun getAllUseFoodPic(userId: Int) {
        launch({
            val result = FoodPictureApi.getAllUseFoodPic(userId)
            mutablePictureList.value = result.data
        }, isShowDialog = true)
    }

    //对应食物的图片
    fun getFoodPicture(userId: Int, foodIds: List<Int>) {
        launch({
            withContext(Dispatchers.IO) {
                // An empty id list posts nothing, so referMap keeps whatever it held before.
                if (foodIds.isNotEmpty()) {
                    //先查询本地已有的图片，缺少的再请求
                    val localDiet = LocalFoodPictureStore()
                    val foodPictureMap = localDiet.queryLocal(foodIds)
                    val needRequestFoodIds: MutableList<Int> = mutableListOf()
                    // Collects ids with no local entry. For example, with ids [3, 5, 8] and local
                    // entries for 3 and 8, only [5] is requested.
                    foodIds.forEach {
                        if (!foodPictureMap.containsKey(it)) {
                            needRequestFoodIds.add(it)
                        }
                    }
                    if (needRequestFoodIds.isNotEmpty()) {
                        // The callback adds the fetched entries to the local map and posts the
                        // whole map. postValue is used because this runs off the main thread.
                        localDiet.fetchMissingPictures(userId, needRequestFoodIds) { map ->
                            foodPictureMap.putAll(map)
                            mutableReferMap.postValue(foodPictureMap)
                        }
                    } else {
                        // Every id was found locally, so the local map is posted without a network
                        // request.
                        mutableReferMap.postValue(foodPictureMap)
                    }

                }
            }

        })
    }

    fun reportFoodPicture(userId: Int, foodId: Int, foodPicId: Int, labels: String? = null, reason: String? = null) {
        launch({
            val result = FoodPictureApi.reportFoodPicture(userId, foodId, foodPicId, labels, reason)
            // The report outcome is published on deleteResult, not on a stream of its own.
            mutableDeleteResult.value = result.result.code == 0
        }, isShowDialog = true)
    }

    fun searchFoodDetail(userId: Int, foodType: Int, foodId: Int? = null,
                         foodName: String? = null, versionCode: Int) {
        launch({
            val result = FoodPictureApi.searchFoodDetail(userId, foodType, foodId, foodName, versionCode)

            if (result.result.code == 0) {
                val data = result.data
                withContext(Dispatchers.IO) {
                    //查询本地的自定义数据
                    val localCustoms = WeightDatabase.getInstance(MainApplication.mContext)
                            .getDao(CustomFoodDetail::class.java)
                            .queryBuilder()
                            .orderBy("c_13", false).where().eq("c_02", userId)
                            .and().eq("c_03", data.foodId)
                            .query()

                    if (!localCustoms.isNullOrEmpty()) {
                        // The first row's customUnit JSON is parsed into FoodUnitDetail items and
                        // replaces the server detail's custom units.
                        val units = JSON.parseArray(localCustoms[0].customUnit, FoodUnitDetail::class.java)
                        data.customUnit = units as ArrayList<FoodUnitDetail>
                    }
                    // Posted on every successful search, with or without local custom units.
                    mutableFoodDetail.postValue(data)
                }

            }
        })
    }


    //默认图片
    fun setDefFoodPicture(userId: Int, foodId: Int, foodPicId: Int? = null) {
        launch({
            val result = FoodPictureApi.setDefFoodPicture(userId, foodId, foodPicId)
            if (result.result.code == 0) {
                // Posts true when a picture id was sent and false when it was null. A non-zero
                // code posts nothing.
                mutableDefaultResult.value = foodPicId != null
            }
        }, isShowDialog = true)
    }
}
