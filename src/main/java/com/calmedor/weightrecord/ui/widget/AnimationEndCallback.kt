/*
 * Animator listener that, on end, runs the optional callback and then passes the held view to
 * CommonOnboardView.onIntroFinished, which starts its rotation; start, cancel and repeat do
 * nothing.
 */
package com.calmedor.weightrecord.ui.widget

import android.animation.Animator

/**
 *   动画完成的监听器
 */
class AnimationEndCallback(
    private val function: (() -> Unit)?,
    private val view: CommonOnboardView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        function?.invoke()
        CommonOnboardView.onIntroFinished(view)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
