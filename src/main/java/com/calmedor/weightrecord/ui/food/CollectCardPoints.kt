/*
 * For each card holder, computes its position inside showRect, adding the first point to a list
 * and the second to a map keyed by holder index.
 */
package com.calmedor.weightrecord.ui.food

import android.graphics.Point
import android.graphics.Rect

/**
 * 收集所有卡片的位置信息
 */
internal fun collectCardPoints(
    fragment: FoodRecognitionMaskFragment,
    showRect: Rect,
    cardRectPoints: MutableList<Point>,
    cardPointMap: MutableMap<Int, Point>
) {
    fragment.getCardHolders().forEachIndexed { index, holder ->
        fragment.calculateCardPosition(holder, showRect)?.let {
            // Holders with no result or a null first point are skipped, so list positions and map
            // keys can differ.
            if (it.first != null) {
                cardRectPoints.add(it.first!!)
                cardPointMap[index] = it.second!!
            }
        }
    }
}
