package com.calmedor.weightrecord.util

import com.fenvatia.library.util.NumberUtils
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * 热量计算工具类
 * 提供BMR、每日热量、目标体重、补剂量等计算功能
 */
object CalorieCalculator {

    // 常量定义
    private const val MEN_BMR_WEIGHT_CONSTANT = 2954.7
    private const val MEN_BMR_WEIGHT_COEFFICIENT = 48.5
    private const val WOMEN_BMR_WEIGHT_CONSTANT = 2869.1
    private const val WOMEN_BMR_WEIGHT_COEFFICIENT = 41.9
    /**
     * kJ per kcal. The weight-based BMR constants are in kJ and are divided by this to give kcal.
     */
    private const val KCAL_TO_KILOJOULE = 4.184

    private const val MEN_MALE_CALORIE_CONSTANT = 67
    private const val MEN_MALE_CALORIE_WEIGHT_COEFF = 13.73
    private const val MEN_MALE_CALORIE_HEIGHT_COEFF = 5
    private const val MEN_MALE_CALORIE_YEAR_COEFF = 6.9

    private const val WOMEN_MALE_CALORIE_CONSTANT = 661
    private const val WOMEN_MALE_CALORIE_WEIGHT_COEFF = 9.6
    private const val WOMEN_MALE_CALORIE_HEIGHT_COEFF = 1.72
    private const val WOMEN_MALE_CALORIE_YEAR_COEFF = 4.7

    /**
     * Used as the MET value in getExerciseCalorieForWeight.
     */
    private const val MUSCLE_CALORIE_KG = 7

    /**
     * Only levels 1 to 3 have their own factor in getActivityFactor. 4, 5 and any other value get
     * 1.10.
     */
    const val ACTIVITY_LEVEL_1 = 1
    const val ACTIVITY_LEVEL_2 = 2
    const val ACTIVITY_LEVEL_3 = 3
    const val ACTIVITY_LEVEL_4 = 4
    const val ACTIVITY_LEVEL_5 = 5

    /**
     * 根据年份获取年龄
     * @param year 出生年份
     * @return 年龄，如果year为0则返回0
     */
    @JvmStatic
    fun getAgeByBirthYear(year: Int): Int {
        if (year == 0) {
            return 0
        }
        val currentCalendar = Calendar.getInstance()
        val currentYear = currentCalendar.get(Calendar.YEAR)
        // Only the year field is compared, so the birthday within the year is ignored. A birth
        // year 30 before the current one yields 30.
        currentCalendar.set(Calendar.YEAR, year)
        return currentYear - currentCalendar.get(Calendar.YEAR)
    }

    /**
     * 计算每日热量摄入
     * @param age 年龄
     * @param gender 性别：1=男性，其他=女性
     * @param height 身高（cm）
     * @param weight 体重（kg）
     * @param workType 工作类型
     * @param planType 计划类型
     * @param caloryGap 热量缺口类型：1=无缺口，2=10%缺口，3=20%缺口
     * @return 每日热量（kcal）
     */
    @JvmStatic
    fun getDailyCalorie(
        age: Int,
        gender: Int,
        height: Int,
        weight: Float,
        workType: Int,
        planType: Int,
        caloryGap: Int?
    ): Int {
        val bmr = calculateBmr(age, gender, height, weight)
        val lifeStyleCoefficient = getActivityFactor(workType)
        val caloryDampRatio = getCalorieGapFactor(planType, caloryGap)
        // Example: age 30, gender 1, 70 kg, workType 1, planType 1, caloryGap null. BMR
        // (2954.7+48.5*70)/4.184 = 1518, then 1518*1.375*0.8 = 1669.8, which rounds to 1670.
        return (bmr * lifeStyleCoefficient * caloryDampRatio).roundToInt()
    }

