package com.calmedor.weightrecord.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.util.Calendar

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

/**
 * Fades the view out over 200 ms, then takes it out of the layout.
 */
fun View.hideAnim() {
    animate().alpha(0f).setDuration(200L).withEndAction {
        hide()
        alpha = 1f
    }.start()
}

fun BigDecimal.isZero() = signum() == 0

fun BigDecimal.isNegative() = signum() < 0

/**
 * Whether a date number (yyyyMMdd) falls in this calendar year.
 */
fun Int.isCurrentYear() = this / 10000 == Calendar.getInstance().get(Calendar.YEAR)

/**
 * Scrolls a list so the item at [position] sits in the middle along [orientation]
 * (RecyclerView.HORIZONTAL or VERTICAL); an item not laid out yet is scrolled into view first.
 */
fun RecyclerView.centerItem(position: Int, orientation: Int) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (getChildAdapterPosition(child) == position) {
            if (orientation == RecyclerView.HORIZONTAL) {
                smoothScrollBy(child.left + child.width / 2 - width / 2, 0)
            } else {
                smoothScrollBy(0, child.top + child.height / 2 - height / 2)
            }
            return
        }
    }
    scrollToPosition(position)
}
