/*
 * Shows the weekly weight share preview and captures it for saving or sharing. Two render
 * callbacks on weeklyWeightMain supply the background and share bitmaps, and the result is
 * revealed only once both are held. User name, avatar and check-in day come from the account
 * manager. The entrance animation starts 250 ms after initView or when the page becomes visible,
 * whichever comes first, and runs only once. EventBus handlers on the main thread react to date,
 * bottom-height, mark and theme changes.
 */
package com.calmedor.weightrecord.ui.share.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingFragment
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.CommonEvents.ShareEvents
import com.calmedor.weightrecord.common.bean.enmu.ShareMark
import com.calmedor.weightrecord.common.bean.enmu.ShareType
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.databinding.FragmentShareWeeklyBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.ai.AIViewModel
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.ui.share.component.ShareImageHelper
import com.calmedor.weightrecord.ui.share.component.ShareMarkProvider
import com.calmedor.weightrecord.util.BitmapUtil
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.UserDisplayHelper
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 分享 — 周报模板 Fragment（WeeklyTemplate.WEIGHT）
 *
 * 截图后通过 [ShareImageHelper] 完成保存/分享。
 */
class ShareWeeklyFragment :
    KBaseViewBindingFragment<AIViewModel, FragmentShareWeeklyBinding>() {

    companion object {
        fun newInstance(eventTime: Long): ShareWeeklyFragment =
            ShareWeeklyFragment().apply {
                // initView reads the value back under the same "eventTime" key, so both sides must
                // match.
                arguments = Bundle().apply { putLong("eventTime", eventTime) }
            }
    }

    /**
     * Its template names the share image, and its type filters mark and theme events meant for
     * other templates.
     */
    private val template = ShareType.WeeklyTemplate.WEIGHT

    /**
     * Held in seconds, since bindUserData multiplies it by 1000 for Date.
     */
    private var eventTime: Long = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set on the first playAnimationOnce call and never cleared.
     */
    private var animStarted = false

    /** 背景 Bitmap（由背景渲染回调设置） */
    private var bgBitmap: Bitmap? = null

    /** 分享 View 绑定到页面的结果 Bitmap */
    private var shareBitmap: Bitmap? = null

    override fun statusBarConfig(): Triple<Boolean, Boolean, Int> = Triple(false, false, R.color.white)

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShareWeeklyBinding = FragmentShareWeeklyBinding.inflate(layoutInflater, container, false)

    override fun isTransparent(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The elvis covers a null arguments bundle; a missing key already yields 0.
        eventTime = arguments?.getLong("eventTime") ?: 0L

        bindResultCallbacks()

        setupViews()

        // Fallback start if no visible callback arrives; playAnimationOnce cancels it when the
        // visible path runs first.
        handler.postDelayed({ animateOnDelay() }, 250)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hint changes that arrive before the fragment is resumed neither track nor animate.
        if (isVisibleToUser && isResumed) {
            AnalyticsHelper.trackPage(ShareWeeklyFragment::class.java.simpleName)
            binding.weeklyWeightMain.post { animateOnVisible() }
        }
    }

    private fun animateOnVisible() {
        // The posted call can run after detachment; isAdded keeps it off the binding then.
        if (!isAdded) return
        playAnimationOnce()
    }

    private fun animateOnDelay() {
        if (!isAdded) return
        playAnimationOnce()
    }

    private fun placeholder() {}

    private fun updateUserInfoVisibility() {
        // The user info row is shown only when the weekly weight marks include the avatar type.
        if (ShareComponent.get().getWeeklyWeightMarkTypes().contains(ShareMark.AVATAR.type)) {
            binding.llUserInfo.show()
        } else {
            binding.llUserInfo.hide()
        }
    }

    /**
     * 绑定「背景渲染完成」与「分享 View 渲染完成」两个回调。
     */
    private fun bindResultCallbacks() {
        binding.weeklyWeightMain.apply {
            // A null gradient falls back to the bundled weight background, so bgBitmap is non-null
            // after this callback.
            setWeightBgResult { gradientBitmap, shareResult ->
                val bg = gradientBitmap ?: BitmapFactory.decodeResource(
                    requireContext().resources,
                    R.drawable.ic_sign_share_weight_bg
                )
                bgBitmap = bg
                EventBus.getDefault().post(ShareEvents.ShareBgEvent(bg))
                updateWeightBg()
                // This shareResult is previewed but not stored in shareBitmap, so it alone does
                // not pass the two-bitmap check below.
                showShareBitmap(shareResult)
            }
            setWeightShowResult { shareResult ->
                shareBitmap = shareResult
                showShareBitmap(shareResult)
            }
        }
    }

    /**
     * 把「分享 View 渲染结果」设置到页面预览。需要同时有背景图以触发首次展示。
     */
    private fun showShareBitmap(bitmap: Bitmap?) {
        if (!isAdded) return
        // The preview reloads with 16dp corners on every call, even for a null bitmap.
        binding.ivShareWeight.loadRoundImage(bitmap, DensityUtils.dp2px(16f))
        // 同时拿到背景图与分享图后才展示结果
        if (bgBitmap != null && shareBitmap != null) {
            binding.weeklyWeightMain.showResult()
        }
    }

    private fun playAnimationOnce() {
        // Clears all pending runnables on this handler, in this class the 250 ms delayed start,
        // before the flag check so either path cancels it.
        handler.removeCallbacksAndMessages(null)
        if (animStarted) return
        animStarted = true
        binding.weeklyWeightMain.startAnimation()
    }

    private fun updateWeightBg() {
        // Position 0 uses the rendered bgBitmap; later positions shift down by one, e.g. position
        // 2 selects weeklyThemeResIds()[1].
        var index = ShareComponent.get().getWeeklyWeightThemePosition()
        if (index == 0) {
            binding.viewShareWeightBg.show()
            // Before the background callback, bgBitmap is null and the image stays empty until
            // that callback repaints.
            binding.ivShareWeightBg.setImageBitmap(bgBitmap)
        } else {
            binding.viewShareWeightBg.hide()
            index--
            val resId = ShareMarkProvider.weeklyThemeResIds()[index]
            binding.ivShareWeightBg.setImageResource(resId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserData() {
        // With no target plan, or a null day, the label falls back to day 1.
        val day = UserAccountManager.getInstance().getTargetPlan()?.getUserPlanToDay(Date(eventTime * 1000)) ?: 1
        binding.tvTime.text = "打卡第${day}天"
        UserAccountManager.getInstance().getCurrentUser()?.let { user ->
            OssManager.getInstance().resolveResizedUrl(UserDisplayHelper.avatarUrl(user)) { url ->
                loadAvatar(url)
            }
            binding.tvName.text = UserDisplayHelper.displayName(user)
        }
    }

    private fun loadAvatar(url: String?) {
        binding.ivAvatar.loadImage(url, R.drawable.ic_user_def_avatar)
    }

    private fun setContainerHeight(height: Int) {
        // The cast requires the divider's parent to lay it out with LinearLayout params.
        binding.bottomViewDivider.updateLayoutParams<LinearLayout.LayoutParams> {
            this.height = height
        }
    }

    private fun setupViews() {
        // An exception in any step is printed and swallowed, skipping the remaining steps without
        // crashing.
        try {
            bindUserData()
            updateWeightBg()
            placeholder()
            updateUserInfoVisibility()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call captures a fresh bitmap, so the shared image matches the preview at that moment.
     */
    fun shareWeekly(isSave: Boolean = true) {
        ShareImageHelper.share(
            requireContext(),
            template.template,
            captureShareBitmap(),
            isSave
        )
    }

    fun getShareImage(): String? {
        return ShareImageHelper.shareImage(template.template, captureShareBitmap())
    }

    fun getShareNameAndImage(): Pair<String, Bitmap> {
        return Pair(ShareImageHelper.shareName(template.template), captureShareBitmap())
    }

    /**
     * Renders the container on a white base, including the current theme and user info.
     */
    private fun captureShareBitmap(): Bitmap =
        BitmapUtil.viewToWhiteBitmap(binding.flShareContainer)

    override fun onDestroy() {
        super.onDestroy()
        // Nulled after recycling so later two-bitmap checks see them as absent.
        bgBitmap?.recycle()
        bgBitmap = null
        shareBitmap?.recycle()
        shareBitmap = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateChanged(event: CommonEvents.CalendarClickEvent) {
        if (!isAdded) return
        // Only calendar clicks with action 1008 apply, and a click on the same day as eventTime
        // changes nothing.
        if (event.action != 1008) return
        if (DateUtils.isSameDay(eventTime, event.time)) return
        eventTime = event.time
        bindUserData()
        // Until both bitmaps exist only the labels change; the preview view gets the new time
        // afterwards.
        if (bgBitmap != null && shareBitmap != null) {
            binding.weeklyWeightMain.setEventTime(eventTime)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareHeightEvent(event: ShareEvents.BottomHeightEvent) {
        if (!isAdded) return
        setContainerHeight(event.height)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarkChangedEvent(event: ShareEvents.MarkChangedEvent) {
        if (!isAdded) return
        // Mark changes for other templates are ignored.
        if (template.type == event.type) {
            updateUserInfoVisibility()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeChangedEvent(event: ShareEvents.ThemeChangedEvent) {
        if (!isAdded) return
        if (template.type == event.type) {
            // Reapplies the stored theme position, switching between bgBitmap and a built-in
            // resource.
            updateWeightBg()
        }
    }
}
