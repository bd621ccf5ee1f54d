/*
 * A mutable bean that carries the result of a third-party or phone sign-in along with the profile
 * fields gathered at registration. Every field starts unset (null, or 0 for the primitive
 * registerType) and is filled only through its setter. toString prints every field, the tokens
 * included, in declaration order.
 */
package com.calmedor.weightrecord.login;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ThirdpartyInfo {
    /**
     * The social platform the sign-in came from, as the sharing SDK's enum. It stays null until
     * setShareMedia is called.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * This is a primitive int, so it reads 0 when never set, whereas the boxed fields below read
     * null.
     */
    private int registerType; // 注册登录类型
    private String openId; //第三方唯一标识id
    private String openUnionId; //第三方聚合id
    private String openAccessToken; //第三方access token
    private String avatarUrl; //第三方关联账号头像
    private String realName; // 用户昵称
    /**
     * The initial weight is kept as text, not as a number, so each reader must parse it.
     */
    private String initialWeight; // 初始体重
    /**
     * This field is boxed, so null is distinct from 0 here.
     */
    private Integer initialWeightDateNum; // 初始体重记录时间
    private Integer height; // 用户身高
    private Integer sex;
    private Integer year;

    /**
     * The QQ union id and the phone token have their own fields, apart from the generic
     * openUnionId and openAccessToken, and are set independently of them.
     */
    private String qqUnionId;
    private String phoneToken;

    public void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getHeight() {
        return height;
    }

    public String getInitialWeight() {
        return initialWeight;
    }

    public Integer getInitialWeightDateNum() {
        return initialWeightDateNum;
    }

    public String getOpenAccessToken() {
        return openAccessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenUnionId() {
        return openUnionId;
    }

    public String getPhoneToken() {
        return phoneToken;
    }

    public String getQqUnionId() {
        return qqUnionId;
    }

    public String getRealName() {
        return realName;
    }

    public int getRegisterType() {
        return registerType;
    }

    public Integer getSex() {
        return sex;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public Integer getYear() {
        return year;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setInitialWeight(String initialWeight) {
        this.initialWeight = initialWeight;
    }

    public void setInitialWeightDateNum(Integer initialWeightDateNum) {
        this.initialWeightDateNum = initialWeightDateNum;
    }

    public void setOpenAccessToken(String openAccessToken) {
        this.openAccessToken = openAccessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, while numbers and the enum are printed
        // bare, so a null string shows as 'null'.
        return "ThirdpartyInfo{" +
                "share_media=" + shareMedia +
                ", registerType=" + registerType +
                ", openId='" + openId + '\'' +
                ", openUnionId='" + openUnionId + '\'' +
                ", openAccessToken='" + openAccessToken + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", realName='" + realName + '\'' +
                ", initialWeight='" + initialWeight + '\'' +
                ", initialWeightDateNum=" + initialWeightDateNum +
                ", height=" + height +
                ", sex=" + sex +
                ", year=" + year +
                ", qqUnionId='" + qqUnionId + '\'' +
                ", phoneToken='" + phoneToken + '\'' +
                '}';
    }

    public void setOpenUnionId(String openUnionId) {
        this.openUnionId = openUnionId;
    }

    public void setPhoneToken(String phoneToken) {
        this.phoneToken = phoneToken;
    }

    public void setQqUnionId(String qqUnionId) {
        this.qqUnionId = qqUnionId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