    /**
     * 获取补剂量
     * @param cardType 卡片类型
     * @param year 出生年份
     * @param gender 性别：1=男性，其他=女性
     * @param height 身高（cm）
     * @param weight 体重（kg）
     * @param workType 工作类型
     * @param planType 计划类型
     * @param caloryGap 热量缺口类型
     * @param exerciseCalorie 运动热量（默认为0）
     * @return 补剂量
     */
    @JvmStatic
    fun getCardAmount(
        cardType: Int,
        year: Int,
        gender: Int,
        height: Int,
        weight: Float,
        workType: Int,
        planType: Int,
        caloryGap: Int?,
        exerciseCalorie: Int = 0
    ): Int {
        val allCalorie = getDailyCalorie(getAgeByBirthYear(year), gender, height, weight, workType, planType, caloryGap) + exerciseCalorie
        val min: Float
        val protein: Float
        // In both branches min + 0.2 + protein = 1.0, so the three parts always add back up to
        // allCalorie.
        if (planType == 4) {
            min = 0.55f
            protein = 0.25f
        } else {
            min = 0.1f
            protein = 0.7f
        }
        val mMinFat = min * allCalorie
        val mMinCarbohydrate = 0.2f * allCalorie
        val mMinProtein = protein * allCalorie
        val mTotalAmount = when (cardType) {
            // Each card type scales allCalorie by one factor: 1001/1003 0.27, 1002 0.36, 1004 0.1,
            // 1005/1007 0.03, 1006 0.04. Example: 2000 kcal with 1002 gives 720.
            1001, 1003 -> mMinFat * 0.9 * 0.3 + mMinCarbohydrate * 0.9 * 0.3 + mMinProtein * 0.9 * 0.3
            1002 -> mMinFat * 0.9 * 0.4 + mMinCarbohydrate * 0.9 * 0.4 + mMinProtein * 0.9 * 0.4
            1004 -> mMinFat * 0.1 + mMinCarbohydrate * 0.1 + mMinProtein * 0.1
            1005, 1007 -> mMinFat * 0.1 * 0.3 + mMinCarbohydrate * 0.1 * 0.3 + mMinProtein * 0.1 * 0.3
            1006 -> mMinFat * 0.1 * 0.4 + mMinCarbohydrate * 0.1 * 0.4 + mMinProtein * 0.1 * 0.4
            else -> 0.0
        }
        return mTotalAmount.toFloat().roundToInt()
    }

    /**
     * 获取补剂量
     * @param cardType 卡片类型
     * @param calories 总热量（kcal）
     * @param exerciseCalorie 运动热量（默认为0）
     * @return 补剂量
     */
    @JvmStatic
    fun getCardAmountByCalorie(
        cardType: Int,
        calories: Int,
        exerciseCalorie: Int = 0
    ): Int {
        val totalCalorie = calories + exerciseCalorie
        // Same per-card factors as getCardAmount, applied directly to calories plus exercise.
        // Unknown card types give 0.
        val mTotalAmount = when (cardType) {
            1001, 1003 -> totalCalorie * 0.9 * 0.3
            1002 -> totalCalorie * 0.9 * 0.4
            1004 -> totalCalorie * 0.1
            1005, 1007 -> totalCalorie * 0.1 * 0.3
            1006 -> totalCalorie * 0.1 * 0.4
            else -> 0.0
        }
        return mTotalAmount.toFloat().roundToInt()
    }

    /**
     * The day's target intake: BMR × the activity factor × (1 − gapRatio), rounded.
     */
    @JvmStatic
    fun calcTargetCalory(age: Int, gender: Int, height: Int, weight: Float, activity: Int, gapRatio: Float): Int {
        return (calculateBmr(age, gender, height, weight) * getActivityFactor(activity) * (1 - gapRatio)).roundToInt()
    }

    /**
     * The calories of one sign card (meal) of that day's target intake; the macro ratios do not
     * change the card's share.
     */
    @JvmStatic
    fun calcSignCalory(
        cardType: Int, birthYear: Int, gender: Int, height: Int, weight: Float, activity: Int,
        gapRatio: Float, carbon: Float, protein: Float, fat: Float
    ): Int {
        return getCardAmountByCalorie(
            cardType, calcTargetCalory(getAgeByBirthYear(birthYear), gender, height, weight, activity, gapRatio)
        )
    }

    /**
     * Grams of a nutrient (1 carbohydrate, 2 protein, 3 fat) in a card of cardCalorie at ratio.
     */
    @JvmStatic
    fun calcSignNutrientWeight(type: Int, cardType: Int, cardCalorie: Int, ratio: Float): Int {
        return getNutrientCalorieByRate(ratio, type, cardCalorie)
    }

    /**
     * Red once value passes target, else green (the intake progress texts).
     */
    @JvmStatic
    fun getProgressColor(value: Number, target: Number): Int {
        return if (value.toFloat() > target.toFloat()) 0xFFF65B4F.toInt() else 0xFF29CB7C.toInt()
    }

