/*
 * Holds the data for one row of a multi-type list: its layout type, the weight and sign-card
 * entries it shows, body measurements and how each changed, goal progress, and day-grouping flags.
 * getItemType lets a multi-item adapter pick the row layout from itemType. Everything else is
 * plain public fields with matching accessors and no logic between them. Values that may be
 * unknown start at a sentinel, -1 for the target values and Integer.MIN_VALUE for the change
 * values, so readers can tell an unset value from a real zero.
 */
package com.calmedor.weightrecord.ui.sign;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;

import java.util.Date;

public class SignCardItem implements MultiItemEntity {

    /**
     * Returned by getItemType; the adapter uses it to choose which layout the row is built from.
     */
    public int itemType;

    /**
     * -1 marks the value as not set, so a reader has to check for it before showing the value as a
     * number.
     */
    public float targetProgress = -1;
    public BodyGirth bodyGirth;
    public float targetWeight = -1;
    /**
     * Integer.MIN_VALUE marks that no change was computed. As a float it is exactly -2147483648.0,
     * since that is a power of two, so a check such as change == Integer.MIN_VALUE still matches
     * after the int is widened to float.
     */
    public float dayWeightChange = Integer.MIN_VALUE;//相对于昨天
    //胸围变化
    public float bushChange = Integer.MIN_VALUE;
    //腰围变化
    public float waistChange = Integer.MIN_VALUE;
    //臀围变化
    public float hiplineChange = Integer.MIN_VALUE;
    //上臂变化
    public float upperChange = Integer.MIN_VALUE;
    //大腿变化
    public float thighChange = Integer.MIN_VALUE;
    //小腿变化
    public float calfChange = Integer.MIN_VALUE;
    /**
     * Has no initializer, so it starts at 0, unlike the change fields beside it.
     */
    public int bodyGirthStatus;
    /**
     * The date that goes with dayWeightChange; it stays null until set.
     */
    public Date dayWeightChangeDate;
    /**
     * The earlier reading dayWeightChange was measured against, or null when none was found.
     */
    public WeightChart compareWeightChart;
    /**
     * Read by both isHasSamTag and hasSamTag, which return the same value.
     */
    public boolean hasSamTag = false;
    public WeightChart weightChart;
    /**
     * Also exposed as getSignCard and setSignCard, so both accessor pairs read and write this one
     * field.
     */
    public SignCard signCardBean;
    /**
     * recordTime, dateTime and rankTime are separate longs that default to 0, and nothing in this
     * class keeps them in step with each other or with the weight or sign-card entries.
     */
    public long recordTime;
    public long dateTime;
    // 子项的类型
    public int subViewItemType;
    public long rankTime;
    public int targetCompleteDays;
    public boolean needSplicing;//是否需要拼图
    /**
     * Accessed through isDayFirstItem and setDayFirstItem, and false until set.
     */
    public boolean isDayFirstItem = false;
    public int dayCount;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public float getTargetProgress() {
        return targetProgress;
    }

    public void setTargetProgress(float targetProgress) {
        this.targetProgress = targetProgress;
    }

    public BodyGirth getBodyGirth() {
        return bodyGirth;
    }

    public void setBodyGirth(BodyGirth bodyGirth) {
        this.bodyGirth = bodyGirth;
    }

    public float getBushChange() {
        return bushChange;
    }

    public void setBushChange(float bushChange) {
        this.bushChange = bushChange;
    }

    public float getWaistChange() {
        return waistChange;
    }

    public void setWaistChange(float waistChange) {
        this.waistChange = waistChange;
    }

    public float getHiplineChange() {
        return hiplineChange;
    }

    public void setHiplineChange(float hiplineChange) {
        this.hiplineChange = hiplineChange;
    }

    public float getDayWeightChange() {
        return dayWeightChange;
    }

    public void setDayWeightChange(float dayWeightChange) {
        this.dayWeightChange = dayWeightChange;
    }

    public Date getDayWeightChangeDate() {
        return dayWeightChangeDate;
    }

    public void setDayWeightChangeDate(Date dayWeightChangeDate) {
        this.dayWeightChangeDate = dayWeightChangeDate;
    }

    public WeightChart getCompareWeightChart() {
        return compareWeightChart;
    }

    public void setCompareWeightChart(WeightChart compareWeightChart) {
        this.compareWeightChart = compareWeightChart;
    }

    public boolean isHasSamTag() {
        return hasSamTag;
    }

    public void setHasSamTag(boolean hasSamTag) {
        this.hasSamTag = hasSamTag;
    }

    public boolean hasSamTag() {
        return hasSamTag;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public WeightChart getWeightChart() {
        return weightChart;
    }

    public void setWeightChart(WeightChart weightChart) {
        this.weightChart = weightChart;
    }

    public SignCard getSignCardBean() {
        return signCardBean;
    }

    public void setSignCardBean(SignCard signCardBean) {
        this.signCardBean = signCardBean;
    }

    public SignCard getSignCard() {
        return signCardBean;
    }

    public void setSignCard(SignCard signCard) {
        this.signCardBean = signCard;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getSubViewItemType() {
        return subViewItemType;
    }

    public void setSubViewItemType(int subViewItemType) {
        this.subViewItemType = subViewItemType;
    }

    public long getRankTime() {
        return rankTime;
    }

    public void setRankTime(long rankTime) {
        this.rankTime = rankTime;
    }

    public float getUpperChange() {
        return upperChange;
    }

    public void setUpperChange(float upperChange) {
        this.upperChange = upperChange;
    }

    public float getThighChange() {
        return thighChange;
    }

    public void setThighChange(float thighChange) {
        this.thighChange = thighChange;
    }

    public float getCalfChange() {
        return calfChange;
    }

    public void setCalfChange(float calfChange) {
        this.calfChange = calfChange;
    }

    public int getBodyGirthStatus() {
        return bodyGirthStatus;
    }

    public void setBodyGirthStatus(int bodyGirthStatus) {
        this.bodyGirthStatus = bodyGirthStatus;
    }

    public int getTargetCompleteDays() {
        return targetCompleteDays;
    }

    public void setTargetCompleteDays(int targetCompleteDays) {
        this.targetCompleteDays = targetCompleteDays;
    }

    public boolean isNeedSplicing() {
        return needSplicing;
    }

    public void setNeedSplicing(boolean needSplicing) {
        this.needSplicing = needSplicing;
    }

    public boolean isDayFirstItem() {
        return isDayFirstItem;
    }

    public void setDayFirstItem(boolean dayFirstItem) {
        isDayFirstItem = dayFirstItem;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    /**
     * Only the type fields, the two entries and the two time fields are printed, so the
     * measurements and progress values never appear. The entries are printed through their own
     * toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "SignCardItem{" +
                "itemType=" + itemType +
                ", weightChart=" + weightChart +
                ", signCardBean=" + signCardBean +
                ", recordTime=" + recordTime +
                ", dateTime=" + dateTime +
                ", subViewItemType=" + subViewItemType +
                '}';
    }

}
