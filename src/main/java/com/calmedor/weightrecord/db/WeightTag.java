/*
 * Maps one weight tag row of an ORMLite table. The C_ constants are the column names shared by the
 * @DatabaseField annotations and by any query that names a column. The getters and setters only
 * read and write fields. Objects can be serialized whole, except for the newTag flag.
 */
package com.calmedor.weightrecord.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 体重标签：场景标签与用户自建标签。A tag is known by its type and name; rows under user 1 are the
 * default tags.
 */
@DatabaseTable(tableName = "table_02")
public class WeightTag implements Serializable {

    private static final long serialVersionUID = 1L;

    public final static String C_ID = "c_01";
    public final static String C_TAG_ID = "c_02";
    public final static String C_TAG_NAME = "c_03";
    public final static String C_USER_ID = "c_04";
    public final static String C_IS_DEFAULT = "c_05";
    public final static String C_LAST_TIME = "c_06";
    public final static String C_TYPE = "c_07";
    /** 1 已同步，2 未同步 */
    public final static String C_SYNC = "c_08";
    public final static String C_RANK = "c_09";
    /** 1 有效 */
    public final static String C_STATUS = "c_10";

    /**
     * ORMLite fills this in when the row is inserted; a tag not yet saved reads 0.
     */
    @DatabaseField(columnName = C_ID, generatedId = true)
    private int id;
    /**
     * Boxed, so an unset tag id is stored as NULL rather than 0.
     */
    @DatabaseField(columnName = C_TAG_ID)
    private Integer tagId;
    @DatabaseField(columnName = C_TAG_NAME)
    private String tagName;
    @DatabaseField(columnName = C_USER_ID)
    private int userId;
    /**
     * ORMLite reads and writes the field directly, so the isDefault and setDefault accessor names
     * do not affect the mapping.
     */
    @DatabaseField(columnName = C_IS_DEFAULT)
    private boolean isDefault;
    /** 最近使用时间（秒） */
    @DatabaseField(columnName = C_LAST_TIME)
    private int lastTime;
    /**
     * The default of 1 lives only in the column definition. A new Java object starts type and sync
     * at 0, while status is also set to 1 in code.
     */
    @DatabaseField(columnName = C_TYPE, defaultValue = "1")
    private int type;
    @DatabaseField(columnName = C_SYNC, defaultValue = "1")
    private int sync;
    /**
     * Boxed, so a tag without a rank is stored as NULL rather than 0.
     */
    @DatabaseField(columnName = C_RANK)
    private Integer rank;
    /**
     * Initialised to 1 so a tag built in code counts as valid even before it is saved.
     */
    @DatabaseField(columnName = C_STATUS, defaultValue = "1")
    private int status = 1;

    /** 本次新建、尚未保存的标签（不入库） */
    private transient boolean newTag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The flag is both transient and unmapped, so it reads false after Java deserialization and on
     * every object loaded from the table.
     */
    public boolean isNewTag() {
        return newTag;
    }

    public void setNewTag(boolean newTag) {
        this.newTag = newTag;
    }
}
