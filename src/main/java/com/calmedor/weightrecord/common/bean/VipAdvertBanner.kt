/*
 * Describes one banner by three nullable Ints: image, type and background color.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class VipAdvertBanner :Serializable{

    //图片id
    var imageRes:Int? = null

    //banner类型id
    var type:Int? = null

    //背景颜色
    var bgColor:Int? = null
}
