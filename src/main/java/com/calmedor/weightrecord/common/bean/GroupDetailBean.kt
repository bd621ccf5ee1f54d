/*
 * Extends GroupItemBean with nullable group statistics and join details, all starting as null.
 */
package com.calmedor.weightrecord.common.bean

class GroupDetailBean : GroupItemBean() {
    var averageChange: Float? = null
    var completionRate: Float? = null
    var joinGroupId: Int? = null
    var signCount: Int? = null
    var joinTime: Int? = null
}