    /**
     * 计算运动消耗热量
     * @param met 代谢当量
     * @param weight 体重（kg）
     * @param minute 训练时间（分钟）
     * @return 消耗热量（kcal），如果met为null返回null
     */
    fun getMetCalorie(met: Float?, weight: Float, minute: Float): Float? {
        // MET × kg × hours. Example: 7 × 60 kg × 40 min / 60 = 280.
        return if (met == null) null else met * weight * minute / 60
    }

    /**
     * 获取基于BMI的理想体重（保留1位小数）
     * @param gender 性别：1=男性，其他=女性
     * @param bmi BMI值
     * @param scale 系数
     * @return 理想体重
     */
    fun getIdealWeightRounded(gender: Int, bmi: Float, scale: Float): Float {
        val idealWeight = calculateIdealWeight(gender, bmi)
        val rawIdealWeightKg = idealWeight * scale
        return NumberUtils.roundFloat(rawIdealWeightKg.toFloat(), 1)
    }

    /**
     * Grams of one fist (the estimate unit) of a food category whose rate is given: the rule of
     * getIdealWeightRounded; 1 when the category has no rate.
     */
    @JvmStatic
    fun calcQuantity(sex: Int, bmi: Float, rate: Float?): Double =
        if (rate == null) 1.0 else getIdealWeightRounded(sex, bmi, rate).toDouble()

    @JvmStatic
    fun calcFistQuantity(sex: Int, bmi: Float, rate: Float): Float = getIdealWeightRounded(sex, bmi, rate)



    /**
     * 计算理想体重
     * @param gender 性别：1=男性，其他=女性
     * @param bmi BMI值
     * @return 理想体重
     */
    private fun calculateIdealWeight(gender: Int, bmi: Float): Double {
        val constant: Double
        val coefficient: Double
        if (gender == 1) {
            constant = 167.603
            coefficient = 9.445
        } else {
            constant = 111.183
            coefficient = 7.779
        }
        // Example: gender 1, bmi 22 gives 167.603 + 9.445*22*0.8 = 333.835, before scale and
        // rounding.
        return constant + coefficient * bmi * 0.8
    }

    /**
     * 计算BMR（基础代谢率）
     * @param age 年龄
     * @param gender 性别：1=男性，其他=女性
     * @param height 身高（cm）
     * @param weight 体重（kg）
     * @return BMR（kcal）
     */
    /** The basal metabolic rate (kcal a day) by the app's rule. */
    @JvmStatic
    fun getBmr(age: Int, gender: Int, height: Int, weight: Float): Int = calculateBmr(age, gender, height, weight)

    private fun calculateBmr(age: Int, gender: Int, height: Int, weight: Float): Int {
        // The range is inclusive at both ends. An unknown birth year gives age 0 and takes the
        // formula path.
        return if (age in 20..45) {
            calculateBmrByWeight(gender, weight)
        } else {
            calculateBmrByFormula(age, gender, height, weight)
        }
    }

    /**
     * 根据体重计算BMR（20-45岁使用）
     * @param gender 性别：1=男性，其他=女性
     * @param weight 体重（kg）
     * @return BMR（kcal）
     */
    private fun calculateBmrByWeight(gender: Int, weight: Float): Int {
        return if (gender == 1) {
            ((MEN_BMR_WEIGHT_CONSTANT + MEN_BMR_WEIGHT_COEFFICIENT * weight) / KCAL_TO_KILOJOULE).roundToInt()
        } else {
            ((WOMEN_BMR_WEIGHT_CONSTANT + WOMEN_BMR_WEIGHT_COEFFICIENT * weight) / KCAL_TO_KILOJOULE).roundToInt()
        }
    }

    /**
     * 根据公式计算BMR（20岁以下或45岁以上使用）
     * @param age 年龄
     * @param gender 性别：1=男性，其他=女性
     * @param height 身高（cm）
     * @param weight 体重（kg）
     * @return BMR（kcal）
     */
    private fun calculateBmrByFormula(age: Int, gender: Int, height: Int, weight: Float): Int {
        // Example: gender 1, age 50, 170 cm, 70 kg gives 67 + 961.1 + 850 − 345 = 1533.1, which
        // rounds to 1533.
        return if (gender == 1) {
            (MEN_MALE_CALORIE_CONSTANT + MEN_MALE_CALORIE_WEIGHT_COEFF * weight +
                    MEN_MALE_CALORIE_HEIGHT_COEFF * height - MEN_MALE_CALORIE_YEAR_COEFF * age).roundToInt()
        } else {
            (WOMEN_MALE_CALORIE_CONSTANT + WOMEN_MALE_CALORIE_WEIGHT_COEFF * weight +
                    WOMEN_MALE_CALORIE_HEIGHT_COEFF * height - WOMEN_MALE_CALORIE_YEAR_COEFF * age).roundToInt()
        }
    }

