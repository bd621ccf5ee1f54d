package com.calmedor.weightrecord.db;

import com.calmedor.weightrecord.util.SpUtils;

/**
 * Once-shown guides and read red labels, one flag per key in the app's key-value store.
 */
public class GuideRecordHelper {

    private static final String KEY_AI_CHAT_GUIDE = "key_ai_chat_guide";
    private static final String KEY_READ = "key_red_label_read_";

    public static boolean isShown(String key) {
        return SpUtils.getBoolean(key);
    }

    public static boolean hasShown(String key) {
        return SpUtils.getBoolean(key);
    }

    public static void setShown(String key) {
        SpUtils.putBoolean(key, true);
    }

    public static void markGuideShown(String key) {
        SpUtils.putBoolean(key, true);
    }

    public static void markAiChatGuideShown() {
        SpUtils.putBoolean(KEY_AI_CHAT_GUIDE, true);
    }

    /**
     * A red label shows until its type is read.
     */
    public static boolean isRead(String type) {
        return SpUtils.getBoolean(KEY_READ + type);
    }

    public static void markRead(String type) {
        SpUtils.putBoolean(KEY_READ + type, true);
    }

    /**
     * Forgets that the type was read, so its label shows again.
     */
    public static void clearRecord(String type) {
        SpUtils.remove(KEY_READ + type);
    }
}
