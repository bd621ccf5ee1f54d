/*
 * Decides whether the app may post notifications and, when it may not, asks the user through a
 * WarmTipDialog to turn them on. areNotificationsEnabled picks a check by SDK level: on O and
 * above it calls a hidden per-package method on the notification service through reflection, on
 * KitKat through N it queries the post-notification app op, and below KitKat it assumes true. Both
 * reflective checks report false when they fail. showWarmTipDialog uses that result together with
 * the static warmTipShown flag, and the dialog's confirm goes to AlertSetActivity or to the system
 * app details page.
 */
package com.calmedor.weightrecord.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.me.AlertSetActivity;
import com.fenvatia.library.util.ResultCallback;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationPermissionUtil {

    /**
     * Names of the AppOpsManager method and constant that areNotificationsEnabledByAppOps looks up
     * by reflection.
     */
    private final static String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private final static String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static final String NOTIFY_ENABLE_TIP = "开启系统消息通知，第一时间接收最新体重周报，及时了解上周体重变化。";
    public static final String NOTIFY_PERMISSION_TIP = "您此前已设置记体重提醒，但目前未开启通知权限，是否开启？";

    public static final String WEIGHT_REMIND_TIP = "开启记体重提醒，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。";
    public static final String PERIOD_REMIND_TIP = "开启经期提醒，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。";
    public static final String PUSH_NOTIFY_TIP = "开启推送通知，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。";
    public static final String COMMENT_NOTIFY_TIP = "开启评论通知，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。";

    /**
     * Shared by all callers for the life of the process; it is set when a dialog is shown and
     * never cleared here, so just_once calls show at most one dialog per process.
     */
    public static boolean warmTipShown;
    public static boolean showWarmTip(final FragmentActivity activity, final String msg, boolean just_once) {
        return showWarmTipDialog(activity, msg, just_once, true);
    }

    public static boolean showWarmTipDialog(final FragmentActivity activity, final String msg, boolean just_once, final boolean toAlertSet) {
        // A true result means no dialog was shown: either a just_once dialog already appeared, in
        // which case permission is not checked at all, or notifications are enabled.
        if (just_once && warmTipShown) return true;
        if (!areNotificationsEnabled(activity)) {
            WarmTipDialog dialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type",22);
            bundle.putString("text",msg);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "WarmTipDialog");
            dialog.setDoneListener(new ResultCallback<Boolean>() {
                @Override
                public void done(Boolean value) {
                    // If the user declines, nothing happens; if the user confirms, toAlertSet
                    // chooses between the in-app reminder settings and the system app details
                    // page.
                    if (!value)
                        return;
                    if (toAlertSet) {
                        AlertSetActivity.Companion.start(activity);
                    } else {
                        openAppNotificationSettings(activity);
                    }
                }
            });
            warmTipShown = true;
            // A false result tells the caller that a prompt is now showing, not that permission
            // was granted.
            return false;
        }
        return true;
    }

    /**
     * 方式一：通过AppOps来判断是否有通知权限
     */
    public static boolean areNotificationsEnabledByAppOps(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored and the constant's int
            // value is read.
            int value = (int)opPostNotificationValue.get(Integer.class);
            // checkOpNoThrow takes the op, uid and package and returns a mode, and only
            // MODE_ALLOWED counts as enabled.
            return ((int)checkOpNoThrowMethod.invoke(appOpsManager,value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Any caught reflection failure falls through to here, so the state is reported as
        // disabled and showWarmTipDialog would prompt.
        return false;
    }

    /**
     * 方式二：通过获取系统服务，通过内部类方式调用到系统内部一个与是否有通知权限有关的函数(areNotificationsEnabledForPackage)，来判断APP的通知权限
     */
    public static boolean areNotificationsEnabledByService(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not public, so getDeclaredMethod and setAccessible are needed; it
            // returns the service object whose runtime class is searched next.
            Method getService = notificationManager.getClass()
                    .getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object iNotificationManager = getService.invoke(notificationManager);

            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> serviceClass = iNotificationManager.getClass();
            Method areNotificationsEnabledForPackage = serviceClass.getDeclaredMethod("areNotificationsEnabledForPackage", new Class[]{String.class, Integer.TYPE});
            areNotificationsEnabledForPackage.setAccessible(true);
            // Any exception in this chain is caught below and reported as disabled.
            return (boolean)areNotificationsEnabledForPackage.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判别是否开启通知权限：兼容低版本系统
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return areNotificationsEnabledByService(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return areNotificationsEnabledByAppOps(context);
        }
        // Below KitKat no check is made, so notifications always count as enabled.
        return true;
    }

    /**
     * 跳转到应用详情设置页
     */
    public static void openAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        // 传入的context可能不是Activity，需要在新的任务栈中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
