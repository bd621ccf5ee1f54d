/*
 * Hosts a two-page ViewPager with a linked SlidingTabLayout and toolbar search and share buttons:
 * the first page is a HomeFragmentNew and the second is an AnalysisFragment, both created lazily
 * and kept for the fragment's lifetime. The fragment registers with EventBus and
 * DataObserverManager in onCreate and unregisters in onDestroy, so its main-thread subscribers can
 * fire while no view exists. lightTheme is the one piece of shared state: ThemeEvent writes it,
 * and it is applied to the tab text and icons only while page 0 is showing. The search guide and
 * the notify dialog are posted with a delay, and companion methods re-check the fragment's state
 * before showing them. Most public methods forward straight to the home page.
 */
package com.calmedor.weightrecord.ui.main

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
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppMessageHelper
import com.calmedor.weightrecord.common.event.HomeEvents
import com.calmedor.weightrecord.common.AppEvents.HomeRefreshEvent
import com.calmedor.weightrecord.common.event.MessageEvents
import com.calmedor.weightrecord.common.AppEvents.VipGetSuccessEvent
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.db.DataObserverManager
import com.calmedor.weightrecord.ext.hideAnim
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.dialog.fragment.AppNotifyDialogFragment
import com.calmedor.weightrecord.ui.emoji.adapter.holder.EmojiWeightExpireView
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.search.SearchActivity
import com.calmedor.weightrecord.ui.sign.calender.AnalysisFragment
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.AiTextUtil
import com.calmedor.weightrecord.util.HomeSortManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeCenterFragment : KBaseFragment<MessageViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Last value received from a ThemeEvent, false until one arrives; onPageSelected reads it
     * again whenever the pager returns to page 0.
     */
    private var lightTheme = false

    private val analysisFragment by lazy {
        AnalysisFragment.newInstance()
    }

    /**
     * Created on first access, which may be a forwarding method called before onInit; the same
     * instance is later handed to the pager adapter.
     */
    private val homeFragment by lazy {
        HomeFragmentNew()
    }

    override fun isLightStatusBar() = Triple(true, false, R.color.white)

    /**
     * The pager is built before the indicator color and tab colors are set. resetTabColors runs
     * last because the onPageSelected(0) call in initViewPager goes to the tab layout, not to the
     * page listener, so no setTabTheme has run yet.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onViewReady(savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.iv_search_ai).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_share).setOnClickListener(this)
        initViewPager()
        val colorThird = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
        requireView().findViewById<SlidingTabLayout>(R.id.tb_view).setIndicatorColor(colorThird)
        onInitDone()
        resetTabColors()
    }

    /**
     * Re-reads the skin color so the indicator follows a skin change; text and icon colors are
     * left as they are.
     */
    override fun changeMainBackground() {
        val colorThird = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
        requireView().findViewById<SlidingTabLayout>(R.id.tb_view).setIndicatorColor(colorThird)
    }

    override fun onClick(v: View) {
        // Repeated taps on the same view id within ClickUtils' window are dropped before any
        // action or tracking.
        if (ClickUtils.isFastDoubleClick(v.id)) return
        when (v.id) {
            R.id.iv_search_ai -> {
                SearchActivity.into(requireContext())
                trackClickEvent(v.javaClass.simpleName, "搜索")
            }
            R.id.iv_share -> {
                // Share always goes to the home page, even while the calendar page is showing.
                homeFragment.share()
                trackClickEvent(v.javaClass.simpleName, "分享")
            }
        }
    }

    private fun onInitDone() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered guard prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        DataObserverManager.getInstance().addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataObserverManager.getInstance().removeObserver(this)
    }


    /**
     * Forwarded so the home page inside the pager also learns when this container is hidden or
     * shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        homeFragment.onHiddenChanged(hidden)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_center
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark status-bar text, toolbar padded as the title bar, and a white navigation bar with
        // dark icons.
        ImmersionBar.with(this) //设置共同沉浸式样式
            .statusBarDarkFont(true)
            .titleBar(R.id.toolbar)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .init()
    }


    private fun initViewPager() {
        val titles = arrayOf("今日", "日历")
        val frList = arrayListOf<Fragment>(homeFragment, analysisFragment)
        // With two pages, a limit of 2 keeps both pages alive, so neither is rebuilt on a swipe.
        requireView().findViewById<ViewPager>(R.id.vp_view).offscreenPageLimit = 2
        requireView().findViewById<ViewPager>(R.id.vp_view).adapter = InnerPagerAdapter(childFragmentManager, frList, titles)
        requireView().findViewById<ViewPager>(R.id.vp_view)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    requireView().findViewById<SlidingTabLayout>(R.id.tb_view).onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                // Page 0 uses the stored lightTheme and page 1 is always dark. For example, after
                // ThemeEvent(lightTheme = true), swiping to the calendar page turns the text dark,
                // and swiping back makes it white again.
                override fun onPageSelected(position: Int) {
                    requireView().findViewById<SlidingTabLayout>(R.id.tb_view).onPageSelected(position)
                    val showMonthTab = position == 0
                    if (showMonthTab) {
                        setTabTheme(lightTheme)
                    } else {
                        setTabTheme(false)
                    }
                    HomeSortManager.getInstance().onPageChanged()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        // After linking, the tab layout is forced to tab 0 and told that page 0 is selected, so
        // the indicator starts in sync with the pager.
        requireView().findViewById<SlidingTabLayout>(R.id.tb_view).setViewPager(requireView().findViewById<ViewPager>(R.id.vp_view), titles)
        requireView().findViewById<SlidingTabLayout>(R.id.tb_view).currentTab = 0
        requireView().findViewById<SlidingTabLayout>(R.id.tb_view).onPageSelected(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchTipEvent(event: HomeEvents.SearchTipEvent) {
        // Registration outlives the view, so the event is skipped when there is no view to anchor
        // the guide.
        if (isDetached || view == null) return
        showSearchTipDelayed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeEvent(event: HomeEvents.ThemeEvent) {
        if (isDetached) return
        // The theme is stored before the view check, so it still takes effect the next time page 0
        // is selected. While the calendar tab is current, colors are reset to dark instead.
        this.lightTheme = event.lightTheme
        if (view == null) return
        if (requireView().findViewById<SlidingTabLayout>(R.id.tb_view).currentTab == 0) {
            setTabTheme(lightTheme)
        } else {
            resetTabColors()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: MessageEvents.NotifyEvent) {
        if (isDetached) return
        showAppNotifyDelayed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExpireEvent(event: VipGetSuccessEvent) {
        if (isDetached) return
        val expireView = requireView().findViewById<EmojiWeightExpireView>(R.id.expire_view)
        // Only a visible expire view triggers the home refresh and the hide animation; otherwise
        // the event does nothing.
        if (expireView.visibility == View.VISIBLE) {
            EventBus.getDefault().post(HomeRefreshEvent())
            expireView.hideAnim()
        }
    }

    private fun showSearchTipDelayed() {
        // The guide is scheduled only when guides are enabled and the stored boolean for this key
        // is false. The 500 ms post runs on the search button's message queue.
        if (AiTextUtil.isGuideDisabled()) return
        if (!ChartDbHelper.getBoolean("key_home_search_01")) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_search_ai).postDelayed({ showSearchGuide(this) }, 500)
        }
    }

    private fun showAppNotifyDelayed() {
        // requireView throws when there is no view; that exception is printed and no dialog is
        // scheduled.
        try {
            requireView().findViewById<ViewPager>(R.id.vp_view).postDelayed({ showAppNotifyDialog(this) }, 150)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Light theme paints both tab states and both icons white. Dark theme uses 333333 for the
     * selected tab and its 60 variant for unselected tabs, and a transparent color filter leaves
     * the icons in their drawn colors.
     */
    private fun setTabTheme(isLightTheme: Boolean) {
        if (isLightTheme) {
            val white = ContextCompat.getColor(requireContext(), R.color.white)
            requireView().findViewById<SlidingTabLayout>(R.id.tb_view).setTextSelectColor(white)
            requireView().findViewById<SlidingTabLayout>(R.id.tb_view).setTextUnselectColor(white)
            requireView().findViewById<AppCompatImageView>(R.id.iv_search_ai).setColorFilter(white)
            requireView().findViewById<AppCompatImageView>(R.id.iv_share).setColorFilter(white)
        } else {
            requireView().findViewById<SlidingTabLayout>(R.id.tb_view)
                .setTextSelectColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            requireView().findViewById<SlidingTabLayout>(R.id.tb_view).setTextUnselectColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_60_333333
                )
            )
            requireView().findViewById<AppCompatImageView>(R.id.iv_search_ai).setColorFilter(Color.TRANSPARENT)
            requireView().findViewById<AppCompatImageView>(R.id.iv_share).setColorFilter(Color.TRANSPARENT)
        }
    }

    private fun resetTabColors() {
        setTabTheme(false)
    }

    /**
     * Loads data and then redraws the home page, in that order.
     */
    fun refreshData() {
        homeFragment.loadData(false, null)
        homeFragment.refreshView()
    }


    /**
     * Serves a fixed list of already-created fragments; titles must be at least as long as
     * fragments, or getPageTitle goes out of bounds.
     */
    class InnerPagerAdapter(
        fm: FragmentManager,
        private val fragments: ArrayList<Fragment>,
        private val titles: Array<String>
    ) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the ViewPager treat every page as changed whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        // Pages are kept alive, so nothing is destroyed here
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle, so later reads find a non-null bundle.
         */
        fun create(): HomeCenterFragment {
            val args = Bundle()
            val fragment = HomeCenterFragment()
            fragment.arguments = args
            return fragment
        }

        private fun showAppNotifyDialog(
            fragment: HomeCenterFragment
        ) {
            // Runs 150 ms after scheduling, so the state is re-checked here. Showing a dialog
            // after the state is saved or the manager is destroyed would fail, so those cases
            // return silently.
            if (!fragment.isAdded || fragment.childFragmentManager.isStateSaved || fragment.childFragmentManager.isDestroyed) return
            val bean = AppMessageHelper.getInstance().getUnreadMessageBean()
            // No dialog is shown when there is no unread bean or its message is null.
            if (bean?.message != null) {
                AppNotifyDialogFragment.newInstance(
                    bean.message
                )
                    .show(fragment.childFragmentManager, "AppNotifyDialogFragment")
            }
        }

        private fun showSearchGuide(fragment: HomeCenterFragment) {
            // Runs 500 ms after scheduling, so context, attachment and view are checked again, and
            // HomeSortManager can still veto the guide.
            if (fragment.context == null || fragment.isDetached || fragment.view == null) return
            if (!HomeSortManager.getInstance().canShowGuide()) return
            // guide anchored at the search button
            GuideDialog(
                fragment.requireContext(),
                1051
            ).showAt(fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_search_ai))
        }
    }

    fun setDateMillis(time: Long) {
        homeFragment.setDateMillis(time)
    }

    fun resetHomeScroll() {
        homeFragment.scrollTo(0, 0)
    }

    /**
     * Setting currentTab moves the linked pager to page 0, and the home page is then refreshed
     * whether or not the tab changed.
     */
    fun selectFirstTab() {
        requireView().findViewById<SlidingTabLayout>(R.id.tb_view).currentTab = 0
        refreshHomeFragment()
    }

    fun refreshHomeFragment() {
        homeFragment.refresh()
    }

    fun resumeHome() {
        homeFragment.resumeHome()
    }

    /**
     * The index is passed unchanged; the home page decides how to handle out-of-range values.
     */
    fun scrollHomeTo(index: Int) {
        homeFragment.scrollToPosition(index)
    }
}
