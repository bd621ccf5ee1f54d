/*
 * Holds a verification entry's nullable id and title.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GroupVerifyInfo : Serializable {
    var id:Int ?=null
    var title:String ?=null
}
