/*
 * Chooses how widgets get redrawn. If SpUtils records either fasting widget as added, it starts
 * AppWidgetFastingService; otherwise, or when the system refuses the start, it draws once through
 * WidgetRefresher. There is one lazily created instance, returned by getInstance, instance and
 * get. updateWidgets and init are the same as update, and stop ends the service only after both
 * fasting widgets are gone.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.content.Context
import android.content.Intent
import android.os.Build
import com.calmedor.weightrecord.util.SpUtils

/**
 * 断食小组件的驱动：有断食小组件时启动 AppWidgetFastingService（断食进行中每秒刷新一次），
 * 最后一个断食小组件移除后停止它
 */
class AppWidgetUpdater private constructor() {

    fun update(context: Context) {
        if (!SpUtils.hasAppWidgetFastingMin() && !SpUtils.hasAppWidgetFastingMax()) {
            WidgetRefresher.refresh(context)
            return
        }
        val intent = Intent(context, AppWidgetFastingService::class.java)
        try {
            // From Android O on, a background start must use startForegroundService, and the
            // service then has to call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: IllegalStateException) {
            // Starting a service from the background is refused on newer systems: draw once.
            WidgetRefresher.refresh(context)
        }
    }

    fun updateWidgets(context: Context) = update(context)

    fun init(context: Context) = update(context)

    fun stop(context: Context) {
        if (!SpUtils.hasAppWidgetFastingMin() && !SpUtils.hasAppWidgetFastingMax()) {
            context.stopService(Intent(context, AppWidgetFastingService::class.java))
        }
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls share one instance.
         */
        private val updater by lazy { AppWidgetUpdater() }

        @JvmStatic
        fun getInstance(): AppWidgetUpdater = updater

        @JvmStatic
        fun instance(): AppWidgetUpdater = updater

        @JvmStatic
        fun get(): AppWidgetUpdater = updater
    }
}
