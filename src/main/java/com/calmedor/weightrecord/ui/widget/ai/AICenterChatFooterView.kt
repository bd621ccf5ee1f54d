/*
 * Sizes a bottom spacer in the AI chat from the state the host reports, always measuring against
 * ReplyStateTracker.windowHeight(). expand and collapse set fixed heights, and setReplayHeight
 * subtracts a stored second height and the reply height. setLastSecondHeight only stores its
 * value, so it has to be called before setReplayHeight to take effect.
 */
package com.calmedor.weightrecord.ui.widget.ai

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.calmedor.weightrecord.databinding.LayoutAiCenterChatFooterBinding
import com.calmedor.weightrecord.ui.ai.component.ReplyStateTracker
import com.calmedor.weightrecord.util.DensityUtils

/**
 * AI 聊天底部占位视图
 *
 * 根据不同状态设置不同的占位高度
 */
@SuppressLint("ClickableViewAccessibility")
class AICenterChatFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAiCenterChatFooterBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /** 回复高度 */
    private var replayHeight = 0

    /** 设置回复高度时从总高度中额外扣除的高度 */
    private var lastSecondHeight = 0

    init {
        setup()
    }

    private fun setup() {
    }

    /**
     * 设置 footer 高度
     * @param height 目标高度
     */
    private fun setFooterHeight(height: Int) {
        val lp: ViewGroup.LayoutParams = binding.viewFooter.layoutParams
        // Reassigning the params afterwards, not only mutating them, makes the view request a new
        // layout with the height.
        lp.height = height
        binding.viewFooter.layoutParams = lp
    }

    /**
     * 展开状态：高度为总高度减去 60dp
     */
    fun expand() {
        // dp(60f) converts 60 dp to pixels before it is subtracted.
        setFooterHeight(ReplyStateTracker.windowHeight() - DensityUtils.dp(60f))
    }

    /**
     * 折叠状态：隐藏占位
     */
    fun collapse() {
        setFooterHeight(0)
    }

    /** 占位高度为总高度减去 lastSecondHeight 和回复高度，最小为 0 */
    fun setReplayHeight(height: Int) {
        replayHeight = height
        // Example: window 2000, lastSecondHeight 300, height 500 gives 1200; a height of 1900
        // would give -200, which is clamped to 0.
        setFooterHeight(maxOf(ReplyStateTracker.windowHeight() - lastSecondHeight - height, 0))
    }

    fun setLastSecondHeight(height: Int) {
        // Stored only; the spacer keeps its size until the next setReplayHeight.
        lastSecondHeight = height
    }
}
