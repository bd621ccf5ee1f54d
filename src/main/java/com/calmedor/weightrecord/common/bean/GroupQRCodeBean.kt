/*
 * Holds a group QR code URL with its update, upload and read-state values.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupQRCodeBean : Serializable{
    var qrcodeUrl:String ?=null
    var updateTime:Int ?=null
    var isRead:Int?=null
    var uploadTime:Int ?=null
}
