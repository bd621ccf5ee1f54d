/*
 * Static wrappers around Android SharedPreferences, where data names the preferences file and key
 * names the entry. Every call looks the file up again, and every write opens its own editor and
 * calls commit, which writes synchronously on the calling thread and whose success flag is
 * ignored. Reads return fixed defaults when a key is absent: an empty string, false, 0 or 0f.
 */
package com.fenvatia.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
	public static SharedPreferences getSharedPreferences (Context context,String   data){
	   SharedPreferences sharedPreferences = context.getSharedPreferences(data, Context.MODE_PRIVATE);  // Context.MODE_PRIVATE 只有本应用可以访问
		return sharedPreferences;
    }
	public static SharedPreferences.Editor getEditor (Context context,String   data){
	   return getSharedPreferences(context, data).edit();
    }

	public static void clear(Context context,String  data){
		SharedPreferences.Editor editor = getEditor(context, data);
		// Empties the whole named file, not a single key.
		editor.clear();
		editor.commit();
	 }
	public static void clearForKey(Context context,String  data,String key){
		SharedPreferences.Editor editor = getEditor(context, data);
		// The key is removed, so get returns "" either way.
		// Reading that key with getBoolean, getInt or getFloat returns the default value.
		editor.remove(key);
		editor.commit();
	}
	public static void save(Context context,String  data,String key,String value){
		SharedPreferences.Editor editor = getEditor(context, data);
		editor.putString(key, value);
		editor.commit();
	}
	public static void save(Context context,String  data,String key,boolean value){
		SharedPreferences.Editor editor = getEditor(context, data);
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static String get(Context context,String  data,String key){
		// A key stored with a different type makes the typed getters throw ClassCastException
		// instead of returning the default.
		return getSharedPreferences(context, data).getString(key, "");
	}

	public static boolean getBoolean(Context context,String  data,String key){
		return getSharedPreferences(context, data).getBoolean(key, false);
	}


	public static void save(Context context,String  data,String key,int value){
		SharedPreferences.Editor editor = getEditor(context, data);
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static int getInt(Context context,String  data,String key){
		return getSharedPreferences(context, data).getInt(key, 0);
	}

	public static void save(Context context,String  data,String key,float value){
		SharedPreferences.Editor editor = getEditor(context, data);
		editor.putFloat(key, value);
		editor.commit();
	}

	public static float getFloat(Context context,String  data,String key){
		return getSharedPreferences(context, data).getFloat(key, 0);
	}
}
