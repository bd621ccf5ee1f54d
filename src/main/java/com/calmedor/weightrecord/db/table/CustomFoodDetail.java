/*
 * Holds one user-defined food as an ORMLite row: ids, name, unit, calories, carbohydrate, protein
 * and fat, food type, the healthLight and ketogenicLight values, the last intake time and three
 * unit strings. The ORM fills the annotated fields under the column names in the public constants.
 * There is no conversion method here, so callers read and write every column directly through the
 * accessors. Every field except localId is boxed and may be null.
 */
package com.calmedor.weightrecord.db.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "table_12")
public class CustomFoodDetail implements Serializable {
	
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
	public static final String C_FOOD_ID = "c_03";
	public static final String C_NAME = "c_04";
	public static final String C_UNIT = "c_05";
	public static final String C_CALORIE = "c_06";
	public static final String C_CARBOHYDRATE = "c_07";
	public static final String C_PROTEIN = "c_08";
	public static final String C_FAT = "c_09";
	public static final String C_FOOD_TYPE = "c_10";
	public static final String C_HEALTH_LIGHT = "c_11";
	public static final String C_KETOGENIC_LIGHT = "c_12";
	public static final String C_LAST_TIME = "c_13";
	public static final String C_CUSTOM_UNIT = "c_14";
	public static final String C_RECENT_UNIT = "c_15";
	public static final String C_USED_UNIT = "c_16";

	/**
	 * The database generates this key on insert; until then the primitive holds 0.
	 */
	@DatabaseField(generatedId = true, columnName = C_LOCAL_ID)
	private int localId;
	@DatabaseField(columnName = C_USER_ID)
	private Integer userId;
	@DatabaseField(columnName = C_FOOD_ID)
	private Integer foodId;
	/**
	 * This field is declared before name, yet it maps to column c_05 and name maps to c_04,
	 * because ORMLite matches by columnName.
	 */
	@DatabaseField(columnName = C_UNIT)
	private String unit;
	@DatabaseField(columnName = C_NAME)
	private String name;
	/**
	 * Nutrient values are boxed Floats, so a missing value stays null and is stored as SQL NULL
	 * instead of being read as 0; unboxing one without a check throws NullPointerException.
	 */
	@DatabaseField(columnName = C_CALORIE)
	private Float calory;
	@DatabaseField(columnName = C_CARBOHYDRATE)
	private Float carbohydrate;
	@DatabaseField(columnName = C_PROTEIN)
	private Float protein;
	@DatabaseField(columnName = C_FAT)
	private Float fat;
	@DatabaseField(columnName = C_FOOD_TYPE)
	private Integer foodType;
	@DatabaseField(columnName = C_HEALTH_LIGHT)
	private Integer healthLight;
	@DatabaseField(columnName = C_KETOGENIC_LIGHT)
	private Integer ketogenicLight;
	//最后一次摄入时间
	@DatabaseField(columnName = C_LAST_TIME)
	private Integer lastTime;
	/**
	 * This class only stores and returns the three unit strings and never parses them, so their
	 * format is set by the code that writes them.
	 */
	@DatabaseField(columnName = C_CUSTOM_UNIT)
	private String customUnit;
	@DatabaseField(columnName = C_RECENT_UNIT)
	private String recentUnit;
	@DatabaseField(columnName = C_USED_UNIT)
	private String usedFoodUnits;


	public int getLocalId() {
		return localId;
	}
	public Integer getUserId() {
		return userId;
	}
	public Integer getFoodId() {
		return foodId;
	}
	public String getUnit() {
		return unit;
	}
	public String getName() {
		return name;
	}
	public Float getCalory() {
		return calory;
	}
	public Float getCarbohydrate() {
		return carbohydrate;
	}
	public Float getProtein() {
		return protein;
	}
	public Float getFat() {
		return fat;
	}
	public Integer getFoodType() {
		return foodType;
	}
	public Integer getHealthLight() {
		return healthLight;
	}
	public Integer getKetogenicLight() {
		return ketogenicLight;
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
	public String getUsedFoodUnits() {
		return usedFoodUnits;
	}



	public void setLocalId(int localId) {
		this.localId = localId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setFoodId(Integer foodId) {
		this.foodId = foodId;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCalory(Float calory) {
		this.calory = calory;
	}
	public void setCarbohydrate(Float carbohydrate) {
		this.carbohydrate = carbohydrate;
	}
	public void setProtein(Float protein) {
		this.protein = protein;
	}
	public void setFat(Float fat) {
		this.fat = fat;
	}
	public void setFoodType(Integer foodType) {
		this.foodType = foodType;
	}
	public void setHealthLight(Integer healthLight) {
		this.healthLight = healthLight;
	}
	public void setKetogenicLight(Integer ketogenicLight) {
		this.ketogenicLight = ketogenicLight;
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
	public void setUsedFoodUnits(String usedFoodUnits) {
		this.usedFoodUnits = usedFoodUnits;
	}


	/**
	 * Prints every persisted field and quotes the string fields, so an empty string can be told
	 * apart from null, which prints as the bare word null.
	 */
	@Override
	public String toString() {
		return "CustomFoodDetail{" +
				"localId=" + localId +
				", userId=" + userId +
				", foodId=" + foodId +
				", unit='" + unit + '\'' +
				", name='" + name + '\'' +
				", calory=" + calory +
				", carbohydrate=" + carbohydrate +
				", protein=" + protein +
				", fat=" + fat +
				", foodType=" + foodType +
				", healthLight=" + healthLight +
				", ketogenicLight=" + ketogenicLight +
				", lastTime=" + lastTime +
				", customUnit='" + customUnit + '\'' +
				", recentUnit='" + recentUnit + '\'' +
				", usedFoodUnits='" + usedFoodUnits + '\'' +
				'}';
	}
}
