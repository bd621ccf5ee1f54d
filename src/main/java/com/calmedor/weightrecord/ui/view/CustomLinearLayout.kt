package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.core.view.MarginLayoutParamsCompat

/**
 * The last child is pinned to the right edge and centred vertically. The other children go left to
 * right while they still leave room for it.
 */
class CustomLinearLayout : ViewGroup {
    private var usedWidth = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    fun xx() {}

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        MarginLayoutParams(context, attrs)


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // With no children there is nothing to place, and getChildAt(childCount - 1) would return
        // null.
        if (childCount < 1) return
        val lcv = getChildAt(childCount - 1)
        val layoutParams = layoutParams
        usedWidth = if (layoutParams is MarginLayoutParams) {
            // The starting x offset comes from this view's own layout params, not from a child's.
            MarginLayoutParamsCompat.getMarginStart(layoutParams)
        } else {
            0
        }
        lcv.layout(
            measuredWidth - lcv.measuredWidth,
            measuredHeight / 2 - lcv.measuredHeight / 2,
            measuredWidth,
            measuredHeight / 2 - lcv.measuredHeight / 2 + lcv.measuredHeight
        )

        if (childCount - 1 > 0) {
            for (i in 0 until childCount - 1) {
                // MeasureWidth和MeasureHeight是测量过后的宽和高，
                // Height和Width是layout过程后的宽和高。
                val currChild = getChildAt(i)
                val childWidth = currChild.measuredWidth
                val childHeight = currChild.measuredHeight
                val childTop: Int = measuredHeight / 2 - childHeight / 2
                // This throws ClassCastException unless every child except the last carries
                // MarginLayoutParams.
                val lp = currChild.layoutParams as MarginLayoutParams
                // The first child that would reach the space reserved for the last child ends
                // layout, so it and all later children get no position in this pass. Example:
                // width 300, last child 60, used 100, child 80 with margins 5+5 gives
                // 100+80+10+60 = 250, which fits.
                if (usedWidth + childWidth + lp.marginStart + lp.marginEnd + lcv.measuredWidth > measuredWidth)
                    return
                currChild.layout(
                    usedWidth, childTop,
                    usedWidth + childWidth, childTop + childHeight
                )
                // Margins are added only after placement, so a child's start margin moves the next
                // child but not the child itself.
                usedWidth += childWidth + lp.marginStart + lp.marginEnd
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val childCount = childCount
        if (childCount > 0) {
            var contentHeight = 0
            for (i in 0 until childCount) {
                val currChild = getChildAt(i)
                measureChild(currChild, widthMeasureSpec, heightMeasureSpec)
                // The tallest child's height is used, plus its padding and a fixed 15 px, unless the
                // height spec is exact. The width is the spec size whatever the mode.
                contentHeight = maxOf(
                    contentHeight,
                    currChild.measuredHeight + currChild.paddingBottom + currChild.paddingTop + 15
                )
            }
            if (heightMode != MeasureSpec.EXACTLY) heightSize = contentHeight
        }

        setMeasuredDimension(widthSize, heightSize)
    }
}
