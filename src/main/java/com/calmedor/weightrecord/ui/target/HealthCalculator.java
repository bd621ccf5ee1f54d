/*
 * Static health formulas for the target screens. Age is the difference between the current
 * calendar year and a stored birth year, and it feeds the heart-rate bounds and the BMR estimate.
 * BMI and its inverse convert between weight in kg and height in cm. Birth year and sex come from
 * the logged-in account when there is one, otherwise from AccountPrefs, and a birth year of 0
 * gives age 0.
 */
package com.calmedor.weightrecord.ui.target;

import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;

import java.util.Calendar;

public class HealthCalculator {

    public static final float WEIGHT_STEP = 0.5f;
    public static final float MAX_WEIGHT = 150f;

    // BMI 分界点
    public static final float BMI_UNDERWEIGHT_LIMIT = 18.5f;

    public static final float IDEAL_BMI_MID = 19.5f;
    public static final float BMI_NORMAL_LIMIT = 24.0f;
    public static final float BMI_OVERWEIGHT_LIMIT = 28.0f;

    /**
     * Counts whole calendar years only, ignoring month and day: a year 30 below the current one
     * gives 30 even before the birthday. Year 0 short-circuits to age 0, which is what
     * getUserBirthYear returns when the year is missing.
     */
    private static int getAgeFromYear(int year) {
        if (year == 0) return 0;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        Calendar userDate = Calendar.getInstance();
        userDate.set(Calendar.YEAR, year);
        return thisYear - userDate.get(Calendar.YEAR);
    }

    public static int getUpperHeartRate(int year) {
        // Example: age 30 gives 190 * 0.85 = 161.5, rounded to 162, and the lower bound gives 190
        // * 0.5 = 95.
        return (int) Math.round((220 - getAgeFromYear(year)) * 0.85);
    }

    public static int getLowerHeartRate(int year) {
        return (int) Math.round((220 - getAgeFromYear(year)) * 0.5);
    }

    public static int getBmrEstimate(float weight, float height, int year) {
        int age = getAgeFromYear(year);
        // When logged in, a sex of exactly 1 stays 1 and anything else, null included, becomes 2.
        // When logged out, the stored preference is used as is.
        int sex = UserAccountManager.getInstance().isLogin()
                ? ((UserAccountManager.getInstance().getCurrentUser().getSex() == null
                || UserAccountManager.getInstance().getCurrentUser().getSex() != 1) ? 2 : 1)
                : AccountPrefs.getSex();
        // Ages under 20 or over 45 use the height-based formula, and so does age 0 from an unknown
        // year. Ages 20 to 45 use weight only.
        return (age < 20 || age > 45)
                ? calcBmrByAge(age, sex, height, weight)
                : calcBmrByWeight(sex, weight);
    }

    private static int calcBmrByAge(int age, int sex, float height, float weight) {
        return (int) ((sex == 1)
                ? Math.round((weight * 13.73F + 67.0F + height * 5.0F) - (6.9 * age))
                : Math.round((weight * 9.6F + 661.0F) + (1.72 * height) - (4.7 * age)));
    }

    private static int calcBmrByWeight(int sex, float weight) {
        // Example: sex 1 at 70 kg gives (2954.7 + 3395) / 4.184 ≈ 1517.6, returned as 1518.
        return (int) ((sex == 1)
                ? Math.round((2954.7 + 48.5 * weight) / 4.184)
                : Math.round((2869.1 + 41.9 * weight) / 4.184));
    }

    public static int getUserBirthYear() {
        return UserAccountManager.getInstance().isLogin()
                ? (UserAccountManager.getInstance().getCurrentUser() != null
                && UserAccountManager.getInstance().getCurrentUser().getYear() != null
                ? UserAccountManager.getInstance().getCurrentUser().getYear() : 0)
                : AccountPrefs.getYear();
    }

    /** 用体重和身高计算 BMI（体重 kg，身高 cm） */
    public static float calcBmi(float weightKg, float heightCm) {
        // A height of 0 falls back to 170 cm so the division never hits zero. Example: 60 kg at
        // 160 cm gives 60 / 2.56 ≈ 23.4.
        if (heightCm == 0) heightCm = 170f;
        return weightKg / ((heightCm / 100) * (heightCm / 100));
    }

    public static float calcBmi(float weightKg, int heightCm) {
        return calcBmi(weightKg, (float) heightCm);
    }

    /** 反算 BMI 对应的体重（体重 kg） */
    public static float weightFromBmi(float bmi, float heightCm) {
        // Inverse of calcBmi but without the zero-height fallback. Example: BMI 19.5 at 160 cm
        // gives 19.5 * 2.56 = 49.92 kg.
        return bmi * (heightCm / 100) * (heightCm / 100);
    }
}
