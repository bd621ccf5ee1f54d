/*
 * Builds the RemoteViews for three home-screen weight widgets, each showing one Monday-to-Sunday
 * week of records: a full widget with a target panel, a small widget and an older layout. Each
 * public update method returns at once unless its SpUtils flag is set, then inflates its layout,
 * fills seven day cells and pushes the views through AppWidgetManager. The full and small widgets
 * share updateMinWeekWidget. It reads records from WeightDb, keeps each day's lowest weight, sizes
 * bars against the week's heaviest day and writes per-day and weekly changes. The old widget
 * repeats the bar maths itself, and every cell is drawn by bindDayCell.
 */
package com.calmedor.weightrecord.ui.appwidget.data

import com.calmedor.weightrecord.db.WeightDb
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AppWidgetColorBean
import com.calmedor.weightrecord.common.bean.AppWidgetJumpPageType
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.WeightChangeFormatter
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.db.WeightChartDao
import com.calmedor.weightrecord.ui.appwidget.AppWidgetWeightWeekMinProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetWeightWeekOldProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetWeightWeekProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetActions
import com.calmedor.weightrecord.ui.appwidget.AppWidgetBitmapFactory
import com.calmedor.weightrecord.util.DateUtils


import android.graphics.Bitmap
import com.calmedor.weightrecord.util.ImageUtils

import java.util.Calendar
import java.util.Date

import kotlin.math.pow

/**
 * Holds no state between calls; every update builds a new RemoteViews from its layout, so settings
 * from an earlier update never leak into the next.
 */
object AppWidgetWeightWeekDataHelper {

