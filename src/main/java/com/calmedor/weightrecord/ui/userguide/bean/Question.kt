/*
 * Serializable question: a nullable id with a nullable option list.
 */
package com.calmedor.weightrecord.ui.userguide.bean

import java.io.Serializable

class Question : Serializable {
    var questionId: Int? = null
    var options: List<QuestionOption>? = null
}
