/*
 * Keeps the app's small display and usage settings in one private SharedPreferences file, reached
 * through getSharePreference(). Each setting has a static getter and setter, and every write calls
 * commit(), which writes synchronously on the calling thread. Unit, target, use days and the
 * fill-weight set are also migrated from older per-key files. On first read, the value is copied
 * from the old file named after the key, written into the shared file, and then the old XML is
 * deleted. The skin getter upgrades an old int background id in the same way.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.UserBackground;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 一些表面的配置在这里
 */
public class SurfacePreference {

    public static final String SHAREPREFERENCENAME = "SURFACEPREFERENCE";

    public static final String USER_UNIT = "USER_UNIT";
    public static final String USER_TARGET = "USER_TARGET";
    public static final String USER_BACKGROUND = "USER_BACKGROUND";
    public static final String USER_USEDAYS = "USER_USEDAYS";
    public static final String USER_FILL_WEIGHT = "USER_FILL_WEIGHT";
    public static final String IS_RED_CLICK = "IS_RED_CLICK";
    public static final String IS_FILL_WEIGHT_GUIDE = "IS_FILL_WEIGHT_GUIDE";
    public static final String IS_UNLOCK_SKIN = "IS_UNLOCK_SKIN";

    // 新皮肤
    public static final String USER_SKIN = "USER_SKIN";

    public static final String IS_OPEN_TIPS = "IS_OPEN_TIPS";
    public static final String TIPS_TIME_HOUR = "TIPS_TIME_HOUR";
    public static final String TIPS_TIME_MIN = "TIPS_TIME_MIN";



    public Context mContext;
    public static SurfacePreference preference;


    /**  ---------------------- 分享preference的抽象 -------------------------------- */
    public static SharedPreferences getSharePreference() {
        // Every accessor resolves the file again through MainApplication.mContext, so that context
        // must be set before any method of this class is called.
        return MainApplication.mContext.getSharedPreferences(SHAREPREFERENCENAME, Context.MODE_PRIVATE);
    }



    public static void setUserUnit(int unit) {
        LogUtils.e("setUserUnit", unit + "");
        getSharePreference().edit().putInt(USER_UNIT, unit).commit();
    }

    /**
     * Gets its value lazily. If the shared file has no USER_UNIT, the value is read from the old
     * file named USER_UNIT, defaulting to 0. It is written back, so the contains branch answers
     * every later call, and then the old file is removed.
     */
    public static int getUserUnit() {
        if (getSharePreference().contains(USER_UNIT)) {
            return getSharePreference().getInt(USER_UNIT, 0);
        } else {
            int unit = MainApplication.mContext.getSharedPreferences(USER_UNIT, Context.MODE_PRIVATE).getInt(USER_UNIT, 0);
            // The value is saved before the old file is deleted, so a failure between the two
            // steps can lose nothing. For example, an old unit of 1 is stored here first and then
            // the old file is dropped.
            setUserUnit(unit);

            deleteOldSharePreference(USER_UNIT);
            return unit;
        }

    }


    public static void setUserTarget(float target) {
        getSharePreference().edit().putFloat(USER_TARGET, target).commit();
    }

    /**
     * Same migration as getUserUnit. A missing target in both places yields 0f, which is then
     * stored, so the fallback runs only once.
     */
    public static float getUserTarget() {
        if (getSharePreference().contains(USER_TARGET)) {
            return getSharePreference().getFloat(USER_TARGET, 0);
        } else {
            float target = MainApplication.mContext.getSharedPreferences(USER_TARGET, Context.MODE_PRIVATE).getFloat(USER_TARGET, 0);
            setUserTarget(target);

            deleteOldSharePreference(USER_TARGET);
            return target;
        }
    }

    public static void setUserBackground(int backgroud) {
        SharedPreferences.Editor editor = getSharePreference().edit();
        editor.putInt(USER_BACKGROUND, backgroud);
        editor.commit();
    }

    public static void setUserSkin(SkinBean skinBean) {

        SharedPreferences.Editor editor = getSharePreference().edit();
        editor.putString(USER_SKIN, JSON.toJSONString(skinBean));
        editor.commit();
    }

    /**
     * Reads USER_SKIN with an empty-string default and reports whatever StringUtils.isNotNull says
     * about it. It does not check whether the JSON can be parsed.
     */
    public static boolean hasUserSkin(){
        String skinJson = getSharePreference().getString(USER_SKIN, "");

        if (StringUtils.isNotNull(skinJson)){
            return true;
        } else {
            return false;
        }

    }

