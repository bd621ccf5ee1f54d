/*
 * Supplies a SmartRefreshLayout pull-to-refresh header that shows an icon and a fixed anonymity
 * tip in a centered row, with no progress indicator. Every drag, state and animation callback is
 * empty, so the header looks the same in all refresh states. The layout only learns how the header
 * moves and how long to wait after a finish.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.util.DensityUtils

class DanmuListHeader(context: Context?) : LinearLayout(context), RefreshHeader {

    private val tipView:TextView
    private val iconView:ImageView
    init {
        setGravity(Gravity.CENTER)
        tipView = TextView(context)
        tipView.setGravity(Gravity.CENTER)
        tipView.text = "碎碎念内容皆为匿名发布"
        iconView = ImageView(context)
        iconView.setImageResource(R.drawable.ic_danmu_list_anonymous)
        addView(iconView)
        // The tip is 25 dp tall and sits 5 dp right of the icon; the 10 dp top padding pushes both
        // down from the header edge.
        val rl = LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this.context,25f))
        setPadding(0,DensityUtils.dp2px(this.context,10f),0,0)
        rl.leftMargin = DensityUtils.dp2px(this.context,5f)
        addView(tipView,rl)
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // SmartRefreshLayout waits this many milliseconds after the refresh finishes before
        // closing the header.
        return 1000 // 延迟
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move down with the content instead of staying fixed behind
        // it.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    fun reset(){}
}
