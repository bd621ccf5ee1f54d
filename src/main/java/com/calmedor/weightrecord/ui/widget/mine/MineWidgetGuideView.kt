/*
 * Shows a guide card that invites the user to add an app widget. The card hides when preferences
 * report a daily widget, or until a stored cooling date passes. Tapping "later" saves a date int
 * fourteen days ahead under coolingKey and hides the view, while tapping "add" calls
 * AppWidgetGuide.addWidget. refreshVisibility reads both preferences and runs again on each
 * AppWidgetAddEvent, which the view receives only between attach and detach.
 */
package com.calmedor.weightrecord.ui.widget.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutMineWidgetGuideBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.appwidget.view.AppWidgetGuide
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineWidgetGuideView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutMineWidgetGuideBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Preference key that holds the DateUtils.dateToInt value of the first day the guide may show
     * again.
     */
    private val coolingKey = "KEY_MINE_WIDGET_GUIDE_COOLING"

    init {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.rllWidgetLater.setOnClickListener {
            onLaterClick(this, it)
        }
        binding.rllWidgetAdd.setOnClickListener {
            onAddNowClick(this, it)
        }
    }

    private fun onLaterClick(view: MineWidgetGuideView, v: View) {
        // The body runs only when ClickUtils.isFastClick returns false for this view id.
        if (!ClickUtils.isFastClick(v.id)) {
            AnalyticsTracker.reportClick("PersonCenterFragment", binding.rllWidgetLater.javaClass.simpleName, context.getString(R.string.str_about_later))

            // hide the guide for the next 14 days
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, 14)
            // Saving an int lets refreshVisibility compare it with today's int, so it relies on
            // dateToInt sorting the same way as the dates.
            SpUtils.putInt(coolingKey, DateUtils.dateToInt(calendar.time))

            view.hide()
        }
    }

    private fun onAddNowClick(view: MineWidgetGuideView, v: View) {
        if (!ClickUtils.isFastClick(v.id)) {
            AnalyticsTracker.reportClick("PersonCenterFragment", binding.rllWidgetAdd.javaClass.simpleName, context.getString(R.string.str_add_now))
            AppWidgetGuide.addWidget(view.context)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: CommonEvents.AppWidgetAddEvent) {
        if (!isAttachedToWindow) return
        refreshVisibility()
    }

    fun refreshVisibility() {
        // A daily widget hides the guide whatever the cooling date. Otherwise the guide stays
        // hidden while today's int is below the saved one, e.g. "later" tapped on day D keeps it
        // hidden through D+13 and shows it from D+14.
        if (SpUtils.hasAppWidgetDaily()) {
            this.hide()
        } else {
            if (DateUtils.dateToInt(Date()) < SpUtils.getInt(coolingKey)) {
                this.hide()
            } else {
                this.show()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keep the bus from holding the view
        // once it leaves the window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }
}
