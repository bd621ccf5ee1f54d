/*
 * ORMLite row holding one food picture string per user and food. The companion constants give the
 * column names for use in queries.
 */
package com.calmedor.weightrecord.common.bean

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "table_20")
class FoodPictureBean : Serializable {
    companion object{
        const val C_FOOD_ID = "food_id"
        const val C_USER_ID = "user_id"
        const val C_FOOD_PIC = "food_pic"
    }
    /**
     * Both columns use the same unique index name, so they form one composite unique index. A
     * second row with the same user and food pair fails to insert.
     */
    @DatabaseField(columnName = C_FOOD_ID, uniqueIndexName = "u_user_id_food_id")
    var foodId: Int? = null

    @DatabaseField(columnName = C_USER_ID, uniqueIndexName = "u_user_id_food_id")
    var userId: Int? = null

    @DatabaseField(columnName = C_FOOD_PIC)
    var foodPic: String? = null
}
