/*
 * Draws one week row of a calendar in which each day gets a progress ring, a weekday label and the
 * day number, with the ring's angle in degrees taken from the day's scheme value. onPreviewHook
 * sets the ring radius. onDrawScheme then reads the angle and calls buildGradients, which refills
 * the shared colors and paints lists with one paint per lap. It draws the background ring and
 * passes each lap to drawArcSegment. Angles above 360 wrap into further laps over the same circle,
 * each with its own gradient, and a shadow dot marks where the last lap ends. onDrawText draws the
 * labels on their own, and the ring centre sits at 75% of the item height, the same height as the
 * day number.
 */
package com.calmedor.weightrecord.ui.view.calendarview

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtils
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.log
import kotlin.math.sin

class ProgressWeekView(context: Context) : WeekView(context) {
    companion object {
        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 3dp at density
         * 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
         */
        private fun convertDp(context: Context, dp: Float) =
            (dp * context.resources.displayMetrics.density + 0.5f).toInt()

        /**
         * Today gets a fixed label. Any other day maps java.util.Calendar's DAY_OF_WEEK (Sunday =
         * 1) to an index into week_string_array, with Sunday at index 0. With startWith = 2, as
         * both views pass, Wednesday (4) gives i = 2 and index 3, and Sunday gives i = 6 and index
         * 0. The date is rebuilt from calendar.toString() parsed as an Int, so that text must be
         * numeric.
         */
        fun getWeekLabel(calendar: Calendar, startWith: Int): String {
            if (calendar.isCurrentDay) {
                return "今"
            } else {
                val weekStr = MainApplication.mContext.resources
                    .getStringArray(R.array.week_string_array)
                val get = DateUtils.calendarOf(calendar.toString().toInt()).get(java.util.Calendar.DAY_OF_WEEK)
                val i: Int = if (get == 1) {
                    6
                } else {
                    get - startWith
                }
                return weekStr[if (i == 6) 0 else i + 1]
            }
        }
    }

    /**
     * Progress angle in degrees for the day being drawn, set from the scheme in onDrawScheme.
     * Values above 360 mean extra laps.
     */
    var mAngle = 0f

    var weekMetrics: Paint.FontMetrics
    var metrics: Paint.FontMetrics
    private var mRadius = 0
    private var mTotalAngle = 0f
    /**
     * Number of whole laps in mTotalAngle, for example 2 for 900°.
     */
    private var mLapCount = 0
    private var mSweepAngle = 0f
    private var mStrokeWidth = 0f
    /**
     * Half the stroke width expressed as an angle, set in onDrawScheme and used to push the end
     * dot slightly past the arc tip.
     */
    private var unitSweep = 0f
    var mWeekBaseLine = 0f
    private val mWeekBarPaint = Paint()
    private val mCurMonthTextPaint = Paint()
    /**
     * The round cap set in init makes drawPoint draw the end dot as a disc.
     */
    private var highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val startAngle = -90f
    private val progressEvaluator = ArgbEvaluator()
    private val lapEvaluator = ArgbEvaluator()
    private val sweepEvaluator = ArgbEvaluator()
    private var mStartColor = 0
    private var mEndColor = 0
    private var mSweepEndColor = 0
    /**
     * Rotates every sweep gradient by -90° so that its zero moves from three o'clock to the top,
     * where the arcs start.
     */
    private var mGradientMatrix = Matrix()
    /**
     * End colour of each lap from 1 to mLapCount, filled by buildGradients. colors[lap - 1] is
     * where the gradient of lap `lap` begins.
     */
    val colors: MutableList<Int> = ArrayList()
    /**
     * One stroke paint per lap from 0 to mLapCount, rebuilt for every day drawn.
     */
    val paints: MutableList<Paint> = ArrayList()

