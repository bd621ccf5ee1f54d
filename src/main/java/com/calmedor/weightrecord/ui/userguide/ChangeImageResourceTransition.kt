/*
 * Cross-fades an ImageView from the drawable it showed before a scene change to the one it shows
 * after. The transition framework calls captureStartValues and captureEndValues, and both store
 * the view's current drawable under one shared key. createAnimator then reads both drawables back
 * and runs a 0-to-1 ValueAnimator. applyCrossfadeFrame turns each frame of that animator into a
 * fade-out of the old image followed by a fade-in of the new one.
 */
package com.calmedor.weightrecord.ui.userguide

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView

import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * 切换前后图片的过渡效果
 */
class ChangeImageResourceTransition : Transition() {
    /**
     * Views that are not ImageViews, and null values, store nothing, so the later lookups in
     * createAnimator return null for them.
     */
    private fun captureValues(transitionValues: TransitionValues?) {

        if (transitionValues != null) {
            if (transitionValues.view is ImageView) {
                val image = transitionValues.view as ImageView
                val value = transitionValues.values
                value[imageKey] = image.drawable
            }
        }
    }


    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)

    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }


    override fun createAnimator(
            sceneRoot: ViewGroup,
            startValues: TransitionValues?,
            endValues: TransitionValues?
    ): Animator? {
        // Without both captured states no animator is created, so the view changes without
        // animation.
        if (startValues != null &&
                endValues != null
        ) {

            // When the end view is not an ImageView, the default Transition animator is used
            // instead.
            val image = endValues.view as? ImageView
                    ?: return super.createAnimator(sceneRoot, startValues, endValues)


            // 图片启动值
            val startImage = startValues.values[imageKey] as Drawable?
            // 和动画结束值
            val endImage = endValues.values[imageKey] as Drawable?



            val animator = ValueAnimator.ofFloat(0f, 1f)
            // Each half of the 500 ms run takes 250 ms: fade out first, then fade in.
            animator.duration = 500
            animator.addUpdateListener { animation ->

                applyCrossfadeFrame(image, startImage, endImage, animation)

            }
            return animator

        }
        return null
    }

    companion object Companion {
        /**
         * Both capture calls write under this key and createAnimator reads under it, so all three
         * must use the same string.
         */
        private const val imageKey = "lzy:ChangeImageResource:image"

        private fun applyCrossfadeFrame(
                image: ImageView,
                startImage: Drawable?,
                endImage: Drawable?,
                animation: ValueAnimator
        ) {

            // 获取动画更新比例，决定透明度
            val animatcedValue = animation.animatedValue as Float
            // At 0.25 the start image shows with alpha (0.5-0.25)/0.5 = 0.5. At exactly 0.5 the
            // alpha reaches 0. At 0.75 the end image shows with alpha 0.5.
            if (animatcedValue <= 0.5f) {
                // 第一阶段: 淡出, 透明度由1渐变到0
                image.setImageDrawable(startImage)
                image.alpha = (0.5f - animatcedValue) / 0.5f
            } else {
                // 第二阶段: 淡入, 透明度由0渐变到1
                image.setImageDrawable(endImage)
                image.alpha = (animatcedValue - 0.5f) / 0.5f
            }

        }
    }

}
