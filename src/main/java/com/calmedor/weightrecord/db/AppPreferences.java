/*
 * Reads and writes app-wide and per-user settings in one private SharedPreferences file through
 * static getters and setters. Per-user entries append a user id to their key. The user's
 * SettingBean is stored as JSON under settingKey plus the user id and cached in
 * UserAccountManager: getUserSetting reads the cache first, while saveUserSetting and
 * loadUserSetting overwrite it. Menstruation setters write both the stored and forecast values and
 * mirror them into UserHabitManager, and the getters choose between the two by the forecast
 * switch. Every write uses commit(), which writes synchronously and whose boolean result is
 * ignored here.
 */
package com.calmedor.weightrecord.db;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvatia.library.util.DataUtil;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse;
import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.habit.UserHabitManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.List;

/**
 * 配置文件读取
 */

public class AppPreferences {
    public static final String menstruationDayKey = "user_menstruation_day";
    public static final String notificationKey = "app_notificition";
    public static final String settingKey = "user_setting";
    public static final String historyDialogGuideKey = "show_history_dialog_guide";
    public static final String foodSearchHistoryKey = "food_search_history";
    public static final String exerciseSearchHistoryKey = "exercise_search_history";
    public static final String foodSearchHistoryV1Key = "food_search_history_v1";
    public static final String exerciseSearchHistoryV1Key = "exercise_search_history_v1";
    public static final String signEmojiTipsKey = "show_sign_emoji_tips";
    public static final String signCompleteDialogKey = "show_sign_complete_dialog";
    public static final String signSearchFoodTipKey = "show_sign_search_food_tip";
    public static final String chartDateRadioKey = "user_chart_date_radio";
    public static final String chartLineTypeKey = "user_chart_line_type";
    public static final String chartScaleTypeKey = "user_chart_scale_type";
    public static final String chartLineTagKey = "user_chart_line_tag";
    public static final String userAgreeKey = "user_agree";
    public static final String userAgreePrivateKey = "user_agree_private";
    public static final String mondayAnimTimeKey = "user_show_monday_anim_time";
    public static final String signTimeKey = "user_get_sign_time_v0";
    public static final String openHabitKey = "user_open_habit";
    public static final String openHabitSizeKey = "user_open_habit";
    public static final String weightTimeKey = "user_get_weight_time";
    public static final String needTransferSignKey = "user_need_transfer_sign";
    public static final String onlineConfigKey = "app_online_config";
    public static final String habitListKey = "user_get_habit_list";
    public static final String isMoveSettingKey = "ismove_user_setting";

    public static final String menstruationForecastKey = "user_menstruation_forecast";
    public static final String menstruationForecastCycleKey = "user_menstruation_forecast_cycle";
    public static final String menstruationForecastDayKey = "user_menstruation_forecast_day";
    public static final String menstruationCycleKey = "user_menstruation_cycle";

    /**
     * Every accessor goes through this method, so all entries share the SURFACEPREFERENCE file;
     * MainApplication.mContext must already be set before the first call.
     */
    public static SharedPreferences getPreferences() {
        return MainApplication.mContext.getSharedPreferences("SURFACEPREFERENCE",
                Activity.MODE_PRIVATE);
    }

    public static boolean isMenstruationForecast(){
        // Defaults to true, so until the switch is turned off, getMenstruationCycle and
        // getMenstruationDay return forecast values.
        return getPreferences().getBoolean(menstruationForecastKey,true);
    }

    public static String getExerciseSearchHistory() {
        return getPreferences().getString(exerciseSearchHistoryKey, "");
    }

    public static String getExerciseSearchHistoryV1() {
        return getPreferences().getString(exerciseSearchHistoryV1Key, "");
    }

    public static String getFoodSearchHistory() {
        return getPreferences().getString(foodSearchHistoryKey, "");
    }

    public static int getSignSearchFoodTip() {
        return getPreferences().getInt(signSearchFoodTipKey, 0);
    }

    public static String getFoodSearchHistoryV1() {
        return getPreferences().getString(foodSearchHistoryV1Key, "");
    }

