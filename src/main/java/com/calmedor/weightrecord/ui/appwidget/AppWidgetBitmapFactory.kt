/*
 * Draws the pictures that widgets display: a progress ring, a horizontal progress bar and a
 * diagonal gradient background, all sized in dp through ViewUtil.dpToPx. Colours come from
 * AppWidgetColorBean strings through parse, which falls back to a given default when a string is
 * missing or cannot be parsed, so a bad colour never throws. The create* methods only forward to
 * the three drawing methods.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import com.calmedor.weightrecord.common.bean.AppWidgetColorBean
import com.calmedor.weightrecord.component.ViewUtil

/**
 * 桌面小组件上画的图（小组件只能显示图片）：环形进度、条形进度、渐变背景
 */
object AppWidgetBitmapFactory {

    /**
     * 环形进度，从 12 点顺时针，进度段为配色的渐变
     *
     * @param progress 0–1
     * @param sizeDp 直径
     * @param strokeDp 环宽
     */
    @JvmStatic
    fun circleProgressBitmap(progress: Float, sizeDp: Float, strokeDp: Float, colorBean: AppWidgetColorBean): Bitmap {
        // At least 1 px, because createBitmap throws on a zero size.
        val size = ViewUtil.dpToPx(sizeDp).coerceAtLeast(1)
        val stroke = ViewUtil.dpToPx(strokeDp).toFloat()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The oval is inset by half the stroke so the stroke stays inside the bitmap. For example,
        // size 300 and stroke 30 give an oval from 15 to 285.
        val oval = RectF(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = stroke
            strokeCap = Paint.Cap.ROUND
            color = parse(colorBean.progressBgColor, 0x0D000000)
        }
        // The full background track is drawn first; the progress arc is drawn over it.
        canvas.drawArc(oval, 0f, 360f, false, paint)
        // For example, progress 0.25 gives 90°. Values outside 0–1 are clamped.
        val sweep = 360f * progress.coerceIn(0f, 1f)
        if (sweep > 0f) {
            val start = parse(colorBean.progressStartColor, Color.GRAY)
            // With no end colour, the end equals the start and the arc is a solid colour.
            val end = parse(colorBean.progressEndColor, start)
            // Stops at 0, sweep/360 and 1 make the gradient run from start to end across exactly
            // the drawn arc, then jump back to start. For example, at progress 0.25 the end colour
            // sits at a quarter turn.
            paint.shader = SweepGradient(size / 2f, size / 2f, intArrayOf(start, end, start), floatArrayOf(0f, sweep / 360f, 1f))
            canvas.save()
            // SweepGradient and drawArc both start at 3 o'clock. Rotating by -90° about the centre
            // moves both to 12 o'clock, and save/restore keeps the rotation off any later drawing.
            canvas.rotate(-90f, size / 2f, size / 2f)
            canvas.drawArc(oval, 0f, sweep, false, paint)
            canvas.restore()
        }
        return bitmap
    }

    @JvmStatic
    fun createMinBitmap(progress: Float, sizeDp: Float, strokeDp: Float, colorBean: AppWidgetColorBean) =
        circleProgressBitmap(progress, sizeDp, strokeDp, colorBean)

    @JvmStatic
    fun createProgressBitmap(progress: Float, sizeDp: Float, strokeDp: Float, colorBean: AppWidgetColorBean) =
        circleProgressBitmap(progress, sizeDp, strokeDp, colorBean)

    /** 大号目标小组件的横向进度条 */
    @JvmStatic
    fun maxProgressBitmap(progress: Float, colorBean: AppWidgetColorBean): Bitmap {
        // The bar is a fixed 280 × 10 dp, whatever the widget's size.
        val width = ViewUtil.dpToPx(280f)
        val height = ViewUtil.dpToPx(10f)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A radius of half the height gives fully rounded ends.
        val radius = height / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = parse(colorBean.progressBgColor, 0x0D000000) }
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        val filled = width * progress.coerceIn(0f, 1f)
        if (filled > 0f) {
            val start = parse(colorBean.progressStartColor, Color.GRAY)
            paint.shader = LinearGradient(0f, 0f, filled, 0f, start, parse(colorBean.progressEndColor, start), Shader.TileMode.CLAMP)
            // The fill is at least one bar-height wide, so a tiny progress still draws a whole
            // round cap. For example, filled 3 px with a height of 30 px draws 30 px. CLAMP paints
            // the widened part in the end colour.
            canvas.drawRoundRect(RectF(0f, 0f, filled.coerceAtLeast(height.toFloat()), height.toFloat()), radius, radius, paint)
        }
        return bitmap
    }

    @JvmStatic
    fun createMaxBitmap(progress: Float, colorBean: AppWidgetColorBean) = maxProgressBitmap(progress, colorBean)

    /** 小组件背景的左上到右下渐变 */
    @JvmStatic
    fun gradientBitmap(startColor: Int, endColor: Int): Bitmap {
        // A 160 dp square, painted from its top-left corner to its bottom-right corner.
        val size = ViewUtil.dpToPx(160f)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            shader = LinearGradient(0f, 0f, size.toFloat(), size.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
        }
        Canvas(bitmap).drawRect(0f, 0f, size.toFloat(), size.toFloat(), paint)
        return bitmap
    }

    @JvmStatic
    fun createGradientBitmap(startColor: Int, endColor: Int) = gradientBitmap(startColor, endColor)

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown format; that case returns the
     * default.
     */
    private fun parse(color: String?, default: Int): Int =
        if (color.isNullOrEmpty()) default else try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            default
        }
}
