/*
 * Draws a ring gauge whose angle may pass 360°, with each full lap in its own gradient over the
 * track and the earlier laps. Setting mAngle runs rebuildShaders, which derives a boundary color
 * and a SweepGradient paint per lap and then sets progress to the full angle. dispatchDraw reads
 * progress, colors and paints to draw the track, the laps through drawRoundArc, a shadow dot
 * before the last lap's tip and an optional preview arc. animateProgress must come after mAngle is
 * set, and onSizeChanged rebuilds because the gradients are centered on the view size.
 */
package com.calmedor.weightrecord.ui.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.SweepGradient
import android.os.Build
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.util.DeviceInfoUtils

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class DietCircleView : RelativeLayout {
    /**
     * One boundary color per completed lap, from segmentColor; colors[i - 1] starts lap i and
     * colors[i] ends it.
     */
    val colors = mutableListOf<Int>()
    /**
     * One stroke paint per lap, completed or partial, so a non-negative angle leaves fullLaps + 1
     * entries; paints[0] is the first lap.
     */
    val paints = mutableListOf<Paint>()
    fun xx() {}
    private val progressEvaluator = ArgbEvaluator()
    private val segmentEvaluator = ArgbEvaluator()
    private val animEvaluator = ArgbEvaluator()
    private var minSize = 0
    /**
     * Setting this rebuilds lap colors and gradients and also sets progress to the same value, so
     * the ring jumps to the full angle until animateProgress runs.
     */
    var mAngle = 0f
        set(value) {
            field = value
            rebuildShaders()
            invalidate()
        }
    private var fullLaps = 0
    /**
     * Angle now drawn, in degrees clockwise from 12 o'clock; it may exceed 360 and is what the
     * animation moves.
     */
    private var progress = 0f

    val hh get() = heightValue
    private var heightValue = 0
    private var strokeWidth = 0f
    /**
     * Rotation applied to the gradients and the shadow dot so that angle 0 sits at 12 o'clock, not
     * at the 3 o'clock zero of Canvas angles.
     */
    private var startAngle = -90f
    private var basePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** The preview arc (setPreviewAngle): between progress and previewAngle, in previewColor. */
    private val previewPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var previewAngle = 0f
    private var previewColor = 0
    private var shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var defaultStrokeWidth = 6f
    private var startColor = Color.BLACK
    private var endColor = Color.BLACK
    private var currentColor = Color.BLACK
    private var trackColor = Color.BLACK
    private var rotationMatrix = Matrix()

    private var shadowColor = Color.parseColor("#99000000")

    private var hsvBuffer1 = FloatArray(3)
    private var hsvBuffer2 = FloatArray(3)
    private var hsvBuffer3 = FloatArray(3)
    /**
     * Degrees that half the stroke width spans on the ring's center line; set in onSizeChanged.
     */
    private var strokeAngle = 0f


    /**
     * Blends from startColor toward currentColor by the share of the total angle reached after i
     * laps: lastAngle 800 and i 1 give fraction 0.45.
     */
    private fun segmentColor(i: Int) =
        segmentEvaluator.evaluate(360f * i / lastAngle, startColor, currentColor) as Int

    private var lastAngle = 0f


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {
        // Attributes are read by index; the defaults are a 300 px minimum size, angle 0, a 30 px
        // stroke, a blue start and a red end.
        val a = context.obtainStyledAttributes(attrs, R.styleable.b0)

        minSize =
            a.getDimensionPixelSize(
                3,
                300
            )

        // The mAngle setter rebuilds here while width is still 0 and startColor and endColor are
        // still black; onSizeChanged rebuilds once the view has a size and the colors below are
        // read.
        mAngle = a.getFloat(0, 0f)

        strokeWidth =
            a.getDimension(
                5,
                30f
            )

        startColor = a.getColor(
            4,
            Color.BLUE
        )

        endColor =
            a.getColor(
                1,
                Color.RED
            )

        trackColor =
            a.getColor(
                2,
                0x1A000000
            )
        a.recycle()

        initPaints()
    }

    /**
     * Maps an angle to the blend fraction toward endColor; the ratio to 360 is capped at 1, so
     * every angle from 360 up gets the same fraction, and the result is kept at 0 or above.
     */
    private fun computeScale(angle: Float) =
        kotlin.math.max(
            0.2f * (1 + DeviceInfoUtils.logBase(
                min(1f, angle / 360f) / 0.09526, 1.8
            )), 0.0
        )


    private fun initPaints() {

        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        // The track has anti-aliased edges.
        trackPaint.isAntiAlias = true

        highlightPaint.strokeWidth = strokeWidth
        // The round cap is what turns the drawPoint call in dispatchDraw into a round dot.
        highlightPaint.strokeCap = Paint.Cap.ROUND

        shadowPaint.color = Color.BLACK

        highlightPaint.color = Color.BLACK


    }

    private fun rebuildShaders() {
        colors.clear()
        paints.clear()
        lastAngle = mAngle
        val evaluator = ArgbEvaluator()
        // currentColor is the color the ring reaches at its full angle, set between startColor and
        // endColor by computeScale.
        currentColor = evaluator.evaluate(computeScale(lastAngle).toFloat(), startColor, endColor) as Int
        // Completed laps, truncated: 800° gives 2, 359° gives 0.
        fullLaps = (lastAngle / 360).toInt()

        setProgress(mAngle)
        // Gradient centers and the rotation pivot come from the current size, so a rebuild before
        // layout centers them at (0, 0).
        rotationMatrix.setRotate(startAngle, width / 2f, height / 2f)
        for (i in 1..fullLaps) {
            val c = segmentColor(i)
            colors.add(c)
        }
        // Example for 800°: paint 0 blends startColor to colors[0] over a full turn, paint 1
        // colors[0] to colors[1], paint 2 colors[1] to currentColor over positions 0 to 80/360.
        for (i in 0..fullLaps) {
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            p.strokeWidth = strokeWidth
            p.style = Paint.Style.STROKE

            // Under one lap, a single gradient runs from startColor to currentColor across
            // lastAngle/360 of the turn.
            val positions = if (fullLaps == 0) {
                SweepGradient(
                    width / 2f, height / 2f,
                    intArrayOf(startColor, currentColor),
                    floatArrayOf(0f, lastAngle / 360)
                )
            } else
                if (i == fullLaps) {
                    SweepGradient(
                        width / 2f, height / 2f,
                        intArrayOf(colors[i - 1], currentColor),
                        floatArrayOf(0f, (lastAngle - i * 360) / 360f)
                    )
                } else {
                    SweepGradient(
                        width / 2f, height / 2f,
                        intArrayOf(if (i == 0) startColor else colors[i - 1], colors[i]),
                        floatArrayOf(0f, 1f)
                    )
                }
            paints.add(p)
            val shader = positions
            shader.setLocalMatrix(rotationMatrix)
            p.shader = shader
        }
    }


    /**
     * Blends highlightPaint from startColor to currentColor by the animator's time fraction, 0 to
     * 1, not by the angle reached.
     */
    private fun updateProgressColor(view: DietCircleView, animator: ValueAnimator) {
        view.run {
            highlightPaint.color = animEvaluator.evaluate(
                animator.animatedFraction,
                startColor,
                currentColor
            ) as Int
        }
    }

    /**
     * Color for progress as a share of mAngle: at progress equal to mAngle it is currentColor, at
     * half it is midway between startColor and currentColor.
     */
    private fun colorForProgress(progress: Float) =
        progressEvaluator.evaluate(progress / mAngle, startColor, currentColor) as Int


    private fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // The track radius keeps the whole stroke inside the view: width 300 and stroke 30 give
        // radius 135, so the outer edge reaches 150.
        canvas.drawCircle(
            width / 2f, height / 2f,
            (width - strokeWidth) / 2, trackPaint
        )

        if (mAngle > 0) {
            // The first lap is capped at 360; drawRoundArc gets radius width/2 - strokeWidth and
            // strokes at radius + stroke/2, which lands on the track's center line.
            drawRoundArc(
                canvas,
                width / 2f,
                height / 2f,
                0f,
                if (progress <= 360f) progress else 360f,
                width / 2f - strokeWidth,
                strokeWidth,
                true,
                true,
                paints[0],
                startColor,
                colorForProgress(progress)
            )

            // Later laps are drawn in order over the first, each with its own paint; for progress
            // 800, lap 1 is a full circle and lap 2 an 80° arc.
            if (progress > 360f && fullLaps > 0) {
                for (i in 1..(progress / 360f).toInt()) {
                    // Only for the last, partial lap: a shadow dot is drawn just past where its
                    // tip will be, and the arc drawn after it covers part of it.
                    if (i == (progress / 360f).toInt()) {

                        //--画兜底色--
                        val startPosition = PointF(
                            width / 2f + (width / 2 - strokeWidth / 2) * cos(
                                (startAngle + strokeAngle * 0.35 + progress) * (PI / 180)
                            ).toFloat(),
                            height / 2f + (width / 2 - strokeWidth / 2) * sin(
                                (startAngle + strokeAngle * 0.35 + progress) * (PI / 180)
                            ).toFloat()
                        )
                        // FILL with the round cap and width 1.2 × stroke makes drawPoint a dot
                        // whose radial gradient fades from translucent black at its center to
                        // transparent at 0.6 × stroke.
                        highlightPaint.style = Paint.Style.FILL
                        highlightPaint.strokeWidth = strokeWidth * 1.2f
                        var center = startPosition

                        val shader = android.graphics.RadialGradient(
                            center.x, center.y, strokeWidth * 0.6f,
                            intArrayOf(0x43000000,
                                Color.TRANSPARENT),
                            floatArrayOf(0f, 1.0f), android.graphics.Shader.TileMode.CLAMP
                        )
                        highlightPaint.shader = shader
                        canvas.drawPoint(startPosition.x, startPosition.y, highlightPaint)

                    }
                    // Laps before the last are full circles that start in colors[i - 1].
                    if (i != (progress / 360f).toInt()) {

                        drawRoundArc(
                            canvas,
                            width / 2f,
                            height / 2f,
                            0f,
                            360f,
                            width / 2f - strokeWidth,
                            strokeWidth,
                            true,
                            true,
                            paints[i],
                            colors[i - 1],
                            colorForProgress(progress)
                        )

                    } else {
                        // The last lap sweeps the remainder, progress - i × 360; at an exact
                        // multiple of 360 that sweep is 0.
                        drawRoundArc(
                            canvas,
                            width / 2f,
                            height / 2f,
                            0f,
                            progress - i * 360f,
                            width / 2f - strokeWidth,
                            strokeWidth,
                            true,
                            true,
                            paints[i],
                            colors[i - 1],
                            colorForProgress(progress)
                        )
                    }

                }
            }
        }
        // The preview arc is drawn last, over every lap.
        drawPreviewArc(canvas)
    }

    private fun drawPreviewArc(canvas: Canvas) {
        // The sweep is the gap between progress and previewAngle in either direction, capped at
        // one turn: progress 400 and preview 450 give 50°, starting 40° past 12 o'clock.
        val sweep = min(abs(previewAngle - progress), 360f)
        if (previewColor == 0 || sweep <= 0f) return
        previewPaint.style = Paint.Style.STROKE
        previewPaint.strokeCap = Paint.Cap.ROUND
        previewPaint.strokeWidth = strokeWidth
        previewPaint.color = previewColor
        // Setting alpha after color replaces the color's own alpha, so the preview is drawn at
        // 0x99 whatever previewColor holds.
        previewPaint.alpha = 0x99
        val radius = (width - strokeWidth) / 2
        val rect = RectF(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
        // drawArc counts from 3 o'clock; the rings start at 12 o'clock.
        canvas.drawArc(rect, -90f + min(progress, previewAngle) % 360f, sweep, false, previewPaint)
    }

    private fun drawRoundArc(
        canvas: Canvas,
        x: Float,
        y: Float,
        startAngle: Float,
        endAngle: Float,
        radius: Float,
        stroke: Float,
        round1: Boolean,
        round2: Boolean,
        paint: Paint,
        color1: Int,
        color2: Int
    ) {
        // Sweeps over 360 draw nothing, so callers cap or split laps before calling.
        if (endAngle > 360f) return
        // Angles here run clockwise from 12 o'clock, since x adds sin and y subtracts cos; the
        // inner point at radius and the outer one at radius + stroke average to the ring's center
        // line, where the end circles go.
        val startPointx = x + (sin(Math.toRadians(startAngle.toDouble())) * radius).toFloat()
        val startPointy = y - (cos(Math.toRadians(startAngle.toDouble())) * radius).toFloat()
        val startPointx1 = x + (sin(Math.toRadians(startAngle.toDouble())) * (radius + stroke)).toFloat()
        val startPointy1 = y - (cos(Math.toRadians(startAngle.toDouble())) * (radius + stroke)).toFloat()
        val endPointx = x + (sin(Math.toRadians(endAngle.toDouble())) * radius).toFloat()
        val endPointy = y - (cos(Math.toRadians(endAngle.toDouble())) * radius).toFloat()
        val endPointx1 = x + (sin(Math.toRadians(endAngle.toDouble())) * (radius + stroke)).toFloat()
        val endPointy1 = y - (cos(Math.toRadians(endAngle.toDouble())) * (radius + stroke)).toFloat()
        val path = Path()

        paint.isAntiAlias = true   // 抗锯齿
        paint.isDither = true    // 降低色彩的失真度
        paint.style = Paint.Style.FILL   //填充模式
        // The gradient is set aside so the end circles get flat colors; it is put back for the arc
        // and again at the end, so the shared paint keeps its shader for the next frame.
        val gradShader = paint.shader
        // 先去除掉shader的影响
        paint.shader = null

        // 绘制终点位置的圆
        if (round2) {
            // Radius stroke/2 - 0.5 keeps the end circle half a pixel inside the stroke's edges.
            path.addCircle(
                (endPointx + endPointx1) / 2, (endPointy + endPointy1) / 2,
                stroke / 2 - 0.5f, Path.Direction.CW
            )
            paint.strokeCap = Paint.Cap.BUTT
        } else {
            paint.strokeCap = Paint.Cap.SQUARE
        }
        paint.color = color2

        // The end circle is drawn in color2 and then the start circle in color1, both before the
        // arc, so the arc paints over their inner halves.
        canvas.drawPath(path, paint)
        path.reset()
        // 绘制起点位置的圆
        if (round1) {
            path.addCircle(
                (startPointx + startPointx1) / 2, (startPointy + startPointy1) / 2,
                stroke / 2 - 0.5f, Path.Direction.CW
            )
            paint.strokeCap = Paint.Cap.BUTT
        } else {
            paint.strokeCap = Paint.Cap.SQUARE
        }
        paint.color = color1
        canvas.drawPath(path, paint)
        path.reset()

        // 在原来的基础上绘制arc
        path.addArc(
            RectF(
                x - radius - stroke / 2,
                y - radius - stroke / 2,
                x + radius + stroke / 2,
                y + radius + stroke / 2
            ), startAngle - 90, endAngle - startAngle
        )
        // The arc rect has radius + stroke/2 so it follows the circle centers; startAngle - 90
        // shifts to drawArc's 3 o'clock zero, and the cap last set by the round1 branch, BUTT when
        // rounded, applies.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.shader = gradShader
        canvas.drawPath(path, paint)
        path.reset()
        // 处理圆的终点，用直线衔接,
        paint.shader = null

        // A 2 px bar across the ring at 12 o'clock in color1, drawn on every call whatever
        // startAngle is, sits where each lap's gradient starts and ends.
        path.addRect(
            RectF(x - 1f, y - radius - stroke + 1f, x + 1, y - radius - 1f),
            Path.Direction.CW
        )
        paint.style = Paint.Style.FILL
        paint.color = color1
        canvas.drawPath(path, paint)
        paint.shader = gradShader
    }


    /**
     * With invalidate false the colors are only stored; currentColor, the lap colors and the
     * gradients change at the next rebuild, from setting mAngle or a size change.
     */
    fun updateColors(invalidate: Boolean, startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        if (invalidate) {
            rebuildShaders()
            invalidate()
        }
    }

    /** Shows angle at once, without the animation, and clears any preview. */
    fun setAngle(angle: Float) {
        // mAngle is set last so its rebuild and redraw already see the cleared preview.
        previewColor = 0
        progress = angle
        mAngle = angle
    }

    /**
     * Shows angle at once and, in color, the arc up to angleSub: what an edited food adds (or, below
     * angle, takes away).
     */
    fun setPreviewAngle(angle: Float, angleSub: Float, color: Int) {
        // The preview fields are set before mAngle so the redraw started by its setter includes
        // the preview arc.
        previewAngle = angleSub
        previewColor = color
        progress = angle
        mAngle = angle
    }

    fun animateProgress() {
        // Animates progress from 0 to mAngle over 1000 ms, decelerating, while
        // highlightPaint blends toward currentColor.
        val animator = ValueAnimator.ofFloat(0f, mAngle).apply {
            duration = 1000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // Each frame redraws at the animated angle, while paints and colors stay as built
                // for mAngle.
                setProgress(it.animatedValue as Float)
                updateProgressColor(this@DietCircleView, it)
            }
        }
        animator.start()

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Any spec that is not exact falls back to minSize, and the smaller side wins so the view
        // is square: an exact width of 400 with wrap_content height gives 300 × 300 at the default
        // minSize.
        val chosenHeight = if (heightMode == MeasureSpec.EXACTLY) heightSize else minSize
        val chosenWidth = if (widthMode == MeasureSpec.EXACTLY) widthSize else minSize

        val chosenDimension = min(chosenWidth, chosenHeight)

        setMeasuredDimension(chosenDimension, chosenDimension)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val v = strokeWidth / 2
        val s_l = width - strokeWidth

        // Share of the center-line circumference covered by half the stroke, turned into degrees:
        // width 300 and stroke 30 give 15 / (270π) × 360 ≈ 6.4°.
        val s = v / (s_l * PI)
        strokeAngle = s.toFloat() * 360
        // Rebuilt here because the gradient center and the rotation pivot use the new width and
        // height.
        rebuildShaders()
    }
}
