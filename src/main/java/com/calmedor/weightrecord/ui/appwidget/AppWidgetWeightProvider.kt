/*
 * Provider for the weight widget, following the same pattern: its SpUtils flag follows enable and
 * disable, and updates go to WidgetRefresher.refreshWeight. It can build broadcast PendingIntents
 * addressed back to itself, one per action, and a click that opens NewMainActivity with
 * EVENT_WEIGHT_INPUT.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.util.SpUtils

class AppWidgetWeightProvider : AppWidgetProvider() {
    private val widgetName = "AppWidgetWeight"

    /**
     * Builds an explicit broadcast to this provider carrying the given action. From Android 12 (S)
     * a mutability flag is required, so FLAG_IMMUTABLE is set there. Every action uses request
     * code 0, but different actions still give distinct PendingIntents because the action takes
     * part in intent matching.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun getBroadcastIntent(context: Context, action: String): PendingIntent? {
        val intent = Intent(context, AppWidgetWeightProvider::class.java)
        intent.action = action //需要的动作
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 0, intent, 0)
        }
    }

    private fun updateWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_weight)
        //设置点击启动跳转事件
        val jumpWeight = Intent(context, NewMainActivity::class.java)
        jumpWeight.putExtra(
            "APP_WIDGET_EVENT",
            "EVENT_WEIGHT_INPUT"
        )
        // This code 0 is for an activity PendingIntent, so it does not collide with the broadcast
        // ones that also use 0.
        val piWeight = PendingIntent.getActivity(context, 0, jumpWeight, 0)
        views.setOnClickPendingIntent(R.id.ll_weight_input, piWeight)

        //更新RemoteViews
        manager.updateAppWidget(appWidgetId, views)
    }

    override fun onUpdate(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray
    ) {
        val message = "onUpdate: $appWidgetIds"
        WidgetRefresher.refreshWeight(context)
    }


    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        SpUtils.setAppWidgetWeight(false)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        SpUtils.setAppWidgetWeight(true)
    }

    companion object {
        const val ACTION_FASTING_HOME_CLICK = "WEIGHT_NOTE_FASTING_HOME_CLICK"
    }
}
