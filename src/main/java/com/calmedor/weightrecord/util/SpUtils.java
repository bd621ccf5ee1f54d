/*
 * Keeps app settings and small state in MMKV's default store. Typed put and get wrappers supply
 * defaults for missing keys, and the named accessors below build on them for guide progress, a
 * custom emoji draft, limit-free emoji start times, per-recipe editions, the chart filter, fasting
 * and VIP flags, and widget flags. Beans are saved as fastjson text through putString and read
 * back through readJson, which gives null for a missing, empty or unparsable value. saveText is
 * the only method that touches the clipboard instead of the store.
 */
package com.calmedor.weightrecord.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.calmedor.weightrecord.common.bean.EatingRecipeEditionBean;
import com.calmedor.weightrecord.common.bean.EmojiSettingBean;
import com.calmedor.weightrecord.common.bean.EmojiWeightBean;
import com.calmedor.weightrecord.ui.dialog.ChartScreeningDialog;
import com.calmedor.weightrecord.ui.userguide.bean.NewGuideBean;

/**
 * The app's key-value store, on MMKV's default store (MMKV.initialize runs in
 * MainApplication.onCreate). Flags, small values and JSON of a few beans.
 */
public class SpUtils {

    private static final String KEY_NEW_GUIDE = "KEY_NEW_GUIDE_BEAN";
    private static final String KEY_CUSTOM_EMOJI = "KEY_CUSTOM_EMOJI_DRAFT";
    /**
     * Prefix followed by the set's onlyId, so each emoji set has its own key.
     */
    private static final String KEY_LIMIT_FREE_EMOJI = "KEY_LIMIT_FREE_EMOJI_";
    /**
     * Prefix followed by the recipe id, e.g. recipe 12 uses KEY_RECIPE_EDITION_12.
     */
    private static final String KEY_RECIPE_EDITION = "KEY_RECIPE_EDITION_";
    private static final String KEY_SCREENING_ITEM = "KEY_CHART_SCREENING_ITEM";
    private static final String KEY_FASTING_PAGE_OPENED = "KEY_FASTING_PAGE_OPENED";
    /**
     * Prefix followed by a widget kind, e.g. KEY_APP_WIDGET_DAILY; each kind is a separate
     * boolean.
     */
    private static final String KEY_APP_WIDGET = "KEY_APP_WIDGET_";

    /**
     * The store is fetched on every call, so MMKV has to be initialized before any method here
     * runs.
     */
    private static MMKV store() {
        return MMKV.defaultMMKV();
    }

    public static void putBoolean(String key, boolean value) {
        store().encode(key, value);
    }

