/*
 * Static helpers for body-weight figures: BMI from weight and a height in centimetres, the weight
 * that gives a target BMI, a rounded basal metabolism estimate and a low/high heart-rate pair. Sex
 * and birth year come from the logged-in user in UserInfoCache, or from AccountSurfacePreference
 * when nobody is logged in. getMetabolize and the heart-rate methods therefore depend on that
 * login state as well as on their arguments.
 */
package com.calmedor.weightrecord.ui.target;

import com.calmedor.weightrecord.db.AccountSurfacePreference;
import com.calmedor.weightrecord.login.UserInfoCache;

import java.util.Calendar;

/**
 * 减脂计算的常量
 *
 */
public class BMIConstant {


    public static final float BMI_BEST = 19.5f;
    public static final float BMI_IDEAL = 24;
    public static final float BMI_CHUBBY = 28;
    public static final float BMI_THINNISH = 18.5f;
    public static final float WEIGHT_MIN = 0.5f;
    public static final float WEIGHT_MAX = 150;

    /**
     * 获得基础代谢
     *
     * @param weight 体重
     * @param height 身高
     * @param year 年份
     */
    public static int getMetabolize(float weight, float height, int year) {
        int age = getAge(year);

        if (getSex() == 1) {
            // Math.round on a double gives a long, which is narrowed to int. For example, weight
            // 70, height 175 and age 30 give 67 + 961.1 + 875 - 207 = 1696.1, which rounds to
            // 1696.
            return (int) Math.round(67f + 13.73f * weight + 5f * height - 6.9 * age);
        } else {
            return (int) Math.round(661f + 9.6f * weight + 1.72 * height - 4.7 * age);
        }
    }

    /**
     * A logged-in user with no stored year yields 0, which getAge turns into age 0.
     */
    public static int getYear() {
        if (UserInfoCache.getInstance().isLogin()) {
            if (UserInfoCache.getInstance().getCurrentUser() != null && UserInfoCache.getInstance().getCurrentUser().getYear() != null) {
                return UserInfoCache.getInstance().getCurrentUser().getYear();
            } else {
                return 0;
            }
        } else {
            return AccountSurfacePreference.getUserYear();
        }
    }

    private static int getSex() {
        // When logged in, only an exact 1 counts as 1; a missing user, null and every other value map to 2.
        if (UserInfoCache.getInstance().isLogin()) {
            if (UserInfoCache.getInstance().getCurrentUser() != null && UserInfoCache.getInstance().getCurrentUser().getSex() != null && UserInfoCache.getInstance().getCurrentUser().getSex() == 1) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return AccountSurfacePreference.getUserSex();
        }
    }

    private static int getAge(int year) {
        // Age is only the difference in calendar years, so birthdays are ignored. A year of 0
        // means unknown and gives age 0.
        if (year != 0) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            calendar.set(Calendar.YEAR, year);
            return currentYear - calendar.get(Calendar.YEAR);
        } else {
            return 0;
        }
    }

    public static int getLowBullsEye(int year) {
        // Age 30 gives 0.5 * 190 = 95.
        return (int) Math.round(0.5 * (220 - getAge(year) * 1.0));
    }

    public static int getHighBullsEye(int year) {
        // Age 30 gives 0.85 * 190 = 161.5, which Math.round rounds up to 162.
        return (int) Math.round(0.85 * (220 - getAge(year) * 1.0));
    }

    public static float getBMI(float weight, float height) {
        // 70 kg at 175 cm gives 70 / 3.0625 ≈ 22.86. A height of 0 yields infinity or NaN rather
        // than an exception.
        return weight / ((height / 100f) * (height / 100f));
    }

    public static float getWeightByBMI(float bmi, float height) {
        // Inverse of getBMI: BMI 24 at 175 cm gives 24 * 3.0625 = 73.5.
        return bmi * (height / 100f) * (height / 100f);
    }
}
