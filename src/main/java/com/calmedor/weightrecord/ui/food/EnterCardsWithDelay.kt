/*
 * Schedules each card holder's fly-in on the card container, 200 ms apart by index, and flags the
 * final holder as last.
 */
package com.calmedor.weightrecord.ui.food

import android.widget.FrameLayout
import com.calmedor.weightrecord.R

/**
 * 依次弹出所有卡片，带延迟动画效果
 */
internal fun enterCardsWithDelay(fragment: FoodRecognitionMaskFragment) {
    val totalCount = fragment.getCardHolders().size
    fragment.getCardHolders().forEachIndexed { index, viewHolder ->
        val isLast = index == totalCount - 1
        // With three holders, the fly-ins run at 0, 200 and 400 ms.
        fragment.requireView().findViewById<FrameLayout>(R.id.fl_card_container).postDelayed({
            flyCardToRect(viewHolder, fragment, isLast)
        }, index * 200L)
    }
}
