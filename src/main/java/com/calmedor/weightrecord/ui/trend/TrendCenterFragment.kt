/*
 * Hosts the trend screen: a one-tab pager holding a single TrendFragment, a sliding tab strip, two
 * icon buttons and the status bar setup. onInit wires clicks, builds the pager and then applies
 * the light colors. The fragment registers with EventBus and DataObserverManager in onCreate and
 * drops both in onDestroy, so it listens for its whole lifetime, not just while its view exists.
 * Activity results and refresh requests pass straight through to the lazily resolved
 * TrendFragment.
 */
package com.calmedor.weightrecord.ui.trend

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.DataObserverManager
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel

import kotlinx.android.synthetic.main.fragment_trend_center.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener itself so both toolbar icons share one onClick.
 */
class TrendCenterFragment : KBaseFragment<MessageViewModel, ViewDataBinding>(),
    View.OnClickListener {

    /**
     * One lazily resolved instance, the restored child page if there is one, serves as the pager
     * page and receives the forwarded results and refreshes.
     */
    private val trendFragment: TrendFragment by lazy {
        (if (isAdded) childFragmentManager.fragments.filterIsInstance<TrendFragment>().firstOrNull() else null)
            ?: TrendFragment()
    }

    /**
     * Serves pages from a fixed fragment list; titles must be at least as long as that list, or
     * getPageTitle fails on an index past its end.
     */
    class InnerPagerAdapter(
        fm: FragmentManager,
        private val fragments: ArrayList<Fragment>,
        private val titles: Array<String>
    ) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getPageTitle(position: Int): CharSequence = titles[position]
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Pages are kept alive, so nothing is destroyed here.
        }

        /**
         * POSITION_NONE makes the pager re-request every page from getItem after
         * notifyDataSetChanged, and the no-op destroyItem means old pages are never detached.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(true, false, R.color.white)

    override fun layoutId(): Int = R.layout.fragment_trend_center

    fun changeMainBackground() {
    }

    /**
     * Setup order: click listeners, then the pager and its tab strip, then the light colors on
     * that tab strip.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        bindClickListeners()
        initViewPager()
        initEmpty()
        resetTheme()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaching this host goes on unchanged to the child page, whatever its
        // request code.
        trendFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        // Rapid repeat taps on the same view id are dropped before any dispatch.
        if (ClickUtils.isFastClick(v.id)) {
            return
        }
        when (v.id) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if one subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Paired with the unregister in onDestroy so the manager keeps no reference after this
        // fragment is destroyed.
        DataObserverManager.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataObserverManager.getInstance().unregister(this)
    }

    /**
     * EventBus delivers this event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEvents.VipGetSuccessEvent) {
        if (isDetached) {
            return
        }
    }

    /**
     * Entry point for outside refreshes; touching trendFragment resolves it lazily, so the first
     * call finds or creates the child page.
     */
    fun refreshData() {
        trendFragment.refreshData()
    }

    /**
     * Dark mode turns tab text and both icons white. Otherwise selected tabs use color_333333 and
     * unselected ones color_60_333333, and a color filter of 0 is a fully transparent tint that
     * leaves the icons in their drawn colors.
     */
    private fun applyTheme(isDark: Boolean) {
        if (isDark) {
            val white = ContextCompat.getColor(requireContext(), R.color.white)
            tb_view.textSelectColor = white
            tb_view.textUnselectColor = white
            iv_search_ai.setColorFilter(white)
            iv_share.setColorFilter(white)
        } else {
            tb_view.textSelectColor = ContextCompat.getColor(requireContext(), R.color.color_333333)
            tb_view.textUnselectColor =
                ContextCompat.getColor(requireContext(), R.color.color_60_333333)
            iv_search_ai.setColorFilter(0)
            iv_share.setColorFilter(0)
        }
    }

    private fun initEmpty() {}

    private fun resetTheme() {
        // Only the light variant is applied here, so the white branch of applyTheme is not reached
        // through this path.
        applyTheme(false)
    }

    private fun bindClickListeners() {
        iv_search_ai.setOnClickListener(this)
        iv_share.setOnClickListener(this)
    }

    private fun initViewPager() {
        // One title array feeds both the adapter and the tab strip, so their page counts agree.
        val tabs = arrayOf( "分析")
        val fragments = arrayListOf<Fragment>(trendFragment)
        // With a single page this limit has no visible effect, but it would keep one neighbor
        // alive if more pages were added.
        vp_view.offscreenPageLimit = 1
        vp_view.adapter = InnerPagerAdapter(childFragmentManager, fragments, tabs)
        // Forwards scroll and selection events to the tab strip so its indicator follows the
        // pager.
        vp_view.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                tb_view.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                tb_view.onPageSelected(position)
            }
        })
        tb_view.setViewPager(vp_view, tabs)
        // ViewPager fires no page-change callback for the starting page, so tab 0 is selected and
        // its highlight set by hand.
        tb_view.setCurrentTab(0)
        tb_view.onPageSelected(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark status bar font; titleBar offsets view_status_height below the status bar, and the
        // navigation bar is white with dark icons.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(R.id.view_status_height)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .init()
    }

    companion object {
        @Suppress("unused")
        fun createInstance(): TrendCenterFragment {
            // The arguments bundle is empty, and nothing in this class reads it.
            val args = Bundle()
            val fragment = TrendCenterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
