/*
 * Serializable settings for a splash screen: how long it shows, its active window, the image,
 * where it leads (web page, mini program or scheme, as chosen by jumpType) and how long to wait
 * before showing again.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class SplashData : Serializable {
    /**
     * 引导页倒计时时间 ms
     */
    var showDuration: Int? = null

    /**
     * 引导页生效开始时间
     */
    var startTime: Int? = null

    /**
     * 引导页生效结束时间
     */
    var endTime: Int? = null

    /**
     * 引导页图片ULR
     */
    var imageUrl: String? = null

    /**
     * 引导页的网页URL
     */
    var webUrl: String? = null

    /**
     * 引导页对应的微信小程序ID
     */
    var miniProgramID: String? = null

    /**
     * 引导页对应的微信小程序内页面
     */
    var miniProgramPath: String? = null

    /**
     * 引导页跳转类型：webView or miniProgram or scheme
     */
    var jumpType: String? = null

    /**
     * 跳转scheme链接
     */
    var schemeUrl: String? = null

    /**
     * 上次展示过之后，再次显示的时间间隔
     */
    var coolDownTime: Int? = null
}
