/*
 * Keeps small per-device settings as static getters and setters over one SharedPreferences file,
 * reached through MainApplication.mContext: unit, target weight, usage days, skin, reminder time
 * and one-off dialog flags. Every write uses commit, so it is on disk before the method returns.
 * Several getters also move values out of older single-key preference files. When the shared file
 * lacks a key, they read the old file named after that key, copy the value across and delete the
 * old XML. getSkin moves the old integer background key into skin JSON in a similar way.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.UserBackground;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class UserPrefs {
    public static final String UNIT_KEY = "USER_UNIT";
    public static final String USE_DAYS_KEY = "USER_USEDAYS";
    public static final String SKIN_KEY = "USER_SKIN";
    public static final String BACKGROUND_KEY = "USER_BACKGROUND";
    public static final String TARGET_KEY = "USER_TARGET";
    public static final String TIPS_OPEN_KEY = "IS_OPEN_TIPS";
    public static final String TIPS_HOUR_KEY = "TIPS_TIME_HOUR";
    public static final String TIPS_MIN_KEY = "TIPS_TIME_MIN";
    public static final String FILL_WEIGHT_KEY = "USER_FILL_WEIGHT";
    public static final String RED_CLICK_KEY = "IS_RED_CLICK";
    public static final String FILL_WEIGHT_GUIDE_KEY = "IS_FILL_WEIGHT_GUIDE";
    public final static String UNLOCK_SKIN_KEY = "IS_UNLOCK_SKIN";
    public final static String PREFERENCE_NAME = "SURFACEPREFERENCE";
    public Context context;
    public static UserPrefs instance;

    public static final String REPORT_CHANNEL_KEY = "is_report_user_channel";

    public static final String OPEN_REMIND_DIALOG_KEY = "is_show_open_remind_dialog";

    public static final String GUIDE_DIALOG_KEY = "is_show_guide_dialog";
    public static final String GUIDE_DIALOG_V1_KEY = "is_show_guide_dialog_v1";
    public static final String GUIDE_DIALOG_V5_KEY = "is_show_guide_dialog_v5";

    public static final String SIGN_CARD_COLLECT_KEY = "is_show_sign_card_collect_item";

    /**
     * 通知打开指引的日期
     */
    public static final String NOTIFICATION_GUIDE_KEY = "is_show_notification_open_guide";

    /**
     * Stores a raw long; getNotificationOpenGuideTime returns 0 until this has run.
     */
    public static void setNotificationOpenGuideTime(long time){
        getPreferences().edit().putLong(NOTIFICATION_GUIDE_KEY,time).commit();
    }

    public static void setOpenRemindDialogShown(boolean show){
        getPreferences().edit().putBoolean(OPEN_REMIND_DIALOG_KEY,show).commit();
    }

    /**
     * Each guide-dialog version has its own key, so marking V1 shown leaves the V5 flag untouched.
     */
    public static void setGuideDialogV1Shown(boolean show){
        getPreferences().edit().putBoolean(GUIDE_DIALOG_V1_KEY,show).commit();
    }

    public static void setGuideDialogV5Shown(boolean show){
        getPreferences().edit().putBoolean(GUIDE_DIALOG_V5_KEY,show).commit();
    }

    public static void setSignCardCollectItemShown(boolean show) {
        getPreferences().edit().putBoolean(SIGN_CARD_COLLECT_KEY,show).commit();
    }

    /**
     * The key is OPEN_REMIND_DIALOG_KEY with the current user id appended; id 42 gives
     * is_show_open_remind_dialog42. Each account therefore has a flag separate from the
     * device-wide one.
     */
    public static void setOpenRemindDialogShownForUser(boolean show){
        String userKey = OPEN_REMIND_DIALOG_KEY + UserAccountManager.getInstance().getUserId();
        getPreferences().edit().putBoolean(userKey,show).commit();
    }



    /**
     * Hour and minute live under separate keys, and getTipsHour and getTipsMin fall back to 7 and
     * 30 independently.
     */
    public static void setTipsHour(int hour){
        SharedPreferences.Editor mEditor = getPreferences().edit();
        mEditor.putInt(TIPS_HOUR_KEY,hour);
        mEditor.commit();
    }

    public static void setTipsMin(int min){
        SharedPreferences.Editor mEditor = getPreferences().edit();
        mEditor.putInt(TIPS_MIN_KEY,min);
        mEditor.commit();
    }


    /**
     * Replaces the whole stored set with a one-element set holding the date's epoch milliseconds
     * as text, so earlier entries are dropped. A null date throws NullPointerException.
     */
    public static void setFillWeightDate(Date dates) {
        SharedPreferences.Editor mEditor = getPreferences().edit();
        Set<String> dataSet = new HashSet<>();
        dataSet.add(dates.getTime() + "");
        mEditor.putStringSet(FILL_WEIGHT_KEY, dataSet);
        mEditor.commit();
    }

    public static void setRedClickFirst(boolean isFirst) {
        SharedPreferences.Editor mEditor = getPreferences().edit();
        mEditor.putBoolean(RED_CLICK_KEY, isFirst);
        mEditor.commit();
    }

    public static void setFillWeightGuideFirst(boolean isFirst) {
        SharedPreferences.Editor mEditor = getPreferences().edit();
        mEditor.putBoolean(FILL_WEIGHT_GUIDE_KEY, isFirst);
        mEditor.commit();
    }

    public static void setSkinUnlocked(boolean isUnlockSkin){
        SharedPreferences.Editor mEditor = getPreferences().edit();
        mEditor.putBoolean(UNLOCK_SKIN_KEY,isUnlockSkin);
        mEditor.commit();
    }

    /**
     * Writes the old integer key that getSkin migrates from. If no skin JSON exists yet, the next
     * getSkin turns this value into the skin id and removes it.
     */
    public static void setBackground(int background) {
        SharedPreferences.Editor mEditor = getPreferences().edit();
        mEditor.putInt(BACKGROUND_KEY, background);
        mEditor.commit();
    }

    public static void setUseDays(int userDays) {
        SharedPreferences.Editor mEditor = getPreferences().edit();
        mEditor.putInt(USE_DAYS_KEY, userDays);
        mEditor.commit();
    }

    /**
     * Stored as fastjson text; getSkin parses it back, and hasSkin turns true once this has run.
     */
    public static void setSkin(SkinBean skinBean) {
        SharedPreferences.Editor mEditor = getPreferences().edit();
        String skinId = JSON.toJSONString(skinBean);
        mEditor.putString(SKIN_KEY, skinId);

        mEditor.commit();
    }

    /**
     * Formats the stored reminder hour and minute through DateUtil; with nothing saved these are 7
     * and 30.
     */
    public static String getTipsTimeText(){
        return DateUtil.formatHourMinuteColon(UserPrefs.getTipsHour(),UserPrefs.getTipsMin());
    }

    /**
     * 设置用户目标
     *
     * @param weight
     */
    public static void setTarget(float weight) {
        getPreferences().edit().putFloat(TARGET_KEY, weight).commit();
    }

    /**
     * 设置用户单位
     *
     * @param unit
     */
    public static void setUnit(int unit) {
        com.ly.garsadex.utils.LogUtils.log("setUserUnit", unit + "");
        getPreferences().edit().putInt(UNIT_KEY, unit).commit();
    }

    /**
     * Builds the path of a preference store's XML file directly under the app's shared_prefs
     * directory and deletes the file. A null name returns at once, and a file that does not exist
     * is skipped.
     */
    public static void deletePrefsFile(String name) {
        String message = "\u9700\u5220\u9664" + name;

        if (name == null) {
            return;
        }

        File file = new File("/data/data/" + MainApplication.mContext.getPackageName().toString() + "/shared_prefs", name + ".xml");

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns the stored set, or null. If the shared file lacks the key, the set is read from the
     * old file named FILL_WEIGHT_KEY, copied across and the old file deleted. When the old file
     * held nothing, putStringSet with null acts as a remove. The key then stays absent, so this
     * branch runs again on every later call and returns null each time.
     */
    public static Set<String> getFillWeightSet() {

        //判断是否有旧的信息存在，@迁移原有数据
        if (!getPreferences().contains(FILL_WEIGHT_KEY)) {
            Set<String> dataSet = MainApplication.mContext.getSharedPreferences(FILL_WEIGHT_KEY, Context.MODE_PRIVATE).getStringSet(FILL_WEIGHT_KEY, null);

            SharedPreferences.Editor mEditor = getPreferences().edit();
            mEditor.putStringSet(FILL_WEIGHT_KEY, dataSet);
            mEditor.commit();

            deletePrefsFile(FILL_WEIGHT_KEY); //迁移成功后删除
            return dataSet;

        } else {
            return getPreferences().getStringSet(FILL_WEIGHT_KEY, null);
        }
    }

    /**
     * Defaults to true, unlike the other flags here, so it reads true until false is stored.
     */
    public static boolean isRedClickFirst() {
        return getPreferences().getBoolean(RED_CLICK_KEY, true);
    }

    public static boolean isFillWeightGuide() {
        return getPreferences().getBoolean(FILL_WEIGHT_GUIDE_KEY, false);
    }

    /**
     * 皮肤是否解锁
     * @return
     */
    public static boolean isSkinUnlocked() {
        return getPreferences().getBoolean(UNLOCK_SKIN_KEY,false);
    }


    /**
     * Opens the store by name on each call. Every accessor goes through here, so
     * MainApplication.mContext must be set before any of them runs.
     */
    public static SharedPreferences getPreferences() {
        return MainApplication.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static int getTipsHour(){
        return getPreferences().getInt(TIPS_HOUR_KEY,7);
    }

    public static int getTipsMin() {
        return getPreferences().getInt(TIPS_MIN_KEY,30);
    }


    /**
     * Saved JSON wins. Otherwise an old BACKGROUND_KEY value becomes the skin id and is removed,
     * or BG_GREEN is used. A value taken from BACKGROUND_KEY is saved as skin JSON in the same
     * commit; the BG_GREEN default is not saved.
     */
    public static SkinBean getSkin() {
        String skinValue = getPreferences().getString(SKIN_KEY, "");
        if(StringUtils.isNotNullOrEmpty(skinValue)){
            return JSON.parseObject(skinValue, SkinBean.class);
        }else{
            // -1 marks that no old background value exists, so a stored -1 is handled the same as
            // a missing one.
            int background = getPreferences().getInt(BACKGROUND_KEY, -1);
            if (background != -1) {//将旧数据删除
                SkinBean oldSkin = new SkinBean();
                oldSkin.setSkinId(background);
                SharedPreferences.Editor mEditor = getPreferences().edit();
                mEditor.putString(SKIN_KEY, JSON.toJSONString(oldSkin));
                mEditor.remove(BACKGROUND_KEY);
                mEditor.commit();
            } else {
                background = UserBackground.BG_GREEN.getVal();
            }

            // Both the migrated id and the BG_GREEN fallback reach the caller through this fresh
            // bean.
            SkinBean skinBean = new SkinBean();
            skinBean.setSkinId(background);
            return skinBean;
        }
    }

    /**
     * If the shared file lacks the key, the old single-key file's value is copied in through
     * setUseDays, or 0 if that file is absent. The old file is then deleted, so later calls take
     * the first branch.
     */
    public static int getUseDays() {
        if (getPreferences().contains(USE_DAYS_KEY)) {
            return getPreferences().getInt(USE_DAYS_KEY, 0);
        } else {
            int days = MainApplication.mContext.getSharedPreferences(USE_DAYS_KEY, Context.MODE_PRIVATE).getInt(USE_DAYS_KEY, 0);
            setUseDays(days);
            deletePrefsFile(USE_DAYS_KEY);
            return days;
        }
    }

    /**
     * 获取用户目标
     *
     * @return
     */
    public static float getTarget() {
        // Same migration as getUseDays; a never-set target comes back as 0 and is then stored as
        // 0.
        if (getPreferences().contains(TARGET_KEY)) {
            return getPreferences().getFloat(TARGET_KEY, 0);
        } else {
            float target = MainApplication.mContext.getSharedPreferences(TARGET_KEY, Context.MODE_PRIVATE).getFloat(TARGET_KEY, 0);
            setTarget(target);
            deletePrefsFile(TARGET_KEY);
            return target;
        }
    }

    /**
     * 获取单位
     *
     * @return
     */
    public static int getUnit() {
        // Same migration, but it goes through setUnit, so the first call on a device also logs the
        // migrated unit.
        if (getPreferences().contains(UNIT_KEY)) {
            return getPreferences().getInt(UNIT_KEY, 0);
        } else {
            int unit = MainApplication.mContext.getSharedPreferences(UNIT_KEY, Context.MODE_PRIVATE).getInt(UNIT_KEY, 0);
            setUnit(unit);
            deletePrefsFile(UNIT_KEY);
            return unit;
        }
    }

    /**
     * True only once skin JSON is stored, either by setSkin or by getSkin moving an old background
     * value. The BG_GREEN fallback alone leaves it false.
     */
    public static boolean hasSkin() {
        return StringUtils.isNotNullOrEmpty(getPreferences().getString(SKIN_KEY, ""));
    }





    public static boolean isTipsOpen(){
        return getPreferences().getBoolean(TIPS_OPEN_KEY,false);
    }

    public static void setTipsOpen(boolean isOpen){
        getPreferences().edit().putBoolean(TIPS_OPEN_KEY,isOpen).commit();
    }

    /**
     * Its key is a literal shared only with setMallButtonClicked rather than one of the constants
     * above.
     */
    public static boolean isMallButtonClicked() {
        return getPreferences().getBoolean("is_mall_button_click", false);
    }

    public static void setMallButtonClicked(boolean isClick) {
        getPreferences().edit().putBoolean("is_mall_button_click", isClick).commit();
    }

    public static void setReportUserChannel(boolean isReport){
        getPreferences().edit().putBoolean(REPORT_CHANNEL_KEY,isReport).commit();
    }

    /**
     * Boxed Boolean, but never null, because getBoolean falls back to false.
     */
    public static Boolean isReportUserChannel(){
        return getPreferences().getBoolean(REPORT_CHANNEL_KEY,false);
    }

    public static long getNotificationOpenGuideTime() {
        return getPreferences().getLong(NOTIFICATION_GUIDE_KEY,0);
    }

    public static Boolean isOpenRemindDialogShown(){
        return getPreferences().getBoolean(OPEN_REMIND_DIALOG_KEY,false);
    }

    public static Boolean isGuideDialogV1Shown(){
        return getPreferences().getBoolean(GUIDE_DIALOG_V1_KEY,false);
    }

    public static Boolean isGuideDialogV5Shown(){
        return getPreferences().getBoolean(GUIDE_DIALOG_V5_KEY,false);
    }

    public static Boolean isSignCardCollectItemShown(){
        return getPreferences().getBoolean(SIGN_CARD_COLLECT_KEY, false);
    }


    /**
     * Reads the per-user flag from setOpenRemindDialogShownForUser. The user id is taken at call
     * time, so after an account switch this reads the new user's key.
     */
    public static Boolean isOpenRemindDialogShownForUser(){
        String userKey = OPEN_REMIND_DIALOG_KEY + UserAccountManager.getInstance().getUserId();
        return getPreferences().getBoolean(userKey,false);
    }

}
