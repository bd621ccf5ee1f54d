/*
 * Persists one recipe check-in as an ORMLite row whose foods column holds a JSON array of
 * SignCard.UserSignCardFood. The food accessors parse that string with fastjson on demand:
 * foodList caches its first parse, while foodsList reparses on every read and feeds both calorie
 * sums. convertUpLoadUserCookBook copies the row fields and the parsed foods into an upload
 * object.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.JSON
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.jni.UpLoadUserCookBook
import java.io.Serializable

/**
 * @Description:食谱打卡
 */
@DatabaseTable(tableName = "table_16")
class SignRecipesBean : Serializable {

    @DatabaseField(columnName = C_ID)
    var id: Int? = null

    @DatabaseField(columnName = C_CARD_TYPE)
    var cardType: Int? = null

    @DatabaseField(columnName = C_CREATE_TIME)
    var createTime: Int? = null//打卡创建时间

    @DatabaseField(columnName = C_EVENT_TIME)
    var eventTime: Int? = null//打卡时间

    @DatabaseField(columnName = C_UPDATE_TIME)
    var updateTime: Int? = null

    @DatabaseField(columnName = C_STATUS)
    var status: Int? = null

    @DatabaseField(columnName = C_USER_ID)
    var userid: Int? = null

    @DatabaseField(columnName = C_DATE_NUM)
    var datenum: Int? = null

    @DatabaseField(columnName = C_FOODS)
    var foods: String? = null

    /**
     * Primary key filled in by the database because generatedId is set; the in-memory default is
     * 0.
     */
    @DatabaseField(columnName = C_LOCAL_ID, generatedId = true)
    var localId = 0

    /**
     * Defaults to -1.
     */
    @DatabaseField(columnName = C_RECIPE_ID)
    var recipeId = -1  //食谱ID

    var foodList: MutableList<SignCard.UserSignCardFood>? = null
        get() {
            // Parsed only once: later reads return the cached list even if foods changes, unless
            // foodList is first set back to null.
            if (field == null) {
                field = ArrayList<SignCard.UserSignCardFood>()
                if (!foods.isNullOrEmpty()) {
                    val foodList: List<SignCard.UserSignCardFood> =
                        JSON.parseArray(foods, SignCard.UserSignCardFood::class.java)
                    field!!.addAll(foodList)
                }
            }
            return field
        }

    fun getFoodCalories(): Int {
        var calory = 0
        // Reads foodsList, so each call reparses foods; a null calory counts as 0, e.g. foods with
        // 120, null and 80 sum to 200.
        for (foodItem in foodsList) {
            calory += foodItem.calory ?: 0
        }
        return calory
    }

    fun getFoodCaloriesFloat(): Float {
        var calory = 0f
        // Float counterpart of getFoodCalories, summing caloryFloat with null treated as 0f.
        for (foodItem in foodsList) {
            calory += foodItem.caloryFloat ?: 0f
        }
        return calory
    }

    val foodsList: List<SignCard.UserSignCardFood>
        get() {
            val foodList: MutableList<SignCard.UserSignCardFood> = ArrayList()
            // Null or empty foods yield a fresh empty list without calling the parser.
            if (foods.isNullOrEmpty()) return foodList
            val parseArray =
                JSON.parseArray(foods, SignCard.UserSignCardFood::class.java)
            foodList.addAll(parseArray)
            return foodList
        }

    val isFoodsNotEmpty: Boolean
        get() = !foods.isNullOrEmpty() && foods != "[]"


    fun convertUpLoadUserCookBook(): UpLoadUserCookBook {
        val mCard = UpLoadUserCookBook()
        mCard.id = id
        mCard.cardType = cardType
        mCard.createTime = createTime
        mCard.eventTime = eventTime
        mCard.updateTime = updateTime
        mCard.status = status
        mCard.userid = userid
        mCard.datenum = datenum
        // Null or empty foods give a null foods field, not an empty list; recipeId and localId are
        // not copied.
        mCard.foods = if (foods.isNullOrEmpty()) null else JSON.parseArray(
            foods,
            SignCard.UserSignCardFood::class.java
        )
        return mCard
    }

    companion object {
        const val C_ID = "c_01"
        const val C_CARD_TYPE = "c_02"
        const val C_CREATE_TIME = "c_04"
        const val C_EVENT_TIME = "c_05"
        const val C_UPDATE_TIME = "c_06"
        const val C_STATUS = "c_07"
        const val C_USER_ID = "c_08"
        const val C_DATE_NUM = "c_03"
        const val C_FOODS = "c_09"
        const val C_RECIPE_ID = "c_11"
        const val C_LOCAL_ID = "c_10"
    }
}
