/*
 * Persists one habit's settings for a user as a row of table_09 through ORMLite: reminder times,
 * on/off status, the target count and how it counts, sync state, icon, rank and menstruation cycle
 * figures. Every column name comes from one of the c_ constants. Renaming a Java field leaves its
 * column alone, but changing a constant points the field at a different column and away from rows
 * already stored. isCustomHabit classifies a row by comparing its type with CUSTOM_TYPE_START.
 */
package com.calmedor.weightrecord.common.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "table_09")
public class UserHabitSettingBean implements Serializable {

    /**
     * The three values isSync takes; a new bean starts at SYNC_NO.
     */
    public final static int DEFAULT = 0;
    public final static int SYNC_NO = 1;//还未同步
    public final static int SYNC_YES = 2;//同步成功

    /**
     * Values written to status; a bean that never had setStatus called holds 0, which is neither
     * of them.
     */
    public final static int OPEN = 1;
    public final static int CLOSE = 2;

    public static final int DEFAULT_DRINK_COUNT = 8;

    /**
     * Fixed, so settings serialized inside a UserHabitItem stay readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Queries have to use these constants rather than the Java field names, which are not the
     * column names.
     */
    public static final String C_LOCAL_ID = "c_01";

    public static final String C_ALERT = "c_02";

    public static final String C_ALERT_TIME = "c_03";

    public static final String C_ALERT_TIME_INTERVAL = "c_04";

    public static final String C_MENSTRUATION_CYCLE = "c_05";

    public static final String C_MENSTRUATION_DAYS = "c_06";

    public static final String C_MENSTRUATION_FORECAST = "c_07";

    public static final String C_MENSTRUATION_RECENT_DATE_NUM = "c_08";

    public static final String C_IS_SYNC = "c_09";

    public static final String C_NAME= "c_10";

    public static final String C_OVER_ALERT_TIME= "c_11";

    public static final String C_STATUS= "c_12";//开关 0默认 1开 2 关

    public static final String C_TYPE= "c_13";

    public static final String C_USER_ID= "c_14";

    public static final String C_SMART_CYCLE= "c_15";

    public static final String C_SMART_DAY= "c_16";

    public static final String C_TARGET_COUNT= "c_17";

    public static final String C_TARGET_TYPE= "c_18";

    public static final String C_ICON_INFO= "c_19";

    public static final String C_RANK= "c_22";

    /** Types the user made count from here on; the built-in habits have small types. */
    public static final int CUSTOM_TYPE_START = 10001;

    /**
     * ORMLite assigns localId when the row is created, so a new bean holds 0 here until it is
     * saved.
     */
    @DatabaseField(columnName = C_LOCAL_ID, generatedId = true)
    private int localId;
    /**
     * alert is an int and reads 0 when unset; alertTime and overAlertTime are free strings whose
     * format this class does not check.
     */
    @DatabaseField(columnName = C_ALERT)
    private int alert;
    @DatabaseField(columnName = C_ALERT_TIME)
    private String alertTime;//提醒时间
    @DatabaseField(columnName = C_ALERT_TIME_INTERVAL)
    private Integer alertTimeInterva;//提醒间隔
    /**
     * The menstruation fields and their smart counterparts are boxed, so a row may leave any of
     * them null.
     */
    @DatabaseField(columnName = C_MENSTRUATION_CYCLE)
    private Integer menstruationCycle;
    @DatabaseField(columnName = C_MENSTRUATION_DAYS)
    private Integer menstruationDays;
    @DatabaseField(columnName = C_MENSTRUATION_FORECAST)
    private Integer menstruationForecast;
    @DatabaseField(columnName = C_MENSTRUATION_RECENT_DATE_NUM)
    private Integer menstruationRecentDatenum;

    /**
     * The field initializer and the column default agree on SYNC_NO (1).
     */
    @DatabaseField(columnName = C_IS_SYNC,defaultValue = "1")
    public int isSync = SYNC_NO;// 2同步成功  1未同步  0未执行默认数据创建
    @DatabaseField(columnName = C_NAME)
    private String name;

    @DatabaseField(columnName = C_OVER_ALERT_TIME)
    private String overAlertTime;

    @DatabaseField(columnName = C_STATUS)
    private int status;

    /**
     * isCustomHabit compares this value with CUSTOM_TYPE_START; values below it are the built-in
     * habits.
     */
    @DatabaseField(columnName = C_TYPE)
    private int type;

    @DatabaseField(columnName = C_USER_ID)
    private int userId;

    @DatabaseField(columnName = C_SMART_CYCLE)
    private Integer smartMenstruationCycle;

