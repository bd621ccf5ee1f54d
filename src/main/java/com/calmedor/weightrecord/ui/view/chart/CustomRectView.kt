/*
 * Draws a seven-column weekly weight chart: each weekday column gets a rounded bar whose top is
 * animated to a y derived from that day's weights, with an emoji bitmap and weight text above it,
 * a dashed target-weight line, and day labels beneath. setData computes the scale and resets
 * state. Every onDraw then recomputes geometry and either plays the target-line sequence (the line
 * sweeps across, its label fades in and out, only short caps are shown) or builds and draws the
 * bars. Bars live in barAnimators, indexed Monday 0 to Sunday 6; refreshBars, layoutBarsForDate,
 * relayoutBars and createBar fill it through setupBar, and each running animator invalidates the
 * view on every frame. A scroll listener, registered while attached, empties the slots when the
 * view moves off screen and recreates the visible ones as it comes back.
 */
package com.calmedor.weightrecord.ui.view.chart

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewTreeObserver
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.RectBean
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ViewUtils
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.pow

/**
 * Implements AnimatorUpdateListener so every BarAnimator can register the view itself and trigger
 * a redraw on each frame.
 */
class CustomRectView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(mContext, attrs, defStyle), ValueAnimator.AnimatorUpdateListener {
    private var showTargetLine = true
    private var showTargetAnim = false
    /**
     * Phase of the target-line sequence. It stays at idleState until the height animator's first
     * update, then moves through phaseHeight, phaseFadeIn and phaseFadeOut, and returns to
     * idleState when the fade-out ends; onDraw picks what to draw from it.
     */
    private var animState = 0
    private val idleState = 0
    private val phaseHeight = 1
    private val phaseFadeIn = 2
    private val phaseFadeOut = 3
    private var heightAnimator: ValueAnimator? = null
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null
    /**
     * Pixel sizes converted from dp in init. The bar base sits chartPadding + bottomPadding above
     * bottomY, and the bottom of the weight scale sits chartPadding above it.
     */
    private val bottomPadding: Int
    private val chartPadding: Int
    private val labelGap: Int
    private val scrollThreshold: Int
    private val capHeight: Int
    /**
     * contentWidth, bottomY and paddingTop (taken from getPaddingTop()) are refreshed at the start
     * of every onDraw, so methods called before the first draw see 0.
     */
    private var contentWidth = 0f
    private var bottomY = 0
    /**
     * Set once, on the first draw with a non-zero width, as fixed fractions of the view width;
     * barWidth's 32 applies only until then.
     */
    private var sideMargin = 0f
    private var barWidth = 32
    private var paddingTop = 0
    private val textSize: Int
    private val smallTextSize: Int
    private var highlightColor: Int
    private val textColor: Int
    private val darkTextColor: Int
    private val lineColor = -0x121213
    private val redColor: Int
    /**
     * Per-day data. Most methods walk it by position with valueAt, while getDataAt and getBarTop
     * look it up by key.
     */
    private var dataSet: SparseArray<RectBean.MainRectItemData>? = null
    /**
     * Largest maxWeight in dataSet: the scale that every weight-to-y mapping divides by.
     */
    private var maxValue = 0f
    /**
     * Holds info.maxValue as it was before setData overwrote it, so it is the previous data's
     * scale; layoutBarsForDate maps start positions with it.
     */
    private var targetWeight = 0f
    private var barBottom = 0
    /**
     * Smallest minWeight, lowered to the target weight when that is smaller, and replaced by
     * maxValue when 0. Only updateTargetLineY reads it, as a non-zero check.
     */
    private var minValue = 0f
    private val dashPaint = Paint()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * -1 is the no-line marker that drawTargetLine checks before drawing.
     */
    private var targetLineY = -1f
    /**
     * Position passed to the previous setData; the first call or a different position clears every
     * bar slot.
     */
    private var lastPosition = -1
    /**
     * Asks refreshBars to rebuild every bar from scratch; while it is set, the scroll listener
     * creates no bars.
     */
    private var needRefresh = false
    private val weekNameIds =
        intArrayOf(
            R.string.week_one,
            R.string.week_two,
            R.string.week_three,
            R.string.week_four,
            R.string.week_five,
            R.string.week_six,
            R.string.week_seven,
        )
    /**
     * Passed to DateUtil.plusDaysUnix with a column index to get that column's day start, which is
     * then compared with today's start.
     */
    private var dataNum = 0
    /**
     * One slot per column, Monday 0 to Sunday 6. A null slot means no bar, and the draw methods
     * show a placeholder in its place.
     */
    private val barAnimators = arrayOfNulls<BarAnimator>(7)
    /**
     * Set by setShowAnimation. The next draw with animations on and no target sequence running
     * calls refreshBars once and then clears it.
     */
    private var needsReveal = true
    private var animateEnabled = true
    /**
     * Column whose day is today, or -1. That column gets the today label and its own placeholder
     * handling.
     */
    private var todayIndex = -1
    /**
     * When set, refreshBars lays bars out relative to this date instead of doing a full rebuild;
     * refreshBars clears it on every path.
     */
    private var pendingDate: Date? = null
    /**
     * Emoji bitmaps keyed by drawable id. drawBars looks entries up with !!, so every emojiRes
     * must be one of the four keys that loadEmojiBitmaps puts in.
     */
    private val bitmapCache = HashMap<Int, Bitmap>()
    private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener

