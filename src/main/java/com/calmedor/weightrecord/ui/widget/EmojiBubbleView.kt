/*
 * Shows an emoji bubble with a description text, left and right emoji images and an indicator that
 * is slid horizontally over one of seven slots across the screen. Callers pick a slot and text
 * with setBubbleDescAt or setBubbleContent. Both write the shared itemWidth and bubbleLeftX, so
 * the last one called decides the spacing. setBubbleContent with hidden set to true leaves the
 * content invisible, so fadeInBubble can fade it in and then run the swinging rotation.
 * setBubbleImage loads the two emoji pictures.
 */
package com.calmedor.weightrecord.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EmojiBubbleBean
import com.calmedor.weightrecord.component.ViewUtil
import kotlinx.android.synthetic.main.layout_emoji_bubble.view.*

class EmojiBubbleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val edgePadding = ViewUtil.dpToPx(16f)

    private val startOffset = ViewUtil.dpToPx(7f)

    private val itemSpacing = ViewUtil.dpToPx(28f)

    // Slot pitch in pixels. The init block fills it with the seven-equal-slots formula, and each
    // setBubbleContent call overwrites it with the fixed-item formula, which setBubbleDescAt then
    // reuses.
    private var itemWidth: Float = 0f

    // Last horizontal offset given to the indicator, readable from outside but written only by the
    // two setters.
    var bubbleLeftX: Float = 0f
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_emoji_bubble, this, true)

        // Runs at construction so setBubbleDescAt has a non-zero pitch even if setBubbleContent is
        // never called.
        computeItemWidth()

    }

    // Seven equal slots across the screen width, minus the paddings on both sides
    private fun computeItemWidth() {
        itemWidth = (ViewUtil.getScreenWidth() - edgePadding * 2 - startOffset * 2) / 7f
    }

    private fun startRotateAnimation() {
        // Pivot at bottom centre makes the image swing around its base; it reads the current size,
        // so before layout both values are 0 and the pivot falls on the top-left corner.
        iv_bubble_left.pivotX = iv_bubble_left.width / 2f
        iv_bubble_left.pivotY = iv_bubble_left.height.toFloat()
        // Keyframes swing right by 28 degrees, back past zero to -14, to 14, and settle at 0; the
        // right image runs the mirrored sequence so the two swing in opposite directions.
        val rotateLeftAnim = ObjectAnimator.ofFloat(
            iv_bubble_left, "rotation",
            0f, 28f, -14f, 14f, 0f
        )

        iv_bubble_right.pivotX = iv_bubble_right.width / 2f
        iv_bubble_right.pivotY = iv_bubble_right.height.toFloat()
        val rotateRightAnim = ObjectAnimator.ofFloat(
            iv_bubble_right, "rotation",
            0f, -28f, 14f, -14f, 0f
        )

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(rotateLeftAnim, rotateRightAnim)
        animatorSet.duration = 1000
        // The set passes this interpolator to both child animators, so every swing speeds up
        // across the one-second run.
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.start()
    }

    fun setBubbleDescAt(index: Int, descStr: CharSequence) {
        tv_bubble_desc.text = descStr

        // Centres on the slot, then shifts left by 8dp; for index 2 with a 100px pitch and 20px
        // startOffset, that gives 20 + 200 + 50 = 270px minus 8dp.
        bubbleLeftX = startOffset + index * itemWidth + itemWidth / 2f - ViewUtil.dpToPx(8f)
        iv_bubble_indicator.translationX = bubbleLeftX
    }

    fun setBubbleContent(index: Int, descStr: CharSequence, hidden: Boolean = false) {
        // Hidden content is set fully transparent so a later fadeInBubble can animate it from 0 to
        // 1.
        if (hidden) {
            tv_bubble_desc.alpha = 0f
            iv_bubble_left.alpha = 0f
            iv_bubble_right.alpha = 0f
        } else {
            tv_bubble_desc.alpha = 1f
            iv_bubble_left.alpha = 1f
            iv_bubble_right.alpha = 1f
        }
        tv_bubble_desc.text = descStr

        // Seven items of fixed size with six equal gaps between them
        itemWidth = (ViewUtil.getScreenWidth() - edgePadding * 2 - itemSpacing * 7 - edgePadding * 2) / 6f + itemSpacing
        // Slot n starts at half the edge padding plus n pitches, then half an item is added and
        // 8dp taken off; index 0 gives edgePadding/2 + itemSpacing/2 - 8dp.
        bubbleLeftX = edgePadding / 2f + index * itemWidth + itemSpacing / 2f - ViewUtil.dpToPx(8f)
        iv_bubble_indicator.translationX = bubbleLeftX
    }

    fun fadeInBubble() {
        val animDesc = ObjectAnimator.ofFloat(tv_bubble_desc, "alpha", 0f, 1f)
        val animLeft = ObjectAnimator.ofFloat(iv_bubble_left, "alpha", 0f, 1f)
        val animRight = ObjectAnimator.ofFloat(iv_bubble_right, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animDesc, animLeft, animRight)
        animatorSet.duration = 250
        animatorSet.start()
        // The listener is attached after start(), but the end callback fires only when the 250ms
        // fade finishes, so it is still delivered.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The rotation starts only once the fade is done, so the swing never plays on
                // half-transparent images.
                startRotateAnimation()
            }
        })
    }

    // A null bean or URL gives Glide a null model, so the bundled left and right drawables appear
    // instead; loads use the application context, so they are not tied to this view's lifecycle.
    fun setBubbleImage(emojiBubble: EmojiBubbleBean? = null) {
        Glide.with(MainApplication.mContext)
            .load(emojiBubble?.leftImageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_emoji_bubble_left)
            .into(iv_bubble_left)
        Glide.with(MainApplication.mContext)
            .load(emojiBubble?.rightImageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_emoji_bubble_right)
            .into(iv_bubble_right)
    }
}
