/*
 * Animator listener that only runs the optional callback when the animation ends, and does nothing
 * if it is null; start, cancel and repeat events are ignored.
 */
package com.calmedor.weightrecord.ui.widget

import android.animation.Animator

/**
 *   动画完成的监听器(无视图依赖)
 */
class AnimationEndCallbackOnly(
    private val function: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        function?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
