/*
 * Holds a group notice's text, update time and read flag.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupNoticeBean :Serializable {
    var groupId:Int ?=null
    var content:String?=null
    var updateTime:Int ?=null
    var isRead:Int ?=null
}