    public static boolean getBoolean(String key) {
        // A key never written reads as false.
        return store().decodeBool(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store().decodeBool(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        store().encode(key, value);
    }

    public static int getInt(String key) {
        // A key never written reads as 0.
        return store().decodeInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return store().decodeInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        store().encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return store().decodeLong(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        // Removing on null means a later getString returns null or the caller's default rather
        // than an old value.
        if (value == null) {
            remove(key);
        } else {
            store().encode(key, value);
        }
    }

    public static String getString(String key) {
        // Null when the key is absent, which readJson treats as nothing stored.
        return store().decodeString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public static void remove(String key) {
        store().removeValueForKey(key);
    }

    // ---- the new-user guide: which steps and prompts were seen

    public static NewGuideBean getNewGuideBean() {
        NewGuideBean bean = readJson(KEY_NEW_GUIDE, NewGuideBean.class);
        // A missing or unreadable entry gives a fresh bean, so callers never get null.
        return bean != null ? bean : new NewGuideBean();
    }

    public static void saveNewGuideBean(NewGuideBean bean) {
        putString(KEY_NEW_GUIDE, JSON.toJSONString(bean));
    }

    // ---- weight emoji

    /**
     * Keeps the weight emoji of a custom set that is not saved on the server yet.
     */
    public static void saveCustomEmojiDraft(EmojiWeightBean emoji) {
        // Only one draft is kept; a new one overwrites the last.
        putString(KEY_CUSTOM_EMOJI, JSON.toJSONString(emoji));
    }

    public static void clearCustomEmojiDraft() {
        // After this, getWeightEmoji returns null.
        remove(KEY_CUSTOM_EMOJI);
    }

    /**
     * The kept custom weight emoji, or null.
     */
    public static EmojiWeightBean getWeightEmoji() {
        return readJson(KEY_CUSTOM_EMOJI, EmojiWeightBean.class);
    }

    /**
     * Records when a limit-free emoji set was first used (seconds); later uses keep that time.
     */
    public static void saveLimitFreeEmoji(EmojiSettingBean bean) {
        // A null bean stores nothing.
        if (bean == null) {
            return;
        }
        String key = KEY_LIMIT_FREE_EMOJI + bean.getOnlyId();
        // Only the first call for a set stores a time; e.g. with 1000 stored, a later call at 5000
        // leaves 1000.
        if (!store().containsKey(key)) {
            // Milliseconds divided by 1000 give whole seconds, rounding down.
            putLong(key, System.currentTimeMillis() / 1000);
        }
    }

    /**
     * Seconds when the limit-free set was first used, 0 when never.
     */
    public static long getLimitFreeStartTime(EmojiSettingBean bean) {
        // The bean must be non-null, as its onlyId builds the key; a set never used reads 0.
        return getLong(KEY_LIMIT_FREE_EMOJI + bean.getOnlyId(), 0L);
    }

    // ---- recipes: the edition chosen per recipe

    public static void saveRecipeEdition(int recipeId, EatingRecipeEditionBean edition) {
        // One key per recipe; saving again replaces that recipe's edition only.
        putString(KEY_RECIPE_EDITION + recipeId, JSON.toJSONString(edition));
    }

    public static EatingRecipeEditionBean getRecipeEdition(int recipeId) {
        return readJson(KEY_RECIPE_EDITION + recipeId, EatingRecipeEditionBean.class);
    }

    /**
     * Id of the edition chosen for the recipe, or null.
     */
    public static Integer getRecipeEditionId(int recipeId) {
        EatingRecipeEditionBean edition = getRecipeEdition(recipeId);
        // Null both when no edition is stored and when the stored JSON cannot be parsed.
        return edition != null ? edition.getId() : null;
    }

    // ---- the record list's filter

    public static void saveScreeningItem(ChartScreeningDialog.ChartScreeningItem item) {
        putString(KEY_SCREENING_ITEM, JSON.toJSONString(item));
    }

    public static ChartScreeningDialog.ChartScreeningItem getScreeningItem() {
        // Null until a filter has been saved, or when the saved JSON cannot be parsed.
        return readJson(KEY_SCREENING_ITEM, ChartScreeningDialog.ChartScreeningItem.class);
    }

    // ---- fasting

    public static void markFastingPageOpened() {
        // Set to true only; nothing in this class clears it.
        putBoolean(KEY_FASTING_PAGE_OPENED, true);
    }

    public static boolean isFastingTipsShown() {
        // Reads the flag markFastingPageOpened sets, false until it has been called.
        return getBoolean(KEY_FASTING_PAGE_OPENED);
    }

    // ---- VIP prompts

    public static void setVipExpired(boolean expired) {
        // The two VIP keys are literal strings, not constants, and this class only writes them.
        putBoolean("KEY_VIP_EXPIRED", expired);
    }

    public static void setVipAdvertShown(boolean shown) {
        putBoolean("KEY_VIP_ADVERT_SHOWN", shown);
    }

    // ---- home-screen widgets: whether one of each kind is placed

    public static void setAppWidgetDaily(boolean added) {
        // Each widget flag is written with the added state and read with a false default for kinds
        // never recorded.
        putBoolean(KEY_APP_WIDGET + "DAILY", added);
    }

    public static boolean hasAppWidgetDaily() {
        return getBoolean(KEY_APP_WIDGET + "DAILY");
    }

    public static void setAppWidgetWeight(boolean added) {
        putBoolean(KEY_APP_WIDGET + "WEIGHT", added);
    }

    public static void setAppWidgetWeightWeek(boolean added) {
        putBoolean(KEY_APP_WIDGET + "WEIGHT_WEEK", added);
    }

    public static boolean hasAppWidgetWeightWeek() {
        return getBoolean(KEY_APP_WIDGET + "WEIGHT_WEEK");
    }

    public static void setAppWidgetWeightWeekMin(boolean added) {
        putBoolean(KEY_APP_WIDGET + "WEIGHT_WEEK_MIN", added);
    }

    public static boolean hasAppWidgetWeightWeekMin() {
        return getBoolean(KEY_APP_WIDGET + "WEIGHT_WEEK_MIN");
    }

    public static void setAppWidgetWeightWeekOld(boolean added) {
        putBoolean(KEY_APP_WIDGET + "WEIGHT_WEEK_OLD", added);
    }

    public static boolean hasAppWidgetWeightWeekOld() {
        return getBoolean(KEY_APP_WIDGET + "WEIGHT_WEEK_OLD");
    }

    public static void setAppWidgetSign(boolean added) {
        putBoolean(KEY_APP_WIDGET + "SIGN", added);
    }

    public static boolean hasAppWidgetSign() {
        return getBoolean(KEY_APP_WIDGET + "SIGN");
    }

    public static void setAppWidgetTarget(boolean added) {
        putBoolean(KEY_APP_WIDGET + "TARGET", added);
    }

    public static boolean hasAppWidgetTarget() {
        return getBoolean(KEY_APP_WIDGET + "TARGET");
    }

    public static void setAppWidgetTargetMax(boolean added) {
        putBoolean(KEY_APP_WIDGET + "TARGET_MAX", added);
    }

    public static boolean hasAppWidgetTargetMax() {
        return getBoolean(KEY_APP_WIDGET + "TARGET_MAX");
    }

    public static void setAppWidgetFast(boolean added) {
        putBoolean(KEY_APP_WIDGET + "FAST", added);
    }

    public static boolean hasAppWidgetFast() {
        return getBoolean(KEY_APP_WIDGET + "FAST");
    }

    public static void setAppWidgetFastingMin(boolean added) {
        putBoolean(KEY_APP_WIDGET + "FASTING_MIN", added);
    }

    public static boolean hasAppWidgetFastingMin() {
        return getBoolean(KEY_APP_WIDGET + "FASTING_MIN");
    }

    public static void setAppWidgetFastingMax(boolean added) {
        putBoolean(KEY_APP_WIDGET + "FASTING_MAX", added);
    }

    public static boolean hasAppWidgetFastingMax() {
        return getBoolean(KEY_APP_WIDGET + "FASTING_MAX");
    }

    // ---- share text

    /**
     * Puts a share text on the clipboard, for pasting into the other app.
     */
    public static void saveText(Context context, String text) {
        // getSystemService can return null, in which case nothing is copied.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Replaces the current primary clip with plain text labelled "share".
            clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        }
    }

    private static <T> T readJson(String key, Class<T> type) {
        String json = getString(key);
        // An empty string counts as absent, the same as a missing key.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Any parse failure returns null, so a corrupt entry reads as absent but stays stored.
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
