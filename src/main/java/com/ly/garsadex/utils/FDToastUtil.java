/*
 * Shows a long-duration toast for a message given as a String or a string resource id, then
 * reports the toast to VdsAgent after it is shown.
 */
package com.ly.garsadex.utils;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class FDToastUtil {
	/**
	 * 显示系统提示信息
	 * 
	 * @param cxt
	 * @param msg
	 */
	public static void show(final Context cxt, final Object msg) {
		final Toast toast = Toast.makeText(cxt, parseString(cxt, msg),
				Toast.LENGTH_LONG);
		toast.show();
		VdsAgent.showToast(toast);
	}

	/**
	 * 解析对象转换成字符串
	 * 
	 * @param cxt
	 * @param msg
	 * @return
	 */
	public static String parseString(final Context cxt, final Object msg) {
		// Null and any type other than String or Integer yield null.
		if (msg != null) {
			if (msg instanceof String) {
				return msg.toString();
			} else if (msg instanceof Integer) {
				return cxt.getString((Integer) msg);
			}
		}
		return null;
	}
}
