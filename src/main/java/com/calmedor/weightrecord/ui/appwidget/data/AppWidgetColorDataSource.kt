/*
 * Lists the colour schemes offered on the widget settings page. Each row of the table becomes one
 * AppWidgetColorBean with the same fixed progress-track colour. Every call builds new beans, so a
 * caller can change them without affecting the next list.
 */
package com.calmedor.weightrecord.ui.appwidget.data

import com.calmedor.weightrecord.common.bean.AppWidgetColorBean

/**
 * 小组件配置页可选的配色（第一种与默认配色相同）
 */
object AppWidgetColorDataSource {

    // progress start, progress end, widget background start, background end, theme colour
    private val schemes = arrayOf(
        arrayOf("#FDA8CF", "#E83CFF", "#FFFFFF", "#FFFFFF", "#FF82BA"),
        arrayOf("#8FC8FF", "#4D7CFE", "#FFFFFF", "#EEF4FF", "#688FFF"),
        arrayOf("#9BE8B7", "#2FBF71", "#FFFFFF", "#EEFAF3", "#3CC47C"),
        arrayOf("#FFD28C", "#FF8A3C", "#FFFFFF", "#FFF4EA", "#FF9F4A"),
        arrayOf("#C7B3FF", "#7B5CFF", "#FFFFFF", "#F3EFFF", "#8C6BFF"),
        arrayOf("#FFB3A7", "#F95D51", "#FFFFFF", "#FFF0EE", "#F96B5F")
    )

    @JvmStatic
    fun getColors(): List<AppWidgetColorBean> = schemes.map {
        AppWidgetColorBean().apply {
            progressStartColor = it[0]
            progressEndColor = it[1]
            progressBgColor = "#0D000000"
            bgStartColor = it[2]
            bgEndColor = it[3]
            themeColor = it[4]
        }
    }

    /**
     * Forwards unchanged to getColors.
     */
    @JvmStatic
    fun getColorList(): List<AppWidgetColorBean> = getColors()
}
