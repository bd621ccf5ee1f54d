/*
 * Shows and edits the user's push switches and weight-reminder time. On each onResume,
 * loadSettings copies the stored settings into the fields and toggles while their listeners are
 * detached, then reattaches them. A user toggle or a picked time changes a settings object fetched
 * from UserAccountManager and hands it to saveSettings. saveSettings shows a loading dialog and,
 * on success, runs loadSettings again so the screen matches what was stored. Int switches use 1
 * for on and 2 for off; turning the master push toggle on raises any sub-switch still at 0 to 1.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.TimeDialogFragment
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.util.StatusBarUtils

class AlertSetActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * These fields are copies of the stored switch values, refreshed by loadSettings. Only the
     * value 1 shows the matching toggle as checked.
     */
    var pushSwitch = 0
    var followDynamicPushSwitch = 0
    var followPushSwitch = 0
    var bbsPushSwitch = 0
    var likePushSwitch = 0
    var commentPushSwitch = 0
    var isOpenRecommend = 0
    /**
     * Kept in the compact form from DateUtil.formatHourMinuteCompact and always shown through
     * ViewUtil.formatRemindTime.
     */
    var remindTime: String? = null
    override fun layoutId(): Int {
        return R.layout.activity_alert_set
    }

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)

        findViewById<LinearLayout>(R.id.ll_weight_remind_time).setOnClickListener { v ->
            onRemindTimeClick(v)
        }
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener { v ->
            onBackClick(v) }
        // Listeners are attached here and again at the end of each loadSettings, which detaches
        // them while it writes the stored state.
        bindToggleListeners()
        if (intent.getBooleanExtra(EXTRA_FASTING, false)) {
            val scroll = findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)
            val fasting = findViewById<View>(R.id.ll_fasting)
            if (scroll != null && fasting != null) {
                // Posted so the scroll runs after layout, when fasting.top holds its real offset
                // inside the scroll view.
                scroll.post { scroll.smoothScrollTo(0, fasting.top) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also rechecks the system notification permission, which can
        // change while the user is away from this screen.
        loadSettings()
    }

    private fun loadSettings() {
        val bean = UserAccountManager.getInstance().getSettings()
        pushSwitch = bean.pushSwitch
        followDynamicPushSwitch = bean.followDynamicPushSwitch
        followPushSwitch = bean.followPushSwitch
        likePushSwitch = bean.likePushSwitch
        isOpenRecommend = if (bean.isOpenRecommend) 1 else 0
        remindTime = bean.remindTime
        bbsPushSwitch = bean.bbsPushSwitch
        commentPushSwitch = bean.commentPushSwitch
        unbindToggleListeners()
        // Shown checked only if pushSwitch is 1 and the system allows notifications. With
        // permission revoked, the toggle shows off while the stored pushSwitch stays 1.
        findViewById<ToggleButton>(R.id.tb_all).isChecked = pushSwitch == 1 && NotificationPermissionUtil.areNotificationsEnabled(this)
        // The toggle listeners are detached while the stored state is shown, so these isChecked
        // changes do not call onCheckedChanged or save the settings.
        findViewById<ToggleButton>(R.id.tb_weight).isChecked = isOpenRecommend == 1
        findViewById<ToggleButton>(R.id.tb_community).isChecked = bbsPushSwitch == 1
        findViewById<ToggleButton>(R.id.tb_follow).isChecked = followDynamicPushSwitch == 1
        findViewById<ToggleButton>(R.id.tb_new_fans).isChecked = followPushSwitch == 1
        findViewById<ToggleButton>(R.id.tb_new_comment).isChecked = commentPushSwitch == 1
        findViewById<ToggleButton>(R.id.tb_new_like).isChecked = likePushSwitch == 1
        bindToggleListeners()
        // Both panels need the stored switch and the system permission; for example, pushSwitch 1
        // with notifications blocked hides ll_sub_access.
        findViewById<LinearLayout>(R.id.ll_sub_access).visibility = if (pushSwitch == 1 && NotificationPermissionUtil.areNotificationsEnabled(this)) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_community_sub_alert).visibility = if (bbsPushSwitch == 1 && NotificationPermissionUtil.areNotificationsEnabled(this)) View.VISIBLE else View.GONE
        // Runs after the toggles are set, because it reads tb_community's checked state to set the
        // community panel's visibility.
        showRemindTimeLayout(bean.isOpenRecommend)
    }

    private fun onRemindTimeClick(view: View?) {
        showTimePicker()
    }

    override fun onBackClick(v: View) {
        finish()
    }

    override fun onClick(v: View?) {
    }

    /**
     * 显示时间选择器
     */
    private fun showTimePicker() {
        val timePicker = TimeDialogFragment()
        timePicker.show(supportFragmentManager, "TimeDialogFragment")
        timePicker.setOnTimeSetListener(object : TimeDialogFragment.OnTimeSetListener {
            override fun onTimeSet(hour: Int, min: Int) {
                remindTime = DateUtil.formatHourMinuteCompact(hour, min)
                findViewById<TextView>(R.id.tv_remind_time).text = ViewUtil.formatRemindTime(remindTime)
                // Picking a time also sets isOpenRecommend to true, so choosing a time turns
                // weight reminders on before the save.
                val settings = UserAccountManager.getInstance().getSettings()
                settings.remindTime = remindTime
                settings.isOpenRecommend = true
                saveSettings(settings)
            }

            override fun onDismiss() {}
        })
    }

    /**
     * Success hides the dialog and reloads from stored settings. Failure only hides it, so the
     * toggles keep what the user set.
     */
    private fun saveSettings(settingBean: SettingBean) {
        showLoadDialog(true)
        SettingManager.getInstance()
                .saveSetting(settingBean)
                .subscribe({ aBoolean: Boolean -> onSaveSuccess(aBoolean) },
                        { throwable: Throwable -> onSaveError(throwable) })
    }

    /**
     * The Boolean is not inspected; any success reloads the screen.
     */
    private fun onSaveSuccess(aBoolean: Boolean) {
        hideLoadDialog()
        loadSettings()
    }

    private fun onSaveError(throwable: Throwable) {
        hideLoadDialog()
    }

    /**
     * Must cover the same seven toggles as bindToggleListeners, so that no toggle fires
     * onCheckedChanged during loadSettings.
     */
    private fun unbindToggleListeners() {
        findViewById<ToggleButton>(R.id.tb_all).setOnCheckedChangeListener(null)
        findViewById<ToggleButton>(R.id.tb_weight).setOnCheckedChangeListener(null)
        findViewById<ToggleButton>(R.id.tb_community).setOnCheckedChangeListener(null)
        findViewById<ToggleButton>(R.id.tb_follow).setOnCheckedChangeListener(null)
        findViewById<ToggleButton>(R.id.tb_new_fans).setOnCheckedChangeListener(null)
        findViewById<ToggleButton>(R.id.tb_new_comment).setOnCheckedChangeListener(null)
        findViewById<ToggleButton>(R.id.tb_new_like).setOnCheckedChangeListener(null)
    }

    private fun bindToggleListeners() {
        findViewById<ToggleButton>(R.id.tb_all).setOnCheckedChangeListener(this)
        findViewById<ToggleButton>(R.id.tb_weight).setOnCheckedChangeListener(this)
        findViewById<ToggleButton>(R.id.tb_community).setOnCheckedChangeListener(this)
        findViewById<ToggleButton>(R.id.tb_follow).setOnCheckedChangeListener(this)
        findViewById<ToggleButton>(R.id.tb_new_fans).setOnCheckedChangeListener(this)
        findViewById<ToggleButton>(R.id.tb_new_comment).setOnCheckedChangeListener(this)
        findViewById<ToggleButton>(R.id.tb_new_like).setOnCheckedChangeListener(this)
    }


    /**
     * Besides showing the time row and greying its text when off, this reports the state to
     * AnalyticsTracker on every call, including each loadSettings.
     */
    fun showRemindTimeLayout(isOpen: Boolean) {
        AnalyticsTracker.trackPushSwitch(isOpen)
        findViewById<LinearLayout>(R.id.ll_weight_remind_time).visibility = if (isOpen) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_community_sub_alert).visibility = if (findViewById<ToggleButton>(R.id.tb_community).isChecked()) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_weight_remind_time).setEnabled(isOpen)
        findViewById<TextView>(R.id.tv_remind_time).text = ViewUtil.formatRemindTime(remindTime)
        findViewById<TextView>(R.id.tv_remind_time).setTextColor(ContextCompat.getColor(this, if (isOpen) R.color.black else R.color.me_text_gray))
    }

    override fun isLightStatusBar(): Triple<Boolean,Boolean,Int> {
        return Triple(false,true, R.color.white)
    }

    /**
     * Applies one toggle's new state to a settings object from UserAccountManager and saves it.
     * Every path except a refused master toggle ends in saveSettings.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val settings = UserAccountManager.getInstance().getSettings()
        when (buttonView!!.id) {
            R.id.tb_all -> {
                // Turning push on goes through showWarmTipDialog first. If it returns false, the
                // toggle is reset to off; because the listener is still attached, that re-enters
                // this method with isChecked false, which stores pushSwitch 2 and saves.
                if (isChecked && !NotificationPermissionUtil.showWarmTipDialog(this, "开启推送通知，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。",
                        false, false)) {
                    findViewById<ToggleButton>(R.id.tb_all).isChecked = false
                    return
                }
                // Off is stored as 2, not 0, so an explicit off survives turning push back on. For
                // example, bbsPushSwitch 2 stays 2, while 0 becomes 1.
                settings.pushSwitch = if (isChecked) 1 else 2
                if (isChecked) {
                    // Weight reminders come back on only when isDefaultOpenRecommend is set;
                    // otherwise isOpenRecommend keeps its value.
                    if (settings.isDefaultOpenRecommend) {
                        settings.isOpenRecommend = true
                    }
                    if (settings.bbsPushSwitch == 0) {
                        settings.bbsPushSwitch = 1
                    }
                    if (settings.followDynamicPushSwitch == 0) {
                        settings.followDynamicPushSwitch = 1
                    }
                    if (settings.followPushSwitch == 0) {
                        settings.followPushSwitch = 1
                    }
                    if (settings.commentPushSwitch == 0) {
                        settings.commentPushSwitch = 1
                    }
                    if (settings.likePushSwitch == 0) {
                        settings.likePushSwitch = 1
                    }
                }
            }
            R.id.tb_weight -> {
                // tb_weight stores a Boolean, unlike the 1 or 2 ints written by the other toggles.
                settings.isOpenRecommend = isChecked
            }
            R.id.tb_community -> {
                settings.bbsPushSwitch = if (isChecked) 1 else 2
            }
            R.id.tb_follow -> {
                settings.followDynamicPushSwitch = if (isChecked) 1 else 2
            }
            R.id.tb_new_fans -> {
                settings.followPushSwitch = if (isChecked) 1 else 2
            }
            R.id.tb_new_comment -> {
                settings.commentPushSwitch = if (isChecked) 1 else 2
            }
            R.id.tb_new_like -> {
                settings.likePushSwitch = if (isChecked) 1 else 2
            }
        }
        saveSettings(settings)
    }

    companion object {
        /** Intent extra: true when opened from the fasting tip, so the fasting reminders are scrolled into view. */
        const val EXTRA_FASTING = "fasting"

        /**
         * Passes false, so the screen opens without scrolling to the fasting section.
         */
        fun start(context: Context) {
            start(context, false)
        }

        /** Opens the reminder settings; [fasting] true from the fasting tip, false from the weight tip. */
        fun start(context: Context, fasting: Boolean) {
            context.startActivity(Intent(context, AlertSetActivity::class.java).putExtra(EXTRA_FASTING, fasting))
        }
    }
}
