/*
 * Receives system broadcasts for the TargetMax home-screen widget. Update requests go to
 * AppWidgetTargetDataHelper.updateAppWidgetTargetMaxData, the same helper object the Target widget
 * uses through its own method, while onEnabled and onDisabled store in SpUtils whether an instance
 * remains on the home screen.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetTargetDataHelper
import com.calmedor.weightrecord.util.SpUtils
import java.util.Arrays

class AppWidgetTargetMaxProvider : AppWidgetProvider() {

    private val widgetName: String = "AppWidgetTargetMax"

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        "onUpdate: ${Arrays.toString(appWidgetIds)}"
        AppWidgetTargetDataHelper.updateAppWidgetTargetMaxData(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        //小部件第一次添加到桌面的时候调用
        SpUtils.setAppWidgetTargetMax(true)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        //该应用的小部件从桌面删除的时候调用
        SpUtils.setAppWidgetTargetMax(false)
    }
}
