/*
 * Shows a header with a gradient background and a recipe picture, and keeps its height at one of
 * two sizes: 180dp collapsed or 320dp expanded. The starting state comes from an XML attribute and
 * is applied after the view is attached. animateHeight tweens between the two sizes over 250 ms.
 * Both paths expect a RelativeLayout parent.
 */
package com.calmedor.weightrecord.ui.eating.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.databinding.LayoutEatingRecipeTopBgBinding
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.util.DensityUtils

class EatingRecipeTopBgView : FrameLayout {

    /**
     * Passing this as parent attaches the inflated children here during field initialisation,
     * before any constructor body runs.
     */
    private val binding = LayoutEatingRecipeTopBgBinding.inflate(LayoutInflater.from(context), this)

    private var expanded = true

    // collapsed height to expanded height
    private val heightRange = Pair(DensityUtils.dpToPx(180f), DensityUtils.dpToPx(320f))

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
        postApplyHeight()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
        postApplyHeight()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.EatingRecipeIntroView,
            0,
            0
        )
        // Index 0 of the EatingRecipeIntroView styleable; an absent attribute leaves the view
        // expanded.
        expanded = a.getBoolean(0, true)
        a.recycle()
    }

    private fun postApplyHeight() {
        // Deferred because layoutParams are still null inside the constructor; the posted block
        // runs once the view has been added.
        post { applyHeight() }
    }

    private fun applyHeight() {
        if (!isAttachedToWindow) return

        // The cast throws if the parent is not a RelativeLayout.
        val layoutParams = layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = if (expanded) heightRange.second else heightRange.first
        this.layoutParams = layoutParams
    }

    fun animateHeight(expand: Boolean) {
        // Always starts from the opposite end, not the current height, so expanding runs
        // 180dp→320dp even mid-animation.
        val range = if (expand) {
            Pair(heightRange.first, heightRange.second)
        } else {
            Pair(heightRange.second, heightRange.first)
        }
        val heightAnimator = ValueAnimator.ofInt(range.first, range.second)
            .apply { duration = 250 }

        heightAnimator.interpolator = DecelerateInterpolator()
        heightAnimator.addUpdateListener { animation: ValueAnimator ->
            onHeightAnimationUpdate(heightAnimator,animation)
        }
        heightAnimator.start()
    }

    private fun onHeightAnimationUpdate(animator: ValueAnimator, animation: ValueAnimator) {
        // Cancelling once detached stops further updates from touching the layout params of a
        // removed view.
        if (!isAttachedToWindow) {
            animator.cancel()
            return
        }
        val layoutParams = layoutParams as RelativeLayout.LayoutParams
        val fl = animation.animatedValue as Int
        layoutParams.height = fl
        this.layoutParams = layoutParams
    }

    fun setData(eatingRecipeBean : EatingRecipeBean?){
        eatingRecipeBean?.colors?.getBackgroundColor()?.let {
            // Needs at least two colors; the second becomes the gradient's first argument.
            binding.rllBg.setGradient(it[1], it[0], 1)
        }
        // Still called for a null bean, passing a null picture.
        binding.ivRecipe.loadImage(eatingRecipeBean?.pic)
    }

}
