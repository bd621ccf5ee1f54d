/*
 * Builds and shows a two-button prompt asking the user to rate the app, and launches a store page
 * when they agree. The constructor first collects the activities that can open this app's market
 * details link, skipping packages whose names contain "google". On the positive button, the skin
 * is unlocked, the listener is notified and a "comment" report is sent. It then tries the
 * preferred market apps, then any default handler for the market link, and finally a web detail
 * page. Every report call is tagged with sceneType, so set it before show.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.AppStoreCommentHelper;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.db.UserPrefs;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 *     应用商店评分弹窗
 * </p>
 */

public class AppRateDialog {

    /**
     * Created and shown by show; clicks on its two buttons drive the rating flow.
     */
    private YesNoDialog ratingDialog;

    /**
     * Passed to every reportAppStoreComment call, so the "show", "comment" and "close" events of
     * one prompt carry the same scene value.
     */
    private int sceneType;

    private OnRateListener listener;

    /**
     * Maps a market app's package name to the activity class that answered the details query.
     * queryMarketActivities clears and refills it.
     */
    private HashMap<String, String> marketActivities=new HashMap<>();
    /**
     * Preference order for canOpenMarket. Only packages that also appear as keys in
     * marketActivities are tried.
     */
    String[] marketPackages = new String[0];

    private Activity activity;

    /**
     * The query runs once here, so the map reflects the apps installed when the dialog object was
     * made, unless queryMarketActivities is called again.
     */
    public AppRateDialog(Activity context) {
        this.activity = context;
        queryMarketActivities(context);
    }

    /**
     * Returns true at the first package that both resolved the market query and was launched. It
     * returns false if none was, including when marketPackages is empty.
     */
    public boolean canOpenMarket() {
        if (marketActivities == null) {
            return false;
        }

        for (int i = 0; i < marketPackages.length; i++) {
            String marketPackage = marketPackages[i];
            // openMarketApp starts the activity as a side effect, so returning here means a store
            // is already opening.
            if (marketActivities.containsKey(marketPackages[i]) && openMarketApp(marketPackage, marketActivities.get(marketPackage))) {
                    return true;
            }
        }
        return false;
    }

    public int getSceneType() {
        return sceneType;
    }

    /**
     * Queries default-category activities that handle ACTION_VIEW on this app's market details
     * link. A package that shows up twice keeps the last activity name. The only return is false,
     * so the result lives in the map alone.
     */
    public boolean queryMarketActivities(Context cxt){
        marketActivities.clear();
        PackageManager packageManager = cxt.getPackageManager();
        Intent intentQuery = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cxt.getPackageName()));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intentQuery, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : list) {
            if (info != null){
                String name = info.activityInfo.packageName;
                // Case-sensitive substring test: any package name that contains "google" is left
                // out of the map.
                if (name != null && !name.contains("google")){
                    marketActivities.put(info.activityInfo.packageName, info.activityInfo.name);
                }
            }
        }
        return false;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setOnRateListener(OnRateListener listener) {
        this.listener = listener;
    }

    public void show() {
        AppStoreCommentHelper.getInstance().reportAppStoreComment("show", sceneType);
        // Recorded before the dialog is built, so it counts as shown even when the finishing check
        // below stops the dialog from appearing.
        GuidePreferences.setAppStoreCommentShown();
            YesNoDialog.Builder builder = new YesNoDialog.Builder(activity, "喜欢体重小本吗？\u00a0", "您的好评是我们不断进步的动力。");
            ratingDialog = builder
                    .setTitleVisible(true)
                    .setPositiveButton("去给好评", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tracker.onClick(dialog, which);
                            dialog.dismiss();
                            // Unlocking and onRated happen before any store launch is attempted,
                            // so they take effect even if no store opens.
                            UserPrefs.setSkinUnlocked(true);
                            if (listener != null) {
                                listener.onRated();
                            }
                            AppStoreCommentHelper.getInstance().reportAppStoreComment("comment", sceneType);
                            try{
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                marketIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                                // A preferred market app has been launched, so the generic
                                // fallbacks below are skipped.
                                if (canOpenMarket()) {
                                    return ;
                                }
                                if (marketIntent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(marketIntent);
                                } else {
                                    // No app handles the market link: the user is told so, and the
                                    // same intent is retargeted to a web detail page. If nothing
                                    // handles that either, nothing more happens.
                                    Toast.makeText(activity, "您的系统中没有安装应用市场", Toast.LENGTH_SHORT).show();
                                    marketIntent.setData(Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName="+activity.getPackageName()));
                                    if (marketIntent.resolveActivity(activity.getPackageManager()) != null) {
                                        activity.startActivity(marketIntent);
                                    }
                                }
                            }catch (Exception e){
                                // Any exception while building or starting the intents ends in
                                // this failure toast instead of crashing the click handler.
                                Toast.makeText(activity, activity.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT).show();
                            }

                        }
                    })
                    .setNegativeButton("狠心拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tracker.onClick(dialog, which);
                            dialog.dismiss();
                            AppStoreCommentHelper.getInstance().reportAppStoreComment("close", sceneType);
                        }
                    })
                    .create();
            // The message view is styled through the builder after create(): 10dp padding above
            // and below, 5dp of extra line spacing, and centred text.
            builder.getMessageView().setPadding(0, ViewUtil.dpToPx(10.0F), 0, ViewUtil.dpToPx(10.0F));
            ((TextView)builder.getMessageView()).setLineSpacing(ViewUtil.dpToPx(5.0F), 1);
            ((TextView)builder.getMessageView()).setGravity(Gravity.CENTER);
            // Outside touches are ignored, and the key listener consumes BACK, so only the two
            // buttons can close the prompt.
            ratingDialog.setCanceledOnTouchOutside(false);
            ratingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            ratingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        // The dialog is always built, but it is shown only while the activity is not finishing.
        if (activity != null && !activity.isFinishing()) {
            ratingDialog.show();
        }
    }

    /**
     * Targets the given package and activity explicitly, with this app's details link as data. It
     * returns true only after startActivity; otherwise, or on an exception (which also shows a
     * toast), it returns false. The activity parameter shadows the field, hence this.activity for
     * the Context.
     */
    public boolean openMarketApp(String packageName, String activity) {
        try{
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setComponent(new ComponentName(packageName, activity));
            marketIntent.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
            if (marketIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(marketIntent);
                return true;
            }
        }catch (Exception e){
            Toast.makeText(this.activity, this.activity.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Called on the positive button, before any store launch is tried.
     */
    public interface OnRateListener {
        void onRated();
    }

}