    /**
     * The cache is not keyed by user, so userId only matters when the cache is empty.
     */
    public static SettingBean getUserSetting(int userId) {
        SettingBean settingBean = UserAccountManager.getInstance().getSettings();
        if (settingBean == null) {
            String settingStr = getPreferences().getString(settingKey + userId, "");
            // With nothing stored, a fresh SettingBean is returned but not cached, so the next
            // call reads the file again.
            if (TextUtils.isEmpty(settingStr)) {
                return new SettingBean();
            }
            settingBean = JSON.parseObject(settingStr, SettingBean.class);
            UserAccountManager.getInstance().setSettings(settingBean);
            return settingBean;
        }
        return settingBean;
    }

    /**
     * 直接从本地读取设置并更新缓存
     */
    public static SettingBean loadUserSetting(int userId) {
        String settingStr = getPreferences().getString(settingKey + userId, "");
        if (TextUtils.isEmpty(settingStr)) {
            return new SettingBean();
        }
        // Unlike getUserSetting, this skips the cache and replaces it with what is on disk, but
        // leaves the cache alone when nothing is stored.
        SettingBean settingBean = JSON.parseObject(settingStr, SettingBean.class);
        UserAccountManager.getInstance().setSettings(settingBean);
        return settingBean;
    }

    public static boolean isMoveUserSetting() {
        return getPreferences().getBoolean(isMoveSettingKey, false);
    }

    public static boolean isShowSignEmojiTips() {
        return getPreferences().getBoolean(signEmojiTipsKey, false);
    }

    public static int getSignCompleteDialog() {
        return getPreferences().getInt(signCompleteDialogKey, 0);
    }

    public static int getSignTime() {
        return getPreferences().getInt(signTimeKey, 0);
    }

    public static float getTargetWeight() {
        // The first entry of the JSON target-plan list in the settings wins when it has a target
        // weight, else the setting's own targetWeight is used; a first plan of 55.0 returns 55.0
        // even if the setting holds 60.0.
        SettingBean bean = getUserSetting(UserAccountManager.getInstance().getUserId());
        if (bean != null) {
            List<UserTargetPlanBean> list = JSON.parseArray(bean.getUserTargetList(), UserTargetPlanBean.class);
            if (list != null && list.size() > 0 && list.get(0).getTargetWeight() != null) {
                return list.get(0).getTargetWeight();
            }
        }
        return bean.getTargetWeight();
    }

    public static int getTargetType() {
        // -1 is treated as not yet loaded: the settings are fetched and handed to the account
        // manager before the unit is read again.
        if (UserAccountManager.getInstance().getWeightUnit() == -1) {
            SettingBean bean = getUserSetting(UserAccountManager.getInstance().getUserId());
            UserAccountManager.getInstance().setSettings(bean);
        }
        return UserAccountManager.getInstance().getWeightUnit();
    }

    public static boolean isHabitOpen() {
        // Per-user flag: the key is openHabitKey followed by the current user id, and it reads
        // false until setHabitOpen stores a value.
        return getPreferences().getBoolean(openHabitKey + UserAccountManager.getInstance().getUserId(), false);
    }

    public static boolean isUserAgreed() {
        // Defaults to true, so only revokeUserAgree makes this return false.
        return getPreferences().getBoolean(userAgreeKey, true);
    }

    public static int getNeedTransferSign() {
        // Reads 1 until clearNeedTransferSign stores 0.
        return getPreferences().getInt(needTransferSignKey, 1);
    }

    public static void setNotificationTime(Long time) {
        getPreferences().edit().putLong(notificationKey, time).commit();
    }

    public static void setOnlineConfig(AppOnlineConfigResponse appOnlineConfigResponse) {
        // Stored as JSON text so getOnlineConfig can rebuild the object.
        getPreferences().edit().putString(onlineConfigKey, JSON.toJSONString(appOnlineConfigResponse)).commit();
    }

    public static void setChartDateRadio(int dateNum) {
        getPreferences().edit().putInt(chartDateRadioKey, dateNum).commit();
    }

    public static void setChartScaleType(int dateNum) {
        getPreferences().edit().putInt(chartScaleTypeKey, dateNum).commit();
    }

