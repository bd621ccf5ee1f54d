/*
 * Provider for the fasting-max widget that draws nothing itself: enabling and disabling toggle its
 * SpUtils flag, and every update request is handed to AppWidgetUpdater with only the context.
 * updateWidget wires ll_fasting to open NewMainActivity with APP_WIDGET_EVENT set to
 * EVENT_FASTING_MAIN.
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

class AppWidgetFastingMaxProvider : AppWidgetProvider() {
    private val widgetName = "AppWidgetFastingMax"
    private fun updateWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_fasting_max)
        val jump = Intent(context, NewMainActivity::class.java)
        jump.putExtra(
            "APP_WIDGET_EVENT",
            "EVENT_FASTING_MAIN"
        )
        // Request code 4 differs from the codes of the other widget and notification intents to
        // NewMainActivity (0 to 3). PendingIntent matching ignores extras, so a shared code could
        // return an existing intent that carries a different event.
        val pi = PendingIntent.getActivity(context, 4, jump, 0)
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
     * Runs when the last instance of this widget is removed; the flag is cleared before
     * AppWidgetUpdater.stop is called.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        SpUtils.setAppWidgetFastingMax(false)
        if (context != null)
            AppWidgetUpdater.instance().stop(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        SpUtils.setAppWidgetFastingMax(true)
    }
}
