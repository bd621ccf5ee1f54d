/*
 * Shows a bottom sheet of emoji options whose bubble row text comes from the arguments. Tapping
 * the bubble row reports false to `resultCallback`, tapping the close-emoji row reports true, and
 * cancel dismisses without calling back. Every handler first checks `ClickUtils.isFastDoubleClick`
 * on the view id, so a repeated tap can neither call back twice nor dismiss twice. The bubble row
 * and its divider can be hidden through the `showBubble` argument.
 */
package com.calmedor.weightrecord.ui.dialog.behind.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.FragmentDialogEmojiMoreBinding
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import me.jessyan.autosize.internal.CustomAdapt

class EmojiMoreDialogFragment : BaseVBFullBSDialogFragment<FragmentDialogEmojiMoreBinding>(), CustomAdapt {

    /**
     * Receives false from the bubble row and true from the close-emoji row, and is never called on
     * cancel. It is a plain field, so the caller sets it on this instance.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    override fun getBackgroundColorRes(): Int = R.color.white
    private var showBubble = true

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentDialogEmojiMoreBinding {
        return FragmentDialogEmojiMoreBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emojiBubbleText = arguments?.getString("data")
        // `Bundle.getBoolean` returns false for a missing key, so the default of true applies only
        // when arguments are null. `newInstance` always writes the key.
        showBubble = arguments?.getBoolean("showBubble") ?: true

        // A null argument leaves the `TextView` empty.
        binding.tvEmojiBubble.text = emojiBubbleText
        bindClickListeners()
        updateBubbleVisibility()
    }

    private fun updateBubbleVisibility() {
        // The divider hides together with the row so that no stray line is left above the other
        // options.
        if (!showBubble) {
            binding.llEmojiBubble.visibility = View.GONE
            binding.viewDivider.visibility = View.GONE
        }
    }

    private fun bindClickListeners() {
        binding.llEmojiBubble.setOnClickListener { onNegativeClick(it) }
        binding.tvEmojiClose.setOnClickListener { onPositiveClick(it) }
        binding.tvCancel.setOnClickListener { onCloseClick(it) }
    }

    private fun onNegativeClick(v: View) {
        // Ignore rapid repeated clicks
        if (ClickUtils.isFastDoubleClick(v.id)) {
            return
        }

        // Passes false for the bubble row, then dismisses.
        resultCallback?.invoke(false)
        dismissAllowingStateLoss()
    }

    private fun onPositiveClick(v: View) {
        if (ClickUtils.isFastDoubleClick(v.id)) {
            return
        }
        // Passes true for the close-emoji row, then dismisses.
        resultCallback?.invoke(true)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(v: View) {
        if (ClickUtils.isFastDoubleClick(v.id)) {
            return
        }
        // Closes the sheet with no callback, so the caller cannot tell cancel apart from a touch
        // outside.
        dismissAllowingStateLoss()
    }

    override fun isDismissOnTouchOutside(): Boolean = true
    /**
     * AutoSize scales this layout against a design width of 390dp.
     */
    override fun getSizeInDp() = 390f
    override fun isBaseOnWidth() = true

    companion object {

        /**
         * Writes both values into the arguments, which `onViewCreated` reads back, and these
         * survive recreation while `resultCallback` does not.
         */
        fun newInstance(
            emojiBubbleText: String,
            showBubble: Boolean = true
        ): EmojiMoreDialogFragment {
            val bundle = Bundle()
            bundle.putString("data", emojiBubbleText)
            bundle.putBoolean("showBubble", showBubble)
            return EmojiMoreDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
