package com.calmedor.weightrecord.ui.food.component

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import com.calmedor.weightrecord.component.ViewUtil
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Lays out the food cards of a recognised photo so that they don't cover each other: each card
 * starts at its food's region and overlapping cards push each other apart, all kept inside
 * [bounds].
 */
class CardRepulsion(private val bounds: Rect) {

    private val cardWidth = ViewUtil.dpToPx(100f).toFloat()
    private val cardHeight = ViewUtil.dpToPx(60f).toFloat()

    /** Whether any two cards placed at these centres would overlap */
    fun startRepulsion(cardCenters: List<Point>): Boolean {
        for (i in cardCenters.indices) {
            for (j in i + 1 until cardCenters.size) {
                if (overlaps(cardCenters[i].x.toFloat(), cardCenters[i].y.toFloat(), cardCenters[j].x.toFloat(), cardCenters[j].y.toFloat())) {
                    return true
                }
            }
        }
        return false
    }

    /** The card rectangles, one per food region centre, in the same order */
    fun computeRects(foodCenters: List<Point>): List<RectF> {
        val xs = FloatArray(foodCenters.size) { clampX(foodCenters[it].x.toFloat()) }
        val ys = FloatArray(foodCenters.size) { clampY(foodCenters[it].y.toFloat()) }
        repeat(MAX_ROUNDS) {
            var moved = false
            for (i in xs.indices) {
                for (j in i + 1 until xs.size) {
                    if (!overlaps(xs[i], ys[i], xs[j], ys[j])) continue
                    var dx = xs[j] - xs[i]
                    var dy = ys[j] - ys[i]
                    val distance = sqrt(dx * dx + dy * dy)
                    if (distance < 1f) {
                        // Same spot: separate vertically.
                        dx = 0f
                        dy = 1f
                    } else {
                        dx /= distance
                        dy /= distance
                    }
                    val step = STEP_RATIO * cardHeight
                    xs[i] = clampX(xs[i] - dx * step)
                    ys[i] = clampY(ys[i] - dy * step)
                    xs[j] = clampX(xs[j] + dx * step)
                    ys[j] = clampY(ys[j] + dy * step)
                    moved = true
                }
            }
            if (!moved) return@repeat
        }
        return xs.indices.map {
            RectF(xs[it] - cardWidth / 2, ys[it] - cardHeight / 2, xs[it] + cardWidth / 2, ys[it] + cardHeight / 2)
        }
    }

    private fun overlaps(x1: Float, y1: Float, x2: Float, y2: Float) =
        abs(x1 - x2) < cardWidth && abs(y1 - y2) < cardHeight

    private fun clampX(x: Float) = x.coerceIn(bounds.left + cardWidth / 2, (bounds.right - cardWidth / 2).coerceAtLeast(bounds.left + cardWidth / 2))

    private fun clampY(y: Float) = y.coerceIn(bounds.top + cardHeight / 2, (bounds.bottom - cardHeight / 2).coerceAtLeast(bounds.top + cardHeight / 2))

    private companion object {
        const val MAX_ROUNDS = 60
        const val STEP_RATIO = 0.15f
    }
}
