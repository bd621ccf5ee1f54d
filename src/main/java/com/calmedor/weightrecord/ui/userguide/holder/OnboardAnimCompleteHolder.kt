package com.calmedor.weightrecord.ui.userguide.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.calmedor.weightrecord.R

/**
 * The last step of the onboarding animation (item_onboard_anim_complete): the shade (fl_anim)
 * fades in and the "plan ready" animation (anim_View) plays, then the whole step fades out.
 */
class OnboardAnimCompleteHolder(view: View) {
    private val rootView: View = view
    private val shade: View = view.findViewById(R.id.fl_anim)
    private val animView: LottieAnimationView = view.findViewById(R.id.anim_View)

    init {
        rootView.setOnClickListener { }
    }

    fun getRootView(): View = rootView

    /** Fades the shade in and starts the animation; entered runs once the shade is up. */
    fun playEnterAnim(entered: () -> Unit) {
        rootView.alpha = 1f
        shade.alpha = 0f
        ObjectAnimator.ofFloat(shade, "alpha", 0f, 1f).apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    entered()
                }
            })
        }.start()
        animView.playAnimation()
    }

    /** When the animation has played, fades the step out; exited runs after that. */
    fun playExitAnim(exited: () -> Unit) {
        animView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animView.removeAnimatorListener(this)
                ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f).apply {
                    duration = 250
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            exited()
                        }
                    })
                }.start()
            }
        })
    }
}