    @DatabaseField(columnName = C_SMART_DAY)
    private Integer smartMenstruationDays;

    /**
     * Read together with targetType: a count of 3 with targetType 2 means three times a week, and
     * with targetType 1 three times a day.
     */
    @DatabaseField(columnName = C_TARGET_COUNT)
    private Integer targetCount;

    /** How the target counts: 1 each day, 2 each week. */
    @DatabaseField(columnName = C_TARGET_TYPE)
    private Integer targetType;

    @DatabaseField(columnName = C_ICON_INFO)
    private String iconInfo;

    /** The habit's place in the user's list. */
    @DatabaseField(columnName = C_RANK)
    private Integer rank;

    /**
     * rank is boxed, so a row without a rank returns null here.
     */
    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public int getAlert() {
        return alert;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public Integer getAlertTimeInterva() {
        return alertTimeInterva;
    }

    public int getIsSync() {
        return isSync;
    }

    public int getLocalId() {
        return localId;
    }

    public Integer getMenstruationCycle() {
        return menstruationCycle;
    }

    public Integer getMenstruationDays() {
        return menstruationDays;
    }

    public Integer getMenstruationForecast() {
        return menstruationForecast;
    }

    public Integer getMenstruationRecentDatenum() {
        return menstruationRecentDatenum;
    }

    public String getName() {
        return name;
    }

    public String getOverAlertTime() {
        return overAlertTime;
    }

    public Integer getSmartMenstruationCycle() {
        return smartMenstruationCycle;
    }

    public Integer getSmartMenstruationDays() {
        return smartMenstruationDays;
    }

    public int getStatus() {
        return status;
    }

    public Integer getTargetCount() {
        return targetCount;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public void setAlertTimeInterva(Integer alertTimeInterva) {
        this.alertTimeInterva = alertTimeInterva;
    }

    /**
     * Takes the raw value; nothing checks that it is one of DEFAULT, SYNC_NO or SYNC_YES.
     */
    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    /**
     * Usually left to ORMLite, which fills it on create; a value set by hand decides which row an
     * update or delete by id reaches.
     */
    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setMenstruationCycle(Integer menstruationCycle) {
        this.menstruationCycle = menstruationCycle;
    }

    public void setMenstruationDays(Integer menstruationDays) {
        this.menstruationDays = menstruationDays;
    }

    public void setMenstruationForecast(Integer menstruationForecast) {
        this.menstruationForecast = menstruationForecast;
    }

    public void setMenstruationRecentDatenum(Integer menstruationRecentDatenum) {
        this.menstruationRecentDatenum = menstruationRecentDatenum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverAlertTime(String overAlertTime) {
        this.overAlertTime = overAlertTime;
    }

    public void setSmartMenstruationCycle(Integer smartMenstruationCycle) {
        this.smartMenstruationCycle = smartMenstruationCycle;
    }

    public void setSmartMenstruationDays(Integer smartMenstruationDays) {
        this.smartMenstruationDays = smartMenstruationDays;
    }

    /**
     * Stores any int without checking it against OPEN or CLOSE.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetCount(Integer targetCount) {
        this.targetCount = targetCount;
    }

    /** A custom habit's icon: "<text>,<colour int>". */
    public String getIconInfo() {
        return iconInfo;
    }

    /**
     * Stored as one string column, so the text and the colour travel together; a value without the
     * comma is stored as given.
     */
    public void setIconInfo(String iconInfo) {
        this.iconInfo = iconInfo;
    }

    /**
     * True for types from 10001 upward: type 10001 gives true, while 10000 or an unset type of 0
     * gives false.
     */
    public boolean isCustomHabit() {
        return type >= CUSTOM_TYPE_START;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Lists every column field up to targetCount; targetType, iconInfo and rank are not printed.
     */
    @Override
    public String toString() {
        return "UserHabitSettingBean{" +
                "localId=" + localId +
                ", alert=" + alert +
                ", alertTime='" + alertTime + '\'' +
                ", alertTimeInterva=" + alertTimeInterva +
                ", menstruationCycle=" + menstruationCycle +
                ", menstruationDays=" + menstruationDays +
                ", menstruationForecast=" + menstruationForecast +
                ", menstruationRecentDatenum=" + menstruationRecentDatenum +
                ", isSync=" + isSync +
                ", name='" + name + '\'' +
                ", overAlertTime='" + overAlertTime + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", userId=" + userId +
                ", smartMenstruationCycle=" + smartMenstruationCycle +
                ", smartMenstruationDays=" + smartMenstruationDays +
                ", targetCount=" + targetCount +
                '}';
    }
}
