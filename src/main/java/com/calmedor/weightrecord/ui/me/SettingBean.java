/*
 * Holds one user's settings as a Serializable bean: the weight goal and unit, chart and number
 * display options, bullet-comment options, push-notification switches, and several settings kept
 * as JSON strings. Apart from toString, each method reads or writes a single field and checks
 * nothing, so every setter stores whatever it is given and the meaning of each int code is kept
 * only by callers. Fields with an initializer start at that value. Other int and boolean fields
 * start at 0 or false, and String and Integer fields start at null.
 */
package com.calmedor.weightrecord.ui.me;

import java.io.Serializable;

/**
 * Implements Serializable with no custom hooks, so default Java serialization writes every
 * non-static field, including the JSON strings; the static status values are not part of an
 * instance's state.
 */
public class SettingBean implements Serializable {
    /**
     * These are the only targetType codes named here. Nothing in the class checks that targetType
     * holds one of them.
     */
    public static final int TARGET_TYPE_LOSE = 1;
    public static final int TARGET_TYPE_GAIN = 3;
    /**
     * Unlike the target codes these are not final, so any code can reassign them. STATUS_DEFAULT
     * has no initializer and is therefore 0.
     */
    public static int STATUS_OFF = 2;
    public static int STATUS_ON = 1;
    public static int STATUS_DEFAULT;
    /**
     * Stored exactly as given; nothing here links it to weightUnit or rounds it by decimalLength.
     */
    private float targetWeight;
    /**
     * This initializer refers to REMINDTIME_DEFAULT before its declaration. That is legal because
     * it is a static compile-time constant, which is set before any instance initializer runs.
     */
    private String remindTime = REMINDTIME_DEFAULT;
    /**
     * Starts at 0, which is neither TARGET_TYPE_LOSE nor TARGET_TYPE_GAIN, until a setter writes
     * it.
     */
    private int targetType;
    private int weightUnit;
    //是否开启图表平滑   1：是 0：否
    private int openRecommendSMA;
    //保留位数   1：默认 2：0.0 3:0.00
    private int decimalLength;
    //单位位置    1：左 2：右
    private int unitLocation;
    /**
     * Integer rather than int, so null stands for no value, kept apart from 0. A caller that
     * unboxes the getter result while it is null gets a NullPointerException; the same holds for
     * deletePlanDateNum below.
     */
    private Integer firstPlanDateNum;
    private Integer deletePlanDateNum;
    private String skin;
    private String contrastSetting;
    /**
     * Starts at 1, while the other plain int display switches without an initializer start at 0.
     */
    private int showHistogramEmoji = 1;

    /**
     * 打体重时，当天最新默认还是以前所有一天历史只能显示一次。
     */
    private int dayDetailType = 2;

    /**
     * 是否开启评论弹幕
     * 0不开  1开
     */
    private int isOpenDanmu = 0;

    /**
     * 弹幕速度类型
     * 1慢速
     * 2中速
     * 3快速
     * 4固定快速[测试]
     */
    private int danmuSpeedType = 0;

    /**
     * 是否同步到微信/rpe/动态同步
     * 0不同步  1同步
     */
    private int isSendDanmakuSync = 0;

    /**
     * app主题
     */
    private int appTheme;
    /**
     * Only the initial remindTime of a new instance. A later setRemindTime(null) stores null and
     * does not fall back to this value.
     */
    public static final String REMINDTIME_DEFAULT = "073000";

    /**
     * 是否勾选默认开启图表智能平滑
     */
    private boolean isDefaultOpenRecommend;

    /**
     * 是否开启图表智能平滑
     */
    private boolean isOpenRecommend;

    /**
     * 偏好运动
     */
    private String preference;

    /**
     * Kept as a raw String; nothing here parses it, so its format is whatever the writer put in.
     */
    private String userTargetList;

    public float getTargetWeight () {
        return targetWeight;
    }