    public static void setChartLineType(int dateNum) {
        getPreferences().edit().putInt(chartLineTypeKey, dateNum).commit();
    }

    public static void clearNeedTransferSign() {
        getPreferences().edit().putInt(needTransferSignKey, 0).commit();
    }

    public static void setOpenHabitSize(int setOpenSize) {
        // Writes an int under the bare openHabitKey, a separate entry from the per-user boolean
        // under openHabitKey plus user id; getHabitOpenSize reads it back with 0 as default.
        getPreferences().edit().putInt(openHabitKey, setOpenSize).commit();
    }

    public static void revokeUserAgree() {
        getPreferences().edit().putBoolean(userAgreeKey, false).commit();
    }

    public static void setHistoryDialogGuide(boolean isShow) {
        // Key is per user, so each account keeps its own shown state.
        getPreferences().edit().putBoolean(historyDialogGuideKey + UserAccountManager.getInstance().getUserId(), isShow).commit();
    }

    /**
     * 获取月经周期，开启预测时取预测值
     */
    public static int getMenstruationCycle() {
        if(isMenstruationForecast()){
            // With forecast on and no forecast saved, this falls back to the stored cycle and then
            // to -1.
            return getForecastCycle();
        }else{
            return getStoredMenstruationCycle();
        }
    }

    /**
     * 获取月经天数，开启预测时取预测值
     */
    public static int getMenstruationDay() {
        if(isMenstruationForecast()){
            // Same fallback chain as the cycle: forecast day, then stored day, then -1.
            return getForecastDay();
        }else{
            return getStoredMenstruationDay();
        }
    }


    public static void setMondayAnimTime(int dateNum) {
        getPreferences().edit().putInt(mondayAnimTimeKey, dateNum).commit();
    }

    public static void setWeightTime(int dateNum) {
        getPreferences().edit().putInt(weightTimeKey, dateNum).commit();
    }

    public static Long getNotificationTime() {
        return getPreferences().getLong(notificationKey, 0);
    }

    public static void setUserAgreePrivate() {
        getPreferences().edit().putBoolean(userAgreePrivateKey, true).commit();
    }

    public static AppOnlineConfigResponse getOnlineConfig() {
        // Returns null rather than an empty object when nothing has been saved, so callers must
        // check.
        String configStr = getPreferences().getString(onlineConfigKey, null);
        if (StringUtils.isNotNullOrEmpty(configStr)) {
            return JSON.parseObject(configStr, AppOnlineConfigResponse.class);
        }
        return null;
    }

    public static void setHabitList(String habitJsonStr) {
        getPreferences().edit().putString(habitListKey, habitJsonStr).commit();
    }

    public static int getChartDateRadio() {
        return getPreferences().getInt(chartDateRadioKey, 0);
    }

    public static void setExerciseSearchHistory(String time) {
        getPreferences().edit().putString(exerciseSearchHistoryKey, time).commit();
    }

    public static int getChartScaleType() {
        return getPreferences().getInt(chartScaleTypeKey, 0);
    }

    public static void setExerciseSearchHistoryV1(String time) {
        getPreferences().edit().putString(exerciseSearchHistoryV1Key, time).commit();
    }

    public static int getChartLineType() {
        return getPreferences().getInt(chartLineTypeKey, 0);
    }

    public static void setFoodSearchHistory(String time) {
        getPreferences().edit().putString(foodSearchHistoryKey, time).commit();
    }

    public static boolean isOpenRecommend2() {
        // Goes through getUserSetting, so the cached settings are used when present.
        return getUserSetting(UserAccountManager.getInstance().getUserId()).isOpenRecommend();
    }

    public static void setSignSearchFoodTip(int dateNum) {
        getPreferences().edit().putInt(signSearchFoodTipKey, dateNum).commit();
    }

    public static int getHabitOpenSize() {
        return getPreferences().getInt(openHabitKey, 0);
    }

    public static void setFoodSearchHistoryV1(String time) {
        getPreferences().edit().putString(foodSearchHistoryV1Key, time).commit();
    }

