/*
 * Keeps how the user logged in as one string in its own private preferences file, reached through
 * MainApplication.mContext. setLoginState stores a value such as one of the LOGIN_BY_ constants.
 * getLoginState reads it back and returns an empty string when nothing is stored. clearLoginState
 * wipes the whole file.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

public class LoginStateStore {
    /**
     * 登录状态保存文件名
     */
    private static final String LOGIN_PREF_NAME = "login_state_sp";

    public static final String LOGIN_BY_QQ = "login_by_qq";

    public static final String LOGIN_BY_WECHAT = "login_by_wechat";

    public static final String LOGIN_BY_PHONE = "login_by_phone";

    private static final String LOGIN_STATUE_KEY = "login_statue";

    public static void clearLoginState() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Removes every key in this file, not just the login key, and commit then writes the
        // change synchronously.
        editor.clear();
        editor.commit();
    }

    public static String getLoginState() {
        return getPreferences().getString(LOGIN_STATUE_KEY,"");

    }

    private static SharedPreferences getPreferences() {
        return MainApplication.mContext.getSharedPreferences(LOGIN_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setLoginState(String loginByWhat) {
        SharedPreferences preferences=getPreferences();
        // apply writes in the background, unlike the synchronous commit in clearLoginState.
        preferences.edit().putString(LOGIN_STATUE_KEY,loginByWhat).apply();
    }
}
