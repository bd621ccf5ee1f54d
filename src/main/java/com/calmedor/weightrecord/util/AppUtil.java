/*
 * Independent static helpers: checking whether a package is installed, reading the system
 * navigation bar height, turning a weight into display text, and opening a WeChat mini program
 * whose path is filled in from the signed-in user's details.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;

import java.util.regex.Matcher;

/**
 * 设备信息、应用信息获取工具类
 */
public class AppUtil {

    /**
     * 检查是否安装某个应用
     *
     * @param context
     * @param packageName
     * @return true 安装了此应用，false 表示未安装,
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name is answered false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // The lookup throws when the package is unknown, so the catch below is the usual "not
            // installed" path rather than the null check.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            if (info != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getNavigationBarHeight() {
        Resources resources = MainApplication.mContext.getResources();
        // Looks up the platform's own dimension by name; when the system defines none the id is 0
        // and the height is reported as 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static String formatWeight(float weight) {
        // The text is whatever String.valueOf makes of the display formatter's result.
        return String.valueOf(ViewUtil.formatWeightForDisplay(weight));
    }

    public static void launchMiniProgram(Context context , String originalId, String path, String appId){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId; // 填小程序原始id
        UserBaseModel userModel = UserAccountManager.getInstance().getCurrentUser();
        if (userModel != null) {
            // Placeholders are replaced only while a user is signed in, and the avatar and name
            // ones only when that value is non-null; otherwise the literal placeholder text stays
            // in the path. Example: "pages/home?uid=#{userId}" with user id 42 becomes
            // "pages/home?uid=42".
            if (path.contains("#{userId}")) {
                path = path.replaceAll("#\\{userId\\}", userModel.getUserId() + "");
            }
            if (path.contains("#{avatar}")) {
                if (userModel.getAvatarUrl() != null) {
                    // quoteReplacement keeps any '$' or '\' in the value from being read as group
                    // references by replaceAll.
                    path = path.replaceAll("#\\{avatar\\}", Matcher.quoteReplacement(userModel.getAvatarUrl()));
                }
            }
            if (path.contains("#{name}")) {
                if (userModel.getSocialName() != null) {
                    path = path.replaceAll("#\\{name\\}", Matcher.quoteReplacement(userModel.getSocialName()));
                }
            }

        }
        req.path = path;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // The app id is registered with the API before the request is sent.
        api.registerApp(appId);
        api.sendReq(req);
    }
}
