/*
 * Serializable message payload of nullable text fields, including link, route and image values;
 * none are checked here.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class MessageSystemItem : Serializable {


    var title:String? = null
    var jumpText:String? = null
    var jumpUrl:String? = null
    var jumpType:String? = null
    var routePage:String? = null
    var subtitle:String? = null
    var content:String? = null
    var imageUrl:String? = null
}
