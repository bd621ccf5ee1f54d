/*
 * Serializable medal record; its helper methods are hidden from fastjson serialization and derive
 * parsed target data, a thumbnail URL and an obtained flag.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class MedalUserBean: Serializable {
    var id: Int? = null
    var userId: Int? = null
    var type: Int? = null
    var level: Int? = null
    var targetStartDateNum: Int? = null
    var data: String? = null
    var createTime: Long? = null
    var detail: MedalDetailBean? = null
    @JSONField(serialize = false)
    fun getTargetMedalData(): UserTargetMedalData? {
        return data?.let { JSON.parseObject(it, UserTargetMedalData::class.java) }
    }

    @JSONField(serialize = false)
    fun getPicMinSize(size: Int = 50): String? {
        // Appends a square resize query, so size 50 gives w_50,h_50; returns null if detail or
        // picUrl is null.
        return detail?.picUrl?.let { "${it}?x-oss-process=image/resize,w_$size,h_$size" }
    }

    @JSONField(serialize = false)
    fun isObtained(): Boolean {
        // A null, zero or negative id counts as not obtained.
        return (id ?: 0) > 0
    }
}
