/*
 * Holds one entry of a day-detail list for a multi-type adapter. itemType chooses which layout the
 * adapter uses, and the three record lists plus recordTime carry the entry's data.
 */
package com.calmedor.weightrecord.ui.sign;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;

import java.util.ArrayList;
import java.util.List;

public class DayDetailItem implements MultiItemEntity {

    public int itemType;

    /**
     * Each list starts empty, so a getter returns a non-null list unless a setter was given null.
     * Setters store the passed list itself, so later changes the caller makes to that list show up
     * here.
     */
    public List<WeightChart> weightChart = new ArrayList<>();

    public List<SignCard> signCards = new ArrayList<>();

    public List<BodyGirth> bodyGirths = new ArrayList<>();

    public long recordTime;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public List<WeightChart> getWeightCharts() {
        return weightChart;
    }

    public void setWeightChart(List<WeightChart> weightChart) {
        this.weightChart = weightChart;
    }

    public List<SignCard> getSignCards() {
        return signCards;
    }

    public void setSignCards(List<SignCard> signCards) {
        this.signCards = signCards;
    }

    public List<BodyGirth> getBodyGirths() {
        return bodyGirths;
    }

    public void setBodyGirths(List<BodyGirth> bodyGirths) {
        this.bodyGirths = bodyGirths;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
