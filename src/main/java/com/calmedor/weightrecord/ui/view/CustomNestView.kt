/*
 * A NestedScrollView that never intercepts its children's touches, so it scrolls only on touches
 * that reach its own onTouchEvent.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class CustomNestView(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs) {
    fun xx() {}
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        return false
    }

}
