/*
 * Draws a text label centred in a small circular badge and, when setData enables it, a progress
 * ring whose sweep comes from the angle string. Sweeps beyond 360 degrees are stacked as further
 * laps over the first. On every onDraw the angle is parsed, buildGradients rebuilds the colors and
 * paints lists, and drawArcSegment is called once for the first lap and once per further lap, with
 * a soft shadow dot at the head of the last lap. Lap colors blend from the skin theme's start
 * color toward midColor, a mix of the start and end colors weighted by computeArcScale. Touches
 * reach a privately held click listener when setmClickable allows it.
 */
package com.calmedor.weightrecord.ui.sign.calender

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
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
import android.graphics.Typeface
import android.os.Build
import android.view.MotionEvent
import android.view.View
import com.calmedor.weightrecord.component.ViewUtil as DimenUtil
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.util.StringUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class SignTextView(context: Context) : View(context) {
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val baseColor = -2496769
    private val scale = 1f
    private val arcEvaluator = ArgbEvaluator()
    private val gradientEvaluator = ArgbEvaluator()
    private val fallbackEvaluator = ArgbEvaluator()
    /**
     * Degrees added to angles measured from 3 o'clock so that zero points to 12 o'clock. It is
     * used for the sweep gradients' rotation and for the head dot.
     */
    private val startAngle = -90f
    private var dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startColor = Color.BLACK
    private var endColor = Color.BLACK
    private var midColor = Color.BLACK
    private var rotateMatrix = Matrix()
    /**
     * Both lists are rebuilt on each buildGradients call. colors holds one boundary color per
     * completed 360-degree lap, and paints holds one stroke paint per lap drawn, which is one more
     * entry than colors.
     */
    val colors = mutableListOf<Int>()
    val paints = mutableListOf<Paint>()
    private var strokeWidth = 0f
    private var arcEnabled = false
    private var angleText: String? = null
    private var fullRounds = 0
    private var endTimeSec = 0
    private var showGuide = false
    private var clickable = true

    private var pressed = false
    private var animator: ValueAnimator? = null
    private var guideAnim = false
    private var clickListener: OnClickListener? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var mAngle = 0f
    private var targetAngle = 0f
    private var drawAngle = 0f
    private var arcStep = 0f
    private var textValue: String? = null
    /**
     * Reads back "0" while no text is set, but onDraw uses the raw value and draws nothing in that
     * case. Setting it schedules a redraw.
     */
    var text: String?
        get() = if (textValue == null) "0" else textValue
        set(text) {
            textValue = text
            postInvalidate()
        }

    init {
        startColor = SkinThemeManager.getSkinTheme().getColor("SignCardRecordActivity_circleGradientStartColor")
        endColor = SkinThemeManager.getSkinTheme().getColor("SignCardRecordActivity_circleGradientEndColor")
        strokeWidth = DensityUtil.dpToPx(3f).toFloat()
        dotPaint.strokeWidth = strokeWidth
        dotPaint.strokeCap = Paint.Cap.ROUND
        ringPaint.color = Color.parseColor("#fff4f8ff")
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeWidth = strokeWidth
        ringPaint.isAntiAlias = true
        hintPaint.color = 0x99333333.toInt()
        hintPaint.textSize = DimenUtil.spToPx(10f).toFloat()
        textPaint.textSize = DimenUtil.spToPx(16f).toFloat()
        textPaint.typeface = Typeface.DEFAULT_BOLD
    }

    fun clearCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        // A null lookup returns from the function before getOrPut stores anything, so missing ids
        // are looked up again on the next call. Found views stay cached until clearCache.
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }
    /**
     * Angles here are degrees clockwise from 12 o'clock (x uses sin, y uses minus cos), and the
     * band runs outward from mRadius by strokeW. Drawing goes in this order: end cap, start cap,
     * the arc with the paint's shader, then a 2px bar at 0 degrees in startColor. The shader is
     * removed for the caps and bar so they come out as solid colors, and the paint is left in FILL
     * style. An endAngle above 360 draws nothing, which is why callers cap their sweep.
     */
    private fun drawArcSegment(
        canvas: Canvas, cx: Float, cy: Float, startAngle: Float, endAngle: Float, mRadius: Float, strokeW: Float,
        showStartRound: Boolean, showEndRound: Boolean, paint: Paint, startColor: Int, endColor: Int
    ) {
        if (endAngle > 360f) return
        val startRa = Math.toRadians(startAngle.toDouble())
        val startStartX = cx + (mRadius * sin(startRa)).toFloat()
        val startStartY = cy - (mRadius * cos(startRa)).toFloat()
        val startEndX = cx + ((mRadius + strokeW) * sin(startRa)).toFloat()
        val startEndY = cy - ((mRadius + strokeW) * cos(startRa)).toFloat()
        val endRa = Math.toRadians(endAngle.toDouble())
        val endStartX = cx + (mRadius * sin(endRa)).toFloat()
        val endStartY = cy - (mRadius * cos(endRa)).toFloat()
        val endEndX = cx + ((mRadius + strokeW) * sin(endRa)).toFloat()
        val endEndY = cy - ((mRadius + strokeW) * cos(endRa)).toFloat()
        val arcPath = Path()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        val tmpShader = paint.shader
        paint.shader = null
        //画结束位置的圆头
        if (showEndRound) {
            // The cap circle sits midway across the band, and its radius is half a stroke less
            // 0.5px, so it stays inside the stroke edges.
            arcPath.addCircle((endStartX + endEndX) / 2, (endStartY + endEndY) / 2, strokeW / 2 - 0.5f, Path.Direction.CW)
            paint.strokeCap = Paint.Cap.BUTT
        } else {
            paint.strokeCap = Paint.Cap.SQUARE
        }
        paint.color = endColor
        canvas.drawPath(arcPath, paint)
        arcPath.reset()

        //画起始位置的圆头
        if (showStartRound) {
            arcPath.addCircle((startStartX + startEndX) / 2, (startStartY + startEndY) / 2, strokeW / 2 - 0.5f, Path.Direction.CW)
            paint.strokeCap = Paint.Cap.BUTT
        } else {
            paint.strokeCap = Paint.Cap.SQUARE
        }
        paint.color = startColor
        canvas.drawPath(arcPath, paint)
        arcPath.reset()

        //画圆弧
        val strokeW2 = strokeW / 2.0f
        // addArc measures from 3 o'clock, hence the minus 90. An oval radius of mRadius +
        // strokeW/2 puts the stroke centre on the same circle as the cap centres.
        arcPath.addArc(
            RectF(
                cx - mRadius - strokeW2,
                cy - mRadius - strokeW2,
                cx + mRadius + strokeW2,
                cy + mRadius + strokeW2
            ), startAngle - 90, endAngle - startAngle
        )
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeW
        paint.shader = tmpShader
        canvas.drawPath(arcPath, paint)
        arcPath.reset()

        //在0度位置画一个小矩形
        paint.shader = null
        arcPath.addRect(
            RectF(
                cx - 1f,
                cy - mRadius - strokeW + 1f,
                cx + 1f,
                cy - mRadius - 1f
            ), Path.Direction.CW
        )
        paint.style = Paint.Style.FILL
        paint.color = startColor
        canvas.drawPath(arcPath, paint)
        paint.shader = tmpShader
    }

    private fun colorAt(round: Int): Int {
        // Gives the fraction of the total sweep reached after the given number of full laps. For
        // example, targetAngle 900 gives 0.4 for lap 1 and 0.8 for lap 2. This is only reached
        // when targetAngle is at least 360, so it never divides by zero.
        val fraction = round * 360f / targetAngle
        return gradientEvaluator.evaluate(fraction, startColor, midColor) as Int
    }

    //按角度计算渐变结束色的比例
    private fun computeArcScale(raw: Float): Double {
        // Worked example: 360 degrees gives progress 1; the log base 1.8 of about 10.5 is about 4,
        // plus 1 is 5, times 0.2 is about 1.0, so the mix reaches endColor. 180 degrees gives
        // about 0.76. Below about 19 degrees, including 0, the curve is negative and is clamped to
        // 0, and angles past 360 all count as 360.
        val progress = min(1f, raw / 360f)
        val curve = kotlin.math.log(progress / 0.09526, 1.8) + 1
        return Math.max(curve * 0.2f, 0.0)
    }

    private fun buildGradients() {
        colors.clear()
        paints.clear()
        // targetAngle and drawAngle are both copied from mAngle, so colorFor(drawAngle) later
        // evaluates to midColor.
        targetAngle = mAngle
        midColor = fallbackEvaluator.evaluate(computeArcScale(targetAngle).toFloat(), startColor, endColor) as Int
        fullRounds = (targetAngle / 360).toInt()
        drawAngle = mAngle
        // SweepGradient starts at 3 o'clock. Rotating it by startAngle about the view centre moves
        // its zero to 12 o'clock, matching drawArcSegment.
        rotateMatrix.setRotate(startAngle, width / 2f, height / 2f)
        for (i in 1..fullRounds) {
            colors.add(colorAt(i))
        }
        // With less than one lap, a single paint goes from startColor to midColor, ending at
        // targetAngle/360. Otherwise lap 0 runs from startColor to colors[0], middle laps run from
        // one boundary color to the next over a whole turn, and the last lap runs from the last
        // boundary color to midColor, stopping at the leftover fraction. For 900 degrees this
        // gives three paints, the last ending at (900-720)/360 = 0.5.
        for (i in 0..fullRounds) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.strokeWidth = strokeWidth
            paint.style = Paint.Style.STROKE
            val shader = when {
                fullRounds == 0 -> {
                    SweepGradient(
                        width / 2f,
                        height / 2f,
                        intArrayOf(startColor, midColor),
                        floatArrayOf(0f, targetAngle / 360f)
                    ).also { it.setLocalMatrix(rotateMatrix) }
                }
                i != fullRounds -> {
                    SweepGradient(
                        width / 2f,
                        height / 2f,
                        intArrayOf(if (i == 0) startColor else colors[i - 1], colors[i]),
                        floatArrayOf(0f, 1f)
                    ).also { it.setLocalMatrix(rotateMatrix) }
                }
                else -> {
                    val localOffset = (targetAngle - i * 360f) / 360f
                    SweepGradient(
                        width / 2f,
                        height / 2f,
                        intArrayOf(colors[i - 1], midColor),
                        floatArrayOf(0f, localOffset)
                    ).also { it.setLocalMatrix(rotateMatrix) }
                }
            }
            paint.shader = shader
            paints.add(paint)
        }
    }

    private fun colorFor(rawAngle: Float): Int {
        // This divides by mAngle, and onDraw calls it only after checking that mAngle > 0.
        val progress = rawAngle / mAngle
        return arcEvaluator.evaluate(progress, startColor, midColor) as Int
    }

    fun setData(show: Boolean, angle: String?, endTimeSec: Int) {
        arcEnabled = show
        angleText = angle
        arcEnabled = show
        this.endTimeSec = endTimeSec
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn, not even the ring, while textValue fails StringUtils.isNotNullOrEmpty.
        if (!StringUtils.isNotNullOrEmpty(textValue)) return
        textPaint.color = SkinThemeManager.getSkinTheme().getColor("Purple_textColor")
        showGuide = endTimeSec <= System.currentTimeMillis() / 1000 && clickable
        bgPaint.color = baseColor
        if (arcEnabled && angleText != null) {
            val outerRadius = height
            val innerRadius = width
            val ringRadius = DensityUtil.dpToPx(14f).toFloat()
            // The angle string is parsed on every draw, and text that is not a number makes
            // toFloat throw.
            mAngle = angleText!!.toFloat()
            val half = strokeWidth / 2f
            // Half a stroke, expressed as degrees of a circle whose diameter is the view width
            // minus the stroke. It is used only to push the head dot slightly forward.
            arcStep = (half / (Math.PI * (innerRadius - strokeWidth))).toFloat() * 360f
            buildGradients()
            // Draws the light track at ringRadius around the view centre; the colored laps are
            // drawn over it.
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                ringRadius,
                ringPaint
            )
            if (mAngle > 0f) {
                val cx = innerRadius / 2f
                val cy = outerRadius / 2f
                val endSweep = if (drawAngle > 360f) 360f else drawAngle
                val rimWidth = strokeWidth
                // mRadius is ringRadius minus half a stroke, so with a 3dp stroke the band spans
                // 12.5dp to 15.5dp, centred on the 14dp track.
                drawArcSegment(
                    canvas,
                    cx,
                    cy,
                    0f,
                    endSweep,
                    ringRadius - rimWidth / 2f,
                    rimWidth,
                    startColor = startColor,
                    endColor = colorFor(drawAngle),
                    showEndRound = true,
                    showStartRound = true,
                    paint = paints[0]
                )
                // Example for 900 degrees: the call above draws lap 0 as a full circle. Then i = 1
                // draws another full circle with paints[1], and i = 2 draws the shadow dot and the
                // remaining 180 degrees with paints[2].
                if (drawAngle > 360f && fullRounds > 0) {
                    val completedRounds = (drawAngle / 360).toInt()
                    for (i in 1..completedRounds) {
                        if (i == (drawAngle / 360).toInt()) {
                            // Uses the 3-o'clock frame of the cos/sin below: startAngle moves zero
                            // to 12 o'clock, and 0.35 of arcStep places the dot just past the arc
                            // end.
                            val headAngle = startAngle + arcStep * 0.35 + drawAngle
                            val rad = headAngle * (Math.PI / 180)
                            val headCenter = PointF(
                                cx + ringRadius * cos(rad).toFloat(),
                                cy + ringRadius * sin(rad).toFloat()
                            )
                            dotPaint.style = Paint.Style.FILL
                            // Translucent black fades to transparent over 0.6 stroke widths, and
                            // the round cap set in init makes drawPoint give a round shadow. The
                            // last segment is drawn afterwards, so its end cap covers part of the
                            // dot.
                            val glowShader = RadialGradient(
                                headCenter.x, headCenter.y, strokeWidth * 0.6f,
                                intArrayOf(0x43000000, Color.TRANSPARENT),
                                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
                            )
                            dotPaint.strokeWidth = strokeWidth * 1.2f
                            dotPaint.shader = glowShader
                            canvas.drawPoint(headCenter.x, headCenter.y, dotPaint)
                        }
                        if (i != (drawAngle / 360).toInt()) {
                            drawArcSegment(
                                canvas,
                                cx,
                                cy,
                                0f,
                                360f,
                                ringRadius - strokeWidth / 2f,
                                strokeWidth,
                                startColor = colors[i - 1],
                                endColor = colorFor(drawAngle),
                                showEndRound = true,
                                showStartRound = true,
                                paint = paints[i]
                            )
                        } else {
                            drawArcSegment(
                                canvas,
                                cx,
                                cy,
                                0f,
                                drawAngle - i * 360f,
                                ringRadius - strokeWidth / 2f,
                                strokeWidth,
                                startColor = colors[i - 1],
                                endColor = colorFor(drawAngle),
                                showEndRound = true,
                                showStartRound = true,
                                paint = paints[i]
                            )
                        }
                    }
                }
            }
        }
        // While endTimeSec is still ahead of the current epoch second, the label is greyed out,
        // overriding the theme color set above.
        if (endTimeSec > System.currentTimeMillis() / 1000) {
            textPaint.color = 0xFFD0D0D0.toInt()
            showGuide = false
        } else {
            showGuide = false
        }
        // Computes a baseline that centres the font box vertically. For example, top -20 and
        // bottom 5 give textCenterY 12.5 and a baseline 7.5px below the view centre.
        val textCenterY = (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2
        canvas.drawText(
            textValue!!,
            width / 2 - textPaint.measureText(textValue) / 2,
            height / 2f + (textCenterY - textPaint.fontMetrics.bottom),
            textPaint
        )
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are handled here only with a listener set, setmClickable true and API 21 or
        // later. DOWN returns true so the view keeps receiving the gesture, and UP fires the
        // listener and then still passes the event to super.
        if (clickable && clickListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        pressed = false
                        postInvalidate()
                        clickListener?.onClick(this)
                    }
                    MotionEvent.ACTION_DOWN -> {
                        pressed = true
                        postInvalidate()
                        return true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        pressed = false
                        postInvalidate()
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The listener is kept here and not passed to super, so it fires only through onTouchEvent
     * above.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        isClickable = true
        clickListener = listener
    }

    fun setShowGuideAnim(showGuideAnim: Boolean) {
        guideAnim = showGuideAnim
        postInvalidate()
    }

    fun setmClickable(clickable: Boolean) {
        this.clickable = clickable
    }
}
