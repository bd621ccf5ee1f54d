/*
 * Shows a non-cancelable agreement dialog whose text depends on the `type` read from its
 * arguments. Only `TYPE_COPYRIGHT` fills in the title, the button label and a description in which
 * one keyword opens the agreement page in `WebActivity`. The bottom button runs `bottomCallback`
 * and the refuse text runs `closeCallback`, and each then dismisses the dialog. The callbacks are
 * plain fields and not arguments, so the caller must set them on this instance.
 */
package com.calmedor.weightrecord.ui.dialog.behind.agree

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calmedor.weightrecord.R
import android.text.method.LinkMovementMethod
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.databinding.FragmentDialogAgreeAiPhotoBinding
import com.calmedor.weightrecord.ui.base.BaseViewBindingDialogFragment
import com.calmedor.weightrecord.ui.web.WebActivity
import me.jessyan.autosize.internal.CustomAdapt

class CommonAgreeTipsDialogFragment : BaseViewBindingDialogFragment<FragmentDialogAgreeAiPhotoBinding>(), CustomAdapt {

    var bottomCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null

    /**
     * Stays -1 only when there are no arguments, and any value other than `TYPE_COPYRIGHT` leaves
     * the layout's own text in place.
     */
    private var type: Int = -1

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogAgreeAiPhotoBinding {
        return FragmentDialogAgreeAiPhotoBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops the back key from dismissing the dialog, which leaves the two buttons as the usual
        // way out.
        isCancelable = false

        // `Bundle.getInt` returns 0 for a missing key, so -1 comes only from null arguments.
        type = arguments?.getInt("type") ?: -1

        bindClickListeners()
        setupCopyrightText()
    }

    private fun setupCopyrightText() {
        if (type == TYPE_COPYRIGHT) {
            binding.tvTitle.text =
                requireContext().getString(R.string.ai_photo_recognize_copyright_01)

            val keyword = requireContext().getString(R.string.ai_photo_recognize_copyright_03)
            val fullText = requireContext().getString(R.string.ai_photo_recognize_copyright_02)
            val spannable = SpannableString(fullText)

            // Turn the keyword inside the description into a link to the agreement page
            val clickableSpan = AgreementLinkSpan()
            // This finds the first match only. For "Read the Agreement now" with keyword
            // "Agreement", the span covers 9 to 18. If a translation lacks the keyword, the result
            // is -1 and the text stays plain.
            val startIndex = spannable.indexOf(keyword)
            if (startIndex >= 0) {
                spannable.setSpan(
                    clickableSpan,
                    startIndex,
                    startIndex + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.tvDesc.text = spannable
            // A `ClickableSpan` gets taps only when the `TextView` uses a link movement method.
            binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
            // Without this, the pressed link would draw a colored highlight behind it.
            binding.tvDesc.highlightColor = Color.TRANSPARENT

            binding.bottomView.setButtonText(requireContext().getString(R.string.welcome_privacy_02))
        }
    }

    class AgreementLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebActivity.to(widget.context, ApiConfig.AI_PHOTO_AGREEMENT_URL)
        }

        /**
         * The superclass applies the default link color and underline first, and the lines after
         * it replace both.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtils.getColor(R.color.color_6197FF)
            ds.isUnderlineText = false
            ds.isFakeBoldText = false
        }
    }

    private fun bindClickListeners() {
        binding.bottomView.setBottomClickListener { onBottomClick(it) }
        binding.tvRefuse.setOnClickListener { onCloseClick(it) }
    }

    private fun onBottomClick(v: View) {
        // The callback runs before dismissal, so the caller acts while the fragment is still
        // attached.
        bottomCallback?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(v: View) {
        closeCallback?.invoke()
        dismissAllowingStateLoss()
    }

    override fun isDismissOnTouchOutside(): Boolean = true

    /**
     * Tells AutoSize to scale this dialog's layout against a design width of 390dp.
     */
    override fun getSizeInDp() = 390f
    override fun isBaseOnWidth() = true

    companion object {
        const val TYPE_COPYRIGHT = 1

        /**
         * Stores `type` in the arguments so that `onViewCreated` can read it again after the
         * fragment is recreated.
         */
        fun newInstance(type: Int): CommonAgreeTipsDialogFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            return CommonAgreeTipsDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
