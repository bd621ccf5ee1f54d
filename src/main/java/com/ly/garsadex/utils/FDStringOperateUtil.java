package com.ly.garsadex.utils;

public class FDStringOperateUtil {

	/**
	 * 去掉字符串里面的html img标签
	 * 
	 * @param inputString
	 * @return
	 */
	public static String deleteHtmlImgElement(String inputString) {
		String htmlStr = inputString; // 含html标签的字符串
		// Both patterns do not cross line breaks, and each match stops at the first
		// closing tag on that line.
		htmlStr = htmlStr.replaceAll("<img[^>]*>.*?</img>", "");
		htmlStr=htmlStr.replaceAll("<img[^>]*/>", "");
		return htmlStr;
	}

	/**
	 * 去除字符串中的空格、回车、换行符、制表符
	 * 
	 * @param str
	 * @return
	 * 
	 */
	public static String deltctEmptyStr(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			String temp = str.substring(i, i + 1);
			if (!temp.matches("[ \\t\\n\\x0B\\f\\r]")) {
				sb.append(temp);
			}
		}
		return sb.toString();

	}
}
