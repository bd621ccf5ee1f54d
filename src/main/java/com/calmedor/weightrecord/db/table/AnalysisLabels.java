/*
 * Maps one ORMLite row that stores, per user, a tag type and tag name with a punch type, plus a
 * count for one weekday and hour slot. It has the same columns as the foods table plus tagType in
 * column c_03. The annotated fields are filled by the ORM under the column names in the public
 * constants. rank is an in-memory value with no column, set and read only through its accessors.
 */
package com.calmedor.weightrecord.db.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "table_06")
public class AnalysisLabels implements Serializable {
	
	/**
	 * Fixed at 1, so a serialized instance stays readable after the class changes unless this
	 * value is bumped.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The annotations below use these strings as column names, and each field maps to its column
	 * by this name, not by where it is declared.
	 */
	public static final String C_LOCAL_ID = "c_01";
	public static final String C_USER_ID = "c_02";
	public static final String C_TAG_TYPE = "c_03";
	public static final String C_TAG_NAME = "c_04";
	public static final String C_PUNCH_TYPE = "c_05";
	public static final String C_WEEK_DAY = "c_06";
	public static final String C_HOUR = "c_07";
	public static final String C_COUNT = "c_08";
	
	public static final int STATUS_INCREASE = 1;
	public static final int STATUS_REDUCE = 2;
	public static final int STATUS_CHANGED = 3;
	public static final int STATUS_INITIALIZATION = 4;
	public static final int STATUS_NOT_CHANGE = 5;
	
	/**
	 * The database generates this key on insert; until then the primitive holds 0.
	 */
	@DatabaseField(generatedId = true, columnName = C_LOCAL_ID)
	private int localId;
	/**
	 * Boxed columns such as this one may be null, which ORMLite stores as SQL NULL, so unboxing
	 * without a check throws NullPointerException.
	 */
	@DatabaseField(columnName = C_USER_ID)
	private Integer userId;
	@DatabaseField(columnName = C_TAG_TYPE)
	private Integer tagType;//标签类型
	@DatabaseField(columnName = C_TAG_NAME)
	private String tagName;//标签字符串
	@DatabaseField(columnName = C_PUNCH_TYPE)
	private Integer punchType;
	@DatabaseField(columnName = C_WEEK_DAY)
	private Integer weekDay;//周几
	@DatabaseField(columnName = C_HOUR)
	private Integer hour;//时段 0-23
	@DatabaseField(columnName = C_COUNT)
	private Integer count;//该时间下的打卡次数
	private float rank;//排名
	
	public Integer getCount() {
		return count;
	}
	public Integer getHour() {
		return hour;
	}
	
	public int getLocalId() {
		return localId;
	}
	
	public Integer getPunchType() {
		return punchType;
	}
	public float getRank() {
		return rank;
	}
	public String getTagName() {
		return tagName;
	}
	public Integer getTagType() {
		return tagType;
	}
	
	public Integer getUserId() {
		return userId;
	}
	public Integer getWeekDay() {
		return weekDay;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public void setHour(Integer hour) {
		this.hour = hour;
	}
	public void setLocalId(int localId) {
		this.localId = localId;
	}
	public void setPunchType(Integer punchType) {
		this.punchType = punchType;
	}
	public void setRank(float rank) {
		this.rank = rank;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	public void setTagType(Integer tagType) {
		this.tagType = tagType;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setWeekDay(Integer weekDay) {
		this.weekDay = weekDay;
	}
	
	

	@Override
	public String toString() {
		return "AnalysisLabels{" +
				"localId=" + localId +
				", userId=" + userId +
				", tagType=" + tagType +
				", tagName='" + tagName + '\'' +
				", punchType=" + punchType +
				", weekDay=" + weekDay +
				", hour=" + hour +
				", count=" + count +
				'}';
	}
}
