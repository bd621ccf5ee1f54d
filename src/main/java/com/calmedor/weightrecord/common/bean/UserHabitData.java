/*
 * Groups habit records into five separate lists, one per habit kind, as a single Serializable
 * object. Nothing checks that each list holds only records of its own type. Every list is null
 * until set, and getters return the stored list itself rather than a copy.
 */
package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;
import java.util.List;

public class UserHabitData implements Serializable{
    List<UserHabitBean> menstruationData;
    List<UserHabitBean> drinkData;
    List<UserHabitBean> excrementData;
    List<UserHabitBean> getUpData;
    List<UserHabitBean> sleepData;

    public List<UserHabitBean> getDrinkData() {
        return drinkData;
    }

    public List<UserHabitBean> getExcrementData() {
        return excrementData;
    }

    public List<UserHabitBean> getGetUpData() {
        return getUpData;
    }

    public List<UserHabitBean> getMenstruationData() {
        return menstruationData;
    }

    public List<UserHabitBean> getSleepData() {
        return sleepData;
    }

    public void setDrinkData(List<UserHabitBean> drinkData) {
        this.drinkData = drinkData;
    }

    public void setExcrementData(List<UserHabitBean> excrementData) {
        this.excrementData = excrementData;
    }

    public void setGetUpData(List<UserHabitBean> getUpData) {
        this.getUpData = getUpData;
    }

    public void setMenstruationData(List<UserHabitBean> menstruationData) {
        this.menstruationData = menstruationData;
    }

    public void setSleepData(List<UserHabitBean> sleepData) {
        this.sleepData = sleepData;
    }
}
