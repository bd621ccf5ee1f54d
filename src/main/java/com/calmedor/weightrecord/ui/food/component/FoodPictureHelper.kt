/*
 * Fills in the img field of food items from a per-user picture lookup. Each public handler
 * collects the ids of foods whose foodType is 1, asks queryFoodPictures for a map from id to URL,
 * and writes each hit back onto the items in place. queryFoodPictures checks LocalFoodPictureStore
 * first, fetches only the missing ids through FoodPictureApi and saves them locally.
 * refreshPicture writes to the store directly.
 */
package com.calmedor.weightrecord.ui.food.component

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.BaseFood
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.network.api.food.FoodPictureApi
import com.calmedor.weightrecord.model.LocalFoodPictureStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * 描述 食物图片
 */
object FoodPictureHelper {

    private const val TAG = "FoodPictureHelper"

    /**
     * 处理饮食的食物图片
     * @param userId 用户id
     * @param foods 食物列表
     */
    fun handleFoodPicture(userId: Int, foods: List<FoodLibBean>) {
        if (foods.isEmpty()) return
        val fIdList = mutableListOf<Int>()
        for (food in foods) {
            if (food.foodId == null || food.foodType != 1) {
                continue
            }
            fIdList += food.foodId!!
        }
        val picMap = queryFoodPictures(userId, fIdList)
        if (picMap.isEmpty()) return
        // The write-back matches by id alone, so a food of another foodType whose id is in the map
        // also receives the picture.
        foods.forEach {
            if (it.foodId == null) return@forEach
            picMap[it.foodId!!.toInt()]?.let { imgUrl ->
                it.img = imgUrl
            }
        }
    }

    /**
     * 处理我的食物图片
     */
    fun handleMyFoodPicture(userId: Int, foods: List<BaseFood>) {
        if (foods.isEmpty()) return
        val fIdList = mutableListOf<Int>()
        for (food in foods) {
            if (food.foodId == null || food.foodType != 1) {
                continue
            }
            fIdList += food.foodId!!
        }
        val picMap = queryFoodPictures(userId, fIdList)
        if (picMap.isEmpty()) return
        foods.forEach {
            if (it.foodId == null) return@forEach
            picMap[it.foodId!!.toInt()]?.let { imgUrl ->
                it.img = imgUrl
            }
        }
    }

    /**
     * 处理打卡卡片食物图片
     */
    fun handleSignFoodPicture(userId: Int, foods: List<SignCard.UserSignCardFood>) {
        if (foods.isEmpty()) return
        val fIdList = mutableListOf<Int>()
        for (food in foods) {
            // These ids are non-null Ints, so the positive-id test takes the place of the other
            // handlers' null check.
            if (food.foodId > 0 && food.foodType == 1) {
                fIdList += food.foodId
            }
        }
        val picMap = queryFoodPictures(userId, fIdList)
        if (picMap.isEmpty()) return
        foods.forEach {
            picMap[it.foodId]?.let { imgUrl ->
                it.img = imgUrl
            }
        }
    }

    /**
     * 批量查询食物图片，本地没有的再从网络获取
     */
    private fun queryFoodPictures(userId: Int, foodIds: List<Int>): Map<Int, String?> {
        return try {
            // runBlocking holds the calling thread until the local lookup and any network call
            // have finished on the IO dispatcher.
            val picList = runBlocking(Dispatchers.IO) {
                val pictureStore = LocalFoodPictureStore()
                val resultMap = pictureStore.getLocalPictures(foodIds)
                val needNetFoodIds = mutableListOf<Int>()
                foodIds.forEach { id ->
                    if (!resultMap.containsKey(id)) {
                        needNetFoodIds.add(id)
                    }
                }
                if (needNetFoodIds.isEmpty()) {
                    return@runBlocking resultMap.toMap()
                }

                val foodIdsJson = JSON.toJSONString(needNetFoodIds)
                FoodPictureApi.getFoodPictures(userId, foodIdsJson).apply {
                    // Network results are saved and merged only when code is 0 and data is
                    // non-empty. Entries without a foodId or a picture are not merged.
                    if (result.code == 0 && data.isNotEmpty()) {
                        pictureStore.savePictures(userId, needNetFoodIds, data)
                        data.forEach {
                            it.foodId?.let { foodId ->
                                it.picture?.let { picture ->
                                    resultMap[foodId] = picture
                                }
                            }
                        }
                    }
                }
                return@runBlocking resultMap.toMap()
            }
            // Null or empty URLs are dropped so that handlers never assign them. Any exception
            // from the store or the API yields an empty map, which leaves every img unchanged.
            picList.filter { !it.value.isNullOrEmpty() }.toMap(mutableMapOf())
        } catch (e: Exception) {
            mapOf()
        }
    }

    fun refreshPicture(userId: Int, foodId: Int, imgUrl: String?) {
        LocalFoodPictureStore().updatePicture(userId, foodId, imgUrl)
    }
}