    /**
     * Fills the full week widget. The left panel shows either target progress or an emoji with a
     * slogan, depending on the config. The seven bars come from updateMinWeekWidget with isMin
     * false. The widget is only pushed once the avatar callback runs.
     */
    fun updateWeekWidget(context: Context) {
        if (!SpUtils.hasAppWidgetWeightWeek()) return

        // unitType drives number formatting, while weightUnit is the unit name appended as a text
        // suffix; the two are read from different sources.
        val unitType = UserAccountManager.getInstance().getWeightUnit()
        val targetData = AppWidgetTargetDataHelper.loadTargetData(context)
        val progress = targetData.progress
        val weightChange = targetData.weightChange
        val targetDays = targetData.days
        val weightUnit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        val config = AppWidgetConfigRepository.getWeekConfig()
        // Falls back to the themed colour set when no colour is saved. Color.parseColor throws on
        // a malformed string, and nothing in this method catches that.
        val color = config.colorBean ?: AppWidgetColorBean.createThemed()
        val colorInt = Color.parseColor(color.themeColor)

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, AppWidgetWeightWeekProvider::class.java)
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.layout_app_widget_weight_week
        )

        remoteViews.setInt(R.id.iv_week_left_bg, "setColorFilter", colorInt)

        val leftShowType = config.leftShowType
        // Only a leftShowType of 0 shows the target data; any other value shows the emoji panel.
        if (leftShowType == 0) {
            remoteViews.setViewVisibility(R.id.fl_week_target_emoji, View.GONE)
            remoteViews.setViewVisibility(R.id.fl_week_target_data, View.VISIBLE)
            remoteViews.setImageViewBitmap(
                R.id.iv_week_progress,
                AppWidgetBitmapFactory.createProgressBitmap(progress, 46F, 5F, color)
            )
            // A null day count is shown as 1.
            remoteViews.setTextViewText(R.id.tv_week_days, (targetDays ?: 1).toString())
            // The text becomes "--" both when no change is stored and when the formatter returns
            // null.
            val changeText = if (weightChange != null) {
                val changeStr = WeightChangeFormatter.formatChange(
                    weightChange.toFloat(),
                    unitType
                )
                changeStr ?: "--"
            } else {
                "--"
            }
            // Produces text such as "累计" + formatted change + unit name.
            remoteViews.setTextViewText(
                R.id.tv_week_weight_change,
                "累计$changeText$weightUnit"
            )
        } else {
            remoteViews.setViewVisibility(R.id.fl_week_target_emoji, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.fl_week_target_data, View.GONE)

            // An empty or null saved slogan falls back to the default string resource.
            remoteViews.setTextViewText(
                R.id.tv_week_slogan,
                if (config.slogan.isNullOrEmpty()) context.getString(R.string.user_target_slogan) else config.slogan
            )

            if (UserAccountManager.getInstance().isLogin()) {
                val userSettings = SettingDao.getEmojiWidget()
                if (userSettings != null) {
                    val noRecord = userSettings.noRecord
                    if (noRecord != null) {
                        val prefixUrl = noRecord.imageUrls
                        // The check asks for at least six URLs because index 5 is the one read; a
                        // shorter list leaves the emoji view unchanged.
                        if (prefixUrl != null && prefixUrl.size >= 6) {
                            AppWidgetActions.loadImage(
                                context,
                                R.id.iv_week_emoji,
                                prefixUrl[5],
                                ViewUtil.dpToPx(110F),
                                ViewUtil.dpToPx(18F),
                                R.drawable.ic_widget_daily_emoji_def,
                                remoteViews,
                                componentName
                            )
                        }
                    }
                }
            }
        }

        // These five arrays are parallel, and index 0 is Monday. updateMinWeekWidget reads index i
        // of each for day i, so every array needs seven entries.
        val flIds = arrayOf(
            R.id.fl_weight_01,
            R.id.fl_weight_02,
            R.id.fl_weight_03,
            R.id.fl_weight_04,
            R.id.fl_weight_05,
            R.id.fl_weight_06,
            R.id.fl_weight_07
        )
        val maskIds = arrayOf(
            R.id.iv_weight_bg_01,
            R.id.iv_weight_bg_02,
            R.id.iv_weight_bg_03,
            R.id.iv_weight_bg_04,
            R.id.iv_weight_bg_05,
            R.id.iv_weight_bg_06,
            R.id.iv_weight_bg_07
        )
        val tagIds = arrayOf(
            R.id.iv_weight_01,
            R.id.iv_weight_02,
            R.id.iv_weight_03,
            R.id.iv_weight_04,
            R.id.iv_weight_05,
            R.id.iv_weight_06,
            R.id.iv_weight_07
        )
        val textIds = arrayOf(
            R.id.tv_weight_01,
            R.id.tv_weight_02,
            R.id.tv_weight_03,
            R.id.tv_weight_04,
            R.id.tv_weight_05,
            R.id.tv_weight_06,
            R.id.tv_weight_07
        )
        val tvTitleIds = arrayOf(
            R.id.tv_weight_week_01,
            R.id.tv_weight_week_02,
            R.id.tv_weight_week_03,
            R.id.tv_weight_week_04,
            R.id.tv_weight_week_05,
            R.id.tv_weight_week_06,
            R.id.tv_weight_week_07
        )
        // The full widget passes textIds and showText, and updateMinWeekWidget dereferences the
        // text ids without a null check when isMin is false.
        updateMinWeekWidget(
            context,
            false,
            colorInt,
            ViewUtil.dpToPx(4F),
            ViewUtil.dpToPx(68F),
            R.id.tv_weight_week_change,
            flIds,
            maskIds,
            tagIds,
            tvTitleIds,
            remoteViews,
            tvText = textIds,
            showText = config.weightShowType == 0
        )

        remoteViews.setOnClickPendingIntent(
            R.id.ll_weight_week,
            AppWidgetActions.getJumpPendingIntent(
                context,
                "TYPE_WEIGHT_WEEK",
                5,
                config.jumpPageType
            )
        )

        // updateAppWidget is called inside this callback, so the whole widget is pushed only when,
        // and as often as, loadUserAvatar invokes it.
        AppWidgetActions.loadUserAvatar { avatar ->
            AppWidgetActions.loadImage(
                context,
                R.id.iv_week_avatar,
                avatar,
                ViewUtil.dpToPx(32F),
                -1,
                R.drawable.ic_widget_user_avatar,
                remoteViews,
                componentName
            )

            appWidgetManager.updateAppWidget(componentName, remoteViews)
        }
    }

    /**
     * 更新最小尺寸的周重量小部件
     */
    fun updateMinWidget(context: Context) {
        // Returns without work unless the small widget is recorded as placed.
        if (!SpUtils.hasAppWidgetWeightWeekMin()) return

        val config = AppWidgetConfigRepository.getWeekMinConfig()
        val color = config.colorBean ?: AppWidgetColorBean.createThemed()
        val colorInt = Color.parseColor(color.themeColor)

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, AppWidgetWeightWeekMinProvider::class.java)
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.layout_app_widget_weight_week_min
        )

        // 设置添加按钮颜色
        remoteViews.setInt(R.id.iv_weight_week_add, "setColorFilter", colorInt)

        // 设置背景
        if (!color.bgStartColor.isNullOrEmpty() && color.bgStartColor != color.bgEndColor) {
            // The gradient is drawn only when a start colour exists and differs from the end
            // colour; otherwise the layout's own background stays. Here bgEndColor goes straight
            // to parseColor.
            remoteViews.setImageViewBitmap(
                R.id.iv_weight_week_bg,
                AppWidgetBitmapFactory.createGradientBitmap(
                    Color.parseColor(color.bgStartColor),
                    Color.parseColor(color.bgEndColor)
                )
            )
        }

        // These arrays are parallel, with index 0 as Monday; they are the small layout's seven day
        // cells.
        val flIds = arrayOf(
            R.id.fl_weight_week_01,
            R.id.fl_weight_week_02,
            R.id.fl_weight_week_03,
            R.id.fl_weight_week_04,
            R.id.fl_weight_week_05,
            R.id.fl_weight_week_06,
            R.id.fl_weight_week_07
        )
        val maskIds = arrayOf(
            R.id.iv_weight_week_bg_01,
            R.id.iv_weight_week_bg_02,
            R.id.iv_weight_week_bg_03,
            R.id.iv_weight_week_bg_04,
            R.id.iv_weight_week_bg_05,
            R.id.iv_weight_week_bg_06,
            R.id.iv_weight_week_bg_07
        )
        val tagIds = arrayOf(
            R.id.iv_weight_week_01,
            R.id.iv_weight_week_02,
            R.id.iv_weight_week_03,
            R.id.iv_weight_week_04,
            R.id.iv_weight_week_05,
            R.id.iv_weight_week_06,
            R.id.iv_weight_week_07
        )
        val tvTitleIds = arrayOf(
            R.id.tv_weight_week_01,
            R.id.tv_weight_week_02,
            R.id.tv_weight_week_03,
            R.id.tv_weight_week_04,
            R.id.tv_weight_week_05,
            R.id.tv_weight_week_06,
            R.id.tv_weight_week_07
        )

        // 使用共享的周重量widget更新逻辑
        updateMinWeekWidget(
            context,
            true,
            colorInt,
            ViewUtil.dpToPx(4F),
            ViewUtil.dpToPx(66F),
            R.id.tv_weight_week_change,
            flIds,
            maskIds,
            tagIds,
            tvTitleIds,
            remoteViews,
            tvSign = R.id.tv_weight_week_sign
        )

        // 设置点击事件
        remoteViews.setOnClickPendingIntent(
            R.id.iv_weight_week_add,
            AppWidgetActions.getJumpPendingIntent(
                context,
                "TYPE_WEIGHT_WEEK_MIN",
                10, AppWidgetJumpPageType.APP_WEIGHT_ADD.type
            )
        )
        // Tapping anywhere else on the widget opens the configured jump page, while the add button
        // above always opens the add-weight page.
        remoteViews.setOnClickPendingIntent(
            R.id.ll_weight_week_min,
            AppWidgetActions.getJumpPendingIntent(
                context, "TYPE_WEIGHT_WEEK_MIN", 11,
                config.jumpPageType
            )
        )

        // 更新widget
        appWidgetManager.updateAppWidget(componentName, remoteViews)
    }

    /**
     * Fills the seven bar cells and the weekly change text for the full widget (isMin false) and
     * the small widget (isMin true). visibale is the bar stub height kept for days not yet
     * reached, and weekHeight is the total cell height. tvText and showText are only used when
     * isMin is false; tvSign is only used when it is non-null.
     */
    private fun updateMinWeekWidget(
        context: Context,
        isMin: Boolean,
        colorInt: Int,
        visibale: Int,
        weekHeight: Int,
        tvWeightWeekChangeId: Int, flIds: Array<Int>, maskIds: Array<Int>,
        tagIds: Array<Int>, tvTitleIds: Array<Int>,
        remoteViews: RemoteViews, tvSign: Int? = null,
        tvText: Array<Int>? = null, showText: Boolean? = null
    ) {
        // Any exception is logged and ends the method early, leaving later cells unset. The caller
        // still pushes the partly filled views.
        try {
        val unitType = UserAccountManager.getInstance().getWeightUnit()
        // tempMap maps each dateNum to its lowest weight. maxWeight starts at 0 so that the first
        // real record replaces it.
        val tempMap = mutableMapOf<Int, Float>()
        var maxWeight = 0F
        var minWeight = 10000F
        val isLogin = UserAccountManager.getInstance().isLogin()

        // Only a logged-in user reads the database. Otherwise tempMap stays empty, every day
        // counts as having no record, and maxWeight stays 0.
        if (isLogin) {
            val calendar = Calendar.getInstance()
            // Moving to the Monday of the current week keeps the current time of day; currDateNum
            // here is that Monday's date number.
            calendar.firstDayOfWeek = Calendar.MONDAY
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            val currDateNum = DateUtils.getDateNum(calendar.time)

            // 查询范围：上周一至本周日
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            // start is the Sunday one day before last week's Monday, at the current clock time, in
            // whole seconds since the epoch.
            val start = (calendar.time.time / 1000).toInt() - 7 * 24 * 60 * 60
            calendar.add(Calendar.DAY_OF_MONTH, +1)
            // MONDAY + 6 lies outside the 1..7 day-of-week range. The lenient default calendar
            // counts it as six days past the week's Monday, which is this week's Sunday.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek + 6)
            val end = (calendar.time.time / 1000).toInt()
            WeightDb.getInstance(context).getChartsBetween(
                    start,
                    end
                )?.forEach {
                    // Several records on one day are reduced to the lowest. For example, 60.2 and
                    // 59.8 on the same day leave 59.8.
                    if (tempMap.containsKey(it.dateNum)) {
                        val value = tempMap[it.dateNum] ?: 0F
                        tempMap[it.dateNum] = value.coerceAtMost(it.weight)
                    } else {
                        tempMap[it.dateNum] = it.weight
                    }
                }

            LogUtils.log("updateAppWidgetWeightWeekMinData: weightMap=$tempMap")

            // The bar scale uses only this week's records, dated this Monday or later, so last
            // week's weights never set maxWeight.
            val currMaps = mutableMapOf<Int, Float>()
            tempMap.forEach {
                if (it.key >= currDateNum) {
                    currMaps[it.key] = it.value
                }
            }

            currMaps.forEach {
                maxWeight = maxWeight.coerceAtLeast(it.value)
                minWeight = minWeight.coerceAtMost(it.value)
            }
            LogUtils.log("updateAppWidgetWeightWeekMinData: maxWeight=$maxWeight minWeight=$minWeight")
        }

        // Moves to last week's Sunday, the first day checked in the backward search below.
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        calendar.add(Calendar.DAY_OF_MONTH, -1)

        var preWeekWeight: Float? = null

        // 从上周日往前找最近一条记录
        if (tempMap.isNotEmpty()) {
            // Walks back from Sunday to last Monday and takes the nearest recorded weight as the
            // baseline for the weekly change.
            for (i in 0 until 7) {
                val dateNum = DateUtils.getDateNum(calendar.time)
                if (tempMap.containsKey(dateNum)) {
                    preWeekWeight = tempMap[dateNum]
                    break
                }
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }

            LogUtils.log("updateAppWidgetWeightWeekMinData: preWeekWeight=$preWeekWeight")
        }

        // Resets to today and then moves to this Monday. isCurrWeek is therefore true only when
        // today is the Monday itself.
        calendar.time = Date()
        val currDateNum = DateUtils.getDateNum(calendar.time)
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        val isCurrWeek = currDateNum == DateUtils.getDateNum(calendar.time)

        // weekHeightTmp is subtracted from the cell height, so the bar maths works on the
        // remaining height.
        val weekHeightTmp = ViewUtil.dpToPx(20F)
        var weekWeight: Float? = null

        val strWeek = arrayOf("一", "二", "三", "四", "五", "六", "日")
        // This is the starting point for the per-day change on the full widget: last week's last
        // weight, or the newest record before this Monday. The small widget shows no per-day
        // change, so it starts from null.
        var preDayWeight = if (!isMin) {
            if (preWeekWeight != null) {
                preWeekWeight
            } else if (isLogin) {
                // The time passed is one second before the start of this Monday, which is late on
                // Sunday.
                WeightDb.getInstance(context).getChartBefore(
                        Date(
                            DateUtils.getDayStartMillis(
                                calendar.time.time
                            ) - 1000
                        )
                    , null)?.weight
            } else {
                null
            }
        } else {
            null
        }

        // The loop runs Monday to Sunday and advances the calendar one day at the end of each
        // pass.
        for (i in 0 until 7) {
            val dateNum = DateUtils.getDateNum(calendar.time)
            val weightNum = tempMap[dateNum]

            // 按体重占比计算柱形顶部留白
            val padding = if (weightNum == null) {
                if (dateNum < currDateNum) {
                    // For a past day with no record, the ratio term is 100 * maxWeight /
                    // maxWeight, which is 100 whenever maxWeight is non-zero, so the day gets the
                    // same padding as the heaviest day. With maxWeight at 0, the result is NaN,
                    // and toInt turns NaN into 0 padding.
                    val scaleHeight = 1 - (10 + (1.14575539.pow((100 * maxWeight / maxWeight - 67).toDouble()))) / 100
                    ((weekHeight - weekHeightTmp) * scaleHeight).toInt()
                } else {
                    // Today and future days without a record get padding that leaves only visibale
                    // pixels of bar. On the full widget, for example, a 68dp cell with a 4dp stub
                    // gets 64dp of padding.
                    weekHeight - visibale
                }
            } else {
                // The padding is 1 - (10 + 1.14575539^(percent of max - 67)) / 100, taken as a
                // share of the usable height. At 100% of max the exponent is 33, giving about
                // 89.1, so the scale is about 0.009 and the bar is nearly full. At 90% it is about
                // 22.9, scale about 0.67. At 80% it is about 5.9, scale about 0.84.
                val scaleHeight = 1 - (10 + (1.14575539.pow((100 * weightNum / maxWeight - 67).toDouble()))) / 100
                ((weekHeight - weekHeightTmp) * scaleHeight).toInt()
            }

            LogUtils.log("updateAppWidgetWeightWeekMinData: dataNum=$dateNum padding=$padding")

            val isToday = dateNum == currDateNum
            // Today's label is replaced by "今"; other days use the weekday character at the same
            // index.
            val week = if (isToday) "今" else strWeek[i]

            // The title colour is strongest for today; other days use a lighter shade, lighter
            // still on the small widget.
            remoteViews.setTextColor(
                tvTitleIds[i],
                ContextCompat.getColor(
                    context,
                    if (isToday) R.color.color_90_221947 else {
                        if (isMin) R.color.color_30_221947 else R.color.color_50_221947
                    }
                )
            )
            // A missing weight is passed as 0F, which bindDayCell reads as "no record". The full
            // widget passes its text view, and the small widget passes null.
            bindDayCell(
                context, isMin, false, remoteViews, padding, flIds[i], maskIds[i], tagIds[i],
                    weightNum ?: 0F, tvTitleIds[i], week, tvText?.get(i), colorInt
            )

            // The per-day change is the difference from the last recorded day before this one, so
            // gaps are skipped. For example, with 60.0 on Monday, nothing on Tuesday and 59.6 on
            // Wednesday, Wednesday shows -0.4.
            if (!isMin) {
                LogUtils.log("updateAppWidgetWeightWeekMinData:weightNum=$weightNum preDayWeight=$preDayWeight")
                val changeTextViewId = tvText!![i]
                var showWeight: String? = null
                // The formatter picks the text colour from the sign and unit. The text itself is
                // only written when showText is true.
                if (preDayWeight != null && weightNum != null) {
                    val weightAdd = weightNum - preDayWeight

                    if (showText == true) {
                        showWeight = WeightChangeFormatter.formatChange(weightAdd, unitType)
                    }
                    remoteViews.setTextColor(
                        changeTextViewId,
                        WeightChangeFormatter.getChangeColor(weightAdd, unitType)
                    )
                } else {
                    if (showText == true) {
                        showWeight = ""
                    }
                    // With no weight or no baseline, a fixed colour is set and the text is cleared
                    // when showText is true.
                    remoteViews.setTextColor(
                        changeTextViewId,
                        -15221909
                    )
                }

                if (showText == true) {
                    remoteViews.setTextViewText(
                        changeTextViewId, showWeight
                    )
                }

                // The baseline only moves forward on days that have a record.
                if (weightNum != null) {
                    preDayWeight = weightNum
                }
            }

            // weekWeight ends as this week's latest record. When no last-week baseline was found,
            // the first record of this week becomes the baseline once a second record appears. For
            // example, Tuesday 60.0 and Thursday 59.5 give a change of -0.5, while a single record
            // leaves "--".
            if (tempMap.containsKey(dateNum)) {
                if (preWeekWeight == null && weekWeight != null) {
                    preWeekWeight = weekWeight
                }
                weekWeight = tempMap[dateNum]
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        LogUtils.log("updateAppWidgetWeightWeekMinData: weekWeight=$weekWeight preWeekWeight=$preWeekWeight")

        var weekChange: String? = null
        // The weekly change needs both a baseline and a current weight; otherwise "--" is shown.
        if (preWeekWeight != null && weekWeight != null) {
            val weightAdd = weekWeight - preWeekWeight

            weekChange = WeightChangeFormatter.formatChange(weightAdd, unitType)
        }

        remoteViews.setTextViewText(
            tvWeightWeekChangeId,
            weekChange ?: "--"
        )

        // Only the small widget tints the weekly change text with the theme colour.
        if (isMin) {
            remoteViews.setTextColor(tvWeightWeekChangeId, colorInt)
        }

        // The sign view is shown only on this week's Monday while no weight has been recorded this
        // week.
        if (tvSign != null) {
            remoteViews.setViewVisibility(
                tvSign, if (isCurrWeek && weekWeight == null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
        }
        } catch (e: Exception) {
            // The message is logged; the stack trace and exception type are not.
            LogUtils.log("showWeightWeekData: ${e.message}")
        }
    }

    /**
     * 更新旧版周重量小部件
     */
    fun updateOldWidget(context: Context) {
        // Fills the older week layout. Unlike the shared path, it reads the database without
        // checking login, has no tint and no per-day change, and makes each day cell open the
        // add-weight page.
        if (!SpUtils.hasAppWidgetWeightWeekOld()) return

        // start is last week's Sunday at the current clock time, and end is this Sunday, resolved
        // the same way as in updateMinWeekWidget.
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val start = (calendar.time.time / 1000).toInt()
        calendar.add(Calendar.DAY_OF_MONTH, +1)
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek + 6)
        val end = (calendar.time.time / 1000).toInt()
        val coreDaoSession = WeightDb.getInstance(context)
        val list = coreDaoSession.getChartsBetween(start, end)
        val tempMap = mutableMapOf<Int, Float>()
        // Each day keeps its lowest weight, as in the shared path.
        list?.forEach {
            if (tempMap.containsKey(it.dateNum)) {
                val value = tempMap[it.dateNum] ?: 0F
                tempMap[it.dateNum] = value.coerceAtMost(it.weight)
            } else {
                tempMap[it.dateNum] = it.weight
            }
        }
        // maxWeight comes from every entry returned for the range, not only from dates this Monday
        // or later.
        var maxWeight = 0F
        var minWeight = 10000F
        tempMap.keys.forEach { key ->
            tempMap[key]?.let {
                maxWeight = maxWeight.coerceAtLeast(it)
                minWeight = minWeight.coerceAtMost(it)
            }
        }
        // cal starts on this Monday, and the loop below steps it one day per cell.
        val currDateNum = DateUtils.getDateNum(Date())
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY
        cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)

        val flIds = arrayOf(
            R.id.fl_weight_01,
            R.id.fl_weight_02,
            R.id.fl_weight_03,
            R.id.fl_weight_04,
            R.id.fl_weight_05,
            R.id.fl_weight_06,
            R.id.fl_weight_07
        )
        val maskIds = arrayOf(
            R.id.iv_weight_bg_01,
            R.id.iv_weight_bg_02,
            R.id.iv_weight_bg_03,
            R.id.iv_weight_bg_04,
            R.id.iv_weight_bg_05,
            R.id.iv_weight_bg_06,
            R.id.iv_weight_bg_07
        )
        val tagIds = arrayOf(
            R.id.iv_weight_01,
            R.id.iv_weight_02,
            R.id.iv_weight_03,
            R.id.iv_weight_04,
            R.id.iv_weight_05,
            R.id.iv_weight_06,
            R.id.iv_weight_07
        )
        val textIds = arrayOf(
            R.id.tv_weight_01,
            R.id.tv_weight_02,
            R.id.tv_weight_03,
            R.id.tv_weight_04,
            R.id.tv_weight_05,
            R.id.tv_weight_06,
            R.id.tv_weight_07
        )
        val tvTitleIds = arrayOf(
            R.id.tv_weight_week_01,
            R.id.tv_weight_week_02,
            R.id.tv_weight_week_03,
            R.id.tv_weight_week_04,
            R.id.tv_weight_week_05,
            R.id.tv_weight_week_06,
            R.id.tv_weight_week_07
        )
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.layout_app_widget_weight_week_old
        )

        // The launcher icon is decoded, scaled to 20dp square and given 5dp rounded corners.
        remoteViews.setImageViewBitmap(
            R.id.iv_logo,
            ImageUtils.toRoundedCorners(Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher),
                ViewUtil.dpToPx(20F),
                ViewUtil.dpToPx(20F), true),
                ViewUtil.dpToPx(5F)
            )
        )

        // Labels are full weekday names, and today's label is replaced by "今天".
        val strWeek = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

        // The old cell is 66dp high and keeps a 6dp stub for days not yet reached.
        val weeHeight = ViewUtil.dpToPx(66F)
        val visibale = ViewUtil.dpToPx(6F)
        val weekHeightTmp = ViewUtil.dpToPx(20F)
        for (i in 0 until 7) {
            val dataTempNum = cal.time
            val dateNum = DateUtils.getDateNum(dataTempNum)
            val weightNum = tempMap[dateNum]

            // 按体重占比计算柱形顶部留白
            val padding = if (weightNum == null) {
                // The padding uses the same formula as in updateMinWeekWidget: past days without a
                // record use the max ratio, and today or later days keep only the stub.
                if (dateNum < currDateNum) {
                    val scaleHeight = 1 - (10 + (1.14575539.pow((100 * maxWeight / maxWeight - 67).toDouble()))) / 100
                    ((weeHeight - weekHeightTmp) * scaleHeight).toInt()
                } else {
                    weeHeight - visibale
                }
            } else {
                val scaleHeight = 1 - (10 + (1.14575539.pow((100 * weightNum / maxWeight - 67).toDouble()))) / 100
                ((weeHeight - weekHeightTmp) * scaleHeight).toInt()
            }
            val week = if (dateNum == currDateNum) "今天" else strWeek[i]
            // No colour is passed, so the old widget's tag and mask images keep their layout
            // colours.
            bindDayCell(
                context, false, true, remoteViews, padding, flIds[i], maskIds[i], tagIds[i],
                    weightNum ?: 0F, tvTitleIds[i], week, textIds[i]
            )
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Tapping the widget body launches the app instead of opening a configured page.
        remoteViews.setOnClickPendingIntent(
            R.id.ll_weight_week,
            AppWidgetActions.getLaunchPendingIntent(
                context,
                "TYPE_WEIGHT_WEEK_OLD",
                11
            )
        )
        // The add text opens the add-weight page, the same target as each day cell.
        remoteViews.setOnClickPendingIntent(
            R.id.tv_weight_add,
            AppWidgetActions.getJumpPendingIntent(
                context,
                "TYPE_WEIGHT_WEEK_OLD",
                11, AppWidgetJumpPageType.APP_WEIGHT_ADD.type
            )
        )

        // The old widget is pushed synchronously, with no image callback involved.
        AppWidgetManager.getInstance(context).updateAppWidget(
            ComponentName(context, AppWidgetWeightWeekOldProvider::class.java),
            remoteViews
        )
    }

    /**
     * 绑定每周日期项的视图数据
     */
    private fun bindDayCell(
        context: Context, isMin: Boolean, isOldWidget: Boolean,
        rv: RemoteViews, padding: Int,
        flId: Int, maskId: Int, tagId: Int,
        weight: Float, titleId: Int, week: String,
        tvTextId: Int? = null, colorInt: Int? = null
    ) {
        // A weight of 0 or below means no record, so the text is cleared.
        if (tvTextId != null) {
            // 设置体重文字
            if (weight > 0) {
                val weightStr = ViewUtil.formatWeightForDisplay(weight)
                rv.setTextViewText(tvTextId, weightStr)
                // On the new layouts, a formatted weight longer than five characters, such as
                // "100.25", is shrunk to 8dip. Other cells keep the layout size because every
                // update starts from a fresh RemoteViews.
                if (!weightStr.isNullOrEmpty() && weightStr.length > 5 && !isOldWidget) {
                    rv.setTextViewTextSize(tvTextId, TypedValue.COMPLEX_UNIT_DIP, 8F)
                }
            } else {
                rv.setTextViewText(tvTextId, "")
            }
        }

        // 设置显示状态
        val maskVisibility: Int
        val tagVisibility: Int
        // A recorded day shows the tag image and hides the mask; a day without a record does the
        // reverse.
        if (weight > 0) {
            maskVisibility = View.GONE
            tagVisibility = View.VISIBLE
        } else {
            maskVisibility = View.VISIBLE
            tagVisibility = View.GONE
        }

        rv.setViewVisibility(maskId, maskVisibility)
        rv.setViewVisibility(tagId, tagVisibility)
        // Only the top padding changes, and that top gap is what makes the bar look shorter.
        rv.setViewPadding(flId, 0, padding, 0, 0)
        rv.setTextViewText(titleId, week)

        // Both images are tinted only when a colour is passed, as the full and small widgets do.
        if (colorInt != null) {
            rv.setInt(tagId, "setColorFilter", colorInt)
            rv.setInt(maskId, "setColorFilter", colorInt)
        }

        // Only the old widget makes each day cell tappable, and every cell leads to the add-weight
        // page.
        if (isOldWidget) {
            // 旧版本需要设置点击事件
            rv.setOnClickPendingIntent(
                flId,
                AppWidgetActions.getJumpPendingIntent(
                    context,
                    "TYPE_WEIGHT_WEEK_OLD",
                    11, AppWidgetJumpPageType.APP_WEIGHT_ADD.type
                )
            )
        }
    }
}
