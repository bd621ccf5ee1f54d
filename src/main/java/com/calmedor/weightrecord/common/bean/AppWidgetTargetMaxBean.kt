/*
 * Adds Int content codes for three positions to the base widget settings, all defaulting to zero.
 */
package com.calmedor.weightrecord.common.bean

class AppWidgetTargetMaxBean: AppWidgetConfigBean() {
    /**
     * 左边显示的内容
     */
    var leftShowType: Int = 0
    /**
     * 中间显示的内容
     */
    var centerShowType: Int = 0
    /**
     * 右边显示的内容
     */
    var rightShowType: Int = 0
}
