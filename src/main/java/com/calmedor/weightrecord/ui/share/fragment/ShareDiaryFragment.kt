/*
 * Shows one of two diary share templates, a classic one and a card one, as child fragments that
 * share a single container; the other template stays hidden. Both children are created together,
 * but only once the page is visible and resumed. Either onResume or setUserVisibleHint can start
 * this, whichever arrives last. After that, a template-changed event swaps which child is shown.
 * currentFragment records the visible child, and the share, text and image methods forward to it,
 * so they rely on initFragments having already run. Each load and each swap reports a page view
 * for the child now shown.
 */
package com.calmedor.weightrecord.ui.share.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingFragment
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.databinding.FragmentShareDiaryBinding
import com.calmedor.weightrecord.ui.ai.AIViewModel
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 分享-日记
 * **/
class ShareDiaryFragment : KBaseViewBindingFragment<AIViewModel, FragmentShareDiaryBinding>() {
    /**
     * Read from the "eventTime" argument and passed to both child templates; it is 0 when no
     * arguments are set.
     */
    private var eventTime = 0L
    private lateinit var diaryClassicFragment: ShareDiaryClassicFragment
    private lateinit var diaryCardFragment: ShareDiaryCardFragment
    /**
     * The child now shown. It is set in initFragments and switchFragment, and the public methods
     * dispatch on its runtime type.
     */
    private lateinit var currentFragment: Fragment

    companion object {
        fun newInstance(eventTime: Long): ShareDiaryFragment {
            val fragment = ShareDiaryFragment()
            val bundle = Bundle().apply {
                putLong("eventTime", eventTime)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initArguments(bundle: Bundle?) {
        super.initArguments(bundle)
        eventTime = arguments?.getLong("eventTime") ?: 0
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun statusBarConfig(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    /**运行状态时，主动上报当前显示页面**/
    private fun reportCurrentFragment() {
        AnalyticsHelper.reportPageView(currentFragment.javaClass.simpleName)
    }

    /**当可见、可运行时才进行初始化*/
    private fun tryLoadFragments() {
        // Both conditions must hold because the visibility hint can arrive before resume, and a
        // resume can happen while the page is hidden. Both lateinit children are assigned
        // together, so checking one of them prevents a second add.
        if (userVisibleHint && isResumed) {
            if (!::diaryClassicFragment.isInitialized) {
                initFragments()
            }
        }
    }

    private fun initFragments() {
        diaryClassicFragment = ShareDiaryClassicFragment.newInstance(eventTime)
        diaryCardFragment = ShareDiaryCardFragment.newInstance(eventTime)
        // A saved position of 0 picks the classic template; any other value, for example 1, picks
        // the card template.
        val tabIndex = ShareComponent.getSettings().diaryTemplatePosition
        val selectedCardTemplate = tabIndex != 0

        // Both children are added in one transaction with one hidden, so a later switch only
        // toggles visibility and each template keeps its own state.
        childFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, diaryClassicFragment, "classic")
            add(R.id.fragment_container, diaryCardFragment, "card")
            if (selectedCardTemplate) {
                hide(diaryClassicFragment)
            } else {
                hide(diaryCardFragment)
            }
            commit()
        }
        currentFragment = if (selectedCardTemplate) {diaryCardFragment} else {diaryClassicFragment}
        reportCurrentFragment()
    }

    override fun onResume() {
        super.onResume()
        tryLoadFragments()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        tryLoadFragments()
    }

    fun setFragmentFlag(share: Boolean = true){
        // Any other fragment type does nothing, so share is simply not forwarded.
        when (val fragment = currentFragment) {
            is ShareDiaryClassicFragment -> fragment.shareCard(share)
            is ShareDiaryCardFragment -> fragment.shareCard(share)
            else -> {}
        }
    }

    fun getDiaryText(): String? {
        return when (val fragment = currentFragment) {
            is ShareDiaryClassicFragment -> fragment.getShareText()
            is ShareDiaryCardFragment -> fragment.getShareText()
            else -> null
        }
    }

    fun getDiaryTextAndImage(): Pair<String, Bitmap>? {
        return when (val fragment = currentFragment) {
            is ShareDiaryClassicFragment -> fragment.getShareData()
            is ShareDiaryCardFragment -> fragment.getShareData()
            else -> null
        }
    }

    /**
     * Only the classic template supplies display text; when the card template is current this
     * returns an empty string.
     */
    fun getClassicDiaryKey(): String {
        return when (val fragment = currentFragment) {
            is ShareDiaryClassicFragment -> fragment.getDisplayText()
            else -> ""
        }
    }

    /**切换日记模板**/
    private fun switchFragment() {
        // The setting is read again here, so the child shown always follows the latest saved
        // position, not the event's contents.
        val tabIndex = ShareComponent.getSettings().diaryTemplatePosition
        val selectedCardTemplate = tabIndex != 0
        val fragmentTag = if (selectedCardTemplate) "card" else "classic"
        // The tag lookup prefers the instance the child manager already holds, for example one
        // restored by the system. It falls back to the field only when no fragment carries that
        // tag.
        val newFragment = childFragmentManager.findFragmentByTag(fragmentTag)
            ?: if (selectedCardTemplate) {diaryCardFragment} else {diaryClassicFragment}

        childFragmentManager.beginTransaction().apply {
            // 如果 Fragment 还没有添加，则添加它
            if (!newFragment.isAdded) {
                add(R.id.fragment_container, newFragment, fragmentTag)
            }
            // 隐藏当前 Fragment
            hide(currentFragment)
            // 显示新 Fragment
            show(newFragment)
            // 提交事务
            setReorderingAllowed(true)
            commit()
        }
        // currentFragment must be updated after the hide/show so the next switch hides the right
        // child.
        currentFragment = newFragment
        reportCurrentFragment()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShareDiaryBinding {
        return FragmentShareDiaryBinding.inflate(inflater, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiaryTemplateChanged(event: CommonEvents.ShareEvents.TemplateChangedEvent) {
        // Events that arrive before the children exist or after detach are ignored. A change made
        // before loading still takes effect, because initFragments reads the setting itself.
        if (!isAdded || !::diaryClassicFragment.isInitialized) {
            return
        }
        switchFragment()
    }
}
