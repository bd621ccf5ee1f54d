/*
 * Lays out TextView chips of user nicknames from left to right, wrapping to a new row when the
 * next chip would overflow the width, and reports taps on a chip through searchListener. setItems
 * rebuilds the children from a list. onMeasure sizes the group by summing rows up to maxLine, and
 * onLayout then places every child using the same wrapping rule. Both passes count the margins
 * from MarginLayoutParams as part of each chip's footprint, so a change to one pass has to be
 * matched in the other.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean

class UserSearchFlowLayout : ViewGroup {
    lateinit var mContext: Context

    /**
     * Row limit read by onMeasure; setItems overwrites it on every call.
     */
    var maxLine = 3

    /**
     * Receives the tapped user's nickname; while it is null, taps are only tracked.
     */
    var searchListener: ((key:String) -> Unit)? = null

    constructor(context: Context): super(context){
        mContext = context
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context,attributeSet) {
        mContext = context
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        mContext = context
    }


    fun reset() {
    }

    fun clearItems() {
        removeAllViews()
    }

    /**
     * Replaces all chips with one per list entry, in list order. The list and each entry must be
     * non-null or the !! throws; an empty list leaves the group empty.
     */
    fun setItems(list: List<SocialUserBean?>?, showColor: Boolean, maxLine: Int) {
        this.maxLine = maxLine
        clearItems()
        val size = list!!.size
        for (i in 0 until size) {
            addUserItem(list[i]!!, showColor)
        }
    }

    /**
     * Builds one chip with 13sp text, 10dp horizontal and 7dp vertical padding, and 10dp right and
     * bottom margins. The measure and layout passes add those margins to the chip's width and
     * height.
     */
    private fun addUserItem(socialUserBean: SocialUserBean, showColor: Boolean) {
        val textView = TextView(mContext)
        textView.text = socialUserBean.nickName
        textView.setTextColor( ContextCompat.getColor(context, R.color.color_222222))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

        textView.background = resources.getDrawable(R.drawable.bg_recent_history_item)
        val params = MarginLayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = ViewUtil.dpToPx(10f)
        params.rightMargin = ViewUtil.dpToPx(10f)
        textView.setPadding(
            ViewUtil.dpToPx(10f),
            ViewUtil.dpToPx(7f),
            ViewUtil.dpToPx(10f),
            ViewUtil.dpToPx(7f)
        )
        textView.setOnClickListener(OnClickListener { onUserItemClick(socialUserBean,it) })
        addView(textView, params)
    }

    /**
     * Reports the click to the AppLog tracker first, then forwards the nickname; a null nickname
     * throws at the !!.
     */
    private fun onUserItemClick(socialUserBean: SocialUserBean, view: View) {
        Tracker.onClick(view)
        searchListener?.invoke(socialUserBean.nickName!!)
    }

    /**
     * Children added without params get MarginLayoutParams, so the margin reads in onMeasure and
     * the cast in onLayout find the type they expect.
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return MarginLayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return MarginLayoutParams(layoutParams)
    }

    override fun generateLayoutParams(attributeSet: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attributeSet)
    }

    /**
     * Places children row by row from the top-left, using the sizes from onMeasure. With
     * measuredWidth 300 and chips 120 wide including margins, the first two sit at x 0 and 120,
     * and the third wraps to x 0 with lineTop raised by the first row's tallest chip. A first chip
     * wider than the whole group wraps while lineHeight is still 0, so it stays at top 0.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var child: View?
        var marginLayoutParams: MarginLayoutParams?
        val childCount = childCount
        if (childCount > 0) {
            var lineHeight = 0
            var lineTop = 0
            var lineWidth = 0
            var childLeft = 0
            for (index in 0 until childCount) {
                child = getChildAt(index)
                // The cast assumes MarginLayoutParams, whereas onMeasure falls back to zero
                // margins for other types.
                marginLayoutParams = child.layoutParams as MarginLayoutParams
                val childWidth = (child.measuredWidth + marginLayoutParams.leftMargin
                        + marginLayoutParams.rightMargin)
                val childHeight = (child.measuredHeight + marginLayoutParams.topMargin
                        + marginLayoutParams.bottomMargin)
                lineWidth += childWidth
                // wrap to a new line when the child no longer fits in this layout's width
                if (lineWidth > this.measuredWidth) {
                    lineTop += lineHeight
                    lineWidth = childWidth
                    lineHeight = childHeight
                    childLeft = 0
                } else {
                        lineHeight = Math.max(lineHeight, childHeight)
                }
                val childX = childLeft + marginLayoutParams.leftMargin
                val childY = lineTop + marginLayoutParams.topMargin
                child.layout(
                    childX,
                    childY,
                    child.measuredWidth + childX,
                    child.measuredHeight + childY
                )
                // Advances by the full footprint, margins included, so the next child's leftMargin
                // is added on top of it.
                childLeft += childWidth
            }
        }
    }

    /**
     * Measures each child, then sums row heights and tracks the widest row. With widthSize 300 and
     * three chips 120 wide, the rows are 240 and 120, so maxWidth is 240 and totalHeight is the
     * sum of the two row heights. With maxLine 1, the third chip would end the loop and the height
     * would cover only the first row.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var child: View?
        var marginLayoutParams: MarginLayoutParams
        // Sets a provisional size; setMeasuredDimension below replaces it on every path.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val childCount = childCount
        val itemCount = "$childCount" + "\u4e2a"
        var maxWidth = 0
        var totalHeight = 0
        if (childCount > 0) {
            var lineCount = 1
            var lineWidth = 0
            var lineHeight = 0
            for (index in 0 until childCount) {
                child = getChildAt(index)
                // measureChild leaves margins out, which is why they are added to childWidth and
                // childHeight by hand.
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                marginLayoutParams = if (child.layoutParams is MarginLayoutParams) {
                    child.layoutParams as MarginLayoutParams
                } else {
                    MarginLayoutParams(0, 0)
                }
                val childWidth = (child.measuredWidth + marginLayoutParams.leftMargin
                        + marginLayoutParams.rightMargin)
                val childHeight = (child.measuredHeight + marginLayoutParams.topMargin
                        + marginLayoutParams.bottomMargin)
                val newLineWidth = lineWidth + childWidth
                if (newLineWidth > widthSize) {
                    lineCount++
                    maxWidth = Math.max(lineWidth, maxWidth)
                    totalHeight += lineHeight
                    // stop measuring once the line limit is exceeded
                    if (lineCount > maxLine) {
                        // Chips after the cut-off are not measured in this pass.
                        setMeasuredDimension(
                            if (widthMode != View.MeasureSpec.EXACTLY) maxWidth else widthSize,
                            if (heightMode == View.MeasureSpec.EXACTLY) heightSize else totalHeight
                        )
                        return
                    }
                    lineHeight = childHeight
                    lineWidth = childWidth
                } else {
                    lineHeight = Math.max(lineHeight, childHeight)
                    lineWidth = newLineWidth
                }
                // The last row never triggers a wrap, so its height and width are added here.
                if (index == childCount - 1) {
                    totalHeight += lineHeight
                    maxWidth = Math.max(maxWidth, lineWidth)
                }
            }
        }
        // For each axis, an EXACTLY spec keeps the parent's size; otherwise the content size is
        // used.
        setMeasuredDimension(
            if (widthMode != View.MeasureSpec.EXACTLY) maxWidth else widthSize,
            if (heightMode == View.MeasureSpec.EXACTLY) heightSize else totalHeight
        )
    }
}
