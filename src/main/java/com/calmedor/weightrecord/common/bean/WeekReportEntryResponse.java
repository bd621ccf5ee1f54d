/*
 * Carries one weekly report entry: average and latest weight, the week's weight change both as a
 * number and as a percentage string, a date number and a phase string, all nullable.
 */
package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

/**
 * Its own fields serialize with it; fields inherited from MainPopupResponse are written only if
 * that class is Serializable too.
 */
public class WeekReportEntryResponse extends MainPopupResponse  implements Serializable {
    public Float averageWeight;
    public Integer datenum;
    public Float lastWeight;
    public String phase;
    public Float weightChange;
    public String weightChangePercentage;


    public Float getAverageWeight() {
        return averageWeight;
    }

    public Integer getDatenum() {
        return datenum;
    }

    public Float getLastWeight() {
        return lastWeight;
    }

    public String getPhase() {
        return phase;
    }

    public Float getWeightChange() {
        return weightChange;
    }

    /**
     * The percentage is kept as text, so this class does no arithmetic on it and never derives it
     * from weightChange.
     */
    public String getWeightChangePercentage() {
        return weightChangePercentage;
    }

    public void setAverageWeight(Float averageWeight) {
        this.averageWeight = averageWeight;
    }

    public void setDatenum(Integer datenum) {
        this.datenum = datenum;
    }

    public void setLastWeight(Float lastWeight) {
        this.lastWeight = lastWeight;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setWeightChange(Float weightChange) {
        this.weightChange = weightChange;
    }

    public void setWeightChangePercentage(String weightChangePercentage) {
        this.weightChangePercentage = weightChangePercentage;
    }
}
