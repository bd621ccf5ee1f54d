/*
 * Makes an activity's status bar transparent or tinted and lets the content view draw beneath it,
 * optionally pushing the content down by the system status bar height. applyStatusBar calls
 * getStatusBarHeight whenever top padding is needed; both work only on the passed activity and
 * keep no state between calls.
 */
package com.calmedor.weightrecord.util.statusbar

import android.os.Build
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.calmedor.weightrecord.R

class StatusBarHelper {
    companion object {

        /**
         * 获得状态栏高度
         */
        fun getStatusBarHeight(context: AppCompatActivity): Int {
            // Looks up the framework's own dimension by name; getIdentifier returns 0 when no such
            // resource exists, so the fallback below yields a height of 0 instead of failing.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }

        /**
         * 处理状态栏
         * @param context
         * @param whiteStatus 是否使用浅色状态栏（深色字体）
         * @param withPadding 是否要占位
         * @param colorId 内容区背景颜色资源
         */
        fun applyStatusBar(context: AppCompatActivity, whiteStatus: Boolean, withPadding: Boolean, colorId: Int) {
            // On M and later the bar is transparent and its icon colour can be chosen; on Lollipop
            // up to M the bar is tinted with week_black, whiteStatus and withPadding are ignored
            // and padding is always applied; below Lollipop nothing changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.window.statusBarColor = ContextCompat.getColor(context, android.R.color.transparent)
                if (whiteStatus) {
                    // LAYOUT_FULLSCREEN lets content extend under the status bar, and
                    // LIGHT_STATUS_BAR makes the bar's icons dark for a light background;
                    // assigning replaces any flags set earlier.
                    context.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    context.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                if (withPadding) {
                    // Since content now starts at the top of the screen, top padding equal to the
                    // bar height keeps it below the bar; the else branch resets padding so a later
                    // call with false undoes an earlier call with true.
                    context.window.decorView.findViewById<View>(android.R.id.content).setPadding(0, getStatusBarHeight(context), 0, 0)
                } else {
                    context.window.decorView.findViewById<View>(android.R.id.content).setPadding(0, 0, 0, 0)
                }
                // The background also fills the padded strip, so it shows through the transparent
                // bar.
                context.window.decorView.findViewById<View>(android.R.id.content).setBackgroundColor(ContextCompat.getColor(context, colorId))
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.window.statusBarColor = ContextCompat.getColor(context, R.color.week_black)
                context.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                context.window.decorView.findViewById<View>(android.R.id.content).setPadding(0, getStatusBarHeight(context), 0, 0)
                context.window.decorView.findViewById<View>(android.R.id.content).setBackgroundColor(ContextCompat.getColor(context, colorId))
            }
        }

    }
}
