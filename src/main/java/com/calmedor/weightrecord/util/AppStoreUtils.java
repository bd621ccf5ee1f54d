package com.calmedor.weightrecord.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.fenvatia.library.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AppStoreUtils {

    /**
     * Returns true only when openAppStoreDetail has actually started a detail page, so a caller
     * can treat true as already handled. A package counts only if it is a key of appStores, and
     * openAppStoreDetail is tried only for such keys, with the mapped activity name.
     */
    public static boolean isAppStoreInstalled(Context mContext) {
        Map<String, String> appStores = new HashMap<String, String>();
        String[] defaultStores = {"com.android.vending"};
        for (int i = 0; i < defaultStores.length; i++) {
            String packageName = defaultStores[i];
            if (appStores.containsKey(packageName)
                    && openAppStoreDetail(mContext, packageName, appStores.get(packageName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null or empty names return false before PackageManager is asked; otherwise
     * getApplicationInfo throwing NameNotFoundException is what marks a package as absent.
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        if (StringUtils.isNullOrEmpty(pkgName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(pkgName, 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeightRecordInstalled(Context context) {
        return isAppInstalled(context, "com.calmedor.weightrecord");
    }

    public static boolean isSportAppInstalled(Context context) {
        return isAppInstalled(context, "com.fenvatia.minsport");
    }

    /**
     * True as soon as any one of the listed package names is installed; the || chain stops
     * querying at the first hit.
     */
    public static boolean isQqInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq")
                || isAppInstalled(context, "com.tencent.mobileqqi")
                || isAppInstalled(context, "com.tencent.minihd.qq")
                || isAppInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isAppInstalled(context, "com.sina.weibo")
                || isAppInstalled(context, "com.sina.weibog3")
                || isAppInstalled(context, "com.weico.international")
                || isAppInstalled(context, "com.sina.weibolite")
                || isAppInstalled(context, "com.sina.weibotab");
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean openAppStoreDetail(Context mContext, String packageName, String activityName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            ComponentName comp = new ComponentName(packageName, activityName);
            intent.setComponent(comp);
            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) { // 有应用商店存在
                mContext.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Toast.makeText(mContext, mContext.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Does nothing when the package has no launch intent; NEW_TASK lets the start work from a
     * context that is not an activity.
     */
    public static void openSportApp(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.fenvatia.minsport");
        if (launchIntent != null) {
            launchIntent.putExtra("type", "110");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    /**
     * 转至市场或浏览器评分
     *
     * @param context
     */
    public static void openAppStoreForRating(Context context) {
        // The application context is used for resolving, starting and toasts, which is why
        // NEW_TASK is added before any start.
        Context mContext = context.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            if (isAppStoreInstalled(mContext)) {
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(mContext.getPackageManager()) != null) { // 有应用商店存在
                mContext.startActivity(intent);
            } else {
                // With no market handler, the user is told so and the same intent is retried with
                // an http detail URL; if nothing handles that either, the method ends quietly.
                Toast.makeText(mContext, "您的系统中没有安装应用市场", Toast.LENGTH_SHORT).show();
                intent.setData(Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=" + context.getPackageName()));
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            Toast.makeText(mContext, mContext.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 鉴权
     *
     * @param context
     */
    public static void openAuthActivity(Context context) {
        // The implicit intent carries only a custom action; when no activity answers it,
        // startActivity throws and the catch asks the user to update the app.
        try {
            Intent intent = new Intent();
            intent.setAction("com.calmedor.weightrecord.auth");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("请更新至最新版体重小本App后重试。", MainApplication.mContext);
        }
    }
}
