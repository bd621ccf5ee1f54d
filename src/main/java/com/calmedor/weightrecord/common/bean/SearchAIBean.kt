/*
 * Holds an AI search result: the question, the answer, who answered, suggested follow-ups as
 * SearchHotBean, and referenced posts.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean

import java.io.Serializable

class SearchAIBean : Serializable {
    var id : Int? = null
    var question : String? = null
    var answer : String? = null
    var answerer : AnswererBean? = null
    var suggestedQuestions  : List<SearchHotBean>? = null
    var refPosts  : List<BBsHomeBean>? = null;
}
