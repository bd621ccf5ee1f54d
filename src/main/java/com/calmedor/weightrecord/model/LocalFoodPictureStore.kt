package com.calmedor.weightrecord.model

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.FoodPicture
import com.calmedor.weightrecord.common.bean.FoodPictureBean
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.network.api.food.FoodPictureApi
import com.j256.ormlite.dao.Dao

/**
 * The food pictures kept in the local database (table_20, one per user and food), so the food
 * lists show a picture without asking the server each time.
 */
class LocalFoodPictureStore {

    private fun dao(): Dao<FoodPictureBean, *> =
        WeightDatabase.getInstance(MainApplication.mContext).getDao(FoodPictureBean::class.java)

    /** The current user's stored pictures of the foods, by food id (null for a stored "none"). */
    fun getLocalPictures(foodIds: List<Int>): MutableMap<Int, String?> {
        val map = mutableMapOf<Int, String?>()
        if (foodIds.isEmpty()) return map
        try {
            dao().queryBuilder().where()
                .eq(FoodPictureBean.C_USER_ID, UserInfoCache.getInstance().currentUID)
                .and().`in`(FoodPictureBean.C_FOOD_ID, foodIds)
                .query()
                .forEach { bean -> bean.foodId?.let { map[it] = bean.foodPic } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /** The stored pictures that are there, by food id. */
    fun queryLocal(foodIds: List<Int>): MutableMap<Int, String> {
        val map = mutableMapOf<Int, String>()
        getLocalPictures(foodIds).forEach { (id, pic) -> if (pic != null) map[id] = pic }
        return map
    }

    /** Stores the server's pictures of the foods asked for; a food without one is stored as none. */
    fun savePictures(userId: Int, foodIds: List<Int>, pictures: List<FoodPicture?>) {
        val byFood = pictures.filterNotNull().associateBy { it.foodId }
        foodIds.forEach { updatePicture(userId, it, byFood[it]?.picture) }
    }

    fun updatePicture(userId: Int, foodId: Int, picture: String?) {
        try {
            val builder = dao().deleteBuilder()
            builder.where().eq(FoodPictureBean.C_USER_ID, userId).and().eq(FoodPictureBean.C_FOOD_ID, foodId)
            builder.delete()
            dao().create(FoodPictureBean().apply {
                this.userId = userId
                this.foodId = foodId
                this.foodPic = picture
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the server for the foods' pictures, stores them and hands the ones found to the
     * callback; nothing is handed on when the server gives none.
     */
    suspend fun fetchMissingPictures(userId: Int, foodIds: MutableList<Int>, callback: (Map<Int, String>) -> Unit) {
        val response = FoodPictureApi.getFoodPictures(userId, JSON.toJSONString(foodIds))
        val data = response.data
        if (response.result?.code == 0 && !data.isNullOrEmpty()) {
            savePictures(userId, foodIds, data)
            val map = mutableMapOf<Int, String>()
            data.forEach { picture ->
                val id = picture?.foodId
                val pic = picture?.picture
                if (id != null && pic != null) map[id] = pic
            }
            callback(map)
        }
    }
}
