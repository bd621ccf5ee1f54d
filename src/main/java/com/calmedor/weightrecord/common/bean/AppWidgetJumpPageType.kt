/*
 * Lists the pages a widget tap can open, each with a stored Int code, a label and an optional
 * drawable, and offers fixed lists plus a lookup from a stored code.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.R

/**
 * 小组件跳转功能类型
 */
enum class AppWidgetJumpPageType(
    val type: Int,
    val desc: String = "",
    val icon: Int = 0
) {
    APP_HOME(0, "进入 App 首页"),
    APP_WEIGHT_ADD(1, "记体重", R.drawable.ic_app_func_weight_max),
    APP_FOOD_ADD(2, "记饮食", R.drawable.ic_app_func_food_max),
    APP_EXERCISE_ADD(3, "记运动", R.drawable.ic_app_func_exercise_max),
    APP_BODY_ADD(4, "记体围", R.drawable.ic_app_func_body_max),
    APP_CONTRAST_ADD(5, "记体型", R.drawable.ic_app_func_contrast_max),
    APP_HABIT_ADD(6, "记习惯", R.drawable.ic_app_func_habit_max),
    /**
     * AI entries use codes from 100, leaving a gap after 6, and lookups match on this code, not
     * the ordinal.
     */
    APP_AI_CHAT(100, "进入 AI 页"),
    APP_AI_PHOTO(101, "AI 拍照", R.drawable.ic_app_func_photo_max),
    ;

    companion object {
        /**
         * 小组件快速添加
         */
        fun getQuickAddTypes(): List<AppWidgetJumpPageType> {
            // Order differs from declaration order, with APP_AI_PHOTO first and APP_HOME and
            // APP_AI_CHAT left out.
            return listOf(
                APP_AI_PHOTO,
                APP_WEIGHT_ADD,
                APP_FOOD_ADD,
                APP_EXERCISE_ADD,
                APP_HABIT_ADD,
                APP_BODY_ADD,
                APP_CONTRAST_ADD
            )
        }

        /**
         * 默认
         */
        fun getDefaultTypes(): List<AppWidgetJumpPageType> {
            return listOf(
                APP_WEIGHT_ADD,
                APP_FOOD_ADD,
                APP_AI_CHAT,
                APP_HOME
            )
        }

        /**
         * 按类型值获取，找不到时返回 APP_HOME
         */
        fun getType(type: Int): AppWidgetJumpPageType {
            // An unknown code such as 7 falls back to APP_HOME, so a stale saved value never
            // throws.
            return AppWidgetJumpPageType.values().firstOrNull { it.type == type } ?: APP_HOME

        }
    }
}
