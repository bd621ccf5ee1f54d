/*
 * Static accessors for the account SharedPreferences file, reached through the application context
 * in MainApplication.mContext. They read and write profile values, upload privacy switches, a
 * token, a sign question and article text. Each call fetches the preferences again. Writes use
 * commit, which blocks until the value is stored; only saveArticle uses apply.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

/**
 * 账户相关sharedPreference
 */
public class AccountSurfacePreference {

    private static final String CURRENT_USER_UID = "current_user_uid";

    public static final String ACCOUNT_SP_NAME = "account_sp";
    public static final String OSS_SECURITY_TOKEN = "OSSSecurityToken";

    public static final String DANMU_ARTICLE = "danmu_article";

    public static final String SIGN_QUESTION = "sign_question";

    public static final String USER_YEAR = "year";//年龄
    public static final String USER_SEX = "sex";//性别

    public static final String NEW_USER = "new_user";//是否是新用户
    public static final String USER_HEIGHT = "height";//身高
    public static final String USER_INIT_WEIGHT = "init_weight";//初始体重

    public static final String USER_INIT_WEIGHT_DATENUM = "init_weight_datenum";//初始体重 日期
    public static final String USER_WEIGHTUNIT = "user_weightunit";//体重单位
    public static final String USER_DECIMALLENGTH = "user_decimallength";//小数位数
    public static final String ISENTER_MAINACTIVITY = "isenter_mainactivity";

    public static final String IS_SHOW_WEIGHT = "is_show_weight";//是否上传时公开体重
    public static final String IS_SHOW_SEX = "is_show_sex";//是否上传时展示性别
    public static final String IS_ANONYMITY = "is_anonymity";//是否上传时匿名

    /**
     * MainApplication.mContext must be set before any accessor runs, or this throws
     * NullPointerException.
     */
    public static SharedPreferences getSharedPreferences() {
        Context appContext = MainApplication.mContext;
        return appContext.getSharedPreferences(ACCOUNT_SP_NAME, Context.MODE_PRIVATE);
    }

    public static int getCurrentUserUID() {
        // With no UID saved this returns 1, the same value logout writes, so a fresh install and a
        // logged-out user read the same.
        return getSharedPreferences().getInt(CURRENT_USER_UID, 1);
    }

    public static void saveCurrentUserUID(int uid) {
        getSharedPreferences().edit().putInt(CURRENT_USER_UID, uid).commit();
    }

    public static int getUserYear() {
        return getSharedPreferences().getInt(USER_YEAR, 0);
    }

    public static void saveUserYear(int year) {
        getSharedPreferences().edit().putInt(USER_YEAR, year).commit();
    }

    public static int getUserSex() {
        return getSharedPreferences().getInt(USER_SEX, 0);
    }

    public static void saveUserSex(int sex) {
        getSharedPreferences().edit().putInt(USER_SEX, sex).commit();
    }

    public static int getNewUser() {
        // Reads 0 until saveNewUser stores 1; only clear removes it again.
        return getSharedPreferences().getInt(NEW_USER, 0);
    }

    public static void saveNewUser() {
        getSharedPreferences().edit().putInt(NEW_USER, 1).commit();
    }

    public static void saveUserWeightUnit(int unit) {
        getSharedPreferences().edit().putInt(USER_WEIGHTUNIT, unit).commit();
    }

    public static int getUserWeightUnit() {
        return getSharedPreferences().getInt(USER_WEIGHTUNIT, 0);
    }

    public static void saveUserDecimalLength(int length) {
        getSharedPreferences().edit().putInt(USER_DECIMALLENGTH, length).commit();
    }

    public static int getUserDecimalLength() {
        // The default of -1 lets callers tell a decimal length that was never set from an explicit
        // 0.
        return getSharedPreferences().getInt(USER_DECIMALLENGTH, -1);
    }

    public static void saveIsEnterMainActivity() {
        getSharedPreferences().edit().putBoolean(ISENTER_MAINACTIVITY, true).commit();
    }

    public static boolean getIsEnterMainActivity() {
        return getSharedPreferences().getBoolean(ISENTER_MAINACTIVITY, false);
    }

    public static int getUserHeight() {
        return getSharedPreferences().getInt(USER_HEIGHT, 0);
    }

    public static void saveUserHeight(int height) {
        getSharedPreferences().edit().putInt(USER_HEIGHT, height).commit();
    }

    public static String getUserInitWeight() {
        // The initial weight is kept as a string, and "" means none is saved.
        return getSharedPreferences().getString(USER_INIT_WEIGHT, "");
    }

    public static void saveUserInitWeight(String weight) {
        getSharedPreferences().edit().putString(USER_INIT_WEIGHT, weight).commit();
    }

    public static int getUserInitWeightDateNum() {
        return getSharedPreferences().getInt(USER_INIT_WEIGHT_DATENUM, 0);
    }

    public static void saveUserInitWeightDateNum(int dateNum) {
        getSharedPreferences().edit().putInt(USER_INIT_WEIGHT_DATENUM, dateNum).commit();
    }

    public static void removeUserInitWeight() {
        // Only the weight is removed; the saved date number stays, and getUserInitWeight goes back
        // to "".
        getSharedPreferences().edit().remove(USER_INIT_WEIGHT).commit();
    }

    public static String getOSSToken() {
        return getSharedPreferences().getString(OSS_SECURITY_TOKEN, "");
    }

    public static void saveOSSToken(String token) {
        getSharedPreferences().edit().putString(OSS_SECURITY_TOKEN, token).commit();
    }

    public static String getSignQuestion() {
        return getSharedPreferences().getString(SIGN_QUESTION, "");
    }

    public static void saveSignQuestion(String signQuestion) {
        getSharedPreferences().edit().putString(SIGN_QUESTION, signQuestion).commit();
    }

    public static void saveIsShowWeight(Boolean isShowWeight) {
        // A null Boolean throws NullPointerException when unboxed for putBoolean; the same holds
        // for the other two Boolean setters.
        getSharedPreferences().edit().putBoolean(IS_SHOW_WEIGHT, isShowWeight).commit();
    }

    public static Boolean getIsShowWeight() {
        // The privacy switches for weight, anonymity and sex all default to true when never saved.
        return getSharedPreferences().getBoolean(IS_SHOW_WEIGHT, true);
    }

    public static void saveIsAnonymity(Boolean  isAnonymity) {
        getSharedPreferences().edit().putBoolean(IS_ANONYMITY,isAnonymity).commit();
    }

    public static Boolean getIsAnonymity() {
        return getSharedPreferences().getBoolean(IS_ANONYMITY, true);
    }

    public static void saveIsShowSex(Boolean isShowSex) {
        getSharedPreferences().edit().putBoolean(IS_SHOW_SEX, isShowSex).commit();
    }

    public static Boolean getIsShowSex() {
        return getSharedPreferences().getBoolean(IS_SHOW_SEX, true);
    }


    public static void saveArticle(String article) {
        // Uses apply, unlike the other setters, so the write finishes in the background and this
        // call returns at once.
        getSharedPreferences().edit().putString(DANMU_ARTICLE, article).apply();
    }
    public static String getArticle() {
        return getSharedPreferences().getString(DANMU_ARTICLE,"");
    }

    public static void clear() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Wipes every key in the file, including the UID, so getCurrentUserUID returns 1
        // afterwards.
        editor.clear();
        editor.commit();
    }

    /**
     * 登出时 将当前UID设置为1
     */
    public static void logout() {
        // Only the UID is reset; profile and privacy values stay stored.
        saveCurrentUserUID(1);
    }

}
