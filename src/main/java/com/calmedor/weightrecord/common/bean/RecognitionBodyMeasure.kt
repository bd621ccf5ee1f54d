/*
 * One recognized body girth measurement with its previous value; the body type is resolved from
 * the name on demand, and a change text comes from subtracting the previous value.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import com.calmedor.weightrecord.ext.isNegative
import com.calmedor.weightrecord.ext.isZero
import java.io.Serializable
import java.math.BigDecimal

class RecognitionBodyMeasure: Serializable {

    /**
     * 数值
     */
    var value: Float? = null

    var name: String? = null

    @JSONField(name = "prev_value")
    var prevValue: Float? = null

    @JSONField(serialize = false)
    var bodyType: Int? = null

    @JSONField(serialize = false)
    fun convertBodyType() {
        if (bodyType == null) {
            // Runs only when no type is set yet, so an explicitly assigned type is kept.
            bodyType = BodyGirthEnum.fromTitle(name).type
        }
    }

    @JSONField(serialize = false)
    fun getBodyChangeDesc(): String? {
        if (value == null) return null
        prevValue?.let { pv ->
            val change = BigDecimal(value!!.toString()).subtract(BigDecimal(pv.toString()))
            return when {
                change.isZero() -> "${name}没有变化"
                // The minus sign comes from the number itself.
                change.isNegative() -> "${name}${change}cm"
                else -> "${name}+${change}cm"
            }
        }
        return null
    }
}