    /**
     * 获取活动系数
     * @param workType 工作类型
     * @return 活动系数
     */
    private fun getActivityFactor(workType: Int): Double {
        return when (workType) {
            ACTIVITY_LEVEL_1 -> 1.375
            ACTIVITY_LEVEL_2 -> 1.55
            ACTIVITY_LEVEL_3 -> 1.725
            else -> 1.10               // 默认
        }
    }

    /**
     * 获取热量缺口系数
     * @param planType 计划类型
     * @param caloryGap 热量缺口类型
     * @return 热量缺口系数
     */
    private fun getCalorieGapFactor(planType: Int, caloryGap: Int?): Double {
        // A non-null caloryGap always overrides planType. Without it, only planType 5 keeps the
        // full intake; every other plan gets 0.8.
        if (caloryGap == null) {
            return when (planType) {
                4 -> 0.8
                5 -> 1.0
                else -> 0.8
            }
        }
        return when (caloryGap) {
            2 -> 0.9   // 10%缺口
            3 -> 0.8   // 20%缺口
            else -> 1.0  // 无缺口
        }
    }

    /**
     * 获取计划对应的营养物质的量
     * @param nutrientType 营养物质类型
     * @param planType 计划类型
     * @param allCalorie 总热量
     * @param exerciseCalorie 运动热量（默认为0）
     * @return 营养物质的量
     */
    @JvmStatic
    fun getNutrientCalorie(nutrientType: Int, planType: Int, allCalorie: Int, exerciseCalorie: Int = 0): Int {
        val min: Float
        val protein: Float
        if (planType == 4) {
            min = 0.55f
            protein = 0.25f
        } else {
            min = 0.1f
            protein = 0.7f
        }
        // The calorie share is divided by 4 or 9 kcal per gram. Type 2 is the fixed 0.2 share over
        // 4. Example: planType 4, type 1, 2000 kcal gives 2000*0.55/4 = 275.
        val rate = when (nutrientType) {
            1 -> min / 4
            2 -> 0.05f
            3 -> protein / 9
            else -> 0.025f
        }
        return ((allCalorie +exerciseCalorie)* rate).roundToInt()
    }

    /**
     * 获取目标营养物质的量
     * @param nutrientType 营养物质类型
     * @param year 出生年份
     * @param gender 性别：1=男性，其他=女性
     * @param height 身高（cm）
     * @param weight 体重（kg）
     * @param workType 工作类型
     * @param planType 计划类型
     * @param caloryGap 热量缺口类型
     * @param exerciseCalorie 运动热量（默认为0）
     * @return 营养物质的量
     */
    @Deprecated("热量来源可变导致废弃")
    @JvmStatic
    fun getNutrientCalorieByYear(
        nutrientType: Int,
        year: Int,
        gender: Int,
        height: Int,
        weight: Float,
        workType: Int,
        planType: Int,
        caloryGap: Int?,
        exerciseCalorie: Int = 0
    ): Int {
        val min: Float
        val protein: Float
        if (planType == 4) {
            min = 0.55f
            protein = 0.25f
        } else {
            min = 0.1f
            protein = 0.7f
        }
        val rate = when (nutrientType) {
            1 -> min / 4
            2 -> 0.05f
            3 -> protein / 9
            else -> 0.025f
        }
        // Exercise calories are added after the daily figure is already rounded.
        val allCalorie = getDailyCalorie(getAgeByBirthYear(year), gender, height, weight, workType, planType, caloryGap)+exerciseCalorie
        return (allCalorie * rate).roundToInt()
    }

    /**
     * 根据营养物质比例计算目标营养物质的量
     * @param nutrientRate 营养物质比例（0-1之间的小数），为null时使用默认值
     * @param nutrientType 营养物质类型
     * @param allCalorie 总热量（kcal）
     * @param exerciseCalorie 运动热量（默认为0）
     * @return 营养物质的量
     */
    @JvmStatic
    fun getNutrientCalorieByRate(
        nutrientRate: Float?,
        nutrientType: Int,
        allCalorie: Int,
        exerciseCalorie: Int = 0
    ): Int {
        // A null rate gives 0.025 for every type. Types other than 1 to 3 ignore nutrientRate
        // entirely.
        val rate = if (nutrientRate == null) {
            0.025f
        } else {
            if (nutrientType == 1 || nutrientType == 2) {
                nutrientRate / 4
            } else if (nutrientType == 3) {
                nutrientRate / 9
            } else {
                0.025f
            }
        }
        // Example: rate 0.3, type 3, 1800 kcal gives 1800*0.3/9 = 60.
        return ((allCalorie + exerciseCalorie) * rate).roundToInt()
    }

