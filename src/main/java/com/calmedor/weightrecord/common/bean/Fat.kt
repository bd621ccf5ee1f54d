/*
 * ORMLite-mapped body-fat record: each field is bound to a column of table_15 through the C_*
 * names in the companion, and the id is generated by the database on insert. isSyn tracks sync
 * state and starts at SYN_NO, matching the column default of "1".
 */
package com.calmedor.weightrecord.common.bean

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.io.Serializable

/**
 * 体脂率表
 */
@DatabaseTable(tableName = "table_15")
class Fat : Serializable {
    /**
     * id stays 0 until ORMLite creates the row and writes the generated key back into it.
     */
    @DatabaseField(generatedId = true, columnName = C_ID)
    var id: Int = 0

    /**
     * 日期
     */
    @DatabaseField(columnName = C_DATE_NUM)
    var dateNum: Int? = null

    /**
     * 创建时间
     */
    @DatabaseField(columnName = C_CREATE_TIME)
    var createTime: Int? = null

    /**
     * 设备来源
     */
    @DatabaseField(columnName = C_SOURCE_NAME)
    var sourceName: String? = null

    /**
     * 体脂率
     */
    @DatabaseField(columnName = C_FAT)
    var fat: Float? = null

    @DatabaseField(columnName = C_USER_ID)
    var userId: Int? =null

    /**
     * 1 没有同步 2 已经同步
     */
    @DatabaseField(columnName = C_SYN, defaultValue = "1")
    var isSyn: Int = SYN_NO

    companion object {
        const val SYN_NO = 1   //没有同步
        const val SYN_YES = 2 //已经同步

        const val C_ID = "c_01"
        const val C_CREATE_TIME = "c_02"
        const val C_DATE_NUM = "c_03"
        const val C_FAT = "c_04"
        const val C_SOURCE_NAME = "c_05"
        const val C_USER_ID = "c_06"
        const val C_SYN = "c_07"
    }
}
