/*
 * Builds the tap targets and contents of the daily check-in and quick-record widgets, and loads
 * pictures into any widget's image views. Every tap target comes from getJumpPendingIntent, which
 * opens NewMainActivity with the widget name and the jump page type as extras; getPendingIntent
 * and getLaunchPendingIntent only forward to it. Loading sets the placeholder on the RemoteViews
 * at once, then posts a Glide request to the main thread whose AppWidgetTarget pushes the finished
 * bitmap to the widget. updateDailyWidget pushes its views before starting that load, so the text
 * and the default emoji show even when the picture never arrives.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.AppWidgetTarget
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AppWidgetJumpPageType
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetConfigRepository
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.UserDisplayHelper
import java.util.Date

/**
 * 桌面小组件的公共动作：点击打开应用（带小组件和要跳转的功能），把网络图片装进小组件，
 * 以及每日打卡、快捷记录两个小组件的绘制
 */
object AppWidgetActions {

    /** 小组件点击打开首页时带上的：哪个小组件（"TYPE_…"），要跳转的功能（AppWidgetJumpPageType.type） */
    const val EXTRA_WIDGET_EVENT = "APP_WIDGET_EVENT"
    const val EXTRA_JUMP_PAGE_TYPE = "APP_WIDGET_JUMP_PAGE_TYPE"

    /**
     * Bound to the main looper: Glide's into() must be called on the main thread, and
     * getUserAvatar promises its callback there, so callers on a worker thread can use both.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * For example, widget "TYPE_FAST" with page type 5 gets the action "TYPE_FAST:5". NEW_TASK is
     * needed because the intent is launched from outside any activity, and CLEAR_TOP removes
     * activities stacked above an existing NewMainActivity instead of opening a second one.
     */
    @JvmStatic
    fun getJumpPendingIntent(context: Context, widgetName: String, requestCode: Int, jumpPageType: Int): PendingIntent {
        // An action of its own: PendingIntents that differ in their extras alone are one, so under
        // a shared request code (the daily widget's 1 and the sign widget's) the last drawn took
        // the other's tap.
        val intent = Intent(context, NewMainActivity::class.java).setAction("$widgetName:$jumpPageType")
            .putExtra(EXTRA_WIDGET_EVENT, widgetName)
            .putExtra(EXTRA_JUMP_PAGE_TYPE, jumpPageType)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that matches this
        // request code and action rather than keeping the old ones. FLAG_IMMUTABLE stops the
        // launcher from filling in anything.
        return PendingIntent.getActivity(context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Forwards unchanged to getJumpPendingIntent.
     */
    @JvmStatic
    fun getPendingIntent(context: Context, widgetName: String, requestCode: Int, jumpPageType: Int) =
        getJumpPendingIntent(context, widgetName, requestCode, jumpPageType)

    /** 只打开应用首页 */
    @JvmStatic
    fun getLaunchPendingIntent(context: Context, widgetName: String, requestCode: Int) =
        getJumpPendingIntent(context, widgetName, requestCode, AppWidgetJumpPageType.APP_HOME.type)

    /**
     * 把图片（网址、签名地址或资源）装进小组件的 ImageView，装好后刷新小组件
     *
     * @param height 小于 0 时与宽相同
     */
    @JvmStatic
    fun loadImage(context: Context, viewId: Int, url: Any?, width: Int, height: Int, placeholder: Int,
                  views: RemoteViews, componentName: ComponentName) {
        load(context, viewId, url, width, height, placeholder, views, componentName, RequestOptions())
    }

    /** 圆形头像 */
    @JvmStatic
    fun loadAvatar(context: Context, viewId: Int, url: Any?, width: Int, height: Int, placeholder: Int,
                   views: RemoteViews, componentName: ComponentName) {
        // circleCropTransform crops the bitmap to a circle before it reaches the widget.
        load(context, viewId, url, width, height, placeholder, views, componentName, RequestOptions.circleCropTransform())
    }

    private fun load(context: Context, viewId: Int, url: Any?, width: Int, height: Int, placeholder: Int,
                     views: RemoteViews, componentName: ComponentName, options: RequestOptions) {
        // The placeholder goes in first, so views the caller pushes before the load finishes, or
        // after it fails, show the placeholder.
        views.setImageViewResource(viewId, placeholder)
        // A null or empty address stops here. Nothing is pushed, so the caller's own
        // updateAppWidget is what shows the placeholder.
        if (url == null || (url is String && url.isEmpty())) return
        // For example, width 192 and height -1 give a 192 × 192 request.
        val h = if (height < 0) width else height
        mainHandler.post {
            // The target updates every widget of componentName with this same views object.
            // Anything else the caller set on views is therefore sent again with the bitmap.
            val target = AppWidgetTarget(context.applicationContext, width, h, viewId, views, componentName)
            Glide.with(context.applicationContext).asBitmap().load(url)
                .apply(options.placeholder(placeholder).error(placeholder))
                .into(target)
        }
    }

    /** 当前用户头像的可加载地址（OSS 签名后），没有头像时为 null；在主线程回调 */
    @JvmStatic
    fun getUserAvatar(callback: (Any?) -> Unit) {
        val avatar = if (UserAccountManager.getInstance().isLogin)
            UserDisplayHelper.getAvatarUrl(UserAccountManager.getInstance().currentUser) else null
        // When logged out or without an avatar, the callback still runs, with null, on the main
        // thread.
        if (avatar.isNullOrEmpty()) {
            mainHandler.post { callback(null) }
            return
        }
        try {
            // The signed address arrives on whatever thread signAsync uses, so it is re-posted to
            // the main thread.
            OssManager.getInstance().signAsync(avatar) { url -> mainHandler.post { callback(url) } }
        } catch (e: Exception) {
            // If signing throws, the unsigned address is handed back instead, so the callback
            // still runs.
            mainHandler.post { callback(avatar) }
        }
    }

    /**
     * Forwards unchanged to getUserAvatar.
     */
    @JvmStatic
    fun loadUserAvatar(callback: (Any?) -> Unit) = getUserAvatar(callback)

    /** 每日打卡小组件：连续打卡天数、今天是否已记录、对应的表情 */
    @JvmStatic
    fun updateDailyWidget(context: Context) {
        // A streak never counted (-1) is counted from the user's records; the count redraws it.
        if (UserAccountManager.getInstance().isLogin) AppWidgetDataTools.countTwoYearSignDay(context)
        val manager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, AppWidgetDailyProvider::class.java)
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_daily)
        val config = AppWidgetConfigRepository.load()
        val today = DateUtils.getDateNum(Date())
        // The date number of the last day in the counted streak; it is compared with today's
        // number below.
        val endDateNum = AppWidgetDataTools.getContinuousSignDayEndDateNum()
        val signedToday = endDateNum == today
        // A streak that ended before yesterday is broken.
        val days = if (signedToday || endDateNum == DateUtils.getDateNumByDiff(today, -1))
            // A streak that ended yesterday still counts, because today can extend it.
            // coerceAtLeast(0) shows the uncounted -1 as 0.
            AppWidgetDataTools.getContinuousSignDay().coerceAtLeast(0) else 0
        views.setTextViewText(R.id.tv_daily_sign_day, days.toString())
        views.setTextViewText(R.id.tv_daily_sign_desc, context.getString(R.string.app_widget_main_07))
        // The check mark shows only when the streak ends today.
        views.setViewVisibility(R.id.iv_daily_sign, if (signedToday) View.VISIBLE else View.GONE)
        views.setOnClickPendingIntent(R.id.ll_daily_sign, getJumpPendingIntent(context, "TYPE_DAILY", 1, config.jumpPageType))

        val emoji = if (UserAccountManager.getInstance().isLogin) SettingDao.getEmojiWidgetBean() else null
        // The recorded set is used after a record today, the noRecord set otherwise. When logged
        // out, or when the bean is null, urls is null and only the default picture shows.
        val urls = (if (signedToday) emoji?.recorded else emoji?.noRecord)?.imageUrls
        // The fourth picture is the widget's own, as the daily widget settings page shows it.
        val url = urls?.getOrNull(3)
        // The default emoji is set before the first push, so a missing address or a failed load
        // leaves it in place.
        views.setImageViewResource(R.id.iv_daily_emoji, R.drawable.ic_widget_daily_emoji_def)
        // This push happens before the image load. The later Glide update resends these same views
        // with the bitmap.
        manager.updateAppWidget(componentName, views)
        // The size is 64 dp square, because a height of -1 means the same as the width.
        if (url != null) {
            loadImage(context, R.id.iv_daily_emoji, url, com.calmedor.weightrecord.component.ViewUtil.dpToPx(64f), -1,
                R.drawable.ic_widget_daily_emoji_def, views, componentName)
        }
    }

