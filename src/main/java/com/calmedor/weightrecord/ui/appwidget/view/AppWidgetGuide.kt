/*
 * Adds a widget to the home screen. On Android O and later, if the launcher supports it, the
 * launcher is asked to pin the widget, with a broadcast to AppWidgetPinnedReceiver as the success
 * callback. Otherwise AppWidgetMainActivity opens with instructions. addWidget does this for the
 * daily check-in widget.
 */
package com.calmedor.weightrecord.ui.appwidget.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.calmedor.weightrecord.ui.appwidget.AppWidgetDailyProvider

/**
 * 添加桌面小组件：请桌面固定小组件（添加成功后桌面发回 "AddAppWidget" 广播，见 AppWidgetPinnedReceiver）；
 * 桌面不支持时打开小组件页，告诉用户如何手动添加。
 */
object AppWidgetGuide {

    /** 添加每日打卡小组件 */
    @JvmStatic
    fun addWidget(context: Context) {
        show(context, ComponentName(context, AppWidgetDailyProvider::class.java))
    }

    @JvmStatic
    fun show(context: Context, provider: ComponentName) {
        val manager = AppWidgetManager.getInstance(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported) {
            // The receiver tells this callback apart by its action.
            val callback = Intent(context, AppWidgetPinnedReceiver::class.java).setAction("AddAppWidget")
            // The launcher adds the new widget's id to this intent, so it must stay mutable.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated requests reuse one
            // PendingIntent. The null argument means no extra configuration is sent to the
            // launcher.
            manager.requestPinAppWidget(provider, null, PendingIntent.getBroadcast(context, 0, callback, flags))
        } else {
            // NEW_TASK is required because the context may not be an activity.
            context.startActivity(
                Intent(context, AppWidgetMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
