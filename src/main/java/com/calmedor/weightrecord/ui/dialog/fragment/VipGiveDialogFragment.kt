/*
 * Shows a non-cancelable dialog that fills in a gift's texts and, when the receive button is
 * tapped, fades the gift panel out, reveals an animated image and asks the view model to activate
 * the gift for the current user. Two paths share the pendingReceive flag to open the success
 * screen. A check 2200 ms after the tap opens it if the trial result is already true, and
 * otherwise sets the flag so the vipFreeTrialData observer opens it when true arrives. Any view
 * model message fades the panel back in and shows a toast.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.mvvm.logic.model.GiftInfo
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.vip.VipSuccessActivity

import kotlinx.android.synthetic.main.fragment_vip_give.*

import me.jessyan.autosize.internal.CustomAdapt

class VipGiveDialogFragment : DialogFragment(), CustomAdapt {

    /**
     * Built with a plain constructor on first use, so it belongs to this fragment object rather
     * than to a ViewModelStore.
     */
    private val viewModel by lazy { PersonVipViewModel() }

    /**
     * Read back from the "data" argument in onViewCreated; while null, the layout's default texts
     * stay and the receive button does nothing.
     */
    private var giftInfo: GiftInfo? = null

    /**
     * Set only by the delayed check in receiveGift when no true result had arrived yet, so the
     * observer opens the success screen only after that delay has passed.
     */
    private var pendingReceive = false

    /**
     * The success activity opens at once, and the dialog is dismissed one second later; state loss
     * is allowed because the new activity may have stopped this fragment by then.
     */
    private fun showSuccessAndDismiss() {
        VipSuccessActivity.start(requireContext())
        UiManager.getInstance().postDelayed({
            if (!isDetached) {
                dismissAllowingStateLoss()
            }
        }, 1000)
    }

    companion object {
        /**
         * A null gift is still stored under "data", which onViewCreated reads back as null.
         */
        fun newInstance(giftInfo: GiftInfo? = null): VipGiveDialogFragment {
            val args = Bundle()
            args.putSerializable("data", giftInfo)
            val fragment = VipGiveDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns silently when the current activity is not a FragmentActivity or its manager has
         * saved state or is destroyed, since committing a dialog after state is saved throws
         * IllegalStateException.
         */
        fun show(giftInfo: GiftInfo? = null) {
            val activity = UiManager.getInstance().getCurrentActivity()
            val fragmentActivity = activity as? FragmentActivity ?: return
            val fragmentManager = fragmentActivity.supportFragmentManager
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
                return
            }
            newInstance(giftInfo).show(fragmentManager, "VipGiveDialogFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框样式,移除默认标题栏
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_vip_give, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window only exists once the dialog is built, so its look is set here rather
        // than in onCreate.
        dialog?.window?.apply {
            // Set background to transparent
            setBackgroundDrawableResource(android.R.color.transparent)

            // Control dim behind
            attributes = attributes.apply {
                dimAmount = CircleDimen.DIM_AMOUNT // Control this to adjust background darkness
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // Clears the decor padding so the MATCH_PARENT width really spans the screen.
            decorView.setPadding(0, 0, 0, 0)

            setWindowAnimations(R.style.alpha_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches cannot close the dialog; only the close button or the
        // success path dismiss it.
        setCancelable(false)

        giftInfo = arguments?.getSerializable("data") as? GiftInfo

        // 绑定点击事件
        bindClickListeners()

        // 初始化 ViewModel 并观察数据
        observeViewModel()

        // 绑定礼包信息
        bindGiftInfo()

        loadAnimation()
    }

    /**
     * 绑定礼包信息
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun bindGiftInfo() {
        giftInfo?.let {
            tv_vip_title.text = it.title
            tv_vip_type.text = it.entityTitle
            tv_vip_subtitle.text = it.entitySubTitle
            tv_vip_btn.text = it.button
        }
    }

    /**
     * 加载动画
     */
    private fun loadAnimation() {
        val bitmapTransformation = CenterInside()

        // The transform is applied both to plain bitmaps and to animated WebP frames, so either
        // form of the drawable is centered inside the view.
        Glide.with(this)
            .load(R.drawable.ic_vip_give_00)
            .optionalTransform(bitmapTransformation)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(bitmapTransformation))
            .into(iv_vip_anim)

        // The image is loaded up front but stays hidden until the panel's fade-out in receiveGift
        // finishes.
        iv_vip_anim.hide()
    }

    /**
     * 礼包显示动画
     */
    private fun playShowAnimation() {
        // Undoes the fade-out from receiveGift and hides the animated image once the panel is
        // fully visible again.
        requireView().findViewById<View>(R.id.ll_vip_give_01)
            .animate()
            .setDuration(200)
            .alpha(1f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    iv_vip_anim.hide()
                }
            })
            .start()
    }

    /**
     * 领取礼包请求
     */
    private fun receiveGift() {
        // 播放动画
        requireView().findViewById<View>(R.id.ll_vip_give_01)
            .animate()
            .setDuration(200)
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                // The request is sent only after the fade-out ends, with 0 and an empty code
                // standing in for a missing gift id or code.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    iv_vip_anim.show()
                    giftInfo?.let {
                        viewModel.activeGiftUser(
                            UserAccountManager.getInstance().getUserId(),
                            it.giftId ?: 0,
                            it.giftCode ?: ""
                        )
                    }
                }
            })
            .start()

        // This timer starts at the tap, independent of the animation. If true arrives at 1500 ms,
        // this check opens the success screen at 2200 ms. If it arrives at 3000 ms, this check
        // sets pendingReceive and the observer opens the screen at 3000 ms.
        UiManager.getInstance().postDelayed({
            if (!isDetached) {
                // 如果此时 vipFreeTrialData 已经为 true，立即跳转；否则标记等待
                if (viewModel.vipFreeTrialData.value == true) {
                    showSuccessAndDismiss()
                } else {
                    pendingReceive = true
                }
            }
        }, 2200)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * AutoSize scales this fragment against a 390 dp design width.
     */
    override fun getSizeInDp(): Float = 390f

    override fun isBaseOnWidth(): Boolean = true

    private fun bindClickListeners() {
        // 关闭按钮
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 领取按钮
        requireView().findViewById<MainShadowLayout>(R.id.rll_vip_receive).setOnClickListener {
            // Taps are ignored while no gift was passed in.
            giftInfo?.let {
                receiveGift()
            }
        }
    }

    private fun observeViewModel() {
        // 观察 ViewModel 中的 messageData
        viewModel.messageData.observe(viewLifecycleOwner) { message ->
            // 处理普通消息提示
            handleToastMessage(message)
        }

        // 观察 VIP 免费试用数据
        viewModel.vipFreeTrialData.observe(viewLifecycleOwner) { isFreeTrial ->
            if (isFreeTrial && pendingReceive) {
                // 只有在用户已点击过领取，动画播放完毕后，才跳转
                showSuccessAndDismiss()
            }
        }
    }

    /**
     * 显示提示并播放动画
     */
    private fun handleToastMessage(message: String) {
        // Every message, whether success or error, restores the panel before the toast shows.
        playShowAnimation()
        ToastUtil.showToast(message, requireContext())
    }

}
