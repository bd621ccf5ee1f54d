/*
 * Shows a share dialog that grants an emoji gift. initData reads the optional OpActivityParam and
 * step text, builds the share key, fills the card with the share picture, name and avatar, and
 * asks PersonVipViewModel for gift info. Tapping a channel captures the card as a bitmap, saves it
 * to imagePath and hands it to MainShareManager. That makes shareType non-zero, so onResume asks
 * for the gift again when the user returns. When giftData arrives, its JSON is parsed into an
 * EmojiSettingBean and added through EmojiViewModel; the resulting useEmoji is saved and announced
 * over EventBus, and the dialog closes.
 */
package com.calmedor.weightrecord.ui.dialog.behind.emoji

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.umeng.socialize.media.UMImage
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ImageUtils
import com.calmedor.weightrecord.util.ScreenshotUtil
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.login.share.MainShareManager
import com.calmedor.weightrecord.mvvm.logic.model.OpActivityParam
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.emoji.EmojiViewModel
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.widget.AppShareFuncView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class EmojiShareDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {

    /**
     * Optional. When it is absent, the share key has no pet suffix and the name falls back to the
     * default.
     */
    private var activityParam: OpActivityParam? = null
    private var userName: String? = null
    private var stepText: String? = null
    /**
     * Built in initData before any gift request; both requests read it with a non-null assertion.
     */
    private var shareKey: String? = null
    /**
     * Cached capture of the card. Later shares reuse it, and it is reset to null when capturing or
     * saving fails so the next tap tries again.
     */
    private var shareBitmap: Bitmap? = null
    private var shareManager: MainShareManager? = null
    /**
     * Stays 0 until a share is dispatched, then holds 1 (WeChat), 2 (QQ) or 3 (Moments), which
     * turns on the gift re-request in onResume.
     */
    private var shareType = 0
    /**
     * Timestamped at construction, so each dialog instance writes its own file; the same path goes
     * to the share manager and to the bitmap save.
     */
    private val imageFileName = "emoji_share_" + System.currentTimeMillis() + ".png"
    private val imagePath = FileUtils.createFilePath(ApiConfig.IMAGE_DIR + imageFileName)

    private val viewModel: PersonVipViewModel by lazy {
        PersonVipViewModel()
    }
    private val emojiViewModel: EmojiViewModel by lazy {
        EmojiViewModel()
    }

    companion object {

        /**
         * Any error from building or showing the dialog is printed and swallowed, so callers never
         * see it.
         */
        fun show(manager: FragmentManager, stepText: String, param: OpActivityParam? = null) {
            try {
                val fragment = newInstance()
                val bundle = Bundle()
                param?.let {
                    bundle.putSerializable("data", it)
                }
                bundle.putString("stepText", stepText)
                fragment.arguments = bundle
                fragment.show(manager, "EmojiShareDialogFragment")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        fun newInstance(): EmojiShareDialogFragment {
            return EmojiShareDialogFragment()
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Outside taps do not close the dialog; the dismiss icon does.
        dialog?.setCanceledOnTouchOutside(false)

        activityParam = arguments?.getSerializable("data") as? OpActivityParam
        stepText = arguments?.getString("stepText")
        // For example, a petId of 7 gives "share_pet_invite:7", while a null petId leaves just the
        // prefix.
        shareKey =
            "share_pet_invite" + (if (activityParam?.petId != null) ":${activityParam?.petId}" else "")
        userName = activityParam?.name ?: "喵大侠"  // 获取形象名称，如果没有则使用默认值

        // 绑定事件监听
        bindKeyListener()

        // 设置分享功能
        setupShareFuncView()

        // 加载分享内容
        loadShareContent()

        // 观察数据变化
        observeViewModels()

        // The image to send is not fixed here; dispatchShare supplies it through shareBitmap
        // before each share.
        shareManager = MainShareManager(
            activity,
            imagePath,
            "",
            null,
            UMImage.CompressStyle.QUALITY
        )
        // The first request passes 1 and the step text; the repeat in onResume passes only the
        // user id and the key.
        viewModel.getUserVipGiftInfo(UserAccountManager.getInstance().getUserId(), shareKey!!, 1, stepText.toString())

    }

    private fun bindKeyListener() {
        requireView().findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener(this)
    }

    private fun setupShareFuncView() {
        requireView().findViewById<AppShareFuncView>(R.id.share_func_view).apply {
            setHideUninstalled(false)
            setInterval(ViewUtil.dpToPx(12f))
            // WeChat, Moments and QQ: the channels the share manager sends to.
            setShareArray(AppShareFuncView.basicShareTypes)
            // The widget's codes map to this dialog's share types: WeChat (1), QQ (2), Moments (3).
            shareListener = { shareType ->
                when (shareType) {
                    AppShareFuncView.SHARE_WX_FRIEND -> shareByType(1)
                    AppShareFuncView.SHARE_WX_TIMELINE -> shareByType(3)
                    AppShareFuncView.SHARE_QQ_FRIEND -> shareByType(2)
                }
            }
        }
    }

    private fun loadShareContent() {
        // 加载形象图片
        Glide.with(requireContext()).load(activityParam?.sharePic)
            .into(requireView().findViewById<ImageView>(R.id.iv_emoji_share))

        requireView().findViewById<FontWeightTextView>(R.id.tv_emoji_share).text =
            getString(R.string.emoji_share_tips, userName)  // 使用 getString 格式化字符串

        // 加载用户头像
        val userModel = UserAccountManager.getInstance().getCurrentUser() ?: return
        requireView().findViewById<FontWeightTextView>(R.id.tv_name).text =
            UserDisplayHelper.getNickName(userModel)
        val headUrl = UserDisplayHelper.getAvatarUrl(userModel)
        if (headUrl.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.iv_avatar)
                .setImageResource(R.drawable.ic_user_def_avatar)
        } else {
            // The avatar loads inside the callback, using the resized URL that the OSS manager
            // resolves.
            OssManager.getInstance().resolveResizedUrl(headUrl) {
                ImageLoader.loadAvatarImage(
                    requireView().findViewById<ImageView>(R.id.iv_avatar),
                    it
                )
            }
        }

        // The view check stops the animation from starting if the dialog's view is gone when the
        // 500 ms delay ends.
        requireView().findViewById<FontWeightTextView>(R.id.tv_emoji_share).postDelayed({
            if (view != null) startBlinkAnimation()
        }, 500)
    }

    private fun observeViewModels() {
        // The gift reply carries the emoji setting as JSON; a reply that parses to null adds
        // nothing.
        viewModel.giftData.observe(this) {
            if (it != null) {
                val bean = JSON.parseObject(it.giftJson, EmojiSettingBean::class.java)
                bean?.let { emojiInfo ->
                    EmojiTools.clearAdoptCache()
                    emojiViewModel.addUseEmoji(UserAccountManager.getInstance().getUserId(), emojiInfo)
                }
            }
        }
        // Runs once the emoji is added. It saves the emoji as the user's setting, clears the
        // expire-tips flag, posts the home-refresh and emoji-updated events, then shows a toast
        // and closes.
        emojiViewModel.useEmoji.observe(this) { emojiInfo ->
            if (emojiInfo != null) {
                SpUtils.putBoolean("KEY_HOME_EMOJI_EXPIRE_TIPS", false)
                SettingDao.saveEmojiSetting(UserAccountManager.getInstance().getUserId(), emojiInfo)
                EventBus.getDefault().post(AppEvents.HomeRefreshEvent())
                EventBus.getDefault().post(AppEvents.EmojiEvents.EmojiUpdatedEvent())
                ToastUtils.showToast(
                    getString(R.string.emoji_share_success, userName)
                )
                dismissAllowingStateLoss()  // 使用安全方法关闭弹窗
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_emoji_share
    }

    private fun shareByType(type: Int) {
        prepareShare(type)
    }

    private fun prepareShare(type: Int) {
        // A bitmap from an earlier tap is sent again without a new capture, so every channel
        // shares the same image.
        if (shareBitmap != null) {
            dispatchShare(type)
            return
        }
        try {
            shareBitmap =
                ScreenshotUtil.captureView(requireView().findViewById<ConstraintLayout>(R.id.cl_share_emoji))
            // A null result means the save failed and is handled as a share error.
            val bitmapResult = ImageUtils.saveBitmapAsJpeg(shareBitmap, imagePath)

            if (bitmapResult != null) {
                dispatchShare(type)
            } else {
                showShareError()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showShareError()
        }
    }

    private fun showShareError() {
        shareBitmap = null
        ToastUtil.showToast(getString(R.string.emoji_share_error), requireContext())
    }

    private fun dispatchShare(type: Int) {
        // Recorded before sending, so onResume knows a share was started.
        shareType = type
        shareManager?.shareBitmap = shareBitmap
        when (type) {
            1 -> shareManager?.shareWeixin()
            2 -> shareManager?.shareQq()
            3 -> shareManager?.shareWeixinCircle()
        }
    }

    override fun onClick(v: View) {
        // Repeated taps on the same view within the fast-click window are ignored.
        if (ClickUtils.isFastClick(v.id)) {
            return
        }

        when (v.id) {
            R.id.iv_dismiss -> dismissAllowingStateLoss()

        }
    }

    /**
     * Fades the tip text from full alpha to 0.2 and back. Five repeats in reverse mode make six
     * runs of 500 ms, 3 s in all, and the text ends at full alpha because the last run goes
     * backwards.
     */
    private fun startBlinkAnimation() {
        val mFadeInAndOut =
            ObjectAnimator.ofFloat(requireView().findViewById<FontWeightTextView>(R.id.tv_emoji_share), "alpha", 1f, 0.2f)
        mFadeInAndOut.repeatMode = ValueAnimator.REVERSE
        mFadeInAndOut.repeatCount = 5
        mFadeInAndOut.duration = 500
        mFadeInAndOut.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val message = "onResume: $shareType"
        // shareType is never reset once a share starts, so every later resume re-requests the gift
        // after a 100 ms delay.
        requireView().findViewById<ImageView>(R.id.iv_dismiss).postDelayed({
            // 分享过后回到页面时再次请求领取
            if (shareType > 0) {
                viewModel.getUserVipGiftInfo(UserAccountManager.getInstance().getUserId(), shareKey!!)
            }
        }, 100)
    }
}
