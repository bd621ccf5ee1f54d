/*
 * Thin helpers over the app's private SharedPreferences files, where each value is stored as a
 * string in a named file. Writes use commit, which saves synchronously, and get returns an empty
 * string for a missing key.
 */
package com.ly.garsadex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class FDSharedPreferencesUtil {

	public static SharedPreferences getSharedPreferences(final Context context,final String name){
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static Editor getEditor(final Context context,final String name) {
		return getSharedPreferences(context,name).edit();
	}

	/**
	 * 清除文件里面的数据
	 * 
	 * @param context
	 */
	public static void clear(final Context context, final String fileName) {
		// Removes every key in the named file, not only the keys written through save.
		Editor editor = getSharedPreferences(context,fileName).edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 清除指定key对应的数据
	 * 
	 * @param context
	 */
	public static void clearForKey(final Context context, final String fileName,final String key) {
		Editor editor = getSharedPreferences(context,fileName).edit();
		// The key is overwritten with an empty string rather than removed, so get afterwards
		// returns "" just as it does for a key that was never saved.
		editor.putString(key, "");
		editor.commit();
	}

	/**
	 * 保存到文件
	 * 
	 * @param context
	 * @param fileName
	 *            文件名
	 * @param key
	 *            存储的key
	 * @param value
	 *            存储的value值
	 */
	public static void save(final Context context, final String fileName,final String key,final String value) {
		Editor editor = getSharedPreferences(context,fileName).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 获取值
	 * 
	 * @param context
	 * @param fileName
	 *            文件名
	 * @param key
	 *            存储的key
	 */
	public static String get(final Context context, final String fileName,final String key) {
		return getSharedPreferences(context,fileName).getString(key, "");
	}

}
