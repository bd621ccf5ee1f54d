package com.fenvatia.library.util;

import android.content.Context;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
		
		private static final String TAG = StringUtils.class.getSimpleName();
		static final String brtext = "\n";
		
	    /**
	     * 如果是null 返回默认值
	     * @param object
	     * @param defText
	     * @return
	     */
	    public static String defIfEmpty(Object object, String defText) {
	        // null, and any value whose text is "", "null" or "NULL", gives defText.
	        String result = object == null ? "" : object.toString();
	        result = !StringUtils.isNull(result) ? result : defText;
	        return result;
	    }
	    
	    
		/**
		 * macNo 改为deviceNo
		 * 
		 * @param macNo
		 * @return
		 */
		public static String macNoToDevceNo(String macNo) {
			// Only colon-separated input is converted; any other input returns "".
			if (StringUtils.isNull(macNo)) {
				return "";
			}
			StringBuffer buf = null;
			if (macNo.contains(":")) {
				String[] tm = macNo.split(":");
				buf = new StringBuffer();
				// Groups are joined in reverse order and read as hex: "AA:BB:CC" becomes "CCBBAA",
				// which gives "13417386". Non-hex groups, or more than 16 hex digits in total,
				// throw NumberFormatException. Six two-digit groups make 12 digits, which fit in a
				// long.
				for (int i = tm.length - 1; i >= 0; i--) {
					buf.append(tm[i]);
				}
			}
			return buf != null && buf.length() > 0 ? String.valueOf(Long.parseLong(buf.toString(), 16)) : "";
		}

    /**
     * 得到文字
     * 
     * @param textID
     * @return
     */
    public static String getString(int textID,Context context) {
        return context.getResources().getString(textID);
    }
    
    public static String getString(int textID,Context context,Object... args) {
    	
        return context.getResources().getString(textID, args);
    }
    /**
     * 处理我的动态计数 如果大于-个数
     * 
     * @param id
     * @param number
     * @return
     */
    public static String getQuantityString(int id,Context context,int number) {
        return context.getResources().getQuantityString(id, number);
    }
    
    /**
     * 处理我的动态计数 如果大于-个数
     * 
     * @param id
     * @param number
     * @return
     */
    public static String getQuantityString(int id,Context context, int number, Object... formatArgs) {
        return context.getResources().getQuantityString(id, number, formatArgs);
    }
   

    /**
     * 获取字符串的长度，中文占两个字符, 英文数字占一个
     * 
     * @param temp
     * @return
     */
    public static int getTextLength(String temp) {
        int valueLength = 0;
        // Every char from U+0391 to U+FFE5 counts 2. That range takes in Greek, Cyrillic, kana,
        // Hangul and full-width forms besides Chinese. Surrogates fall in the range, so a
        // character outside the BMP counts 4. "a中" gives 3.
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < temp.length(); i++) {
            String temp1 = temp.substring(i, i + 1);
            if (temp1.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }
    
    /**
     * 获取长度超过count时的字符下标，中文占两个字符
     * 英文数字占一个
     * @param temp
     * @param count
     * @return
     */
    public static int getTextIndex(String temp,int count) {
        // Same weighting as getTextLength. Returns the index of the char that first pushes the
        // total past count, usable as a substring end: "ab中" with count 3 gives 2. If the total
        // never exceeds count, the length is returned.
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < temp.length(); i++) {
            String temp1 = temp.substring(i, i + 1);
            if (temp1.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
            if (valueLength > count) {
            	return i;
			}
        }
        return temp.length();
    }
    
    /**
     * 检测是否有emoji字符
     * @param source
     * @return 含有就返回true
     */
    public static boolean hasEmoji(String source) {
        // Matches U+1F000 to U+1F7FF, written as surrogate pairs, plus U+2600 to U+27FF. Emoji
        // outside these ranges are not found.
        String pattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(pattern, Pattern.UNICODE_CASE| Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(source);
        if(m.find()){
            return true;
        }
        return false;
    }
    
    
    /**
     * 过滤emoji 或者 其他非文字类型的字符
     * 
     * @param source
     * @return
     */
    public static String removeEmojiInString(String source) {
        // Same ranges as hasEmoji; every match is removed.
        String pattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(pattern, Pattern.UNICODE_CASE| Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(source);
        source = m.replaceAll("");
        return source;
    }
    
    /**
     * 清理\n 
     * @param source 需要清理的字符串
     * @return
     */
    public static String clearBrText(String source)
    {
    	// null is returned unchanged.
    	if (source != null && source.indexOf(brtext) != -1)
    	{
			source = source.replace(brtext, "");
		}
    	return source;
    }
    
    /**
     * 替换\n
     * @param source
     * @return
     */
    public static String replaceBrText(String source)
    {
    	if (source != null && source.indexOf(brtext) != -1) {
			source = source.replace("\n", "<br>");
		}
    	return source;
    }
    
    /**
     * 是否是数字
     * @param str
     * @return 空字符串返回true
     */
    public static boolean isNumeric(String str){ 
    	// Only ASCII digits match; signs, decimal points and other scripts' digits fail. ""
    	// matches because * allows zero digits.
    	Pattern pattern = Pattern.compile("[0-9]*"); 
    	return pattern.matcher(str).matches();
    }    
    
    /**
     * 子字符串
     * @param str
     * @param start
     * @param end
     * @return
     */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return null;
        }
 
        // handle negatives, which means last n characters
        if (end < 0) {
            end = str.length() + end; // remember end is negative
        }
        if (start < 0) {
            start = str.length() + start; // remember start is negative
        }
 
        // check length next
        if (end > str.length()) {
            end = str.length();
        }
 
        // if start is greater than end, return ""
        if (start > end) {
            return "";
        }
 
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = 0;
        }
 
        return str.substring(start, end);
    }
    
    /**
     * 子字符串
     * start 大于length 就返回 空字符串
     * @param str
     * @param start
     * @return
     */
    public static String substring(String str, int start) {
        if (str == null) {
            return null;
        }
        // handle negatives, which means last n characters
        if (start < 0) {
            // ("hello", -2) gives "lo". A negative start larger than the length is clamped to 0.
            start = str.length() + start; // remember start is negative
        }
        
        if (start < 0) {
            start = 0;
        }
        
        // if start is greater than length, return ""
        if (start > str.length()) {
            return "";
        }
        
        return str.substring(start);
    } 
    
    public static boolean isNull(String _srt) {
        if (_srt == null) return true;
        // Only exact "null" and "NULL" count as empty. "Null" does not, and neither does blank
        // text such as " ".
        if ("null".equals(_srt)) return true;
        if (_srt.length() < 1) return true;
        if ("NULL".equals(_srt)) return true;
        return false;
    }
    /**
     * 是否不为空 
     * @param _srt 字符串
     * @return 为空 返回 fasle
     */
    public static boolean isNotNull(String _srt) {
        return !isNull(_srt);
    }

    
    public static int getLanguageCode() {
        try {
            String v_strLocalLanguage = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            if (v_strLocalLanguage == null) {
                return 2;// 其他
            }
            // Codes are 1 for zh-CN, 3 for zh-TW or zh-HK, 4 for Korean, 5 for Japanese and 6 for
            // Russian. English, any other language, and zh with any other country all give 2.
            if (v_strLocalLanguage.equals("en"))
                return 2;// 英文
            else if (v_strLocalLanguage.equals("zh")) {
                if (country == null)
                    return 2;
                if (country.toLowerCase().equals("cn"))
                    return 1;// 中文简体
                else if (country.toLowerCase().equals("tw") || country.toLowerCase().equals("hk"))
                    return 3;// 中文繁体
            } else if (v_strLocalLanguage.equals("ko")) {// 韩语
                return 4;// 韩语
            } else if (v_strLocalLanguage.equals("ja")) {// 日语
                return 5;// 日语
            } else if (v_strLocalLanguage.equals("ru")) {// 俄语
                return 6;// 俄语
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return 2;// 其他
    }
}
