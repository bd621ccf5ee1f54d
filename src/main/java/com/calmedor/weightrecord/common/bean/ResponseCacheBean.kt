/*
 * Defines an ORMLite row that caches a response string per user and parameter key, with timestamp,
 * max-age and expiry fields. The column names are opaque, so the companion constants repeat each
 * one for use in queries. Renaming a column means changing both its annotation and its constant.
 */
package com.calmedor.weightrecord.common.bean

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.io.Serializable

//请求响应缓存
@DatabaseTable(tableName = "table_17")
class ResponseCacheBean : Serializable {
    /**
     * The database assigns this on insert, so it stays 0 until the row is saved.
     */
    @DatabaseField(generatedId = true, columnName = "c_01")
    var id = 0

    @DatabaseField(columnName = "c_02")
    var userid: Int? = null //用户ID

    @DatabaseField(columnName = "c_03")
    var parameterKey: String? = null

    @DatabaseField(columnName = "c_04")
    var parameterValue: String? = null //参数

    @DatabaseField(columnName = "c_05")
    var timestamp: Int? = null

    @DatabaseField(columnName = "c_06")
    var maxAge: Int? = null

    @DatabaseField(columnName = "c_07")
    var expireTime: Int? = null //过期时间

    @DatabaseField(columnName = "c_08")
    var response: String? = null

    companion object {

        const val C_ID = "c_01"

        const val C_USER_ID = "c_02"

        const val C_PARAMETER_KEY = "c_03"

        const val C_PARAMETER_VALUE = "c_04"

        const val C_TIMESTAMP = "c_05"

        const val C_MAX_AGE = "c_06"

        const val C_EXPIRE_TIME = "c_07"

        const val C_RESPONSE = "c_08"

    }


}
