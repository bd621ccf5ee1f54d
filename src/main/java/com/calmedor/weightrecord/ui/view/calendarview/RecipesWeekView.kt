/*
 * Draws each day cell of a week row for a calendar widget: a small label near the top, the day
 * number below it, and a filled dot near the bottom when the day has a scheme. The paints and font
 * metrics are prepared once in init, and onDrawText reads them on every cell draw. The scheme and
 * selection hooks draw nothing, so all visible output comes from onDrawText. A separate id-keyed
 * map caches findViewById lookups until clearViewCache empties it.
 */
package com.calmedor.weightrecord.ui.view.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date
import java.util.LinkedHashMap

class RecipesWeekView(context: Context) : WeekView(context) {

    private val normalPaint = Paint()
    private val futurePaint = Paint()
    private val currentMonthPaint = Paint()
    private val selectedDotPaint = Paint()
    /**
     * Radius in pixels, converted from 3dp in init so the dot keeps the same physical size on any
     * screen density.
     */
    private var dotRadius = 0f
    /**
     * Captured once in init; onDrawText uses these metrics to turn a fraction of the cell height
     * into a text baseline.
     */
    private lateinit var futureFontMetrics: Paint.FontMetrics
    private lateinit var currentMonthFontMetrics: Paint.FontMetrics
    private var lunarBaselineY = 0f
    private val viewCache = LinkedHashMap<Int, View>()

    init {
        dotRadius = DensityUtils.dp2px(context, 3f).toFloat()
        val textSize = ViewUtil.spToPx(14f).toFloat()

        normalPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = Color.parseColor("#99333333")
            this.textSize = textSize

        }

        futurePaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = Color.parseColor("#CC333333")
            this.textSize = textSize
        }

        currentMonthPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = Color.parseColor("#ff333333")
            isFakeBoldText = true
            this.textSize = textSize
        }

        selectedDotPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#FFD87C")
        }

        futureFontMetrics = futurePaint.fontMetrics
        // The day-number metrics come from the inherited mCurMonthTextPaint, not
        // currentMonthPaint, so changing currentMonthPaint's text size does not move the baseline.
        currentMonthFontMetrics = mCurMonthTextPaint.fontMetrics
    }

    /**
     * Left empty because schemed days are marked by the dot drawn in onDrawText.
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {

    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        return true
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        // Recomputed per cell because mItemHeight is only known at draw time; e.g. height 100,
        // descent 4 and bottom minus top 20 give 27 - 4 + 10 = 33 for the label.
        lunarBaselineY = mItemHeight * 0.27f - futureFontMetrics.descent + (futureFontMetrics.bottom - futureFontMetrics.top) / 2
        mTextBaseLine = mItemHeight * 0.57f - currentMonthFontMetrics.descent + (currentMonthFontMetrics.bottom - currentMonthFontMetrics.top) / 2
        val index = ProgressWeekView.getWeekLabel(calendar, 2)
        val textBaseLine1 = mTextBaseLine
        val lunarBaselineY1 = lunarBaselineY
        val cx = x + mItemWidth / 2

        if (isSelected) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), textBaseLine1, currentMonthPaint)
            canvas.drawText(index, cx.toFloat(), lunarBaselineY1, currentMonthPaint)
        } else {
            // Days before today use the lighter paint
            val result = (calendar.toString().toInt() - DateUtils.dateToInt(Date()))
            if (result < 0) {
                canvas.drawText(calendar.day.toString(), cx.toFloat(), textBaseLine1, normalPaint)
                canvas.drawText(index, cx.toFloat(), lunarBaselineY1, normalPaint)

            } else {
                canvas.drawText(calendar.day.toString(), cx.toFloat(), textBaseLine1, futurePaint)
                canvas.drawText(index, cx.toFloat(), lunarBaselineY1, futurePaint)
            }
        }

        if (hasScheme) {
            // The dot sits at 86% of the cell height, below both text lines; with height 100 its
            // centre is at y = 86.
            canvas.drawCircle(cx.toFloat(), 0.86f * mItemHeight, dotRadius, selectedDotPaint)
        }


    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only successful lookups are stored, so a missing id returns null and is searched again on
     * the next call.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
