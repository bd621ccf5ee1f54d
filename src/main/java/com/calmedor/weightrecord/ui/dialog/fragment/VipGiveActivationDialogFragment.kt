/*
 * Shows a gift dialog whose close and receive taps activate the gift and then move to a success
 * screen. After showIfPossible and newInstance pass the GiftInfo through arguments, onViewCreated
 * binds the texts, observers and a Glide-loaded animation. A tap with a GiftInfo fades the panel
 * out over 200 ms, requests the user's VIP info when the fade ends, and checks vipFreeTrialData
 * 2200 ms after the tap. A true value then starts VipSuccessActivity, either at that check or
 * later through the observer once pendingActivation is set. A messageData emission fades the panel
 * back in and shows the message as a toast.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.mvvm.logic.model.GiftInfo
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.vip.VipSuccessActivity
import me.jessyan.autosize.internal.CustomAdapt

class VipGiveActivationDialogFragment : DialogFragment(), CustomAdapt {

    private val viewModel by lazy { PersonVipViewModel() }
    /**
     * Holds views found by getCachedView, keyed by id; cleared in onDestroyView so a recreated
     * view is looked up fresh.
     */
    private val viewCache = mutableMapOf<Int, View>()
    // Set when the exit animation finished before the activation result arrived
    private var pendingActivation = false
    private var info: GiftInfo? = null

    companion object {
        fun newInstance(info: GiftInfo? = null): VipGiveActivationDialogFragment {
            return VipGiveActivationDialogFragment().apply { arguments = Bundle().apply { putSerializable("data", info) } }
        }

        /**
         * Skips showing when the current activity is not a FragmentActivity or its FragmentManager
         * has saved state or been destroyed, since a show committed then throws.
         */
        fun showIfPossible(info: GiftInfo? = null) {
            (UiManager.getInstance().getCurrentActivity() as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    newInstance(info).show(fragmentManager, "VipGiveDialogFragment")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_vip_give, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val attributes = attributes
            attributes.dimAmount = CircleDimen.DIM_AMOUNT
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            decorView.setPadding(0, 0, 0, 0)
            setAttributes(attributes)
            setWindowAnimations(R.style.alpha_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close the dialog; only the shared click listener
        // or showSuccess does.
        isCancelable = false

        info = arguments?.getSerializable("data") as? GiftInfo

        initView(view)
        initData()
        // Runs after initView and initData because it uses getCachedView, which needs the created
        // view.
        loadAnimation()
    }

    private fun initView(view: View) {
        // Close and receive share this listener, so closing also activates the gift. Taps do
        // only close the dialog without a GiftInfo.
        val listGiveClickListener = View.OnClickListener {
            if (info == null) {
                dismissAllowingStateLoss()
                return@OnClickListener
            }
            // The fade, the VIP info request and the delayed result check all start from here.
            playExitAnimation()
        }
        (getCachedView(R.id.iv_close) as ImageView).setOnClickListener(listGiveClickListener)
        (getCachedView(R.id.rll_vip_receive) as MainShadowLayout).setOnClickListener(listGiveClickListener)
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun initData() {
        // Restores the faded panel so the user can tap again, and toasts the emitted message.
        viewModel.messageData.observe(viewLifecycleOwner) {
            playEnterAnimation()
            ToastUtil.showToast(it, requireContext())
        }
        viewModel.vipFreeTrialData.observe(viewLifecycleOwner) {
            // A true value that arrives before tryShowSuccess runs is ignored here and picked up
            // by the check of vipFreeTrialData.value instead; false values never show success.
            if (it && pendingActivation) {
                showSuccess()
            }
        }

        info?.let { data ->
            (getCachedView(R.id.tv_vip_title) as TextView).text = data.title
            (getCachedView(R.id.tv_vip_type) as TextView).text = data.entityTitle
            (getCachedView(R.id.tv_vip_subtitle) as TextView).text = data.entitySubTitle
            (getCachedView(R.id.tv_vip_btn) as TextView).text = data.button
        }
    }

    private fun showSuccess() {
        VipSuccessActivity.startWithBean(requireContext())
        // The success activity starts first and the dialog is dismissed 1000 ms later.
        UiManager.getInstance().postDelayed({
            dismissIfAttached()
        }, 1000)
    }

    private fun dismissIfAttached() {
        // Avoids dismissing a fragment that has been detached during the delay.
        if (!this.isDetached) {
            dismissAllowingStateLoss()
        }
    }

    private fun loadAnimation() {
        // CenterInside is applied both to still images and, via WebpDrawableTransformation, to
        // animated WebP drawables; optionalTransform skips a transformation the loaded resource
        // type does not support.
        val transformation = CenterInside()
        Glide.with(this@VipGiveActivationDialogFragment).load(R.drawable.ic_vip_give_00)
            .optionalTransform(transformation)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
            .into(getCachedView(R.id.iv_vip_anim) as ImageView)
        ViewUtils.show(getCachedView(R.id.iv_vip_anim) as ImageView)
    }

    /**
     * Reverses playExitAnimation: alpha goes back to 1 over 200 ms and the animated image is shown
     * again when it ends.
     */
    private fun playEnterAnimation() {
        (getCachedView(R.id.ll_vip_give_01) as LinearLayout).animate()
            .setDuration(200)
            .alpha(1f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    ViewUtils.show(getCachedView(R.id.iv_vip_anim) as ImageView)
                }
            })
            .start()
    }

    /**
     * The panel fades to 0 over 200 ms; hiding the animation and sending the VIP info request wait
     * for the fade to end.
     */
    private fun playExitAnimation() {
        (getCachedView(R.id.ll_vip_give_01) as LinearLayout).animate()
            .setDuration(200)
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    ViewUtils.hide(getCachedView(R.id.iv_vip_anim) as ImageView)
                    if (info != null) {
                        viewModel.getUserVipInfoToLocal(UserAccountManager.getInstance().getUserId())
                    }
                }
            })
            .start()
        // Posted at tap time, so for a tap at 0 ms the request goes out at about 200 ms and the
        // result is checked at 2200 ms, about 2000 ms later.
        UiManager.getInstance().postDelayed({ tryShowSuccess() }, 2200)
    }

    private fun tryShowSuccess() {
        // Skips the result check if the fragment was detached or removed during the 2200 ms wait.
        if (isDetached || !isAdded) {
            return
        }
        // A null value, meaning nothing has been emitted yet, is treated the same as false.
        if (viewModel.vipFreeTrialData.value == true) {
            showSuccess()
        } else {
            // From now on a true emission reaches the vipFreeTrialData observer, which calls
            // showSuccess.
            pendingActivation = true
        }
    }

    /**
     * Returns null without caching when there is no view or the id is not found; a found view is
     * stored and returned on later calls.
     */
    fun getCachedView(id: Int): View? = viewCache.getOrPut(id) {
        view?.findViewById(id) ?: return null
    }

    fun clearViews() {
        viewCache.clear()
    }

    /**
     * AutoSize scales this fragment so the screen width counts as 390 dp.
     */
    override fun getSizeInDp() = 390f

    override fun isBaseOnWidth() = true

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

}
