/*
 * Wraps a habit for a multi-type list row: a type, a name, a date number, and the habit's record
 * bean and setting bean.
 */
package com.calmedor.weightrecord.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class UserHabitItem implements MultiItemEntity, Serializable {


    int type;
    String name;
    int dateNum;
    /**
     * Java serialization of an item writes these two beans as well, so each must be Serializable
     * or writing the item throws NotSerializableException.
     */
    UserHabitBean userHabitBean;
    UserHabitSettingBean userHabitSettingBean;

    public int getDateNum() {
        return dateNum;
    }

    /**
     * Returns the same field as getType, so the multi-type list adapter chooses the row layout
     * from whatever value setType stored.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public UserHabitBean getUserHabitBean() {
        return userHabitBean;
    }

    public UserHabitSettingBean getUserHabitSettingBean() {
        return userHabitSettingBean;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserHabitBean(UserHabitBean userHabitBean) {
        this.userHabitBean = userHabitBean;
    }

    public void setUserHabitSettingBean(UserHabitSettingBean userHabitSettingBean) {
        this.userHabitSettingBean = userHabitSettingBean;
    }
}
