/*
 * A dismissible tip bar. The close icon hides the view, and the action area calls clickListener.
 * setTip fills in the texts only for TYPE_COPY and leaves them untouched for any other type.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAppNotificationTipBinding

class AppCommonTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TYPE_COPY = 0
    }

    private var type: Int = 0

    private val binding = LayoutAppNotificationTipBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Invoked only from the action area. Closing does not call it.
     */
    var clickListener: (() -> Unit)? = null


    init {
        bindListeners()
    }

    private fun bindListeners() {
        // Closing just sets the view to GONE and notifies no one.
        binding.ivMessageClose.setOnClickListener(::hideView)
        binding.rlOpenMessage.setOnClickListener(::onConfirmClick)
    }

    private fun hideView(view: View) {
        this.visibility = GONE
    }

    private fun onConfirmClick(view: View) {
        clickListener?.invoke()
    }

    /**
     * Passing null text shows an empty tip, since a TextView treats null as empty. For types other
     * than TYPE_COPY only the stored type changes.
     */
    fun setTip(type: Int, text: String? = null) {
        this.type = type
        if (type == TYPE_COPY) {
            binding.tvMessageTip.text = text
            binding.tvOpenMessage.text = context.getText(R.string.str_copy)
        }
    }
}
