/*
 * Represents one weight record as an ORMLite row, a fastjson object and a Parcelable. Tags, images
 * and progress photos are kept as JSON text in columns and parsed on demand by the label helpers,
 * getImages and toWeightBean, which converts the record into the WeightBean sent for syncing.
 * isSyno, weightId and updateTime track sync state, and getDateNum falls back to the record time
 * when no day number is set. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order.
 */
package com.calmedor.weightrecord.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.calmedor.weightrecord.common.WeightBean;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 体重表结构
 */
@DatabaseTable(tableName = "WeightChart")
public class WeightChart implements Serializable, Parcelable {

    /**
     * Column names mix readable words and c_ codes; each must stay equal to the column in existing
     * tables.
     */
    public static final String CN_FAT = "fat";
    public static final String CN_WEIGHT = "Weight";
    public static final String CN_USERID = "User";
    public static final String CN_TIME = "Time";
    public static final String CN_FACE = "Emoji";
    public static final String CN_DATENUM = "dateNum";
    public static final String CN_WEIGHT_ID = "weightId";
    public static final String CN_ID = "Id";
    public static final String CN_UPDATE_TIME = "updateTime";
    public static final String CN_IS_SYNO = "isSyno";
    public static final String C_TAG_ID = "c_11";
    public static final String C_TAG_NAME = "c_12";
    public static final String C_CONTRAST_PHOTO = "c_13";
    public static final String C_TETXT = "c_14";
    public static final String CN_LABELS = "c_15";
    public static final String CN_SOURCE_NAME = "c_16";
    /** 图片 */
    public static final String CN_IMAGES = "c_17";
    public static final String C_POST_BBS = "c_18";
    /**
     * DEFAULT_UID matches the userid column default of 1. isSyno starts at SYNO_NO both in Java
     * and as column default 1, so a new record counts as unsynced until set to SYNO_YES.
     */
    public static final int DEFAULT_UID = 1;
    //已同步
    public static final int SYNO_YES = 2;
    //默认 未同步
    public static final int SYNO_NO = 1;
    // 体重ID
    @DatabaseField(columnName = CN_ID, generatedId = true)
    private int id;

    // 体重时间
    @DatabaseField(columnName = CN_TIME, format = "yyyy-MM-dd HH:mm:ss")
    private Date time;

    /**
     * weight is a primitive float with column default 0.0, while fat is a nullable Float. A
     * missing body-fat value therefore stays null, but a missing weight reads as 0.
     */
    @DatabaseField(columnName = CN_WEIGHT, defaultValue = "0.0")
    private float weight;

    @DatabaseField(columnName = CN_FAT)
    private Float fat;

    //体重所属用户
    @DatabaseField(columnName = CN_USERID, defaultValue = "1")
    private int userid;


    @DatabaseField(columnName = CN_FACE, defaultValue = "0")
    private int emoji;

    // 日期数字
    @DatabaseField(columnName = CN_DATENUM)
    private int dateNum;

    // 体重同步id
    @DatabaseField(columnName = CN_WEIGHT_ID)
    public int weightId;

    /**
     * updateTime stays null until set. isAfterthought and toWeightBean both check it before using
     * it.
     */
    @DatabaseField(columnName = CN_UPDATE_TIME, format = "yyyy-MM-dd HH:mm:ss")
    public Date updateTime;

    // 是否同步
    @DatabaseField(columnName = CN_IS_SYNO, defaultValue = "1")
    public int isSyno = SYNO_NO;
    @DatabaseField(columnName = C_TAG_ID, defaultValue = "0")
    private Integer tagId;
    @DatabaseField(columnName = C_TAG_NAME)
    private String tagName;
    @DatabaseField(columnName = CN_LABELS)
    private String labels;
    @DatabaseField(columnName = C_CONTRAST_PHOTO)
    public String contrastPhoto;

    @DatabaseField(columnName = C_TETXT)
    public String text;

    @DatabaseField(columnName = CN_SOURCE_NAME)
    private String sourceName;
    @DatabaseField(columnName = CN_IMAGES)
    public String images;
    @DatabaseField(columnName = C_POST_BBS)
    private String postBase;

    /**
     * Sets time to now, so a record built in code always has a time. The Parcel constructor
     * bypasses this and leaves time null when -1 was written.
     */
    public WeightChart() {
        setTime(new Date());
        setEmoji(0);
    }

