/*
 * A home-screen FrameLayout that shows an animated emoji and its speech-bubble popup. refresh() is
 * the entry point: it hides the view when emoji is turned off, and otherwise reads the user's
 * emoji setting, wires the listeners and loads the matching base animation. Clicks and slip-weight
 * events ask EmojiBubbleTextHelper for a bubble bean, and BubbleEvent delivers one directly. Each
 * bean goes through playBubble into the animation view's queue, and the view's play listener then
 * opens a popup tracked in AppStateHolder. EventBus registration follows attach and detach.
 */
package com.calmedor.weightrecord.ui.widget.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calmedor.weightrecord.common.CommonEvents.ShareEventGroup
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.EmojiBubbleTextBean
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.common.bean.EmojiTriggerEnum
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutHomeEmojiAnimBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.popup.HomeEmojiBubblePopupWindow
import com.calmedor.weightrecord.ui.emoji.component.EmojiBubbleTextHelper
import com.calmedor.weightrecord.util.AppStateHolder
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.ShareAnalytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow
import java.util.Date

class HomeEmojiAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutHomeEmojiAnimBinding
    private var setting: EmojiSettingBean? = null
    private var selectedSetting: EmojiSettingBean? = null
    /**
     * Counts refresh() calls so that only the newest loadConfig result is applied. For example,
     * after two quick refreshes the first load holds 1 while version is 2, so its rows are
     * ignored.
     */
    private var version: Long = 0L

    init {
        binding = LayoutHomeEmojiAnimBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun loadConfig() {
        val ver = version
        val callback: () -> Unit = {
            UserConfigHelper.getSingleton().loadEmojiSettings { rows ->
                // A newer refresh has started since this load; drop the stale result
                if (ver != version) return@loadEmojiSettings
                try {
                    // With no stored setting the id falls back to 0. selectedSetting is then null
                    // unless a row has id 0, and the base animation is set to null.
                    val petId = setting?.petId ?: 0
                    selectedSetting = rows?.firstOrNull { it.id == petId }
                    binding.ivEmojiAnim.setEmojiAnimationDetail(selectedSetting?.baseAnimation)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Emoji settings are only loaded while the view is attached, so an unattached view waits
        // for its next attach.
        if (isAttachedToWindow) callback() else addOnAttachStateChangeListener(
            AttachStateListener(
                callback,
                this
            )
        )
    }

    private class AttachStateListener(
        private val callback: () -> Unit, private val view: HomeEmojiAnimView
    ) : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            callback()
            // Removing the listener here makes the deferred callback run once, not on every later
            // attach.
            view.removeOnAttachStateChangeListener(this)
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    private fun initEvents() {
        // This is an assignment, so calling refresh() again replaces the listener instead of
        // adding a second one; setOnClickListener below behaves the same way.
        binding.ivEmojiAnim.onPlayListener = { bean ->
            if (!bean.showBubbleText().isNullOrEmpty()) {
                showPopup(bean)
            }
        }
        setOnClickListener { view -> clickEmoji(view) }
    }

    private fun clickEmoji(view: View) {
        // Repeated taps within ClickUtils' fast-click window are dropped, so one quick burst
        // triggers a single request.
        if (ClickUtils.isFastClick(view.id)) return
        ShareAnalytics.recordClick(context)
        triggerEmoji(EmojiTriggerEnum.TYPE_CLICK)
    }

    private fun triggerEmoji(ete: EmojiTriggerEnum?) {
        EmojiBubbleTextHelper.instance
            .requestBean(ete, UserAccountManager.getInstance().userId, DateUtils.formatDate(Date())) { bean ->
                playBubble(bean)
            }
    }

    private fun showPopup(bean: EmojiBubbleTextBean) {
        // A popup opens only when the view is visible, bubble and emoji settings are both on, and
        // AppStateHolder allows a popup.
        if (visibility != VISIBLE) return
        if (!SettingDao.isEmojiBubbleEnabled()) return
        if (!SettingDao.isEmojiEnabled()) return
        val h = AppStateHolder.instance
        if (!h.get().canShowPopup()) return
        try {
            val pop = HomeEmojiBubblePopupWindow(
                context, false
            )
            pop.bean = bean
            pop.showPopupWindow(this)
            // Registering the popup lets canShowPopup account for it; DismissListener clears the
            // registration when it closes.
            h.get().setPopup(pop)
            pop.setOnDismissListener(DismissListener())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class DismissListener :
        BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            AppStateHolder.instance.get().setPopup(null)
        }
    }

    private fun playBubble(bean: EmojiBubbleTextBean) {
        if (!SettingDao.isEmojiEnabled()) return
        val bubbleText = bean.showBubbleText()
        // A bean is queued only if it has a non-empty animation or non-empty bubble text; a bean
        // with neither is ignored.
        if ((bean.animation != null && bean.animation!!.isNotEmpty()) || !bubbleText.isNullOrEmpty()) {
            binding.ivEmojiAnim.enqueue(bean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBubbleEvent(event: ShareEventGroup.BubbleEvent) {
        // Bubble events that arrive while the view is detached or hidden are dropped, not queued
        // for later.
        if (!isAttachedToWindow || visibility != VISIBLE) return
        val bean = event.bean
        playBubble(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: ShareEventGroup.RefreshEvent) {
        if (!isAttachedToWindow) return
        if (visibility == VISIBLE) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSlipWeightEvent(event: ShareEventGroup.SlipWeightEvent) {
        // Reporting a weight slip on screen triggers an emoji request just as a click does, with
        // the slip-weight trigger type.
        if (!isAttachedToWindow || visibility != VISIBLE) return
        triggerEmoji(EmojiTriggerEnum.TYPE_SLIP_WEIGHT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscriptions exist only while attached; onDetachedFromWindow unregisters to balance
        // this call.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    fun clear() {}
    fun refresh() {
        // Incrementing version before the reset and the settings check makes any load still in
        // flight discard its result, even when this refresh hides the view.
        version++
        binding.ivEmojiAnim.reset()
        if (!SettingDao.isEmojiEnabled()) {
            visibility = GONE
            return
        }
        setting = SettingDao.getEmojiSetting(UserAccountManager.getInstance().userId)
        visibility = VISIBLE
        initEvents()
        loadConfig()
    }
}
