/*
 * Adds content codes for the left side and weight badge, plus an optional slogan, to the base
 * widget settings.
 */
package com.calmedor.weightrecord.common.bean

class AppWidgetWeekBean: AppWidgetConfigBean() {
    /**
     * 左边显示的内容
     */
    var leftShowType: Int = 0

    /**
     * 体重角标显示的内容
     */
    var weightShowType: Int = 0

    /**
     * 描述语
     */
    var slogan: String? = null

}
