/*
 * A centred dialog that cannot be cancelled, which fades in its title and description and then
 * closes itself. onViewCreated turns off cancelling and starts the animations. A delayed runnable
 * posted on animView02 dismisses the dialog after 4 seconds, so the timer is the only thing that
 * closes it.
 */
package com.calmedor.weightrecord.ui.eating.share

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.FragmentDialogShareEatingAnimBinding
import com.calmedor.weightrecord.ui.base.BaseViewBindingDialogFragment

class ShareEatingAnimDialogFragment : BaseViewBindingDialogFragment<FragmentDialogShareEatingAnimBinding>(),
    View.OnClickListener {

    companion object {
        fun show(manager: FragmentManager) =
            ShareEatingAnimDialogFragment().apply {
                show(manager, "ShareEatingAnimDialogFragment")
            }
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowAnim(): Int = R.style.alpha_anim_habit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancelling off, neither back nor an outside touch closes the dialog; only the
        // 4-second timer in startAnimations does.
        setCancelable(false)
        initViews()
        startAnimations()
    }

    private fun initViews() {
    }

    /**
     * Both fades use the same 500 ms delay and 250 ms duration, so title and description run in
     * parallel and each reaches full opacity 750 ms after the call, from whatever alpha the layout
     * gives them.
     */
    private fun startAnimations() {
        // 第一个动画: 标题从0到1
        binding.tvTitle.animate()
            .alpha(1f)
            .setDuration(250)
            .setStartDelay(500)
            .start()

        // 第二个动画: 描述从0到1
        binding.tvDesc.animate()
            .alpha(1f)
            .setDuration(250)
            .setStartDelay(500)
            .start()


        // 4秒后关闭弹窗
        binding.animView02.postDelayed({
            // 检查Fragment是否还附加在Activity上
            if (isAdded && !isDetached) {
                // The state-loss variant lets the dismissal go through even if the host has
                // already saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }
        }, 4000)
    }


    override fun onClick(v: View) {
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogShareEatingAnimBinding {
        return FragmentDialogShareEatingAnimBinding.inflate(layoutInflater, container, false)
    }
}
