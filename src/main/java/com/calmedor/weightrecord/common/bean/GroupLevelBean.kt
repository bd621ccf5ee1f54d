/*
 * Carries a group's level, its experience values and the user counts for the current and next
 * levels, all nullable.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupLevelBean :Serializable {
    var level:Int? = null
    var joinCount:Int? = null
    var groupId:Int? = null
    var empiricValue:Int? = null
    var currentLevelEmpiricValue:Int? = null
    var nextLevelEmpiricValue:Int? = null
    var userCount:Int? = null
    var nextUserCount:Int? = null
}
