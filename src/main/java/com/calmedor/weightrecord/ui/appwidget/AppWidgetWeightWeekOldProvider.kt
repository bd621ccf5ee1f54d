/*
 * Receives system broadcasts for the WeightWeekOld home-screen widget. Update requests go to
 * AppWidgetWeightWeekDataHelper.updateOldWidget, the helper the WeightWeekMin widget also uses
 * through updateMinWidget, while onEnabled and onDisabled store in SpUtils whether an instance of
 * this widget remains on the home screen.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetWeightWeekDataHelper
import com.calmedor.weightrecord.util.SpUtils
import java.util.Arrays

class AppWidgetWeightWeekOldProvider : AppWidgetProvider() {

    private val widgetName: String = "AppWidgetWeightWeekOld"

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        "onUpdate: ${Arrays.toString(appWidgetIds)}"
        AppWidgetWeightWeekDataHelper.updateOldWidget(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        //小部件第一次添加到桌面的时候调用
        SpUtils.setAppWidgetWeightWeekOld(true)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        //该应用的小部件从桌面删除的时候调用
        SpUtils.setAppWidgetWeightWeekOld(false)
    }
}
