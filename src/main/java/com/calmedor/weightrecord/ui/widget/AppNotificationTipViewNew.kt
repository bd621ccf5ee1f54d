/*
 * A banner asking the user to enable notifications for one of two message kinds, chosen by
 * msgType. updateVisibility hides it for two days after the last close of that kind. Otherwise it
 * checks system notification permission and then the app's push settings, showing a message for
 * the first one that is off. Closing fades the banner out and stores the close time per type. The
 * action area opens AlertSetActivity. init already runs updateVisibility with msgType 0, so other
 * types need setMsgType followed by another updateVisibility call.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAppNotificationTipNewBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.me.AlertSetActivity
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.util.TimeUtils
import java.util.Date

/**
 * 消息、提醒开启通知提示.
 */
class AppNotificationTipViewNew @JvmOverloads constructor (context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
            LayoutAppNotificationTipNewBinding.inflate(LayoutInflater.from(context), this, true)

    private var notificationEnabled = false
    private var pushEnabled = false
    private var msgType = 0
    /**
     * Called at the very start of a close, before the fade begins.
     */
    var closeListener: (() -> Unit) ?= null

    companion object {

        const val TYPE_CLOSE = 0
        const val TYPE_SETTING = 1

    }

    init {
        // Runs while msgType still has its default of 0.
        initListeners()
        updateVisibility()
    }

    private fun initListeners() {
        binding.ivMessageClose.setOnClickListener(::onCloseClick)
        binding.rlOpenMessage.setOnClickListener(::onSettingClick)
    }

    private fun onCloseClick(view: View) {
        // The close time is saved as soon as the fade starts, not when it ends, so an immediate
        // updateVisibility already sees it.
        closeListener?.invoke()
        animate()
            .alpha(0.0f)
            .setDuration(250L)
            .withEndAction(::onCloseAnimationEnd)
            .start()
        SettingDao.setLastDisplayTime(System.currentTimeMillis(), msgType)
    }

    private fun onCloseAnimationEnd() {
        this.visibility = View.GONE
        // Restores full opacity so the banner is not invisible the next time it becomes VISIBLE.
        alpha = 1.0f
    }

    private fun onSettingClick(view: View) {
        val ctx = context
        // Passes true only when msgType is 1.
        AlertSetActivity.start(ctx, msgType == 1)
    }

    fun updateVisibility() {
        // The `!!` throws if the DAO has no stored time for this type.
        val notifyTipTime = SettingDao.getLastDisplayTime(msgType)!!
        val currentTime = TimeUtils.currentMillis()
        // 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, two days, which fits in an Int. For example, a
        // close 30 hours ago gives 108,000,000, which is below the limit, so the banner stays
        // hidden.
        if (currentTime - TimeUtils.dateToMillis(Date(notifyTipTime)) < 2 * 24 * 60 * 60 * 1000) {
            this.visibility = View.GONE
            return
        } else {
            this.visibility = View.VISIBLE
        }
       // The banner is visible at this point but may still be hidden below, when permission and
       // push are both on.
       notificationEnabled = NotificationPermissionUtil.areNotificationsEnabled(context)
        val settingBean = UserAccountManager.getInstance().getSettings()
        if (msgType == 0) {
            // Type 0 counts as enabled only when both pushSwitch and bbsPushSwitch equal 1.
            pushEnabled = settingBean.pushSwitch == 1 && settingBean.bbsPushSwitch == 1
            // Missing system permission takes priority over the app push message.
            if (!notificationEnabled) {
                binding.tvMessageTip.text = context.getText(R.string.message_notification_01)
                this.visibility = View.VISIBLE
            } else if (!pushEnabled) {
                binding.tvMessageTip.text = context.getText(R.string.message_notification_02)
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        } else {
            val fastingSetting = SettingDao.getFastingSetting(settingBean)
            // Other types need pushSwitch 1 plus a non-null fasting setting with both fasting and
            // fasting push open.
            pushEnabled = settingBean.pushSwitch == 1 && fastingSetting != null && fastingSetting.isOpenFasting() && fastingSetting.isOpenFastingPush()
            if (!notificationEnabled) {
                binding.tvMessageTip.text = context.getText(R.string.message_notification_01)
                this.visibility = View.VISIBLE
            } else if (!pushEnabled) {
                binding.tvMessageTip.text = context.getText(R.string.message_notification_03)
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

    fun setMsgType(type: Int) {
        // Does not refresh the banner; call updateVisibility afterwards.
        msgType = type
    }

}
