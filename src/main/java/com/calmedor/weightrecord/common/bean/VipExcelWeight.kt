/*
 * Holds one weight entry, with the number and percents as Strings and the weight figures as Floats
 * that default to 0f.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class VipExcelWeight : Serializable {

    var dataNum: String? = null

    /**
     * weight : 0
     * weightChange : 0
     * weightChangePercent : string
     * weightPercent : string
     */
    var weight = 0f
    var weightChange = 0f
    var weightChangePercent: String? = null
    var weightPercent: String? = null
}
