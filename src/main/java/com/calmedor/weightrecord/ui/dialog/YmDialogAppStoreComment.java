/*
 * Asks the user, through a YmDialogYesNo, to rate the app, and on confirmation tries to open this
 * app's store detail page. The constructor calls init, which records every installed activity that
 * can handle a market details link for this package in appList. On the yes tap the dialog is
 * dismissed, setIsUnlockSkin(true) is stored and the listener is told. Then callExistShop tries
 * the packages in appStoreName through startShop. If none starts, an implicit market intent is
 * tried, and failing that a web page for the package.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.SurfacePreference;

import java.util.HashMap;
import java.util.List;

public class YmDialogAppStoreComment {

    private YmDialogAppStoreListener listener;
    private HashMap<String, String> appList = new HashMap<String, String>();
    /**
     * Store packages are tried in array order by callExistShop. Only those also present in appList
     * are attempted, and the first one that starts wins.
     */
    String[] appStoreName = new String[]{
        "com.android.vending",
    };


    private Context context;

    public YmDialogAppStoreComment(Context context) {
        super();
        this.context = context;
        // appList is filled only here, so a store installed after construction is not seen until a
        // new instance is made.
        init(context);
    }

    public void setYmDialogAppStoreListener(YmDialogAppStoreListener listener) {
        this.listener = listener;
    }

    private YmDialogYesNo ymDialogYesNo;
    public void showDialog() {
        YmDialogYesNo.Builder builder = new YmDialogYesNo.Builder(context, context.getString(R.string.appstore_guide), context.getString(R.string.appstore_guide_content));
        ymDialogYesNo = builder.setTitleVisible(true).setBtnYesText(context.getString(R.string.appstore_settingAlert), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                // These run before any launch attempt, so the preference is set and the listener
                // notified even when no store can be opened.
                SurfacePreference.setIsUnlockSkin(true);
                if(listener!=null){
                    listener.comfirm();
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                try {
                    // The implicit intent is used only when no listed store started.
                    // resolveActivity is checked first so startActivity is not called when nothing
                    // can handle the intent.
                    boolean result = callExistShop();
                    if(!result){
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        } else {
                            Toast toast = Toast.makeText(context, "您的系统中没有安装应用市场", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            //退回到应用宝的网页
                            intent.setData(Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=" + context.getPackageName()));
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception from the launch path shows the failure toast; exceptions
                    // inside startShop are caught there and do not reach this block.
                    Toast toast = Toast.makeText(context, context.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
        }).setBtnNoText(context.getString(R.string.appstore_btnCancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        }).create();

        // The view from getBlgView is read after create() and cast to TextView, so it must be one.
        // The padding and the added line spacing are dp values converted to pixels, and multiplier
        // 1 keeps normal line height.
        builder.getBlgView().setPadding(0, ViewUtil.dpToPx(10), 0, ViewUtil.dpToPx(10));
        ((TextView) builder.getBlgView()).setLineSpacing(ViewUtil.dpToPx(5), 1);
        ((TextView) builder.getBlgView()).setGravity(Gravity.CENTER);
        ymDialogYesNo.setCanceledOnTouchOutside(false);

        ymDialogYesNo.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        ymDialogYesNo.show();
        VdsAgent.showDialog((Dialog) ymDialogYesNo);
    }


    /**
     * comfirm is called once per yes tap, after the dialog is dismissed and before the store is
     * opened.
     */
    public interface YmDialogAppStoreListener{
        public void  comfirm();
    }

    public boolean callExistShop(){
        if(appList == null){
            return false;
        }
        for(int i = 0; i < appStoreName.length; i++){
            String shopAppName = appStoreName[i];
            if(appList.containsKey(appStoreName[i])){
                String className = appList.get(shopAppName);
                if(startShop(shopAppName, className)){
                    return true;
                }
            }
        }

        return false;
    }



    public boolean init(Context context){

        appList.clear();

        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, the ones
        // an implicit startActivity could pick. appList is cleared first, so a repeat call
        // replaces the snapshot rather than merging into it.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for(ResolveInfo info : list){
            if(info != null){
                // Keyed by package: if one package has several matching activities, the last one
                // listed overwrites the others.
                appList.put(info.activityInfo.packageName, info.activityInfo.name);
            }
        }

        return false;
    }


    public boolean startShop(String pn, String className){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setComponent(new ComponentName(pn, className));
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            // Returns true only once startActivity is reached. An unresolvable component returns
            // false, so callExistShop moves on to the next listed store; a thrown exception shows
            // the failure toast and also returns false.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        }catch(Exception e){
            Toast toast = Toast.makeText(context, context.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
        return false;
    }
}
