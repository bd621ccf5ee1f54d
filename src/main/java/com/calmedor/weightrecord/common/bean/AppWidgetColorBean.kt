/*
 * Describes a widget's color scheme as hex color strings, with two factories that build the same
 * default palette, one of them also setting a theme color.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AppWidgetColorBean : Serializable {
    var progressStartColor: String? = null
    var progressEndColor: String? = null
    var progressBgColor: String? = null
    var bgStartColor: String? = null
    var bgEndColor: String? = null
    var themeColor: String? = null

    companion object {
        /**
         * 获取默认配色
         */
        fun createDefault(): AppWidgetColorBean {
            return AppWidgetColorBean().apply {
                progressStartColor = "#FDA8CF"
                progressEndColor = "#E83CFF"
                // Uses the #AARRGGBB form, so the first byte is the alpha of an otherwise black
                // color.
                progressBgColor = "#0D000000"
                bgStartColor = "#FFFFFF"
                bgEndColor = "#FFFFFF"
            }
        }

        /**
         * 获取带主题色的默认配色
         */
        fun createThemed(): AppWidgetColorBean {
            // Matches createDefault except that themeColor is also set, which createDefault leaves
            // null.
            return AppWidgetColorBean().apply {
                progressStartColor = "#FDA8CF"
                progressEndColor = "#E83CFF"
                progressBgColor = "#0D000000"
                bgStartColor = "#FFFFFF"
                bgEndColor = "#FFFFFF"
                themeColor = "#FF82BA"
            }
        }
    }
}
