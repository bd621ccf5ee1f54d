/*
 * Static string helpers for display and validation. They include null-or-empty tests that also
 * treat the literal text "null" as empty, nickname checks, and display-width counting where wide
 * characters count double. Also here are emoji matching, resource-string lookups and MAC-address
 * conversion. The substring helpers accept negative indexes counted from the end. The methods keep
 * no state; isInvalidNickname reads the PUNCTUATION characters.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final String TAG = "o0";
    /**
     * 换行符
     */
    final static String NEW_LINE = "\n";
    /**
     * Characters a nickname may not contain; each input character is looked up singly with
     * String.contains.
     */
    private static  String PUNCTUATION = "，,.!？。？：；‘’！“”\"\"——…、~&%·`~<>《》{}【】[]（）()@*￥$#";

    /**
     * 去除换行符
     */
    public static String removeNewLines(String shortDesc) {
        if (shortDesc != null && shortDesc.indexOf(NEW_LINE) != -1) {
            // Only "\n" is removed; "\r" is kept.
            return shortDesc.replace(NEW_LINE, "");
        } else {
            return shortDesc;
        }
    }

    /**
     * 检查昵称是否符合要求
     */
    public static Boolean isInvalidNickname(String item){
        if(isNullOrEmpty(item)){
            return true;
        }
        for (int i = 0; i < item.length(); i++) {
            // Each one-unit substring is tested, so a character outside the BMP is checked as two
            // separate surrogates.
            String s = item.substring(i, i+ 1);
            if (PUNCTUATION.contains(s)) {
                return true;
            }
        }
        // Length is counted in UTF-16 units: "ab" passes, while "a" and any 17-unit name fail.
        if (item.length() < 2 || item.length() > 16) {
            return true;
        }
        return false;
    }

    /**
     * 转化为字符串，如果为空则返回默认字符串
     */
    public static String toStringOrDefault(Object instance, String def) {

        String result;
        if (instance == null) {
            // Null becomes "", so the method returns def; an object whose toString() is "null" or
            // "NULL" also yields def.
            instance = "";
        }
        result = instance.toString();
        return isNullOrEmpty(instance.toString()) ? def : result;
    }

    public static String trimZeroDecimal(String value){
        if (value == null){
            // Null yields "0".
            return "0";
        }
        if (value.contains(".")){
            String end = value.substring( value.indexOf(".") +1);
            // Only one or two zeros after the first dot are trimmed: "12.0" and "12.00" give "12",
            // while "12.50" and "12.000" come back unchanged.
            if (end.equals("0") || end.equals("00")){
                value = value.substring( 0 ,value.indexOf("."));
                return value;
            }else {
                return value;
            }
        }else {
            return value;
        }
    }


    public static int getLanguageCode(){
        try {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            // Codes: en 2, zh-CN 1, zh-TW or zh-HK 3, ko 4, ja 5, ru 6. Any other language, zh
            // with another country, or an exception gives 2.
            if (language == null){
                return 2;
            }
            if (language.equals("en")){
                return 2;
            }else if (language.equals("zh")){
                if (country == null){
                    return 2;
                }else if (country.toLowerCase().equals("cn")){
                    return 1;
                }else if (country.toLowerCase().equals("tw") || country.toLowerCase().equals("hk")){
                    return 3;
                }
            }else if (language.equals("ko")){
                return 4;
            }else if (language.equals("ja")){
                return 5;
            } else if (language.equals("ru")){
                return 6;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 2;
    }

    public static String getQuantityString(@PluralsRes int id, Context context, int quantity){
        return context.getResources().getQuantityString(id, quantity);
    }

    public static String getQuantityStringWithArgs(@PluralsRes int id, Context context, int quantity, Object... formatArgs){
        return context.getResources().getQuantityString(id, quantity, formatArgs);
    }

    public static String getString(@StringRes int resId, Context context){
        return context.getResources().getString(resId);
    }

    public static String getStringWithArgs(@StringRes int resId, Context context, Object... formatArgs){
        return context.getResources().getString(resId, formatArgs);
    }


    /**
     * 获取特定宽度内字符串空间内最大长度
     */
    public static int getCharCountWithin(String str, int width) {

        int len = 0;
        int w = 0;
        for (int i = 0; i < str.length(); i++) {
            String item = str.substring(i, i+1);
            // Characters from U+0391 through U+FFE5 take two columns, and all others take one.
            if (item.matches("[\u0391-\uFFE5]")) {
                w += 2;
            } else {
                w += 1;
            }
            if (w > width) {
                // Returns how many characters fit: for "ab中" with width 3, a and b reach 2 columns
                // and the wide third would reach 4, so the result is 2.
                return len;
            }
            len++;
        }
        return len;
    }

    /**
     * 获取展示宽度
     */
    public static int getDisplayWidth(String str) {
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            String item = str.substring(i, i+1);
            if (item.matches("[\u0391-\uFFE5]")) {
                len += 2;
            } else {
                len += 1;
            }
        }
        // For example, "ab中" measures 4.
        return len;
    }



    public static boolean containsEmoji(String str) {
        // Matches a character in U+2600 to U+27FF, or a surrogate pair whose high half is U+D83C
        // or U+D83D.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(str);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyList(List arrayList) {
        // Null counts as empty.
        if (arrayList == null || arrayList.size() == 0) {
            return true;
        }
        return false;
    }


    public static boolean isEmptyJsonArray(String str) {
        // Only the exact text "[]" counts; "[ ]" with a space does not.
        if (TextUtils.isEmpty(str) || str.equals("[]")) {
            return true;
        }
        return false;
    }

    public static boolean isNotNullOrEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    public static boolean isNull(String value) {
        // isNull and isNotNull are the same tests as isNullOrEmpty and isNotNullOrEmpty, so the
        // text "null" also counts as null.
        return isNullOrEmpty(value);
    }

    public static boolean isNotNull(String value) {
        return !isNullOrEmpty(value);
    }

    /**
     * A colour the server sends as a decimal int, in hex without '#': an RGB value left-padded to
     * 6 digits (16777215 -> "ffffff", 255 -> "0000ff"), an ARGB value as its 8.
     */
    public static String intToHexString(int value) {
        // Integer.toHexString renders negatives in two's complement, which is why an ARGB value
        // with a high alpha gets eight digits.
        String hex = Integer.toHexString(value);
        StringBuilder padded = new StringBuilder();
        for (int i = hex.length(); i < 6; i++) {
            padded.append('0');
        }
        return padded.append(hex).toString();
    }

    /** Null or empty (as TextUtils.isEmpty). */
    public static boolean isEmpty(CharSequence value) {
        // Unlike isNullOrEmpty, the text "null" is not empty here.
        return value == null || value.length() == 0;
    }

    /** The tag filter's entry of all the user's custom tags. */
    public static boolean isCustomLabel(String name) {
        // Uses an exact comparison, so null gives false.
        return "自定义标签".equals(name);
    }

    /**
     * A filter naming one food or exercise (the record analysis of that name), rather than none or
     * the custom tags entry.
     */
    public static boolean isFoodOrExerciseName(String name) {
        return !isNullOrEmpty(name) && !isCustomLabel(name);
    }

    public static boolean isNullOrEmpty(String value) {
        // The literal strings "null" and "NULL" count as empty, but "Null" does not.
        if (value == null
                || "null".equals(value)
                || value.length() < 1
                || "NULL".equals(value)
                ) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 是否数字
     */
    public static boolean isDigits(String str) {
        // The * quantifier also matches "", so an empty string counts as digits; a minus sign or
        // decimal point does not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static boolean isEmptyJsonObject(String str) {
        // Only the exact text "{}" counts as an empty object.
        if (TextUtils.isEmpty(str) || str.equals("{}")) {
            return true;
        }
        return false;
    }


    /**
     * 转换mac地址为10进制
     */
    public static String macToDecimal(String macNo) {
        if (isNullOrEmpty(macNo)) {
            return "";
        }
        String result = "";
        StringBuffer sb = null;
        // Only colon-separated input is converted; anything else returns "".
        if (macNo.contains(":")) {
            String[] split = macNo.split(":");
            int length = split.length;
            sb = new StringBuffer();
            // Segments are joined in reverse order and then read as one hex number: "01:02"
            // becomes "0201", which is 513.
            for (int i = length - 1; i >= 0; i--) {

                sb.append(split[i]);
            }
        }
        if (sb != null && sb.length() > 0) {

            // A segment that is not hex makes parseLong throw NumberFormatException, which
            // propagates to the caller.
            long mac10 = Long.parseLong(sb.toString(), 16);
            result = String.valueOf(mac10);
        }
        return result;
    }

    public static String removeEmoji(String str) {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(str);
        if (emojiMatcher.find()) {
            // Removes every match, not just the first one found.
            str = emojiMatcher.replaceAll("");
            return str;
        }
        return str;
    }

    public static String newLineToBr(String shortDesc) {
        if (shortDesc != null && shortDesc.indexOf(NEW_LINE) != -1) {
            // Each "\n" becomes an HTML line break, while "\r" stays.
            return shortDesc.replace(NEW_LINE, "<br>");
        } else {
            return shortDesc;
        }
    }

    public static String substringFrom(String str, int start) {
        if (str == null) {
            return null;
        }

        if (start < 0) {
            // A negative start counts from the end: on "hello", -2 gives start 3 and "lo", and -10
            // is clamped to 0 and gives "hello".
            start = str.length() + start;
        }
        if (start < 0) {
            start = 0;
        }
        // A start past the end gives "" instead of throwing; a start equal to the length gives ""
        // through substring.
        if (start > str.length()) {
            return   "";
        }

        return str.substring(start);
    }

    public static String substringRange(String source, int start, int end){
        if(source == null){
            return null;
        }
        if (end < 0) {
            // Both indexes may be negative and count from the end: on "hello", (1, -1) becomes (1,
            // 4) and gives "ell".
            end += source.length();
        }
        if(start < 0){
            start += source.length();
        }

        if (end > source.length()) {
            end = source.length();
        }
        // The order check runs before start is clamped: (-10, 2) becomes (-5, 2), passes, is
        // clamped to (0, 2) and gives "he". An end that is still negative after adding the length,
        // as with (0, -10), gives "".
        if(start > end){
            return "";
        }
        if(start < 0){
            start = 0;
        }
        if(end < 0) {
            end = 0;
        }

        return source.substring(start,end);
    }


}