    init {
        mStartColor = Color.BLACK
        mEndColor = Color.BLACK
        mSweepEndColor = Color.BLACK
        // These theme colours replace the BLACK fallbacks above. mSweepEndColor stays black until
        // buildGradients runs.
        mStartColor =
            SkinThemeManager.theme().color("SignCardRecordActivity_circleGradientStartColor")
        mEndColor = SkinThemeManager.theme().color("SignCardRecordActivity_circleGradientEndColor")
        mStrokeWidth = convertDp(context, 3f).toFloat()
        mOtherMonthTextPaint!!.isFakeBoldText = false
        mWeekBarPaint.isAntiAlias = true
        mWeekBarPaint.style = Paint.Style.FILL
        mWeekBarPaint.textAlign = Paint.Align.CENTER
        mWeekBarPaint.color = Color.parseColor("#66333333")
        mWeekBarPaint.textSize = ViewUtil.spToPx(14f).toFloat()
        mCurMonthTextPaint.setAntiAlias(true)
        mCurMonthTextPaint.setStyle(Paint.Style.FILL)
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER)
        mCurMonthTextPaint.setColor(Color.parseColor("#ff333333"))
        mCurMonthTextPaint.setFakeBoldText(true)
        mCurMonthTextPaint.setTextSize(ViewUtil.spToPx(14f).toFloat())
        highlightPaint.strokeWidth = mStrokeWidth
        highlightPaint.strokeCap = Paint.Cap.ROUND
        mBackgroundPaint.color = Color.parseColor("#fff4f8ff")
        mBackgroundPaint.style = Paint.Style.STROKE
        mBackgroundPaint.strokeWidth = mStrokeWidth
        mBackgroundPaint.isAntiAlias = true