    /**
     * Resolves the skin in three steps. The fastjson-encoded USER_SKIN wins first. Otherwise the
     * old int USER_BACKGROUND is wrapped in a SkinBean, saved as USER_SKIN and removed. Otherwise
     * UserBackground.BG_GREEN is used, and that default is not saved.
     */
    public static SkinBean getUserBackground() {

        String skinJson = getSharePreference().getString(USER_SKIN, "");

        if (StringUtils.isNotNull(skinJson)){
            return JSON.parseObject(skinJson, SkinBean.class);
        } else {
            int bgId = getSharePreference().getInt(USER_BACKGROUND, -1);
            // -1 is the "never stored" marker. For example, a stored id of 3 is turned into a
            // SkinBean with skinId 3, written as JSON, and the int key is removed in the same
            // commit.
            if (bgId != -1) {
                // 迁移
                SharedPreferences.Editor editor = getSharePreference().edit();
                SkinBean migrated = new SkinBean();
                migrated.setSkinId(bgId);
                editor.putString(USER_SKIN, JSON.toJSONString(migrated));
                editor.remove(USER_BACKGROUND);
                editor.commit();
            } else {
                bgId = UserBackground.BG_GREEN.getVal();
            }

            // Both fallback paths return a new bean that carries only skinId. Its other fields
            // stay at their SkinBean defaults.
            SkinBean skinBean = new SkinBean();
            skinBean.setSkinId(bgId);

            return skinBean;
        }

    }

    public static void setUserDays(int days) {
        SharedPreferences.Editor editor = getSharePreference().edit();
        editor.putInt(USER_USEDAYS, days);
        editor.commit();
    }

    /**
     * Same one-time migration as getUserUnit, with the old file named USER_USEDAYS and a default
     * of 0.
     */
    public static int getUserDays() {
        if (getSharePreference().contains(USER_USEDAYS)) {
            return getSharePreference().getInt(USER_USEDAYS, 0);
        } else {
            int days = MainApplication.mContext.getSharedPreferences(USER_USEDAYS, Context.MODE_PRIVATE).getInt(USER_USEDAYS, 0);
            setUserDays(days);
            deleteOldSharePreference(USER_USEDAYS);
            return days;
        }
    }

    /**
     * Stores a set that holds only the epoch milliseconds of the given date, as a string. It
     * replaces any earlier set rather than adding to it.
     */
    public static void setFillWeight(Date date) {
        SharedPreferences.Editor editor = getSharePreference().edit();
        Set<String> set = new HashSet<>();
        set.add("" + date.getTime());
        editor.putStringSet(USER_FILL_WEIGHT, set);
        editor.commit();
    }

    /**
     * Returns the stored set as is. On the migration path the old set, or null when the old file
     * lacks the key, is copied across before the old file is deleted.
     */
    public static Set<String> getFillWeight() {
        if (getSharePreference().contains(USER_FILL_WEIGHT)) {
            return getSharePreference().getStringSet(USER_FILL_WEIGHT, null);
        } else {
            Set<String> strings = MainApplication.mContext.getSharedPreferences(USER_FILL_WEIGHT, Context.MODE_PRIVATE).getStringSet(USER_FILL_WEIGHT, null);
            SharedPreferences.Editor editor = getSharePreference().edit();
            editor.putStringSet(USER_FILL_WEIGHT, strings);
            editor.commit();
            deleteOldSharePreference(USER_FILL_WEIGHT);
            return strings;
        }

    }

    public static void setIsFirstClick(boolean isFirst) {
        SharedPreferences.Editor editor = getSharePreference().edit();
        editor.putBoolean(IS_RED_CLICK, isFirst);
        editor.commit();
    }

    /**
     * Defaults to true, so the first read before any setIsFirstClick call treats the user as not
     * having clicked yet.
     */
    public static boolean getIsFirstClick() {
        return getSharePreference().getBoolean(IS_RED_CLICK, true);
    }

    public static void setIsFirstStartWeightGuide(boolean isFirst) {
        SharedPreferences.Editor editor = getSharePreference().edit();
        editor.putBoolean(IS_FILL_WEIGHT_GUIDE, isFirst);
        editor.commit();
    }

    public static boolean getIsFirstStartWeightGuide() {
        return getSharePreference().getBoolean(IS_FILL_WEIGHT_GUIDE, false);
    }

    /**
     * 解锁皮肤
     */
    public static void setIsUnlockSkin(boolean isFirst) {
        SharedPreferences.Editor editor = getSharePreference().edit();
        editor.putBoolean(IS_UNLOCK_SKIN, isFirst);
        editor.commit();
    }

    public static boolean getIsUnlockSkin() {
        return getSharePreference().getBoolean(IS_UNLOCK_SKIN, false);
    }


    /**
     * 删除旧的share文件
     */
    public static void deleteOldSharePreference(String name) {
        Log.e("sd", "需删除" + name);
        if (name == null) {
            return;
        }
        File file = new File("/data/data/" + MainApplication.mContext.getPackageName().toString() + "/shared_prefs", name + ".xml");

        if (file.exists()) {
            file.delete();
        }

    }

    /**
     * 是否点击购买吗小程序按钮
     */
    private static final String IS_MALL_BUTTON_CLICK = "is_mall_button_click";

    public static boolean getIsMallButtonClick() {
        return getSharePreference().getBoolean(IS_MALL_BUTTON_CLICK, false);
    }

    public static void saveIsMallButtonClick(boolean isMallButtonClick) {
        getSharePreference().edit().putBoolean(IS_MALL_BUTTON_CLICK, isMallButtonClick).commit();
    }

