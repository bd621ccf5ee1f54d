/*
 * Number helpers: string parsing that falls back to a default, BigDecimal rounding and formatting,
 * simple format checks, and two calculations, age from a yyyyMMdd int and a basal metabolism
 * estimate. The methods are static and share no state. Rounding mode 4 passed to setScale is
 * BigDecimal's ROUND_HALF_UP.
 */
package com.fenvatia.library.util;

import java.math.BigDecimal;
import java.util.IllegalFormatException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

    private static final double ZERO_DOUBLE = 0.0D;
    private static final float ZERO_FLOAT = 0.0F;
    private static final int ZERO_INT = 0;

    public static String formatDouble(double target, int scale) {
        // Mode 1 is ROUND_DOWN, so extra digits are cut, not rounded: 2.678 at scale 2 gives
        // "2.67". BigDecimal.valueOf starts from the double's decimal text, so 0.29 stays 0.29.
        return String.valueOf(BigDecimal.valueOf(target).setScale(scale, 1).doubleValue());
    }

    /** The value rounded half-up to scale decimals, e.g. round(-0.456f, 2) = -0.46f. */
    public static float round(float value, int scale) {
        return new java.math.BigDecimal(Float.toString(value)).setScale(scale, java.math.RoundingMode.HALF_UP).floatValue();
    }

    public static String floatToString(float f) {
        // Rounds half-up to a whole number first, so 2.5f gives "3".
        return String.valueOf(roundToInt(f));
    }

    public static String intTenthsToString(int val, int scale) {
        // new BigDecimal of a float takes its exact binary value rather than its decimal text. The
        // result goes back through floatValue, so val 25 at scale 0 gives "3.0".
        BigDecimal decimal = new BigDecimal((float) val / 10F).setScale(scale, 4);
        return String.valueOf(decimal.floatValue());
    }

    public static String formatFloat(float f, int scale) {
        // The exact binary value of f is rounded, and the text comes from the float, e.g. 1.5f at
        // scale 0 gives "2.0".
        BigDecimal decimal = new BigDecimal(f).setScale(scale, 4);
        return String.valueOf(decimal.floatValue());
    }

    public static String truncateFloat(float val, int scale) {
        // Cuts the fraction to scale digits without rounding: 3.14159f at scale 2 gives "3.14". If
        // there are fewer fraction digits than scale, as with 2.5f at scale 2, the result is the
        // empty string.
        String[] arrays = String.valueOf(val).split("\\.");
        StringBuffer sb = new StringBuffer();
        if (arrays.length > 1) {
            if (arrays[1].length() >= scale) {
                sb.append(arrays[0]);
                sb.append(".");
                sb.append(String.valueOf(arrays[1]).substring(0, scale));
            }
        }
        return sb.toString();
    }

    public static int getAge(int birthday) {
        // This is today's date as yyyyMMdd, not a year.
        int currentYear = DateUtils2.getTodayAsInt();
        // Subtracting 1000000 moves the date back 100 years. A birthday at least that old gives 0:
        // with today at 20161215, 19000101 returns 0.
        if (birthday <= currentYear - 1000000) {
            return 0;
        }
        int currentWeight = DateUtils2.getCurrentYear();
        String str = "" + birthday;
        int ageYear = currentWeight
                - DateUtils2.getYearInt(DateUtils2.parseDateWith(str,
                EnumDateFormatter.DATE_NUM));
        // 若生日的月份超过现在的月份则减一
        if (DateUtils2.getMonth(DateUtils2.getNow()) < DateUtils2
                .getMonth(DateUtils2.parseDateWith(birthday + "", EnumDateFormatter.DATE_NUM))
                || ((DateUtils2.getMonth(DateUtils2.getNow()) == DateUtils2
                .getMonth(DateUtils2.parseDateWith(birthday + "",
                        EnumDateFormatter.DATE_NUM))) && DateUtils2
                .getDayOfMonth(DateUtils2.getNow()) < DateUtils2
                .getDayOfMonth(DateUtils2.parseDateWith(birthday + "",
                        EnumDateFormatter.DATE_NUM)))) {
            // The birthday has not yet come this year. With today at 20161215 and a birthday of
            // 20001220, 16 drops to 15.
            ageYear--;
        }
        // Ages below 1, including future birthdays, come out as 1.
        return ageYear < 1 ? 1 : ageYear;
    }

    public static double parseDouble(String target) {
        return parseDoubleOr(target, 0.0D);
    }

    /**
     * isNumeric allows only digits, minus signs and dots. So "1e3", "+3" and " 3" get the default.
     * Text like "1-2" passes the filter, but Double.valueOf rejects it and the catch returns the
     * default.
     */
    public static double parseDoubleOr(String target, double defaultValue) {
        if (!isNumeric(target)) {
            return defaultValue;
        }
        try {
            return Double.valueOf(target).doubleValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String target) {
        return parseFloatOr(target, 0.0F);
    }

    public static float parseFloatOr(String target, float defaultValue) {
        if (!isNumeric(target)) {
            return defaultValue;
        }
        try {
            return Float.valueOf(target).floatValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String target) {
        return parseIntOr(target, 0);
    }

    public static int parseIntOr(String target, int defaultValue) {
        // Only plain digits pass. "-5" gets the default, and so does "99999999999", which passes
        // but overflows int.
        if (!matchesDigits(target, 0)) {
            return defaultValue;
        }
        try {
            return Integer.valueOf(target).intValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float intToFloat(int target, int scale) {
        try {
            // The int already has no fraction, so the scale only pads it: 7 at scale 2 gives 7.0f.
            BigDecimal bd = new BigDecimal(target);
            return bd.setScale(scale, 4).floatValue();
        } catch (NumberFormatException ex) {
            return Float.valueOf(target);
        }
    }

    private static boolean isNumeric(String target) {
        if (target == null) {
            return false;
        }
        String regex = "[\\-0-9\\.]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher match = pattern.matcher(target);
        return match.matches();
    }

    private static boolean matchesDigits(String target, int repeat) {
        if (target == null) {
            return false;
        }
        String regex;
        if (repeat <= 0) {
            regex = "[0-9]+";
        } else {
            regex = "[0-9]{" + repeat + "}";
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher match = pattern.matcher(target);
        return match.matches();
    }

    public static boolean isEmail(String email) {

        // A null or blank address counts as valid.
        if (email == null || email.trim().length() < 1) {
            return true;
        }

        String check = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
                + "[a-zA-Z0-9][a-zA-Z0-9\\-\\_]{0,64}" + "(\\."
                + "[a-zA-Z0-9][a-zA-Z0-9\\-\\_\\.]{0,25}" + ")+";
        return email.matches(check);
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // The whole string must be 11 characters: a leading 1, one character from the second
        // class, then nine digits. A null number throws NullPointerException from the matcher.
        return matchesRegex("^[1][2,3,4,5,6,7,8,9][0-9]{9}$",
                phoneNumber);
    }

    public static boolean isValidPassword(String source) {
        // Requires StringUtils.isNotNull to accept the text and a length of at least 6.
        if (StringUtils.isNotNull(source) && source.length() >= 6)
            return true;
        else return false;
    }

    private static boolean matchesRegex(String regex, String target) {
        Pattern pattern = Pattern.compile(regex);
        Matcher match = pattern.matcher(target);
        return match.matches();
    }

    public static float toFloat(String val) {
        return toFloatOr(val, 0.0F);
    }

    public static float toFloatOr(String val, float defaultValue) {
        try {
            // Float.valueOf accepts forms that parseFloatOr rejects, such as "1e3", padded " 2.5 "
            // and "NaN". Any exception, including one for null, gives the default.
            return Float.valueOf(val);
        } catch (Exception e) {

            e.getMessage();
        }
        return defaultValue;
    }

    public static float roundFloat(float val, int scale) {
        // NaN and 0 both give 0 without rounding. An infinite value reaches the BigDecimal
        // constructor and throws NumberFormatException.
        if ((Float.isNaN(val)) || (val == 0.0F)) {
            return 0.0F;
        }
        String str = val + "";
        // Starting from the float's decimal text rounds as printed: 2.675f becomes "2.675" and
        // then 2.68.
        BigDecimal decimal = new BigDecimal(str);
        decimal = decimal.setScale(scale, 4);
        return decimal.floatValue();
    }

    public static int roundToInt(float f) {
        try {
            String string = f + "";
            BigDecimal decimal = new BigDecimal(string);
            // Half-up to zero decimals rounds ties away from zero: 2.5f gives 3 and -2.5f gives
            // -3. NaN or infinity makes the constructor throw, and the catch returns 0.
            decimal = decimal.setScale(ZERO_INT, 4);
            return decimal.intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toIntOr(String str, int defaultValue) {
        try {
            // Unlike parseIntOr, signed text works here: "-5" gives -5, and null gives the
            // default.
            return Integer.valueOf(str);
        } catch (Exception e) {
            e.toString();
        }
        return defaultValue;
    }

    public static int roundToIntOr(float f, int defaultValue) {
        try {
            return roundToInt(f);

        } catch (IllegalFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }

    }

    /**
     * 计算基础代谢
     *
     * @param weight
     * @param height
     * @param age
     * @param sex
     * @return int
     */

    public static int calcBasalMetabolism(float weight, float height, float age, int sex) {
        double result;
        // sex 1 adds 5 and any other value subtracts 161.
        if (sex == 1) {
            result = 10 * weight + 6.25D * height - 5 * age + 5;
        } else {
            result = 10 * weight + 6.25D * height - 5 * age - 161;
        }

        // The cast happens before the division, so results above 100 are cut down to a multiple of
        // 100. For weight 70, height 175, age 30 and sex 1, 1648.75 becomes 1648 and then 1600.
        return (result > 100) ? ((int) result / 100 * 100) : (int) result;
    }

}
