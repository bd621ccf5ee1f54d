package com.calmedor.weightrecord.ui.view.chart.datasets;

import java.util.Date;

/**
 * One point of a weight line: its slot on the x axis (position), the value, and the period of
 * days it stands for (firstDate to lastDate). A slot without data keeps its place on the axis but
 * draws no point.
 */
public class Entry {

    private int position;
    private float weight;
    private boolean hasData;
    private Date firstDate;
    private Date lastDate;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public Date getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(Date firstDate) {
        this.firstDate = firstDate;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }
}
