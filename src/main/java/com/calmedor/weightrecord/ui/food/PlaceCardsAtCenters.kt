/*
 * Moves each mapped card so its centre sits on the centre of its rectangle, stores that centre on
 * the holder, and refreshes the cards after each move.
 */
package com.calmedor.weightrecord.ui.food

import android.graphics.Point
import android.graphics.Rect

/**
 * 将所有卡片放置到计算好的中心位置
 */
internal fun placeCardsAtCenters(
    fragment: FoodRecognitionMaskFragment,
    cardPointMap: Map<Int, Point>,
    cardRects: List<Rect>
) {
    // Counts holders missing from cardPointMap, because cardRects holds entries only for mapped
    // holders.
    var skippedCount = 0
    fragment.getCardHolders().forEachIndexed { index, viewHolder ->
        if (cardPointMap.containsKey(index)) {
            // If holder 1 was skipped, holder 2 reads cardRects[1].
            val rect = cardRects[index - skippedCount]

            // 获取卡片尺寸
            val cardWidth = viewHolder.cardView?.measuredWidth ?: fragment.defaultCardWidth
            val cardHeight = viewHolder.cardView?.measuredHeight ?: fragment.defaultCardHeight

            // 计算中心点
            val centerX = rect.left + rect.width() / 2f
            val centerY = rect.top + rect.height() / 2f
            viewHolder.setCenter(centerX, centerY)

            // 设置卡片位置
            viewHolder.cardView?.translationX = centerX - cardWidth / 2f
            // Translation offsets the top-left by half the card size, e.g. centre 300 with width
            // 200 gives 200.
            viewHolder.cardView?.translationY = centerY - cardHeight / 2f
            fragment.refreshCards()
            val message = "showData centerX: $centerX centerY: $centerY"
        } else {
            skippedCount++
        }
    }
}
