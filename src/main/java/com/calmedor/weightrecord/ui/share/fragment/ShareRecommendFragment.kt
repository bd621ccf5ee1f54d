/*
 * Shows the "recommend" share card: the user's avatar, nickname, user number and the number of
 * days since the account was created. Parts of the card are masked or hidden according to the
 * saved recommend mark types. Setup runs from initArguments: first the share-view listener, then
 * the views. A mark-changed event for this share type re-applies visibility. Share-function codes
 * from the share view go to a callback set by the host, except one code, which requests permission
 * and shares a white-background bitmap of the card area. The same bitmap and the share text for
 * shareKey are what getShareContent returns.
 */
package com.calmedor.weightrecord.ui.share.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingFragment
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.enmu.ShareMark
import com.calmedor.weightrecord.common.bean.enmu.ShareType
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.databinding.FragmentShareRecommendBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.ai.AIViewModel
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.ui.share.component.ShareImageHelper
import com.calmedor.weightrecord.ui.share.component.ShareMarkProvider
import com.calmedor.weightrecord.util.BitmapUtil
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.calmedor.weightrecord.util.tools.AppPermissionTools
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 分享-更多推荐
 * **/
class ShareRecommendFragment : KBaseViewBindingFragment<AIViewModel, FragmentShareRecommendBinding>() {
    private var eventTime = 0L
    /**
     * Compared with each mark-changed event's type, so only events for this share type update the
     * card.
     */
    private val shareType = ShareType.RECOMMEND
    /**
     * The key ShareImageHelper uses for both the shared text and the shared bitmap here.
     */
    private val shareKey = "recommend"

    // 分享（点击）事件回调
    private var shareFuncCallback: ((func: Int) -> Unit)? = null

    companion object {
        fun newInstance(eventTime: Long): ShareRecommendFragment {
            val fragment = ShareRecommendFragment()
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
        // Both calls use binding, so the view binding must already exist when initArguments runs.
        initEvent()
        initViews()
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun statusBarConfig(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    private fun initViews() {
        // Any exception is printed and swallowed, so the steps after the failing one are skipped
        // but the fragment still shows.
        try {
            prepareViews()
            bindUserInfo()
            applyMarkVisibility()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initEvent() {
        // Codes 1001, 1002, 1003 and 1005 go to the callback unchanged. 1006 is handled here, and
        // any other code is ignored.
        binding.shareView.setOnShareFuncListener { func ->
            when (func) {
                1001 -> {
                    shareFuncCallback?.invoke(1001)
                }
                1002 -> {
                    shareFuncCallback?.invoke(1002)
                }
                1003 -> {
                    shareFuncCallback?.invoke(1003)
                }
                1005 -> {
                    shareFuncCallback?.invoke(1005)
                }
                1006 -> {
                    // shareImage is passed as the block given to requestPermission, not called
                    // directly.
                    AppPermissionTools.requestPermission(fragment = this@ShareRecommendFragment) {
                        shareImage()
                    }
                }
                else -> {}
            }

        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShareRecommendBinding {
        return FragmentShareRecommendBinding.inflate(inflater, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarkChanged(event: CommonEvents.ShareEvents.MarkChangedEvent) {
        if (!isAdded) return
        if(shareType.type == event.type) {
            applyMarkVisibility()
        }
    }

    private fun prepareViews() {
        // 预留
    }

    private fun applyMarkVisibility() {
        // If the saved list contains the AVATAR type, the real avatar and nickname load. Otherwise
        // a fixed image and "****" replace them.
        val marks = ShareComponent.getSettings().recommendMarkTypes
        if (marks.contains(ShareMark.AVATAR.type)) {
            loadAvatar()
        } else {
            binding.ivAvatar.setImageResource(R.drawable.ic_share_recommend_01)
            binding.tvName.text = "****"
        }
        if (marks.contains(ShareMark.NOTE_ID.type)) {
            binding.tvNo.show()
        } else {
            binding.tvNo.hide()
        }
    }

    private fun setupMarkList() {
        // Fills the mark selector with the available options and pre-selects the saved recommend
        // types.
        val list = ShareMarkProvider.getMarks(2, ShareComponent.getMarkOptions())
        binding.shareMark.setMarks(list)
        val selected = ShareComponent.getSettings().recommendMarkTypes
        binding.shareMark.setSelecteds(selected)
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo() {
        binding.tvNo.text = "小本号：${UserManager.getInstance().getCurrentUser()?.userNo}"
        // Parses the account creation time with the DATE_TIME_STR pattern and adds 1 to the day
        // difference up to now; for example, a difference of 6 shows "7 天". With no user or no
        // creation time, it shows 1.
        val days = UserAccountManager.getInstance().getCurrentUser()?.createTime?.let { ct ->
            val date = DateUtils.stringToDate(EnumDateFormatter.DATE_TIME_STR.formatter, ct)
            1 + DateUtils.daysBetween(date, Date())
        } ?: 1
        binding.tvDay.text = "$days 天"
        setupMarkList()
    }

    private fun captureWhiteBitmap(): Bitmap {
        // Only the card container is captured, not the whole fragment, and it is drawn onto a
        // white background.
        return BitmapUtil.viewToWhiteBitmap(binding.flShareContainer)
    }

    private fun loadAvatar() {
        UserAccountManager.getInstance().getCurrentUser()?.let { user ->
            OssManager.getInstance().resolveResizedUrl(UserDisplayHelper.getAvatarUrl(user)) { url ->
                val imageView = this@ShareRecommendFragment.binding.ivAvatar
                imageView.loadImage(url, R.drawable.ic_user_def_avatar)
            }
            binding.tvName.text = UserDisplayHelper.getNickName(user)
        }
    }

    /**分享图片**/
    fun shareImage(share: Boolean = true) {
        // A fresh capture is taken on each call; share is passed straight through to the helper.
        ShareImageHelper.shareBitmap(requireContext(), shareKey, captureWhiteBitmap(), share)
    }

    fun getShareFuncCallback(): ((func: Int) -> Unit)? {
        return shareFuncCallback
    }

    /**设置分享（点击）回调函数**/
    fun setShareFuncCallback(callback: ((func: Int) -> Unit)?) {
        this.shareFuncCallback = callback
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The page view is reported only when the page becomes visible while already resumed.
        if (isVisibleToUser && isResumed) {
            AnalyticsHelper.reportPageView(
                ShareRecommendFragment::class.java.simpleName
            )
        }
    }

    /**获取分享内容**/
    fun getShareContent(): Pair<String, Bitmap> {
        // Builds the text from shareKey and takes a new bitmap capture on each call.
        return Pair(ShareImageHelper.getShareText(shareKey), captureWhiteBitmap())
    }
}
