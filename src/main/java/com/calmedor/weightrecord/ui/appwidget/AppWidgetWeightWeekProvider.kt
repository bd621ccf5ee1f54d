/*
 * Provider for the weekly weight widget with no view code of its own: enabling and disabling set
 * its SpUtils flag, and each update passes only the context to WidgetRefresher.refreshWeightWeek.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.calmedor.weightrecord.util.SpUtils

class AppWidgetWeightWeekProvider : AppWidgetProvider() {
    private val widgetName = "AppWidgetWeightWeek"


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val message = "onUpdate: $appWidgetIds"
        WidgetRefresher.refreshWeightWeek(context)
    }


    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        SpUtils.setAppWidgetWeightWeek(false)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        SpUtils.setAppWidgetWeightWeek(true)
    }
}
