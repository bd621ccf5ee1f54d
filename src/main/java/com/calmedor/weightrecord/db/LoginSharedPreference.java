/*
 * Stores one string recording how the user logged in, in a private SharedPreferences file opened
 * through the application context. The three public LOGIN_BY_ constants are candidate values,
 * though saveLoginByWhat accepts any string.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

public class LoginSharedPreference {
    private static final String SP_NAME = "login_state_sp";

    private static final String LOGIN_STATUE = "login_statue";

    public static final String LOGIN_BY_QQ = "login_by_qq";

    public static final String LOGIN_BY_WECHAT = "login_by_wechat";

    public static final String LOGIN_BY_PHONE = "login_by_phone";

    private static SharedPreferences getSharedPreferences(){
        return MainApplication.mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取登录状态
     * @return String 类型
     */
    public static String getLoginByWhat(){
        // Returns the default empty string when no login method has been saved, or after clear.
        return getSharedPreferences().getString(LOGIN_STATUE, "");
    }

    /**
     * 保存登录方式
     * @param  type 登录的方式
     */
    public static void saveLoginByWhat(String type){
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getLoginByWhat already sees the new value.
        getSharedPreferences().edit().putString(LOGIN_STATUE, type).apply();
    }

    /**
     * 清理登录记录
     */
    public static void clear(){
        // Removes every key in login_state_sp, not only the login method; commit makes the removal
        // block until it is written.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        editor.commit();
    }

}