    /** 快捷记录小组件：四个格子各跳转到一项记录功能（在小组件设置里选） */
    @JvmStatic
    fun updateFastWidget(context: Context) {
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_fast)
        val slots = AppWidgetConfigRepository.loadFast()
        val icons = intArrayOf(R.id.iv_fast_01, R.id.iv_fast_02, R.id.iv_fast_03, R.id.iv_fast_04)
        val titles = intArrayOf(R.id.tv_fast_01, R.id.tv_fast_02, R.id.tv_fast_03, R.id.tv_fast_04)
        val layouts = intArrayOf(R.id.ll_fast_01, R.id.ll_fast_02, R.id.ll_fast_03, R.id.ll_fast_04)
        // There are always four slots, matching the four view ids in each array.
        for (i in layouts.indices) {
            // A missing saved slot falls back to APP_HOME. For example, a saved list [a, b] makes
            // slots 3 and 4 open the home page.
            val type = AppWidgetJumpPageType.getType(slots.getOrNull(i) ?: AppWidgetJumpPageType.APP_HOME.type)
            // An icon of 0 leaves the layout's own image in place.
            if (type.icon != 0) views.setImageViewResource(icons[i], type.icon)
            views.setTextViewText(titles[i], type.desc)
            // Request codes 20 to 23 give each slot its own PendingIntent, and the action also
            // carries the page type.
            views.setOnClickPendingIntent(layouts[i], getJumpPendingIntent(context, "TYPE_FAST", 20 + i, type.type))
        }
        AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, AppWidgetFastProvider::class.java), views)
    }
}
