package com.calmedor.weightrecord.common.bean

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Open so that ShareEatingTheme can extend it. Every field may be null until a theme assigns it.
 */
open class ShareTabTheme :Serializable{
    //主背景
    var themeResId: Int?= null
    //主背景颜色
    var containerBGColor: Int?= null
    //主背景渐变色
    var gradientColor: IntArray? = null
    //主背景图片
    var appBackgroundBitmap: Bitmap?= null
    //水印颜色
    var watermarkColor: Int?= null
    //单文字模式 背景色
    var textBgColor: Int?= null
    //单文字模式 文字色
    var textColor: Int?= null
}