    public static String getRemindTime2() {
        return getUserSetting(UserAccountManager.getInstance().getUserId()).getRemindTime();
    }

    public static void saveUserSetting(SettingBean settingBean, int userId) {
        // The JSON is written before the cache is replaced, so later getUserSetting calls return
        // this bean without reading the file.
        String settingBeanStr = JSON.toJSONString(settingBean);
        getPreferences().edit().putString(settingKey + userId, settingBeanStr).commit();
        UserAccountManager.getInstance().setSettings(settingBean);
    }

    /**
     * 获取提醒时间的小时
     */
    public static int getRemindHour() {
        // getSettings() must be non-null here because the cache is used directly.
        String time = UserAccountManager.getInstance().getSettings().getRemindTime();
        // The time is a compact string whose first two characters are the hour; empty, shorter
        // than four characters or the text null fall back to 073000, giving hour 7, while 213000
        // gives 21.
        if (TextUtils.isEmpty(time) || time.length() < 4 || time.equals("null")) {
            time = "073000";
        }
        return Integer.valueOf(time.substring(0, 2));
    }

    public static void setMoveUserSetting(boolean isMove) {
        getPreferences().edit().putBoolean(isMoveSettingKey, isMove).commit();
    }

    public static int getRemindMinute() {
        String time = UserAccountManager.getInstance().getSettings().getRemindTime();
        // Same fallback as getRemindHour; characters 2 and 3 are the minute, so 073000 yields 30,
        // with 0 passed to DataUtil as the default.
        if (TextUtils.isEmpty(time) || time.length() < 4 || time.equals("null")) {
            time = "073000";
        }
        return DataUtil.getInteger(time.substring(2, 4), 0);
    }

    public static void setSignEmojiTips(boolean show) {
        getPreferences().edit().putBoolean(signEmojiTipsKey, show).commit();
    }

    public static void setSignCompleteDialog(int dateNum) {
        getPreferences().edit().putInt(signCompleteDialogKey, dateNum).commit();
    }

    public static boolean isHistoryDialogGuideShown() {
        return getPreferences().getBoolean(historyDialogGuideKey + UserAccountManager.getInstance().getUserId(), false);
    }

    public static void setSignTime(int dateNum) {
        getPreferences().edit().putInt(signTimeKey, dateNum).commit();
    }

    public static int getMondayAnimTime() {
        return getPreferences().getInt(mondayAnimTimeKey, 0);
    }

    public static void setHabitOpen(boolean isSyno) {
        getPreferences().edit().putBoolean(openHabitKey + UserAccountManager.getInstance().getUserId(), isSyno).commit();
    }

    /**
     * 获取格式化后的提醒时间
     */
    public static String getRemindTimeText() {
        // Relies on cached settings being present, like getRemindHour.
        return ViewUtil.formatRemindTime(UserAccountManager.getInstance().getSettings().getRemindTime());
    }

    public static void setMenstruationCycle(int day) {
        // Stored and forecast cycle are written in one commit so both hold the same value, then
        // UserHabitManager is updated with both.
        getPreferences().edit()
                .putInt(menstruationCycleKey,day)
                .putInt(menstruationForecastCycleKey, day)
                .commit();
        UserHabitManager.getInstance().setMenstruationCycle(day);
        UserHabitManager.getInstance().setForecastCycle(day);
    }

    public static int getWeightTime() {
        return getPreferences().getInt(weightTimeKey, 0);
    }

    public static void setMenstruationDay(int day) {
        // Mirrors setMenstruationCycle: stored and forecast day share one commit and are both
        // copied to UserHabitManager.
        getPreferences().edit()
                .putInt(menstruationDayKey, day)
                .putInt(menstruationForecastDayKey, day)
                .commit();
        UserHabitManager.getInstance().setMenstruationDays(day);
        UserHabitManager.getInstance().setForecastDay(day);
    }

