/*
 * Holds a unit tied to a specific food: the same id, quantifier, amount and text as a generic
 * unit, plus the food's id and name and how often this custom unit was used recently. It is
 * Serializable only, with plain getters and setters.
 */
package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

/**
 * All fields are boxed, so each one reads null until set; sorting or adding by useCount needs a
 * null check first.
 */
public class FoodUnit implements Serializable {
    /**
     * 单位ID
     */
    private Integer quantifier_id;

    /**
     * 介绍
     */
    private String unit_text;


    /**
     * 定量词
     */
    private String quantifier;

    /**
     * 定量词数量
     */
    private Float count;

    /**
     * 食物id
     */
    private Integer food_id;
    /**
     * 食物名字
     */
    private String food_name;
    /**
     * 定制单位的最近使用次数
     */
    private Integer useCount;




    public Float getCount() {
        return count;
    }

    public Integer getFood_id() {
        return food_id;
    }

    public String getFood_name() {
        return food_name;
    }

    public String getQuantifier() {
        return quantifier;
    }

    public Integer getQuantifier_id() {
        return quantifier_id;
    }

    public String getUnit_text() {
        return unit_text;
    }

    public Integer getUseCount() {
        return useCount;
    }

    public void setCount(Float count) {
        this.count = count;
    }

    public void setFood_id(Integer food_id) {
        this.food_id = food_id;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public void setQuantifier(String quantifier) {
        this.quantifier = quantifier;
    }

    public void setQuantifier_id(Integer quantifier_id) {
        this.quantifier_id = quantifier_id;
    }

    public void setUnit_text(String unit_text) {
        this.unit_text = unit_text;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }
}
