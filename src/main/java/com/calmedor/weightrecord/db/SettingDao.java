package com.calmedor.weightrecord.db;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.MainApplication;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.common.bean.EmojiSettingBean;
import com.calmedor.weightrecord.common.bean.EmojiWidgetBean;
import com.calmedor.weightrecord.common.bean.FastingSettingBean;
import com.calmedor.weightrecord.common.bean.MedalUserBean;
import com.calmedor.weightrecord.common.bean.UniSetting;
import com.calmedor.weightrecord.common.bean.UserConfigBean;
import com.calmedor.weightrecord.common.bean.UserTargetMedalData;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.util.SpUtils;

import java.util.List;

/**
 * The current user's settings, read and written in one place: the SettingBean kept by
 * AppPreferences (with the fasting, emoji and medal settings it carries as JSON), the weight values
 * derived from it, and the cached server config.
 */
public class SettingDao {

    private static final String KEY_USER_CONFIG = "KEY_USER_CONFIG_";
    private static final String KEY_REPORT_CONFIG = "KEY_REPORT_CONFIG";
    private static final String KEY_REPORT_CONFIG_TIME = "KEY_REPORT_CONFIG_UPDATE_TIME";
    private static final String KEY_LAST_WEEK_JUMP_TIME = "KEY_LAST_WEEK_JUMP_TIME";
    private static final String KEY_NOTIFY_TIP_TIME = "KEY_NOTIFY_TIP_TIME_";
    private static final String KEY_AI_COMMENT = "KEY_SIGN_AI_COMMENT_SHOW";

    private static int currentUserId() {
        return UserAccountManager.getInstance().getUserId();
    }

    public static SettingBean getSetting(int userId) {
        return AppPreferences.getUserSetting(userId);
    }

    public static void saveSetting(SettingBean settingBean, int userId) {
        AppPreferences.saveUserSetting(settingBean, userId);
    }

    public static int getWeightUnit() {
        return UserAccountManager.getInstance().getWeightUnit();
    }

    /**
     * Decimal places chosen by the user; 0 means by unit.
     */
    public static int getDecimalLength() {
        return getSetting(currentUserId()).getDecimalLength();
    }

    /**
     * The weight the plan started from, 0 when there is none.
     */
    public static float getInitialWeight() {
        Float weight = UserAccountManager.getInstance().getInitialWeight();
        return weight != null && weight > 0 ? weight : 0f;
    }

    /**
     * The latest recorded weight, 0 when there is none.
     */
    public static float getLatestWeight() {
        WeightChart chart = WeightDb.getInstance(MainApplication.mContext).getLatestChart();
        return chart != null ? chart.getWeight() : 0f;
    }

    /**
     * 1 while the target is below the start weight (losing), 3 while above (gaining).
     */
    public static int getTrendMode() {
        return UserAccountManager.getInstance().getTrendDirection();
    }

    public static boolean isRemindEnabled() {
        return getSetting(currentUserId()).isOpenRecommend();
    }

    // ---- weight emoji: the emoji set in use, kept in the settings as JSON

    public static EmojiSettingBean getEmojiSetting(SettingBean settingBean) {
        if (settingBean == null || settingBean.getEmojiSetting() == null) {
            return null;
        }
        return JSON.parseObject(settingBean.getEmojiSetting(), EmojiSettingBean.class);
    }

    public static EmojiSettingBean getEmojiSetting(int userId) {
        return getEmojiSetting(getSetting(userId));
    }

    public static void saveEmojiSetting(int userId, EmojiSettingBean emojiSetting) {
        SettingBean settingBean = getSetting(userId);
        settingBean.setEmojiSetting(emojiSetting == null ? null : JSON.toJSONString(emojiSetting));
        saveSetting(settingBean, userId);
    }

    /**
     * The home-screen widgets' pictures of the emoji set in use (its "widget" part: recorded /
     * noRecord …), null when the set has none.
     */
    public static EmojiWidgetBean getEmojiWidgetBean() {
        SettingBean settingBean = getSetting(currentUserId());
        if (settingBean == null || settingBean.getEmojiSetting() == null) {
            return null;
        }
        JSONObject json = JSON.parseObject(settingBean.getEmojiSetting());
        return json == null ? null : json.getObject("widget", EmojiWidgetBean.class);
    }

    public static EmojiWidgetBean getEmojiWidget() {
        return getEmojiWidgetBean();
    }

    /**
     * The weight emoji shows on the chart only when switched on (1).
     */
    public static boolean isEmojiEnabled() {
        return getSetting(currentUserId()).getShowHistogramEmoji() == 1;
    }

