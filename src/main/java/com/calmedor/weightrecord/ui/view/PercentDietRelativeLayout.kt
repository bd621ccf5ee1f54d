/*
 * Draws a three-segment ring on top of a RelativeLayout's children. Three fractions of a full
 * circle, each in its own color, start at the top and run clockwise, and the third segment takes
 * whatever angle the first two leave. Percents, colors and stroke width come from XML attributes
 * at construction and can be changed later through the public properties or setPercents, which
 * redraws.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.calmedor.weightrecord.R

class PercentDietRelativeLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attributeSet) {
    /**
     * Running start of the next arc in degrees. dispatchDraw advances it per segment and sets it
     * back to 0 at the end, so each frame starts at the top again.
     */
    private var startAngle: Float = 0f
    var percentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val totalAngle = 360f

    /**
     * These are fractions of the circle, not percentages: 0.25 gives a 90-degree arc.
     */
    var firstPercent = 0f
    var secondPercent = 0f
    var thirdPercent = 0f
    var firstColor = 0xFFFF0000.toInt()
    var secondColor = 0xFF0000FF.toInt()
    var thirdColor = 0xFFFFFF00.toInt()
    /**
     * Keeps the paint in step with the property and redraws, so setting it from code takes effect
     * at once.
     */
    var strokeWidth = 24f
        set(value) {
            field = value
            percentPaint.strokeWidth = value
            invalidate()
        }

    init {
        context.obtainStyledAttributes(attributeSet,R.styleable.PercentDietRelativeLayout).apply {
            firstPercent = getFloat(R.styleable.PercentDietRelativeLayout_diet_first_percent, 0f)
            secondPercent = getFloat(R.styleable.PercentDietRelativeLayout_diet_second_percent, 0f)
            thirdPercent = getFloat(R.styleable.PercentDietRelativeLayout_diet_third_percent, 0f)
            firstColor = getColor(R.styleable.PercentDietRelativeLayout_diet_first_color, 0xFFFF0000.toInt())
            secondColor = getColor(R.styleable.PercentDietRelativeLayout_diet_second_color, 0xFF0000FF.toInt())
            thirdColor = getColor(R.styleable.PercentDietRelativeLayout_diet_third_color, 0xFFFFFF00.toInt())
            strokeWidth = getDimension(R.styleable.PercentDietRelativeLayout_diet_stroke_width, 24f)
        }.recycle()
        initPaint(context)
    }

    private fun initPaint(context: Context) {
        percentPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = this@PercentDietRelativeLayout.strokeWidth
        }
    }

    fun reset() {
    }

    fun setPercents(firstPercent: Float, secondPercent: Float, thirdPercent: Float) {
        this.firstPercent = firstPercent
        this.secondPercent = secondPercent
        this.thirdPercent = thirdPercent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Drawn here, after super.dispatchDraw, so the ring lands on top of the child views rather
     * than under them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas);
        // 旋转画布，使圆弧从顶部开始绘制
        canvas.rotate(-90f, width / 2f, width / 2f)
        // A square whose side is the view's width, inset by half the stroke so the whole stroke
        // stays inside the view.
        val oval = RectF()
        oval.set(
            strokeWidth / 2f,
            strokeWidth / 2f,
            width - strokeWidth / 2f,
            width - strokeWidth / 2f
        )
        var angle = totalAngle * firstPercent
        percentPaint.color = firstColor
        canvas.drawArc(oval, startAngle, angle , false, percentPaint)
        startAngle += angle

        percentPaint.color = secondColor
        angle = totalAngle * secondPercent
        canvas.drawArc(oval, startAngle, angle , false, percentPaint)
        startAngle += angle

        percentPaint.color = thirdColor
        // Sweeps the rest of the circle. With first 0.25 and second 0.5 the arcs run 0-90 and
        // 90-270, leaving 360 - 270 = 90 degrees for this one.
        canvas.drawArc(oval, startAngle, totalAngle - startAngle , false, percentPaint)
        startAngle = 0f
    }
}
