/*
 * Receives system broadcasts for the daily home-screen widget. Each update request goes to
 * AppWidgetActions.updateDailyWidget with only the context, and onEnabled and onDisabled set the
 * SpUtils flag that AppWidgetDataTools checks before counting sign-ins or showing the add-widget
 * guide.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.calmedor.weightrecord.util.SpUtils
import java.util.Arrays

class AppWidgetDailyProvider : AppWidgetProvider() {

    private val widgetName: String = "AppWidgetDaily"

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        "onUpdate: ${Arrays.toString(appWidgetIds)}"
        AppWidgetActions.updateDailyWidget(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        //小部件第一次添加到桌面的时候调用
        SpUtils.setAppWidgetDaily(true)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        //该应用的小部件从桌面删除的时候调用
        SpUtils.setAppWidgetDaily(false)
    }
}
