/*
 * Holds a group's member list with a date-number range, period length and counts; every field is
 * nullable.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupNoSignBean : Serializable {
    var members: List<GroupNoSignMemberBean>? = null
    var userid: Int? = null
    var groupId: Int? = null
    var startDatenum: Int? = null
    var endDatenum: Int? = null
    var periodDays: Int? = null
    var userCount: Int? = null
    var status: Int? = null
    var joinCount: Int? = null
}
