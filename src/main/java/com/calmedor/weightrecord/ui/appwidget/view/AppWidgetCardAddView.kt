/*
 * A card that shows one home-screen widget type, with a title, a preview image, an add button and
 * an edit button. It stays blank until setWidgetType gives it a positive type code. That code then
 * drives every lookup: the title and image, the stored added flag read through SpUtils, the
 * provider ComponentName and the config screen. When the widget is already added, the add button
 * is dimmed and disabled. That disabled state is what addWidget checks to choose between starting
 * the add guide and opening configuration.
 */
package com.calmedor.weightrecord.ui.appwidget.view

import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import android.content.ComponentName
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutAppWidgetCardAddBinding
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.appwidget.AppWidgetDailyProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetFastProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetFastingMaxProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetFastingMinProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetSignProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetTargetMaxProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetTargetProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetWeightWeekMinProvider
import com.calmedor.weightrecord.ui.appwidget.AppWidgetWeightWeekProvider
import com.calmedor.weightrecord.ui.appwidget.view.config.AppWidgetDailyConfigActivity
import com.calmedor.weightrecord.ui.appwidget.view.config.AppWidgetFastConfigActivity
import com.calmedor.weightrecord.ui.appwidget.view.config.AppWidgetTargetConfigActivity
import com.calmedor.weightrecord.ui.appwidget.view.config.AppWidgetWeekConfigActivity
import com.calmedor.weightrecord.util.SpUtils

