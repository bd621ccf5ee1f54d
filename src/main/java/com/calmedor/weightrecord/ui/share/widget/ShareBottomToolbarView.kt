/*
 * Shows a three-tab strip that drives the nested ShareBottomTabView, plus a share button that
 * posts a ShareDialogEvent. Tab index 1 opens the theme panel, 2 opens the mark panel, and any
 * other index opens the template panel. The starting tab comes from ShareComponent.currentTab(). A
 * flag in SpUtils retires the red dot on tab 1 once that tab has been shown.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.databinding.LayoutShareBottomToolbarBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.main.TabEntity
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ShareAnalytics
import org.greenrobot.eventbus.EventBus
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class ShareBottomToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = LayoutShareBottomToolbarBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Order matters here: initTabs sets the current tab before init() calls updateTabContent, so
     * the first panel drawn matches the stored tab.
     */
    init {
        bindClicks()
        initTabs()
        init()
    }

    private fun init() {
        updateTabContent()
    }

    private fun bindClicks() {
        binding.shareLayout.setOnClickListener(this)
    }

    private fun initTabs() {
        val tabEntities = ArrayList<CustomTabEntity>()
        tabEntities.add(TabEntity("模板", 0, 0))
        tabEntities.add(TabEntity("背景", 0, 0))
        tabEntities.add(TabEntity("显示", 0, 0))
        binding.tabLayout.setTabData(tabEntities)
        // This is set before the tab listener is attached, so the starting selection is not
        // tracked; init() draws its panel instead.
        binding.tabLayout.currentTab = ShareComponent.currentTab()

        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Every onTabSelect callback is tracked and then redraws the panel for the new current tab.
            override fun onTabSelect(position: Int) {
                ShareAnalytics.track(context)
                updateTabContent()
            }

            // Reselecting the tab that is already current does nothing: there is no tracking and
            // no redraw.
            override fun onTabReselect(position: Int) {

            }
        })
        // Red dot on the theme tab until the user has opened it once
        if (!SpUtils.getBoolean("KEY_SHARE_BOTTOM_THEME_DOT1")){
            show(binding.ivTabRedDot)
        }
    }

    /**
     * Maps the strip's current index to a panel. ShareBottomView.resetTabs also calls this to
     * redraw the current panel.
     */
    fun updateTabContent() {
        when(binding.tabLayout.currentTab) {
            1 -> {
                // The dot is hidden and the flag written only on the first visit while the dot is
                // visible. The key is the same one initTabs checks, so the dot stays hidden on
                // later inflations.
                if(binding.ivTabRedDot.visibility == View.VISIBLE) {
                    hide(binding.ivTabRedDot)
                    SpUtils.putBoolean("KEY_SHARE_BOTTOM_THEME_DOT1",true)
                }
                binding.tabView.showThemeTab()
            }
            2 -> {
                binding.tabView.showMarkTab()
            }
            else -> {
                binding.tabView.showTemplateTab()
            }
        }
    }

    fun release() {

    }

    /**
     * Only a view whose id is R.id.rll_share posts the dialog event; any other id, or a null view,
     * does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when(id) {
            R.id.rll_share ->{ EventBus.getDefault().post(CommonEvents.ShareEvents.ShareDialogEvent()) }
        }
    }



}
