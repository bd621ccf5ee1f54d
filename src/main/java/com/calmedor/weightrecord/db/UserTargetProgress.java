/*
 * Stores the target-weight progress for a user in an ORMLite table: target weight, initial weight,
 * a progress value, a weight timestamp and a sync flag. Rows are keyed by a generated id and tied
 * to a user id. Each persisted field except the id is a nullable wrapper declared with column
 * default 0, and the attached WeightChart is carried only in memory.
 */
package com.calmedor.weightrecord.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 目标页面 进度指示
 */

@DatabaseTable(tableName = "table_04")
public class UserTargetProgress implements Serializable {

    /**
     * These column-name strings are the same as UserBaseModel's first two. They belong to a
     * different table, so the names don't clash.
     */
    public static final String C_ID = "c_01";

    public static final String C_USER_ID = "c_02";

    /** 目标体重 */
    public static final String C_TARGET_WEIGHT = "c_03";
    /** 进度 */
    public static final String C_PROGRESS = "c_04";
    /** 初始体重 */
    public static final String C_INITIAL_WEIGHT = "c_05";

    /** 体重 时间戳**/
    public static final String C_WEIGHT_TIMESTAMP = "c_06";

    /** 是否已同步 */
    public static final String C_IS_SYNC = "c_07";
    /** id*/
    @DatabaseField(columnName = C_ID, generatedId = true)
    private Integer id;
    /** 用户 id */
    @DatabaseField(columnName = C_USER_ID, defaultValue = "0")
    private Integer userId;
    /** 目标体重 */
    @DatabaseField(columnName = C_TARGET_WEIGHT, defaultValue = "0")
    private Float targetWeight;
    /** 进度 */
    @DatabaseField(columnName = C_PROGRESS, defaultValue = "0")
    private Float progress;
    /** 初始体重 */
    @DatabaseField(columnName = C_INITIAL_WEIGHT, defaultValue = "0")
    private Float initialWeight;
    /** 体重 时间戳**/
    @DatabaseField(columnName = C_WEIGHT_TIMESTAMP, defaultValue = "0")
    private Integer weightTimestamp;
    /** 是否已同步 */
    @DatabaseField(columnName = C_IS_SYNC, defaultValue = "0")
    private Boolean isSync;

    private WeightChart weightChart;


    /**
     * The id is an Integer, so this returns null until ORMLite assigns the generated key on
     * insert.
     */
    public Integer getId() {
        return id;
    }

    public Float getInitialWeight() {
        return initialWeight;
    }

    public Float getProgress() {
        return progress;
    }

    /**
     * The accessors for isSync are named getSync and setSync. Because the field is a Boolean, this
     * can return null on an object that was never loaded or set.
     */
    public Boolean getSync() {
        return isSync;
    }

    public Float getTargetWeight() {
        return targetWeight;
    }

    public Integer getUserId() {
        return userId;
    }

    public WeightChart getWeightChart() {
        return weightChart;
    }

    public Integer getWeightTimestamp() {
        return weightTimestamp;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInitialWeight(Float initialWeight) {
        this.initialWeight = initialWeight;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public void setSync(Boolean sync) {
        isSync = sync;
    }

    public void setTargetWeight(Float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setWeightChart(WeightChart weightChart) {
        this.weightChart = weightChart;
    }

    public void setWeightTimestamp(Integer weightTimestamp) {
        this.weightTimestamp = weightTimestamp;
    }
}