class AppWidgetCardAddView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Type codes 1 to 9; each code is matched separately in updateAddButton, updateHeader,
     * componentForType and openConfigActivity, so a new type needs a branch in each.
     */
    companion object {
        const val TYPE_DAILY = 1
        const val TYPE_WEIGHT_WEEK_MIN = 2
        const val TYPE_WEIGHT_WEEK = 3
        const val TYPE_SIGN = 4
        const val TYPE_TARGET = 5
        const val TYPE_FASTING_MAX = 6
        const val TYPE_FASTING_MIN = 7
        const val TYPE_FAST = 8
        const val TYPE_TARGET_MAX = 9
    }

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
     */
    private val binding: LayoutAppWidgetCardAddBinding =
        LayoutAppWidgetCardAddBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * 0 means no type yet; refresh and addWidget both return early while it is not positive.
     */
    private var widgetType: Int = 0

    /**
     * Listeners are bound once and read widgetType when clicked, so a later setWidgetType is
     * picked up without rebinding.
     */
    init {
        bindClicks()
    }

    /**
     * Passing the current type again skips refresh; to re-read the stored added state, for example
     * after the user returns from the home screen, call refresh directly.
     */
    fun setWidgetType(type: Int) {
        if (widgetType == type) return
        widgetType = type
        refresh()
    }

    /**
     * The header is drawn first, then the add button state is set from the stored flag.
     */
    fun refresh() {
        if (widgetType <= 0) return
        updateHeader()
        updateAddButton()
    }

    private fun bindClicks() {
        // Tapping the preview image also opens the config screen once the widget is added
        val listener = OnClickListener { v ->
            if (ClickUtils.isFastClick(v.id)) return@OnClickListener
            // The add button passes false and the preview image passes true. Before the widget is
            // added, both start the add flow. After it is added, only the image opens
            // configuration.
            val toConfig = v.id == binding.ivWidgetCard.id
            addWidget(toConfig)
        }
        binding.rllWidgetAdd.setOnClickListener(listener)
        binding.ivWidgetCard.setOnClickListener(listener)
        // The edit button goes straight to configuration, whether or not the widget is added.
        binding.rllWidgetEdit.setOnClickListener { v ->
            if (ClickUtils.isFastClick(v.id)) return@setOnClickListener
            openConfigActivity(widgetType)
        }
    }

    private fun updateAddButton() {
        // Any type outside the nine codes counts as not added, so the button stays enabled.
        val isAdded = when (widgetType) {
            TYPE_DAILY -> SpUtils.hasAppWidgetDaily()
            TYPE_WEIGHT_WEEK_MIN -> SpUtils.hasAppWidgetWeightWeekMin()
            TYPE_WEIGHT_WEEK -> SpUtils.hasAppWidgetWeightWeek()
            TYPE_SIGN -> SpUtils.hasAppWidgetSign()
            TYPE_TARGET -> SpUtils.hasAppWidgetTarget()
            TYPE_FASTING_MAX -> SpUtils.hasAppWidgetFastingMax()
            TYPE_FASTING_MIN -> SpUtils.hasAppWidgetFastingMin()
            TYPE_FAST -> SpUtils.hasAppWidgetFast()
            TYPE_TARGET_MAX -> SpUtils.hasAppWidgetTargetMax()
            else -> false
        }
        // An added widget gets a half-transparent, relabelled, disabled button; addWidget later
        // reads isEnabled, so this method must have run for its check to mean anything.
        binding.rllWidgetAdd.alpha = if (isAdded!!) 0.5f else 1.0f
        binding.tvWidgetAdd.text = context.getText(
            if (isAdded) R.string.sign_record_recipes_06 else R.string.str_add
        )
        binding.rllWidgetAdd.isEnabled = !isAdded
    }

    /**
     * The sign and fasting branches do not call show on the edit button, and the other branches
     * do.
     */
    private fun updateHeader() {
        when (widgetType) {
            TYPE_DAILY -> {
                binding.tvWidgetTitle.text = "每日打卡"
                binding.ivWidgetCard.setImageResource(R.drawable.ic_app_widget_main_daily)
                binding.rllWidgetEdit.show()
            }
            TYPE_WEIGHT_WEEK_MIN, TYPE_WEIGHT_WEEK -> {
                binding.tvWidgetTitle.text = "本周体重"
                binding.ivWidgetCard.setImageResource(0)
                binding.rllWidgetEdit.show()
            }
            TYPE_SIGN -> {
                binding.tvWidgetTitle.text = "饮食打卡"
                binding.ivWidgetCard.setImageResource(R.drawable.ic_app_widget_main_sign)
            }
            TYPE_TARGET, TYPE_TARGET_MAX -> {
                binding.tvWidgetTitle.text = "目标达成"
                binding.ivWidgetCard.setImageResource(0)
                binding.rllWidgetEdit.show()
            }
            TYPE_FASTING_MAX, TYPE_FASTING_MIN -> {
                binding.tvWidgetTitle.text = "轻断食"
                binding.ivWidgetCard.setImageResource(0)
            }
            TYPE_FAST -> {
                binding.tvWidgetTitle.text = "快捷打卡"
                binding.ivWidgetCard.setImageResource(R.drawable.ic_app_widget_main_fast)
                binding.rllWidgetEdit.show()
            }
        }
    }

    /**
     * toConfig is only consulted when the widget is already added; null and false both mean do
     * nothing in that case.
     */
    fun addWidget(toConfig: Boolean? = null) {
        if (widgetType <= 0) return
        // A disabled add button means the widget is already on the home screen
        if (!binding.rllWidgetAdd.isEnabled) {
            if (toConfig == true) {
                openConfigActivity(widgetType)
            }
            return
        }
        // An unknown type gives null here, so nothing is reported and no guide appears.
        val name = componentForType(widgetType) ?: return
        // The click is reported with the screen name, the provider class name and the add label
        // text.
        AnalyticsTracker.reportClick(
            "AppWidgetMainActivity",
            name.className,
            context.getString(R.string.str_add)
        )
        AppWidgetGuide.show(context, name)
    }

    /**
     * Each type maps to its own provider class; the MIN/MAX variants are distinct providers even
     * where they share a title.
     */
    private fun componentForType(type: Int): ComponentName? {
        return when (type) {
            TYPE_DAILY -> ComponentName(context, AppWidgetDailyProvider::class.java)
            TYPE_WEIGHT_WEEK_MIN -> ComponentName(context, AppWidgetWeightWeekMinProvider::class.java)
            TYPE_WEIGHT_WEEK -> ComponentName(context, AppWidgetWeightWeekProvider::class.java)
            TYPE_SIGN -> ComponentName(context, AppWidgetSignProvider::class.java)
            TYPE_TARGET -> ComponentName(context, AppWidgetTargetProvider::class.java)
            TYPE_FASTING_MAX -> ComponentName(context, AppWidgetFastingMaxProvider::class.java)
            TYPE_FASTING_MIN -> ComponentName(context, AppWidgetFastingMinProvider::class.java)
            TYPE_FAST -> ComponentName(context, AppWidgetFastProvider::class.java)
            TYPE_TARGET_MAX -> ComponentName(context, AppWidgetTargetMaxProvider::class.java)
            else -> null
        }
    }

    /**
     * TYPE_SIGN, TYPE_FASTING_MAX and TYPE_FASTING_MIN have no branch, so calls for them open
     * nothing. Both week types share one screen, and so do both target types. The MIN and plain
     * target variants pass false and the others use the default argument.
     */
    private fun openConfigActivity(type: Int) {
        when (type) {
            TYPE_DAILY -> AppWidgetDailyConfigActivity.start(context)
            TYPE_WEIGHT_WEEK_MIN -> AppWidgetWeekConfigActivity.start(context, false)
            TYPE_WEIGHT_WEEK -> AppWidgetWeekConfigActivity.start(context)
            TYPE_TARGET -> AppWidgetTargetConfigActivity.start(context, false)
            TYPE_TARGET_MAX -> AppWidgetTargetConfigActivity.start(context)
            TYPE_FAST -> AppWidgetFastConfigActivity.start(context)
        }
    }
}
