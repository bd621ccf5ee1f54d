/*
 * Stateless static helpers that validate strings with regular expressions, parse and round
 * numbers, apply a weight/height/age/sex formula, and compute an age from a date number. The
 * parsing methods screen characters first and also catch the parser's exception, so malformed
 * input yields a default instead of throwing. Rounding goes through BigDecimal, and whether the
 * string form or the exact binary form of a float is used changes the result.
 */
package com.fenvatia.library.util;

import android.util.Log;

import java.math.BigDecimal;
import java.util.IllegalFormatException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数值处理函数
 *
 */
public class DataUtil {

    /**
     * 默认数值
     */
    private static final int DEFAULT_INT = 0;
    private static final float DEFAULT_FLOAT = 0;
    private static final double DEFAULT_DOUBLE = 0;

    public static boolean isMobileNO(String mobiles) {
        // Requires eleven characters: a leading 1, a second character from the listed class, then
        // nine digits. Null input throws from the matcher.
        String reg = "^[1][2,3,4,5,6,7,8,9][0-9]{9}$";
        return match(reg, mobiles);
    }

    public static boolean isEmail(String email) {
        // Null or blank input returns true, so a required field must be checked for emptiness
        // separately.
        if (null == email || "".equals(email.trim())) {
            return true;
        }
        // Requires 1 to 256 listed characters before @, a domain label starting with a letter or
        // digit, and at least one dotted suffix.
        return email.matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-\\_]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-\\_\\.]{0,25})+");
    }

    public static boolean isPwdValid(String str) {
        return StringUtils.isNotNull(str) && str.length() >= 6;
    }

    private static boolean match(String regex, String str) {
        return Pattern.compile(regex).matcher(str).matches();

    }

    /**
     * For weight 70, height 175, age 30 and sex 1, the formula gives 700 + 1093.75 - 150 + 5 =
     * 1648.75. The cast makes that 1648, which is then cut to 1600. Any sex value other than 1
     * uses -161 instead of 5.
     */
    public static int weightToBmr(float weight, float height, float age, int sex) {
        int bmr = 0;
        double sexCos;
        if (sex == 1) {
            sexCos = 5.0;
            bmr = (int) (weight * 10 + (6.25 * height) - (5 * age) + sexCos);
        } else {
            sexCos = -161.0;
            bmr = (int) (weight * 10 + (6.25 * height) - (5 * age) + sexCos);
        }
        if (bmr > 100) {//去掉百位以后的数字
            bmr = (bmr / 100) * 100;
        }
        return bmr;
    }

    /**
     * NaN and zero return 0. Other values round half up at the given scale.
     */
    public static float toFloat(float val, int scale) {
        if (!Float.isNaN(val) && val != 0) {
            // Using the float's string form keeps the decimal as written, so 2.675f with scale 2
            // becomes 2.68.
            BigDecimal b = new BigDecimal("" + val);
            return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return 0;
    }

    /**
     * Scaling an int only adds zero decimals, so the result is simply val as a float; 5 with scale
     * 2 gives 5.0.
     */
    public static float intToFloat(int val, int scale) {
        float res = 0F;
        try {
            BigDecimal b = new BigDecimal(val);
            res = b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (NumberFormatException e) {
            res = Integer.valueOf(val);
        }
        return res;
    }

    public static String floatToStr(int val, int scale) {
        // Divides by 10 before rounding, so 123 with scale 1 gives "12.3".
        BigDecimal b = new BigDecimal(val / 10f);
        return String.valueOf(b.setScale(scale, BigDecimal.ROUND_HALF_UP)
                .floatValue());
    }

    public static String floatToString(float val, int scale) {
        // Here the exact binary value of the float is rounded, so 2.675f (really about 2.67499995)
        // with scale 2 gives "2.67".
        BigDecimal b = new BigDecimal(val);
        return String.valueOf(b.setScale(scale, BigDecimal.ROUND_HALF_UP)
                .floatValue());
    }

    public static String floatToStringDown(float val, int scale) {
        // Truncates on the text: 3.14159f with scale 2 gives "3.14". If the fraction has fewer
        // than scale digits, as with 2.5f and scale 2, the result is an empty string.
        String[] strings = String.valueOf(val).split("\\.");
        StringBuffer sb = new StringBuffer();
        if (strings.length > 1) {
            if (strings[1].length() >= scale) {
                sb.append(strings[0]);
                sb.append(".");
                sb.append(String.valueOf(strings[1]).substring(0, scale));
                return sb.toString();
            }
        }
        return sb.toString();
    }

    public static String doubleToStringDown(double val, int scale) {
        // Rounds toward zero, so -1.29 with scale 1 gives "-1.2". Converting back to double drops
        // trailing zeros, so the result prints as "1.5", not "1.50".
        BigDecimal b = BigDecimal.valueOf(val);
        return String.valueOf(b.setScale(scale, BigDecimal.ROUND_DOWN)
                .doubleValue());
    }

    public static int toInt(float val) {
        try {
            // Half-up rounds away from zero: 2.5 gives 3 and -2.5 gives -3. NaN and infinity fail
            // to parse and return 0.
            BigDecimal b = new BigDecimal("" + val);
            return b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 转int 异常时被默认值
     *
     * @param val
     * @param defVal
     * @return
     */
    public static int toInt(String val, int defVal) {
        int temp = 0;
        try {
            // Unlike getInteger, this accepts a sign, so "-5" gives -5. Null or non-numeric text
            // gives defVal and is logged.
            temp = Integer.valueOf(val);
        } catch (Exception e) {
            temp = defVal;
            Log.e("DataUtil", e.toString());
        }
        return temp;
    }

    /**
     * 转int 异常时被捕获
     *
     * @param val
     * @param defVal
     * @return
     */
    public static int toIntRound(float val, int defVal) {
        int res = 0;
        try {
            // Rounding comes from toInt(float), which already returns 0 for NaN or infinite input.
            res = toInt(val);
        } catch (IllegalFormatException e) {
            e.printStackTrace();
            res = defVal;
        }
        return res;
    }

    public static String floatToStr(float val) {
        // Returns the half-up rounded integer as text, so 2.5 gives "3".
        return String.valueOf(toInt(val));
    }

    public static float strToFloat(String str){
        return strToFloat(str, 0);
    }

    public static float strToFloat(String str, float defVal){
        float temp = 0;
        try{
            // Float.valueOf accepts forms such as "1e3". Null or bad text falls back to defVal and
            // is logged.
            temp = Float.valueOf(str);
        }catch(Exception e){
            temp = defVal;
            Log.e("DataUtil", e.toString());
        }

        return temp;
    }

    /**
     * 获取整形数 默认为0
     *
     * @param str
     * @return
     */
    public static int getInteger(String str) {
        return getInteger(str, DEFAULT_INT);
    }

    public static int getInteger(String str, int defValue) {
        // Only unsigned digits pass, so "-5" returns the default; digit strings above
        // Integer.MAX_VALUE also return the default.
        if (!isDigit(str, 0)) {
            return defValue;
        }

        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 获取浮点数 默认为0
     *
     * @return
     */
    public static double getDouble(String str) {
        return getDouble(str, DEFAULT_DOUBLE);
    }

    public static double getDouble(String str, double defValue) {
        // The check only limits characters, so text like "1.2.3" or "-" reaches valueOf, fails
        // there and returns the default.
        if (!isDecimal(str)) {
            return defValue;
        }
        try {
            return Double.valueOf(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 获取浮点数 默认为0
     *
     * @param str
     * @return
     */
    public static float getFloat(String str) {
        return getFloat(str, DEFAULT_FLOAT);
    }

    public static float getFloat(String str, float defValue) {
        // The character screen rejects "1e3" even though Float.valueOf would accept it. "-1.5"
        // passes both checks.
        if (!isDecimal(str)) {
            return defValue;
        }
        try {
            return Float.valueOf(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 判断字符串是否全为数字组成
     *
     * @param str 要匹配的字符串
     * @param len 指定要匹配的位数，如果为零或负数则为不指定
     * @return true：全部由数字组成 false：有其他非数字字符
     */
    private static boolean isDigit(String str, int len) {
        if (str == null) {
            return false;
        }

        // With a positive len exactly that many digits are required: len 3 accepts "123" but
        // rejects "12". An empty string never matches.
        String regex = "[0-9]{" + len + "}";
        if (len <= 0) {
            regex = "[0-9]+";
        }
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    private static boolean isDecimal(String str) {
        if (str == null) {
            return false;
        }
        // Allows only digits, minus signs and dots in any order, one or more. Empty text is
        // rejected.
        String regex = "[\\-0-9\\.]+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);

        return m.matches();
    }


    /**
     * @param dateNum 根据日期返回年龄
     */
    public static int getAge(int dateNum) {
        // Date numbers at or below the current date number minus 1000000 return 0 without
        // computing an age.
        if (dateNum > DateHelper.getCurrentDateNum() - 1000000) {
            // Starts from the difference in years, then lowers it by one if this year's month and
            // day have not yet reached those of dateNum.
            int age = DateHelper.getCurrentYearNum()
                    - DateHelper.dateToNumYear(DateHelper.StrToDate(
                    String.valueOf(dateNum), EnumDateFormatter.DATE_NUM));
            if (DateHelper.dateToNumMonth(DateHelper.getCurrentDate()) < DateHelper
                    .dateToNumMonth(DateHelper.StrToDate(String
                            .valueOf(dateNum), EnumDateFormatter.DATE_NUM))) {
                age--;
            } else if (DateHelper.dateToNumMonth(DateHelper.getCurrentDate()) == DateHelper
                    .dateToNumMonth(DateHelper.StrToDate((dateNum + ""),
                            EnumDateFormatter.DATE_NUM))) {
                if (DateHelper.dateToNumDay(DateHelper.getCurrentDate()) < DateHelper
                        .dateToNumDay(DateHelper.StrToDate(String
                                .valueOf(dateNum), EnumDateFormatter.DATE_NUM))) {
                    age--;
                }
            }
            // Any result below 1, including a date in the current year or the future, is raised to
            // 1.
            return age < 1 ? 1 : age;
        }
        return 0;
    }

}
