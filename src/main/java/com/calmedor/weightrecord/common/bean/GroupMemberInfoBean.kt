/*
 * Describes one group member through nullable, Serializable fields: profile data, VIP info, weight
 * history and remarks. Weights are Float, while times and ids are Int.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.VipInfo

import java.io.Serializable

class GroupMemberInfoBean : Serializable {
    var userNo:Int? = null // 用户唯一id
    var userid:Int? = null // 用户表userId
    var nickName:String? = null // 用户昵称
    var avatar:String? = null // 用户头像
    var sex:Int? = null // 性别
    var height:Int? = null // 身高
    var activityModel:Int? = null
    var vipInfo:VipInfo? = null // vip信息
    var firstWeight:Float? = null // 首次体重
    var lastWeight:Float? = null // 最近体重
    var lastSignTime:Int? = null // 最近签到时间
    /**
     * Stored as a separate value. Nothing here derives it from firstWeight or lastWeight.
     */
    var weightChange:Float? = null // 体重变化量
    var joinTime:Int? = null // 加入小组时间
    var age:Int? = null // 年龄
    /**
     * Uses the same GroupMemberRemark type as each entry of tenantRemarkList.
     */
    var tenantRemark:GroupMemberRemark? = null // 当前机构备注
    var tenantRemarkList:List<GroupMemberRemark>? = null // 当前机构备注列表


}
