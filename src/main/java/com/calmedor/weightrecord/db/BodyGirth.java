/*
 * Maps one user's body girth measurements for one date onto an ORMLite table, and keeps the column
 * names as public constants so queries can use the same names as the annotations. Each of the six
 * girths is a nullable Float, so a record may hold only some of them. hasBodyReplace relies on
 * this to tell whether saving an incoming record would overwrite measured values or only fill in
 * blanks. toUploadData copies the measurement, date, user, time and afterthought fields into the
 * nested UploadData. It leaves out the local id, the sync flag and the in-memory status.
 */
package com.calmedor.weightrecord.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 周身围
 */
@DatabaseTable(tableName = "table_05")
public class BodyGirth implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * Each constant is the columnName of an annotation below, so changing a constant renames that
     * database column as well as the name any query using the constant refers to.
     */
    public final static String C_LOCAL_ID = "c_01";
    public final static String C_USER_ID = "c_02";
    public final static String C_DATENUN = "c_03";
    public final static String C_BUSH = "c_04";
    public final static String C_WAIST = "c_05";
    public final static String C_HIPLINE = "c_06";
    public final static String C_CREATE_TIME = "c_07";
    public final static String C_IS_AFTER_HOUGHT = "c_08";// 是否为追加数据
    public final static String C_IS_SYNC = "c_09";// 是否已经同步到云端
    public final static String C_UPPER_GIRTH = "c_10";// 上围
    public final static String C_THIGH_GIRTH = "c_11";// 大腿围
    public final static String C_CALF_GIRTH = "c_12";// 小腿围

    /**
     * 主键ID，自增长
     */
    @DatabaseField(columnName = C_LOCAL_ID, generatedId = true)
    private int localId;
    /**
     * Boxed types here and below let a missing value be stored as NULL rather than 0.
     * hasBodyReplace and the girth getters depend on that to tell an unmeasured girth from a zero
     * one.
     */
    @DatabaseField(columnName = C_USER_ID)
    private Integer userid;
    /**
     * 日期号  int  e.g.20151101
     */
    @DatabaseField(columnName = C_DATENUN)
    private Integer datenum;
    /**
     * 上围
     */
    @DatabaseField(columnName = C_UPPER_GIRTH)
    private Float upperGirth;
    /**
     * 大腿围
     */
    @DatabaseField(columnName = C_THIGH_GIRTH)
    private Float thighGirth;
    /**
     * 小腿围
     */
    @DatabaseField(columnName = C_CALF_GIRTH)
    private Float calfGirth;
    /**
     * 胸
     */
    @DatabaseField(columnName = C_BUSH)
    private Float bust;
    /**
     * 腰
     */
    @DatabaseField(columnName = C_WAIST)
    private Float waist;
    /**
     * 臀
     */
    @DatabaseField(columnName = C_HIPLINE)
    private Float hipline;
    /**
     * 创建时间 时间戳
     */
    @DatabaseField(columnName = C_CREATE_TIME)
    private Long createTime;
    /**
     * 是否为追加数据
     */
    @DatabaseField(columnName = C_IS_AFTER_HOUGHT, defaultValue = "1")
    private Integer isAfterthought;
    /**
     * 是否已经同步到云端
     */
    @DatabaseField(columnName = C_IS_SYNC, defaultValue = "1")
    private Integer isSync;

    /**
     * 围度状态 初始时0，增加1，减少2，变化3，初始化4，不变5
     */
    public static final int STATUS_INCREASE = 1;
    public static final int STATUS_REDUCE = 2;
    public static final int STATUS_CHANGED = 3;
    public static final int STATUS_INITIALIZATION = 4;
    public static final int STATUS_NOT_CHANGE = 5;
    private int bodyGirthStatus;//围度状态

    /**
     * ORMLite builds loaded rows through this no-argument constructor, so it has to remain.
     */
    public BodyGirth() {

    }

    public int getLocalId() {
        return localId;
    }

    public Integer getUserid() {
        return userid;
    }

    public Integer getDatenum() {
        return datenum;
    }

    /**
     * Whether saving other over this record would replace a girth this record already has with a
     * different value (a value this record lacks is only filled in).
     */
    public boolean hasBodyReplace(BodyGirth other) {
        // A null other brings no values, so nothing can be replaced.
        if (other == null) {
            return false;
        }
        // Stops at the first girth that would change. Example: this waist 70.0 and other waist
        // 71.5 gives true. With this waist null and other waist 71.5, and every other girth null
        // on one side, the result is false, because the value is only filled in.
        return replaces(upperGirth, other.upperGirth) || replaces(thighGirth, other.thighGirth)
                || replaces(calfGirth, other.calfGirth) || replaces(bust, other.bust)
                || replaces(waist, other.waist) || replaces(hipline, other.hipline);
    }

    /**
     * Both values must be present to count. Float.equals compares bit patterns, so 70.0f against
     * 70.0f is equal, NaN equals NaN, and 0.0f differs from -0.0f.
     */
    private static boolean replaces(Float current, Float incoming) {
        return current != null && incoming != null && !current.equals(incoming);
    }

    public Float getUpperGirth() {
        return upperGirth;
    }

    public Float getThighGirth() {
        return thighGirth;
    }

    public Float getCalfGirth() {
        return calfGirth;
    }

    public Float getBust() {
        return bust;
    }

    public Float getWaist() {
        return waist;
    }

    public Float getHipline() {
        return hipline;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getIsAfterthought() {
        return isAfterthought;
    }

    public Integer getIsSync() {
        return isSync;
    }

    public int getBodyGirthStatus() {
        return bodyGirthStatus;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setDatenum(Integer datenum) {
        this.datenum = datenum;
    }

    public void setUpperGirth(Float upperGirth) {
        this.upperGirth = upperGirth;
    }

    public void setThighGirth(Float thighGirth) {
        this.thighGirth = thighGirth;
    }

    public void setCalfGirth(Float calfGirth) {
        this.calfGirth = calfGirth;
    }

    public void setBust(Float bust) {
        this.bust = bust;
    }

    public void setWaist(Float waist) {
        this.waist = waist;
    }

    public void setHipline(Float hipline) {
        this.hipline = hipline;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setIsAfterthought(Integer isAfterthought) {
        this.isAfterthought = isAfterthought;
    }

    public void setIsSync(Integer isSync) {
        this.isSync = isSync;
    }

    public void setBodyGirthStatus(int bodyGirthStatus) {
        this.bodyGirthStatus = bodyGirthStatus;
    }

    @Override
    public String toString() {
        return "BodyGirth{" +
                "localId=" + localId +
                ", userid=" + userid +
                ", datenum=" + datenum +
                ", upperGirth=" + upperGirth +
                ", thighGirth=" + thighGirth +
                ", calfGirth=" + calfGirth +
                ", bust=" + bust +
                ", waist=" + waist +
                ", hipline=" + hipline +
                ", createTime=" + createTime +
                ", isAfterthought=" + isAfterthought +
                ", isSync=" + isSync +
                ", bodyGirthStatus=" + bodyGirthStatus +
                '}';
    }

    /**
     * Builds a new UploadData from the current field values, leaving out localId, isSync and
     * bodyGirthStatus. The values are immutable boxed numbers, so calling a setter on this record
     * afterwards does not change the copy.
     */
    public UploadData toUploadData() {
        UploadData uploadData = new UploadData();

        uploadData.setBust(bust);
        uploadData.setCreateTime(createTime);
        uploadData.setDatenum(datenum);
        uploadData.setHipline(hipline);
        uploadData.setWaist(waist);
        uploadData.setUserid(userid);
        uploadData.setIsAfterthought(isAfterthought);

        uploadData.setCalfGirth(calfGirth);
        uploadData.setUpperGirth(upperGirth);
        uploadData.setThighGirth(thighGirth);
        return uploadData;
    }

    /**
     * Serializable holder for the uploaded fields with no ORMLite annotations, so it is not mapped
     * to a table. It is filled through its setters, as toUploadData does.
     */
    public static class UploadData implements Serializable {
        private Integer userid;
        private Float upperGirth;
        private Float thighGirth;
        private Float calfGirth;
        private Float bust;
        private Float waist;
        private Float hipline;
        private Long createTime;
        private Integer isAfterthought;
        private Integer datenum;

        public Float getBust() {
            return bust;
        }

        public Float getCalfGirth() {
            return calfGirth;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Integer getDatenum() {
            return datenum;
        }

        public Float getHipline() {
            return hipline;
        }

        public Integer getIsAfterthought() {
            return isAfterthought;
        }


        public Float getThighGirth() {
            return thighGirth;
        }

        public Float getUpperGirth() {
            return upperGirth;
        }

        public Integer getUserid() {
            return userid;
        }

        public Float getWaist() {
            return waist;
        }

        public void setBust(Float bust) {
            this.bust = bust;
        }

        public void setCalfGirth(Float calfGirth) {
            this.calfGirth = calfGirth;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setDatenum(Integer datenum) {
            this.datenum = datenum;
        }

        public void setHipline(Float hipline) {
            this.hipline = hipline;
        }

        public void setIsAfterthought(Integer isAfterthought) {
            this.isAfterthought = isAfterthought;
        }

        public void setThighGirth(Float thighGirth) {
            this.thighGirth = thighGirth;
        }

        public void setUpperGirth(Float upperGirth) {
            this.upperGirth = upperGirth;
        }

        public void setUserid(Integer userid) {
            this.userid = userid;
        }

        public void setWaist(Float waist) {
            this.waist = waist;
        }
    }
}
