/*
 * Keeps a vertical LinearLayoutManager list scrolled to its end, treating the second-to-last item
 * as the anchor. The list counts as at the bottom when that item's bottom edge lies within the
 * padded bottom of the view. scrollToBottom posts the work to the view's message queue. It returns
 * early when the list is already at the bottom; otherwise it runs a custom LinearSmoothScroller
 * whose duration grows with distance but stays short. The smoothScrolling flag blocks new requests
 * until the scroller's onStop or cancelScroll clears it.
 */
package com.calmedor.weightrecord.ui.ai.component

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.sqrt

/**
 * RecyclerView 滚动辅助类
 *
 * @param recyclerView RecyclerView 控件
 */
class RecyclerViewScrollHelper private constructor(private val recyclerView: RecyclerView) {

    /** 是否正在平滑滚动 */
    var smoothScrolling = false
        private set

    companion object {

        /**
         * 创建 RecyclerView 滚动辅助对象
         *
         * @param recyclerView RecyclerView 控件
         * @return 滚动辅助对象
         */
        fun create(recyclerView: RecyclerView): RecyclerViewScrollHelper {
            return RecyclerViewScrollHelper(recyclerView)
        }
    }

    /**
     * 判断当前是否滚动到底部
     *
     * @return true 表示底部，false 表示非底部
     */
    fun isAtBottom(): Boolean {
        // Lists without a LinearLayoutManager or an adapter count as at the bottom, so callers
        // never try to scroll them.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return true
        val adapter = recyclerView.adapter ?: return true
        val itemCount = adapter.itemCount
        if (itemCount == 0) return true

        // With 10 items this checks position 8; with one item the target is -1 and the method
        // returns true.
        val targetPosition = itemCount - 2
        if (targetPosition < 0) return true

        // A null view means the anchor item is not laid out, so it is off-screen and the list is
        // not at the bottom.
        val firstView = layoutManager.findViewByPosition(targetPosition) ?: return false
        val recyclerBottomY = recyclerView.height - recyclerView.paddingBottom
        val itemBottomY = firstView.bottom

        android.util.Log.d("ScrollHelper", "isAtBottom: itemBottom=$itemBottomY recyclerBottom=$recyclerBottomY")

        return itemBottomY <= recyclerBottomY
    }

    /**
     * 滚动至倒数第二个条目（瞬间）
     */
    fun scrollToLastItem() {
        val adapter = recyclerView.adapter ?: return
        if (adapter.itemCount > 0) {
            recyclerView.scrollToPosition(adapter.itemCount - 2)
        }
    }

    /**
     * 取消平滑滚动
     */
    fun cancelScroll() {
        recyclerView.stopScroll()
        smoothScrolling = false
    }

    /**
     * 滚动至底部
     *
     * @param delay 延迟毫秒数，0 表示立即执行，正数表示延迟执行
     */
    fun scrollToBottom(delay: Long = 0L) {
        // Drops the request while a smooth scroll is running instead of queueing a second
        // scroller.
        if (smoothScrolling) return

        // Both branches defer the work to the view's message queue instead of running it in the
        // caller's frame.
        val runnable = Runnable { runScrollToBottom(this) }
        if (delay > 0) {
            recyclerView.postDelayed(runnable, delay)
        } else {
            recyclerView.post(runnable)
        }
    }

    /** 执行滚动到底部的实现 */
    private fun runScrollToBottom(helper: RecyclerViewScrollHelper) {
        val adapter = helper.recyclerView.adapter ?: return
        val layoutManager = helper.recyclerView.layoutManager as? LinearLayoutManager ?: return

        if (adapter.itemCount == 0) return

        val targetPosition = adapter.itemCount - 2

        if (helper.isAtBottom()) {
            return
        }

        // Set before the scroller starts; cleared in onStop or by cancelScroll.
        helper.smoothScrolling = true

        val smoothScroller = object : LinearSmoothScroller(helper.recyclerView.context) {
            private val speedMs = 2400
            private val maxTimeMs = 750
            private val interpolator = AccelerateDecelerateInterpolator()

            override fun calculateTimeForScrolling(dx: Int): Int {
                // Caps each search step at 250 ms while the target is not yet laid out, so long
                // jumps toward an off-screen item stay fast.
                return minOf(super.calculateTimeForScrolling(dx), 250)
            }

            override fun onStop() {
                super.onStop()
                helper.smoothScrolling = false
            }

            override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: Action
            ) {
                val horizontalPix = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference())
                val verticalPix = calculateDyToMakeVisible(targetView, getVerticalSnapPreference())
                val distance = sqrt((horizontalPix * horizontalPix + verticalPix * verticalPix).toDouble()).toInt()
                if (distance > 0) {
                    // Speed is 2.4 px per ms: 1200 px takes 500 ms, while 3000 px would take 1250
                    // ms and is capped at 750; the minimum is 1 ms.
                    val time = (distance / (speedMs / 1000.0f)).toInt().coerceAtMost(maxTimeMs).coerceAtLeast(1)
                    // The offsets are negated in the same way as LinearSmoothScroller's default
                    // onTargetFound, because the content must move opposite to the offset that
                    // reveals the view.
                    action.update(-horizontalPix, -verticalPix, time, interpolator)

                    android.util.Log.d("ScrollHelper", "onTargetFound 目标找到: 距离=${distance}px, 总时间=${time}ms")

                }
            }

            override fun getVerticalSnapPreference(): Int {
                // Aligns the anchor item's bottom with the list's bottom edge, which matches the
                // test in isAtBottom.
                return SNAP_TO_END
            }
        }

        smoothScroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(smoothScroller)
    }
}
