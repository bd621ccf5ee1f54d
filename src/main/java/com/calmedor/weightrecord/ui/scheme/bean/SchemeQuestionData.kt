/*
 * Groups serializable data holders for a questionnaire: a question bean carries its titles, a
 * multi-select flag and its option objects, a local bean pairs a question id with plain option
 * ids, and two more beans hold example and barrage entries.
 */
package com.calmedor.weightrecord.ui.scheme.bean

import java.io.Serializable

class SchemeQuestionData {

    class SchemeQuestionBean : Serializable {
        var questionId: Int? = null
        var questionTitle: String? = null
        var questionSubTitle: String? = null
        /**
         * Starts as false until set otherwise.
         */
        var questionMulti = false
        var options: List<SchemeQuestionOption>? = null

    }

    class SchemeQuestionOption : Serializable {
        var optionId: Int? = null
        var title: String? = null
    }

    class LocalSchemeQuestionBean : Serializable {
        var questionId: Int? = null
        /**
         * Holds option ids as Int values, not option objects.
         */
        var options: List<Int>? = null
    }

    class SchemeQuestionExampleBean : Serializable {
        var id: String? = null
        var title: String? = null
        var describe: String? = null
        var correct: String? = null
        var scale: String? = null
    }

    class SchemeBarrageBean : Serializable {
        var name: String? = null
        var head: Int? = null
    }
}
