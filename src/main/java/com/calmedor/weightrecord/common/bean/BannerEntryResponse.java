/*
 * Holds one banner entry as a plain bean with a getter and a setter for every field, plus one
 * derived value. getRemainingTime compares expireTime with the device clock on each call, and it
 * is marked so that fastjson leaves it out when the bean is written back to JSON. Two fields start
 * with non-zero defaults that stay in place unless their setters run: forceOpenAfter starts at -1
 * and showBanner starts at true. Every other field reads null, 0 or false until set.
 */
package com.calmedor.weightrecord.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One banner of the home banner list. location says where it shows ("home", "mine", "splash" …),
 * jumpType what a tap opens ("web": url / schemeUrl, "miniprogram": miniProgramID /
 * miniProgramPath, "stars", "shop"). forceOpenAfter: -1 never opens by itself, 0 opens at once,
 * else the seconds after the first show. expireTime is in epoch seconds.
 */
public class BannerEntryResponse implements Serializable {
    /**
     * The ids and version are kept as strings, so they are compared as text, not as numbers.
     */
    private String id;
    private String adId;
    private String version;
    private String location;
    private String imageUrl;
    private String title;
    private String subtitle;
    private String jumpType;
    private String url;
    private String schemeUrl;
    private String miniProgramID;
    private String miniProgramPath;
    private String routePage;
    /**
     * Starts at -1, the never-open case, so a banner whose data lacks this value does not open by
     * itself.
     */
    private int forceOpenAfter = -1;
    /**
     * Starts at true, so a banner shows unless its data turns this off; a boolean with no
     * initializer would start false instead.
     */
    private boolean showBanner = true;
    /**
     * Starts false like any plain boolean, unlike showBanner just above it.
     */
    private boolean vipNoShowBanner;
    /**
     * Reads 0 when unset, which getRemainingTime treats as long past: the result is then the
     * negative of the current epoch seconds.
     */
    private long expireTime;
    /**
     * Both nested beans are held as given and stay null unless their setters run.
     */
    private VipProductInfo vipOption;
    private DanmuResponse danmuResponse;

    public DanmuResponse getDanmuResponse() {
        return danmuResponse;
    }

    public void setDanmuResponse(DanmuResponse danmuResponse) {
        this.danmuResponse = danmuResponse;
    }

    public String getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    public String getVersion() {
        return version;
    }

    public String getLocation() {
        return location;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getUrl() {
        return url;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public String getMiniProgramID() {
        return miniProgramID;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getRoutePage() {
        return routePage;
    }

    public int getForceOpenAfter() {
        return forceOpenAfter;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public boolean isVipNoShowBanner() {
        return vipNoShowBanner;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /** Seconds left until expireTime; 0 or less once it has passed. */
    @JSONField(serialize = false)
    public long getRemainingTime() {
        // Divides the clock's milliseconds by 1000 in long arithmetic, dropping the remainder.
        // With expireTime 1000 and a clock of 999500 ms, the result is 1000 - 999 = 1. It is
        // computed anew on every call, so two reads can differ.
        return expireTime - System.currentTimeMillis() / 1000;
    }

    public VipProductInfo getVipOption() {
        return vipOption;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public void setMiniProgramID(String miniProgramID) {
        this.miniProgramID = miniProgramID;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setRoutePage(String routePage) {
        this.routePage = routePage;
    }

    public void setForceOpenAfter(int forceOpenAfter) {
        this.forceOpenAfter = forceOpenAfter;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setVipNoShowBanner(boolean vipNoShowBanner) {
        this.vipNoShowBanner = vipNoShowBanner;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setVipOption(VipProductInfo vipOption) {
        this.vipOption = vipOption;
    }
}
