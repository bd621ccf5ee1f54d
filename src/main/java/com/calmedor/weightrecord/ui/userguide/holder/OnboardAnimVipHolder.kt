/*
 * Plays the VIP onboarding screen in two timed stages. showAnim fades in a backdrop, scales and
 * fades in a Lottie icon that starts playing when that finishes, and fades in a description. 1750
 * ms later, showStep2Anim fades in a layout and chains four CommonOnboardView entry animations,
 * one after another. endCallback is read 1500 ms after the fourth one starts, so it must be set
 * before then.
 */
package com.calmedor.weightrecord.ui.userguide.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.widget.CommonOnboardView

class OnboardAnimVipHolder(view: View) {
    var rootView: View = view
    private val flAnim: View = rootView.findViewById(R.id.fl_anim)
    private val lottieAnim = rootView.findViewById<LottieAnimationView>(R.id.lottieAnim)
    private val descView: View = rootView.findViewById(R.id.tv_vip_desc)
    private val animLayout: View = rootView.findViewById(R.id.ll_anim)
    private val onboardView1: CommonOnboardView = rootView.findViewById(R.id.onboard_view1)
    private val onboardView2: CommonOnboardView = rootView.findViewById(R.id.onboard_view2)
    private val onboardView3: CommonOnboardView = rootView.findViewById(R.id.onboard_view3)
    private val onboardView4: CommonOnboardView = rootView.findViewById(R.id.onboard_view4)

    var endCallback : (() -> Unit)? = null

    init {
        // swallow clicks so they don't reach views underneath
        rootView.setOnClickListener {
            return@setOnClickListener
        }
    }


    fun showAnim() {
        //1. 阴影渐入
        //2. 开始播放披露图标
        //3. 展示文案
        val animFlAnim = ObjectAnimator.ofFloat(flAnim,"alpha", 0F, 1F)
        animFlAnim.duration = 250
        animFlAnim.start()

        val animLottieAlpha = ObjectAnimator.ofFloat(lottieAnim, "alpha", 0F, 1F)
        val animLottieScaleX = ObjectAnimator.ofFloat(lottieAnim, "scaleX", 0.8F,  1F)
        val animLottieScaleY = ObjectAnimator.ofFloat(lottieAnim, "scaleY", 0.8F, 1F)
        val animSet = AnimatorSet()
        animSet.playTogether(animLottieAlpha, animLottieScaleX, animLottieScaleY)
        // The 250 ms delay starts the icon just as the backdrop fade ends, so the icon animates
        // from 250 to 500 ms.
        animSet.startDelay = 250
        animSet.duration = 250
        animSet.interpolator = DecelerateInterpolator()
        animSet.start()
        // The listener is added after start() but still gets onAnimationEnd, because the set ends
        // on a later frame after its delay.
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lottieAnim.playAnimation()
            }
        })

        val animTextView = ObjectAnimator.ofFloat(descView,"alpha", 0F, 1F)
        // It shares the icon's 250 ms delay but lasts 500 ms, so the text finishes at 750 ms.
        animTextView.startDelay = 250
        animTextView.duration = 500
        animTextView.interpolator = DecelerateInterpolator()
        animTextView.start()

        // Stage two is timed from this call, not from any animation ending. A Lottie clip longer
        // than about 1250 ms would overlap it.
        lottieAnim.postDelayed({
            showStep2Anim()
        },1750)
    }

    private fun showStep2Anim() {
        // The container of the four rows fades in first, and the rows begin only when this fade
        // ends.
        val objectAnimator = ObjectAnimator.ofFloat(animLayout,"alpha", 0F, 1F)
        objectAnimator.duration = 250
        objectAnimator.start()

        //显示第一条
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // Each row's entry starts from the previous row's completion lambda, so the rows
                // appear strictly in order: 1, 2, 3, then 4.
                onboardView1.playEntryAnimation {
                    onboardView2.playEntryAnimation {
                        onboardView3.playEntryAnimation {
                            onboardView4.playEntryAnimation()
                            // The fourth row's completion is not awaited. endCallback fires 1500
                            // ms after that row's entry starts, and is skipped if it is still null
                            // then.
                            onboardView4.postDelayed({
                                endCallback?.invoke()
                            }, 1500)
                        }
                    }
                }
            }
        })
    }
}
