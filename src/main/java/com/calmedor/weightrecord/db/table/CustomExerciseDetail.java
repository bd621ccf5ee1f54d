/*
 * Holds one user-defined exercise as an ORMLite row: its ids, name, unit, MET values, calories,
 * type, last time, and three unit lists kept as JSON text. The ORM fills the annotated fields.
 * getExerciseDetail turns a row into an ExerciseDetail bean by copying the scalar fields and
 * parsing the three JSON columns with fastjson. The setters for those columns take String, so
 * lists must be serialized to JSON text before they are stored.
 */
package com.calmedor.weightrecord.db.table;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.calmedor.weightrecord.common.bean.ExerciseDetail;
import com.calmedor.weightrecord.common.bean.ExerciseUnit;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "table_13")
public class CustomExerciseDetail implements Serializable {
	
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
	public static final String C_EXERCISE_ID = "c_03";
	public static final String C_NAME = "c_04";
	public static final String C_UNIT = "c_05";
	public static final String C_UNIT_TYPE = "c_06";
	public static final String C_MET = "c_07";
	public static final String C_MET_ID = "c_08";
	public static final String C_CALORIE = "c_09";
	public static final String C_EXERCISE_TYPE = "c_10";
	public static final String C_LAST_TIME = "c_11";
	public static final String C_CUSTOM_UNIT = "c_12";
	public static final String C_RECENT_UNIT = "c_13";
	public static final String C_USED_UNIT = "c_14";

	/**
	 * The database generates this key on insert; until then the primitive holds 0.
	 */
	@DatabaseField(generatedId = true, columnName = C_LOCAL_ID)
	private int localId;
	@DatabaseField(columnName = C_USER_ID)
	private Integer userId;
	@DatabaseField(columnName = C_EXERCISE_ID)
	private Integer exerciseId;
	@DatabaseField(columnName = C_NAME)
	private String name;
	@DatabaseField(columnName = C_UNIT)
	private String unit;
	@DatabaseField(columnName = C_UNIT_TYPE)
	private Integer unitType;
	/**
	 * Boxed Float and Integer columns may be null, which ORMLite stores as SQL NULL, so unboxing
	 * them without a check throws NullPointerException.
	 */
	@DatabaseField(columnName = C_MET)
	private Float met;
	@DatabaseField(columnName = C_MET_ID)
	private Integer metId;
	@DatabaseField(columnName = C_CALORIE)
	private Float calory;
	@DatabaseField(columnName = C_EXERCISE_TYPE)
	private Integer exerciseType;
	@DatabaseField(columnName = C_LAST_TIME)
	private Integer lastTime;
	/**
	 * This column and the two after it hold text that getExerciseDetail parses as a JSON array of
	 * ExerciseUnit objects on every call, so the strings must keep that shape.
	 */
	@DatabaseField(columnName = C_CUSTOM_UNIT)
	private String customUnit;
	@DatabaseField(columnName = C_RECENT_UNIT)
	private String recentUnit;
	@DatabaseField(columnName = C_USED_UNIT)
	private String usedExerciseUnits;


	public int getLocalId() {
		return localId;
	}
	public Integer getUserId() {
		return userId;
	}
	public Integer getExerciseId() {
		return exerciseId;
	}
	public String getName() {
		return name;
	}
	public String getUnit() {
		return unit;
	}
	public Integer getUnitType() {
		return unitType;
	}
	public Float getMet() {
		return met;
	}
	public Integer getMetId() {
		return metId;
	}
	public Float getCalory() {
		return calory;
	}
	public Integer getExerciseType() {
		return exerciseType;
	}
	public Integer getLastTime() {
		return lastTime;
	}
	public String getCustomUnit() {
		return customUnit;
	}
	public String getRecentUnit() {
		return recentUnit;
	}
	public String getUsedExerciseUnits() {
		return usedExerciseUnits;
	}





	public void setLocalId(int localId) {
		this.localId = localId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setExerciseId(Integer exerciseId) {
		this.exerciseId = exerciseId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setUnitType(Integer unitType) {
		this.unitType = unitType;
	}
	public void setMet(Float met) {
		this.met = met;
	}
	public void setMetId(Integer metId) {
		this.metId = metId;
	}
	public void setCalory(Float calory) {
		this.calory = calory;
	}
	public void setExerciseType(Integer exerciseType) {
		this.exerciseType = exerciseType;
	}
	public void setLastTime(Integer lastTime) {
		this.lastTime = lastTime;
	}
	public void setCustomUnit(String customUnit) {
		this.customUnit = customUnit;
	}
	public void setRecentUnit(String recentUnit) {
		this.recentUnit = recentUnit;
	}
	public void setUsedExerciseUnits(String usedExerciseUnits) {
		this.usedExerciseUnits = usedExerciseUnits;
	}

	/**
	 * Quotes the string fields so that an empty string can be told apart from null, which prints
	 * as the bare word null.
	 */
	@Override
	public String toString() {
		return "CustomExerciseDetail{" +
				"localId=" + localId +
				", userId=" + userId +
				", exerciseId=" + exerciseId +
				", name='" + name + '\'' +
				", unit='" + unit + '\'' +
				", unitType=" + unitType +
				", met=" + met +
				", metId=" + metId +
				", calory=" + calory +
				", exerciseType=" + exerciseType +
				", lastTime=" + lastTime +
				", customUnit='" + customUnit + '\'' +
				", recentUnit='" + recentUnit + '\'' +
				", usedExerciseUnits='" + usedExerciseUnits + '\'' +
				'}';
	}

	/**
	 * Builds a new ExerciseDetail on each call, with lists freshly parsed from the stored text, so
	 * edits to the returned bean never reach this row. localId, userId and lastTime are not
	 * copied, so the bean alone cannot say which stored row it came from.
	 */
	public ExerciseDetail getExerciseDetail() {
		ExerciseDetail exerciseDetail = new ExerciseDetail();
		exerciseDetail.setName(name);
		exerciseDetail.setMet(met);
		exerciseDetail.setExerciseId(exerciseId);
		exerciseDetail.setUnit(unit);
		exerciseDetail.setExerciseType(exerciseType);
		// Each JSON column is parsed into a list of ExerciseUnit and cast to ArrayList to fit the
		// setter. Each column goes to the setter of the same name: customUnit to setCustomUnit,
		// usedExerciseUnits to setUsedExerciseUnits, recentUnit to setRecentUnit.
		exerciseDetail.setCustomUnit((ArrayList<ExerciseUnit>) JSON.parseArray(customUnit,ExerciseUnit.class));
		exerciseDetail.setUsedExerciseUnits((ArrayList<ExerciseUnit>) JSON.parseArray(usedExerciseUnits,ExerciseUnit.class));
		exerciseDetail.setRecentUnit((ArrayList<ExerciseUnit>) JSON.parseArray(recentUnit,ExerciseUnit.class));
		exerciseDetail.setCalory(calory);
		exerciseDetail.setUnitType(unitType);
		exerciseDetail.setMetId(metId);
		return exerciseDetail;
	}
}
