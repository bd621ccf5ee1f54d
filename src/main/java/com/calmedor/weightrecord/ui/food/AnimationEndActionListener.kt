/*
 * On animation end, invokes the fragment's completeListener only when runOnEnd is true.
 */
package com.calmedor.weightrecord.ui.food

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 动画结束时的回调监听器，支持是否在动画结束时执行完成回调
 */
class AnimationEndActionListener(
    private val runOnEnd: Boolean,
    private val fragment: FoodRecognitionMaskFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (runOnEnd) {
            // The listener is read when the animation ends, not when this object is built.
            fragment.completeListener?.invoke()
        }
    }
}
