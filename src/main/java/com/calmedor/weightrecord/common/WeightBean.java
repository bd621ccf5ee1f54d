/*
 * Carries one weight record between its transfer form and a local WeightChart row. The fields are
 * filled one by one through setters. toWeightChart then copies them into a fresh WeightChart,
 * turning the day number into a Date, the seconds value into a millisecond Date, and the two lists
 * into JSON text. toString writes the whole bean out as JSON.
 */
package com.calmedor.weightrecord.common;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 体重记录的上传/下载格式（android/data/）。createTime 为秒，同时是记录的同步键。
 */
public class WeightBean {

    private int id;
    private int userId;
    /**
     * Held as an int count of seconds, so any conversion to milliseconds has to multiply in long
     * arithmetic, as toWeightChart does.
     */
    private int createTime;
    private int dateNum;
    private float weight;
    /**
     * Fat and tagId are boxed, so null can stand for "no value". toWeightChart passes them through
     * as they are, null included.
     */
    private Float fat;
    private Integer tagId;
    private String tagName;
    private String contrastPhoto;
    private String text;
    /**
     * Typed lists here, but stored on WeightChart as JSON strings.
     */
    private List<WeightLabel> labels;
    private List<String> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public Float getFat() {
        return fat;
    }

    public void setFat(Float fat) {
        this.fat = fat;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getContrastPhoto() {
        return contrastPhoto;
    }

    public void setContrastPhoto(String contrastPhoto) {
        this.contrastPhoto = contrastPhoto;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<WeightLabel> getLabels() {
        return labels;
    }

    public void setLabels(List<WeightLabel> labels) {
        this.labels = labels;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * The local record of this weight, as WeightChart.toWeightBean sent it: its time is its day
     * (dateNum), its update time and sync key createTime.
     */
    public WeightChart toWeightChart() {
        // Builds a new chart on each call, so the caller owns the result and can change it without
        // touching this bean's own fields.
        WeightChart chart = new WeightChart();
        // The record's time comes only from dateNum, so the time of day carried in createTime is
        // not kept in this field; it survives only in updateTime.
        chart.setTime(DateUtil.toDate(dateNum));
        // The 1000L literal makes the product a long. For example, 3000000 seconds times 1000 is
        // 3000000000, which is past the int maximum of 2147483647 and would wrap to a negative
        // value in int arithmetic.
        chart.setUpdateTime(new Date(createTime * 1000L));
        chart.setDateNum(dateNum);
        chart.setWeightId(id);
        chart.setUserid(userId);
        chart.setWeight(weight);
        chart.setFat(fat);
        chart.setTagId(tagId);
        chart.setTagName(tagName);
        chart.setContrastPhoto(contrastPhoto);
        chart.setText(text);
        // A null list stays null here instead of becoming the JSON text of an empty array, so "no
        // labels" and "empty labels" stay distinct.
        chart.setLabels(labels == null ? null : JSON.toJSONString(labels));
        chart.setImages(images == null ? null : JSON.toJSONString(images));
        return chart;
    }

    @Override
    public String toString() {
        // Returns the bean as fastjson JSON text, built from its getters, so the nested labels and
        // images lists appear in full.
        return JSON.toJSONString(this);
    }
}