        // Metrics are read once here, so later text size changes on these paints would not move
        // the baselines in onDrawText.
        this.weekMetrics = mWeekBarPaint.getFontMetrics()
        // Read through super from the base class's paint, not from the private mCurMonthTextPaint
        // of the same name declared above.
        this.metrics = super.mCurMonthTextPaint!!.getFontMetrics()
    }

    /**
     * Angles of 360 and above give the same result because the fraction is capped at 1, where the
     * log curve reaches 1. The result is clamped below at 0.
     */
    private fun easedProgress(angle: Float): Double {
        // 归一化进度 (0-1)
        val normalizedProgress = min(1.0f, angle / 360.0f)
        // 0.09526 is close to 1 / 1.8^4, so a full lap gives a log of 4 and (4 + 1) × 0.2 = 1. At
        // 180°, 0.5 / 0.09526 ≈ 5.25, the log is ≈ 2.82 and the result is ≈ 0.76. Below about 19°
        // the log is under -1 and the result clamps to 0. An angle of 0 gives negative infinity,
        // which also clamps to 0.
        val curved = log(normalizedProgress / 0.09526, 1.8)
        return max((curved + 1) * 0.2f, 0.0)
    }

    /**
     * Prepares the shared state that onDrawScheme reads for one day, clearing the lists first so
     * nothing carries over from the previous day. For mAngle = 900: mLapCount = 2 and colors holds
     * the blends at 0.4 and 0.8. paints[0] runs from start to colors[0], paints[1] from colors[0]
     * to colors[1], and paints[2] from colors[1] to mSweepEndColor over the first half of the
     * circle.
     */
    private fun buildGradients(offset: Int) {
        colors.clear()
        paints.clear()
        mGradientMatrix.reset()

        //梯度
        mTotalAngle = mAngle
        val argbEvaluator = ArgbEvaluator()

        // The ring's final colour is weighted by easedProgress, so small angles stay near
        // mStartColor.
        val ev = argbEvaluator.evaluate(easedProgress(mTotalAngle).toFloat(), mStartColor, mEndColor)
        mSweepEndColor = ev as Int

        mLapCount = (mTotalAngle / 360f).toInt()
        mSweepAngle = mAngle

        mGradientMatrix.setRotate(
            startAngle, offset.toFloat() + mItemWidth.toFloat() / 2f, mItemHeight * 0.75f
        )

        if (mLapCount > 0) {
            for (lap in 1..mLapCount) {
                val s = segmentColor(lap)
                colors.add(s)
            }
        }

        for (lap in 0..mLapCount) {
            val p: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
            p.strokeWidth = mStrokeWidth
            p.setStyle(Paint.Style.STROKE)

            // With less than one lap, the gradient covers only the drawn fraction. For example,
            // 90° spans stops 0 to 0.25, so the arc tip still reaches mSweepEndColor.
            if (mLapCount == 0) {
                val sweep = SweepGradient(
                    offset + mItemWidth.toFloat() / 2f,
                    mItemHeight * 0.75f,
                    intArrayOf(mStartColor, mSweepEndColor),
                    floatArrayOf(0f, mTotalAngle / 360f) // 渐变范围在总角度内
                )
                sweep.setLocalMatrix(mGradientMatrix)
                p.setShader(sweep)
            } else if (lap != mLapCount) {
                // A full lap blends from the previous lap's end colour (mStartColor for lap 0) to
                // its own end colour across the whole circle.
                val sweep = SweepGradient(
                    offset + mItemWidth.toFloat() / 2f,
                    mItemHeight * 0.75f,
                    intArrayOf(
                        if (lap != 0) colors.get(lap - 1) else mStartColor, colors.get(
                            lap
                        )
                    ),
                    floatArrayOf(0f, 1f) // 每段渐变独立
                )
                sweep.setLocalMatrix(mGradientMatrix)
                p.setShader(sweep)
            } else { // 最后一圈
                // The last lap stops its gradient at the leftover fraction. For example, 900°
                // gives (900 - 720) / 360 = 0.5.
                val sweep = SweepGradient(
                    offset + mItemWidth.toFloat() / 2f,
                    mItemHeight * 0.75f,
                    intArrayOf(colors.get(lap - 1), mSweepEndColor),
                    floatArrayOf(
                        0f,
                        (mTotalAngle - lap * 360) / 360f
                    ) // 渐变范围根据实际角度计算
                )
                sweep.setLocalMatrix(mGradientMatrix)
                p.setShader(sweep)
            }
            paints.add(p)
        }
    }

    /**
     * Every call passes mSweepAngle, which equals mAngle, so the fraction is 1 and the blend ends
     * at mSweepEndColor. onDrawScheme calls this only when mAngle > 0, so the divisor is never
     * zero.
     */
    private fun progressColor(angle: Float): Int {
        val fraction = angle / mAngle
        val ev = progressEvaluator.evaluate(fraction, mStartColor, mSweepEndColor)
        return ev as Int
    }

    /**
     * 绘制带圆帽的带渐变圆弧
     * @param canvas 画布
     * @param cx 圆心x
     * @param cy 圆心y
     * @param startAngle 起始角度 角度制
     * @param sweepAngle 结束角度 角度制
     * @param radius 半径
     * @param strokeWidth 线宽
     * @param roundStart 开始是否圆帽
     * @param roundEnd 结束是否圆帽
     * @param paint 画笔
     * @param start 起始颜色
     * @param end 结束颜色
     */
    private fun drawArcSegment(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        startAngle: Float,
        sweepAngle: Float,
        radius: Float,
        strokeWidth: Float,
        roundStart: Boolean,
        roundEnd: Boolean,
        paint: Paint,
        start: Int,
        end: Int
    ) {
        // 如果角度超过360°，直接返回（外部会处理分段）
        if (sweepAngle > 360f) return
//        端点坐标计算
//        内半径点（靠近圆心）：
//        x = cx + radius × sin(θ)
//        y = cy - radius × cos(θ)
//        外半径点（远离圆心）：
//        x = cx + (radius + strokeWidth) × sin(θ)
//        y = cy - (radius + strokeWidth) × cos(θ)

        // 计算起始点的内外半径坐标
        val startInnerX = cx + (radius * sin(Math.toRadians(startAngle.toDouble()))).toFloat()
        // Angles here run clockwise from twelve o'clock, because sin gives x and -cos gives y. So
        // 90° is three o'clock.
        val startInnerY = cy - (radius * cos(Math.toRadians(startAngle.toDouble()))).toFloat()
        val startOuterX =
            cx + ((radius + strokeWidth) * sin(Math.toRadians(startAngle.toDouble()))).toFloat()
        val startOuterY =
            cy - ((radius + strokeWidth) * cos(Math.toRadians(startAngle.toDouble()))).toFloat()

        // 计算终点的内外半径坐标
        val endInnerX =
            cx + (radius * sin(Math.toRadians(sweepAngle.toDouble()))).toFloat()
        // sweepAngle is used as the end angle, not a length: the arc spans from startAngle to
        // sweepAngle.
        val endInnerY =
            cy - (radius * cos(Math.toRadians(sweepAngle.toDouble()))).toFloat()
        val endOuterX =
            cx + ((radius + strokeWidth) * sin(Math.toRadians(sweepAngle.toDouble()))).toFloat()
        val endOuterY =
            cy - ((radius + strokeWidth) * cos(Math.toRadians(sweepAngle.toDouble()))).toFloat()

        // 用于绘制路径
        val path = Path()
        // 设置画笔为填充样式
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL // 修改为填充样式
        // The gradient is saved so that the caps can be drawn in flat colours, and it is put back
        // for the arc and before returning.
        val originalShader = paint.shader

        // 单独绘制圆帽（使用纯色）
        paint.shader = null // 清除着色器
        // 绘制结束处的圆角帽
        if (roundEnd) {
            // The cap disc sits on the stroke's centreline, halfway between radius and radius +
            // strokeWidth. Its radius is 0.5px under half the stroke, so it stays inside the band.
            // When a flag is false the path stays empty and drawPath draws nothing.
            path.addCircle(
                (endInnerX + endOuterX) / 2,
                (endInnerY + endOuterY) / 2,
                strokeWidth / 2 - 0.5f,
                Path.Direction.CW
            )
            paint.strokeCap = Paint.Cap.BUTT
        } else {
            paint.strokeCap = Paint.Cap.SQUARE // 非圆角用方头
        }
        paint.color = end // 设置圆角颜色
        canvas.drawPath(path, paint) // 绘制圆角（使用纯色）

        // 清空路径，准备新的绘制
        path.reset()

        // 绘制起始处的圆角帽
        if (roundStart) {
            path.addCircle(
                (startInnerX + startOuterX) / 2,
                (startInnerY + startOuterY) / 2,
                strokeWidth / 2 - 0.5f,
                Path.Direction.CW
            )
            paint.strokeCap = Paint.Cap.BUTT
        } else {
            paint.strokeCap = Paint.Cap.SQUARE // 非圆角用方头
        }
        paint.color = start // 设置圆角颜色
        canvas.drawPath(path, paint) // 绘制圆角（使用纯色）
        path.reset()

        // The bounds are widened by half the stroke, so the stroke's centreline lies at radius +
        // strokeWidth / 2. Callers pass mRadius - stroke / 2, which puts that centreline on
        // mRadius, the same as the background ring. The -90 in addArc converts the top-based angle
        // to Canvas arcs, which start at three o'clock.
        val rectF = RectF(
            cx - radius - strokeWidth / 2,
            cy - radius - strokeWidth / 2,
            cx + radius + strokeWidth / 2,
            cy + radius + strokeWidth / 2
        )
        // 添加实际弧线（使用渐变着色器）
        path.addArc(rectF, startAngle - 90, sweepAngle - startAngle)

        // 恢复渐变着色器并绘制弧线
        paint.style = Paint.Style.STROKE
        paint.setStrokeWidth(strokeWidth)
        paint.shader = originalShader // 恢复渐变着色器
        canvas.drawPath(path, paint) // 绘制弧线（使用渐变）
        path.reset()
        // 清除着色器
        paint.shader = null


        // 在起点处绘制矩形
        path.addRect(
            RectF(
                cx - 1f, // 左坐标：中心点向左偏移1像素
                cy - radius - strokeWidth + 1f, cx + 1f,  // 右坐标：中心点向右偏移1像素
                cy - radius - 1f
            ),
            Path.Direction.CW
        )
        // The 2px bar just added fills the band at the top only, 1px in from each edge, in the
        // start colour. Every caller starts its arc at the top.
        paint.setStyle(Paint.Style.FILL)
        paint.color = start
        canvas.drawPath(path, paint)

        paint.shader = originalShader
    }

    /**
     * Fraction of the total angle reached at the end of lap `lap`. For 900°, lap 1 gives 0.4 and
     * lap 2 gives 0.8. buildGradients sets mTotalAngle before calling this.
     */
    private fun segmentColor(lap: Int): Int {
        val fraction = (360f * lap) / mTotalAngle
        val ev = lapEvaluator.evaluate(fraction, mStartColor, mSweepEndColor)
        return ev as Int
    }


    override fun onPreviewHook() {
        // Integer division happens first. For example, mItemWidth = 100 gives 6 × 4 = 24, not 26.67.
        mRadius = mItemWidth / 15 * 4
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, offset: Int) {
        // The scheme is text, so a scheme that does not parse as a number throws here.
        mAngle = calendar.getScheme().toFloat()


        // Degrees spanned by half the stroke on a circle of diameter mItemWidth - stroke. For example,
        // stroke 8 and mItemWidth = 100 give 4 / (π × 92) × 360 ≈ 4.98°.
        unitSweep = (mStrokeWidth / 2 / (Math.PI * (mItemWidth - mStrokeWidth)))
            .toFloat() * 360f

        buildGradients(offset)
        // The background ring is drawn first so that the progress arcs paint over it.
        canvas.drawCircle(
            offset.toFloat() + mItemWidth.toFloat() / 2f,
            mItemHeight * 0.75f,
            mRadius.toFloat(),
            mBackgroundPaint
        )

        if (mAngle > 0) {

            // 计算当前需要绘制的起始角度
            var startAngle = 0f // 初始位置（顶部）

            // The first lap is capped at 360. For 900°, this call draws the full circle with
            // paints[0] and the loop draws the rest.
            drawArcSegment(
                canvas, offset + mItemWidth / 2f, mItemHeight * 0.75f,
                startAngle, if (mSweepAngle > 360f) 360f else mSweepAngle,
                mRadius.toFloat() - mStrokeWidth / 2,
                mStrokeWidth,
                roundStart = true,
                roundEnd = true,
                paints.get(0),
                mStartColor,
                progressColor(mSweepAngle)
            )

            // Laps 1 to floor(mSweepAngle / 360) each draw over the same circle. At an exact
            // multiple such as 720, the last lap has a sweep of 0, so only its caps and top bar
            // show.
            if (mSweepAngle > 360f && mLapCount > 0) {
                for (lap in 1..(mSweepAngle / 360f).toInt()) {
                    if (lap == (mSweepAngle / 360f).toInt()) { // 新圈的起点

                        // The dot uses Canvas angles, where 0 is three o'clock. Adding the field
                        // this.startAngle (-90), not the local var, aligns it with the top-based
                        // progress end, and 0.35 × unitSweep moves it just past the tip. It is
                        // drawn before the final arc, which then paints over its inner part.
                        val baseRad = (this.startAngle + unitSweep * 0.35 + mSweepAngle) * (Math.PI / 180)
                        val dotPoint = PointF(
                            offset + mItemWidth / 2f + mRadius.toFloat() * cos(baseRad).toFloat(),
                            mItemHeight * 0.75f + mRadius.toFloat() * sin(baseRad).toFloat()
                        )

                        highlightPaint.style = Paint.Style.FILL
                        val gradient = RadialGradient(
                            dotPoint.x, dotPoint.y, mStrokeWidth * 0.6f,
                            intArrayOf(0x43000000, 0),  //新圈光点颜色
                            floatArrayOf(0f, 1f),
                            Shader.TileMode.CLAMP
                        )
                        // drawPoint takes its size from this width and from the round cap, so the
                        // dot is a disc 1.2 strokes wide, faded by the radial gradient.
                        highlightPaint.strokeWidth = mStrokeWidth * 1.2f
                        highlightPaint.setShader(gradient)

                        canvas.drawPoint(
                            dotPoint.x,
                            dotPoint.y, highlightPaint
                        )
                    }

                    // Earlier laps are full circles, and the last lap draws only mSweepAngle - lap
                    // × 360. Both use colors[lap - 1] for the start cap, matching where
                    // paints[lap] begins.
                    if (lap != (mSweepAngle / 360f).toInt()) {
                        val sweep = 360f
                        startAngle = 0f

                        drawArcSegment(
                            canvas, offset + mItemWidth / 2f, mItemHeight * 0.75f,
                            startAngle, sweep,
                            mRadius.toFloat() - mStrokeWidth / 2,
                            mStrokeWidth,
                            roundStart = true,
                            roundEnd = true,
                            paints.get(lap),
                            colors.get(lap - 1),
                            progressColor(mSweepAngle)
                        )
                    } else {
                        val sweep = mSweepAngle - lap * 360f
                        startAngle = 0f

                        drawArcSegment(
                            canvas, offset + mItemWidth / 2f, mItemHeight * 0.75f,
                            startAngle, sweep,
                            mRadius.toFloat() - mStrokeWidth / 2,
                            mStrokeWidth,
                            roundStart = true,
                            roundEnd = true,
                            paints.get(lap),
                            colors.get(lap - 1),
                            progressColor(mSweepAngle)
                        )
                    }
                }
            }
        }
    }

    override fun onDrawText(
        canvas: Canvas, calendar: Calendar,
        x: Int, hasScheme: Boolean, isSelected: Boolean
    ) {
        // Baselines come from the font metrics, placing the weekday around 35% of mItemHeight and the day
        // number around 75%, the same height as the ring centre.
        mWeekBaseLine = mItemHeight * 0.35f - this.weekMetrics.descent + (this.weekMetrics.bottom - this.weekMetrics.top) / 2
        mTextBaseLine = mItemHeight * 0.75f - this.metrics.descent + (this.metrics.bottom - this.metrics.top) / 2

        // 2 is the value of java.util.Calendar.MONDAY.
        val str = getWeekLabel(calendar, 2)

        // A selected day draws its number with the base class's select paint and its weekday with
        // the bold private paint. The hasScheme branch and the plain branch draw the same way.
        if (isSelected) {
            canvas.drawText(
                calendar.getDay().toString(),
                (x + mItemWidth / 2).toFloat(),
                mTextBaseLine,
                mSelectTextPaint!!
            )
            canvas.drawText(str, (x + mItemWidth / 2).toFloat(), mWeekBaseLine, mCurMonthTextPaint)
        } else if (hasScheme) {
            canvas.drawText(
                calendar.getDay().toString(),
                (x + mItemWidth / 2).toFloat(),
                mTextBaseLine,
                mOtherMonthTextPaint!!
            )
            canvas.drawText(str, (x + mItemWidth / 2).toFloat(), mWeekBaseLine, mWeekBarPaint)
        } else {
            canvas.drawText(
                calendar.getDay().toString(),
                (x + mItemWidth / 2).toFloat(),
                mTextBaseLine,
                mOtherMonthTextPaint!!
            )
            canvas.drawText(str, (x + mItemWidth / 2).toFloat(), mWeekBaseLine, mWeekBarPaint)
        }
    }

    /**
     * No selection background is drawn. A selected day shows only through the text paints in
     * onDrawText.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        return true
    }
}
