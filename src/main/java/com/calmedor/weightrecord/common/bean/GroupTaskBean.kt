/*
 * Holds a user's today and total task scores with the list of task items.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupTaskBean : Serializable {
    var userid: Int? = null
    var todayScore: Float? = null
    var totalScore: Float? = null
    var items: List<GroupTaskItem>? = null
}
