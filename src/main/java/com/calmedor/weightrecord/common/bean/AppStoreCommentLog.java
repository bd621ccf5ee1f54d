/*
 * Carries the details logged when the store-review prompt is shown: the user's initial, latest and
 * target weights, sex, user id, check-in days, registration year, the scene that triggered it, and
 * a unique key for the event. It is a plain Serializable holder whose getters and setters only
 * copy values.
 */
package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

/**
 * Every field is boxed, so each one stays null until its setter runs. The fields keep snake_case
 * names, and any name-based mapping sees them exactly as written, so renaming one changes its key.
 */
public class AppStoreCommentLog implements Serializable {
    /**
     * 初始体重
     */
    private Float initial_weight;
    /**
     * 最近体重
     */

    private Float last_weight;
    /**
     * 弹出原因
     */

    private Integer scene_type;
    /**
     * 0：女性，1：男性
     */

    private Integer sex;
    /**
     * 目标体重
     */

    private Float target_weight;
    /**
     * 用户id
     */

    private Integer user_id;
    /**
     * 打卡天数
     */

    private Integer weight_days;
    /**
     * 注册年份
     */

    private Integer year;
    /**
     * 用于打点的唯一key
     */

    private String click_key;

    public String getClick_key() {
        return click_key;
    }

    public Float getInitial_weight() {
        return initial_weight;
    }

    public Float getLast_weight() {
        return last_weight;
    }

    public Integer getScene_type() {
        return scene_type;
    }

    public Integer getSex() {
        return sex;
    }

    public Float getTarget_weight() {
        return target_weight;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public Integer getWeight_days() {
        return weight_days;
    }

    public Integer getYear() {
        return year;
    }

    public void setClick_key(String click_key) {
        this.click_key = click_key;
    }

    public void setInitial_weight(Float initial_weight) {
        this.initial_weight = initial_weight;
    }

    public void setLast_weight(Float last_weight) {
        this.last_weight = last_weight;
    }

    public void setScene_type(Integer scene_type) {
        this.scene_type = scene_type;
    }

    /**
     * Stores whatever Integer it is given; nothing enforces the 0/1 values described on the field.
     */
    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setTarget_weight(Float target_weight) {
        this.target_weight = target_weight;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setWeight_days(Integer weight_days) {
        this.weight_days = weight_days;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
