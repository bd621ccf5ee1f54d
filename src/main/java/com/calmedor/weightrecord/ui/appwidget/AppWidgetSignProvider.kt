/*
 * Provider for the sign widget: enabling and disabling store its state in SpUtils, and each update
 * goes to WidgetRefresher.refreshSign. updateWidget makes ll_sign open NewMainActivity with
 * EVENT_SIGN_RECORD. Its request code 1 keeps that PendingIntent separate from the fasting and
 * weight ones, since matching ignores extras.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.util.SpUtils

class AppWidgetSignProvider : AppWidgetProvider() {
    private val widgetName = "AppWidgetSign"
    private fun updateWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_sign)
        //设置点击启动跳转事件
        val jumpSign = Intent(context, NewMainActivity::class.java)
        jumpSign.putExtra(
                "APP_WIDGET_EVENT",
                "EVENT_SIGN_RECORD"
        )
        val piSign = PendingIntent.getActivity(context, 1, jumpSign, 0)
        views.setOnClickPendingIntent(R.id.ll_sign, piSign)

        //更新RemoteViews
        manager.updateAppWidget(appWidgetId, views)
    }

    override fun onUpdate(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray
    ) {
        val message = "onUpdate: $appWidgetIds"
        // The appWidgetIds passed in are not used; only the context reaches the refresher.
        WidgetRefresher.refreshSign(context)
    }


    /**
     * Unlike the fasting providers, disabling this widget only clears its flag and stops nothing.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        SpUtils.setAppWidgetSign(false)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        SpUtils.setAppWidgetSign(true)
    }
}
