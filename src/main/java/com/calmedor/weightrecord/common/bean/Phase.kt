/*
 * Serializable holder for a target weight and a phase start weight, each paired with an integer
 * date; visible defaults to 1.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class Phase : Serializable {
    //目标体重
    var targetWeight: Float? = null
    var targetWeightDateNum: Int? = null

    //阶段体重
    var startDateNum: Int? = null
    var startWeight: Float? = null

    /**
     * 可见性
     */
    var visible:Int = 1
}
