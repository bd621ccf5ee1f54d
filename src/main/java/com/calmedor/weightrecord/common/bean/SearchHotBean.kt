/*
 * Serves as the open base for scored search entries with an id, text and score.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

open class SearchHotBean : Serializable {
    var id : Int? = null;
    var text : String? = null;
    var score : Float? = null;
}
