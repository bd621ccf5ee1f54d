/*
 * Extends the shared group person fields with a rank number and a last weight.
 */
package com.calmedor.weightrecord.common.bean

class GroupNoSignMemberBean : GroupPersonInfo() {
    var rankNo: Int? = null
    var lastWeight: Float? = null
}
