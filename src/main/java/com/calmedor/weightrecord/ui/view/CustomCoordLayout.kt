/*
 * Reports the vertical direction of each drag step to the listener set with setListeren, and
 * leaves CoordinatorLayout's interception result as it is. The raw Y of ACTION_DOWN and of each
 * ACTION_MOVE is kept as the reference for the next move.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

class CustomCoordLayout(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs) {
    private var previousRawY = 0f
    private var listener: ((us: Boolean) -> Unit)? = null
    fun xx() {}
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                previousRawY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dir = event.rawY - previousRawY
                listener?.let {
                    // True when the finger moved up since the last event; a step of zero gives
                    // false.
                    it(dir < 0)
                }
                previousRawY = event.rawY

            }
        }
        return super.onInterceptTouchEvent(event)
    }

    fun setListeren(listener: (us: Boolean) -> Unit) {
        this.listener = listener

    }
}
