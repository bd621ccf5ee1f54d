/*
 * Holds a versioned unit configuration for diet and exercise: a version number, ignore lists of
 * names for foods and for exercises, and the unit lists for each. It is a plain Serializable
 * holder; getters return the stored lists directly, so a caller's changes to a returned list are
 * seen by every other holder of this object.
 */
package com.calmedor.weightrecord.common.bean;

import com.calmedor.weightrecord.common.SearchDietResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The list fields stay null when the config omits them, so callers must handle null as well as
 * empty lists.
 */
public class DietUnitConfigResponse implements Serializable {

    /**
     * 版本号
     */
    private int versionCode;
    /**
     * 饮食黑名单
     */
    private List<String> foodIgnoreList;
    /**
     * 运动项黑名单
     */
    private List<String> exerciseIgnoreList;
    /**
     * 饮食单位列表
     */
    private List<SearchDietResponse.Unit> foodUnitList;
    /**
     * 运动单位列表
     */
    private List<SearchDietResponse.Unit> exerciseUnitList;


    public List<String> getExerciseIgnoreList() {
        return exerciseIgnoreList;
    }

    public List<SearchDietResponse.Unit> getExerciseUnitList() {
        return exerciseUnitList;
    }

    public List<String> getFoodIgnoreList() {
        return foodIgnoreList;
    }

    public List<SearchDietResponse.Unit> getFoodUnitList() {
        return foodUnitList;
    }

    /**
     * Primitive int, so a config without a version reads 0.
     */
    public int getVersionCode() {
        return versionCode;

    }

    public void setExerciseIgnoreList(List<String> exerciseIgnoreList) {
        this.exerciseIgnoreList = exerciseIgnoreList;
    }

    public void setExerciseUnitList(List<SearchDietResponse.Unit> exerciseUnitList) {
        this.exerciseUnitList = exerciseUnitList;
    }

    public void setFoodIgnoreList(List<String> foodIgnoreList) {
        this.foodIgnoreList = foodIgnoreList;
    }

    public void setFoodUnitList(List<SearchDietResponse.Unit> foodUnitList) {
        this.foodUnitList = foodUnitList;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


}
