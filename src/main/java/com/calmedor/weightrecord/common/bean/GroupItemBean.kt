/*
 * Holds one group's data as nullable, Serializable properties that all start null, so the whole
 * object can be passed as one unit. The three methods read only verifyInfo and tenantUserVO.
 * isOrgan combines the leader and admin checks. Each check needs both objects present, their ids
 * to match, and its own flag to equal 1.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean

import java.io.Serializable

/**
 * The class is open so it can be subclassed. Every read needs a null check, because no property
 * has a default value.
 */
open class GroupItemBean:Serializable {
    var id:Int? = null
    var beginSignStatus:Int? = null
    var configId:Int? = null
    var createTime:Int? = null
    var endDatenum:Int? = null
    var icon:String? = null
    var introduce:String? = null
    var joinCount:Int? = null
    var joinStatus:Int? = null
    var level:Int? = null
    var recruit:Int? = null
    var supplement:Int? = null
    var name:String? = null
    //本周期签到人数
    var signUserCount:Int? = null
    var startDatenum:Int? = null
    var userId:Int? = null
    var userCount:Int? = null
    var visible:Int? = null
    var verify:Int? = null
    var orderType:Int? = null
    var eliminate:GroupEliminateBean? = null
    var tenantUserVO:OrganInfo? = null
    var memberAvatars:List<GroupPersonInfo>? = null
    var leader:SocialUserBean? = null
    var groupMessage:GroupMessageList? = null
    var needConfirm:Int? = null
    var participate:Int? = null
    var noticeInfo:GroupNoticeBean? = null
    var pushSet:GroupPushBean? = null
    var verifyInfo:GroupVerifyInfo? = null
    var wechatQRCode:GroupQRCodeBean? = null
    /**
     * Returns true if either check passes. A missing object, mismatched ids or a null flag makes
     * both checks false.
     */
    fun isOrgan():Boolean{
        return isOrganLeader() || isOrganAdmin()
    }
    fun isOrganLeader():Boolean{
        if(verifyInfo != null && tenantUserVO != null){
            // Kotlin == on nullable Int treats two null ids as equal, so the flag is still read in
            // that case.
            if(verifyInfo!!.id == tenantUserVO!!.tenantId){
                if(tenantUserVO!!.groupLeaderFlag != null){
                    // Only exactly 1 counts: with matching ids, a flag of 1 gives true and 0 or 2
                    // gives false.
                    return tenantUserVO!!.groupLeaderFlag == 1
                }
            }
        }
        return false
    }
    /**
     * Follows the same steps as isOrganLeader but reads adminFlag instead.
     */
    fun isOrganAdmin():Boolean{
        if(verifyInfo != null && tenantUserVO != null){
            if(verifyInfo!!.id == tenantUserVO!!.tenantId){
                if(tenantUserVO!!.adminFlag != null){
                    return tenantUserVO!!.adminFlag == 1
                }
            }
        }
        return false
    }
}
