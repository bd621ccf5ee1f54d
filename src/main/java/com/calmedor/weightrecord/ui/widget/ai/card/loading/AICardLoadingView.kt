/*
 * Shows progress step texts one at a time, sliding each new one up into place while the previous
 * one slides out above. addStep appends to steps and alternates between the two bound TextViews by
 * the parity of the list size. slideTextViews animates the pair, and resetTranslation parks a view
 * stepOffset pixels below its resting spot, ready to rise next time.
 */
package com.calmedor.weightrecord.ui.widget.ai.card.loading

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.LayoutAiChatCardLoadingBinding

@SuppressLint("ClickableViewAccessibility")
class AICardLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 存储所有步骤文本
    private val steps = mutableListOf<String>()

    // 动画参数
    private var stepOffset = ViewUtil.dpToPx(22f) // 文字进入高度
    private var binding: LayoutAiChatCardLoadingBinding

    init {
        binding = LayoutAiChatCardLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    private fun initViews() {

    }


    /**
     * 新步骤文本滑入动画
     * @param currentTextView 显示新步骤文本的视图，从下方滑入
     * @param newTextView 上一步文本所在的视图，向上滑出后复位到下方
     */
    private fun slideTextViews(currentTextView: TextView, newTextView: TextView) {
        // A single step has nothing to push out, so the first text just appears where the layout
        // places it.
        if (steps.size > 1) {
            // 旧文字向上滑动并消失

            newTextView.animate()
                .translationY(-stepOffset.toFloat())
                .setDuration(250)
                .withEndAction {
                    // 滑动完成后重置位置（为下一次滑动做准备）
                    resetTranslation(newTextView)
                }.start()

            // 新文字从下方滑入
            currentTextView.animate().cancel()
            // Cancelling first drops any unfinished slide-out on this view along with its end
            // action; the reset then starts the view from stepOffset below.
            resetTranslation(currentTextView)
            currentTextView.animate()
                .translationY(0f)
                .setDuration(250)
                .start()

        }
    }

    /**
     * 由外部调用的方法，添加新步骤文本
     */
    fun addStep(text: String) {
        // Example: step 1 fills tvLoading01 without sliding, step 2 fills tvLoading02 and pushes
        // tvLoading01 out, and step 3 returns to tvLoading01.
        steps.add(text)

        // 根据步骤编号交替使用两个TextView实现继位动画
        if (steps.size % 2 == 1) {
            // 奇数步骤：新文本显示在tvLoading01并滑入，tvLoading02滑出
            binding.tvLoading01.text = text
            slideTextViews(binding.tvLoading01, binding.tvLoading02)
        } else {
            // 偶数步骤：新文本显示在tvLoading02并滑入，tvLoading01滑出
            binding.tvLoading02.text = text
            slideTextViews(binding.tvLoading02, binding.tvLoading01)
        }
    }

    // 重置文本位置
    private fun resetTranslation(lastTextView: TextView) {
        lastTextView.translationY = stepOffset.toFloat()
    }

}
