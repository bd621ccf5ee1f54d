/*
 * Static helpers for a comment SharedPreferences file reached through MainApplication.mContext.
 * Comments are stored under caller-chosen keys, or under one default key for the no-key overloads.
 * Every write uses apply, so it is stored asynchronously. A missing key reads as "".
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

public class CommentSharedPreference {

    public static final String COMMENT_SP_NAME = "comment_sp";
    public static final String DANMU_COMMENT = "danmu_comment";

    public static SharedPreferences getSharedPreferences() {
        Context appContext = MainApplication.mContext;
        return appContext.getSharedPreferences(COMMENT_SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveComment(String key, String comment) {
        getSharedPreferences().edit().putString(key, comment).apply();
    }

    public static void saveComment( String comment) {
        getSharedPreferences().edit().putString(DANMU_COMMENT, comment).apply();
    }

    public static void removeComment(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    public static String getComment() {
        return getSharedPreferences().getString(DANMU_COMMENT,"");
    }
    
    public static String getComment(String key) {
        return getSharedPreferences().getString(key,"");
    }

    /**
     * Clears every key, including the default comment key and all caller-keyed comments.
     */
    public static void clear() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        editor.apply();
    }
}
