/*
 * Shows the fasting card on the home screen and keeps it in step with the user's stored fasting
 * setting and current fasting record. Building the holder applies the theme, which also loads
 * data, then wires clicks, asks the app widgets to update and sets the new-plan tip's visibility.
 * updateFastingState reads the setting and, when the card is shown, passes a callback to
 * FastingRecordModel that switches between the empty layout and the in-progress layout. While a
 * record is bound, each tick of the progress view redraws the status, elapsed time and remaining
 * time from that record.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.common.bean.FastingSettingBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.model.FastingRecordModel
import com.calmedor.weightrecord.ui.appwidget.AppWidgetUpdater
import com.calmedor.weightrecord.ui.fasting.FastingCurrentActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.FastingProgressView
import com.calmedor.weightrecord.util.ColorUtils as ColorUtil
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils

import kotlin.math.abs

class FastingHolder constructor(
    view: View
) : HomeBaseViewHolder(view), View.OnClickListener {

    private val context: Context = view.context
    private val skinThemeManager = SkinThemeManager.getInstance()

    private val moreLayout: LinearLayout = view.findViewById(R.id.ll_more)
    private val fastingLayout: RelativeLayout = view.findViewById(R.id.rl_fasting)
    private val initialLayout: ConstraintLayout = view.findViewById(R.id.cl_initial)
    private val initialRoundLayout: RoundLinearLayout = view.findViewById(R.id.rll_initial)
    private val planNewLayout: RoundLinearLayout = view.findViewById(R.id.rll_tips_new)
    private val initialTitle: TextView = view.findViewById(R.id.tv_initial_title)
    private val startLayout: ConstraintLayout = view.findViewById(R.id.cl_start)
    private val startRoundLayout: RoundLinearLayout = view.findViewById(R.id.rll_start)
    private val startText: TextView = view.findViewById(R.id.tv_start)
    private val planNameLayout: RoundLinearLayout = view.findViewById(R.id.rll_plan_name)
    private val planNameText: TextView = view.findViewById(R.id.tv_plan_name)
    private val progressView: FastingProgressView = view.findViewById(R.id.view_progress)
    private val statusImage: ImageView = view.findViewById(R.id.iv_fasting_status)
    private val statusText: TextView = view.findViewById(R.id.tv_fasting_status)
    private val timeText: TextView = view.findViewById(R.id.tv_fasting_time)
    private val residueText: TextView = view.findViewById(R.id.tv_fasting_residue)
    /**
     * Written only by updateFastingState; null until the first read, and stays null when no
     * setting is stored.
     */
    private var fastingSetting: FastingSettingBean? = null

    /**
     * This block must stay below the view lookups: applyTheme calls updateFastingState, which
     * already touches the layouts during construction.
     */
    init {
        applyTheme()
        setListeners()
        // Each time a holder is built, the home-screen widgets are refreshed through the
        // application context rather than the view's context.
        AppWidgetUpdater.getInstance().updateWidgets(MainApplication.mContext)
        updateTipsVisibility()
    }

    private fun setListeners() {
        moreLayout.setOnClickListener(this)
        initialLayout.setOnClickListener(this)
        initialRoundLayout.setOnClickListener(this)
        startLayout.setOnClickListener(this)
        startRoundLayout.setOnClickListener(this)
    }

    /**
     * A stored setting with fasting switched off hides the card and skips the record request. The
     * elvis branch runs when no setting is stored, and then the card is shown and loaded as if
     * fasting were on.
     */
    private fun updateFastingState() {
        fastingSetting = SettingDao.getFastingSetting(UserManager.getInstance().getUserId())
        fastingSetting?.let {
            if (it.isOpenFasting()) {
                ViewUtils.show(fastingLayout)
                requestFastingRecord()
            } else
                ViewUtils.hide(fastingLayout)
        } ?: ViewUtils.show(fastingLayout).also {
            requestFastingRecord()
        }
    }

    private fun requestFastingRecord() {
        FastingRecordModel().getCurrentRecord(UserManager.getInstance().getUserId()) {
            onFastingRecordLoaded(it)
        }
    }

    /**
     * A non-null record hides the empty layout and the new-plan tip, shows the start button and
     * plan name, and binds the record. Null restores the empty layout and resets the progress
     * view. The tip is not shown again in the null branch.
     */
    private fun onFastingRecordLoaded(record: FastingRecordBean?) {
        record?.let {
            ViewUtils.hide(initialLayout)
            ViewUtils.hide(planNewLayout)
            ViewUtils.show(startLayout)
            ViewUtils.show(planNameLayout)
            bindRecord(it)
        } ?: run {
            ViewUtils.show(initialLayout)
            ViewUtils.hide(startLayout)
            ViewUtils.hide(planNameLayout)
            progressView.reset()
        }
    }

    private fun updateTipsVisibility() {
        // A true flag maps through takeIf and let to GONE. For false, takeIf yields null, so the
        // elvis gives VISIBLE.
        planNewLayout.visibility = SpUtils.isFastingTipsShown().takeIf { it } ?.let { View.GONE } ?: View.VISIBLE
    }

    private fun bindRecord(record: FastingRecordBean) {
        planNameText.text = record.planName
        progressView.setFastingRecord(record)
        // The listener captures this record, so each tick re-derives everything from the record
        // itself in updateStatusViews.
        progressView.setTimeListener { onTimeTick(record, it) }
    }

    private fun onTimeTick(record: FastingRecordBean, currentSeconds: Int?) {
        updateStatusViews(record)
    }

    /**
     * Picks one of four states. Fasting over time uses the exceed icon, F95D51 and
     * fasting_home_06. Fasting within time uses the start icon (blue when the theme type is 2),
     * FFA048 and fasting_home_08. Eating over time uses F95D51 and fasting_home_05. Eating within
     * time uses 61C882 and fasting_home_07. The remaining-time text stays the 60% grey except in
     * the two over-time states, where it turns F95D51.
     */
    private fun updateStatusViews(record: FastingRecordBean) {
        timeText.text = DateUtils.formatSeconds(record.getCurrentSeconds())
        var residueColor = ColorUtil2.getColor(R.color.color_60_333333)
        var statusColor: Int
        var textId: Int = R.string.fasting_home_06

        with(statusText) {
            if (record.isFasting()) {
                text = this@FastingHolder.context.getString(R.string.fasting_home_03)
                val isDark = (SkinThemeManager.getInstance().getThemeType() == 2)
                if (record.isFastingExceed()) {
                    statusImage.setImageResource(R.drawable.ic_home_fasting_exceed)
                    statusColor = ColorUtil2.getColor(R.color.color_F95D51)
                    textId = R.string.fasting_home_06
                    residueColor = ColorUtil2.getColor(R.color.color_F95D51)
                } else {
                    statusImage.setImageResource(
                        if (isDark) R.drawable.ic_home_fasting_start_blue
                        else R.drawable.ic_home_fasting_start_red
                    )
                    textId = R.string.fasting_home_08
                    statusColor = ColorUtil2.getColor(R.color.color_FFA048)
                }
            } else {
                text = this@FastingHolder.context.getString(R.string.fasting_home_04)
                if (record.isEatExceed()) {
                    statusImage.setImageResource(R.drawable.ic_home_diet_exceed)
                    statusColor = ColorUtil2.getColor(R.color.color_F95D51)
                    textId = R.string.fasting_home_05
                    residueColor = ColorUtil2.getColor(R.color.color_F95D51)
                } else {
                    statusImage.setImageResource(R.drawable.ic_home_diet_start)
                    statusColor = ColorUtil2.getColor(R.color.color_61C882)
                    textId = R.string.fasting_home_07
                }
            }
            setTextColor(statusColor)
        }

        residueText.setTextColor(residueColor)
        startText.text = context.getString(textId)

        // Zero or more seconds left uses fasting_home_09. A negative value means the time is
        // overrun and uses fasting_home_10 with the absolute value, so -90 is formatted as 90
        // seconds.
        record.getResidueSeconds().let {
            if (it >= 0) {
                residueText.text = context.getString(R.string.fasting_home_09, DateUtils.formatSeconds(it))
            } else {
                residueText.text = context.getString(R.string.fasting_home_10, DateUtils.formatSeconds(abs(it)))
            }
        }
    }

    /**
     * Besides recoloring, this reloads the fasting state, so every theme change also causes a data
     * reload.
     */
    fun applyTheme() {
        val basicColor = skinThemeManager.getColor("COMMON_NEW_BASIC_BUTTON")
        planNameText.setTextColor(basicColor)
        // The plan-name pill is filled with the button color at 20% alpha, behind text in the full
        // color.
        planNameLayout.setSolidColor(ColorUtil.withAlpha(0.2f, basicColor))
        updateFastingState()
    }

    fun refresh() {
        updateFastingState()
    }

    /**
     * Any handled click hides the new-plan tip first. Only the rll_start view opens the activity
     * with the true flag. The more row, the initial layouts and cl_start all take the default
     * path.
     */
    override fun onClick(v: View?) {
        planNewLayout ?.let { ViewUtils.hide(it) }
        when (v ?.id) {
            R.id.rll_start -> FastingCurrentActivity.into(context, true)
            else -> FastingCurrentActivity.into(context)
        }
    }

    /**
     * Hiding the holder only clears the progress view's record. Showing it again reloads both the
     * setting and the record.
     */
    fun onStateChanged(isHidden: Boolean) {
        if (!isHidden) updateFastingState() else progressView.clearRecord()
    }

}
