/*
 * Exposes one public count; the two argument keys stay private here.
 */
package com.calmedor.weightrecord.ui.danmu.community

/**
 * 弹幕相关常量
 */
object DanmuConstants {
    const val DEFAULT_COUNT = 30

    private const val ARG_PARAM1 = "param1"
    private const val ARG_PARAM2 = "param2"
}
