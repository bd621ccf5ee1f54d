/*
 * Reads device and app identity values from system settings, package data, telephony and Build
 * constants, and also offers a log helper and a StrictMode switch. Failures are absorbed: the
 * version lookup falls back to an empty string, the channel lookup to null, and the device id to
 * the Android ID.
 */
package com.calmedor.weightrecord.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceInfoUtils {

    /**
     * 获取AndroidId
     *
     * @param context
     * @return content ContentResolver cr : getContentResolver();
     * return  String androidId : 获得设备的AndroidId
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取appVersion
     *
     * @param context
     * @return content ContentResolver cr : getContentResolver();
     * return  String appVersionName: app版本名称
     */
    public static String getAppVersionName(Context context) {
        String appVersionName = "";
        // A thrown lookup leaves the empty initial value, and a null or empty versionName is also
        // returned as an empty string, so callers never get null here.
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // 按包名获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo("com.calmedor.weightrecord", 0);
            appVersionName = packInfo.versionName;
            if (StringUtils.isNullOrEmpty(appVersionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appVersionName;
    }

    public static String getUmengChannel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        } else {
            try {
                // GET_META_DATA is needed for metaData to be filled in; a missing bundle or a
                // missing key yields null rather than an exception.
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo == null) {
                    return null;
                } else {
                    Bundle metaData = appInfo.metaData;
                    return metaData == null ? null : metaData.getString("UMENG_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * *在程序执行过程中既有机会获取到的一些参数（设备参数）
     * *1.获取唯一识别码deviceId
     * *
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null manager, an empty id and any thrown exception, for example a refused
            // permission, all fall back to the Android ID.
            if (tm == null) {
                return getAndroidId(context);
            }
            String deviceId = tm.getDeviceId();
            if (StringUtils.isNullOrEmpty(deviceId)) {
                return getAndroidId(context);
            } else {
                return deviceId;
            }
        } catch (Exception e) {
            return getAndroidId(context);
        }
    }

    public static int getSdkVersion() {
        int version;
        try {
           version = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            version = 0;
        }
        return version;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isXiaomi(Context context){
        // The null check runs first, so a missing channel gives false instead of throwing; the
        // channel is read once for each operand.
        return getUmengChannel(context)!=null&&getUmengChannel(context).equals("xiaomi");
    }

    public static  double logBase(double num, double base) {
        // Change of base: logBase(8, 2) = 2.079 / 0.693 = 3. A base of 1 divides by zero, and num
        // at or below zero gives NaN or negative infinity.
        return Math.log(num) / Math.log(base);
    }

    //开启StrictMode，监控ANR、内存泄露等
    @SuppressLint("NewApi")
    public static  void  enableStrictMode() {
        // The VM policy turns on every VM-level check but only logs hits and writes them to the
        // drop box, so the app keeps running.
        StrictMode.VmPolicy.Builder builder =
                new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().penaltyDropBox();
        StrictMode.setVmPolicy(builder.build());
        // The thread policy watches only for network access, logging it and flashing the screen,
        // and it applies to the calling thread.
        StrictMode.ThreadPolicy.Builder threadBuilder = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().
                penaltyFlashScreen();
        StrictMode.setThreadPolicy(threadBuilder.build());
    }
}