    /**
     * 读取user_setting1中保存的设置，不更新缓存
     */
    public static SettingBean getDefaultSetting() {
        String settingStr = getPreferences().getString(settingKey + "1", "");
        if (TextUtils.isEmpty(settingStr)) {
            // With no entry, a fresh SettingBean is returned, so getDefaultTargetWeight gives that
            // bean's own target weight.
            return new SettingBean();
        }
        return JSON.parseObject(settingStr, SettingBean.class);
    }

    public static void setMenstruationForecast(boolean isOpen){
        // The switch is saved and also pushed to UserHabitManager so its in-memory state matches
        // the file.
        getPreferences().edit().putBoolean(menstruationForecastKey,isOpen).commit();
        UserHabitManager.getInstance().setForecastOpen(isOpen);
    }

    /**
     * 默认设置中的目标体重
     */
    public static float getDefaultTargetWeight() {
        SettingBean defaultSetting = getDefaultSetting();
        return defaultSetting.getTargetWeight();
    }

    public static void setMenstruationForecastCycle(int day){
        // Only the forecast value changes; the stored cycle used when forecast is off keeps its
        // value.
        getPreferences().edit().putInt(menstruationForecastCycleKey,day).commit();
        UserHabitManager.getInstance().setForecastCycle(day);

    }

    public static boolean isUserAgreedPrivate() {
        return getPreferences().getBoolean(userAgreePrivateKey, false);
    }

    public static void setMenstruationForecastDay(int day){
        getPreferences().edit().putInt(menstruationForecastDayKey,day).commit();
        UserHabitManager.getInstance().setForecastDay(day);
    }

    public static int getTargetPlanType() {
        // -1 marks the decimal length as not yet loaded, so the settings are loaded first.
        if (UserAccountManager.getInstance().getDecimalLength() == -1) {
            SettingBean bean = getUserSetting(UserAccountManager.getInstance().getUserId());
            UserAccountManager.getInstance().setSettings(bean);
        }
        // If it is still -1 after loading, the weight unit decides: unit 1 gives 2 and any other
        // unit gives 1.
        if (UserAccountManager.getInstance().getDecimalLength() == -1) {
            if (UserAccountManager.getInstance().getWeightUnit() == 1) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return UserAccountManager.getInstance().getDecimalLength();
        }
    }

    public static void initDefaultSetting(){
        // One-time copy of the UserPrefs values into a SettingBean for the current user; the moved
        // flag is set only after saving, so if saving throws, the next call tries again.
        if(!isMoveUserSetting()) {
            SettingBean bean = new SettingBean();
            bean.setTargetType(1);
            bean.setOpenRecommend(UserPrefs.isTipsOpen());
            bean.setOpenRecommendSMA(1);
            bean.setWeightUnit(UserPrefs.getUnit());
            bean.setTargetWeight(UserPrefs.getTarget());
            bean.setRemindTime(DateUtil.formatHourMinuteCompact(UserPrefs.getTipsHour(),UserPrefs.getTipsMin()));
            AppPreferences.saveUserSetting(bean, UserAccountManager.getInstance().getUserId());
            AppPreferences.setMoveUserSetting(true);
        }
    }

    /**
     * 获取习惯列表
     */
    public static List<HabitBean> getHabitList() {
        // Returns null, not an empty list, when nothing is stored.
        String habitListJsonStr=AppPreferences.getPreferences().getString(AppPreferences.habitListKey,"");
        if (TextUtils.isEmpty(habitListJsonStr)){
            return null;
        }
        return com.alibaba.fastjson.JSON.parseArray(habitListJsonStr,HabitBean.class);

    }

    public static int getStoredMenstruationCycle(){
        return getPreferences().getInt(menstruationCycleKey, -1);
    }

    public static int getStoredMenstruationDay(){
        return getPreferences().getInt(menstruationDayKey, -1);
    }

    public static int getForecastCycle(){
        // The stored cycle, itself defaulting to -1, is the default for the forecast key, so with
        // neither key set this returns -1.
        int dayNum = getStoredMenstruationCycle();
        return getPreferences().getInt(menstruationForecastCycleKey, dayNum);
    }

    public static int getForecastDay(){
        int dayNum = getStoredMenstruationDay();
        return getPreferences().getInt(menstruationForecastDayKey, dayNum);
    }
}
