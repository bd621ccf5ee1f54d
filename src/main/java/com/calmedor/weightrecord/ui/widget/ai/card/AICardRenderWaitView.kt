/*
 * Shows the waiting state of an AI card render and then its outcome. Construction shows the
 * loading animation with its text right away, and showRenderResult swaps the animation for a
 * status icon and a result text.
 */
package com.calmedor.weightrecord.ui.widget.ai.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAiChatCardRenderWaitBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show

@SuppressLint("ClickableViewAccessibility")
class AICardRenderWaitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutAiChatCardRenderWaitBinding =
        LayoutAiChatCardRenderWaitBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
        showLoading()
    }

    private fun initViews() {
    }

    /**
     * Private and called only from init, so each view shows loading once.
     */
    private fun showLoading() {
        binding.loadingAnim.show()
        binding.statusIcon.hide()
        binding.statusText.text = context.getString(R.string.ai_chat_card_01)
        binding.statusLayout.setSolidColor(
            ContextCompat.getColor(context, R.color.color_F0F5FF)
        )
    }

    /**
     * Defaults to false, so a bare call shows the ai_chat_card_02 text. Both outcomes set the same
     * background color, and nothing switches back to loading afterwards.
     */
    fun showRenderResult(success: Boolean = false) {
        binding.loadingAnim.hide()
        binding.statusIcon.show()
        binding.statusText.text = context.getString(
            if (success) R.string.ai_chat_card_05 else R.string.ai_chat_card_02
        )
        binding.statusLayout.setSolidColor(
            ContextCompat.getColor(context, R.color.color_FFF7E8)
        )
    }
}
