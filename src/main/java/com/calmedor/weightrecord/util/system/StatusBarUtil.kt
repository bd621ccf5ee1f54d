/*
 * Lets an activity draw its content behind the status bar and can pad the root content view by the
 * bar's height. setLightStatusBar branches on API level: from M it uses a transparent bar with
 * optional light styling, on L a fixed color, and below L nothing. getStatusBarHeight supplies the
 * padding.
 */
package com.calmedor.weightrecord.util.system

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R

class StatusBarUtil {
    companion object {
        /**
         * flag and withPadding only take effect from M. colorId is a color resource set as the
         * content background in both active branches.
         */
        fun setLightStatusBar(context: AppCompatActivity, flag: Boolean, withPadding: Boolean,colorId:Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.window.statusBarColor = ContextCompat.getColor(context, android.R.color.transparent)
                if (flag) {
                    // Assigning systemUiVisibility replaces any flags set earlier on the decor
                    // view rather than adding to them.
                    context.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    context.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                if (withPadding) {
                    context.window.decorView.findViewById<View>(android.R.id.content)
                        .setPadding(0, getStatusBarHeight(context), 0, 0)
                } else {
                    context.window.decorView.findViewById<View>(android.R.id.content).setPadding(0, 0, 0, 0)
                }
                context.window.decorView.findViewById<View>(android.R.id.content).setBackgroundColor(
                    ContextCompat.getColor(context,colorId)
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The light status bar flag needs M, so here flag is ignored and padding is always
                // applied.
                context.window.statusBarColor = ContextCompat.getColor(context, R.color.week_black)
                context.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                context.window.decorView.findViewById<View>(android.R.id.content)
                    .setPadding(0, getStatusBarHeight(context), 0, 0)
                context.window.decorView.findViewById<View>(android.R.id.content)
                    .setBackgroundColor(ContextCompat.getColor(context,colorId))
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            }
        }
        fun getStatusBarHeight(context: AppCompatActivity): Int {
            // When the platform has no status_bar_height dimension, getIdentifier returns 0 and
            // the height falls back to 0.
            val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android");
            return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0;
        }
    }
}
