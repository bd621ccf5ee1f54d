/*
 * Provider for the fasting-min widget, built the same way as the max one: enable and disable set
 * its own SpUtils flag, and onUpdate passes only the context to AppWidgetUpdater.update.
 * updateWidget makes ll_fasting open NewMainActivity with EVENT_FASTING_MAIN.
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

class AppWidgetFastingMinProvider : AppWidgetProvider() {

    private val widgetName = "AppWidgetFasting"
    private fun updateWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_fasting_min)
        val jump = Intent(context, NewMainActivity::class.java)
        jump.putExtra(
            "APP_WIDGET_EVENT",
            "EVENT_FASTING_MAIN"
        )
        // Request code 2 keeps this PendingIntent apart from the max widget's (4), even though
        // both intents have the same target and extras.
        val pi = PendingIntent.getActivity(context, 2, jump, 0)
        views.setOnClickPendingIntent(R.id.ll_fasting, pi)
        manager.updateAppWidget(appWidgetId, views)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val message = "onUpdate: $appWidgetIds"
        AppWidgetUpdater.instance().update(context)
    }

    /**
     * On removal of the last instance, the min flag is cleared before stop is called, whatever the
     * max widget's state.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        SpUtils.setAppWidgetFastingMin(false)
        if (context != null)
            AppWidgetUpdater.instance().stop(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        SpUtils.setAppWidgetFastingMin(true)
    }
}
