/*
 * Builds a confirm dialog that asks the user to review the app and, on confirmation, opens this
 * package's store listing. The constructor asks the package manager once for activities that can
 * open a market details link and caches package-to-activity pairs in marketActivities. On confirm,
 * launchInstalledStore tries each package in storePackages against that cache through
 * tryLaunchMarket. If none launches, the click handler falls back to any handler of the market
 * link, then to a web page for the same package. The listener is told of the confirmation before
 * any navigation is attempted.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.UserPrefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 应用商店评论引导提示
 */

public class AppStoreGuide {

    private YesNoDialog dialog;
    private AppStoreListener listener;
    private Context context;
    /**
     * Maps a store's package name to the activity that resolved the market details link for this
     * app. loadMarketActivities fills it and launchInstalledStore reads it; it is empty when no
     * installed app handles the market scheme.
     */
    private HashMap<String, String> marketActivities = new HashMap<String, String>();
    /**
     * Packages tried in array order. A package is attempted only if it is both listed here and
     * present as a key in marketActivities.
     */
    String[] storePackages = new String[]{"com.android.vending"};

    /**
     * Walks storePackages in order and returns true at the first package whose cached activity
     * launches. It returns false when no listed package was cached or every launch failed. For
     * example, if the map holds only some other store, containsKey never matches, false is
     * returned and the dialog's click handler tries its fallbacks.
     */
    public boolean launchInstalledStore() {
        if (marketActivities == null) {
            return false;
        } else {
            for (int i = 0; i < storePackages.length; i++) {
                String pkg = storePackages[i];
                if (marketActivities.containsKey(storePackages[i])) {
                    if (tryLaunchMarket(pkg, marketActivities.get(pkg))) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public AppStoreGuide(Context context) {
        this.context = context;
        // The cache reflects the apps installed at construction time. Stores installed later are
        // seen only after another call to loadMarketActivities.
        loadMarketActivities(context);
    }

    /**
     * 查找手机中安装的应用市场
     */
    public boolean loadMarketActivities(Context context) {
        // Clearing first keeps repeated calls from retaining entries for stores that have since
        // been removed.
        marketActivities.clear();

        PackageManager packageManager = context.getPackageManager();

        // Uses the same market details URI that tryLaunchMarket launches, so the cache lists
        // exactly the activities able to open this app's listing.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + context.getPackageName()));
        // MATCH_DEFAULT_ONLY keeps only activities in the default category, which is what
        // startActivity needs to resolve an implicit intent.
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo resolveInfo;
        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
        while (iterator.hasNext()) {
            resolveInfo = iterator.next();

            if (resolveInfo != null) {
                // Keyed by package, so if one package exposes several matching activities, the
                // last one in the list replaces the earlier ones.
                marketActivities.put(resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
            }
        }
        // The return value is false in every case; callers read marketActivities rather than this
        // result.
        return false;
    }

    public void setListener(AppStoreListener listener) {
        this.listener = listener;
    }

    public void showGuideDialog() {
        YesNoDialog.Builder builder = new YesNoDialog.Builder(context, context.getString(R.string.appstore_guide),
                context.getString(R.string.appstore_guide_content)).setTitleVisible(true);
        dialog = builder
                .setPositiveButton(context.getString(R.string.appstore_settingAlert),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Tracker.onClick(dialog, which);
                                dialog.dismiss();

                                // Set before any launch attempt, so the flag is stored even when
                                // no store opens or the launch throws.
                                UserPrefs.setSkinUnlocked(true);

                                // Runs after the dialog is dismissed and before navigation, so the
                                // listener fires even if no store can be opened.
                                if (listener != null) {
                                    listener.onGuideConfirmed();
                                }

                                // 本应用
                                Intent intent = new Intent(
                                        "android.intent.action.VIEW");
                                intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));

                                // 几种应用市场
                                try {

                                    // The explicit store component is tried first. Returning here
                                    // keeps the generic intent below from opening a second screen.
                                    if (launchInstalledStore()) {
                                        return;
                                    }

                                    // Checking resolveActivity first means startActivity is called
                                    // only when some app accepts the market scheme, avoiding
                                    // ActivityNotFoundException in the common case.
                                    if (intent.resolveActivity(context.getPackageManager()) != null // 可以接收
                                            ) {
                                        context.startActivity(intent);

                                    } else {
                                        Toast.makeText(
                                                context,
                                                "您的系统中没有安装应用市场",
                                                Toast.LENGTH_SHORT).show();
                                        // Reuses the same intent with an http URL, which a browser
                                        // can handle. If nothing resolves even that, only the
                                        // toast is shown.
                                        intent.setData(Uri
                                                .parse("http://android.myapp.com/myapp/detail.htm?apkName="
                                                        + context.getPackageName()));
                                        if (intent.resolveActivity(context.getPackageManager()) != null // 可以接收
                                                ) {
                                            context.startActivity(intent);
                                        }
                                    }

                                } catch (Exception e) {
                                    // 打开应用商店失败
                                    Toast.makeText(
                                            context,
                                            context.getText(R.string.appstore_guide_faile),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeButton(context.getString(R.string.appstore_btnCancel),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Tracker.onClick(dialog, which);
                                dialog.dismiss();
                            }
                        }).create();
        // Styling goes after create() because the builder's message view is assigned only inside
        // create, and only when a message was given. Here the message comes from a string
        // resource, so the view exists.
        builder.getMessageView().setPadding(0, ViewUtil.dpToPx(10.0F), 0, ViewUtil.dpToPx(10.0F));
        ((TextView) builder.getMessageView()).setLineSpacing(ViewUtil.dpToPx(5.0F), 1.0F);
        ((TextView) builder.getMessageView()).setGravity(Gravity.CENTER);
        // Taps outside the dialog are ignored, so only the two buttons or back can close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 尝试跳转到应用市场
     *
     * @param packageName  应用商店包名
     * @param activityName activitiName
     */
    public boolean tryLaunchMarket(String packageName, String activityName) {
        // Builds an explicit intent for the cached component with the same market data URI. It
        // returns true only if startActivity returns without throwing. On an exception it shows
        // the failure toast and returns false, so launchInstalledStore moves on to the next
        // package.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setComponent(new ComponentName(packageName, activityName));
            intent.setData(Uri.parse("market://details?id="
                    + context.getPackageName()));
            if (intent.resolveActivity(context.getPackageManager()) != null // 可以接收
                    ) {
                context.startActivity(intent);
            } else {
                return false;
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getText(R.string.appstore_guide_faile),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Callback fired once each time the user taps the positive button of the guide dialog.
     */
    public interface AppStoreListener {

        void onGuideConfirmed();
    }
}
