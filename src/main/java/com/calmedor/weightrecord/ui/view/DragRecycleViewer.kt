package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

class DragRecycleViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.recyclerview.widget.RecyclerView(context, attrs, defStyleAttr) {

    /**
     * 滑动的最短距离的阈值
     *
     * @property touchSlop
     */
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * 记录上次滑动的坐标
     */
    private var lastTouchY = 0

    private var canScrollUp = false

    private var deltaY = 0


    /**
     * 在这个方法中写把MotionEvent传递给ViewGroup中的子view的逻辑。
     *
     * @param ev
     * @return
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 处理滑动事件
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

    }

    /**
     * 滑动状态改变时调用
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // This flag is refreshed when the scroll state changes and on every move of a drag.
        canScrollUp = canScrollVertically(-1)
    }


    /**
     * 在这个方法中写处理ViewGroup上滑动的逻辑
     *
     * @param event
     * @return
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val moveY = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastTouchY = moveY
            MotionEvent.ACTION_MOVE -> {
                // lastTouchY is set on DOWN and MOVE, so the first delta of a gesture is measured from
                // the start of that gesture.
                deltaY = moveY - lastTouchY
                canScrollUp = canScrollVertically(-1)
                // When the list is at its top and the finger moves up, the parent may intercept.
                // The event is consumed without scrolling the list, and lastTouchY is left
                // unchanged.
                if (!canScrollUp && deltaY < 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }else {
                    // In every other case the parent is kept from intercepting.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                lastTouchY = moveY
                "qqqqqqq---------======    ${deltaY}"
            }
        }

        return super.onTouchEvent(event)
    }

    fun reset(){

    }

}
