package com.calmedor.weightrecord.ui.userguide.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.calmedor.weightrecord.R

/**
 * The gift step of the onboarding animation (item_onboard_anim_gift): the page behind shows
 * blurred (setBitmap), the gift box plays (anim_View), then the opened gift (ll_gift_open) comes
 * up and its button (btn_next) ends the step.
 */
class OnboardAnimGiftHolder(view: View) {
    private val rootView: View = view
    private val animView: LottieAnimationView = view.findViewById(R.id.anim_View)
    private val bgImage: ImageView = view.findViewById(R.id.iv_gift_bg)
    private val openLayout: View = view.findViewById(R.id.ll_gift_open)
    private val nextButton: View = view.findViewById(R.id.btn_next)
    private val gifts: List<View> = listOf(
        view.findViewById(R.id.iv_gift_01),
        view.findViewById(R.id.iv_gift_02),
        view.findViewById(R.id.iv_gift_03)
    )

    init {
        // The step covers the page: taps must not reach the views underneath.
        rootView.setOnClickListener { }
    }

    fun getRootView(): View = rootView

    /** The picture shown behind the gift (the blurred question page). */
    fun setBitmap(bitmap: Bitmap?) {
        bgImage.setImageBitmap(bitmap)
    }

    /**
     * Plays the gift box, then shows the opened gift with its three items one after another;
     * end runs when the gift's button is tapped.
     */
    fun playAnim(end: () -> Unit) {
        openLayout.visibility = View.GONE
        gifts.forEach { it.alpha = 0f }
        nextButton.setOnClickListener { end() }
        animView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animView.removeAnimatorListener(this)
                showOpenedGift()
            }
        })
        animView.playAnimation()
    }

    private fun showOpenedGift() {
        openLayout.visibility = View.VISIBLE
        openLayout.alpha = 0f
        val animators = mutableListOf<Animator>(ObjectAnimator.ofFloat(openLayout, "alpha", 0f, 1f).setDuration(250))
        gifts.forEachIndexed { index, gift ->
            animators.add(ObjectAnimator.ofFloat(gift, "alpha", 0f, 1f).apply {
                duration = 250
                startDelay = 250L + index * 150L
            })
        }
        AnimatorSet().apply { playTogether(animators) }.start()
    }
}
