/*
 * Activity payload with an untyped param, read through two typed views that fastjson skips when
 * serializing.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class OpActivityData : Serializable {
    var code: String? = null
    var param: Any? = null

    @get:JSONField(serialize = false)
    val emojiParam: List<OpActivityParam>?
        get() = param?.takeIf {
            it is List<*>
        }?.let {
            JSON.parseArray(JSON.toJSONString(it), OpActivityParam::class.java)
        }

    @get:JSONField(serialize = false)
    val advertParam: OpActivityParam1?
        get() = param?.let {
            // Treats param's toString() as JSON text, and a null param gives null.
            JSON.parseObject(it.toString(), OpActivityParam1::class.java)
        }


}
