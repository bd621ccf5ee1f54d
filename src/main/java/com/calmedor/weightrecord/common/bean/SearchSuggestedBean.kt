/*
 * Holds suggested questions, foods and exercises together with a remaining and maximum count. The
 * counts stay null until set, while outOfLimit defaults to 0.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class SearchSuggestedBean : Serializable {
    var remainCount : Int? = null
    var maxCount : Int? = null
    var suggestedQuestions : List<SearchHotBean>? = null
    var suggestedFoods : List<SearchFoodExerciseBean>? = null
    var suggestedExercises : List<SearchFoodExerciseBean>? = null
    var outOfLimit : Int = 0
}
