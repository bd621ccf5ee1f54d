/*
 * Keeps its parent from intercepting a gesture while it moves mostly sideways, and lets the parent
 * intercept once a step turns vertical. ACTION_DOWN blocks interception and stores the raw point;
 * each ACTION_MOVE compares the absolute step since the previous event and stores the new point,
 * and ViewPager's own dispatch runs afterwards.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class DragViewPager: ViewPager {
    private var lastX = 0
    private var lastY = 0
    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet):super(context,attrs)

    fun xx() {}

    override fun dispatchTouchEvent(ev: MotionEvent):Boolean {
            val x = ev.rawX.toInt()
            val y = ev.rawY.toInt()
            when(ev.action){
                MotionEvent.ACTION_DOWN-> {
                    parent.requestDisallowInterceptTouchEvent(true)
                    lastX = x
                    lastY = y
                }
                MotionEvent.ACTION_MOVE-> {
                    val tranx = 0+abs(x-lastX)
                    val trany = 0 +abs(y-lastY)
                    lastX = x
                    lastY = y
                    // Ties count as horizontal: a step of 4 px in x and 4 px in y keeps the parent
                    // blocked.
                    if(tranx>=trany){
                        parent.requestDisallowInterceptTouchEvent(true)
                    }else{
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        }


}
