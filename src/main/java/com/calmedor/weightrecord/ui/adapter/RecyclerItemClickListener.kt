/*
 * Turns single taps anywhere on a RecyclerView into a callback. Every touch event the RecyclerView
 * sees first passes through onInterceptTouchEvent into a GestureDetector. When the detector
 * reports a completed single tap, the callback runs with the RecyclerView itself, not the tapped
 * child, and the event is intercepted.
 */
package com.calmedor.weightrecord.ui.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClickListener  constructor(context: Context, mListener: ((View) -> Unit)?) : RecyclerView.OnItemTouchListener {

    var gestureDetector: GestureDetector? = null
    private var clickListener: ((View) -> Unit)? = mListener


    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (clickListener != null && gestureDetector!!.onTouchEvent(e)) {
            clickListener?.invoke(rv)
            return true
        }
        return false
    }


    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }


    private class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true makes GestureDetector.onTouchEvent return true when the finger lifts
         * after a tap, which is the signal onInterceptTouchEvent waits for.
         */
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent?) {
        }
    }
}
