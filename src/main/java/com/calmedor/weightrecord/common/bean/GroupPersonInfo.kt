/*
 * Open Serializable base for a group member's profile fields, which GroupNoSignMemberBean
 * inherits.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import java.io.Serializable

open class GroupPersonInfo :Serializable{
    var userId:Int ?=null
    var nickName:String ?=null
    var avatar:String ?=null
    /**
     * sex and joinTime start with non-null defaults (0 and 2), unlike the other fields here.
     */
    var sex:Int ?= 0
    var remark:String ?=null
    var lastSignTime:Int ?=null
    var userNo:Int ?=null
    var vipInfo:VipInfo ?=null
    var joinTime:Int ?=2
}
