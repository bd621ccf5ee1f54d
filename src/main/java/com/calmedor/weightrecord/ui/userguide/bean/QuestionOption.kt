/*
 * Serializable option: a nullable id plus an untyped value of any type.
 */
package com.calmedor.weightrecord.ui.userguide.bean

import java.io.Serializable

class QuestionOption : Serializable {
    var optionId: Int? = null
    var value: Any? = null
}