    /**
     * Whether the record carries any tag that counts (not of type 4), as SignCard.getLabelCount.
     */
    public boolean existCustomLabel() {
        // Parses labels on every call. fastjson returns null for a null string, which counts as
        // having no counted tag. For example, tags of types 4 and 2 give true at the second tag,
        // while a list holding only type-4 tags, or an empty list, gives false.
        List<WeightLabel> labelList = JSON.parseArray(labels, WeightLabel.class);
        if (labelList == null) {
            return false;
        }
        for (WeightLabel label : labelList) {
            if (label.getType() != 4) {
                return true;
            }
        }
        return false;
    }

    public boolean existLabel(String labelName){
        if (labelName == null){
            return false;
        }
        // Matches the name exactly and case-sensitively against every parsed tag, including type-4
        // tags, which existCustomLabel skips.
        List<WeightLabel> labelList = JSON.parseArray(labels, WeightLabel.class);
        if (labelList == null || labelList.size() == 0){
            return false;
        }
        int size = labelList.size();
        for (int i = 0; i < size; i++) {
            if (labelName.equals(labelList.get(i).getName())){
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContrastPhoto() {
        return contrastPhoto;
    }

    /**
     * A stored 0 means unset and is replaced by DateUtil.dateToDateNum(time) without saving the
     * result back. Any non-zero dateNum is returned as is.
     */
    public int getDateNum() {
        // 未设置时由记录时间推算
        return dateNum == 0 ? DateUtil.dateToDateNum(time) : dateNum;
    }

    public int getEmoji() {
        return emoji;
    }

    public Float getFat() {
        return fat;
    }

    public int getId() {
        return id;
    }

    /**
     * Fills images lazily. When StringUtils.isEmptyJsonArray reports images empty and
     * contrastPhoto is set, the non-empty ContrastPhotoBean strings are collected in the order
     * whole, side, half, free and written back to the field as a JSON array. In every other empty
     * case, images becomes null. For example, a photo object with only whole and half set yields a
     * two-element array holding those two. Because this getter changes the field, toString,
     * toWeightBean and writeToParcel, which read the field directly, see the filled value only
     * after it has run.
     */
    public String getImages() {
        if (StringUtils.isEmptyJsonArray(images)) {
            if (StringUtils.isNotNullOrEmpty(contrastPhoto)) {
                ContrastPhotoBean contrastPhotoBean = JSON.parseObject(contrastPhoto, ContrastPhotoBean.class);
                List<String> objects = new ArrayList<>();
                if (StringUtils.isNotNullOrEmpty(contrastPhotoBean.getWholeBody())) {
                    objects.add(contrastPhotoBean.getWholeBody());
                }
                if (StringUtils.isNotNullOrEmpty(contrastPhotoBean.getSideBody())) {
                    objects.add(contrastPhotoBean.getSideBody());
                }
                if (StringUtils.isNotNullOrEmpty(contrastPhotoBean.getHalfBody())) {
                    objects.add(contrastPhotoBean.getHalfBody());
                }
                if (StringUtils.isNotNullOrEmpty(contrastPhotoBean.getFreeBody())) {
                    objects.add(contrastPhotoBean.getFreeBody());
                }

                if (objects.size() > 0) {
                    images = JSON.toJSONString(objects);
                } else {
                    images = null;
                }
            } else {
                images = null;
            }
        }
        return images;
    }

    public int getIsSyno() {
        return isSyno;
    }

    /**
     * Counts every parsed tag, type 4 included, so the count can be above zero while
     * existCustomLabel returns false.
     */
    public int getLabelCount(){
        List<WeightLabel> labelList = JSON.parseArray(labels, WeightLabel.class);
        if (labelList == null || labelList.size() == 0){
            return 0;
        }
        return labelList.size();
    }


    public String getLabels() {
        return labels;
    }

    public String getPostBase() {
        return postBase;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getText() {
        return text;
    }

    public Date getTime() {
        return time;
    }

    /**
     * Entered afterwards for an earlier day: the day it was written is after the day it records.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isAfterthought() {
        // Without both dates there is nothing to compare, so the record counts as entered on its
        // own day.
        if (time == null || updateTime == null) {
            return false;
        }
        // Compares calendar days rather than instants: both dates are formatted as yyyyMMdd in the
        // default time zone and compared as integers. An update later on the same day therefore
        // gives false, and one on any later day gives true.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
        return Integer.parseInt(format.format(updateTime)) > Integer.parseInt(format.format(time));
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public int getUserid() {
        return userid;
    }

    public float getWeight() {
        return weight;
    }

    public int getWeightId() {
        return weightId;
    }

    public void setContrastPhoto(String contrastPhoto) {
        this.contrastPhoto = contrastPhoto;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public void setEmoji(int emoji) {
        this.emoji = emoji;
    }

    public void setFat(Float fat) {
        this.fat = fat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIsSyno(int isSyno) {
        this.isSyno = isSyno;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setPostBase(String postBase) {
        this.postBase = postBase;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWeightId(int weightId) {
        this.weightId = weightId;
    }

    @Override
    public String toString() {
        return "WeightChart{" +
                "id=" + id +
                ", time=" + time +
                ", weight=" + weight +
                ", fat=" + fat +
                ", userid=" + userid +
                ", emoji=" + emoji +
                ", dateNum=" + dateNum +
                ", weightId=" + weightId +
                ", updateTime=" + updateTime +
                ", isSyno=" + isSyno +
                ", tagId=" + tagId +
                ", tagName='" + tagName + '\'' +
                ", contrastPhoto='" + contrastPhoto + '\'' +
                ", text='" + text + '\'' +
                ", images='" + images + '\'' +
                '}';
    }

    /**
     * 体重记录转同步对象
     *
     * @return WeightBean
     */
    public WeightBean toWeightBean() {
        // Builds the sync object from the raw fields; getImages and getDateNum are not called
        // here.
        WeightBean weightBean = new WeightBean();
        // createTime is in whole seconds, taken from updateTime when set and otherwise from time,
        // which must then be non-null. For example, 90,500 ms becomes 90.
        if (updateTime != null) {
            weightBean.setCreateTime((int) (updateTime.getTime() / 1000));
        } else {
            weightBean.setCreateTime((int) (time.getTime() / 1000));
        }
        // The day number is always recomputed from time here, so a value set through setDateNum is
        // not used.
        weightBean.setDateNum(DateUtil.dateToDateNum(time));
        weightBean.setId(weightId);
        weightBean.setUserId(userid);
        weightBean.setWeight(weight);
        weightBean.setTagId(tagId);
        weightBean.setTagName(tagName);
        weightBean.setContrastPhoto(contrastPhoto);
        weightBean.setText(text);
        weightBean.setFat(fat);
        // labels and images are parsed from their stored text. images is filled from contrastPhoto
        // only if getImages ran earlier.
        weightBean.setLabels(JSON.parseArray(labels, WeightLabel.class));
        weightBean.setImages(JSON.parseArray(images, String.class));
        return weightBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match WeightChart(Parcel) exactly. Adding or moving a
        // field means changing both, or every later field is read into the wrong member.
        dest.writeInt(this.id);
        // A null date is written as -1, and the reader turns -1 back into null.
        dest.writeLong(time != null ? time.getTime() : -1);
        dest.writeFloat(this.weight);
        dest.writeInt(this.userid);
        dest.writeInt(this.emoji);
        dest.writeInt(this.dateNum);
        dest.writeInt(this.weightId);
        dest.writeLong(updateTime != null ? updateTime.getTime() : -1);
        dest.writeInt(this.isSyno);
        dest.writeString(this.contrastPhoto);
        dest.writeString(this.text);
        // writeValue keeps a null tagId or fat as null, which writeInt or writeFloat could not
        // represent.
        dest.writeValue(this.tagId);
        dest.writeString(this.tagName);
        dest.writeValue(this.fat);
        dest.writeString(this.labels);
        dest.writeString(this.images);
    }

    protected WeightChart(Parcel in) {
        this.id = in.readInt();
        long tmpTime = in.readLong();
        this.time = tmpTime == -1 ? null : new Date(tmpTime);
        this.weight = in.readFloat();
        this.userid = in.readInt();
        this.emoji = in.readInt();
        this.dateNum = in.readInt();
        this.weightId = in.readInt();
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        this.isSyno = in.readInt();
        this.contrastPhoto = in.readString();
        this.text = in.readString();
        // readValue returns the boxed object written by writeValue, or null, so the casts match
        // the Integer and Float types written above.
        this.tagId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tagName = in.readString();
        this.fat = (Float) in.readValue(Float.class.getClassLoader());
        this.labels = in.readString();
        this.images = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild records from a Parcel, for example
     * when one is passed inside an Intent.
     */
    public static final Parcelable.Creator<WeightChart> CREATOR = new Parcelable.Creator<WeightChart>() {
        @Override
        public WeightChart createFromParcel(Parcel source) {
            return new WeightChart(source);
        }

        @Override
        public WeightChart[] newArray(int size) {
            return new WeightChart[size];
        }
    };
}
