/*
 * Wraps one private SharedPreferences file, alertFlags, that holds reminder switch states, hour
 * and minute strings and an upload timestamp, all reached through static helpers.
 */
package com.calmedor.weightrecord.tipspush;

import android.app.Activity;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

/**
 * Class description:定时提醒标志位设置帮助类
 * Class extends: extends Object
 */
public class AlertSharedPreferences {
    /**
     * Created on first use from the application context and then reused by every helper.
     */
    private static SharedPreferences mSharedPreferences;

    public static SharedPreferences getSharePreserences(){
        if (mSharedPreferences == null) {
            mSharedPreferences = MainApplication.mContext.getSharedPreferences("alertFlags", Activity.MODE_PRIVATE);
        }
        return  mSharedPreferences;

    }

    /**
     * 保存多个时间
     * @param keyhour
     * @param hour
     * @param keyMinute
     * @param minute
     */
    public static void savteTimes(String keyhour, String hour, String keyMinute, String minute){
       SharedPreferences sharedPreferences =  getSharePreserences();
        // Both strings go into one editor, so a single commit stores the pair together.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(keyhour, hour);
        editor.putString(keyMinute, minute);

       // commit writes synchronously, so the caller waits for the write to disk.
       editor.commit();
    }

    /**
     * 存储开关状态
     * @param key
     * @param state
     */
    public static void saveOpenState(String key ,boolean state){
        SharedPreferences sharedPreferences =  getSharePreserences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,state);
        editor.commit();
    }

    /**
     * 获取开关使用状态， 默认是开启的状态
     * @param key
     * @return
     */
    public static boolean getState(String key){
        SharedPreferences sharedPreferences = getSharePreserences();

        // A key that was never saved reads as true, so switches start on.
        boolean state = sharedPreferences.getBoolean(key, true);
        return state;
    }




    /**
     * 获取存储的时间
     * @param keyhourSave
     * @param keyMinute
     * @return
     */
    public static AlertTime getTimes(String keyhourSave, String keyMinute){
        AlertTime entity = new AlertTime();

       SharedPreferences sharedPreferences = getSharePreserences();

        // Missing values come back as empty strings, which TimeAlertUtils.setRepeatingAlarm treats
        // as nothing to schedule.
        String hour = sharedPreferences.getString(keyhourSave, "");
        String minute = sharedPreferences.getString(keyMinute,"");

        entity.setHour(hour);
        entity.setMinute(minute);

        return entity;

    }

    /**
     * 清除所有的时间
     * @return true or false
     */
    public static boolean removeAlltimes(){
        SharedPreferences sharedPreferences = getSharePreserences();
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // clear empties the whole file, so switch states and the upload time are removed along
        // with the times; the return value is commit's success.
        return editor.clear().commit();

    }

    public static long getUploadTime() {
        SharedPreferences sharedPreferences = getSharePreserences();

        // Returns 0 when no upload time has been stored.
        return sharedPreferences.getLong("uploadtime", 0);

    }

    public static void setUploadTime(long time) {
        SharedPreferences sharedPreferences = getSharePreserences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Shares the alertFlags file, so removeAlltimes also resets this value.
        editor.putLong("uploadtime", time);
        editor.commit();
    }



}
