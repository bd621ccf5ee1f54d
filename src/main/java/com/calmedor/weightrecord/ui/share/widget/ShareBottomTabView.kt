/*
 * Hosts three stacked panels (template, theme and mark) and shows one at a time, filling each from
 * ShareComponent's current content type and selections through ShareMarkProvider. Callers pick the
 * panel with the show methods. EventBus events delivered on the main thread rebuild the theme and
 * mark panels when the template or the shared bitmap changes. The subscription lasts only while
 * the view is attached, and both handlers also return early when the view is detached.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.databinding.LayoutShareBottomTabBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.ui.share.component.ShareMarkProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareBottomTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutShareBottomTabBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Holds the last non-null bitmap from a BitmapChangedEvent and stays null until one arrives;
     * it is passed into the theme lookup, so theme choices can depend on the picture.
     */
    private var shareBitmap: Bitmap? = null

    init {
        init()
    }

    private fun init() {

    }


    /**
     * Sets the mark list for the current type and template first, then applies the stored
     * selection, so the selection lands on the fresh list.
     */
    private fun updateMarks() {
        val marks = ShareMarkProvider.marks(ShareComponent.currentType(), ShareComponent.selectedTemplate())
        binding.shareBottomMark.setMarks(marks)
        val selectedMarks = ShareComponent.selectedMarks()
        binding.shareBottomMark.setSelecteds(selectedMarks)
    }

    /**
     * Uses the same order as updateMarks: the list comes first and the selected index second. The
     * shareBitmap passed in may still be null.
     */
    private fun updateThemes() {
        val themes = ShareMarkProvider.themes(ShareComponent.currentType(), ShareComponent.selectedTemplate(), shareBitmap)
        binding.shareBottomTheme.setThemes(themes)
        val themeIndex = ShareComponent.selectedTheme()
        binding.shareBottomTheme.selectTheme(themeIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareDataRefresh(event: CommonEvents.ShareEvents.TemplateChangedEvent) {
        // An event that arrives while the view is detached leaves the panels as they are.
        if (!isAttachedToWindow) {
            return
        }
        // A template change affects both the theme and the mark lists, so both are rebuilt; the
        // template panel itself is not refreshed here.
        updateThemes()
        updateMarks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBitmapChanged(event: CommonEvents.ShareEvents.BitmapChangedEvent) {
        if (!isAttachedToWindow) {
            return
        }
        // A null bitmap in the event keeps the previous bitmap and leaves the theme list
        // unchanged.
        event.bitmap?.let {
            shareBitmap = it
            updateThemes()
        }
    }

    fun showMarkTab() {
        hide(binding.shareBottomTemplate)
        hide(binding.shareBottomTheme)
        show(binding.shareBottomMark)
        updateMarks()
    }

    fun showTemplateTab() {
        show(binding.shareBottomTemplate)
        hide(binding.shareBottomTheme)
        hide(binding.shareBottomMark)
        val contentType = ShareComponent.currentType()
        // The content type is read before the reset, and the selected template is read after it,
        // so the highlighted entry is whatever the reset leaves rather than the earlier pick.
        ShareComponent.resetTemplate()
        val templates = ShareMarkProvider.templates(contentType)
        binding.shareBottomTemplate.setTemplates(templates)
        val selectedTemplate = ShareComponent.selectedTemplate()
        binding.shareBottomTemplate.setSelected(selectedTemplate)
    }

    fun showThemeTab() {
        hide(binding.shareBottomTemplate)
        show(binding.shareBottomTheme)
        hide(binding.shareBottomMark)
        updateThemes()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the unregister in onDetachedFromWindow so events reach this view only while
        // it is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }
}
