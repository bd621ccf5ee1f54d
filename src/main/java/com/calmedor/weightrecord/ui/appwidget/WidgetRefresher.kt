/*
 * Builds the RemoteViews for each widget kind and pushes them through AppWidgetManager. refresh
 * redraws both fasting widgets on every call and uses the shared lastFullRefresh time to redraw
 * the others at most once a minute. refreshAll checks an SpUtils flag per widget kind and draws it
 * here, through AppWidgetActions, or through the data helpers. The fasting widgets show the
 * logged-in user's latest unfinished fasting record, or an idle state when there is none.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AppWidgetColorBean
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.FastingRecordModel
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetTargetDataHelper
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetWeightWeekDataHelper
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.util.SpUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * 重画桌面小组件。refresh 画断食小组件（断食服务每秒调用）和其余已添加的小组件
 */
object WidgetRefresher {

    /** 断食服务每秒调用：每次重画断食小组件，其余已添加的小组件至多每分钟重画一次 */
    @JvmStatic
    fun refresh(context: Context) {
        // The fasting widgets are drawn first on every call, since their timer changes each
        // second.
        refreshFasting(context)
        // lastFullRefresh starts at 0, so the first call redraws everything. Calls within the next
        // 60 s skip the full redraw.
        if (lastFullRefresh + 60_000 < System.currentTimeMillis()) {
            // The time is stored before drawing, so a slow refreshAll does not start again on the
            // next tick.
            lastFullRefresh = System.currentTimeMillis()
            refreshAll(context)
        }
    }

    /**
     * This is process-wide state that resets when the process restarts.
     */
    private var lastFullRefresh = 0L

    /** 其余已添加的小组件（断食以外）立即重画：记了体重之后 */
    @JvmStatic
    fun refreshAll(context: Context) {
        if (SpUtils.hasAppWidgetDaily()) AppWidgetActions.updateDailyWidget(context)
        if (SpUtils.hasAppWidgetFast()) AppWidgetActions.updateFastWidget(context)
        if (SpUtils.hasAppWidgetSign()) refreshSign(context)
        refreshWeight(context)
        if (SpUtils.hasAppWidgetWeightWeek()) refreshWeightWeek(context)
        if (SpUtils.hasAppWidgetWeightWeekMin()) AppWidgetWeightWeekDataHelper.updateMinWidget(context)
        if (SpUtils.hasAppWidgetWeightWeekOld()) AppWidgetWeightWeekDataHelper.updateOldWidget(context)
        if (SpUtils.hasAppWidgetTarget()) AppWidgetTargetDataHelper.updateAppWidgetTargetData(context)
        if (SpUtils.hasAppWidgetTargetMax()) AppWidgetTargetDataHelper.updateAppWidgetTargetMaxData(context)
    }

