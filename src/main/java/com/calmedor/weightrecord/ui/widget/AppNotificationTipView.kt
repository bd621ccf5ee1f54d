/*
 * Shows a dismissible banner asking the user to turn on notifications, for either community or
 * fasting messages depending on msgType. updateVisibility makes every decision. It hides the
 * banner for two days after the last close recorded for the current type. Otherwise it checks the
 * system notification permission, then the account's push switches, and either picks a tip text or
 * hides the view when both are on. The constructor runs updateVisibility with the community type,
 * so callers that change the type with setMsgType must call updateVisibility again.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.me.AlertSetActivity
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.util.TimeUtils
import java.util.Date

/**
 * <pre>
 *      desc   : 通知提示view
 * </pre>
 */
class AppNotificationTipView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        LinearLayout(context, attrs, defStyleAttr) {

    companion object{
        const val MSG_TYPE_COMMUNITY = 0//社区消息
        const val MSG_TYPE_FASTING = 1//断食消息
    }

    /**
     * Both flags are refreshed only inside updateVisibility and hold the result of its last run.
     */
    private var notificationEnabled: Boolean = false//通知是否开启
    private var pushEnabled: Boolean = false//推送开关是否开启
    /**
     * 消息类型 0为社区消息，1位断食消息
     */
    private var msgType:Int = MSG_TYPE_COMMUNITY

    /**
     * Inflating with attachToRoot true must come first, because the listeners and updateVisibility
     * look up child views of this view by id.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_notification_tip, this, true)
        setClickListeners()
        updateVisibility()
    }

    private fun setClickListeners() {
        findViewById<ImageView>(R.id.iv_message_close).setOnClickListener { v -> onCloseClick(v) }
        findViewById<RoundLinearLayout>(R.id.rl_open_message).setOnClickListener { v -> onOpenClick(v) }
    }

    /**
     * Hides only the inner rl_message container and stores the close time under the current
     * msgType, which starts the two-day suppression on the next updateVisibility.
     */
    private fun onCloseClick(v: View) {
        findViewById<RoundLinearLayout>(R.id.rl_message).visibility = View.GONE
        SettingDao.setLastDisplayTime(System.currentTimeMillis(), msgType)
    }

    private fun onOpenClick(v: View) {
        // The boolean passed is true only for the fasting type.
        AlertSetActivity.start(context, msgType == MSG_TYPE_FASTING)
    }

    fun updateVisibility() {
        val lastDisplayTime = SettingDao.getLastDisplayTime(msgType)
        // The gap is counted from TimeUtils.startOfDay of the stored close time, not from the
        // close instant itself.
        val temp = TimeUtils.now() -TimeUtils.startOfDay(Date(lastDisplayTime))
        // 距上次关闭不足两天时不显示
        if (temp < 172800000L) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        notificationEnabled = NotificationPermissionUtil.areNotificationsEnabled(context)
        val userSetting = UserAccountManager.getInstance().settings
        // For community, tip 01 shows when system notifications are off, and tip 02 when they are
        // on but pushSwitch or bbsPushSwitch is not 1; the view hides only when both switches are
        // 1.
        if (msgType == MSG_TYPE_COMMUNITY){
            pushEnabled = userSetting.pushSwitch == 1 && userSetting.bbsPushSwitch == 1
            if (!notificationEnabled) {
                findViewById<FontWeightTextView>(R.id.tv_message_tip).text =
                    context.getText(R.string.message_notification_01)
                visibility = View.VISIBLE
            } else if (!pushEnabled) {
                findViewById<FontWeightTextView>(R.id.tv_message_tip).text =
                    context.getText(R.string.message_notification_02)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        } else {
            // Fasting push counts as on only when pushSwitch is 1 and the fasting setting is
            // non-null with both fasting and its push enabled, so a missing setting shows tip 03.
            val fastingSetting = SettingDao.getFastingSetting(userSetting)
            pushEnabled = userSetting.pushSwitch == 1 && fastingSetting != null && fastingSetting.isOpenFasting() && fastingSetting.isOpenFastingPush()


            if (!notificationEnabled) {
                findViewById<FontWeightTextView>(R.id.tv_message_tip).text =
                    context.getText(R.string.message_notification_01)
                visibility = View.VISIBLE
            } else if (!pushEnabled) {
                findViewById<FontWeightTextView>(R.id.tv_message_tip).text =
                    context.getText(R.string.message_notification_03)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Only stores the type; the banner keeps its current state until updateVisibility is called.
     */
    fun setMsgType(msgType:Int){
        this@AppNotificationTipView.msgType = msgType
    }
}
