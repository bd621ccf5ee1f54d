/*
 * Computes weight-goal progress for the signed-in user and renders it into two home-screen
 * widgets: a smaller "target" widget and a larger "target max" widget. loadTargetData combines the
 * latest weight record with the user's target plan into an AppWidgetTargetData. Each update method
 * calls it, then builds RemoteViews using the colours and display modes saved for that widget. The
 * finished views are pushed to AppWidgetManager only inside the avatar callback.
 */
package com.calmedor.weightrecord.ui.appwidget.data

import com.calmedor.weightrecord.db.WeightDb
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AppWidgetColorBean
import com.calmedor.weightrecord.common.bean.AppWidgetTargetData
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.WeightChartDao
import com.calmedor.weightrecord.ui.appwidget.AppWidgetActions
import com.calmedor.weightrecord.ui.appwidget.AppWidgetBitmapFactory
import com.calmedor.weightrecord.ui.appwidget.AppWidgetTargetMaxProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetTargetProvider
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

object AppWidgetTargetDataHelper {
    /**
     * Returns an object built with progress 0f plus whatever defaults AppWidgetTargetData carries
     * when nobody is logged in or any step throws. Fields are copied into it only after every
     * calculation has succeeded.
     */
    fun loadTargetData(context: Context): AppWidgetTargetData {
        val data = AppWidgetTargetData(0f)
        try {
            if (UserAccountManager.getInstance().isLogin()) {
                val latest = WeightDb.getInstance(context).getLatestChart()
                val targetPlan = UserAccountManager.getInstance().getTargetPlan()
                // Starts at 1 so that the plan's start day counts as day 1. A plan without a start
                // date is treated as starting today, giving 1.
                var days = 1
                var progress = 0f
                var weightChange: Float? = null
                var lastWeight: Float? = null
                var targetWeight: Float? = null
                // Stays "--" when there is no plan, or when the start or target weight is missing
                // or not positive.
                var distanceWeight = "--"
                targetPlan?.let { plan ->
                    val startDateNum = plan.startDateNum ?: DateUtils.dateToNum(Date())
                    days += DateUtils.daysBetween(DateUtils.dateFromNum(startDateNum), Date())
                    val userTargetLoss = plan.isUserTargetLoss
                    val startWeight = plan.startWeight
                    val target = plan.targetWeight ?: 0f
                    // With no weight record yet, the distance is the whole gap between start and
                    // target, and the start weight stands in as the last weight.
                    if (latest == null) {
                        if (startWeight != null && startWeight > 0f && target > 0f) {
                            distanceWeight = ViewUtil.formatWeightForDisplay(abs(startWeight - target))
                        }
                        lastWeight = startWeight
                    } else {
                        val weight = latest.weight
                        lastWeight = weight
                        // Progress is the share of the planned change already achieved, in either
                        // direction. Losing: start 80, target 70, latest 75 gives (80-75)/(80-70)
                        // = 0.5. Gaining: start 50, target 60, latest 55 gives (55-50)/(60-50) =
                        // 0.5.
                        progress = if (startWeight != null && startWeight > 0f && target > 0f) {
                            // Only set when both start and target weights are valid, so it stays
                            // null otherwise.
                            weightChange = weight - startWeight
                            when {
                                // When start equals target, the ratio would divide by zero, so
                                // progress is all or nothing: 0 while above the target, 1
                                // otherwise.
                                startWeight - target == 0f -> if (weight > target) 0f else 1f
                                startWeight - target > 0f -> (startWeight - weight) / (startWeight - target)
                                else -> (weight - startWeight) / (target - startWeight)
                            }
                        } else {
                            0f
                        }.coerceAtMost(1f).coerceAtLeast(0f)
                        if (target > 0f) {
                            // The direction comes from isUserTargetLoss, not from comparing start
                            // and target. Passing the target yields 0. Example: losing with weight
                            // 75 and target 70 gives 5; weight 68 gives 0.
                            distanceWeight = if (userTargetLoss) {
                                ViewUtil.formatWeightForDisplay((weight - target).coerceAtLeast(0f))
                            } else {
                                ViewUtil.formatWeightForDisplay((target - weight).coerceAtLeast(0f))
                            }
                        }
                    }
                    // A plan without a target weight stores 0f here, not null. The "--" fallback
                    // in the widgets therefore appears only when there is no plan at all.
                    targetWeight = target
                }
                data.progress = progress
                data.weightChange = weightChange
                data.distanceWeight = distanceWeight
                data.days = days
                data.lastWeight = lastWeight
                data.targetWeight = targetWeight
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 更新进度小组件
     */
    fun updateAppWidgetTargetData(context: Context) {
        // Skips all work unless the stored preference says this widget has been added.
        val enabled = SpUtils.hasAppWidgetTarget()

        if (!enabled) {
            return
        }

        val targetData = loadTargetData(context)
        val progress = targetData.progress
        val distanceWeight = targetData.distanceWeight
        val lastWeight = targetData.lastWeight
        val targetWeight = targetData.targetWeight

        val bean = AppWidgetConfigRepository.getTargetBean()
        val colorBean = bean.colorBean ?: AppWidgetColorBean.createDefault()

        val manager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, AppWidgetTargetProvider::class.java)
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_target)
        // Draws a gradient background only for two distinct colours with a non-empty start.
        // Otherwise the layout's own background is left in place.
        if (!colorBean.bgStartColor.isNullOrEmpty() && colorBean.bgStartColor != colorBean.bgEndColor) {
            views.setImageViewBitmap(
                R.id.iv_target_bg, AppWidgetBitmapFactory.gradientBitmap(
                    android.graphics.Color.parseColor(colorBean.bgStartColor),
                    android.graphics.Color.parseColor(colorBean.bgEndColor)
                )
            )
        }
        // The ring bitmap is built from the clamped 0..1 progress, using the size and stroke
        // values given here.
        views.setImageViewBitmap(
            R.id.iv_progress,
            AppWidgetBitmapFactory.circleProgressBitmap(progress, 58f, 7f, colorBean)
        )
        // leftShowType 0 shows percentage progress; any other value shows the latest weight. The
        // title, value, unit visibility and text size below must all branch on the same flag to
        // stay consistent.
        views.setTextViewText(
            R.id.tv_target_progress_title,
            if (bean.leftShowType == 0) context.getString(
                R.string.user_target_38
            ) else context.getString(R.string.group_member_info_02)
        )
        views.setTextViewText(
            R.id.tv_target_progress,
            if (bean.leftShowType == 0) {
                (progress * 100).roundToInt().toString()
            } else {
                lastWeight?.let {
                    ViewUtil.formatWeightForDisplay(it)
                } ?: "--"
            }
        )
        views.setViewVisibility(
            R.id.tv_target_progress_unit,
            if (bean.leftShowType == 0) View.VISIBLE else View.GONE
        )
        views.setTextViewTextSize(
            R.id.tv_target_progress,
            TypedValue.COMPLEX_UNIT_DIP,
            if (bean.leftShowType == 0) 22f else 20f
        )

        // rightShowType 0 shows the remaining distance already formatted by loadTargetData. Any
        // other value shows the target weight.
        views.setTextViewText(
            R.id.tv_target_distance_title,
            if (bean.rightShowType == 0) context.getString(
                R.string.target_distance
            ) else context.getString(R.string.me_setting_target)
        )
        views.setTextViewText(
            R.id.tv_target_distance,
            if (bean.rightShowType == 0) {
                distanceWeight
            } else {
                targetWeight?.let {
                    ViewUtil.formatWeightForDisplay(it)
                } ?: "--"
            }
        )
        views.setTextViewTextSize(
            R.id.tv_target_distance,
            TypedValue.COMPLEX_UNIT_DIP,
            if (bean.rightShowType == 0) 22f else 20f
        )

        // Both widgets use the same click target id but pass different type strings and numbers,
        // along with the jump page chosen for this widget.
        views.setOnClickPendingIntent(
            R.id.ll_target_input, AppWidgetActions.getPendingIntent(
                context, "TYPE_TARGET", 7, bean.jumpPageType
            )
        )
        // All RemoteViews setters run before this call. The widget is only updated once the avatar
        // URL is delivered, together with the avatar loaded into the same views.
        AppWidgetActions.getUserAvatar { url ->
            val size = ViewUtil.dpToPx(41f)
            AppWidgetActions.loadAvatar(
                context, R.id.iv_target_avatar, url,
                size, -1, R.drawable.ic_widget_user_avatar, views, componentName
            )
            
            // 更新 widget
            manager.updateAppWidget(componentName, views)
        }
        
    }

    /**
     * 更新进度小组件
     */
    fun updateAppWidgetTargetMaxData(context: Context) {
        // Does the same work for the larger widget, gated by its own preference and its own saved
        // configuration.
        val enabled = SpUtils.hasAppWidgetTargetMax()

        if (!enabled) {
            return
        }

        val targetData = loadTargetData(context)
        val progress = targetData.progress
        val distanceWeight = targetData.distanceWeight
        val lastWeight = targetData.lastWeight
        // The unit name comes from the current weight-unit setting. It labels the remaining
        // distance, and also the centre value when it shows a weight.
        val unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()

        val bean = AppWidgetConfigRepository.getTargetMaxBean()
        val colorBean = bean.colorBean ?: AppWidgetColorBean.createDefault()

        val manager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, AppWidgetTargetMaxProvider::class.java)
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_target_max)
        if (!colorBean.bgStartColor.isNullOrEmpty() && colorBean.bgStartColor != colorBean.bgEndColor) {
            views.setImageViewBitmap(
                R.id.iv_target_max_bg, AppWidgetBitmapFactory.gradientBitmap(
                    android.graphics.Color.parseColor(colorBean.bgStartColor),
                    android.graphics.Color.parseColor(colorBean.bgEndColor)
                )
            )
        }
        views.setImageViewBitmap(
            R.id.iv_target_progress,
            AppWidgetBitmapFactory.maxProgressBitmap(progress, colorBean)
        )
        // centerShowType 0 shows rounded percentage progress with a "%" unit. Any other value
        // shows the latest weight, or "--" when there is none.
        if (bean.centerShowType == 0) {
            views.setTextViewText(
                R.id.tv_target_num,
                (progress * 100).roundToInt().toString()
            )
            views.setTextViewText(R.id.tv_target_num_unit, "%")
        } else {
            views.setTextViewText(
                R.id.tv_target_num,
                lastWeight?.let {
                    ViewUtil.formatWeightForDisplay(it)
                } ?: "--"
            )
            views.setTextViewText(R.id.tv_target_num_unit, unit)
        }
        // The remaining distance is always shown here, whatever centre mode is selected.
        views.setTextViewText(R.id.tv_target_distance, distanceWeight)
        views.setTextViewText(R.id.tv_target_distance_unit, unit)

        views.setOnClickPendingIntent(
            R.id.ll_target_input, AppWidgetActions.getPendingIntent(
                context, "TYPE_TARGET_MAX", 8, bean.jumpPageType
            )
        )
        // As in the smaller widget, the push to AppWidgetManager waits for the avatar callback.
        // The avatar here is sized from 34 dp instead of 41.
        AppWidgetActions.getUserAvatar { url ->
            val size = ViewUtil.dpToPx(34f)
            AppWidgetActions.loadAvatar(
                context, R.id.iv_target_avatar, url, size, -1,
                R.drawable.ic_widget_user_avatar, views, componentName
            )

            // 更新 widget
            manager.updateAppWidget(componentName, views)
        }
    }
}