    public static boolean getIsOpenTips(){
        return getSharePreference().getBoolean(IS_OPEN_TIPS, false);
    }
    public static void saveIsOpenTips(boolean isOpenTips){
        getSharePreference().edit().putBoolean(IS_OPEN_TIPS, isOpenTips).commit();
    }
    public static int getTipsTimeHour(){
        // With no saved values, the reminder time is 7:30, because the hour defaults to 7 and the
        // minute to 30.
        return getSharePreference().getInt(TIPS_TIME_HOUR, 7);
    }
    public static void saveTipsTimeHour(int hour){
        getSharePreference().edit().putInt(TIPS_TIME_HOUR,hour).commit();
    }
    public static int getTipsTimeMin(){
        return getSharePreference().getInt(TIPS_TIME_MIN, 30);
    }
    public static void saveTipsTimeMin(int min){
        getSharePreference().edit().putInt(TIPS_TIME_MIN,min).commit();
    }
    public static String getShowTipsTime(){
        // Formats the current hour and minute through DateUtils.hoursToString, so the defaults
        // apply when nothing has been saved.
        return DateUtils.hoursToString(getTipsTimeHour(),getTipsTimeMin());
    }


    //是否上报用户渠道
    public static final String IS_REPORT_USER_CHANNEL = "is_report_user_channel";
    public static void saveIsReportChannel(boolean isReportChannel){
        getSharePreference().edit().putBoolean(IS_REPORT_USER_CHANNEL,isReportChannel).commit();
    }
    public static Boolean getIsReportChannel(){
        return getSharePreference().getBoolean(IS_REPORT_USER_CHANNEL,false);
    }

    //立即提醒是否打开提示窗口
    public static final String IS_SHOW_OPEN_REMIND_DIALOG = "is_show_open_remind_dialog";
    public static void saveIsShowOpenRemindDialog(boolean isShowDialog){
        // The key carries the current UID as a suffix, so each account keeps its own flag. For
        // example, UID 42 is stored under "is_show_open_remind_dialog42". The getter must build
        // the same suffix to read it back.
        getSharePreference().edit().putBoolean(IS_SHOW_OPEN_REMIND_DIALOG + UserInfoCache.getInstance().getCurrentUID(),isShowDialog).commit();
    }
    public static Boolean getIsShowOpenRemindDialog(){
        return getSharePreference().getBoolean(IS_SHOW_OPEN_REMIND_DIALOG + UserInfoCache.getInstance().getCurrentUID(),false);
    }
    //进入主页提示打卡功能
    public static final String IS_SHOW_GUIDE_DIALOG = "is_show_guide_dialog";
    public static void saveIsShowGuideDialog(boolean isShowDialog){
        // These two methods read and write the IS_SHOW_OPEN_REMIND_DIALOG key with no UID suffix,
        // not the IS_SHOW_GUIDE_DIALOG constant.
        getSharePreference().edit().putBoolean(IS_SHOW_OPEN_REMIND_DIALOG,isShowDialog).commit();
    }
    public static Boolean getIsShowGuideDialog(){
        return getSharePreference().getBoolean(IS_SHOW_OPEN_REMIND_DIALOG,false);
    }
    //进入主页提示打卡功能
    public static final String IS_SHOW_GUIDE_DIALOG_V1 = "is_show_guide_dialog_v1";
    public static void saveIsShowGuideDialogV1(boolean isShowDialog){
        getSharePreference().edit().putBoolean(IS_SHOW_GUIDE_DIALOG_V1,isShowDialog).commit();
    }
    public static Boolean getIsShowGuideDialogV1(){
        return getSharePreference().getBoolean(IS_SHOW_GUIDE_DIALOG_V1,false);
    }
    //进入主页提示打卡功能
    public static final String IS_SHOW_GUIDE_DIALOG_V5 = "is_show_guide_dialog_v5";
    public static void saveIsShowGuideDialogV5(boolean isShowDialog){
        getSharePreference().edit().putBoolean(IS_SHOW_GUIDE_DIALOG_V5,isShowDialog).commit();
    }
    public static Boolean getIsShowGuideDialogV5(){
        return getSharePreference().getBoolean(IS_SHOW_GUIDE_DIALOG_V5,false);
    }
    //签卡项目打荧光点
    public static final String IS_SHOW_GUIDE_SIGN_ITEM = "is_show_sign_card_collect_item";
    public static void saveIsShowGuideSignItem(boolean isShowDialog){
        getSharePreference().edit().putBoolean(IS_SHOW_GUIDE_SIGN_ITEM,isShowDialog).commit();
    }
    public static Boolean getIsShowGuideSignItem(){
        return getSharePreference().getBoolean(IS_SHOW_GUIDE_SIGN_ITEM,false);
    }
    //打开通知提示的时间
    public static final String IS_SHOW_NOTIFICATION_OPEN= "is_show_notification_open_guide";
    public static void saveIsShoNotificationOpen(long time){
        // Holds a long time value rather than a boolean. The getter's default of 0 means no time
        // has been saved.
        getSharePreference().edit().putLong(IS_SHOW_NOTIFICATION_OPEN,time).commit();
    }
    public static long getIsShoNotificationOpen(){
        return getSharePreference().getLong(IS_SHOW_NOTIFICATION_OPEN,0);
    }
}
