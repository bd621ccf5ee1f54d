/*
 * Shows the daily weigh-in reminder notification and handles the two broadcasts tied to it. An
 * alarm set by AlertScheduler delivers actionNotifyTips here; onReceive then posts the
 * notification, built with a tip from TipsContent, and asks AlertScheduler to arm the next alarm.
 * Tapping the notification fires actionClick back to this same receiver, which records an
 * analytics event, removes the notification and opens WelcomeActivity. One fixed notification id
 * is used throughout, so a new reminder replaces the previous one and cancelNotification clears
 * it.
 */
package com.calmedor.weightrecord.tipspush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.ui.WelcomeActivity;

import java.util.Date;

public class AlertReceiver extends BroadcastReceiver {
    private static final String tag = "AlertReceiver";
    /**
     * Shared by notify and cancel, so at most one reminder from this class is on screen.
     */
    private static final int notificationId = 0x1123;
    public static final String actionClick = "click_action";
    public static final String actionNotifyTips = "notify_tips_action";

    public static void showNotification(Context context, long currentTime) {
        Intent intent2 = new Intent(context, AlertReceiver.class);
        intent2.setAction(actionClick);
        // The tap comes back to this receiver rather than straight to an activity, which lets
        // onReceive log the click and cancel the notification before opening the app.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        String tipInfo = context.getString(R.string.alertTitle);
        Notification n = buildNotification(context, pIntent, tipInfo);
        LogUtils.log(tag, "AlertReceiver onReceive intent alertType;");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // currentTime is the moment the alarm was scheduled for, and the notice is posted unless
        // delivery is more than five minutes late. For example, scheduled at 08:00 and delivered
        // at 08:03 gives -180000 ms, so it is shown; delivered at 08:10 gives -600000, below
        // -300000, so it is skipped. A missing extra read as 0 is always skipped.
        long time = currentTime - System.currentTimeMillis();
        if (time >= -5 * 1000 * 60) {
            LogUtils.log(tag, "AlertReceiver time = " + time);
            cancelNotification(context);
            nm.notify(notificationId, n);
        }
    }

    public static void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationId);
    }

    /**
     * Below Android O there are no channels and null is returned, which the compat builder takes
     * on those versions where the channel id is not used.
     */
    private static String createChannel(Context context, String idChannel, String nameChannel, int valueImportance) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(idChannel, nameChannel, valueImportance);
            mNotificationManager.createNotificationChannel(mChannel);
            return idChannel;
        } else {
            return null;
        }
    }

    public static Notification buildNotification(Context context, PendingIntent intent, String currTipInfo) {
        TipsContent tipsContent = new TipsContent(context);
        String content = tipsContent.getTipText(context);
        LogUtils.log(tag, " content : " + content);
        String idChannel = "weightnote_channel_id";
        String nameChannel = "称重提醒";
        // 4 is the value of NotificationManager.IMPORTANCE_HIGH, matching the high priority set on
        // the builder for older devices.
        int valueImportance = 4;
        idChannel = createChannel(context, idChannel, nameChannel, valueImportance);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, idChannel);
        notification.setContentTitle(context.getString(R.string.alertTitle))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(intent)
                .setWhen(new Date().getTime())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setTicker(currTipInfo)
                .setContentText(content);
        return notification.build();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log(tag, "onReceive");
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if (action.equals(actionClick)) {
            AnalyticsHelper.onEvent("c_weighttips_click");
            cancelNotification(context);
            Intent intent2 = new Intent(context, WelcomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent2);
        } else if (action.equals(actionNotifyTips)) {
            AnalyticsHelper.onEvent("c_weighttips_service");
            Bundle bundleReceiver = intent.getExtras();
            if (bundleReceiver != null) {
                // selectType is only logged; the next alarm is rebuilt from stored preferences,
                // not from this intent.
                int selectType = intent.getIntExtra("selectType", 1);
                long currentTime = intent.getLongExtra("currentTime", 0);
                LogUtils.log(tag, "AlertReceiver selectType onReceive:" + selectType + " currentTime:" + currentTime);
                showNotification(context, currentTime);
                // Exact alarms fire once, so each delivery schedules the next reminder here,
                // keeping the daily chain going.
                AlertScheduler.setAlertFromPrefs(context);
            }
        }
    }
}
