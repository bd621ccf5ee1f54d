/*
 * Checks whether given apps are installed, and opens another app or a market page for this app.
 * checkApkExist is the package lookup shared by the installed-app checks. toAppStore tries
 * callExistShop first, then a generic market intent, then a web details page, and shows a toast
 * when nothing can be opened.
 */
package com.calmedor.weightrecord.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.R;

import java.util.HashMap;

public class Installationpkg {
	/**
	 * True when any of four package names is installed.
	 */
	public static boolean isHaveQQApp(Context context) {
		return checkApkExist(context, "com.tencent.mobileqq")
				|| checkApkExist(context, "com.tencent.mobileqqi")
				|| checkApkExist(context, "com.tencent.minihd.qq")
				|| checkApkExist(context, "com.tencent.qqlite");
	}

	/**
	 * The same check over five package names.
	 */
	public static boolean isHaveSina(Context context) {
		return checkApkExist(context, "com.sina.weibo")
				|| checkApkExist(context, "com.sina.weibog3")
				|| checkApkExist(context, "com.weico.international")
				|| checkApkExist(context, "com.sina.weibolite")
				|| checkApkExist(context, "com.sina.weibotab");
	}

	public static boolean isWeixin(Context context) {
		return checkApkExist(context, "com.tencent.mm");
	}


	public static boolean is7Min(Context context) {
		return checkApkExist(context, "com.fenvatia.minsport");
	}
	/**
	 * Starts the other app's launcher activity with a type extra. It does nothing when the app has
	 * no launch intent, for example when it is not installed; NEW_TASK lets a non-activity context
	 * start it.
	 */
	public static void toApp7Min(Context context){
		PackageManager pm = context.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage("com.fenvatia.minsport");
		if(intent!=null){
			intent.putExtra("type", "110");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public static void toAppStore(Context context) {
		// Starting and toasts go through the application context, so the intent needs
		// FLAG_ACTIVITY_NEW_TASK.
		Context mContext = context.getApplicationContext();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="+ context.getPackageName()));
		try {
			if(callExistShop(mContext))return;

			//打开应用市场失败
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// resolveActivity is checked first so that no start is attempted when nothing handles
			// the market intent.
			if (intent.resolveActivity(mContext.getPackageManager()) != null) {
				mContext.startActivity(intent);
			}else {
				Toast toast=Toast.makeText(mContext, "您的系统中没有安装应用市场", Toast.LENGTH_SHORT);
				toast.show();
				VdsAgent.showToast(toast);
				// Falls back to a web details page for the same package name, opened only if
				// something can handle it.
				intent.setData(Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName="+ context.getPackageName()));
				if (intent.resolveActivity(mContext.getPackageManager()) != null) {
					mContext.startActivity(intent);
				}
			}
		} catch (Exception e) {
			// Any exception shows the generic failure toast.
			Toast toast=Toast.makeText(mContext, mContext.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT);
			toast.show();
			VdsAgent.showToast(toast);
		}
	}




	/**
	 * For each listed market package that has an activity name in the map, tries startShop and
	 * returns true on the first success; otherwise returns false.
	 */
	public static boolean callExistShop(Context context){
		HashMap<String, String> map = new HashMap<String, String>();

		String[] shops={"com.android.vending"};
		for(int g=0;g<shops.length;g++){
			String packagename=shops[g];
			if(map.containsKey(shops[g])){
				String activity=map.get(packagename);
				if (startShop(context, packagename, activity))return true;
			}

		}
		return false;
	}


	/**
	 * Opens the market details page in one explicit activity. Returns true only when the intent
	 * resolves and starts, and shows the failure toast on an exception.
	 */
	public static boolean startShop(Context context,String packageName,String activity){
		try {
			Intent intent=new Intent(Intent.ACTION_VIEW);
			ComponentName componentName=new ComponentName(packageName,activity);
			intent.setComponent(componentName);
			intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				context.startActivity(intent);
				return true;
			}
		} catch (Exception e) {
			Toast toast=Toast.makeText(context, context.getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT);
			toast.show();
			VdsAgent.showToast(toast);
		}
		return false;

	}

	/**
	 * An empty name returns false. GET_UNINSTALLED_PACKAGES also counts apps that were removed
	 * with their data kept, and NameNotFoundException means the package is absent.
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		if (StringUtils.isNull(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(
					packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
