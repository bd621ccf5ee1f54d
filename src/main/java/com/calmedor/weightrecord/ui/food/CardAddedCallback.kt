/*
 * Function object that forwards to fragment.onCardAdded with the card view and isLast flag fixed
 * at construction.
 */
package com.calmedor.weightrecord.ui.food

import android.view.View

/**
 * 添加卡片时的回调
 */
internal class CardAddedCallback(
    private val fragment: FoodRecognitionMaskFragment,
    private val cardView: View,
    private val isLast: Boolean
) : Function0<kotlin.Unit> {
    override fun invoke() {
        fragment.onCardAdded(cardView, isLast)
    }
}
