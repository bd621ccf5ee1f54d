/*
 * Defines a single ORMLite table row used for every habit record (period, water, bowel movement,
 * wake-up, sleep), with the type field picking which one. The same object also feeds a multi-type
 * list adapter, because getItemType returns that type. Records start unsynced, and ORMLite assigns
 * the local id on insert. For drinking water, an unset target reads as 8.
 */
package com.calmedor.weightrecord.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Each persisted field maps to a fixed column name from the constants below. Changing a constant
 * renames the stored column, and rows already on disk would no longer map to it.
 */
@DatabaseTable(tableName = "table_08")
public class UserHabitBean implements Serializable, MultiItemEntity {
    /**
     * A fixed version id, so Java serialization of older streams keeps working as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;


    //经期
    public static final int MENSTRUATION = 0;
    //喝水
    public static final int DRINK_WATER = 1;
    //排便
    public static final int EXCREMENT = 2;
    //起床
    public static final int WEAK_UP = 3;
    //睡眠
    public static final int SLEEP = 4;

    /**
     * These are the two values isSync holds; new objects and new rows default to SYNC_NO.
     */
    public static final int SYNC_NO = 1;
    public static final int SYNC_YES = 2;

    public static final String C_AFTER_THOUGHT = "c_02"; //隔多久测量
    public static final String C_COUNT = "c_03"; //数量
    public static final String C_CREATE_TIME_STAMP = "c_04"; //创建时间戳
    public static final String C_DATE_NUM = "c_05"; //datenum
    public static final String C_EVENT_TIME = "c_06"; //发生时间
    public static final String C_LOCAL_ID = "c_01"; //自增id
    public static final String C_OVER_DATE_NUM = "c_07"; //end--datenum
    public static final String C_STATUS = "c_08"; //开关
    public static final String C_IS_SYNC = "c_09"; //是否同步
    public static final String C_TYPE = "c_10"; //类型
    public static final String C_USER_ID = "c_11"; //userid
    public static final String C_TARGET_COUNT = "c_12"; //target_count
    public static final String C_VALUE = "c_13"; //value
    public static final String C_TARGET_VALUE = "c_14"; //target_value

    /**
     * Assigned by ORMLite on insert, so it reads 0 on an object that has not been stored yet.
     */
    @DatabaseField(columnName = C_LOCAL_ID, generatedId = true)
    private int localId;

    /**
     * 目标数量
     */
    @DatabaseField(columnName = C_TARGET_COUNT)
    int targetCount;

    /**
     * 隔多久测量
     */
    @DatabaseField(columnName = C_AFTER_THOUGHT)
    int afterthought;

    /**
     * 数量
     */
    @DatabaseField(columnName = C_COUNT)
    int count;

    /**
     * 创建时间戳
     */
    @DatabaseField(columnName = C_CREATE_TIME_STAMP)
    long createTimestamp;

    /**
     * 名称
     */
    String name;


    /**
     * 开始时间：datenum为开始日期
     */
    @DatabaseField(columnName = C_DATE_NUM)
    int datenum;

    /**
     * 发生时间
     */
    @DatabaseField(columnName = C_EVENT_TIME)
    int eventTime;

    /**
     * 结束时间：overDatenum为结束的date
     */
    @DatabaseField(columnName = C_OVER_DATE_NUM)
    int overDatenum;

    /**
     * 开关
     */
    @DatabaseField(columnName = C_STATUS)
    int status;

    /**
     * 是否同步1未同步，2 已经同步
     */
    @DatabaseField(columnName = C_IS_SYNC, defaultValue = "1")
    int isSync = 1;

    /**
     * 类型
     */
    @DatabaseField(columnName = C_TYPE)
    int type;
    /**
     * 用户id
     */
    @DatabaseField(columnName = C_USER_ID)
    int userId;

    /**
     * The record's entries as JSON (a drink's amounts, a diet or sport scene), for the habits that
     * keep more than a count.
     */
    @DatabaseField(columnName = C_VALUE)
    String value;

    /** The day's target the record was made against (for drinks, ml). */
    @DatabaseField(columnName = C_TARGET_VALUE)
    int targetValue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public int getAfterthought() {
        return afterthought;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public int getDatenum() {
        return datenum;
    }

    public int getEventTime() {
        return eventTime;
    }

    public int getIsSync() {
        return isSync;
    }

    /**
     * Returns the habit type, so the adapter's view types are the constants 0 to 4 above. A record
     * with any other type has no matching layout defined here.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getLocalId() {
        return localId;
    }

    public String getName() {
        return name;
    }

    public int getOverDatenum() {
        return overDatenum;
    }

    public int getStatus() {
        return status;
    }

    /**
     * For example, a drink record with targetCount 0 reports 8, while one with 10 reports 10. Any
     * other type with 0 reports 0. The stored field stays 0, so toString and the database still
     * show the raw value.
     */
    public int getTargetCount() {
        // 喝水未设置目标时默认 8
        if (getType() == DRINK_WATER && targetCount == 0) {
            return 8;
        }
        return targetCount;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAfterthought(int afterthought) {
        this.afterthought = afterthought;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setDatenum(int datenum) {
        this.datenum = datenum;
    }

    public void setEventTime(int eventTime) {
        this.eventTime = eventTime;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverDatenum(int overDatenum) {
        this.overDatenum = overDatenum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Prints the raw targetCount field, not the getter, and leaves out localId, name, isSync,
     * value and targetValue.
     */
    @Override
    public String toString() {
        return "UserHabitBean{" +
                "afterthought=" + afterthought +
                ", count=" + count +
                ", createTimestamp=" + createTimestamp +
                ", datenum=" + datenum +
                ", eventTime=" + eventTime +
                ", overDatenum=" + overDatenum +
                ", status=" + status +
                ", type=" + type +
                ", userId=" + userId +
                ", targetCount=" + targetCount +
                '}';
    }

    /**
     * Holds only two constant values, ON = 1 and OFF = 0, and keeps no state of its own.
     */
    public static class Toggle {
        public final static int ON = 1;
        public final static int OFF = 0;
    }
}
