/*
 * Arms and cancels the AlarmManager alarm that wakes AlertReceiver with actionNotifyTips at the
 * user's reminder time. scheduleAlert turns an hour and minute into the next matching clock
 * instant and stores it as the currentTime extra, which AlertReceiver uses to drop late
 * deliveries. setAlertFromPrefs reads the time from AppPreferences and is called again by the
 * receiver after each alarm.
 */
package com.calmedor.weightrecord.tipspush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.util.DeviceInfoUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class AlertScheduler {
    /**
     * One day in milliseconds, 86400000, used as the repeat interval on devices before API 19.
     */
    private static final int dayMillis = 24 * 60 * 60 * 1000;
    private static final String tag = "com.calmedor.weightrecord.tipspush.d";
    /**
     * Used as both the PendingIntent request code and the selectType extra; nothing here changes
     * it, so every alarm scheduled uses code 1.
     */
    private static int alertType = 1;

    /**
     * Cancels request codes 1 to 5, removes the notification and wipes the alertFlags preferences.
     */
    public static void cancelAllAlerts(Context context) {
        cancelAlarm(context, 1);
        cancelAlarm(context, 2);
        cancelAlarm(context, 3);
        cancelAlarm(context, 4);
        cancelAlarm(context, 5);
        AlertReceiver.cancelNotification(context);
        AlertPrefs.clearPrefs();
    }

    public static void cancelNotification(Context context) {
        AlertReceiver.cancelNotification(context);
    }

    public static void cancelAlarm(Context context, int alerType) {
        LogUtils.log(tag, "cancleAlert Execute");
        Intent intent = new Intent(context, AlertReceiver.class);
        // Must match the scheduled intent's action, or the alarm is not found
        intent.setAction(AlertReceiver.actionNotifyTips);
        // A PendingIntent matches by request code, component and action, not by extras, so this
        // finds the alarm scheduleAlert set with the same code.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, alerType, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pIntent);
    }

    public static void setAlertFromPrefs(Context mContext) {
        // 设置提醒的时间
        String hours = String.valueOf(AppPreferences.getRemindHour());
        String minute = String.valueOf(AppPreferences.getRemindMinute());
        scheduleAlert(mContext, hours, minute);
    }

    public static void scheduleAlert(Context context, String hours, String minute) {
        // Integer.parseInt below throws on any other non-numeric text.
        if (context == null || minute.equals("") || hours.equals("")) {
            return;
        }
        LogUtils.log(tag, "setAlertTime Execute");
        Intent intent = new Intent(context, AlertReceiver.class);
        int selectType = AlertScheduler.alertType;
        intent.putExtra("selectType", selectType);
        intent.setAction(AlertReceiver.actionNotifyTips);
        LogUtils.log(tag, "selectType is：" + selectType);
        Calendar time = Calendar.getInstance();
        time.setTimeZone(TimeZone.getDefault());
        time.set(Calendar.MINUTE, Integer.parseInt(minute));
        time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);

        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long currentime = time.getTimeInMillis();
        // A time not strictly after now moves to tomorrow: at 21:00, a request for 20:30 or 21:00
        // becomes that time on the next day. Calendar's default leniency rolls DAY_OF_YEAR past
        // the year's end into January.
        if (!(currentime > System.currentTimeMillis())) {
            time.set(Calendar.DAY_OF_YEAR, time.get(Calendar.DAY_OF_YEAR) + 1);
            intent.putExtra("currentTime", time.getTimeInMillis());
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            PendingIntent pIntent = PendingIntent.getBroadcast(context, selectType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            LogUtils.log(tag, "currentime:" + currentime + " futhTime:" + time.getTimeInMillis());
            // Before API 19 a daily repeating alarm is set; from 19 on a one-shot exact alarm is
            // set and AlertReceiver reschedules it.
            if (DeviceInfoUtils.getSdkVersion() < 19) {
                mgr.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), dayMillis, pIntent);
            } else {
                mgr.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pIntent);
            }
            LogUtils.log(tag, "currentTime is will...... excu!" + DeviceInfoUtils.getSdkVersion());
        } else {
            intent.putExtra("currentTime", currentime);
            LogUtils.log(tag, "currentime1:" + currentime + " futhTime:" + System.currentTimeMillis());
            PendingIntent pIntent = PendingIntent.getBroadcast(context, selectType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (DeviceInfoUtils.getSdkVersion() < 19) {
                mgr.setRepeating(AlarmManager.RTC_WAKEUP, currentime, dayMillis, pIntent);
            } else {
                mgr.setExact(AlarmManager.RTC_WAKEUP, currentime, pIntent);
            }
            LogUtils.log(tag, "currentTime is...... excu!" + DeviceInfoUtils.getSdkVersion());

        }

    }

}
