/*
 * Holds the fixed strings that analytics code passes to AppLog.onEventV3, some as event names and
 * some as keys inside an event's JSON payload. AnalyticsTracker uses several of them directly:
 * SPLASH_ACTIVITY_ERROR carries an ERROR_CODE_STR property, DANMAKU_PLAY carries DANMAKU_PLAY_TIME
 * and DANMAKU_PLAY_TYPE, and PUSHSWITCH_CLICK names the push-switch event. Because the constants
 * sit in a companion object, callers use them as AnalyticsEvents.NAME without creating an
 * instance. The string values, not the constant names, are what get reported, so changing a value
 * starts a separate event series while renaming a constant changes nothing that is sent.
 */
package com.calmedor.weightrecord.common.analytics

/**
 * 事件定义
 */
class AnalyticsEvents {
    companion object {
        /**
         * The values in this object mix snake_case, camelCase and capitalised forms. Each must be
         * kept exactly as written, because the string itself is the reported name.
         */
        const val SWITCH_DIET = "Switch_diet"

        /**
         * These are splash-screen events. Of this group, AnalyticsTracker references only
         * SPLASH_ACTIVITY_ERROR, in trackSplashError.
         */
        const val SPLASH_ACTIVITY_ESC = "splash_activity_esc"
        const val SPLASH_ACTIVITY_CLICK = "splash_activity_click"
        const val SPLASH_ACTIVITY_SHOW = "splash_activity_show"
        const val SPLASH_ACTIVITY_CD = "splash_activity_cd"
        const val SPLASH_ACTIVITY_USER_NOT_READY = "splash_activity_user_not_ready"
        const val SPLASH_ACTIVITY_CONFIG_DEF = "splash_activity_config_def"
        const val SPLASH_ACTIVITY_ERROR = "splash_activity_error"

        /**
         * This is a property key, not an event name: trackSplashError stores "adType:errorCode"
         * under it inside the splash_activity_error payload.
         */
        const val ERROR_CODE_STR = "error_code_str"

        /**
         * The home-screen events that follow each pair a screen area with an action, such as
         * click, show, comein, leftslip or like.
         */
        const val HOME_UP_SHOP = "home_up_shop"

        const val HOME_SHOP_COMEIN = "home_shop_comein"

        const val HOME_GOODS_CLICK = "home_goods_click"

        const val HOME_BANNER_CLICK = "home_banner_click"

        const val HOME_BANNER_SHOW = "home_banner_show"

        const val HOME_SHEQU_CLICK = "home_shequ_click"

        const val HOME_SHEQU_LEFTSLIP = "home_shequ_leftslip"

        const val HOME_SHEQU_LIKE = "home_shequ_like"

        const val HOME_POST_CLICK = "home_post_click"

        //考虑拆分？
        const val HOME_DISPLAY = "home_display"
        /**
         * The columnar pair separates a tap from a long press, so the two gestures on the same
         * chart are counted apart.
         */
        const val HOME_WEEK_CLICK = "home_week_click"
        const val HOME_MONTH_CLICK = "home_month_click"
        const val HOME_COLUMNAR_CLICK = "home_columnar_click"
        const val HOME_COLUMNAR_LONGPRESS = "home_columnar_longpress"

        const val HOME_BRIEFING_CLICK = "home_briefing_click"
        const val BRIEFING_WEEK_CLICK = "briefing_week_click"
        const val BRIEFING_MONTH_CLICK = "briefing_month_click"
        const val BRIEFING_NINETY_CLICK = "briefing_ninety_click"
        const val BRIEFING_CALENDAR_CLICK = "briefing_calendar_click"

        /**
         * WEIGHT_SAVE and RE_WEIGHT_SAVE hold different values, so the two saves are counted under
         * distinct names.
         */
        const val CALENDAR_ENTER_CLICK = "calendar_enter_click"
        const val RECORD = "record"
        const val SAVE_CLICK = "save_click"
        const val WEIGHT_SAVE = "weight_save"
        const val RE_WEIGHT_SAVE = "re_weight_save"
        const val NICK_NAME = "nickName"
        const val XB_SEX = "xb_sex"
        const val SIGN_IN = "Sign_in"

        const val NEW_USER = "new_user"

        const val SHARE_CUT = "share_cut"
        const val SHARE_TEXT = "share_text"
        const val SHARE_WEIGHT = "share_weight"
        const val SHARE_FULL = "share_full"
        const val PUNCH_TYPE = "punchType"

        /**
         * A single event name covers abtest reporting, and its value carries no variant.
         */
        const val ABTEST_COMMON = "abtest_common"


        /**
         * 社区评论 点赞 关注
         * */
        const val COMMENT_ACTION = "commentAction"
        /**
         * trackCommunityEvent takes its event name from its mainKey argument, so camelCase names
         * such as these can be sent there as well as snake_case ones.
         */
        const val LIKE_ACTION = "likeAction"
        const val FOLLOW_ACTION = "followAction"
        const val SYNC_GROUP = "syncGroup"
        const val SYNC_BBS = "syncBBS"
        const val CARD_TYPE = "cardType"
        const val AD_SRC = "ad_src"


        /**
         * These snake_case saves are strings distinct from commentAction and likeAction above, so
         * they report as separate events.
         */
        const val COMMENT_SAVE = "comment_save"
        const val LIKE_SAVE = "like_save"

        const val HOME_INPUT_CLICK = "home_input_click"
        const val HOME_INPUT_SUCCESS = "home_input_success"
        const val HOME_MINE_CLICK = "home_mine_click"
        const val HOME_MALL_CLICK = "home_mall_click"
        const val HOME_TARGET_CLICK = "home_target_click"
        const val HOME_WEEKLYTREND_DISPLAY = "home_weeklytrend_display"
        const val HOME_MONTHLYTREND_DISPLAY = "home_monthlytrend_display"

        //弹幕
        const val DANMAKU_SAVE = "danmaku_save"
        /**
         * DANMAKU_PLAY is the event name that trackDanmakuPlay sends. DANMAKU_PLAY_TIME and
         * DANMAKU_PLAY_TYPE are the payload keys for its time and type arguments.
         */
        const val DANMAKU_PLAY = "danmaku_play"
        const val DANMAKU_PLAY_TIME = "danmaku_play_time"
        const val DANMAKU_PLAY_TYPE = "danmaku_play_type"
        const val DANMAKU_PLAY_START = "danmaku_play_start"
        const val DANMAKU_SHOW = "danmaku_show"
        const val DANMAKU_GUIDE_CLICK = "danmaku_guide_click"


        //U卡的打卡事件
        const val UPEARLY_SAVE = "upearly_save"
        /**
         * The save and the click for the same card are separate strings, and drinking has two save
         * values, once and all.
         */
        const val SLEEPEARLY_SAVE = "sleepearly_save"
        const val SHIT_SAVE = "shit_save"
        const val DRINKONCE_SAVE = "drinkonce_save"
        const val DRINKALL_SAVE = "drinkall_save"
        const val MENSTRUATION_SAVE = "menstruation_save"
        const val ENDMENSTRUATION_SAVE = "endmenstruation_save"
        const val DRINK_CLICK = "drink_click"
        const val UPEARLY_CLICK = "upearly_click"
        const val SLEEPEARLY_CLICK = "sleepearly_click"
        const val SHIT_CLICK = "shit_click"
        const val MENSTRUATION_CLICK = "menstruation_click"

        /**
         * trackPushSwitch sends this event with exactly one of the keys pushswitch_open or
         * pushswitch_close in its payload.
         */
        const val PUSHSWITCH_CLICK = "pushswitch_click"
        const val DATA_CHART = "data_chart"

        //右上角收集
        const val RIGHTBAR_QUIT_CLICK = "rightbar_quit_click"
        const val RIGHTBAR_BANG_CLICK = "rightbar_bang_click"
        const val RIGHTBAR_TARGET_CLICK = "rightbar_target_click"
        const val RIGHTBAR_JIN_CLICK = "rightbar_jin_click"
        const val RIGHTBAR_KG_CLICK = "rightbar_kg_click"


        /**
         * The add-success events are split by today versus not today, and the histogram pair
         * separates adding a non-today entry from modifying one.
         */
        const val XB_HOME_TAB_OVERVIEW_CLICK = "xb_home_tab_overview_click"
        const val XB_HOME_TAB_TREND_CLICK = "xb_home_tab_trend_click"
        const val XB_HOME_TAB_ADD_CLICK = "xb_home_tab_add_click"
        const val XB_HOME_TAB_ADD_NOTODAY_SUCCESS = "xb_home_tab_add_notoday_success"
        const val XB_HOME_TAB_ADD_TODAY_SUCCESS = "xb_home_tab_add_today_success"
        const val XB_HOME_HISTOGAM_ADD_NOTODAY_SUCCESS = "xb_home_histogam_add_notoday_success"
        const val XB_HOME_HISTOGAM_MODIFY_SUCCESS = "xb_home_histogam_modify_success"
        const val XB_HOME_TAB_QA_CLICK = "xb_home_tab_qa_click"

        const val XB_TREND_WEEK_CLICK = "xb_trend_week_click"
        const val XB_TREND_MONTH_CLICK = "xb_trend_month_click"
        const val XB_TREND_YEAR_CLICK = "xb_trend_year_click"
        const val XB_TREND_ALL_CLICK = "xb_trend_all_click"

        /**
         * Goal events come in two flows, customize and automatic, and each flow has a click value
         * and a success value.
         */
        const val XB_ME_GOAL_CLICK = "xb_me_goal_click"
        const val XB_ME_GOAL_CUSTOMIZE_CLICK = "xb_me_goal_customize_click"
        const val XB_ME_GOAL_CUSTOMIZE_SUCCESS = "xb_me_goal_customize_success"

        const val XB_ME_GOAL_AUTOMATIC_CLICK = "xb_me_goal_automatic_click"
        const val XB_ME_GOAL_AUTOMATIC_SUCCESS = "xb_me_goal_automatic_success"

        /**
         * The value matches the constant name letter for letter, and both must stay as written,
         * since the value is the reported event name.
         */
        const val XB_ME_GOAL_AUTMATIC_MODIFY_SUCEES = "xb_me_goal_autmatic_modify_sucees"

        //饮食
        const val DIET_EXTRA_MEAL = "diet_extra_meal"
        const val DIET_LUNCH = "diet_lunch"
        const val DIET_DINNER = "diet_dinner"
        const val DIET_BREAKFAST = "diet_breakfast"
        const val FOOD_LIST = "food_list"


        //新助手
        const val ASSISTANT_POP_SHOW = "assistant_pop_show"
        const val ASSISTANT_PAGE_VIEW = "assistant_page_view"
    }
}
