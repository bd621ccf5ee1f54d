package com.calmedor.weightrecord.ui.view.chart.datasets;

import java.util.Date;

/**
 * One record a chart line is built from: when it was taken, its value, the body data it measures
 * (bodyType) and, for weights, the tag it was recorded under.
 */
public class SourceEntry {

    private Date time;
    private float weight;
    private int bodyType;
    private String tagName;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
