/*
 * Holds one remark record: its ids, text, status, and create and update times stored as Int. Every
 * field is nullable and starts null.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupMemberRemark: Serializable {
    var id:Int? = null
    var memberGroupId:Int? = null
    var userid:Int? = null
    var memberUserid:Int? = null
    var tenantId:Int? = null
    var nickName:String? = null
    var remark:String? = null
    var createTime:Int? = null
    var updateTime:Int? = null
    var status:Int? = null
}
