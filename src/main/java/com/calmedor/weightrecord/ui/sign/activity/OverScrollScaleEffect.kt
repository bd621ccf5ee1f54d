/*
 * Sets the damping for over-scroll from how far the child has already moved.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.view.View

import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollDirection
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout

import kotlin.math.abs

class OverScrollScaleEffect : OverScrollCallback() {
    // Grows linearly with the child's offset relative to its width
    override fun getDampingFactor(overScroll: OverScrollLayout, child: View, @OverScrollDirection.Direction scrollDirection: Int): Float {
        // With an offset of 50 and a width of 200, the result is 1 + 8 × 0.25 = 3.
        return 1 + 8 * (abs(overScroll.getOffset(child)) * 1f / child.width)
    }
}