    /**
     * The emoji's bubbles show unless switched off (2).
     */
    public static boolean isEmojiBubbleEnabled() {
        return getSetting(currentUserId()).getShowHistogramEmojiBubble() != 2;
    }

    // ---- fasting

    public static FastingSettingBean getFastingSetting(SettingBean settingBean) {
        if (settingBean == null || settingBean.getFastingSetting() == null) {
            return null;
        }
        return JSON.parseObject(settingBean.getFastingSetting(), FastingSettingBean.class);
    }

    public static FastingSettingBean getFastingSetting(int userId) {
        return getFastingSetting(getSetting(userId));
    }

    /**
     * As getFastingSetting, with the defaults when nothing is set.
     */
    public static FastingSettingBean getUserFastingSetting(int userId) {
        FastingSettingBean fastingSetting = getFastingSetting(userId);
        return fastingSetting != null ? fastingSetting : new FastingSettingBean();
    }

    // ---- medals

    public static UniSetting getUniSetting(int userId) {
        String json = getSetting(userId).getUniSetting();
        return json == null ? null : JSON.parseObject(json, UniSetting.class);
    }

    public static void saveUniSetting(int userId, UniSetting uniSetting) {
        SettingBean settingBean = getSetting(userId);
        settingBean.setUniSetting(JSON.toJSONString(uniSetting));
        saveSetting(settingBean, userId);
    }

    /**
     * Keeps a saved phase-target medal on the stored plan it was earned for (the one in the
     * settings' userTargetList with the medal's plan's startDateNum), so the medal is not built
     * again for that plan.
     */
    public static void updateMedal(int userId, int medalId, MedalUserBean medal) {
        UserTargetMedalData data = medal == null ? null : medal.getTargetMedalData();
        Integer startDateNum = data == null || data.getUserTargetPlanBean() == null ? null : data.getUserTargetPlanBean().getStartDateNum();
        SettingBean settingBean = getSetting(userId);
        List<UserTargetPlanBean> plans = JSON.parseArray(settingBean.getUserTargetList(), UserTargetPlanBean.class);
        if (startDateNum == null || plans == null) {
            return;
        }
        for (UserTargetPlanBean plan : plans) {
            if (startDateNum.equals(plan.getStartDateNum())) {
                plan.setMedalId(medalId);
                plan.setMedalInfo(medal);
            }
        }
        settingBean.setUserTargetList(JSON.toJSONString(plans));
        saveSetting(settingBean, userId);
    }

    /**
     * Id of the medal the user wears, 0 when none.
     */
    public static int getWearMedalId(int userId) {
        UniSetting uniSetting = getUniSetting(userId);
        return uniSetting != null && uniSetting.getMedalId() != null ? uniSetting.getMedalId() : 0;
    }

    // ---- AI comments on check-ins: on unless switched off

    public static boolean isAICommentOn(int userId) {
        Integer aiCommentSet = getSetting(userId).getAiCommentSet();
        return SpUtils.getBoolean(KEY_AI_COMMENT, aiCommentSet == null || aiCommentSet != 1);
    }

    // ---- the server config of the user, kept between starts

    public static UserConfigBean getUserConfig() {
        String json = SpUtils.getString(KEY_USER_CONFIG + currentUserId());
        return json == null ? null : JSON.parseObject(json, UserConfigBean.class);
    }

    public static void saveUserConfig(UserConfigBean userConfig) {
        SpUtils.putString(KEY_USER_CONFIG + currentUserId(), userConfig == null ? null : JSON.toJSONString(userConfig));
    }

    public static void saveReportConfig(String reportConfig) {
        SpUtils.putString(KEY_REPORT_CONFIG, reportConfig);
    }

    public static long getReportConfigUpdateTime() {
        return SpUtils.getLong(KEY_REPORT_CONFIG_TIME, 0L);
    }

    public static void saveReportConfigUpdateTime(long time) {
        SpUtils.putLong(KEY_REPORT_CONFIG_TIME, time);
    }

    // ---- when prompts were last shown

    public static long getLastWeekJumpTime() {
        return SpUtils.getLong(KEY_LAST_WEEK_JUMP_TIME, 0L);
    }

    public static void setLastWeekJumpTime(long time) {
        SpUtils.putLong(KEY_LAST_WEEK_JUMP_TIME, time);
    }

    public static long getLastDisplayTime(int msgType) {
        return SpUtils.getLong(KEY_NOTIFY_TIP_TIME + msgType, 0L);
    }

    public static void setLastDisplayTime(long time, int msgType) {
        SpUtils.putLong(KEY_NOTIFY_TIP_TIME + msgType, time);
    }
}
