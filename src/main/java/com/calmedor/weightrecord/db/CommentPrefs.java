/*
 * Keeps comment text in the private SharedPreferences file comment_sp. Ordinary comments live
 * under their own id as the key, and one extra comment lives under the fixed DANMU_COMMENT_KEY;
 * reads return an empty string when nothing is stored.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

public class CommentPrefs {
    public static final String PREFS_NAME = "comment_sp";
    public static final String DANMU_COMMENT_KEY = "danmu_comment";



    /**
     * Empties the whole file, so the danmu comment is removed along with the id-keyed ones.
     */
    public static void clearComments() {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }
    public static String getDanmuComment() {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(DANMU_COMMENT_KEY, "");
    }

    public static String getComment(String commentId) {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(commentId, "");
    }

    public static SharedPreferences getPrefs() {
        return MainApplication.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void removeComment(String commentId) {
        getPrefs().edit().remove(commentId).apply();
    }

    public static void saveDanmuComment(String comment) {
        getPrefs().edit().putString(DANMU_COMMENT_KEY, comment).apply();
    }

    /**
     * Ids and DANMU_COMMENT_KEY share one key space, so an id equal to danmu_comment overwrites
     * the danmu entry. apply updates memory at once and writes to disk later.
     */
    public static void saveComment(String commentId, String comment) {
        getPrefs().edit().putString(commentId, comment).apply();
    }

}
