/*
 * Builds the community tab: a view pager of three child fragments tied to a tab strip, plus a
 * header whose message, search and post buttons open other screens. onCreate reads the first page
 * from the arguments into currentPage. onInit then wires the pager, the tabs and the clicks,
 * applies the theme colour and loads the unread count; it calls requireBinding, so it needs the
 * view to exist. selectPage, changeMainBackground and observeUnreadCount are public and go through
 * bindingOrNull, so a call without a view does nothing or only stores the page.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingFragment
import com.calmedor.weightrecord.basemvvm.KNoViewModel
import com.calmedor.weightrecord.common.bean.UnreadMessageCount
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.FragmentCommunityBinding
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.MessageModel
import com.calmedor.weightrecord.ui.adapter.CommonViewPagerAdapter
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.message.MessageCenterActivity
import com.calmedor.weightrecord.ui.sign.CommunitySearchActivity
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import io.reactivex.observers.DisposableObserver

/**
 * 社区: the main screen's community tab. The followed (关注), recommended (推荐) and group (小组)
 * pages share one tab bar; the header holds the message entry with its unread count, the user
 * search and the send-post button.
 */
class CommunityFragment : KBaseViewBindingFragment<KNoViewModel, FragmentCommunityBinding>(), View.OnClickListener {

    /**
     * The page shown first (param1 of newInstance); selectPage changes it later.
     */
    private var currentPage = 1

    /**
     * Order must match pages, because the adapter pairs titles and pages by index and currentPage
     * indexes both.
     */
    private val titles = arrayListOf("关注", "推荐", "小组")

    /**
     * Created lazily on first access, so each CommunityFragment makes its three child fragments
     * once; with the default currentPage of 1, the second entry, CommendFragment, is shown first.
     */
    private val pages by lazy {
        arrayListOf<Fragment>(
            FocusFragment.newInstance("", ""),
            CommendFragment.newInstance("", ""),
            GroupFragment.newInstance()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or without param1 in them, currentPage keeps 1.
        arguments?.let {
            currentPage = it.getInt("param1", 1)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommunityBinding {
        return FragmentCommunityBinding.inflate(inflater, container, false)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        val binding = requireBinding()
        // With a limit equal to the page count (3), no page is ever beyond the limit, so the pager
        // keeps every child page it has created instead of tearing down its view.
        binding.vpCommunity.offscreenPageLimit = pages.size
        // childFragmentManager is used because the pages are nested inside this fragment.
        binding.vpCommunity.adapter = CommonViewPagerAdapter(childFragmentManager, pages, titles)
        binding.stlCommunityHomeTab.setViewPager(binding.vpCommunity)
        // Both the pager and the strip are set, so the tab highlight matches the first page from
        // the start.
        binding.vpCommunity.currentItem = currentPage
        binding.stlCommunityHomeTab.currentTab = currentPage
        binding.flCommunityMsg.setOnClickListener(this)
        binding.ivCommunitySearch.setOnClickListener(this)
        binding.rllSendPost.setOnClickListener(this)
        binding.notificationView.updateVisibility()
        changeMainBackground()
        observeUnreadCount()
    }

    /**
     * The view binding while the view exists (between onCreateView and onDestroyView), else null.
     */
    private fun bindingOrNull(): FragmentCommunityBinding? = if (view != null) binding else null

    /**
     * Shows a page; before the view exists it becomes the page shown first.
     */
    fun selectPage(position: Int) {
        currentPage = position
        // Null before onCreateView or after onDestroyView; in that case only currentPage changes.
        bindingOrNull()?.let {
            it.vpCommunity.currentItem = position
        }
    }

    /**
     * The tab indicator, the selected title and the buttons follow the skin's theme colour.
     */
    fun changeMainBackground() {
        // With no view this returns early, so a skin change before onInit shows only when onInit
        // calls this again.
        val binding = bindingOrNull() ?: return
        // GroupExitHolder colours the exit cover with the same key.
        val themeColor = SkinThemeManager.instance.getColor("BASIC_THEME_COLOR")
        binding.stlCommunityHomeTab.setIndicatorColor(themeColor)
        binding.stlCommunityHomeTab.setTextSelectColor(themeColor)
        binding.rllSendPost.setSolidColor(themeColor)
    }

    /**
     * Reloads the unread message count shown on the message entry; a guest has none.
     */
    fun observeUnreadCount() {
        // No view means there is nowhere to show the count, so no request is made.
        if (bindingOrNull() == null) return
        // A guest gets the badge hidden (count 0) and no request is sent.
        if (!UserAccountManager.getInstance().isLogin) {
            showUnreadCount(0)
            return
        }
        // The answer can arrive after the view is gone; showUnreadCount checks the binding again
        // for that case.
        MessageModel().unreadCount.subscribe(object : DisposableObserver<HttpResponse<UnreadMessageCount>>() {
            override fun onNext(response: HttpResponse<UnreadMessageCount>) {
                // Only code 0 with data updates the badge; any other answer, or an error, leaves
                // the badge as it was.
                if (response.result?.code == 0 && response.data != null) {
                    showUnreadCount(response.data.count)
                }
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })
    }

    private fun showUnreadCount(count: Int) {
        val binding = bindingOrNull() ?: return
        // Examples: 5 shows "5", 100 shows "99+", and 0 or a negative count hides the badge.
        if (count > 0) {
            binding.tvMsgCount.text = if (count > 99) "99+" else count.toString()
            binding.rllMsgCount.visibility = View.VISIBLE
        } else {
            binding.rllMsgCount.visibility = View.GONE
        }
    }

    /**
     * Messages and posting need an account; a guest is asked to log in (warm tip 23).
     */
    private fun checkLogin(): Boolean {
        if (UserAccountManager.getInstance().isLogin) {
            return true
        }
        val warmTipDialog = WarmTipDialog()
        warmTipDialog.arguments = Bundle().apply { putInt("type", 23) }
        warmTipDialog.show(childFragmentManager, "WarmTipDialog")
        return false
    }

    override fun onClick(v: View) {
        // Repeated taps on the same view inside ClickUtils' window are ignored, so a double tap
        // can't open two screens.
        if (ClickUtils.isFastDoubleClick(v.id)) return
        val binding = requireBinding()
        when (v) {
            // Search is open to guests; messages and posting go through checkLogin first.
            binding.flCommunityMsg -> if (checkLogin()) MessageCenterActivity.start(requireContext())
            binding.ivCommunitySearch -> CommunitySearchActivity.toActivity(requireContext())
            binding.rllSendPost -> if (checkLogin()) PostContentActivity.launch(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every return to this screen, not only once in onInit.
        bindingOrNull()?.notificationView?.updateVisibility()
    }

    companion object {
        /**
         * param1 is the index of the starting page, which onCreate reads.
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String): CommunityFragment =
            CommunityFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
