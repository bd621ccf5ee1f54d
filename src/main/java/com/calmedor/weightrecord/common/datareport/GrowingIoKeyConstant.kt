/*
 * Holds the string keys the app hands to GrowingIO. Most are event names sent through
 * GrowingIoReport.reportTrackNew or track, and a few are user-attribute keys grouped under the
 * ABtest and sex/nickname headings. Only the string values reach the analytics side, so a constant
 * can be renamed freely, but changing a value records a different event.
 */
package com.calmedor.weightrecord.common.datareport

/**
 * @Description: growingIo保存key
 */
class GrowingIoKeyConstant {
    /**
     * As const vals in a companion object, these become static final fields that Java reads as
     * GrowingIoKeyConstant.NEW_USER, and Kotlin inlines each value where it is used, so callers
     * must be recompiled after a value changes.
     */
    companion object {
        /**
         *========================================================= 用户相关 =========================================================
         */
        const val NEW_USER="new_user"//新用户注册
        const val SHARE_WEIGHT="share_weight"//分享信息内容
        /**
         * The keys from here through the customize pair share the xb_me_goal prefix. The automatic
         * and customize flows each have an entry key and a completion key, and only the automatic
         * flow has an extra key for finishing a modification.
         */
        const val PUSH_ME_GOAL_CLICK = "xb_me_goal_click" //设目标点击
        const val PUSH_ME_GOAL_AUTOMATIC_CLICK = "xb_me_goal_automatic_click" //自动设置进入次数
        const val PUSH_ME_GOAL_AUTOMATIC_SUCCESS = "xb_me_goal_automatic_success" //自动设置完成次数
        const val PUSH_ME_GOAL_AUTOMATIC_MODIFY_SUCCESS = "xb_me_goal_autmatic_modify_sucees" //自动设置修改完成次数
        const val PUSH_ME_GOAL_CUSTOMIZE_CLICK = "xb_me_goal_customize_click" //自定义设置进入次数
        const val PUSH_ME_GOAL_CUSTOMIZE_SUCCESS = "xb_me_goal_customize_success" //自定义设置完成次数

        //    用户类型  ABtest分组
        const val PEOPLE_ABTEST = "abtest_common";//类型

        //    性别 昵称
        const val PEOPLE_VARIABLE_SEX = "xb_sex";//类型
        /**
         * Unlike the keys around it, this value is camelCase with no prefix, and keys are matched
         * exactly, so its case matters.
         */
        const val PEOPLE_VARIABLE_NICK_NAME = "nickName";

        /**
         *========================================================= 记录相关 =========================================================
         */
        /*首页事件*/
        const val SAVE_CLICK = "save_click" //右上角保存可见时按钮被点击次数
        /**
         * Keys are exact strings, so this capitalised Sign_in is distinct from a lowercase
         * sign_in.
         */
        const val SIGN_IN = "Sign_in"//用户登录

        //    所有新添的事件
        //    首页
        const val PUSH_HOME_INPUT_CLICK = "home_input_click"//快速选入口点击，主页下面选择菜单页面前
        const val PUSH_HOME_INPUT_SUCCESS = "home_input_success"//快速记录成功，主页下面选择菜单页面后的保存结果
        const val PUSH_HOME_MALL_CLICK = "home_mall_click"//商城页面的次数，主页下面选择菜单页面前
        const val PUSH_HOME_MINE_CLICK = "home_mine_click"//我的页面的次数，主页下面选择菜单页面前
        const val PUSH_HOME_TARGER_CLICK = "home_target_click"//目标页面的次数，主页下面选择菜单页面前
        /**
         * The bang, kg and jin keys each count one unit choice in the top-right menu, so the three
         * together give all unit picks made there.
         */
        const val PUSH_RIGHTBAR_BANG_CLICK = "rightbar_bang_click"//主页右上角的选择菜单页面磅的次数
        const val PUSH_RIGHTBAR_KG_CLICK = "rightbar_kg_click"//主页右上角的选择菜单页面公斤的次数
        const val PUSH_RIGHTBAR_TARGET_CLICK = "rightbar_target_click"//主页右上角的选择菜单页面中目标页面的次数
        const val PUSH_RIGHTBAR_QUIT_CLICK = "rightbar_quit_click"//主页右上角的选择菜单页面中退出的次数
        const val PUSH_RIGHTBAR_JIN_CLICK = "rightbar_jin_click"//主页右上角的选择菜单页面斤的次数
        const val PUSH_HOME_COLUMNAR_LONGPRESS = "home_columnar_longpress"//柱状图编辑页面长按的次数，柱状图长按点击后的保存结果
        const val PUSH_HOME_COLUMNAR_CLICK = "home_columnar_click"//柱状图展开页面进入的次数，柱状图点击后的保存结果
        const val PUSH_HOME_BRIEFING_CLICK = "home_briefing_click"//首页图表简报所在位置的次数，点击次数，Home下，选择简报-周期页面前
        const val PUSH_HOME_WEEK_CLICK = "home_week_click"//首页简报周报所在位置的次数，点击次数，选择简报-周期页面中-周报的次数
        const val PUSH_HOME_MONTH_CLICK = "home_month_click"//首页简报月报所在位置的次数，点击次数，选择简报-周期页面中-月报的次数
        const val PUSH_HOME_DISPAY = "home_display"//显示次数，首页界面的展示点击次数
        const val PUSH_HOME_MONTHLYTREND = "home_monthlytrend_display"//月度趋势显示的次数，首页柱状图模块-月的可见展示次数
        const val PUSH_HOME_WEEKLYTREND = "home_weeklytrend_display"//周趋势显示的次数，首页柱状图模块-周的可见展示次数
        const val PUSH_HOME_HISTOGAM_ADD_NOTODAY_SUCCESS = "xb_home_histogam_add_notoday_success"
        const val PUSH_HOME_HISTOGAM_MODIFY_SUCCESS = "xb_home_histogam_modify_success"

        //    首页tab
        const val PUSH_HOME_TAB_ADD_CLICK = "xb_home_tab_add_click"
        /**
         * Tab additions are split by today versus notoday, so a total of tab saves needs both
         * success keys.
         */
        const val PUSH_HOME_TAB_ADD_NOTODAY_SUCCESS = "xb_home_tab_add_notoday_success"
        const val PUSH_HOME_TAB_ADD_TODAY_SUCCESS = "xb_home_tab_add_today_success"
        const val PUSH_HOME_TAB_OVERVIEW_CLICK = "xb_home_tab_overview_click"
        const val PUSH_HOME_TAB_TREND_CLICK = "xb_home_tab_trend_click"
        const val HOME_TAB_QA_CLICK = "xb_home_tab_qa_click"

        //    趋势
        const val PUSH_TEEND_WEEK_CLICK = "xb_trend_week_click"//柱状图入口点击另一种统计，周显示次数的不同周显示次数
        const val PUSH_TEEND_MONTH_CLICK = "xb_trend_month_click"//柱状图入口点击另一种统计，月显示次数的不同月显示次数
        const val PUSH_TEEND_YEAR_CLICK = "xb_trend_year_click"//柱状图入口点击另一种统计，年显示次数的不同年显示次数
        const val PUSH_TEEND_ALL_CLICK = "xb_trend_all_click"//柱状图入口点击另一种统计，历史显示次数的不同历史显示次数

        //    日历
        const val PUSH_CALENDAR_ENTER_CLICK = "calendar_enter_click"//日历模块，日历模块页面的次数

        //    简报
        const val PUSH_BRIEFING_WEEK_CLICK = "briefing_week_click"//周报模块，在周报模块，周报页面进入次数
        const val PUSH_BRIEFING_MONTH_CLICK = "briefing_month_click"//月报模块，在月报模块，月报页面进入次数
        const val PUSH_BRIEFING_NINETY_CLICK = "briefing_ninety_click"//三月报模块，在三月报模块，三月报页面进入次数
        const val PUSH_BRIEFING_CALENDAR_CLICK = "briefing_calendar_click"//切换日历模块，在第一次切换日历模块，日历模块次数

        //    记录保存
        const val WEIGHT_SAVE = "weight_save"
        const val RE_WEIGHT_SAVE = "re_weight_save"
        const val BREAKFAST_SAVE = "breakfast_save"
        const val LUNCH_SAVE = "lunch_save"
        const val DINNER_SAVE = "dinner_save"
        const val EXERCISE_SAVE = "exercise_save"
        const val DATA_CHART = "data_chart"

        //    习惯
        const val HABIT_drink_click = "drink_click"
        /**
         * Habits come in click/save pairs, but drinking has two save keys (all and once) and
         * menstruation also has an end save, so clicks and saves do not match one to one for those
         * habits.
         */
        const val HABIT_drinkall_save = "drinkall_save"
        const val HABIT_drinkonce_save = "drinkonce_save"
        const val HABIT_endmenstruation_save = "endmenstruation_save"
        const val HABIT_menstruation_click = "menstruation_click"
        const val HABIT_menstruation_save = "menstruation_save"
        const val HABIT_shit_click = "shit_click"
        const val HABIT_shit_save = "shit_save"
        const val HABIT_sleepearly_click = "sleepearly_click"
        const val HABIT_sleepearly_save = "sleepearly_save"
        const val HABIT_upearly_click = "upearly_click"
        const val HABIT_upearly_save = "upearly_save"

        /**
         *========================================================= 其他 =========================================================
         */

        //    弹幕
        const val DANMU_GUIDE_CLICK = "danmaku_guide_click"
        /**
         * GrowingIoReport.reportDanmuPlay sends this event. It writes its attribute names as
         * literals equal to the DANMU_PLAY_TIME and DANMU_PLAY_TYPE values, so editing those two
         * constants does not change what it sends.
         */
        const val DANMU_PLAY = "danmaku_play"
        const val DANMU_PLAY_START = "danmaku_play_start"
        const val DANMU_PLAY_TIME = "danmaku_play_time"
        const val DANMU_PLAY_TYPE = "danmaku_play_type"
        const val DANMU_SHOW = "danmaku_show"

        //    分享
        const val SHARE_CUT = "share_cut"
        const val SHARE_FULL = "share_full"
        const val SHARE_TEXT = "share_text"

        //    推送开关
        const val PUSH_SWITCH_CLICK = "pushswitch_click"
    }
}
