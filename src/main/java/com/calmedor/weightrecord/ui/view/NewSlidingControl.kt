/*
 * Draws a horizontal bar split into count colored segments, with a title above each segment and
 * scale labels below. setData stores the color, title and label lists and asks for a redraw;
 * onDraw recomputes all geometry from the current width and height every time. Segment i takes
 * colorArray[i] and titleArray[i]. With needExtension, labels sit on segment boundaries, including
 * an extra label at index count for the right end; without it, each label sits at its segment's
 * right end. Only the outer ends of the whole bar are rounded.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DensityUtils

class NewSlidingControl : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, def: Int) : super(context, attrs, def)


    /**
     * Read for every index below count in onDraw, so it must hold at least count entries.
     */
    private lateinit var colorArray: Array<Long>
    /**
     * Also read for every index below count; one title is centered above each segment.
     */
    private lateinit var titleArray: Array<String>
    /**
     * Scale labels; an index at or past the list size is skipped.
     */
    private lateinit var indicatorList: ArrayList<String>


    private var viewWidth = 0f//组件宽度
    private var viewHeight = 0f //组件高度
    private var count = 0 //柱子数量
    private var moveWidth = 0f

    /**
     * When set, the bars shrink to leave room for the first and last labels, which are then
     * centered on segment boundaries.
     */
    private var needExtension = false


    private fun getTextHeight(paint:Paint):Float{
        val fontMetrics = paint.getFontMetrics()
        return (Math.ceil(fontMetrics.descent.toDouble() - fontMetrics.ascent.toDouble())).toFloat()
    }

    private fun measureTextWidth(text:String,paint: Paint):Float{
        return paint.measureText(text,0,text.length)
    }

    /**
     * Stores references to the passed arrays; since only invalidate follows, the new data shows on
     * the next draw.
     */
    fun setData(colorArray: Array<Long>,titleArray:Array<String>,count:Int,indicatorList:ArrayList<String>,needExtension:Boolean) {
        this.colorArray = colorArray
        this.titleArray = titleArray
        this.count = count
        this.indicatorList = indicatorList
        this.needExtension = needExtension
        //绘图
        invalidate()
    }

    fun getmoveWidth():Float{
        return moveWidth
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)
        // 在绘图之前把自身设置为焦点
        isFocusable = true

        // 初始化全局变量
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Before setData, count is 0 and needExtension is false, so the guarded code below never
        // reads the lateinit arrays. A zero count only makes this width non-finite, and the loop
        // is then skipped.
        var barWidth = viewWidth / count
        // 画笔定义
        val paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.textSize = ViewUtil.spToPx(11f).toFloat()

        var extensionWidth = 0f

        if (needExtension){
            // The room equals the wider of the first label and the label at index count, measured
            // at 11 sp. Example: width 300, room 20 and count 4 give bars 70 wide at 10..80,
            // 80..150, 150..220 and 220..290.
            extensionWidth = measureTextWidth(indicatorList[0],paint).coerceAtLeast(if (indicatorList.size > count) measureTextWidth(indicatorList[count],paint) else 0f)
            barWidth = (viewWidth-extensionWidth) / count
        }

        // x轴Indicator左边距
        val paddingLeft = extensionWidth / 2

        // 柱子高度定义
        val barHeight = DensityUtils.dp2px(context, NewSlidingControl.barHeight).toFloat()
        val barGap = DensityUtils.dp2px(context, NewSlidingControl.barGap)
        // 柱子起始值定义
        var startX = 0f
        // Centers the bar vertically; titles and labels are placed relative to this top edge.
        var startY = (viewHeight - barHeight) / 2
        var endX = 0f
        var endY = startY
        // This is the labelGap spacing in pixels, not a measured text height.
        val textHeight = DensityUtils.dp2px(context, labelGap).toFloat()




        val color = context.resources.getColor(R.color.color_999999)
        // 绘制末尾的刻度文字
        if (needExtension && indicatorList.size > count ) {
            // The closing label is centered on the right end of the last bar, x 290 in the example
            // above. It is drawn before the loop, whose title step changes the text size.
            startX = barWidth * count + paddingLeft
            paint.color = color
            var currentIndicator = "${indicatorList[count]}"
            // A trailing .0 is trimmed, e.g. 60.0 is shown as 60.
            if (currentIndicator.endsWith(".0")){
                currentIndicator = currentIndicator.replace(".0","")
            }
            // The baseline minus the negative ascent puts the label's top labelGap below the bar's
            // bottom edge.
            canvas.drawText(
                currentIndicator,
                startX - measureTextWidth(currentIndicator, paint) / 2,
                startY+barHeight+textHeight-paint.ascent(),
                paint
            )
        }
        //循环绘制柱子
        if (count > 0) {
            for (i in 0 until count) {
                startX = barWidth * i + paddingLeft
                endX = startX + barWidth
                endY = startY + barHeight
                paint.shader = null
                if (i < indicatorList.size && indicatorList[i] != null){
                    paint.color = color
                    paint.textSize = ViewUtil.spToPx(11f).toFloat()
                    var currentIndicator = "${indicatorList[i]}"
                    if (currentIndicator.endsWith(".0")){
                        currentIndicator = currentIndicator.replace(".0","")
                    }
                    // With needExtension, label i is centered on the left edge of segment i;
                    // otherwise it is centered on the right edge.
                    canvas.drawText(
                        currentIndicator,
                        if (needExtension)startX - measureTextWidth(currentIndicator, paint) / 2 else endX - measureTextWidth(currentIndicator, paint) / 2,
                        startY + barHeight +textHeight-paint.ascent(),
                        paint
                    )
                }

                if (titleArray[i] != null) {
                    paint.color = color
                    // Titles use a different conversion of 11 than the labels, and the label step
                    // above restores its own size on each pass.
                    paint.textSize = ViewUtil.dpToPxValue(11f).toFloat()
                    // The title is centered over the segment, with its baseline labelGap above the
                    // bar's top edge.
                    canvas.drawText(
                        titleArray[i],
                        startX + barWidth / 2 - measureTextWidth(titleArray[i], paint) / 2,
                        startY - textHeight,
                        paint
                    )
                }

                // Only the Long's low 32 bits are kept, and they are used as the ARGB color.
                paint.color = colorArray[i].toInt()
                val rectF = RectF(startX, startY, endX, endY)
                val path = Path()
                // A single segment becomes a pill: each end is a cubic curve with control points
                // at the rectangle corners, bulging out by half the bar height.
                if (count ==1){
                    path.moveTo(rectF.left+rectF.height()/2f,rectF.top)
                    path.lineTo(rectF.right-rectF.height()/2f,rectF.top)
                    path.cubicTo(rectF.right,rectF.top,rectF.right,rectF.bottom,rectF.right-rectF.height()/2f,rectF.bottom)
                    path.lineTo(rectF.left+rectF.height()/2f,rectF.bottom)
                    path.cubicTo(rectF.left,rectF.bottom,rectF.left,rectF.top,rectF.left+rectF.height()/2f,rectF.top)
                }else if (i==0){
                    path.moveTo(rectF.left+rectF.height()/2f,rectF.top)
                    path.lineTo(rectF.right,rectF.top)
                    path.lineTo(rectF.right,rectF.bottom)
                    path.lineTo(rectF.left+rectF.height()/2f,rectF.bottom)
                    path.cubicTo(rectF.left,rectF.bottom,rectF.left,rectF.top,rectF.left+rectF.height()/2f,rectF.top)
                }else if (i==count-1){
                    path.moveTo(rectF.left+rectF.height()/2f,rectF.top)
                    path.lineTo(rectF.right-rectF.height()/2f,rectF.top)
                    path.cubicTo(rectF.right,rectF.top,rectF.right,rectF.bottom,rectF.right-rectF.height()/2f,rectF.bottom)
                    path.lineTo(rectF.left,rectF.bottom)
                    path.lineTo(rectF.left,rectF.top)
                }else{
                    // Middle segments reach 1 px past each side, so neighbours overlap and no seam
                    // shows between them.
                    path.moveTo(rectF.left-1f,rectF.top)
                    path.lineTo(rectF.right+1f,rectF.top)
                    path.lineTo(rectF.right+1f,rectF.bottom)
                    path.lineTo(rectF.left-1f,rectF.bottom)
                    path.lineTo(rectF.left-1f,rectF.top)
                }
                canvas.drawPath(path, paint)

            }
        }
    }

    fun reset(){
    }

    companion object {
        const val barHeight = 8f
        const val barGap = 4f
        const val labelGap = 12f

    }

}
