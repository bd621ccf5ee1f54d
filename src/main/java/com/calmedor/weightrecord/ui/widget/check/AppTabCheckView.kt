/*
 * A two-tab switch with a sliding indicator. Tapping the left or right label moves rflTabCheck to
 * position 0 or 1 with a 250 ms decelerating slide and tells clickListener. setCurPosition moves
 * the indicator the same way without notifying. curPosition starts at 0 and blocks repeated moves
 * to the same position.
 */
package com.calmedor.weightrecord.ui.widget.check

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.LayoutAppCheckTabBinding

class AppTabCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Taps only produce 0 and 1. Any non-zero value passed to setCurPosition gets the same 59dp
     * offset as 1.
     */
    private var curPosition = 0

    private lateinit var binding: LayoutAppCheckTabBinding

    var clickListener: ((position: Int) -> Unit)? = null

    init {
        binding = LayoutAppCheckTabBinding.inflate(LayoutInflater.from(context),this,true)
        bindClicks()
    }

    private fun moveIndicator(position: Int, isAnim: Boolean) {
        // For the same position there is no slide and no callback, so setCurPosition(0) on a fresh
        // view does nothing.
        if (curPosition == position) {
            return
        }
        curPosition = position
        val translationX = when (position) {
            0 -> 0F
            else -> ViewUtil.dpToPx(59f).toFloat()
        }

        binding.rflTabCheck.animate().translationX(translationX)
            .setInterpolator(DecelerateInterpolator()).setDuration(250).start()

        // The slide runs in both cases. This flag only decides whether clickListener hears about
        // the move.
        if (isAnim) {
            clickListener?.invoke(position)
        }
    }

    private fun bindClicks() {
        binding.tvTabCheckLeft.setOnClickListener {
            // Taps that ClickUtils.isFastClick flags for this view id are ignored.
            if (ClickUtils.isFastClick(it.id)) {
                return@setOnClickListener
            }
            moveIndicator(0, true)
        }

        binding.tvTabCheckRight.setOnClickListener {
            if (ClickUtils.isFastClick(it.id)) {
                return@setOnClickListener
            }
            moveIndicator(1, true)
        }
    }

    fun setCurPosition(position: Int){
        moveIndicator(position,false)
    }
}
