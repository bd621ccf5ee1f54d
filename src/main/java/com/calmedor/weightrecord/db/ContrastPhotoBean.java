/*
 * Stores one user's comparison photo entry in an ORMLite table: paths for half-body, side,
 * whole-body and free photos, plus a type, a date number and the weight timestamp it belongs to.
 * Equality and hashing use only weightTimestamp, so two beans with the same timestamp count as one
 * element in sets and maps, whatever their paths or ids. isSelected, weight, imgUrl and bodyType
 * carry no @DatabaseField, so they live only in memory and are set by callers after loading. clone
 * copies them along with the stored fields.
 */
package com.calmedor.weightrecord.db;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "table_11")
public class ContrastPhotoBean implements Serializable, Cloneable {

    public final static String C_LOCAL_ID = "c_01";
    public final static String C_USER_ID = "c_02";
    public final static String C_TIME = "c_03";
    public final static String C_HALF_BODY = "c_04";// 半身照路径
    public final static String C_SIDE_BODY = "c_05";//侧面照路径
    public final static String C_WHOLE_BODY = "c_06";//全身照路径
    public final static String C_FREE_BODY = "c_07";// 自由类型路径
    public final static String C_TYPE = "c_08";// 类型
    public final static String C_DATE_NUM = "c_09";// 日期


    /**
     * Plain string tags, separate from the column names above; nothing in this class reads them.
     */
    public final static String HALF_BODY = "halfBody";
    public final static String SIDE_BODY = "sideBody";
    public final static String WHOLE_BODY = "wholeBody";
    public final static String FREE_BODY = "freeBody";

    /**
     * 主键ID，自增长
     */
    @DatabaseField(columnName = C_LOCAL_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = C_USER_ID)
    private int userid;
    @DatabaseField(columnName = C_TIME)
    private long weightTimestamp;
    @DatabaseField(columnName = C_HALF_BODY)
    private String halfBody;
    @DatabaseField(columnName = C_SIDE_BODY)
    private String sideBody;
    @DatabaseField(columnName = C_WHOLE_BODY)
    private String wholeBody;
    @DatabaseField(columnName = C_FREE_BODY)
    private String freeBody;
    @DatabaseField(columnName = C_TYPE)
    private int type;
    /**
     * Not persisted, so it is false on every bean ORMLite loads.
     */
    private boolean isSelected;//是否被选择
    @DatabaseField(columnName = C_DATE_NUM)
    private int dateNum;

    /**
     * Not persisted; it starts at 0f rather than null, so getWeight returns 0 until a weight is
     * set.
     */
    private Float weight = 0f;//体重
    private String imgUrl;// 图片地址
    private String bodyType;

    @Override
    public Object clone() {
        // Shallow copy through Object.clone. Every field is a primitive, a String or a Float, none
        // of which can change in place, so neither copy can alter the other. Because the class
        // implements Cloneable, super.clone does not throw here.
        ContrastPhotoBean bean = null;
        try {
            bean = (ContrastPhotoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof ContrastPhotoBean))
            return false;
        ContrastPhotoBean checkObj = (ContrastPhotoBean) obj;
        // Only the timestamp is compared, and id, userid, paths and type are ignored. Example:
        // beans with id 3 and id 8 that share weightTimestamp 1000 are equal.
        return (checkObj.weightTimestamp == this.weightTimestamp);
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32, the same formula as Long.hashCode, and depends
        // only on the field equals compares. Example: 0x100000002L gives 1 ^ 2 = 3.
        return (int) (weightTimestamp ^ (weightTimestamp >>> 32));
    }

    public ContrastPhotoBean() {

    }

    public int getId() {
        return id;
    }

    public int getUserid() {
        return userid;
    }

    public long getWeightTimestamp() {
        return weightTimestamp;
    }

    public String getHalfBody() {
        return halfBody;
    }

    public String getSideBody() {
        return sideBody;
    }

    public String getWholeBody() {
        return wholeBody;
    }

    public String getFreeBody() {
        return freeBody;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setWeightTimestamp(long weightTimestamp) {
        this.weightTimestamp = weightTimestamp;
    }

    public void setHalfBody(String halfBody) {
        this.halfBody = halfBody;
    }

    public void setSideBody(String sideBody) {
        this.sideBody = sideBody;
    }

    public void setWholeBody(String wholeBody) {
        this.wholeBody = wholeBody;
    }

    public void setFreeBody(String freeBody) {
        this.freeBody = freeBody;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    @Override
    public String toString() {
        // Leaves out the in-memory fields isSelected, weight, imgUrl and bodyType.
        return "ContrastPhotoBean{" +
                "id=" + id +
                ", userid=" + userid +
                ", weightTimestamp=" + weightTimestamp +
                ", halfBody='" + halfBody + '\'' +
                ", sideBody='" + sideBody + '\'' +
                ", wholeBody='" + wholeBody + '\'' +
                ", freeBody='" + freeBody + '\'' +
                ", type=" + type +
                ", dateNum=" + dateNum +
                '}';
    }
}
