/*
 * Schedules and cancels a daily reminder broadcast to AlertReceiver through AlarmManager.
 * setRepeatingAlarm turns hour and minute strings into the next matching wall-clock time, today or
 * tomorrow, and registers a PendingIntent keyed by request code TIPS_TYPE. cancleAlert rebuilds an
 * intent with the same action and receiver so AlarmManager can find the alarm and drop it.
 * initAlarm feeds the saved remind time from UserSettingSharePreference into setRepeatingAlarm.
 */
package com.calmedor.weightrecord.tipspush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.util.DeviceInfoUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Class description: 定时提醒的设置抽取帮助类
 * Class extends: extends Object
 */
public class TimeAlertUtils {

    private static final String TAG = TimeAlertUtils.class.getName();

    /**
     * Used both as the PendingIntent request code and as the selectType extra.
     */
    private static int TIPS_TYPE = 1;

    /**
     * One day in milliseconds, the repeat interval used below API 19.
     */
    private static final int INTERVAL = 1000 * 60 * 60 * 24;// 24h




    public static void setRepeatingAlarm(Context context,String hourText1, String minText1 ){
        if(context == null)
            return;

        // Null or empty text makes this a no-op, which is how times read back from
        // AlertSharedPreferences as empty strings are skipped.
        if (minText1 == null || minText1.equals("") || hourText1 == null || hourText1.equals("")) {
            return;
        }

        LogUtils.log(TAG, "setAlertTime Execute");
        Intent intent = new Intent(context, AlertReceiver.class);

        int selectType = TIPS_TYPE;
        intent.putExtra("selectType", selectType);
        intent.setAction("notify_tips_action");

        LogUtils.log(TAG, "selectType is：" + selectType);


        // Starts from now in the default zone and keeps today's date; only the clock fields are
        // replaced. Non-numeric text makes parseInt throw NumberFormatException.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.MINUTE, Integer.parseInt(minText1));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourText1));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long currentTime = calendar.getTimeInMillis();
        // Example: at 20:00 a time of 08:30 is already past, so the else branch schedules tomorrow
        // at 08:30; a time equal to now also goes there.
        if (currentTime > System.currentTimeMillis()) {
            intent.putExtra("currentTime", currentTime);

            LogUtils.log(TAG, "currentime1:" + currentTime + " futhTime:" + System.currentTimeMillis());
            VdsAgent.onPendingIntentGetBroadcastBefore(context, selectType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, so
            // calling this again moves the same alarm instead of adding a second one.
            PendingIntent mSettingIntent = PendingIntent.getBroadcast(context,
                    selectType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            VdsAgent.onPendingIntentGetBroadcastAfter(context, selectType, intent, PendingIntent.FLAG_UPDATE_CURRENT, mSettingIntent);

            // Below API 19 the alarm repeats every INTERVAL; from API 19 on, setExact fires once
            // and this method sets no repeat.
            if (DeviceInfoUtils.getSdkVersion() < 19) {
                manager.setRepeating(AlarmManager.RTC_WAKEUP, currentTime, INTERVAL,
                        mSettingIntent);
            } else {
                manager.setExact(AlarmManager.RTC_WAKEUP, currentTime, mSettingIntent);
            }
            LogUtils.log(TAG, "currentTime is......" + " excu!" + DeviceInfoUtils.getSdkVersion());

        } else {
            // Time already passed today, schedule for tomorrow
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            intent.putExtra("currentTime", calendar.getTimeInMillis());

            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            VdsAgent.onPendingIntentGetBroadcastBefore(context, selectType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent mSettingIntent = PendingIntent.getBroadcast(context,
                    selectType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            VdsAgent.onPendingIntentGetBroadcastAfter(context, selectType, intent, PendingIntent.FLAG_UPDATE_CURRENT, mSettingIntent);
            LogUtils.log(TAG, "currentime:" + currentTime + " futhTime:" + calendar.getTimeInMillis());
            if (DeviceInfoUtils.getSdkVersion() < 19) {
                manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), INTERVAL,
                        mSettingIntent);
            } else {
                manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), mSettingIntent);
            }
            LogUtils.log(TAG, "currentTime is will......" + " excu!" + DeviceInfoUtils.getSdkVersion());

        }

    }

    /**
     * PendingIntent matching ignores extras, so this finds the alarm set with the same action,
     * receiver and request code; FLAG_CANCEL_CURRENT also cancels the old PendingIntent itself.
     */
    public static void cancleAlert(Context context, int selectType ) {
        LogUtils.log(TAG, "cancleAlert Execute");
        Intent intent = new Intent(context, AlertReceiver.class);
        intent.setAction("notify_tips_action");
        VdsAgent.onPendingIntentGetBroadcastBefore(context, selectType, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                selectType, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(context, selectType, intent, PendingIntent.FLAG_CANCEL_CURRENT, pendingIntent);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);

    }

    /**
     * 取消所有的闹钟
     * @param context
     */
    public static void CannelAllAlarm(Context context) {
        // Cancels request codes 1 through 5, while setRepeatingAlarm uses only TIPS_TYPE.
        cancleAlert(context, 1);
        cancleAlert(context, 2);
        cancleAlert(context, 3);
        cancleAlert(context, 4);
        cancleAlert(context, 5);

        AlertReceiver.cancelNotification(context);
        // Also wipes the whole alertFlags preference file, including the switch states.
        AlertSharedPreferences.removeAlltimes();
    }

    /**
     * 取消闹钟通知
     * @param context
     */
    public static void cancelAllAlarmNotification(Context context) {
        AlertReceiver.cancelNotification(context);
    }

    public static void initAlarm(Context context) {
        // The saved numbers are turned into strings only to be parsed back; for example, hour 8
        // and minute 5 become "8" and "5".
        setRepeatingAlarm(context,String.valueOf(UserSettingSharePreference.getRemindTimeHour()),String.valueOf(UserSettingSharePreference.getRemindTimeMin()));
    }


}
