package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.WeightChart
import java.io.Serializable

class WeightNoteRequest : Serializable {
    /**
     * Every field defaults to null until a caller assigns it.
     */
    var createTime : Int? = null
    var dateNum : Int? = null
    var labels : List<WeightLabel>? = null
    var postBase : BBsPost? = null
    var selectPhoto : List<String>? = null
    var tagName : String? = null
    var userId : Int? = null
    var weight : Float? = null
    /** The record being edited, when the sign screen edits one. */
    var editWeight : WeightChart? = null

}
