/*
 * Plays the fragment's circular-bitmap animation at the centre of a holder's card rectangle, then
 * reports that card as added.
 */
package com.calmedor.weightrecord.ui.food

/**
 * 在卡片矩形位置执行动画，结束后回调卡片添加
 */
internal fun flyCardToRect(
    viewHolder: FoodRecognitionMaskFragment.FoodRecognitionCardViewHolder,
    fragment: FoodRecognitionMaskFragment,
    isLast: Boolean
) {
    // A holder missing either its view or its rectangle returns here, so this call never reaches
    // onCardAdded for it.
    if (viewHolder.cardView == null || viewHolder.cardRect == null) return
    val rect = viewHolder.cardRect!!

    // 计算矩形中心
    val centerX = rect.left + rect.width() / 2f
    val centerY = rect.top + rect.height() / 2f

    // 执行矩形动画
    fragment.startRectAnim(
        fragment.circularBitmap,
        rect,
        centerX,
        centerY,
        { fragment.onCardAdded(viewHolder.cardView!!, isLast) }
    )
}
