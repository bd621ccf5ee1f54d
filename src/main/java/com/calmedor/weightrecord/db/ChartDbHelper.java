package com.calmedor.weightrecord.db;

import com.calmedor.weightrecord.util.SpUtils;

/**
 * Once-shown guide flags and closed red dots, kept in the app's key-value store. A flag reads false
 * until it is set; ui.dialog.GuideDialog sets the keys of its guides (key_recipes_guide,
 * key_change_plan_tip, key_group_member_guide, key_recipe_detail, key_recipe_detail_refer,
 * key_food_picture_tip) when they are dismissed.
 */
public class ChartDbHelper {

    private static final String KEY_RECIPES_GUIDE = "key_recipes_guide";
    private static final String KEY_CHANGE_PLAN_TIP = "key_change_plan_tip";
    private static final String KEY_GUIDE = "key_group_member_guide";
    private static final String KEY_WEIGHT_GUIDE = "key_weight_guide";
    private static final String KEY_ADD_RECIPE_PLAN_GUIDE = "key_add_recipe_plan_guide";
    private static final String KEY_RECIPE_PLAN_TIPS = "key_recipe_plan_tips";
    private static final String KEY_TREND_TARGET_GUIDE_DONE = "key_trend_target_guide";
    private static final String KEY_WEIGHT_LIST_TITLE_GUIDE = "key_weight_list_title_guide";
    private static final String KEY_RED_HOT_CLOSED = "key_red_hot_closed_";

    public static boolean getBoolean(String key) {
        return SpUtils.getBoolean(key);
    }

    public static boolean hasKey(String key) {
        return SpUtils.getBoolean(key);
    }

    public static boolean hasFlag(String key) {
        return SpUtils.getBoolean(key);
    }

    public static boolean isTipShown(String key) {
        return SpUtils.getBoolean(key);
    }

    public static boolean isRecipesGuideShown() {
        return SpUtils.getBoolean(KEY_RECIPES_GUIDE);
    }

    public static boolean hasShownChangeTip() {
        return SpUtils.getBoolean(KEY_CHANGE_PLAN_TIP);
    }

    public static boolean isGuideShown() {
        return SpUtils.getBoolean(KEY_GUIDE);
    }

    /**
     * Marks the guide that isGuideShown asks about as shown.
     */
    public static void resetGuideState() {
        SpUtils.putBoolean(KEY_GUIDE, true);
    }

    public static boolean isWeightGuideShown() {
        return SpUtils.getBoolean(KEY_WEIGHT_GUIDE);
    }

    public static void setWeightGuideShown() {
        SpUtils.putBoolean(KEY_WEIGHT_GUIDE, true);
    }

    public static void setCalendarClicked() {
        GuidePreferences.setHomeCalendarClicked();
    }

    public static boolean isAddRecipePlanGuideShown() {
        return SpUtils.getBoolean(KEY_ADD_RECIPE_PLAN_GUIDE);
    }

    public static void setAddRecipePlanGuideShown() {
        SpUtils.putBoolean(KEY_ADD_RECIPE_PLAN_GUIDE, true);
    }

    public static void setRecipePlanTipsShown() {
        SpUtils.putBoolean(KEY_RECIPE_PLAN_TIPS, true);
    }

    /**
     * The trend page's target guide is needed until it has been shown once.
     */
    public static boolean isGuideNeeded() {
        return !SpUtils.getBoolean(KEY_TREND_TARGET_GUIDE_DONE);
    }

    public static void setGuideNeeded(boolean needed) {
        SpUtils.putBoolean(KEY_TREND_TARGET_GUIDE_DONE, !needed);
    }

    /**
     * Whether the weight list's title guide has been shown.
     */
    public static boolean isInitialized() {
        return SpUtils.getBoolean(KEY_WEIGHT_LIST_TITLE_GUIDE);
    }

    public static void resetState() {
        SpUtils.putBoolean(KEY_WEIGHT_LIST_TITLE_GUIDE, true);
    }

    /**
     * A red dot shows until its type is closed.
     */
    public static boolean isRedHotClosed(String type) {
        return SpUtils.getBoolean(KEY_RED_HOT_CLOSED + type);
    }

    public static void markRedHot(String type) {
        SpUtils.putBoolean(KEY_RED_HOT_CLOSED + type, true);
    }

    public static void closeRedHot(String type) {
        SpUtils.putBoolean(KEY_RED_HOT_CLOSED + type, true);
    }
}
