/*
 * Callback that sets the captured card holder's confirmed flag to false when invoked.
 */
package com.calmedor.weightrecord.ui.food

/**
 * 恢复提示弹窗回调
 */
internal class RestoreTipDialogCallback(
    private val holder: FoodRecognitionMaskFragment.FoodRecognitionCardViewHolder
) : Function0<kotlin.Unit> {
    override fun invoke() {
        holder.setConfirmed(false)
    }
}
