/*
 * Serializable, immutable question with a display text and a request text, plus a flag marking it
 * as special.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

data class AIQuestionSpecial(
        /** 是否是特殊问题 */
        val special: Boolean,
        /** 问题内容, 用于展示 */
        val showQuestion: String,
        /** 问题内容, 用于请求 */
        val question: String,
    )  : Serializable  {

    companion object {

        /** 特殊问题类型 */
        const val QUESTION_SPECIAL_TYPE_ADV = "adv"

    }

}