    /** 打卡小组件：点击去记录 */
    @JvmStatic
    fun refreshSign(context: Context) {
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_sign)
        // These tap intents have no action and differ only in extras. The distinct request codes
        // (1 sign, 0 weight, 3 fasting) keep them from being merged.
        views.setOnClickPendingIntent(R.id.ll_sign, mainIntent(context, 1, "EVENT_SIGN_RECORD"))
        AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, AppWidgetSignProvider::class.java), views)
    }

    /** 体重小组件：点击去记体重 */
    @JvmStatic
    fun refreshWeight(context: Context) {
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_weight)
        views.setOnClickPendingIntent(R.id.ll_weight_input, mainIntent(context, 0, "EVENT_WEIGHT_INPUT"))
        AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, AppWidgetWeightProvider::class.java), views)
    }

    /** 一周体重小组件（中号） */
    @JvmStatic
    fun refreshWeightWeek(context: Context) {
        AppWidgetWeightWeekDataHelper.updateWeekWidget(context)
    }

    private fun mainIntent(context: Context, requestCode: Int, event: String): PendingIntent =
        PendingIntent.getActivity(context, requestCode,
            Intent(context, NewMainActivity::class.java).putExtra(AppWidgetActions.EXTRA_WIDGET_EVENT, event),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** 大小两种断食小组件：断食或进食中、已进行时长、剩余或超出的时间、进度环 */
    private fun refreshFasting(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val record: FastingRecordBean? = if (UserAccountManager.getInstance().isLogin)
            // A completed record counts as none, so the idle state is drawn.
            FastingRecordModel().getLastFastingRecord(UserAccountManager.getInstance().userId)?.takeIf { !it.isFastingComplete() }
        else null
        // Each fasting provider is paired with its layout. The layout alone decides the large flag
        // below.
        for ((provider, layout) in listOf(
            AppWidgetFastingMinProvider::class.java to R.layout.layout_app_widget_fasting_min,
            AppWidgetFastingMaxProvider::class.java to R.layout.layout_app_widget_fasting_max
        )) {
            val views = RemoteViews(context.packageName, layout)
            bindFasting(context, views, record, layout == R.layout.layout_app_widget_fasting_max)
            // Both fasting sizes share request code 3 and the same extras, so they share one
            // PendingIntent.
            views.setOnClickPendingIntent(R.id.ll_fasting, mainIntent(context, 3, "EVENT_FASTING_MAIN"))
            manager.updateAppWidget(ComponentName(context, provider), views)
        }
    }

    private fun bindFasting(context: Context, views: RemoteViews, record: FastingRecordBean?, large: Boolean) {
        // A fresh default bean is created on each call, because its progress colours are
        // overwritten below.
        val colors = AppWidgetColorBean.createDefault()
        // Idle state: an empty ring and cleared texts. tv_end exists only in the large layout.
        if (record == null) {
            views.setTextViewText(R.id.tv_fasting_status, context.getString(R.string.fasting_main_00))
            views.setTextViewText(R.id.tv_fasting_status_center, context.getString(R.string.fasting_main_01))
            views.setTextViewText(R.id.tv_fasting_time, "00:00:00")
            views.setTextViewText(R.id.tv_fasting_tips, "")
            views.setTextViewText(R.id.tv_fasting_plan, "")
            views.setImageViewResource(R.id.iv_fasting_status, R.drawable.ic_home_fasting_start_red)
            views.setImageViewBitmap(R.id.iv_fasting_progress, AppWidgetBitmapFactory.circleProgressBitmap(0f, 120f, 10f, colors))
            if (large) views.setTextViewText(R.id.tv_end, "")
            return
        }
        val fasting = record.isFasting()
        // Whether time is exceeded is judged by the current phase: the fasting limit while
        // fasting, the eating limit otherwise.
        val exceed = if (fasting) record.isFastingExceed() else record.isEatExceed()
        // One colour per state (exceeded, fasting, eating), used for both the ring and the status
        // text.
        val color = if (exceed) "#F95D51" else if (fasting) "#FFA048" else "#61C882"
        colors.progressStartColor = color
        colors.progressEndColor = color
        views.setTextViewText(R.id.tv_fasting_plan, record.planName ?: "")
        val status = context.getString(if (fasting) R.string.fasting_home_03 else R.string.fasting_home_04)
        views.setTextViewText(R.id.tv_fasting_status, status)
        views.setTextViewText(R.id.tv_fasting_status_center, status)
        views.setTextColor(R.id.tv_fasting_status, Color.parseColor(color))
        views.setTextViewText(R.id.tv_fasting_time, formatSeconds(record.getCurrentSeconds()))
        val residue = record.getResidueSeconds()
        // A negative residue means the planned time has been passed. It is shown through the other
        // string as its absolute value, so -90 shows as 00:01:30.
        views.setTextViewText(R.id.tv_fasting_tips, if (residue >= 0)
            context.getString(R.string.fasting_home_09, formatSeconds(residue))
        else context.getString(R.string.fasting_home_10, formatSeconds(abs(residue))))
        views.setImageViewResource(R.id.iv_fasting_status, when {
            fasting && exceed -> R.drawable.ic_home_fasting_exceed
            fasting -> R.drawable.ic_home_fasting_start_red
            exceed -> R.drawable.ic_home_diet_exceed
            else -> R.drawable.ic_home_diet_start
        })
        views.setImageViewBitmap(R.id.iv_fasting_progress,
            AppWidgetBitmapFactory.circleProgressBitmap(record.getCurrentProgress(), 120f, 10f, colors))
        if (large) {
            // The end time is in seconds and is multiplied by 1000 for Date. A null end shows an
            // empty text.
            val end = (if (fasting) record.getRealFastingEndTime() else record.getRealEatEndTime())
            views.setTextViewText(R.id.tv_end, end?.let {
                context.getString(if (fasting) R.string.fasting_main_29 else R.string.fasting_main_28) + " " +
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(it * 1000))
            } ?: "")
        }
    }

    /**
     * Hours do not wrap at 24. For example, 3725 gives 01:02:05 and 90000 gives 25:00:00.
     */
    private fun formatSeconds(seconds: Int): String =
        String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
