/*
 * Holds what a weekly report card shows. That covers display strings for the month, week, latest
 * weight, weight change and date range, and the raw weights, change, date number and phase behind
 * them. It also holds a url, a background resource and a skin colour. It extends DataValue, so it
 * carries a data type as well. The display strings and raw numbers are set separately, and nothing
 * here derives one from the other.
 */
package com.calmedor.weightrecord.common.bean;

public class WeekReportSummary extends DataValue {


    /**
     * These five strings start with fixed sample text, so a summary shown before its setters run
     * displays that text rather than an empty field.
     */
    public String month = "2020年8月";
    public String week = "2020年8月第二周";

    public String lastWeightStr = "最新体重 134.23";
    public String weightChangeStr = "体重变化 -2.6";

    public String date = "08/17-08/23";
    public int skinColor;

    /**
     * getLastWeight sits above the field it returns; Java lets a method refer to a field declared
     * later.
     */
    public Float getLastWeight() {
        return lastWeight;
    }

    public Float lastWeight;
    public Float averageWeight;
    public Integer datenum;
    public String phase;
    public Float weightChange;
    public String url;

    /**
     * bgResourceId and skinColor are ints and read 0 when unset.
     */
    public int bgResourceId;

    public void setWeightChange(Float weightChange) {
        this.weightChange = weightChange;
    }

    public void setWeightChangeStr(String weightChangeStr) {
        this.weightChangeStr = weightChangeStr;
    }

    public Float getAverageWeight() {
        return averageWeight;
    }

    public int getBgResourceId() {
        return bgResourceId;
    }

    public String getDate() {
        return date;
    }

    public Integer getDatenum() {
        return datenum;
    }

    public String getLastWeightStr() {
        return lastWeightStr;
    }

    public String getMonth() {
        return month;
    }

    public String getPhase() {
        return phase;
    }

    public int getSkinColor() {
        return skinColor;
    }

    public String getUrl() {
        return url;
    }

    public String getWeek() {
        return week;
    }

    public Float getWeightChange() {
        return weightChange;
    }

    public String getWeightChangeStr() {
        return weightChangeStr;
    }

    public void setAverageWeight(Float averageWeight) {
        this.averageWeight = averageWeight;
    }

    public void setBgResourceId(int bgResourceId) {
        this.bgResourceId = bgResourceId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDatenum(Integer datenum) {
        this.datenum = datenum;
    }

    public void setLastWeight(Float lastWeight) {
        this.lastWeight = lastWeight;
    }

    public void setLastWeightStr(String lastWeightStr) {
        this.lastWeightStr = lastWeightStr;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setSkinColor(int skinColor) {
        this.skinColor = skinColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeek(String week) {
        this.week = week;
    }


}
