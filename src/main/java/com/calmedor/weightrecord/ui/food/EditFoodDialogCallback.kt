/*
 * Callback that marks the captured card holder as confirmed when invoked.
 */
package com.calmedor.weightrecord.ui.food

/**
 * 编辑食物弹窗回调
 */
internal class EditFoodDialogCallback(
    private val holder: FoodRecognitionMaskFragment.FoodRecognitionCardViewHolder
) : Function0<kotlin.Unit> {
    override fun invoke() {
        holder.setConfirmed(true)
    }
}