    /**
     * Float animator for one bar's top y that also carries the bar's draw data. setupBar stores
     * the min-weight y in minHeight (left at 0 when it equals the max-weight y), the start
     * position in topY, and its second argument in bottomY.
     */
    class BarAnimator : ValueAnimator() {
        var minHeight: Float = 0f
        var topY: Float = 0f
        var bottomY: Float = 0f
        var weightChange: Float = 0f
        var targetType: Int = 0
        var minWeight: Float = 0f
        var emojiRes: Int? = null

        companion object {
            fun create(vararg values: Float): BarAnimator {
                return BarAnimator().apply {
                    setFloatValues(*values)
                }
            }
        }
    }

    /**
     * Decides how bars are rebuilt when a reveal is due. Empty data clears them, a pending date
     * hands off to layoutBarsForDate, and needRefresh rebuilds every bar growing up from
     * barBottom; otherwise the existing slots are left as they are.
     */
    private fun refreshBars() {
        val data = dataSet
        // Each slot is cancelled before it is dropped, so its updates stop invalidating the view.
        if (data == null || data.size() <= 0) {
            barAnimators.forEachIndexed { index, barAnimator ->
                barAnimator?.cancel()
                barAnimators[index] = null
            }
            pendingDate = null
            return
        }
        val pending = pendingDate
        if (pending != null) {
            layoutBarsForDate(pending)
            pendingDate = null
            return
        }
        if (needRefresh) {
            barAnimators.forEachIndexed { index, barAnimator ->
                barAnimator?.cancel()
                barAnimators[index] = null
            }
            val size = data.size()
            for (i in 0 until size) {
                val item = data.valueAt(i)
                // The mapping is y = top + maxTop × (1 − (10 + 1.14575539^(100·w/maxValue − 67)) /
                // 100), with top = paddingTop + bottomPadding. For w = maxValue the power is about
                // 89.1, giving top + 0.009·maxTop, near the top. For w at 67% of maxValue it is 1,
                // giving top + 0.89·maxTop. All smaller weights land between 0.89 and 0.90.
                val maxTop = bottomY - paddingTop - bottomPadding - chartPadding
                // Weights are mapped to y positions on a non-linear scale relative to maxValue
                val topY =
                    (paddingTop + bottomPadding) +
                        (maxTop *
                            (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.maxWeight / maxValue).toDouble() - 67))) / 100.0))
                            .toFloat()
                // Same mapping for minWeight. A smaller weight gives a larger y, so this is never
                // above topY while minWeight ≤ maxWeight.
                val weightLoss =
                    (paddingTop + bottomPadding) +
                        (maxTop *
                            (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.minWeight / maxValue).toDouble() - 67))) / 100.0))
                            .toFloat()
                // Bars start growing from here, which is bottomPadding above the bottom of the
                // weight scale (bottomY − chartPadding).
                barBottom = bottomY - chartPadding - bottomPadding
                // Maps a weekday to its slot; an unmatched day gives -1, which setupBar ignores.
                val dayIndex = when (ViewUtil.getDayOfWeek(item.time)) {
                    Calendar.MONDAY -> 0
                    Calendar.TUESDAY -> 1
                    Calendar.WEDNESDAY -> 2
                    Calendar.THURSDAY -> 3
                    Calendar.FRIDAY -> 4
                    Calendar.SATURDAY -> 5
                    Calendar.SUNDAY -> 6
                    else -> -1
                }
                setupBar(barBottom.toFloat(), barBottom.toFloat(), topY, weightLoss, dayIndex, item)
            }
            // Started only after every slot is filled, so all bars grow together.
            barAnimators.forEach { it?.start() }
            needRefresh = false
        }
        pendingDate = null
    }

    /**
     * Rebuilds bars around a changed date. The bar for that same day grows from barBottom. Bars
     * for which isLaterDay(date, item.time) holds, when a previous scale exists, start at their y
     * on that old scale and slide to the new one. All other bars grow from barBottom. dataSet must
     * be non-empty, which refreshBars checks before calling this.
     */
    private fun layoutBarsForDate(date: Date) {
        val data = dataSet!!
        val size = data.size()
        for (i in 0 until size) {
            val item = data.valueAt(i)
            // Unlike refreshBars, an unmatched day falls into slot 0 here.
            val dayIndex = when (ViewUtil.getDayOfWeek(item.time)) {
                Calendar.MONDAY -> 0
                Calendar.TUESDAY -> 1
                Calendar.WEDNESDAY -> 2
                Calendar.THURSDAY -> 3
                Calendar.FRIDAY -> 4
                Calendar.SATURDAY -> 5
                Calendar.SUNDAY -> 6
                else -> 0
            }
            val maxTop = bottomY - paddingTop - bottomPadding - chartPadding
            val topY =
                (paddingTop + bottomPadding) +
                    (maxTop *
                        (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.maxWeight / maxValue).toDouble() - 67))) / 100.0))
                        .toFloat()
            val weightLoss =
                (paddingTop + bottomPadding) +
                    (maxTop *
                        (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.minWeight / maxValue).toDouble() - 67))) / 100.0))
                        .toFloat()
            barBottom = bottomY - chartPadding - bottomPadding
            var minHeight = barBottom.toFloat()
            var maxHeight = barBottom.toFloat()
            if (DateUtil.isSameDay(date, item.time)) {
                minHeight = barBottom.toFloat()
                maxHeight = barBottom.toFloat()
            } else if (targetWeight != 0f && DateUtil.isLaterDay(date, item.time)) {
                // Start from the positions on the previous scale
                minHeight =
                    (paddingTop + bottomPadding) +
                    ((bottomY - paddingTop - bottomPadding - chartPadding) *
                        (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.minWeight / targetWeight).toDouble() - 67))) / 100.0))
                        .toFloat()
                maxHeight =
                    (paddingTop + bottomPadding) +
                    ((bottomY - paddingTop - bottomPadding - chartPadding) *
                        (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.maxWeight / targetWeight).toDouble() - 67))) / 100.0))
                        .toFloat()
            }
            // Arguments are (start, second, …): the max-weight y on the old scale is the
            // animation's start value, and the min-weight y is stored in BarAnimator.bottomY.
            setupBar(maxHeight, minHeight, topY, weightLoss, dayIndex, item)
        }
        barAnimators.forEach { it?.start() }
    }

    /**
     * Builds and starts the target-line sequence. The line sweeps from 0 to contentWidth over 800
     * ms, then its label fades in over 500 ms. The 300 ms fade-out is posted 2000 ms after this
     * call, not after the fade-in, so the label stays fully visible from about 1300 ms to 2000 ms.
     * Each update sets animState so onDraw draws the matching phase.
     */
    private fun createAnimators() {
        heightAnimator = ValueAnimator.ofFloat(0f, contentWidth).apply {
            duration = 800L
            addUpdateListener {
                animState = phaseHeight
                invalidate()
            }
        }
        fadeInAnimator = ValueAnimator.ofInt(0, 255).apply {
            duration = 500L
            addUpdateListener {
                animState = phaseFadeIn
                invalidate()
            }
        }
        fadeOutAnimator = ValueAnimator.ofInt(255, 0).apply {
            duration = 300L
            addUpdateListener {
                animState = phaseFadeOut
                invalidate()
            }
        }
        postDelayed({
            fadeOutAnimator!!.start()
        }, 2000L)
        fadeOutAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Clearing showTargetAnim lets onDraw draw bars again, and needRefresh makes the
            // still-armed reveal rebuild all of them.
            override fun onAnimationEnd(animation: Animator) {
                showTargetAnim = false
                needRefresh = true
                animState = idleState
                invalidate()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        heightAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                fadeInAnimator!!.start()
            }
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // onDraw calls this whenever showTargetAnim is set and animState is idleState; the first
        // height update moves animState off idleState.
        heightAnimator!!.start()
    }

    private fun cancelBarAnimators() {
        barAnimators.forEach { it?.cancel() }
    }

    /**
     * Keeps the color's RGB and replaces its alpha (0–255) with, for example, a fade animator's
     * current value.
     */
    private fun withAlpha(color: Int, alpha: Int): Int =
        Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))

    /**
     * Draws, above each bar's animated top, the day's emoji scaled to barWidth and its min weight
     * as text. A column without a bar shows an empty emoji and "0.0" only when its day is before
     * today.
     */
    private fun drawBars(canvas: Canvas) {
        // Column width, truncated to Int. A 1080 px content width with sideMargin 34.4 gives (1080
        // − 68.9) / 7 = 144; marginLeft then centers barWidth in it: (144 − 87) / 2 = 28.
        val width = ((contentWidth - 2 * sideMargin) / 7).toInt()
        textPaint.apply {
            color = textColor
            typeface = Typeface.DEFAULT
        }
        barPaint.apply {
            style = Paint.Style.FILL
            color = highlightColor
            strokeWidth = 1f
        }
        val marginLeft = (width - barWidth) / 2
        for (i in 0..6) {
            if (barAnimators[i] == null) {
                if (i == todayIndex) {
                    barPaint.color = highlightColor
                } else {
                    barPaint.color = resources.getColor(R.color.rect_no_value_gray)
                }
            } else {
                barPaint.color = highlightColor
            }
            val animator = barAnimators[i]
            if (animator != null) {
                val resource = bitmapCache[animator.emojiRes!!]!!
                // Bitmap height scaled to barWidth with its aspect ratio kept, e.g. a 100×120
                // bitmap on an 87 px bar is 104.4 px tall.
                val barHeight = resource.height.toFloat() / resource.width * barWidth
                // The bitmap's bottom sits labelGap above the bar's current top, and the text
                // baseline sits one text height above the bitmap's top.
                val end = animator.animatedValue as Float - barHeight
                barPaint.color = highlightColor
                val weightText = animator.minWeight.toString()
                val rect = RectF(
                    sideMargin + marginLeft + i * width,
                    end - labelGap,
                    sideMargin + marginLeft + i * width + barWidth,
                    end - labelGap + barHeight
                )
                canvas.drawBitmap(resource, null, rect, barPaint)
                val textBounds = Rect()
                textPaint.getTextBounds(weightText, 0, weightText.length, textBounds)
                canvas.drawText(
                    weightText,
                    sideMargin + width / 2 + i * width,
                    end - labelGap - textBounds.height(),
                    textPaint
                )
            } else {
                // Only days that start before today get the empty marker; today's and later
                // columns show nothing here.
                if (DateUtil.plusDaysUnix(i, dataNum) < DateUtil.getDayStartUnix(System.currentTimeMillis())) {
                    val resource = bitmapCache[R.drawable.icon_empty_easy]!!
                    val barHeight = resource.height.toFloat() / resource.width * barWidth
                    // Uses the same y at which drawRoundBars starts the full-height placeholder
                    // for past days, so the marker sits on top of that placeholder.
                    val end = bottomPadding - barHeight
                    val rect = RectF(
                        sideMargin + marginLeft + i * width,
                        end - labelGap,
                        sideMargin + marginLeft + i * width + barWidth,
                        end - labelGap + barHeight
                    )
                    canvas.drawBitmap(resource, null, rect, barPaint)
                    val textBounds = Rect()
                    val weightText = "0.0"
                    textPaint.getTextBounds(weightText, 0, weightText.length, textBounds)
                    canvas.drawText(
                        weightText,
                        sideMargin + width / 2 + i * width,
                        end - labelGap - textBounds.height(),
                        textPaint
                    )
                }
            }
        }
    }

    /**
     * Recomputes targetLineY, then draws the dashed line from x = strokeWidth to width −
     * strokeWidth. During the height phase, width is the animator's current value, so the line
     * grows from left to right.
     */
    private fun drawTargetLine(canvas: Canvas, color: Int, width: Float) {
        updateTargetLineY()
        dashPaint.color = color
        if (targetLineY < 0f) return
        canvas.drawLine(
            dashPaint.strokeWidth,
            targetLineY,
            width - dashPaint.strokeWidth,
            targetLineY,
            dashPaint
        )
    }

    /**
     * Draws each column's bar from its animated top down to barBottomAll, or a translucent
     * placeholder when the slot is empty.
     */
    private fun drawRoundBars(canvas: Canvas) {
        barPaint.apply {
            style = Paint.Style.FILL
            color = highlightColor
            strokeWidth = 1f
        }
        val width = ((contentWidth - 2 * sideMargin) / 7).toInt()
        val marginLeft = (width - barWidth) / 2
        val cornerRadius = ViewUtil.dpToPx(5.0f).toFloat()
        // Equals bottomY − chartPadding, the bottom of the weight scale. Because bars animate from
        // barBottom, they start out already bottomPadding tall.
        val barBottomAll = barBottom + bottomPadding
        for (i in 0..6) {
            if (barAnimators[i] == null) {
                if (i == todayIndex) {
                    barPaint.color = highlightColor
                } else {
                    barPaint.color = resources.getColor(R.color.rect_no_value_gray)
                }
            } else {
                barPaint.color = highlightColor
            }
            val animator = barAnimators[i]
            if (animator != null) {
                barPaint.color = highlightColor
                // A non-zero minHeight means min and max weight map to different y values. The max
                // part is drawn first, then the min part over it from max(topY, minHeight). E.g.
                // with top 300 and minHeight 400, the fills run 300–base and 400–base; while the
                // top is still at 450, both start at 450 and the second covers the first.
                if (animator.minHeight != 0f) {
                    val topY = animator.animatedValue as Float
                    barPaint.color = Color.parseColor("#FF4F80FF")
                    canvas.drawRoundRect(
                        RectF(
                            sideMargin + marginLeft + i * width,
                            topY,
                            sideMargin + marginLeft + i * width + barWidth,
                            barBottomAll.toFloat()
                        ),
                        cornerRadius,
                        cornerRadius,
                        barPaint
                    )
                    barPaint.color = Color.parseColor("#FFFDA8CF")
                    canvas.drawRoundRect(
                        RectF(
                            sideMargin + marginLeft + i * width,
                            topY.coerceAtLeast(animator.minHeight),
                            sideMargin + marginLeft + i * width + barWidth,
                            barBottomAll.toFloat()
                        ),
                        cornerRadius,
                        cornerRadius,
                        barPaint
                    )
                } else {
                    barPaint.color = Color.parseColor("#FFFDA8CF")
                    canvas.drawRoundRect(
                        RectF(
                            sideMargin + marginLeft + i * width,
                            animator.animatedValue as Float,
                            sideMargin + marginLeft + i * width + barWidth,
                            barBottomAll.toFloat()
                        ),
                        cornerRadius,
                        cornerRadius,
                        barPaint
                    )
                }
            } else {
                // highlightColor with its alpha forced to 0x33 (51 of 255).
                barPaint.color = (0x33 shl 24) or (highlightColor and 0xffffff)
                // Columns for days up to today's start, other than today's column, get a
                // full-height placeholder from y = bottomPadding; today and later days get only a
                // capHeight stub.
                if (i != todayIndex && DateUtil.plusDaysUnix(i, dataNum) <= DateUtil.getDayStartUnix(System.currentTimeMillis())) {
                    canvas.drawRoundRect(
                        RectF(
                            sideMargin + marginLeft + i * width,
                            bottomPadding.toFloat(),
                            sideMargin + marginLeft + i * width + barWidth,
                            barBottomAll.toFloat()
                        ),
                        cornerRadius,
                        cornerRadius,
                        barPaint
                    )
                } else {
                    canvas.drawRoundRect(
                        RectF(
                            sideMargin + marginLeft + i * width,
                            (barBottomAll - capHeight).toFloat(),
                            sideMargin + marginLeft + i * width + barWidth,
                            barBottomAll.toFloat()
                        ),
                        cornerRadius,
                        cornerRadius,
                        barPaint
                    )
                }
            }
        }
    }

    /**
     * Used only during the target-line sequence in place of bars. Each column gets a capHeight
     * stub with a fixed 5 px corner radius, in highlightColor for filled slots and today's column
     * and gray otherwise.
     */
    private fun drawBarCaps(canvas: Canvas) {
        barPaint.apply {
            style = Paint.Style.FILL
            color = highlightColor
            strokeWidth = 1f
        }
        val width = ((contentWidth - 2 * sideMargin) / 7).toInt()
        val marginLeft = (width - barWidth) / 2
        val barBottomAll = barBottom + bottomPadding
        for (i in 0..6) {
            if (barAnimators[i] == null) {
                if (i == todayIndex) {
                    barPaint.color = highlightColor
                } else {
                    barPaint.color = resources.getColor(R.color.rect_no_value_gray)
                }
            } else {
                barPaint.color = highlightColor
            }
            canvas.drawRoundRect(
                RectF(
                    sideMargin + marginLeft + i * width,
                    (barBottomAll - capHeight).toFloat(),
                    sideMargin + marginLeft + i * width + barWidth,
                    barBottomAll.toFloat()
                ),
                5.0f,
                5.0f,
                barPaint
            )
        }
    }

    /**
     * Writes the target weight from AppPreferences, formatted and followed by its unit name, near
     * the right end of the line: above the line when there is room, below it otherwise. It leaves
     * textPaint bold and recolored; drawBars and drawWeekLabels reset both before use.
     */
    private fun drawTargetText(canvas: Canvas, color: Int) {
        val displayTargetWeight = AppPreferences.getTargetWeight()
        val unit = AppPreferences.getTargetType()
        var text = resources.getString(R.string.target_line) +
            (ViewUtil.formatWeightForDisplay(displayTargetWeight) + EnumWeightUnit.get(unit).getName())
        textPaint.apply {
            this.color = color
            this.textSize = this@CustomRectView.textSize.toFloat()
        }
        val bounds = Rect()
        textPaint.apply {
            typeface = Typeface.DEFAULT_BOLD
            getTextBounds(text, 0, text.length, bounds)
        }
        // E.g. with text 30 px tall and padding 20 px, a line at y 120 gets its baseline at 100,
        // above the line; a line at y 40 (not above 50) gets it at 90, below the line.
        val padding = ViewUtils.dpToPx(10.0f)
        if (targetLineY > bounds.height() + padding) {
            canvas.drawText(
                text,
                contentWidth - bounds.width() - padding,
                targetLineY - padding,
                textPaint
            )
        } else {
            canvas.drawText(
                text,
                contentWidth - bounds.width() - padding,
                targetLineY + padding + bounds.height(),
                textPaint
            )
        }
    }

    /**
     * Draws each column's weekday name, or the today string for todayIndex, centered under the
     * bars.
     */
    private fun drawWeekLabels(canvas: Canvas) {
        textPaint.apply {
            color = textColor
            typeface = Typeface.DEFAULT
        }
        val singleWidth = ((contentWidth - 2 * sideMargin) / 7).toInt()
        val todayLabel = resources.getString(R.string.today)
        for (i in 0..6) {
            val bounds = Rect()
            val label = if (i == todayIndex) todayLabel else resources.getString(weekNameIds[i])
            // Every column is measured with todayLabel, so all labels share one baseline: labelGap
            // plus that text height below barBottomAll.
            textPaint.getTextBounds(todayLabel, 0, todayLabel.length, bounds)
            canvas.drawText(
                label,
                sideMargin + singleWidth / 2 + i * singleWidth,
                (barBottom + bottomPadding + bounds.height()).toFloat() + labelGap,
                textPaint
            )
        }
    }

    /**
     * Stores a new BarAnimator in slot index, animating from minHeight to topY over 500 ms, and
     * does nothing for index -1. Callers start it afterwards.
     */
    private fun setupBar(
        minHeight: Float,
        maxHeight: Float,
        topY: Float,
        weightLoss: Float,
        index: Int,
        data: RectBean.MainRectItemData?,
    ) {
        if (index == -1) return
        barAnimators[index] = BarAnimator.create(minHeight, topY).apply {
            duration = 500L
            // When min and max weight map to the same y, minHeight stays 0, and drawRoundBars then
            // draws a single-color bar.
            if (weightLoss != topY) {
                this.minHeight = weightLoss
            }
            this.topY = minHeight
            this.bottomY = maxHeight
            if (data != null) {
                emojiRes = BubbleResources.getDefaultEmoji(data.emoji)
                weightChange = data.weightChange
                targetType = data.targetType
                // Displayed weight: minWeight passed through formatWeightForDisplay and parsed
                // back to Float, or 0f when the formatted value is null.
                minWeight = data.minWeight.let { ViewUtil.formatWeightForDisplay(it) }?.toFloat() ?: 0f
            } else {
                emojiRes = R.drawable.icon_empty_easy
            }
            // Every frame calls onAnimationUpdate, which invalidates the view.
            addUpdateListener(this@CustomRectView)
        }
    }

    /**
     * Fills bitmapCache with four skin bitmaps keyed by drawable id; drawBars looks up emojiRes
     * values and icon_empty_easy here. Called once, from init.
     */
    private fun loadEmojiBitmaps() {
        bitmapCache[R.drawable.icon_easy] = BubbleResources.loadSkinBitmap("HomeFragment_weightEmojiEasy")
        bitmapCache[R.drawable.icon_sad] = BubbleResources.loadSkinBitmap("HomeFragment_weightEmojiSad")
        bitmapCache[R.drawable.icon_smile] = BubbleResources.loadSkinBitmap("HomeFragment_weightEmojiSmile")
        bitmapCache[R.drawable.icon_empty_easy] = BubbleResources.loadSkinBitmap("HomeFragment_weightEmojiEmpty")
    }

    /**
     * Dashed paint for the target line: 10 px on, 10 px off, 2 px wide. drawTargetLine insets the
     * line by this width at both ends.
     */
    private fun initLinePaint() {
        dashPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            color = lineColor
            strokeWidth = 2f
            isAntiAlias = true
        }
        val dash = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        dashPaint.pathEffect = dash
    }

    private fun relayoutBars() {
        // With animations off, every draw rebuilds the bars and runs them with duration 0, so they
        // jump to their final y. Nothing is rebuilt while dataSet is null.
        if (!animateEnabled) {
            val data = dataSet ?: return
            val size = data.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val item = data.valueAt(i)
                    val maxTop = bottomY - paddingTop - bottomPadding - chartPadding
                    val topY =
                        (paddingTop +
                            bottomPadding) +
                            (maxTop * (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.maxWeight / maxValue).toDouble() - 67))) / 100.0))
                            .toFloat()
                    val weightLoss =
                        (
                            paddingTop + bottomPadding
                        ) + (maxTop * (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.minWeight / maxValue).toDouble() - 67))) / 100.0))
                        .toFloat()
                    barBottom = bottomY - chartPadding - bottomPadding
                    // An unmatched day falls into slot 0 here.
                    val dayIndex = when (ViewUtil.getDayOfWeek(item.time)) {
                        Calendar.MONDAY -> 0
                        Calendar.TUESDAY -> 1
                        Calendar.WEDNESDAY -> 2
                        Calendar.THURSDAY -> 3
                        Calendar.FRIDAY -> 4
                        Calendar.SATURDAY -> 5
                        Calendar.SUNDAY -> 6
                        else -> 0
                    }
                    setupBar(barBottom.toFloat(), barBottom.toFloat(), topY, weightLoss, dayIndex, item)
                }
            }
            // Duration is forced to 0 on every filled slot, including slots that other methods
            // created.
            barAnimators.forEach { it?.apply { duration = 0; start() } }
        }
    }

    /**
     * Maps the stored target weight through the same scale as the bars. It sets -1 (no line) when
     * there is no target, minValue is 0, the line is hidden, or the target exceeds maxValue; in
     * that last case the power would pass 89.1 and the y would fall above the top of the scale.
     */
    private fun updateTargetLineY() {
        val target = AppPreferences.getTargetWeight()
        if (target != 0f && minValue != 0f && showTargetLine && target <= maxValue) {
            val maxTop = bottomY - paddingTop - bottomPadding - chartPadding
            targetLineY =
                (paddingTop + bottomPadding) +
                (maxTop * (1.0 - 10.0.plus(1.14575539.pow((100 * target / maxValue).toDouble() - 67)) / 100.0))
                .toFloat()
        } else {
            targetLineY = -1f
        }
    }

    /**
     * Creates and starts the bar for one column if it has none, scanning every item for one whose
     * weekday matches. It returns early when there is no data, the index is outside 0–6, or the
     * slot is already filled.
     */
    private fun createBar(index: Int) {
        val data = dataSet ?: return
        if (index < 0 || index >= 7 || barAnimators[index] != null) return
        val calendar = Calendar.getInstance()
        val size = data.size()
        for (i in 0 until size) {
            val item = data.valueAt(i) ?: continue
            val maxTop = bottomY - paddingTop - bottomPadding - chartPadding
            val topY =
                (paddingTop + bottomPadding) +
                    (maxTop *
                        (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.maxWeight / maxValue).toDouble() - 67))) / 100.0))
                        .toFloat()
            val weightLoss =
                (paddingTop + bottomPadding) +
                    (maxTop * (1.0 - 10.0.plus((1.14575539.pow((100.0f * item.minWeight / maxValue).toDouble() - 67))) / 100.0))
                    .toFloat()
            calendar.time = item.time
            // Calendar.DAY_OF_WEEK counts Sunday 1 to Saturday 7, so day − 2 gives Monday 0
            // through Saturday 5 (Wednesday 4 → slot 2). Sunday gives -1 and is matched to slot 6
            // separately.
            val day = calendar[Calendar.DAY_OF_WEEK]
            barBottom = bottomY - chartPadding - bottomPadding
            if (index == day - 2) {
                // If several items share a weekday, the last one scanned overwrites the slot.
                setupBar(barBottom.toFloat(), barBottom.toFloat(), topY, weightLoss, index, item)
            } else if (day == Calendar.SUNDAY && index == 6) {
                setupBar(barBottom.toFloat(), barBottom.toFloat(), topY, weightLoss, index, item)
            }
        }
        barAnimators[index]?.start()
    }

    /**
     * Takes new data and resets the chart's state; drawing follows on the next onDraw after
     * setShowAnimation invalidates. info must be non-null, because its maxValue is overwritten
     * with the new scale.
     */
    fun setData(
        info: RectBean?,
        data: SparseArray<RectBean.MainRectItemData>?,
        showTargetLine: Boolean,
        showTargetAnim: Boolean,
        dataNum: Int,
        newDataDate: Date?,
        position: Int,
        needRefresh: Boolean,
    ) {
        todayIndex = -1
        this.dataNum = dataNum
        pendingDate = newDataDate
        if (info != null) {
            // Read before info.maxValue is overwritten below, so targetWeight keeps the previous
            // scale.
            targetWeight = info.maxValue
        }
        this.showTargetAnim = showTargetAnim
        dataSet = data
        val set = dataSet
        if (set != null && set.size() > 0) {
            // Seeds from the last item, then scans every item, so maxValue ends as the largest
            // maxWeight and minValue as the smallest minWeight. E.g. items (min 60, max 62) and
            // (min 59, max 61) give minValue 59 and maxValue 62.
            minValue = set.valueAt(set.size() - 1).maxWeight
            maxValue = set.valueAt(set.size() - 1).minWeight
            val size = set.size()
            for (i in 0 until size) {
                val item = set.valueAt(i)
                if (item.maxWeight > maxValue) {
                    maxValue = item.maxWeight
                }
                if (item.minWeight < minValue) {
                    minValue = item.minWeight
                }
            }
        } else {
            minValue = 0f
            maxValue = 0f
        }
        info!!.maxValue = maxValue
        val target = AppPreferences.getTargetWeight()
        // A target above the largest weight gets no line in updateTargetLineY, so its animation is
        // skipped.
        if (target > maxValue) {
            this.showTargetAnim = false
        }
        // E.g. a target of 55 with minValue 59 lowers minValue to 55.
        if (minValue > target && target != 0f && minValue != 0f) {
            minValue = target
        }
        if (minValue == 0f) {
            minValue = maxValue
        }
        // todayIndex becomes the column whose day start equals today's. Every slot is cleared on
        // the first call and whenever position differs from the previous call.
        for (i in 0..6) {
            if (DateUtil.plusDaysUnix(i, dataNum) == DateUtil.getDayStartUnix(System.currentTimeMillis())) {
                todayIndex = i
            }
            if (lastPosition == -1 || lastPosition != position) {
                barAnimators[i] = null
            }
        }
        this.needRefresh = needRefresh
        lastPosition = position
        updateTargetLineY()
        // Besides setting the line's visibility, this arms needsReveal and invalidates, which
        // triggers the bar rebuild.
        setShowAnimation(showTargetLine)
    }

    /**
     * Shows or hides the target line; showing it also arms one bar reveal on the next draw.
     */
    fun setShowAnimation(show: Boolean) {
        showTargetLine = show
        needsReveal = show
        invalidate()
    }

    /**
     * With animations off, onDraw calls relayoutBars on every draw instead of refreshBars.
     */
    fun setAnimateEnabled(needAni: Boolean) {
        animateEnabled = needAni
        invalidate()
    }

    fun getMaxValue(): Float = maxValue

    /**
     * Looks up by key, not by position as valueAt does elsewhere; dataSet must be set.
     */
    fun getDataAt(dateNum: Int): RectBean.MainRectItemData = dataSet!!.get(dateNum)

    /**
     * Shared listener for every BarAnimator: each frame just redraws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        invalidate()
    }

    /**
     * Recomputes geometry from the current size. It then either plays the target-line sequence
     * (caps, line and fading label only) or lays out and draws the line, bars and emojis. Week
     * labels are drawn in every state.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        contentWidth = (width - paddingLeft - paddingRight).toFloat()
        bottomY = height - paddingBottom
        paddingTop = getPaddingTop()
        barBottom = bottomY - chartPadding - bottomPadding
        // E.g. a 1080 px wide view gets sideMargin 34.4 and barWidth 87, and keeps them even if
        // the size later changes.
        if (sideMargin == 0f && width > 0) {
            sideMargin = 0.03188406f * width
            barWidth = (0.08115942f * width).toInt()
        }
        // Starts the sequence only from the idle state; the first height update moves animState
        // on.
        if (showTargetAnim && animState == idleState) {
            createAnimators()
        }
        if (showTargetAnim && animState == phaseHeight) {
            drawBarCaps(canvas)
            drawTargetLine(canvas, redColor, heightAnimator!!.animatedValue as Float)
        }
        if (showTargetAnim && animState == phaseFadeIn) {
            drawBarCaps(canvas)
            drawTargetLine(canvas, redColor, contentWidth)
            val alpha = fadeInAnimator!!.animatedValue as Int
            drawTargetText(canvas, withAlpha(redColor, alpha))
        }
        if (showTargetAnim && animState == phaseFadeOut) {
            drawBarCaps(canvas)
            drawTargetLine(canvas, redColor, contentWidth)
            val alpha = fadeOutAnimator!!.animatedValue as Int
            drawTargetText(canvas, withAlpha(redColor, alpha))
        }
        // Bar layout runs before the draw calls below, which read barAnimators.
        if (!animateEnabled) {
            relayoutBars()
        } else {
            // Waits until the target sequence has ended, so the bars reveal after it.
            if (!showTargetAnim && needsReveal) {
                refreshBars()
                needsReveal = false
            }
        }
        if (!showTargetAnim) {
            drawTargetLine(canvas, lineColor, contentWidth)
            drawRoundBars(canvas)
            drawBars(canvas)
        }
        drawWeekLabels(canvas)
    }

    /**
     * Sets sizes, colors and paints before any draw. The scroll listener built here is only
     * registered in onAttachedToWindow.
     */
    init {
        textSize = DensityUtils.dp2px(context, 12.0f)
        smallTextSize = ViewUtils.dpToPx(15.0f)
        highlightColor = Color.parseColor("#FFD2D2FF")
        textColor = Color.parseColor("#666666")
        darkTextColor = Color.parseColor("#323232")
        redColor = resources.getColor(R.color.rect_red)
        bottomPadding = ViewUtil.dpToPx(60.0f)
        chartPadding = ViewUtil.dpToPx(30.0f)
        labelGap = ViewUtil.dpToPx(5.0f)
        scrollThreshold = ViewUtil.dpToPx(30.0f)
        capHeight = ViewUtil.dpToPx(11.0f)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        textPaint.apply {
            this.textSize = this@CustomRectView.textSize.toFloat()
            color = textColor
            textAlign = Paint.Align.CENTER
        }
        labelPaint.apply {
            this.textSize = smallTextSize.toFloat()
            color = darkTextColor
            textAlign = Paint.Align.CENTER
        }
        initLinePaint()
        // Drops the bars once the view scrolls out of sight and creates them as it scrolls back in
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            val location = ViewUtil.getLocationOnScreen(this)
            // Treated as off screen when the left edge is more than contentWidth − scrollThreshold
            // left or right of the screen origin, or when the view is detached at a positive
            // screen y.
            if (location[0] <= -(contentWidth - scrollThreshold) ||
                location[0] >= (contentWidth - scrollThreshold) ||
                (
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                        !isAttachedToWindow &&
                        location[1] > 0
                )
            ) {
                cancelBarAnimators()
                barAnimators.forEachIndexed { index, _ -> barAnimators[index] = null }
                invalidate()
            } else {
                // A pending full rebuild will create every bar itself.
                if (needRefresh) {
                    return@OnScrollChangedListener
                }
                var offset = 0f
                var flag = false
                // For x ≤ 0, offset is how far the view is shifted left; for 0 < x < contentWidth,
                // offset is contentWidth − x.
                if (location[0] <= 0) {
                    offset = abs(location[0]).toFloat()
                    flag = true
                } else if (location[0] < contentWidth) {
                    offset = contentWidth - location[0]
                    flag = false
                }
                val ratio = offset / contentWidth
                if (contentWidth == 0f || offset == contentWidth) {
                    return@OnScrollChangedListener
                }
                // Column under the offset. E.g. with contentWidth 700, x −250 gives offset 250,
                // ratio 0.36 and targetIndex 2, so columns 3–6 are created, then 2. x 250 gives
                // offset 450 and targetIndex 4, so columns 3 down to 0 are created, then 4.
                val targetIndex = (7 * ratio).toInt()
                if (flag) {
                    for (i in targetIndex + 1..6) {
                        if (barAnimators[i] == null) {
                            createBar(i)
                        }
                    }
                } else {
                    for (i in targetIndex - 1 downTo 0) {
                        if (barAnimators[i] == null) {
                            createBar(i)
                        }
                    }
                }
                // createBar skips filled slots, so repeated scroll events only add the missing
                // bars.
                createBar(targetIndex)
            }
        }
        loadEmojiBitmaps()
    }

    /**
     * getDefaultSize returns the spec size for both EXACTLY and AT_MOST, so wrap_content takes all
     * the space offered; only UNSPECIFIED falls back to the suggested minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so the listener is registered only
        // while the view is attached.
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    /**
     * x of a column's bar center, using the same arithmetic as the draw methods; it reads 0-based
     * geometry until the first onDraw. At 1080 px width it is 34.4 + 28 + index·144 + 43.5, so
     * column 0 is at 105.9.
     */
    fun getBarCenterX(index: Int): Float {
        val singleWidth = ((contentWidth - 2 * sideMargin) / 7).toInt()
        return sideMargin + ((singleWidth - barWidth) / 2).toFloat() + index.toFloat() * singleWidth + barWidth / 2.0f
    }

    /**
     * y of the max-weight top for the item stored under key dateNum, on the current scale;
     * barBottom when there is no data or no such key.
     */
    fun getBarTop(dateNum: Int): Float {
        val set = dataSet ?: return barBottom.toFloat()
        val data = set.get(dateNum)
        return if (data != null) {
            (paddingTop + bottomPadding) + ((bottomY - paddingTop - bottomPadding - chartPadding) *
                (1.0 - 10.0.plus(1.14575539.pow((100 * data.maxWeight / maxValue).toDouble() - 67)) / 100.0))
                .toFloat()
        } else {
            barBottom.toFloat()
        }
    }

    /**
     * Replaces highlightColor, which colors the caps, the placeholders (at alpha 0x33) and the
     * emoji paint, then redraws.
     */
    fun setColorId(color: Int) {
        highlightColor = color
        invalidate()
    }
}
