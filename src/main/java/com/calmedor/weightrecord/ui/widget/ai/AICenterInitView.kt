/*
 * A custom view for the empty AI screen that shows a gradient greeting with the current user's
 * display name above a list of example prompts. Inflating the binding in init comes first, because
 * the list and the title are then set up through it. Tapping an example posts the quoted text from
 * its title on EventBus. animateExampleList fades the list, and clicks are ignored until it is
 * fully opaque.
 */
package com.calmedor.weightrecord.ui.widget.ai

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.databinding.LayoutAiCenterInitBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.ai.adapter.AIExampleContentAdapter
import com.calmedor.weightrecord.util.TextGradientUtil
import com.calmedor.weightrecord.util.UserDisplayHelper
import org.greenrobot.eventbus.EventBus

@SuppressLint("ClickableViewAccessibility")
class AICenterInitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textExampleAdapter by lazy { AIExampleContentAdapter() }
    private var binding: LayoutAiCenterInitBinding

    init {
        // Passing true attaches the inflated layout to this FrameLayout as its child.
        binding = LayoutAiCenterInitBinding.inflate(LayoutInflater.from(context), this, true)

        setupPlaceholder()
        initExampleList()
        updateTitleGradient()
    }

    private fun updateTitleGradient() {
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.color_FFB052),
            ContextCompat.getColor(context, R.color.color_FF7BC8),
            ContextCompat.getColor(context, R.color.color_B446FF)
        )
        // The three stops pair in order with the three colors, so the middle color falls 40% of
        // the way along.
        TextGradientUtil.applyGradient(
            binding.tvAiName,
            colors,
            floatArrayOf(0f, 0.4f, 1f)
        )

        // The greeting string takes the user's display name as its format argument.
        binding.tvAiName.text =
            context.getString(R.string.ai_center_01, UserDisplayHelper.displayName(UserAccountManager.getInstance().currentUser))
    }

    private fun setupPlaceholder() {
    }

    private fun initExampleList() {
        textExampleAdapter.setOnItemClickListener { _, _, position ->
            // Ignore clicks while the list is fading
            if (binding.rvAiExample.alpha < 1f) return@setOnItemClickListener
            textExampleAdapter.getItem(position)?.title?.let { title ->
                // Take the text between the first pair of curly quotes
                val match = """“([^”]*)”""".toRegex().find(title)
                // For a title like `Try “eat less sugar”`, this gives `eat less sugar`. A title
                // without curly quotes still posts an event, with empty text.
                val text = match?.groupValues?.get(1) ?: ""
                EventBus.getDefault().post(CommonEvents.CardEvents.ExampleSelected(text))
            }
        }
        binding.rvAiExample.adapter = textExampleAdapter
        textExampleAdapter.loadExampleTips()

    }

    fun animateExampleList(isHidden: Boolean) {
        // Showing before the fade-in starts lets it be seen while its alpha rises. Hiding waits
        // for the end action so the fade-out can still play.
        if (!isHidden) {
            binding.rvAiExample.show()
        }
        binding.rvAiExample.animate()
            .alpha(if (isHidden) 0f else 1f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                applyListVisibility(isHidden)
            }.start()

    }
    private fun applyListVisibility(isHidden: Boolean) {
        // After a fade-in nothing is done, because the list was already shown.
        if (isHidden) {
            binding.rvAiExample.hide()
        }
    }

}
