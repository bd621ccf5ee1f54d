/*
 * Serializable pairing of a tip number with its text; the companion gives four tip codes, 1 to 4,
 * for opening the app and recording diet, weight and exercise.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class PopTipBean : Serializable {
    /**
     * tipNo     通知编号
     */
    var tipNo: Int? = null
    /**
     * text      文本内容
     */
    var text: String? = null

    companion object {
        const val OPEN_APP = 1
        const val RECORD_DIET = 2
        const val RECORD_WEIGHT = 3
        const val RECORD_EXERCISE = 4
    }
}
