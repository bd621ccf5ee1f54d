/*
 * Static accessors for one private SharedPreferences file, named by ACCOUNT_SP, holding the
 * current user's profile, onboarding flags, display switches and tokens. Every call fetches the
 * file through MainApplication.mContext, so that field must be set before any method here runs.
 * Setters write with commit, which finishes the write synchronously on the calling thread. The
 * exception is setDanmuArticle, which uses apply and returns before the write reaches disk.
 * Getters return a fixed default when a key is missing, and two key families are suffixed with a
 * user id, so several users keep separate values in the same file.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

public class AccountPrefs {

    /**
     * Stored as an int and read with default 1; resetUser also writes 1 back after clearing.
     */
    private static final String CURRENT_USER_UID = "current_user_uid";
    public static final String ACCOUNT_SP = "account_sp";
    /**
     * INIT_WEIGHT is stored as a String while TARGET_WEIGHT is a float. SharedPreferences throws
     * ClassCastException when a key is read with a getter of the wrong type, so each key needs its
     * matching accessor.
     */
    public static final String INIT_WEIGHT = "init_weight";
    public static final String INIT_WEIGHT_TIME = "init_weight_time";
    public static final String TARGET_WEIGHT = "target_weight";
    public static final String INIT_WEIGHT_DATENUM = "init_weight_datenum";
    public static final String YEAR = "year";
    public static final String DIET_TIME = "diet_time";
    public static final String HEIGHT = "height";
    public static final String SEX = "sex";
    public static final String FINISH_INFO_STEP = "FINISH_INFO_STEP";
    public static final String NEW_USER = "new_user";
    public static final String SHOW_DOT = "show_dot";
    public static final String SHOW_DIALOG = "show_dialog";
    public static final String USER_DECIMAL_LENGTH = "user_decimallength";
    public static final String USER_WEIGHT_UNIT = "user_weightunit";
    public static final String USER_APP_THEME = "user_app_theme";
    public static final String USER_ACTIVITY_MODEL = "user_activity_model";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NICK_NAME = "user_nick_name";
    /**
     * Used as a prefix: the stored key is this text plus the user id, so user 7 gives
     * USER_FAT_LOADED7.
     */
    public static final String USER_FAT_LOADED = "USER_FAT_LOADED";
    public static final String IS_ENTER_MAIN_ACTIVITY = "isenter_mainactivity";
    public static final String OSS_SECURITY_TOKEN = "OSSSecurityToken";
    public static final String SIGN_QUESTION = "sign_question";
    public static final String IS_SHOW_SEX = "is_show_sex";
    public static final String IS_SHOW_WEIGHT = "is_show_weight";
    public static final String IS_ANONYMITY = "is_anonymity";
    public static final String DANMU_ARTICLE = "danmu_article";
    public static final String LOGIN_STAGE = "login_stage";
    public static final String GROUP_INFO = "group_info";
    public static final String ACCESS_TOKEN = "access_token";
    /**
     * Used as a prefix joined with a user id, so user 12 gives user_question12.
     */
    public static final String USER_QUESTION = "user_question";

    public static float getTargetWeight(){
        return getPrefs().getFloat(TARGET_WEIGHT, 0);
    }

    public static int getUserWeightUnit(){
        return getPrefs().getInt(USER_WEIGHT_UNIT, 0);
    }

    public static int getYear(){
        return getPrefs().getInt(YEAR, 0);
    }

    /**
     * Wipes every key, including per-user flags and tokens, then writes uid 1 explicitly so the
     * key is present rather than relying on the getter's default.
     */
    public static void resetUser(){
        clearAll();
        setCurrentUserUid(1);
    }

    /**
     * Removes only the weight; INIT_WEIGHT_TIME and INIT_WEIGHT_DATENUM keep their values.
     */
    public static void clearInitWeight(){
        getPrefs().edit().remove(INIT_WEIGHT).commit();
    }

    public static void resetFinishInfoStep(){
        // Writes false rather than removing the key; this reads the same as a missing key because
        // isFinishInfoStep defaults to false.
        getPrefs().edit().putBoolean(FINISH_INFO_STEP,false).commit();
    }

    public static void setUserActivityModel(int model){
        getPrefs().edit().putInt(USER_ACTIVITY_MODEL, model).commit();
    }

    public static void setDanmuArticle(String value){
        getPrefs().edit().putString(DANMU_ARTICLE, value).apply();
    }

    public static void setUserFatLoaded(boolean isLoaded,int user_id) {
        // Keyed per user, so isUserFatLoaded must be given the same id to see this value.
        getPrefs().edit().putBoolean(USER_FAT_LOADED + user_id, isLoaded).commit();
    }

    public static void setCurrentUserUid(int uid) {
        getPrefs().edit().putInt(CURRENT_USER_UID, uid).commit();
    }

    public static void setDietTime(long uid) {
        getPrefs().edit().putLong(DIET_TIME, uid).commit();
    }

    public static void setFinishInfoStep() {
        getPrefs().edit().putBoolean(FINISH_INFO_STEP, true).commit();
    }

    public static void setAnonymity(Boolean isAnonymity) {
        // putBoolean takes a primitive, so a null Boolean here, and in setShowSex and
        // setShowWeight, throws NullPointerException on unboxing.
        getPrefs().edit().putBoolean(IS_ANONYMITY,isAnonymity).commit();
    }

    public static void setEnterMainActivity() {
        getPrefs().edit().putBoolean(IS_ENTER_MAIN_ACTIVITY,true).commit();
    }

    public static void setShowDialog(boolean isShow) {
        getPrefs().edit().putBoolean(SHOW_DIALOG,isShow).commit();
    }

    public static void setShowDot(boolean isShow) {
        getPrefs().edit().putBoolean(SHOW_DOT,isShow).commit();
    }

    public static void setShowSex(Boolean isShow) {
        getPrefs().edit().putBoolean(IS_SHOW_SEX,isShow).commit();
    }

    public static void setShowWeight(Boolean isShow) {
        getPrefs().edit().putBoolean(IS_SHOW_WEIGHT,isShow).commit();
    }

    public static void setNewUser() {
        // Stores 1. Nothing here writes 0 back, so only clearAll returns getNewUser to its default
        // of 0.
        getPrefs().edit().putInt(NEW_USER,1).commit();
    }

    public static void setOssSecurityToken(String value) {
        getPrefs().edit().putString(OSS_SECURITY_TOKEN,value).commit();
    }

    public static void setSignQuestion(String value){
        getPrefs().edit().putString(SIGN_QUESTION, value).commit();
    }
    public static void setAppTheme(int theme) {
        getPrefs().edit().putInt(USER_APP_THEME,theme).commit();
    }

    public static void setAvatar(String value) {
        getPrefs().edit().putString(USER_AVATAR, value).commit();
    }

    public static void setDecimalLength(int value) {
        getPrefs().edit().putInt(USER_DECIMAL_LENGTH, value).commit();
    }

    public static void setHeight(int height) {
        getPrefs().edit().putInt(HEIGHT, height).commit();
    }

    public static void setInitWeight(String weight) {
        getPrefs().edit().putString(INIT_WEIGHT, weight).commit();
    }

    public static void clearAll(){
        // A single editor is used: clear empties the file when commit runs, removing every key,
        // including all per-user keys and both tokens.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        editor.commit();
    }

    public static void setInitWeightDateNum(int time){
        getPrefs().edit().putInt(INIT_WEIGHT_DATENUM,time).commit();
    }

    public static int getActivityModel(){
        return getPrefs().getInt(USER_ACTIVITY_MODEL, 0);
    }

    public static void setInitWeightTime(long time){
        getPrefs().edit().putLong(INIT_WEIGHT_TIME,time).commit();
    }

    public static String getDanmuArticle(){
        return getPrefs().getString(DANMU_ARTICLE, "");
    }

    public static void setNickName(String value) {
        getPrefs().edit().putString(USER_NICK_NAME, value).commit();
    }
    public static boolean isUserFatLoaded(int user_id) {
        return getPrefs().getBoolean(USER_FAT_LOADED+user_id, false);
    }

    public static void setSex(int value) {
        getPrefs().edit().putInt(SEX,value).commit();
    }

    public static int getCurrentUserUid(){
        return getPrefs().getInt(CURRENT_USER_UID, 1);
    }



    public static void setTargetWeight(float weight){
        getPrefs().edit().putFloat(TARGET_WEIGHT,weight).commit();
    }

    public static long getDietTime(){
        return getPrefs().getLong(DIET_TIME, 0L);
    }

    public static void setWeightUnit(int unit) {
        getPrefs().edit().putInt(USER_WEIGHT_UNIT, unit).commit();
    }

    public static boolean isFinishInfoStep() {
        return getPrefs().getBoolean(FINISH_INFO_STEP, false);
    }

    public static void setYear(int year) {
        getPrefs().edit().putInt(YEAR, year).commit();
    }

    public static Boolean isAnonymity() {
        // Defaults to true, as do isShowSex and isShowWeight, so these switches count as on until
        // explicitly set to false.
        return getPrefs().getBoolean(IS_ANONYMITY,true);
    }

    public static boolean isEnterMainActivity() {
        // Reads the same key as IS_ENTER_MAIN_ACTIVITY, but written as a literal, so changing that
        // constant would not change this read.
        return getPrefs().getBoolean("isenter_mainactivity", false);
    }

    public static Boolean isShowDialog() {
        return getPrefs().getBoolean(SHOW_DIALOG,false);
    }

    public static Boolean isShowDot() {
        return getPrefs().getBoolean(SHOW_DOT,false);
    }

    public static Boolean isShowSex() {
        return getPrefs().getBoolean(IS_SHOW_SEX,true);
    }

    public static Boolean isShowWeight() {
        return getPrefs().getBoolean(IS_SHOW_WEIGHT,true);
    }

    public static int getNewUser() {
        return getPrefs().getInt(NEW_USER,0);
    }

    public static String getOssSecurityToken() {
        return getPrefs().getString(OSS_SECURITY_TOKEN,"");
    }
    
    public static SharedPreferences getPrefs() {
        // Looks the file up on every call instead of keeping a reference. MODE_PRIVATE limits
        // access to this app.
        SharedPreferences sp = MainApplication.mContext.getSharedPreferences(
                ACCOUNT_SP, Context.MODE_PRIVATE);
        return sp;
    }

    public static String getSignQuestion(){
        return getPrefs().getString(SIGN_QUESTION, "");
    }
    /**
     * @return 主题 默认为0
     */
    public static int getAppTheme() {
        return getPrefs().getInt(USER_APP_THEME,0);
    }

    /**
     * @return 获取头像
     */
    public static String getAvatar() {
        // Returns null, not an empty string, when no avatar is stored; getNickName, getGroupInfo
        // and getAccessToken behave the same way.
        return getPrefs().getString(USER_AVATAR,null);
    }

    /**
     * @return 小数点长度，默认为-1
     */
    public static int getDecimalLength() {
        return getPrefs().getInt(USER_DECIMAL_LENGTH,-1);
    }

    /**
     * @return 获取高度
     */
    public static int getHeight() {
        return getPrefs().getInt(HEIGHT,0);
    }

    /**
     * @return 获取初始化体重
     * */
    public static String getInitWeight() {
        // The text as stored by setInitWeight, or an empty string after clearInitWeight or before
        // any write.
        return getPrefs().getString(INIT_WEIGHT,"");
    }

    /**
     * @return 获取初始化体重记录时的日期
     */
    public static int getInitWeightDateNum(){
        return getPrefs().getInt(INIT_WEIGHT_DATENUM,0);
    }

    /**
     * @return 记录时间
     */
    public static long getInitWeightTime(){
        return getPrefs().getLong(INIT_WEIGHT_TIME,0);
    }

    /**
     * @return 昵称
     */
    public static String getNickName() {
        return getPrefs().getString(USER_NICK_NAME,null);
    }

    public static int getSex() {
        return getPrefs().getInt(SEX,0);
    }

    public static void setLoginStage(int stage) {
        getPrefs().edit().putInt(LOGIN_STAGE, stage).commit();
    }

    public static String getGroupInfo() {
        return getPrefs().getString(GROUP_INFO, null);
    }

    public static void setGroupInfo(String json) {
        getPrefs().edit().putString(GROUP_INFO, json).commit();
    }

    public static String getAccessToken() {
        return getPrefs().getString(ACCESS_TOKEN, null);
    }

    public static void setAccessToken(String token) {
        getPrefs().edit().putString(ACCESS_TOKEN, token).commit();
    }

    /**
     * The questionnaire answers of a user, as JSON.
     */
    public static void saveUserQuestion(String json, int userId) {
        // Keyed per user id, so a write replaces only that user's entry.
        getPrefs().edit().putString(USER_QUESTION + userId, json).commit();
    }
}
