/*
 * Stores app and per-user values in one SharedPreferences file through static save/get pairs;
 * every write uses a synchronous commit and every read supplies a default. The user's SettingBean
 * is kept as fastjson text under a uid-suffixed key and mirrored into the UserInfoCache singleton,
 * which getUserSetting checks first so most reads skip parsing. Menstruation values are written
 * both to preferences and to UserHabitDataManager, and the forecast getters fall back from the
 * forecast keys to the base keys. settingDateMoveFirst builds the first SettingBean from
 * SurfacePreference values once, guarded by a stored flag.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvatia.library.util.DataUtil;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse;
import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.ui.habit.UserHabitDataManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.List;

public class UserSettingSharePreference {
    public static final String USER_SETTING = "user_setting";
    /**
     * Global flag, not suffixed with a uid, that settingDateMoveFirst checks and then sets so its
     * copy from SurfacePreference runs only once.
     */
    public static final String USER_SETTING_IS_MOVE = "ismove_user_setting";
    /**
     * 是否打开体重日志同步
     */
    public static final String USER_HABIT_SYN = "user_open_habit";
    /**
     * USER_HABIT_SYN and USER_OPEN_HABIT hold the same string. saveOpenHabitSize stores an int
     * under the bare key, while isSynHabit and setSynHabit append the uid, so those are separate
     * entries.
     */
    public static final String USER_OPEN_HABIT = "user_open_habit";
    //月经方面
    public static final String USER_MENSTRUATION_DAY = "user_menstruation_day";
    public static final String USER_MENSTRUATION_CYCLE = "user_menstruation_cycle";
    /**
     * The forecast flag defaults to true when unset, so getActionForecastCycle and
     * getActionForecastDay use the forecast values until it is turned off.
     */
    public static final String USER_MENSTRUATION_FORECAST = "user_menstruation_forecast";
    /**
     * The forecast day and cycle fall back to the base day and cycle when missing, and the base
     * setters overwrite them.
     */
    public static final String USER_MENSTRUATION_FORECAST_DAY = "user_menstruation_forecast_day";
    public static final String USER_MENSTRUATION_FORECAST_CYCLE = "user_menstruation_forecast_cycle";
    //打开历史显示引导窗口
    public static final String USER_SHOW_HISTORY_DIALOG_GUIDE = "show_history_dialog_guide";

    public static final String USER_SEARCH_FOOD = "food_search_history";
    public static final String USER_SEARCH_EXERCISE = "exercise_search_history";
    /**
     * The v1 keys are separate entries, so the two sets of search history are kept side by side
     * and each getter reads only its own key.
     */
    public static final String USER_SEARCH_FOOD_V1 = "food_search_history_v1";
    public static final String USER_SEARCH_EXERCISE_V1 = "exercise_search_history_v1";
    /**
     * 是否展示过表情Tips
     */
    public static final String USER_SHOW_EMOJI_TIPS = "show_sign_emoji_tips";

    /**
     * 是否展示过完成打卡的弹窗提示（保存日期）
     */
    public static final String USER_SHOW_SIGN_COMPLETE = "show_sign_complete_dialog";

    /**
     * 是否已从后台拉取过打卡日志项目
     */
    public static final String USER_GET_SIGN_CARD_TIME = "user_get_sign_time_v0";

    public static final String USER_SHOW_MONDAY_ANIM_TIME = "user_show_monday_anim_time";

    public static final String USER_GET_WEIGHT_TIME = "user_get_weight_time";

    /**
     * 本地打卡数据是否需要转移
     */
    public static final String USER_NEED_TRANSFER = "user_need_transfer_sign";

    /**
     * Holds a JSON array string that getUserHabitList parses into HabitBean objects.
     */
    public static final String USER_GET_HABIT_LIST = "user_get_habit_list";

    /**
     * 是否展示过体重打卡用餐搜索tip
     */
    public static final String USER_SHOW_SIGN_SEARCH_FOOD_TIPS = "show_sign_search_food_tip";
    /**
     * 曲线日期范围
     */
    public static final String USER_CHART_DATE_RADIO = "user_chart_date_radio";
    /**
     * 曲线样式范围（用哪条线）
     */
    public static final String USER_CHART_LINE_TYPE = "user_chart_line_type";
    /**
     * 曲线首页还是历史
     */
    public static final String USER_CHART_LINE_TAG = "user_chart_line_tag";
    /**
     * 曲线刻度样式
     */
    public static final String USER_CHART_LINE_SCALE_TYPE = "user_chart_scale_type";

    /**
     * userSharePreference
     *
     * @return SharedPreferences
     */
    public static SharedPreferences getSharePreference() {
        // Every accessor in this class goes through here, so all these keys share the private file
        // "SURFACEPREFERENCE" opened on MainApplication.mContext. That context must be set before
        // the first call.
        return MainApplication.mContext.getSharedPreferences("SURFACEPREFERENCE", Context.MODE_PRIVATE);
    }

    /**
     * 获取用户设置
     *
     * @param uid
     * @return
     */
    public static SettingBean getUserSetting(int uid) {
        // The cached bean wins over the stored JSON, so after saveUserSetting or an earlier load
        // no parsing happens. A cached bean stays in use until something replaces it.
        SettingBean setting = UserInfoCache.getInstance().getSettingBean();
        if (setting == null) {
            // The key is "user_setting" plus the uid, the same as USER_SETTING + uid used when
            // saving. For example, uid 42 reads "user_setting42".
            String userSetting = getSharePreference().getString("user_setting" + uid, "");
            if (TextUtils.isEmpty(userSetting)) {
                // With nothing stored, a fresh default bean is returned without being cached, so
                // the next call reads preferences again.
                return new SettingBean();
            }
            setting = JSON.parseObject(userSetting, SettingBean.class);
            UserInfoCache.getInstance().setSettingBean(setting);
        }
        return setting;
    }

    /**
     * 从本地读取用户设置
     *
     * @param uid
     * @return
     */
    public static SettingBean getUserSettingFormShare(int uid) {
        // Unlike getUserSetting, this skips the cache and always parses the stored JSON, then
        // replaces the cached bean with the result.
        String userSetting = getSharePreference().getString("user_setting" + uid, "");
        if (TextUtils.isEmpty(userSetting)) {
            // An empty stored value gives a default bean and leaves the cache as it was.
            return new SettingBean();
        }
        SettingBean setting = JSON.parseObject(userSetting, SettingBean.class);
        UserInfoCache.getInstance().setSettingBean(setting);
        return setting;
    }

    /**
     * 用户设置保存
     *
     * @param setting
     * @param uid
     */
    public static void saveUserSetting(SettingBean setting, int uid) {
        // commit blocks until the JSON is written. The cache then gets the same bean object, so
        // getUserSetting returns it without parsing.
        String settingStr = JSON.toJSONString(setting);
        getSharePreference().edit()
                .putString(USER_SETTING + uid, settingStr)
                .commit();
        UserInfoCache.getInstance().setSettingBean(setting);
    }

    /**
     * 获取当前 体重单位 （斤，公斤）
     *
     * @return
     */
    public static int getUserUnit() {
        // A -1 from the cache means no unit is loaded yet. The current uid's setting is then put
        // into the cache and the unit read again. If nothing is stored, the default bean from
        // getUserSetting is the one cached here.
        if(UserInfoCache.getInstance().getUserUnit() == -1) {
            UserInfoCache.getInstance().setSettingBean(getUserSetting(UserInfoCache.getInstance().getCurrentUID()));
        }
        return UserInfoCache.getInstance().getUserUnit();
    }

    /**
     * 获取当前 体重位数
     * @return
     */
    public static int getUserDecimalLength() {
        // Same lazy load as getUserUnit, triggered by a -1 decimal length.
        if(UserInfoCache.getInstance().getDecimalLength() == -1) {
            UserInfoCache.getInstance().setSettingBean(getUserSetting(UserInfoCache.getInstance().getCurrentUID()));
        }
        return UserInfoCache.getInstance().getDecimalLength();
    }

    public static float getUserTarget() {
        // Goes through getUserSetting, so it uses the cached bean or loads the current uid's
        // stored setting.
        return getUserSetting(UserInfoCache.getInstance().getCurrentUID()).getTargetWeight();
    }

    /**
     * 是否开启提醒，true已开启,false未开启
     *
     * @return
     */
    public static boolean getIsOpenRemind() {
        return getUserSetting(UserInfoCache.getInstance().getCurrentUID()).isOpenRecommend();
    }

    /**
     * 设置的提醒时间
     *
     * @return
     */
    public static String getRemindTime() {
        return getUserSetting(UserInfoCache.getInstance().getCurrentUID()).getRemindTime();
    }


    /**
     * 设置的提醒时间 转 String
     *
     * @return
     */
    public static String getShowRemindTime() {
        // Reads the cached bean directly rather than through getUserSetting, so the cache must
        // already hold a SettingBean when this runs.
        return ViewUtil.formatRemindTime(UserInfoCache.getInstance().getSettingBean().getRemindTime());
    }

    /**
     * 设置的提醒时间 小时
     *
     * @return
     */
    public static int getRemindTimeHour() {
        // Same precondition as getShowRemindTime: the cached SettingBean must already be set.
        String date = UserInfoCache.getInstance().getSettingBean().getRemindTime();
        // An empty value, one shorter than four characters, or the literal "null" falls back to
        // "073000", giving hour 7. A stored "213000" gives hour 21.
        date = TextUtils.isEmpty(date) || date.length() < 4 || date.equals("null") ? "073000" : date;
        String hour = date.substring(0, 2);
        // Integer.valueOf throws NumberFormatException if the first two characters are not digits.
        return Integer.valueOf(hour);
    }

    /**
     * 设置的提醒时间 分钟
     *
     * @return
     */
    public static int getRemindTimeMin() {
        // Relies on the cached SettingBean being set, like getRemindTimeHour.
        String date = UserInfoCache.getInstance().getSettingBean().getRemindTime();
        // The fallback matches the hour's: a missing or short value reads as "073000", so the
        // minute is 0.
        date = TextUtils.isEmpty(date) || date.length() < 4 || date.equals("null") ? "073000" : date;
        // Example: "213000" gives "30", so minute 30. Unlike the hour, non-numeric text goes
        // through DataUtil.getInteger with 0 as the fallback.
        String min = date.substring(2, 4);
        return DataUtil.getInteger(min, 0);
    }

    /**
     * 保存目标、单位设置，生日等数据移向设置页面
     */
    public static void saveUserSettingIsMove(boolean isMove) {
        SharedPreferences userSharePreference = getSharePreference();
        // Stored without a uid, so the flag covers every account using this file.
        userSharePreference.edit().putBoolean(USER_SETTING_IS_MOVE, isMove).commit();
    }

    /**
     * 获取目标、单位设置，生日等数据移向设置页面
     */
    public static boolean getUserSettingIsMove() {
        return getSharePreference().getBoolean(USER_SETTING_IS_MOVE, false);
    }

    /**
     * 打开同步数量
     */
    public static void saveOpenHabitSize(int size) {
        // Stored under the bare key with no uid, so one count is shared by all accounts;
        // getOpenHabitSize returns 0 until it is saved.
        getSharePreference().edit().putInt(USER_HABIT_SYN, size).commit();
    }

    /**
     * 打开同步数量
     */
    public static int getOpenHabitSize() {
        return getSharePreference().getInt(USER_HABIT_SYN, 0);
    }

    /**
     * 月经期是否需要提前预测
     */
    public static boolean getUserMenstruationForecast() {
        return getSharePreference().getBoolean(USER_MENSTRUATION_FORECAST, true);
    }

    public static void setUserMenstruationForeCast(boolean isForecast) {
        // The stored flag and UserHabitDataManager's copy are updated in the same call, so both
        // agree after it returns.
        getSharePreference().edit().putBoolean(USER_MENSTRUATION_FORECAST, isForecast).commit();
        UserHabitDataManager.getInstance().setMenstruationForeCast(isForecast);
    }

    /**
     * 获取预测的天数
     */
    public static int getUserMenstruationForeCastDay() {
        // The forecast day falls back to the base day, which in turn falls back to -1. For
        // example, a base day of 5 with no forecast day stored gives 5.
        int day = getUserMenstruationDay();
        return getSharePreference().getInt(USER_MENSTRUATION_FORECAST_DAY, day);
    }

    public static void setUserMenstruationForeCastDay(int foreCastDay) {
        getSharePreference().edit().putInt(USER_MENSTRUATION_FORECAST_DAY, foreCastDay).commit();
        UserHabitDataManager.getInstance().setMenstruationForeCastDay(foreCastDay);
    }

    /**
     * 获取预测的周期
     */
    public static int getUserMenstruationForeCastCycle() {
        // Same fallback chain for the cycle: with no forecast cycle the base cycle is returned,
        // and -1 when neither is stored.
        int cycle = getUserMenstruationCycle();
        return getSharePreference().getInt(USER_MENSTRUATION_FORECAST_CYCLE, cycle);
    }

    public static void setUserMenstruationForeCastCycle(int foreCastCycle) {
        getSharePreference().edit().putInt(USER_MENSTRUATION_FORECAST_CYCLE, foreCastCycle).commit();
        UserHabitDataManager.getInstance().setMenstruationForeCastCycle(foreCastCycle);
    }

    /**
     * 月经期第一天
     */
    public static int getUserMenstruationDay() {
        // -1 means no first day has been stored yet.
        return getSharePreference().getInt(USER_MENSTRUATION_DAY, -1);
    }

    public static void setUserMenstruationDay(int menstruationDay) {
        // Both keys are written in one commit, so a new base day also resets the forecast day. For
        // example, a forecast day of 7 followed by setUserMenstruationDay(3) leaves both at 3.
        getSharePreference().edit().putInt(USER_MENSTRUATION_DAY, menstruationDay)
                .putInt(USER_MENSTRUATION_FORECAST_DAY, menstruationDay)
                .commit();
        // UserHabitDataManager receives the same two values, so its copy matches what was just
        // committed.
        UserHabitDataManager.getInstance().setMenstruationDay(menstruationDay);
        UserHabitDataManager.getInstance().setMenstruationForeCastDay(menstruationDay);
    }

    /**
     * 月经期周期
     */
    public static int getUserMenstruationCycle() {
        // -1 means no cycle has been stored yet.
        return getSharePreference().getInt(USER_MENSTRUATION_CYCLE, -1);
    }

    public static void setUserMenstruationCycle(int menstruationCycle) {
        // Writing the cycle also resets the forecast cycle to the same value in one commit, as
        // setUserMenstruationDay does for the day.
        getSharePreference().edit().putInt(USER_MENSTRUATION_CYCLE, menstruationCycle)
                .putInt(USER_MENSTRUATION_FORECAST_CYCLE, menstruationCycle)
                .commit();
        UserHabitDataManager.getInstance().setMenstruationCycle(menstruationCycle);
        UserHabitDataManager.getInstance().setMenstruationForeCastCycle(menstruationCycle);
    }

    /**
     * 需要预测的周期
     */
    public static int getActionForecastCycle() {
        int cycle;
        // With forecasting on (the default), the forecast cycle is used, and it already falls back
        // to the base cycle. For example, cycle 28 with forecast cycle 30 gives 30, or 28 once
        // forecasting is off.
        if (getUserMenstruationForecast()) {
            cycle = getUserMenstruationForeCastCycle();
        } else {
            cycle = getUserMenstruationCycle();
        }
        return cycle;
    }

    /**
     * 需要预测的天数
     */
    public static int getActionForecastDay() {
        int day;
        // Same choice for the day: the forecast day while forecasting is on, otherwise the base
        // day, and -1 if neither is stored.
        if (getUserMenstruationForecast()) {
            day = getUserMenstruationForeCastDay();
        } else {
            day = getUserMenstruationDay();
        }
        return day;
    }


    public static void saveShowHistoryDialogGuide(boolean isShow) {
        // The key is suffixed with the current uid, so each account keeps its own guide flag,
        // which defaults to false.
        getSharePreference().edit().putBoolean(USER_SHOW_HISTORY_DIALOG_GUIDE + UserInfoCache.getInstance().getCurrentUID(), isShow).commit();
    }

    public static boolean getShowHistoryDialogGuide() {
        return getSharePreference().getBoolean(USER_SHOW_HISTORY_DIALOG_GUIDE + UserInfoCache.getInstance().getCurrentUID(), false);
    }

    public static void saveUserSearchFood(String foodSearchStr) {
        // The search text is stored exactly as given under a global key; the getter returns an
        // empty string until something is saved.
        getSharePreference().edit().putString(USER_SEARCH_FOOD, foodSearchStr).commit();
    }

    public static String getUserSearchFood() {
        return getSharePreference().getString(USER_SEARCH_FOOD, "");
    }

    public static void saveUserSearchExercise(String exerciseSearchStr) {
        getSharePreference().edit().putString(USER_SEARCH_EXERCISE, exerciseSearchStr).commit();
    }

    public static String getUserSearchExercise() {
        return getSharePreference().getString(USER_SEARCH_EXERCISE, "");
    }

    public static void saveUserSearchFoodV1(String foodSearchStr) {
        getSharePreference().edit().putString(USER_SEARCH_FOOD_V1, foodSearchStr).commit();
    }

    public static String getUserSearchFoodV1() {
        return getSharePreference().getString(USER_SEARCH_FOOD_V1, "");
    }

    public static void saveUserSearchExerciseV1(String exerciseSearchStr) {
        getSharePreference().edit().putString(USER_SEARCH_EXERCISE_V1, exerciseSearchStr).commit();
    }

    public static String getUserSearchExerciseV1() {
        return getSharePreference().getString(USER_SEARCH_EXERCISE_V1, "");
    }

    /**
     * 保存是否显示了表情tips
     *
     * @param isShow
     */
    public static void saveUserShowEmojiTips(boolean isShow) {
        getSharePreference().edit().putBoolean(USER_SHOW_EMOJI_TIPS, isShow).commit();
    }

    /**
     * 获取是否显示了表情tips
     *
     * @return
     */
    public static boolean getUserShowEmojiTips() {
        return getSharePreference().getBoolean(USER_SHOW_EMOJI_TIPS, false);
    }


    /**
     * 保存是否显示了完成体重打卡弹窗
     *
     * @param date
     */
    public static void saveUserSignCompleteDate(int date) {
        // Saved as an int under a global key; getUserSignCompleteDate returns 0 until a value is
        // written.
        getSharePreference().edit().putInt(USER_SHOW_SIGN_COMPLETE, date).commit();
    }

    /**
     * 获取是否显示了完成打卡弹窗的日期
     *
     * @return
     */
    public static int getUserSignCompleteDate() {
        return getSharePreference().getInt(USER_SHOW_SIGN_COMPLETE, 0);
    }

    /**
     * 保存从后台拉取打卡项目的时间
     *
     * @param time
     */
    public static void saveUserSyncSignCard(int time) {
        getSharePreference().edit().putInt(USER_GET_SIGN_CARD_TIME, time).commit();
    }

    /**
     * 保存用户习惯列表
     *
     * @param
     */
    public static void saveUserHabitList(String frequencyJoinerJson) {
        // Stores the JSON text as given; getUserHabitList parses it as a HabitBean array.
        getSharePreference().edit().putString(USER_GET_HABIT_LIST, frequencyJoinerJson).commit();
    }

    public static List<HabitBean> getUserHabitList() {
        String habitJson = getSharePreference().getString(USER_GET_HABIT_LIST, "");
        if (TextUtils.isEmpty(habitJson)) {
            // Returns null rather than an empty list when nothing is stored, so callers must check
            // for null.
            return null;
        }
        return JSON.parseArray(habitJson, HabitBean.class);
    }

    /**
     * 全局Tips 是否已从后台拉取过打卡项目
     *
     * @return
     */
    public static int getUserSyncSignCard() {
        return getSharePreference().getInt(USER_GET_SIGN_CARD_TIME, 0);
    }

    /**
     * 保存是否显示了体重打卡用餐搜索tip
     *
     * @param lastUserId
     */
    public static void saveUserSearchFoodTips(int lastUserId) {
        // Writes the given int under a global key; getUserSearchFoodTips returns 0 until this
        // runs.
        getSharePreference().edit().putInt(USER_SHOW_SIGN_SEARCH_FOOD_TIPS, lastUserId).commit();
    }

    /**
     * 获取曲线时间范围
     *
     * @return
     */
    public static int getChartDateRadio() {
        // Each chart setting is a global int that reads 0 until its save method has run.
        return getSharePreference().getInt(USER_CHART_DATE_RADIO, 0);
    }

    /**
     * 保存曲线时间范围
     *
     * @param
     */
    public static void saveChartDateRadio(int day) {
        getSharePreference().edit().putInt(USER_CHART_DATE_RADIO, day).commit();
    }


    /**
     * 保存曲线样式（用哪条线）
     *
     * @param
     */
    public static void saveChartLineType(int lineType) {
        getSharePreference().edit().putInt(USER_CHART_LINE_TYPE, lineType).commit();
    }

    /**
     * 获取曲线样式（用哪条线）
     *
     * @return
     */
    public static int getChartLineType() {
        return getSharePreference().getInt(USER_CHART_LINE_TYPE, 0);
    }

    /**
     * 保存曲线刻度样式
     *
     * @param
     */
    public static void saveChartLineScaleType(int lineType) {
        getSharePreference().edit().putInt(USER_CHART_LINE_SCALE_TYPE, lineType).commit();
    }

    /**
     * 获取曲线刻度样式
     *
     * @return
     */
    public static int getChartLineScaleType() {
        return getSharePreference().getInt(USER_CHART_LINE_SCALE_TYPE, 0);
    }

    /**
     * 保存从后台拉取体重数据的时间
     *
     * @param time
     */
    public static void saveSyncWeightTime(int time) {
        getSharePreference().edit().putInt(USER_GET_WEIGHT_TIME, time).commit();
    }

    public static int getSyncWeightTime() {
        return getSharePreference().getInt(USER_GET_WEIGHT_TIME, 0);
    }


    public static void saveShowMondayAnimTime(int time) {
        getSharePreference().edit().putInt(USER_SHOW_MONDAY_ANIM_TIME, time).commit();
    }

    public static int getShowMondayAnimTime() {
        return getSharePreference().getInt(USER_SHOW_MONDAY_ANIM_TIME, 0);
    }

    /**
     * 存储本地打卡数据需要转移
     */
    public static void saveNeedTransfer() {
        // Writes 0, while needTransfer returns 1 until this runs; nothing in this class writes 1
        // back.
        getSharePreference().edit().putInt(USER_NEED_TRANSFER, 0).commit();
    }


    /**
     * 打卡数据是否需要转移
     * @return
     */
    public static int needTransfer() {
        return getSharePreference().getInt(USER_NEED_TRANSFER, 1);
    }

    public static final String USER_AGREE_SP = "user_agree";
    public static final String USER_AGREE_PRIVATE = "user_agree_private";


    /**
     * 用户是否需要显示第一次进入app 提示
     */
    public static void saveShowFirst() {
        // Writes false, so needShowFirst, which defaults to true, returns false from then on;
        // nothing here resets it.
        getSharePreference().edit().putBoolean(USER_AGREE_SP, false).commit();
    }

    /**
     * 用户是否需要显示第一次进入app 提示
     */
    public static boolean needShowFirst() {
        return getSharePreference().getBoolean(USER_AGREE_SP, true);
    }

    public static void saveUserAgreePrivate() {
        // Only ever writes true; getUserAgreePrivate reads false until this runs.
        getSharePreference().edit().putBoolean(USER_AGREE_PRIVATE, true).commit();
    }

    /**
     * 是否同意过 隐私权限协议
     */
    public static boolean getUserAgreePrivate() {
        return getSharePreference().getBoolean(USER_AGREE_PRIVATE, false);
    }

    /**
     * 获取是否显示了体重打卡用餐搜索tip
     * @return
     */
    public static int getUserSearchFoodTips() {
        return getSharePreference().getInt(USER_SHOW_SIGN_SEARCH_FOOD_TIPS, 0);
    }


    // app 线上配置
    public static final String APP_ONLINE_CONFIG = "app_online_config";
    public static final String APP_NOTIFICITION = "app_notificition";

    public static AppOnlineConfigResponse getAppOnlineConfig() {
        // The null default means an unset key gives null to StringUtils.isNotNull. A stored config
        // is parsed; otherwise the method returns null.
        String jSon = getSharePreference().getString(APP_ONLINE_CONFIG, null);
        if (StringUtils.isNotNull(jSon)) {
            return JSON.parseObject(jSon, AppOnlineConfigResponse.class);
        }

        return null;
    }

    public static void saveAppOnlineConfig(AppOnlineConfigResponse config) {
        // The whole response is saved as fastjson text, replacing any earlier config.
        getSharePreference().edit().putString(APP_ONLINE_CONFIG, JSON.toJSONString(config)).commit();
    }


    public static void saveAppNotificationConfig(Long timeStamp) {
        // putLong takes a primitive, so a null timeStamp throws NullPointerException when it is
        // unboxed.
        getSharePreference().edit().putLong(APP_NOTIFICITION, timeStamp).commit();
    }

    public static Long getAppNotificationConfig() {
        // Returns 0, boxed as a Long, when nothing is stored.
        return getSharePreference().getLong(APP_NOTIFICITION, 0);
    }

    public static void settingDateMoveFirst() {
        // 是否迁移到设置
        if (!getUserSettingIsMove()) {
            // Builds the first SettingBean from SurfacePreference: target type 1, SMA flag 1, the
            // reminder flag, unit and target weight, and a reminder time string made from the
            // stored hour and minute.
            SettingBean setting = new SettingBean();
            setting.setTargetType(1);
            setting.setOpenRecommend(SurfacePreference.getIsOpenTips());
            setting.setOpenRecommendSMA(1);
            setting.setWeightUnit(SurfacePreference.getUserUnit());
            setting.setTargetWeight(SurfacePreference.getUserTarget());
            setting.setRemindTime(DateUtils.hourAndMinToString(SurfacePreference.getTipsTimeHour(), SurfacePreference.getTipsTimeMin()));
            // The setting is saved before the flag is set. If saving throws, the flag stays false
            // and the copy runs again on the next call.
            saveUserSetting(setting, UserInfoCache.getInstance().getCurrentUID());
            saveUserSettingIsMove(true);
        }
    }


    /**
     * 是否需要同步
     */
    public static boolean isSynHabit() {
        // A per-user boolean stored under USER_HABIT_SYN plus the uid, defaulting to false. It is
        // separate from the uid-less int that saveOpenHabitSize writes under the same base string.
        return getSharePreference().getBoolean(USER_HABIT_SYN + UserInfoCache.getInstance().getCurrentUID(), false);
    }


    public static void setSynHabit(boolean isNeedSyn) {
        getSharePreference().edit().putBoolean(USER_HABIT_SYN + UserInfoCache.getInstance().getCurrentUID(), isNeedSyn).commit();
    }


}
