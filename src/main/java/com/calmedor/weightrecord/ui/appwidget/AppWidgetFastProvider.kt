/*
 * Receives system broadcasts for the Fast home-screen widget. Each update request is redrawn
 * through AppWidgetActions.updateFastWidget with only the context, while onEnabled and onDisabled
 * keep an SpUtils flag set for as long as an instance is placed.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.calmedor.weightrecord.util.SpUtils
import java.util.Arrays

class AppWidgetFastProvider : AppWidgetProvider() {

    private val widgetName: String = "AppWidgetFast"

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        "onUpdate: ${Arrays.toString(appWidgetIds)}"
        AppWidgetActions.updateFastWidget(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        //小部件第一次添加到桌面的时候调用
        SpUtils.setAppWidgetFast(true)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        //该应用的小部件从桌面删除的时候调用
        SpUtils.setAppWidgetFast(false)
    }
}
