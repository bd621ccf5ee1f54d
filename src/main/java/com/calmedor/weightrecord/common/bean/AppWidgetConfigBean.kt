/*
 * Base widget settings for subclasses: optional colors, a color index, and a click target kept as
 * a jump type's Int value.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

open class AppWidgetConfigBean: Serializable {
    /**
     * 颜色配置
     */
    var colorBean: AppWidgetColorBean? = null

    /**
     * 颜色索引
     */
    var colorIndex = 0

    /**
     * 点击小组件跳转的页面
     */
    var jumpPageType: Int = AppWidgetJumpPageType.APP_HOME.type
}
