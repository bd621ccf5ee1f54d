/*
 * Shows a yes/no prompt asking the user to rate the app and, on yes, opens this app's market
 * details page. The constructor runs init, which collects the installed activities that handle the
 * market details link into appList, keyed by package. When yes is tapped, callExistShop first
 * tries the packages named in appStoreName through startShop with an explicit component. If none
 * starts, a plain market intent is tried, then a web link. Each show, comment and close is
 * reported with the current sceneType, so setSceneType must be called before showDialog for the
 * right value to be sent.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.AppStoreCommentHelper;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.GuideSharePreference;
import com.calmedor.weightrecord.db.SurfacePreference;

import java.util.HashMap;
import java.util.List;

public class HomeAppStoreComment {
    /**
     * Maps a store's package name to the activity class that handles the market link; init fills
     * it and callExistShop reads it.
     */
    private HashMap<String, String> appList = new HashMap<String, String>();
    /**
     * Package names that callExistShop tries in this order; only names also present in appList are
     * launched.
     */
    String[] appStoreName = {};
    private Activity context;
    private YmDialogAppStoreListener listener;
    private YmDialogYesNo ymDialogYesNo;
    /**
     * Sent with every report so the event records which screen raised the prompt; it stays 0
     * unless set.
     */
    private int sceneType;

    /**
     * Store activities are looked up once, here; a store installed after construction is not seen
     * unless init is called again.
     */
    public HomeAppStoreComment(Activity activity) {
        this.context = activity;

        init(activity);
    }

    public void setYmDialogAppStoreListener(YmDialogAppStoreListener ymDialogAppStoreListener) {
        this.listener = ymDialogAppStoreListener;
    }

    public int getSceneType() {
        return this.sceneType;
    }

    public void setSceneType(int i) {
        this.sceneType = i;
    }


    public void showDialog() {
        // The show is reported and saved to preferences before the dialog is built, so both happen
        // even when the activity is finishing and the show call further down is skipped.
        AppStoreCommentHelper.getInstance().reportAppStoreComment("show",sceneType);
        GuideSharePreference.saveShowAppStoreComment();
        YmDialogYesNo.Builder builder = new YmDialogYesNo.Builder(this.context, "喜欢体重小本吗？\u00a0", "您的好评是我们不断进步的动力。");
        this.ymDialogYesNo = builder.setTitleVisible(true).setBtnYesText("去给好评", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                VdsAgent.onClick(this,dialogInterface,which);
                dialogInterface.dismiss();
                // The skin unlock and the listener call happen before any store is opened, so both
                // take effect even if no store can be launched.
                SurfacePreference.setIsUnlockSkin(true);
                if (HomeAppStoreComment.this.listener != null) {
                    HomeAppStoreComment.this.listener.comfirm();
                }
                AppStoreCommentHelper.getInstance().reportAppStoreComment("comment",sceneType);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + HomeAppStoreComment.this.context.getPackageName()));

                try {
                    // A store started by explicit component ends the handler here; the generic
                    // intent below runs only when none started.
                    if (HomeAppStoreComment.this.callExistShop()) {
                        return;
                    }

                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        Toast toast = Toast.makeText(context, "您的系统中没有安装应用市场", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        // 跳转至应用宝
                        intent.setData(Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=" + context.getPackageName()));
                        if (intent.resolveActivity(context.getPackageManager()) != null) { // 可以接收
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    Toast toast = Toast.makeText(context, context.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
        }).setBtnNoText("狠心拒绝", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                VdsAgent.onClick(this,dialogInterface,which);
                dialogInterface.dismiss();
                AppStoreCommentHelper.getInstance().reportAppStoreComment("close",sceneType);
            }
        }).create();
        // The message view is cast to TextView below, so the builder's view must be a TextView or
        // these lines throw ClassCastException.
        builder.getBlgView().setPadding(0, ViewUtil.dpToPx(10.0f), 0, ViewUtil.dpToPx(10.0f));
        ((TextView) builder.getBlgView()).setLineSpacing(ViewUtil.dpToPx(5.0f), 1.0f);
        ((TextView) builder.getBlgView()).setGravity(Gravity.CENTER);
        this.ymDialogYesNo.setCanceledOnTouchOutside(false);
        this.ymDialogYesNo.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consuming back, together with no outside-touch cancel, leaves the two buttons
                // as the only way to close.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        this.ymDialogYesNo.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        // Showing a dialog on a finishing activity fails with a window token error, so show is
        // skipped then, although the dialog has already been built and reported.
        if (this.context != null && !this.context.isFinishing()) {
            this.ymDialogYesNo.show();
            VdsAgent.showDialog(this.ymDialogYesNo);
        }
    }

    /**
     * Returns false at once if appList is null; otherwise the first name in appStoreName that is
     * in appList and that startShop opens ends the search with true.
     */
    public boolean callExistShop() {
        if (this.appList == null) {
            return false;
        }

        for (int i = 0; i < this.appStoreName.length; i++) {
            String packageName = this.appStoreName[i];
            if (this.appList.containsKey(packageName) && startShop(packageName, this.appList.get(packageName))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rebuilds appList from scratch and always returns false. If several activities share a
     * package, the last one wins.
     */
    public boolean init(Context context) {
        this.appList.clear();
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the same set
        // an implicit startActivity could choose from.
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())), PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo next : queryIntentActivities) {
            // Null entries, null package names and package names containing "google" are skipped;
            // for example, a match in package com.example.store with activity
            // com.example.store.Details stores that pair.
            if (!(next == null || next.activityInfo.packageName == null || next.activityInfo.packageName.contains("google"))) {
                this.appList.put(next.activityInfo.packageName, next.activityInfo.name);
            }
        }

        return false;
    }

    /**
     * packageName and className name the store's activity. Returns true only when the explicit
     * component resolved and was started.
     */
    public boolean startShop(String packageName, String className) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setComponent(new ComponentName(packageName, className));
            // The explicit component still carries the market data so the store opens this app's
            // page; resolveActivity returns null if that activity is gone or doesn't accept the
            // intent.
            intent.setData(Uri.parse("market://details?id=" + this.context.getPackageName()));

            if (intent.resolveActivity(this.context.getPackageManager()) != null) {
                this.context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Toast toast = Toast.makeText(this.context, this.context.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }

        return false;
    }

    public interface YmDialogAppStoreListener {
        void comfirm();
    }
}
