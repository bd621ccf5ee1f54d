/*
 * Describes one group task: its record type, names, punch type, daily limit and completed count,
 * score value, and attached habits and posts.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import java.io.Serializable

class GroupTaskItem : Serializable {
    var recordType: Int? = null
    var tagName: String? = null
    var aliasName: String? = null
    var punchType: Int? = null
    var prevWeightChange: Float? = null
    var dayLimitNum: Int? = null
    var daySignCompleteNum: Int? = null
    var integral: Float? = null
    var habits: List<UserHabitBean>? = null
    var postBases: List<BBsHomeBean>? = null
    var desc: String? = null
}
