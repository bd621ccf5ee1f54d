/*
 * Stores the menstrual-cycle settings: the user's cycle and period lengths, whether prediction is
 * on, and the predicted cycle and period lengths. The values are primitives with no range checks,
 * so unset ones read 0 or false.
 */
package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

public class MenstruationBean implements Serializable {

    /**
     * 周期
     */
    private int cycleSet;
    /**
     * 经期
     */
    private int daySet;
    /**
     * 是否预测
     */
    private boolean foreCastOpen;
    /**
     * 预测周期
     */
    private int foreCastCycle;
    /**
     * 预测经期
     */
    private int foreCastDay;

    public int getCycleSet() {
        return cycleSet;
    }

    public int getDaySet() {
        return daySet;
    }

    public int getForeCastCycle() {
        return foreCastCycle;
    }

    public int getForeCastDay() {
        return foreCastDay;
    }

    /**
     * Only reports the switch; the predicted values are kept even while it is false.
     */
    public boolean isForeCastOpen() {
        return foreCastOpen;
    }

    public void setCycleSet(int cycleSet) {
        this.cycleSet = cycleSet;
    }

    public void setDaySet(int daySet) {
        this.daySet = daySet;
    }

    public void setForeCastCycle(int foreCastCycle) {
        this.foreCastCycle = foreCastCycle;
    }

    public void setForeCastDay(int foreCastDay) {
        this.foreCastDay = foreCastDay;
    }

    public void setForeCastOpen(boolean foreCastOpen) {
        this.foreCastOpen = foreCastOpen;
    }
}
