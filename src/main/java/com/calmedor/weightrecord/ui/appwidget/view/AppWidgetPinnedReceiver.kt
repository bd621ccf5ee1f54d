/*
 * Handles the "AddAppWidget" broadcast that arrives after a widget is pinned. If the broadcast
 * carries a valid widget id, it posts an AppWidgetAddEvent so AppWidgetMainActivity refreshes its
 * cards, then shows a toast shortly after.
 */
package com.calmedor.weightrecord.ui.appwidget.view

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.util.ToastUtils
import com.ly.garsadex.utils.LogUtils
import org.greenrobot.eventbus.EventBus

class AppWidgetPinnedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == "AddAppWidget") {
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            LogUtils.log("WidgetPinnedReceiver onReceive: widgetId=$widgetId flags: [${intent.flags}]")
            // A missing extra reads as INVALID_APPWIDGET_ID, so nothing is posted and no toast
            // appears.
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                EventBus.getDefault().post(CommonEvents.AppWidgetAddEvent())
                // The toast is posted to the main looper 100 ms after the event.
                Handler(Looper.getMainLooper()).postDelayed({
                    showToast(context)
                }, 100)
            }
        }
    }

    private fun showToast(context: Context?) {
        // With a null context it returns without a toast.
        ToastUtils.showToast(context?.getString(R.string.app_widget_main_13) ?: return)
    }
}