    public void setTargetWeight (float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public String getRemindTime () {
        return remindTime;
    }

    public void setRemindTime (String remindTime) {
        this.remindTime = remindTime;
    }

    public int getTargetType () {
        return targetType;
    }

    public void setTargetType (int targetType) {
        this.targetType = targetType;
    }

    public int getWeightUnit () {
        return weightUnit;
    }

    public void setWeightUnit (int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getOpenRecommendSMA () {
        return openRecommendSMA;
    }

    public void setOpenRecommendSMA (int openRecommendSMA) {
        this.openRecommendSMA = openRecommendSMA;
    }

    public int getDecimalLength () {
        return decimalLength;
    }

    public void setDecimalLength (int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public int getUnitLocation () {
        return unitLocation;
    }

    public void setUnitLocation (int unitLocation) {
        this.unitLocation = unitLocation;
    }

    public Integer getFirstPlanDateNum () {
        return firstPlanDateNum;
    }

    public void setFirstPlanDateNum (Integer firstPlanDateNum) {
        this.firstPlanDateNum = firstPlanDateNum;
    }

    public Integer getDeletePlanDateNum () {
        return deletePlanDateNum;
    }

    public void setDeletePlanDateNum (Integer deletePlanDateNum) {
        this.deletePlanDateNum = deletePlanDateNum;
    }

    public String getSkin () {
        return skin;
    }

    public void setSkin (String skin) {
        this.skin = skin;
    }

    public int getShowHistogramEmoji () {
        return showHistogramEmoji;
    }

    public void setShowHistogramEmoji (int showHistogramEmoji) {
        this.showHistogramEmoji = showHistogramEmoji;
    }

    public int getDayDetailType() {
        return dayDetailType;
    }

    public void setDayDetailType(int dayDetailType) {
        this.dayDetailType = dayDetailType;
    }

    public int getIsOpenDanmu() {
        return isOpenDanmu;
    }

    public void setIsOpenDanmu(int isOpenDanmu) {
        this.isOpenDanmu = isOpenDanmu;
    }

    /**
     * Returns 0 on a new bean, which is none of the speed codes 1 to 4 listed on the field.
     */
    public int getDanmuSpeedType() {
        return danmuSpeedType;
    }

    public void setDanmuSpeedType(int danmuSpeedType) {
        this.danmuSpeedType = danmuSpeedType;
    }

    public int getIsSendDanmakuSync() {
        return isSendDanmakuSync;
    }

    public void setIsSendDanmakuSync(int isSendDanmakuSync) {
        this.isSendDanmakuSync = isSendDanmakuSync;
    }

    public int getAppTheme () {
        return appTheme;
    }

    public void setAppTheme (int appTheme) {
        this.appTheme = appTheme;
    }

    /**
     * The boolean getter reuses the field's own name, so the accessor pair is
     * isDefaultOpenRecommend/setDefaultOpenRecommend. The pair for isOpenRecommend below follows
     * the same pattern.
     */
    public boolean isDefaultOpenRecommend () {
        return isDefaultOpenRecommend;
    }

    public void setDefaultOpenRecommend (boolean defaultOpenRecommend) {
        isDefaultOpenRecommend = defaultOpenRecommend;
    }

    public boolean isOpenRecommend () {
        return isOpenRecommend;
    }

    public void setOpenRecommend (boolean openRecommend) {
        isOpenRecommend = openRecommend;
    }

    public String getContrastSetting () {
        return contrastSetting;
    }

    public void setContrastSetting (String contrastSetting) {
        this.contrastSetting = contrastSetting;
    }

    public String getPreference () {
        return preference;
    }

    public void setPreference (String preference) {
        this.preference = preference;
    }

    public String getUserTargetList () {
        return userTargetList;
    }

    public void setUserTargetList (String userTargetList) {
        this.userTargetList = userTargetList;
    }

    /**
     * Each push switch is a plain int with no initializer. It starts at 0 until a setter or
     * deserialization writes it, and no on or off code is enforced here.
     */
    private int followPushSwitch;
    private int bbsPushSwitch;
    private int followDynamicPushSwitch;
    private int likePushSwitch;
    private int commentPushSwitch;
    private int pushSwitch;
    private int habitPushSwitch;//习惯打卡推送提醒
    private int groupPushSwitch;//小组消息推送提醒 (the settings upload sends it as groupPushSwitch)
    public int getFollowPushSwitch() {
        return followPushSwitch;
    }

    public void setFollowPushSwitch(int followPushSwitch) {
        this.followPushSwitch = followPushSwitch;
    }

    public int getBbsPushSwitch() {
        return bbsPushSwitch;
    }

    public void setBbsPushSwitch(int bbsPushSwitch) {
        this.bbsPushSwitch = bbsPushSwitch;
    }

    public int getFollowDynamicPushSwitch() {
        return followDynamicPushSwitch;
    }

    public void setFollowDynamicPushSwitch(int followDynamicPushSwitch) {
        this.followDynamicPushSwitch = followDynamicPushSwitch;
    }

    public int getLikePushSwitch() {
        return likePushSwitch;
    }

    public void setLikePushSwitch(int likePushSwitch) {
        this.likePushSwitch = likePushSwitch;
    }

    public int getCommentPushSwitch() {
        return commentPushSwitch;
    }

    public void setCommentPushSwitch(int commentPushSwitch) {
        this.commentPushSwitch = commentPushSwitch;
    }

    public int getPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(int pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public int getHabitPushSwitch() {
        return habitPushSwitch;
    }

    public void setHabitPushSwitch(int habitPushSwitch) {
        this.habitPushSwitch = habitPushSwitch;
    }

    public int getGroupPushSwitch() {
        return groupPushSwitch;
    }

    public void setGroupPushSwitch(int groupPushSwitch) {
        this.groupPushSwitch = groupPushSwitch;
    }

    /**
     * JSON of the user's emoji, fasting and other (uni) settings; SettingDao reads them as
     * EmojiSettingBean, FastingSettingBean and UniSetting.
     */
    private String emojiSetting;
    private String fastingSetting;
    private String uniSetting;
    /**
     * 2 turns the histogram emoji bubble off.
     */
    private int showHistogramEmojiBubble;
    /**
     * Nullable like the plan-day counts: null stays distinct from any number, and unboxing it
     * throws.
     */
    private Integer aiCommentSet;
    private Integer aiRecognizeSet;
    /**
     * The ad switch of the ad settings page: 1 off; null or 0 on.
     */
    private Integer advSet;

    public String getEmojiSetting() {
        return emojiSetting;
    }

    public void setEmojiSetting(String emojiSetting) {
        this.emojiSetting = emojiSetting;
    }

    public String getFastingSetting() {
        return fastingSetting;
    }

    public void setFastingSetting(String fastingSetting) {
        this.fastingSetting = fastingSetting;
    }

    public String getUniSetting() {
        return uniSetting;
    }

    public void setUniSetting(String uniSetting) {
        this.uniSetting = uniSetting;
    }

    /**
     * Starts at 0, so a new bean does not carry the value 2 that turns the bubble off.
     */
    public int getShowHistogramEmojiBubble() {
        return showHistogramEmojiBubble;
    }

    public void setShowHistogramEmojiBubble(int showHistogramEmojiBubble) {
        this.showHistogramEmojiBubble = showHistogramEmojiBubble;
    }

    public Integer getAiCommentSet() {
        return aiCommentSet;
    }

    public void setAiCommentSet(Integer aiCommentSet) {
        this.aiCommentSet = aiCommentSet;
    }

    public Integer getAiRecognizeSet() {
        return aiRecognizeSet;
    }

    public void setAiRecognizeSet(Integer aiRecognizeSet) {
        this.aiRecognizeSet = aiRecognizeSet;
    }

    /**
     * Returns null when the value was never set, and per the field comment null means ads on, the
     * same as 0. Callers must handle null before comparing; for example, getAdvSet() == 1 would
     * throw on null.
     */
    public Integer getAdvSet() {
        return advSet;
    }

    public void setAdvSet(Integer advSet) {
        this.advSet = advSet;
    }

    @Override
    public String toString() {
        // Prints the fields from targetWeight through userTargetList, except
        // isDefaultOpenRecommend. The push switches, JSON settings, bubble, AI and ad fields do
        // not appear in the output.
        return "SettingBean{" +
                "targetWeight=" + targetWeight +
                ", remindTime='" + remindTime + '\'' +
                ", targetType=" + targetType +
                ", weightUnit=" + weightUnit +
                ", openRecommendSMA=" + openRecommendSMA +
                ", decimalLength=" + decimalLength +
                ", unitLocation=" + unitLocation +
                ", firstPlanDateNum=" + firstPlanDateNum +
                ", deletePlanDateNum=" + deletePlanDateNum +
                ", skin='" + skin + '\'' +
                ", contrastSetting='" + contrastSetting + '\'' +
                ", showHistogramEmoji=" + showHistogramEmoji +
                ", dayDetailType=" + dayDetailType +
                ", isOpenDanmu=" + isOpenDanmu +
                ", danmuSpeedType=" + danmuSpeedType +
                ", isSendDanmakuSync=" + isSendDanmakuSync +
                ", appTheme=" + appTheme +
                ", isOpenRecommend=" + isOpenRecommend +
                ", preference='" + preference + '\'' +
                ", userTargetList='" + userTargetList + '\'' +
                '}';
    }
}
