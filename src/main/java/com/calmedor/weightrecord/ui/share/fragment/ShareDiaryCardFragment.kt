/*
 * Renders the card-style diary share image for one day and turns its container view into a bitmap
 * for saving or sharing. initView reads the day from the arguments. loadContent then applies the
 * cached theme, passes the date to the three card sub-views and shows or hides parts according to
 * the cached mark selection. Main-thread event-bus handlers later re-run only the affected step: a
 * calendar pick re-dates the card, mark or theme changes for this template re-apply visibility or
 * colours, and a height event resizes the bottom spacer. The capture methods read flShareContainer
 * as it stands, so they reflect the last step applied.
 */
package com.calmedor.weightrecord.ui.share.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingFragment
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.enmu.ShareMark
import com.calmedor.weightrecord.common.bean.enmu.ShareType
import com.calmedor.weightrecord.databinding.FragmentShareDiaryCardBinding
import com.calmedor.weightrecord.drawable.getColorCompat
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.ui.ai.AIViewModel
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.ui.share.component.ShareImageHelper
import com.calmedor.weightrecord.ui.share.component.ShareMarkProvider
import com.calmedor.weightrecord.util.BitmapUtil
import com.calmedor.weightrecord.util.DateUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareDiaryCardFragment : KBaseViewBindingFragment<AIViewModel, FragmentShareDiaryCardBinding>() {

    /**
     * Fixed template; its type filters mark and theme events, and its template value names saved
     * and shared images.
     */
    private val template = ShareType.DiaryTemplate.CARD
    /**
     * Day shown on every sub-view; it stays 0 when the arguments lack the key and is replaced only
     * by calendar events for a different day.
     */
    private var eventTime: Long = 0L

    companion object CardFragmentFactory {
        /**
         * Stores the time under the same key initView reads, so a fragment recreated from its
         * arguments shows the same day.
         */
        fun newInstance(time: Long): ShareDiaryCardFragment {
            val args = Bundle().apply {
                putLong("eventTime", time)
            }
            return ShareDiaryCardFragment().apply {
                arguments = args
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShareDiaryCardBinding =
        FragmentShareDiaryCardBinding.inflate(inflater, container, false)

    override fun isFullscreen(): Boolean = true
    override fun getStatusBarConfig(): Triple<Boolean, Boolean, Int> = Triple(false, false, R.color.white)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        eventTime = arguments?.getLong("eventTime") ?: 0L
        loadContent()
    }

    private fun loadContent() {
        // The three steps share one try block, so an exception in one skips the later steps and is
        // only printed, leaving the card partly set up instead of crashing.
        try {
            applyTheme()
            refreshDate()
            applyMarkVisibility()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyMarkVisibility() {
        // Each mark type present in the cached list enables one part. A missing weight mark hides
        // the data view, but a present one calls updateVisibility instead of forcing it visible,
        // so the data view decides for itself.
        val checked = ShareComponent.getShareCache().getDiaryCardMarkTypes()
        binding.cardTopView.setAvatarVisible(checked.contains(ShareMark.AVATAR.type))
        if (checked.contains(ShareMark.WEIGHT.type)) binding.cardDataView.updateVisibility() else binding.cardDataView.gone()
        if (checked.contains(ShareMark.NOTE.type)) binding.llSlogan.visible() else binding.llSlogan.gone()
        binding.cardSignView.setFoodVisible(checked.contains(ShareMark.FOOD.type))
    }

    private fun applyTheme() {
        // One cached position indexes both the background and main colour arrays, so the two lists
        // must match in length and order.
        val index = ShareComponent.getShareCache().getDiaryCardThemePosition()
        val backgroundResId = ShareMarkProvider.getCardBackgroundColors()[index]
        binding.flShareContainer.setBackgroundStyle(backgroundResId, getColorCompat(requireContext(), R.color.white), 0)
        val mainColor = ShareMarkProvider.getCardMainColors()[index]
        binding.cardSignView.setThemeColor(mainColor)
    }

    private fun refreshDate() {
        binding.cardTopView.setDate(eventTime)
        binding.cardDataView.setDate(eventTime)
        binding.cardSignView.setDate(eventTime)
    }

    /**
     * Captures the container and passes it to saveImage, returning that call's nullable result.
     */
    fun getShareText(): String? = ShareImageHelper.saveImage(template.template, captureBitmap())

    /**
     * Builds an image name and a fresh capture independently; nothing is saved here.
     */
    fun getShareData(): Pair<String, Bitmap> = ShareImageHelper.buildImageName(template.template) to captureBitmap()

    private fun captureBitmap(): Bitmap = BitmapUtil.viewToWhiteBitmap(binding.flShareContainer)

    /**
     * Each call captures the container anew, so the shared image shows the current date, theme and
     * marks.
     */
    fun shareCard(@Suppress("SameParameterValue") isCapture: Boolean = true) {
        ShareImageHelper.shareImage(requireContext(), template.template, captureBitmap(), isCapture)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeChanged(event: CommonEvents.CalendarClickEvent) {
        // Skips events that arrive while the fragment is detached, when binding or context would
        // not be usable.
        if (!isAdded) return
        // Ignores other calendar event types and picks on the same day, so tapping the current day
        // again causes no redraw.
        if (event.type != 1008 || DateUtils.isSameDay(eventTime, event.time)) return
        eventTime = event.time
        refreshDate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardHeightChanged(event: CommonEvents.ShareEvents.BottomHeightEvent) {
        if (!isAdded) return
        setCardHeight(event.height)
    }

    /**
     * Assigning layoutParams back after changing the height makes the divider request a new
     * layout; the cast requires its parent to be a LinearLayout.
     */
    private fun setCardHeight(height: Int) {
        val layoutParams = binding.bottomViewDivider.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = height
        binding.bottomViewDivider.layoutParams = layoutParams
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarkChanged(event: CommonEvents.ShareEvents.MarkChangedEvent) {
        if (!isAdded) return
        // Events for other templates are ignored, so only this card's cached marks are re-read.
        if (template.type == event.type) applyMarkVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeChanged(event: CommonEvents.ShareEvents.ThemeChangedEvent) {
        if (!isAdded) return
        if (template.type == event.type) applyTheme()
    }
}
