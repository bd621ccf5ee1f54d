/*
 * Renders the classic diary share image, a dated text card whose body is either custom text or a
 * generated day record, and turns its container into a bitmap for sharing. initView reads the day,
 * wires the edit and copy buttons, then applies the cached theme, builds the text and sets slogan
 * visibility. The built text is kept in shareText, and the copy path reuses it so the clipboard
 * matches what is displayed. Tapping copy only posts events; the copy itself happens in
 * onCopyRequested when the BottomVisibilityEvent is delivered. Other main-thread handlers rebuild
 * the text, re-date, resize the spacer or re-theme when an event applies.
 */
package com.calmedor.weightrecord.ui.share.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingFragment
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.enmu.ShareMark
import com.calmedor.weightrecord.common.bean.enmu.ShareType
import com.calmedor.weightrecord.databinding.FragmentShareDiaryClassicBinding
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.ui.ai.AIViewModel
import com.calmedor.weightrecord.ui.dialog.behind.share.ShareTextModelDialogFragment
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.ui.share.component.ShareImageHelper
import com.calmedor.weightrecord.ui.share.component.ShareMarkProvider
import com.calmedor.weightrecord.util.BitmapUtil
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ToastUtils
import com.calmedor.weightrecord.util.TopicParser
import com.calmedor.weightrecord.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class ShareDiaryClassicFragment : KBaseViewBindingFragment<AIViewModel, FragmentShareDiaryClassicBinding>(), View.OnClickListener {

    private val template = ShareType.DiaryTemplate.CLASSIC
    /**
     * Day in seconds (refreshContent multiplies it by 1000 for Date); 0 when the argument is
     * missing.
     */
    private var eventTime: Long = 0L
    /**
     * Last text built by refreshContent. It is null before the first build and an empty string
     * when the custom-text branch finds no custom text.
     */
    private var shareText: String? = null

    companion object ClassicFragmentFactory {
        /**
         * Uses the same argument key that initView reads back.
         */
        fun newInstance(time: Long): ShareDiaryClassicFragment {
            val args = Bundle().apply {
                putLong("eventTime", time)
            }
            return ShareDiaryClassicFragment().apply {
                arguments = args
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShareDiaryClassicBinding =
        FragmentShareDiaryClassicBinding.inflate(inflater, container, false)

    override fun isFullscreen(): Boolean = true
    override fun getStatusBarConfig(): Triple<Boolean, Boolean, Int> = Triple(false, false, R.color.white)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        eventTime = arguments?.getLong("eventTime") ?: 0L
        bindClickListeners()
        loadContent()
    }

    /**
     * All three steps share one try block, so a failure in one skips the rest and is only printed.
     */
    private fun loadContent() {
        try {
            applyTheme()
            refreshContent()
            applySloganVisibility()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This fragment's onClick handles both buttons by view id.
     */
    private fun bindClickListeners() {
        binding.tvEditCustom.setOnClickListener(this)
        binding.tvCopyText.setOnClickListener(this)
    }

    private fun applySloganVisibility() {
        if (ShareComponent.getShareCache().getDiaryClassicMarkTypes().contains(ShareMark.NOTE.type)) {
            binding.tvShareSlogan.visible()
        } else {
            binding.tvShareSlogan.gone()
        }
    }

    private fun applyTheme() {
        val shareBean = ShareComponent.getShareCache()
        // The cached position selects one theme. Each of its colours is nullable, and a null
        // leaves that part with its layout colour.
        val theme = ShareMarkProvider.getClassicThemes()[shareBean.getDiaryClassicThemePosition()]

        theme.containerBGColor?.let {
            binding.flShareContainer.setBackgroundColor(it)
        }
        theme.watermarkColor?.let {
            binding.ivShareLogo.setColorFilter(it)
            binding.tvShareDate.setTextColor(it)
            // The slogan uses the watermark colour at half opacity.
            binding.tvShareSlogan.setTextColor(ColorUtils.withAlpha(0.5f, it))
        }
        theme.textBgColor?.let {
            binding.rflShareText.setSolidColor(it)
        }
        theme.textColor?.let {
            binding.tvShareText.setTextColor(it)
        }
    }

    private fun refreshContent() {
        binding.tvShareDate.text = DateUtils.formatDate(Date(eventTime * 1000))
        val shareBean = ShareComponent.getShareCache()
        // Text model 2 takes the custom-text branch, which shows the text only when custom text
        // exists and otherwise swaps in the empty view. Any other model uses the generated day
        // record, with a header only when the model is 0.
        shareText = if (shareBean.getTextModel() == 2) {
            if (CardTypeUtils.hasCustomText()) {
                binding.tvShareText.visible()
                binding.emptyView.gone()
                CardTypeUtils.getCustomText(eventTime)
            } else {
                binding.tvShareText.gone()
                binding.emptyView.visible()
                ""
            }
        } else {
            binding.tvShareText.visible()
            binding.emptyView.gone()
            val hasHeader = shareBean.getTextModel() == 0
            SignCardFormatter.buildDayRecordText(eventTime, hasHeader, null, null)
        }
        // The text is parsed for display on every refresh, including the empty case, where the
        // text view is already hidden.
        binding.tvShareText.text = TopicParser.parse(shareText, null, requireContext())
    }

    fun getShareText(): String? = ShareImageHelper.saveImage(template.template, captureBitmap())

    fun getShareData(): Pair<String, Bitmap> = ShareImageHelper.buildImageName(template.template) to captureBitmap()

    /**
     * Falls back to a headerless day record only while shareText is still null; after a refresh
     * with no custom text it returns an empty string.
     */
    fun getDisplayText(): String = shareText
        ?: SignCardFormatter.buildDayRecordText(eventTime, false, null, null)

    private fun captureBitmap(): Bitmap = BitmapUtil.viewToWhiteBitmap(binding.flShareContainer)

    fun shareCard(isCapture: Boolean = true) {
        ShareImageHelper.shareImage(requireContext(), template.template, captureBitmap(), isCapture)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the text-model dialog; its effect reaches this card only through the refresh
            // events handled below.
            R.id.tv_edit_custom -> ShareTextModelDialogFragment.newInstance(childFragmentManager)
            R.id.tv_copy_text -> {
                // Tracking happens before the events are posted; the BottomVisibilityEvent is what
                // triggers the actual copy in onCopyRequested.
                trackEvent(binding.tvCopyText.javaClass.simpleName, binding.tvCopyText.text.toString())
                EventBus.getDefault().post(CommonEvents.ShareEvents.ShareDialogEvent(true))
                EventBus.getDefault().post(CommonEvents.ShareEvents.BottomVisibilityEvent())
            }
        }
    }

    private fun setCardHeight(height: Int) {
        val layoutParams = binding.bottomViewDivider.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = height
        binding.bottomViewDivider.layoutParams = layoutParams
    }

    /**
     * Rebuilds the text only; the theme and slogan visibility are left as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: CommonEvents.ShareEvents.RefreshEvent) {
        if (!isAdded) return
        refreshContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentRefresh(event: CommonEvents.ContentRefreshEvent) {
        if (!isAdded) return
        refreshContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCopyRequested(event: CommonEvents.ShareEvents.BottomVisibilityEvent) {
        if (!isAdded) return
        // The event decides whether the toast appears, so other senders can copy silently.
        copyText(event.showToast)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeChanged(event: CommonEvents.CalendarClickEvent) {
        if (!isAdded) return
        // Ignores other calendar types and same-day picks, so the text is not rebuilt needlessly.
        if (event.type != 1008 || DateUtils.isSameDay(eventTime, event.time)) return
        eventTime = event.time
        refreshContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardHeightChanged(event: CommonEvents.ShareEvents.BottomHeightEvent) {
        if (!isAdded) return
        setCardHeight(event.height)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarkChanged(event: CommonEvents.ShareEvents.MarkChangedEvent) {
        if (!isAdded) return
        // In this template, marks control only the slogan.
        if (template.type == event.type) applySloganVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeChanged(event: CommonEvents.ShareEvents.ThemeChangedEvent) {
        if (!isAdded) return
        // Only the matching template re-applies colours. Colours a theme leaves null keep their
        // current value, not the layout default.
        if (template.type == event.type) applyTheme()
    }

    private fun copyText(showToast: Boolean = true) {
        // Copies getDisplayText, so the clipboard holds the last built text, which may be empty in
        // the custom-text case.
        FileUtils.copyTextToClipboard(requireContext(), getDisplayText())
        if (showToast) {
            ToastUtils.showToast(getString(R.string.share_bottom_03))
        }
    }
}
