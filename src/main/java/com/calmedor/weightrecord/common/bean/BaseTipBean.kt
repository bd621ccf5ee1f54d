/*
 * Checks a float against a range condition written in interval notation; subclasses inherit
 * isCondition, which keeps no state.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

open class BaseTipBean : Serializable {

    fun isCondition(condition: String?, curCondition: Float): Boolean {
        // A null condition matches any value. min and max become -Float.MAX_VALUE and
        // Float.MAX_VALUE, so "[min,10)" admits any value below 10.
        return condition?.replace("min", "-${Float.MAX_VALUE}")?.replace("max", "${Float.MAX_VALUE}")?.let {
            if (it.contains(",")) {
                val split = it.split(",")
                val first = split[0]
                val second = split[1]
                // "(" makes the lower bound exclusive and "[" inclusive; with neither bracket, or
                // an unparsable number, the test fails. For example, "[18.5,24)" with 20 gives 20
                // >= 18.5 and 20 < 24, so it matches. Only the first two comma parts are read.
                val isFirst = if (first.contains("(")) {
                    first.replace("(", "").toFloatOrNull()?.let { f ->
                        curCondition > f
                    } ?: false
                } else if (first.contains("[")) {
                    first.replace("[", "").toFloatOrNull()?.let { f ->
                        curCondition >= f
                    } ?: false
                } else {
                    false
                }
                val isSecond = if (second.contains(")")) {
                    second.replace(")", "").toFloatOrNull()?.let { f ->
                        curCondition < f
                    } ?: false
                } else if (second.contains("]")) {
                    second.replace("]", "").toFloatOrNull()?.let { f ->
                        curCondition <= f
                    } ?: false
                } else {
                    false
                }
                isFirst && isSecond
            } else {
                // Without a comma the brackets are stripped and the value must equal the number
                // exactly, so "[5]" matches only 5.0.
                it.replace("[", "").replace("]", "").toFloatOrNull()?.let { f ->
                    curCondition == f
                } ?: false
            }
        } ?: true
    }
}
