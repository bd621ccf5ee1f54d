/*
 * Builds and shows a modal loading dialog whose content is a LinearLayout holding a ProgressBar
 * and, when a tip is given, a TextView next to it. The caller chooses the layout direction, an
 * optional background resource, an optional image resource used as a spinning indicator, and the
 * tip text and color, each given as a resource id or a string. parse and parseColor turn these
 * objects into values. The shown dialog is returned so the caller can dismiss it.
 */
package com.ly.garsadex.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class FDDialogUtil {
	/**
	 * 创建加载等待框
	 * 
	 * @param cxt
	 * @param tips
	 * @param tipColor
	 * @param bg
	 * @param indicator
	 * @param orientation
	 *            为2时纵向排列，否则横向排列
	 * @return
	 */

	public static Dialog create(final Context cxt, final Object tips,final Object tipColor, final Integer bg, final Integer indicator,final int orientation) {
		final AlertDialog dialog = new AlertDialog.Builder(cxt).create();
		dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕不会消失
		final LinearLayout ll_container = new LinearLayout(cxt);

		// Only the value 2 stacks the views vertically; any other value, including 0 or 1, places
		// them side by side.
		if(orientation == 2){
			ll_container.setOrientation(LinearLayout.VERTICAL);
		}else{
			ll_container.setOrientation(LinearLayout.HORIZONTAL);
		}
		if (bg != null) {
			ll_container.setBackgroundResource(bg);
		}

		final ProgressBar progress = new ProgressBar(cxt);
		if (indicator != null) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// The 10dp margin on every side is converted to pixels for this device, and it applies
			// only when a custom indicator image is given.
			int padding = com.calmedor.weightrecord.util.DensityUtils.dp2px(cxt, 10.0f);
			params.bottomMargin = padding;
			params.topMargin = padding;
			params.leftMargin = padding;
			params.rightMargin = padding;
			progress.setLayoutParams(params);
			final Resources r = cxt.getResources();
			final Bitmap b = BitmapFactory.decodeResource(r, indicator);
			final Drawable indeterminateDrawable = new BitmapDrawable(b); // 先将位图转为BitmapDrawable
			progress.setIndeterminateDrawable(indeterminateDrawable); // 动态加载效果
			// indeterminateDrawable是动态图片的BitmapDrawable
			final RotateAnimation rotation = new RotateAnimation(0f, 360f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			// The image turns once every 2000 ms at constant speed, repeated Integer.MAX_VALUE
			// times, so it keeps spinning while the dialog is up.
			rotation.setDuration(2000);
			final LinearInterpolator li = new LinearInterpolator();
			rotation.setInterpolator(li);
			rotation.setRepeatCount(Integer.MAX_VALUE);
			progress.setAnimation(rotation);
		}
		ll_container.addView(progress);
		// An Integer tip is looked up as a string resource and a String is used as it is; any
		// other type leaves the text null.
		if (tips != null && !"".equals(tips)) {
			final LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// The text is centered across the layout axis: horizontally in a vertical stack and
			// vertically in a row.
			if(orientation == 2){
				llp.gravity = Gravity.CENTER_HORIZONTAL;
			}else{
				llp.gravity = Gravity.CENTER_VERTICAL;
			}
			final TextView text = new TextView(cxt);
			text.setLayoutParams(llp);
			if (tipColor != null) {
				// An Integer is used directly as a color, and a String goes through
				// Color.parseColor, which throws on an unrecognized format; any other type keeps
				// the default text color.
				if (parseColor(cxt, tipColor) != null) {
					text.setTextColor(parseColor(cxt, tipColor));
				}
			}
			text.setText(parse(cxt, tips));
			ll_container.addView(text);
		}
		// AlertDialog installs its own layout when it is first shown, so setContentView has to
		// come after show or the container would be replaced.
		dialog.show();
		VdsAgent.showDialog((Dialog) dialog);
		dialog.setContentView(ll_container);
		return dialog;
	}

	/**
	 * 解析字符串
	 * 
	 * @param cxt
	 * @param tips
	 * @return
	 */
	private static String parse(final Context cxt, final Object tips) {
		String msg = null;
		if (tips instanceof Integer) {
			msg = cxt.getString((Integer) tips);
		} else if (tips instanceof String) {
			msg = tips.toString();
		}
		return msg;
	}

	/**
	 * 解析字体色
	 * 
	 * @param cxt
	 * @param color
	 * @return
	 */
	private static Integer parseColor(final Context cxt, final Object color) {
		if (color instanceof Integer) {
			return (Integer) color;
		} else if (color instanceof String) {
			return Color.parseColor(color.toString());
		}
		return null;
	}
}
