/*
 * Gives OverScrollLayout a callback whose canOverScroll answer depends only on the scroll
 * direction, ignoring the layout and child view it receives.
 */
package com.calmedor.weightrecord.ui.scheme

import android.view.View
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout

/**
 * 方向为 1 时不允许过度滚动, 其他方向可以被触发
 */
class OverScrollFilter internal constructor() : OverScrollCallback() {
    override fun canOverScroll(overScroll: OverScrollLayout, child: View, scrollDirection: Int) =
        scrollDirection != 1
}