    /**
     * 计算营养补剂量
     * @param nutrientType 营养物质类型
     * @param cardType 卡片类型
     * @param year 出生年份
     * @param gender 性别：1=男性，其他=女性
     * @param height 身高（cm）
     * @param weight 体重（kg）
     * @param workType 工作类型
     * @param planType 计划类型
     * @param caloryGap 热量缺口类型
     * @param exerciseCalorie 运动热量（默认为0）
     * @return 补剂量
     */
    @Deprecated("热量来源可变导致废弃")
    @JvmStatic
    fun getNutrientCardAmountByYear(
        nutrientType: Int,
        cardType: Int,
        year: Int,
        gender: Int,
        height: Int,
        weight: Float,
        workType: Int,
        planType: Int,
        caloryGap: Int?,
        exerciseCalorie: Int = 0
    ): Int {
        val min: Float
        val protein: Float
        if (planType == 4) {
            min = 0.55f
            protein = 0.25f
        } else {
            min = 0.1f
            protein = 0.7f
        }
        val rate = when (nutrientType) {
            1 -> min / 4
            2 -> 0.05f
            3 -> protein / 9
            else -> 0.025f
        }
        val allCalorie = getDailyCalorie(getAgeByBirthYear(year), gender, height, weight, workType, planType, caloryGap)+exerciseCalorie

        val mTotalAmount = when(cardType){
            1001,1003 -> (allCalorie * rate)*0.9 * 0.3
            1002 -> (allCalorie * rate)*0.9 * 0.4
            1004 -> (allCalorie * rate)*0.1
            1005 -> (allCalorie * rate)*0.1 * 0.3
            1006 -> (allCalorie * rate)*0.1 * 0.4
            1007 -> (allCalorie * rate)*0.1 * 0.3
            else -> 0.0
        }
        return mTotalAmount.toFloat().roundToInt()
    }

    /**
     * 计算营养补剂量
     * @param nutrientType 营养物质类型
     * @param cardType 卡片类型
     * @param planType 计划类型
     * @param calories 总热量（kcal）
     * @param nutrientRate 营养物质比例（0-1之间的小数），为null时使用默认值
     * @return 补剂量
     */
    @JvmStatic
    fun getNutrientCardAmountByCalorie(
        nutrientType: Int,
        cardType: Int,
        planType: Int,
        calories: Int,
        nutrientRate: Float?
    ): Int {
        // A custom rate replaces the planType defaults. Any type other than 1 or 2 falls back to
        // the protein share.
        val rate = if (nutrientRate != null) {
            //使用自定义比例
            nutrientRate
        } else {
            //未设置比例时按计划类型取默认比例
            val min: Float
            val protein: Float
            if (planType == 4) {
                min = 0.55f
                protein = 0.25f
            } else {
                min = 0.1f
                protein = 0.7f
            }
            when (nutrientType) {
                1 -> min
                2 -> 0.2f
                else -> protein
            }
        }

        val rawRate = when (nutrientType) {
            1 -> rate / 4
            2 -> rate / 4
            3 -> rate / 9
            else -> 0.025f
        }
        val mTotalAmount = when(cardType){
            // Every known card type gets the full nutrient amount with no per-card factor.
            // Exercise calories are not included here. Example: planType 1, type 3, null rate,
            // 2000 kcal gives 2000*0.7/9 = 155.6, which rounds to 156.
            1001,1002,1003,1004,1005,1006,1007 -> calories*rawRate
            else ->  0.0f
        }
        return mTotalAmount.roundToInt()
    }

    /**
     * 根据体重获取运动热量
     * 按代谢当量7、运动40分钟计算
     * @param weight 体重（kg）
     * @return 运动热量（kcal），四舍五入取整
     */
    fun getExerciseCalorieForWeight(weight: Float): Int? {
        // The MET is non-null, so this never returns null. The result is weight × 7 × 40/60; 60 kg
        // gives 280.
        return getMetCalorie(MUSCLE_CALORIE_KG.toFloat(), weight, 40f)?.roundToInt()
    }
}
