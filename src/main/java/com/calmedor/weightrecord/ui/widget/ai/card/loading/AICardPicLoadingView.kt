/*
 * Shows a loading card whose status texts cross-fade through the ai_app_pic_loading string array
 * while a progress bar widens. startLoading resets state and posts startAnimations, which starts
 * the showNextText chain and a two-phase progress run (fast to 0.9, then slow to 0.98) that writes
 * widths through setPicProgress. hideWithFade ends a run by jumping to full width and fading out.
 * Each startLoading bumps loadingGeneration, and delayed callbacks compare it to the value they
 * captured, so leftovers from an earlier run do nothing.
 */
package com.calmedor.weightrecord.ui.widget.ai.card.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAiChatCardLoadingPicBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show

@SuppressLint("ClickableViewAccessibility")
class AICardPicLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val loadingTexts: Array<String> = context.resources.getStringArray(R.array.ai_app_pic_loading)

    private var binding: LayoutAiChatCardLoadingPicBinding
    private var stepIndex = 0
    private var progressAnimator: ValueAnimator? = null
    private var loadingGeneration = 0

    init {
        binding =
            LayoutAiChatCardLoadingPicBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    private fun initViews() {

    }

    // 通过 post 在布局完成后再开始动画
    fun startLoading() {
        loadingGeneration++
        stopProgress()
        binding.tvPicStatus.animate().cancel()
        binding.tvPicStatus1.animate().cancel()
        // This stops a pending hideWithFade fade, so its hide end action never runs and the card
        // comes back at full alpha.
        animate().cancel()
        alpha = 1f
        show()
        stepIndex = 0
        binding.animLoading.show()
        val generation = loadingGeneration
        // Example: two startLoading calls before layout leave the first post holding generation 1
        // against loadingGeneration 2, so only one chain starts.
        post { if (generation == loadingGeneration) startAnimations() }
    }

    private fun stopProgress() {
        // The field is cleared before cancel because cancel fires onAnimationEnd, and the listener
        // must then find this animator no longer current or the slow phase would start after a
        // stop.
        val animator = progressAnimator
        progressAnimator = null
        animator?.cancel()
    }

    private fun startAnimations() {
        showNextText()
        animateProgressFast()
    }

    /**
     * 7000ms 内线性推进到 90%，结束后转入慢速阶段
     */
    private fun animateProgressFast() {
        val animator = ValueAnimator.ofFloat(0f, 0.9f).apply {
            duration = 7000
            interpolator = LinearInterpolator() // 匀过渡到0.9
            addUpdateListener { animation ->
                setPicProgress(animation.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // onAnimationEnd also fires after a cancel; the slow phase follows only while
                    // this animator is still the current one.
                    if (progressAnimator === animation) animateProgressSlow()
                }
            })
            progressAnimator = this
            start()
        }
    }

    private fun animateProgressSlow() {
        // The bar stays below full width until hideWithFade sets it to 1, and this phase is
        // skipped if the view was detached during the fast one.
        if (!isAttachedToWindow) return
        ValueAnimator.ofFloat(0.9f, 0.98f).apply {
            duration = 8000
            interpolator = DecelerateInterpolator() // 渐慢
            addUpdateListener { animation ->
                setPicProgress(animation.animatedValue as Float)
            }
            progressAnimator = this
            start()
        }
    }

    private fun showNextText() {
        if (!isAttachedToWindow) return
        if (stepIndex >= loadingTexts.size) return
        val generation = loadingGeneration

        // An even index fades tvPicStatus out and tvPicStatus1 in. An odd index does the reverse.
        val (current, next) = if (stepIndex % 2 == 0) {
            binding.tvPicStatus to binding.tvPicStatus1
        } else {
            binding.tvPicStatus1 to binding.tvPicStatus
        }

        // Each step is a 350 ms fade plus a 1500 ms pause; e.g. index 0 puts loadingTexts[0] in
        // tvPicStatus1, and index 1 puts loadingTexts[1] in tvPicStatus.
        next.text = loadingTexts[stepIndex]
        current.animate().alpha(0f).setDuration(350).start()
        next.alpha = 0f
        next.animate().alpha(1f).setDuration(350).withEndAction {
            if (generation != loadingGeneration) return@withEndAction
            stepIndex++
            postDelayed({ if (generation == loadingGeneration) showNextText() }, 1500)
        }.start()
    }

    // 提取设置进度的逻辑
    private fun setPicProgress(progress: Float) {
        binding.ivPicProgress.layoutParams = binding.ivPicProgress.layoutParams.apply {
            // Width is a fraction of this view's own width, so a 300 px card at 0.9 gives a 270 px
            // bar; reassigning layoutParams makes the new width take effect.
            width = (getWidth() * progress).toInt()
        }
    }

    // 加载结束后，进度条显示100%，渐变隐藏
    fun hideWithFade() {
        stopProgress()
        setPicProgress(1f)
        this.animate().alpha(0f).setDuration(250).withEndAction { hide() }.start()
    }

}
