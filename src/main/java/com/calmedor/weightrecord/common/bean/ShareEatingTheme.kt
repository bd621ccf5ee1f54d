/*
 * Adds nullable calorie-progress colors and top resource ids to the base share tab theme.
 */
package com.calmedor.weightrecord.common.bean

/**
 * An instance also carries the inherited background and watermark fields.
 */
class ShareEatingTheme :ShareTabTheme() {

    //热量进度增加背景颜色
    var addBackgroundColor: Int?= null

    //热量进度增加文字颜色
    var addTextColor: Int?= null

    //热量线条颜色
    var kcalColor: Int?= null

    //热量线条描边颜色
    var kcalStrokeColor: Int?= null

    //“第X天”颜色
    var dayColor: Int?= null

    //码子背景
    var codeBackgroundColor: Int?= null

    //顶部背景资源
    var topResId: Int?= null

    //顶部覆盖资源
    var topCoverResId: Int?= null
}
