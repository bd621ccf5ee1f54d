/*
 * Bundles a group's leader, QR code record, notice and eliminate data into one Serializable
 * holder, and any part may be null.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import java.io.Serializable

class GroupNoticeInfo :Serializable{
    var leader:SocialUserBean ?=null
    var wechatQRCode:GroupQRCodeBean ?=null
    var noticeInfo:GroupNoticeBean ?=null
    var eliminate:GroupEliminateBean?=null
}
