/*
 * Arranges children left to right and wraps them onto a new row when the next one would pass the
 * inner width, and fills itself from a list of DietItemBean as clickable TextViews. setItems
 * stores the row limit and rebuilds the children through addTextItem. onMeasure then measures each
 * child and sums row heights until the row count exceeds maxLine, and onLayout places the children
 * with the same greedy wrap rule. Both passes count a child as its measured size plus its margins,
 * and onLayout casts every child's params to MarginLayoutParams, which the generateLayoutParams
 * overrides supply for children inflated from XML or added without params.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietItemBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.sign.NewFoodDetailActivity

class FlowLayout : ViewGroup {

    lateinit var mContext: Context

    /**
     * Row limit read only by onMeasure, and setItems overwrites it. The check runs only when a row
     * break happens, so a set that fits on one row is always measured in full, even when maxLine
     * is 0.
     */
    var maxLine = 3

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        mContext = context
    }

    /**
     * 添加TextView
     */

    private fun addTextItem(dietItemBean: DietItemBean, showColor: Boolean) {
        val tv = TextView(mContext)
        tv.text = dietItemBean.text
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_222222))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // With showColor, heathLight picks the background: 1, 2 and 3 each get their own drawable,
        // and any other value, like showColor false, falls back to bg_recent_history_item.
        if (showColor) {
            when (dietItemBean.heathLight) {
                1 -> tv.background = resources.getDrawable(R.drawable.bg_light_recent_history_item)
                2 -> tv.background = resources.getDrawable(R.drawable.bg_normal_recent_history_item)
                3 -> tv.background = resources.getDrawable(R.drawable.bg_high_recent_history_item)
                else -> tv.background = resources.getDrawable(R.drawable.bg_recent_history_item)
            }

        } else {
            tv.background = resources.getDrawable(R.drawable.bg_recent_history_item)

        }

        // Only right and bottom margins are set, so they form the gaps between chips; both passes
        // add them to the chip's width and height when deciding row breaks and row heights.
        val lp = MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        lp.bottomMargin = ViewUtil.dpToPx(10f)
        lp.rightMargin = ViewUtil.dpToPx(10f)
        tv.setPadding(ViewUtil.dpToPx(10f), ViewUtil.dpToPx(7f), ViewUtil.dpToPx(10f), ViewUtil.dpToPx(7f))
        // The bean's text, foodId and foodType are read when the chip is tapped and passed to the
        // food detail screen.
        tv.setOnClickListener {
            NewFoodDetailActivity.toActivity(mContext, dietItemBean.text, dietItemBean.foodId, dietItemBean.foodType)
        }
        addView(tv, lp)


    }

    interface OnItemClickListener {
        fun onItemClick(dietItemBean: DietItemBean)
    }

    /**
     * 清除所有TextView
     */
    fun clearItems() {
        removeAllViews()
    }

    fun reset() {}

    /**
     * 设置列表数据
     */
    fun setItems(list: List<DietItemBean?>?, showColor: Boolean, maxLine: Int) {
        // maxLine is stored before the children are rebuilt, so the relayout that addView requests
        // measures with the new limit. The list and each element must be non-null, since !! throws
        // otherwise; an empty list leaves no children.
        this.maxLine = maxLine
        clearItems()
        for (i in 0..list!!.size - 1) {
            addTextItem(list[i]!!, showColor)
        }
    }

    /**
     * Children added without params get MATCH_PARENT in both directions as MarginLayoutParams, so
     * the cast in onLayout holds for them.
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return MarginLayoutParams(-1, -1)
    }

    /**
     * Converts other params into MarginLayoutParams, keeping width and height with all margins
     * starting at zero.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Lets XML children declare layout_margin attributes, which both passes then count.
     */
    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * Example with an inner width of 300 and chips 120, 120 and 120 wide including margins: the
     * running sums 120 and 240 fit, 360 does not, so the third chip restarts at the left edge with
     * its top moved down by the first row's tallest height. Rows past maxLine are still
     * positioned, below the measured height and so outside the view's bounds.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val totalChild = childCount
        if (totalChild > 0) {
            var lineWidthSum = 0 //每一行子View宽度之和
            var lineHeightSum = 0 //每一行子View的最大高度
            var lineLeftSum = 0 //当前子View在行内的左侧偏移
            var lineTopSum = 0 //当前行的顶部偏移
            //逐个摆放子View，超出宽度时换行
            for (i in 0 until totalChild) {
                val childView = getChildAt(i)
                val lp: MarginLayoutParams = childView.layoutParams as MarginLayoutParams
                //子View占据的宽度
                val childWidth = childView.measuredWidth + lp.leftMargin + lp
                        .rightMargin
                //子View占据的高度
                val childHeight = childView.measuredHeight + lp.topMargin + lp
                        .bottomMargin
                // Same greedy rule as onMeasure; measuredWidth is either aWidth or the widest row
                // plus padding, and both give the same row breaks.
                lineWidthSum += childWidth
                //换行时候
                if (lineWidthSum > measuredWidth - paddingLeft - paddingRight) {
                    // The overflowing child opens the new row, so the running sum restarts at its
                    // own width and the finished row's height is added to the top offset. For the
                    // first child this adds 0, so an over-wide first chip still sits on the top
                    // row.
                    lineWidthSum = childWidth
                    lineTopSum+=lineHeightSum
                    lineHeightSum = childHeight
                    lineLeftSum=0
                } else {
                    lineHeightSum = Math.max(lineHeightSum, childHeight)
                }
                // The left and top margins shift the child inside its slot; the right and bottom
                // margins only widen the slot through childWidth and childHeight.
                val left = paddingLeft + lineLeftSum + lp.leftMargin
                val top = paddingTop + lineTopSum + lp.topMargin
                val right = left + childView.measuredWidth
                val bottom = top + childView.measuredHeight
                childView.layout(left, top, right, bottom)
                lineLeftSum+=childWidth
            }
        }
    }


    /**
     * Measures every child against this view's own specs, then walks them with the same wrap rule
     * to find the widest row and the sum of row heights, adding padding unless the mode is
     * EXACTLY.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取测量模式下的宽度值，如果是精确模式，宽度就赋值aWidth
        val aWidth: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        //获取测量模式下的高度值，如果是精确模式，高度就赋值aHeight
        val aHeight: Int = View.MeasureSpec.getSize(heightMeasureSpec)
        //获取宽度的测量模式，其值有EXACTLY和AT_MOST和UNSPECIFIED 三个值
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        //获取高度的测量模式
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        //获取子View个数
        val childCount = childCount
        val s = (childCount).toString() + "个"

        //孩子总宽
        var childrenTotalWidth = 0
        //孩子总高
        var childrenTotalHeight = 0

        //用于暂存每行的宽度，当大于最大宽度时，即进行比较
        var lineViewWidth = 0
        //用于暂存每行的高度
        var lineViewHeight = 0
        //用于记录行数
        var lineCount: Int = 1


        if (childCount > 0) {

            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                // measureChild subtracts only this view's padding, not the child's margins, so a
                // chip is sized as if its margins were free and the margins are added below.
                measureChild(childView, widthMeasureSpec, heightMeasureSpec)
                // Children whose params are not MarginLayoutParams count as having zero margins in
                // this pass.
                val lp: ViewGroup.MarginLayoutParams =
                        if (childView.layoutParams is ViewGroup.MarginLayoutParams) {
                            childView.layoutParams as ViewGroup.MarginLayoutParams
                        } else {
                            ViewGroup.MarginLayoutParams(0, 0)
                        }
                //子View占据的宽度
                val childWidth = childView.measuredWidth + lp.leftMargin + lp
                        .rightMargin
                //子View占据的高度
                val childHeight = childView.measuredHeight + lp.topMargin + lp
                        .bottomMargin
                // The i > 0 test below keeps the first child on row one even if it alone is wider
                // than the inner width.
                val lineWidth = lineViewWidth + childWidth
                //当这行的宽度大于最大宽度时
                if (i > 0 && lineWidth > aWidth - paddingLeft - paddingRight) {
                    //换行,并将这行的宽度赋值给最大宽度判断
                    lineCount += 1
                    // Closing a row: its width competes for the widest row, and its tallest child
                    // is added to the total height before the limit is checked.
                    childrenTotalWidth = Math.max(lineViewWidth, childrenTotalWidth)
                    //记录每行中的最大高度,并赋值给总高度
                    childrenTotalHeight += lineViewHeight
                    //如果超过最大行数
                    if (lineCount > maxLine) {
                        // Stops at the first row beyond maxLine, so the height covers only the
                        // allowed rows, and children after this point are not measured in this
                        // pass. Example with maxLine 2 and row heights 40 and 40: when the third
                        // row starts, lineCount is 3 and the height is 80 plus vertical padding.
                        val w = if (wMode == MeasureSpec.EXACTLY) aWidth else childrenTotalWidth + paddingLeft + paddingRight
                        val h = if (hMode == MeasureSpec.EXACTLY) aHeight else childrenTotalHeight + paddingTop + paddingBottom
                        setMeasuredDimension(w, h)
                        return
                    }
                    //新行的宽高为当前子View的宽高
                    lineViewWidth = childWidth
                    lineViewHeight = childHeight
                } else {
                    //未产生换行，累加宽度，取最大高度
                    lineViewWidth = lineWidth
                    lineViewHeight = Math.max(lineViewHeight, childHeight)
                }
                //判断是否是最后一个孩子，如果是，则将最后一行计入总宽高
                if (i == childCount - 1) {
                    // The last row never triggers a break, so it is added here; this is also where
                    // a single-row set gets its totals.
                    childrenTotalHeight += lineViewHeight
                    childrenTotalWidth = Math.max(childrenTotalWidth, lineViewWidth)
                }
            }
        }

        //宽度模式是EXACTLY就取测量值，不是就取算出来的宽度
        //高度模式是EXACTLY就取测量值，不是就取算出来的高度
        val w = if (wMode == MeasureSpec.EXACTLY) aWidth else childrenTotalWidth + paddingLeft + paddingRight
        // With no children both totals stay 0, so any mode other than EXACTLY yields just the
        // padding.
        val h = if (hMode == MeasureSpec.EXACTLY) aHeight else childrenTotalHeight + paddingTop + paddingBottom
        setMeasuredDimension(w, h)
    }
}
