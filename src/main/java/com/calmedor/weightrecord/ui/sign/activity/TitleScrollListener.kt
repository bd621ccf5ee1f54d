/*
 * Fades the title bar background from transparent to opaque white as the first list item scrolls
 * up. It reaches full white after twice the 48dp title height and stays white whenever an item
 * other than the first is first visible.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class TitleScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity:SignCardRecordActivity
): RecyclerView.OnScrollListener() {

    private val titleHeightPx = ViewUtil.dpToPx(48f)

    /**
     * Alpha grows linearly with how far the first item has moved above the top. If titleHeightPx
     * were 144, an offset of -144 gives round(144 / 288 * 255) = 128. A positive offset returns
     * early and leaves the colour unchanged.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val firstView = layoutManager.findViewByPosition(firstVisiblePosition)
        if (firstView != null && firstVisiblePosition == 0) {
            val offset = firstView.top
            if (offset > 0) {
                return
            }
            val distance = abs(offset)
            // When dy is 0 the gradient branch runs even past the threshold, and min caps the
            // alpha at 255, so the colour is the same.
            if (dy != 0 && distance >= (titleHeightPx * 2)) {
                activity.findViewById<ConstraintLayout>(R.id.cl_title).setBackgroundColor(Color.argb(255,255,255,255))
            } else {
                val alpha =
                    (min((distance / (titleHeightPx * 2).toFloat()), 1f) * 255).roundToInt()
                val titleColor = Color.argb(alpha, 255, 255, 255)
                activity.findViewById<ConstraintLayout>(R.id.cl_title).setBackgroundColor(titleColor)
            }
        } else {
            activity.findViewById<ConstraintLayout>(R.id.cl_title).setBackgroundColor(Color.argb(255,255,255,255))
        }
    }
}
