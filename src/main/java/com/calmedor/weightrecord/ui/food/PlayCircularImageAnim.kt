/*
 * Animates a circular image at a given point in two stages. First it grows from 1 to 1.25 scale
 * while fading in. Then it fades out, is removed from the card container and calls
 * completeListener.
 */
package com.calmedor.weightrecord.ui.food

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.calmedor.weightrecord.R

/**
 * 执行圆形图像的进场和退场动画
 */
internal fun playCircularImageAnim(
    iconImageView: ImageView,
    centerX: Float,
    centerY: Float,
    fragment: FoodRecognitionMaskFragment,
    completeListener: (() -> Unit)?
) {
    // 设置初始位置
    iconImageView.pivotX = iconImageView.width / 2f
    // A pivot at the view's middle makes the scaling grow outward from the centre.
    iconImageView.pivotY = iconImageView.height / 2f
    iconImageView.translationX = centerX - iconImageView.width / 2f
    // The middle lands on (centerX, centerY), e.g. width 80 at centerX 200 gives translationX 160.
    iconImageView.translationY = centerY - iconImageView.height / 2f

    // 创建动画集合
    val scaleXAnim = ObjectAnimator.ofFloat(iconImageView, "scaleX", 1f, 1.25f).apply {
        duration = 300
    }
    val scaleYAnim = ObjectAnimator.ofFloat(iconImageView, "scaleY", 1f, 1.25f).apply {
        duration = 300
    }
    val alphaAnim = ObjectAnimator.ofFloat(iconImageView, "alpha", 0f, 1f).apply {
        // The fade-in takes 100 ms, so the image is fully opaque for the last 200 ms of scaling.
        duration = 100
    }
    val playTogether = AnimatorSet().apply {
        playTogether(scaleXAnim, scaleYAnim, alphaAnim)
        interpolator = DecelerateInterpolator()
        start()
    }

    // 设置动画播放完成后的回调
    playTogether.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            ObjectAnimator.ofFloat(iconImageView, "alpha", 1f, 0f).apply {
                duration = 100
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // If the fragment has no view, the removal is skipped, but
                        // completeListener still runs.
                        fragment.view?.findViewById<FrameLayout>(R.id.fl_card_container)?.removeView(iconImageView)
                        completeListener?.invoke()
                    }
                })
            }.start()
        }
    })
}
