/*
 * One weekly report entry, extending BaseItemData so it also carries the inherited type tag. Its
 * fields are public and also have accessors. The String fields start with preset sample text
 * rather than null, while the boxed Float and Integer fields start null.
 */
package com.calmedor.weightrecord.common.bean;

public class WeekReportItemData extends BaseItemData {
    /**
     * Fixed sample text. Until its setter is called, the getter returns this text, never null.
     */
    public String month = "2020年8月";
    public String week = "2020年8月第二周";
    public String lastWeightStr = "最新体重 134.23";
    /**
     * Boxed Float, so null marks a missing value. Unboxing it before the setter runs throws
     * NullPointerException.
     */
    public Float averageWeight;
    public Float weightChange;
    /**
     * Sample text as well. It is kept separately from weightChange, and nothing here keeps the two
     * in step.
     */
    public String weightChangeStr = "体重变化 -2.6";
    /**
     * Unlike the boxed fields, these ints default to zero, so an unset value cannot be told apart
     * from a real zero.
     */
    public int bgResourceId;
    public Integer datenum;
    /**
     * Sample range text in month/day form. It stays as shown until setDate replaces it.
     */
    public String date = "08/17-08/23";
    public Float lastWeight;
    public String phase;
    public String url;
    public int skinColor;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Integer getDatenum() {
        return datenum;
    }

    public void setDatenum(Integer datenum) {
        this.datenum = datenum;
    }

    public Float getAverageWeight() {
        return averageWeight;
    }

    public void setAverageWeight(Float averageWeight) {
        this.averageWeight = averageWeight;
    }

    public Float getWeightChange() {
        return weightChange;
    }

    public void setWeightChange(Float weightChange) {
        this.weightChange = weightChange;
    }

    public Float getLastWeight() {
        return lastWeight;
    }

    public void setLastWeight(Float lastWeight) {
        this.lastWeight = lastWeight;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getLastWeightStr() {
        return lastWeightStr;
    }

    public void setLastWeightStr(String lastWeightStr) {
        this.lastWeightStr = lastWeightStr;
    }

    public String getWeightChangeStr() {
        return weightChangeStr;
    }

    public void setWeightChangeStr(String weightChangeStr) {
        this.weightChangeStr = weightChangeStr;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getBgResourceId() {
        return bgResourceId;
    }

    public void setBgResourceId(int bgResourceId) {
        this.bgResourceId = bgResourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSkinColor() {
        return skinColor;
    }

    public void setSkinColor(int skinColor) {
        this.skinColor = skinColor;
    }
}
