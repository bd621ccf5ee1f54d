/*
 * Shows a full-screen bottom-sheet dialog with the given share text and a single button. The type
 * argument picks the button colour and label. Tapping the button runs the caller's callback and
 * then closes the dialog. The show helper builds the arguments, and the values are read back in
 * onViewCreated before the content is bound.
 */
package com.calmedor.weightrecord.ui.dialog.behind.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.FragmentDialogShareEatingBinding
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import me.jessyan.autosize.internal.CustomAdapt

class ShareEatingDialogFragment : BaseVBFullBSDialogFragment<FragmentDialogShareEatingBinding>(),
    CustomAdapt {

    /**
     * Only 1001 and 1007 change the button; any other value leaves the layout's default colour and
     * text.
     */
    private var type: Int? = null
    private var shareText: String? = null
    var callback: (() -> Unit)? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.white
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogShareEatingBinding {
        return FragmentDialogShareEatingBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because getInt returns 0 for a missing key, 1001 is used only when there are no
        // arguments at all; show always puts a type.
        type = arguments?.getInt("type") ?: 1001
        shareText = arguments?.getString("shareText")
        initEvent()
        bindContent()
    }

    private fun bindContent() {
        binding.tvShareContent.text = shareText
        when (type) {
            1001 -> {
                setButtonColor(R.color.color_06C15F)
                binding.bottomView.setButtonText(getString(R.string.eating_share_11))
            }

            1007 -> {
                setButtonColor(R.color.color_FF2442)
                binding.bottomView.setButtonText(getString(R.string.eating_share_12))
            }
        }
    }

    /** The button's fill (AppButtonView keeps it on its rll_next). */
    private fun setButtonColor(@ColorRes colorRes: Int) {
        (binding.bottomView.findCachedView(R.id.rll_next) as RoundLinearLayout)
            .setSolidColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    private fun initEvent() {
        binding.bottomView.setOnClickListener {
            // The finally block closes the dialog even if the callback throws, but the exception
            // still propagates.
            try {
                callback?.invoke()
            } finally {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Returns the shown fragment so the caller can set callback afterwards; it is read when
         * the button is tapped, not when the dialog is created.
         */
        fun show(fm: FragmentManager, type: Int, shareText: String): ShareEatingDialogFragment {
            val fragment = ShareEatingDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("shareText", shareText)
                }
            }
            fragment.show(fm, "ShareEatingDialogFragment")
            return fragment
        }
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * With isBaseOnWidth, AndroidAutoSize lays this dialog out against a 390dp-wide screen.
     */
    override fun getSizeInDp(): Float {
        return 390F
    }
}
