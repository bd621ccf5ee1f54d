/*
 * Confirm action that deletes the holder's sign card; signCard must be non-null when it runs.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

class DeleteCardConfirm(private val holder: PostSignHolder) : () -> Unit {


    override fun invoke() {
        holder.viewModel.delSignCard(holder.signCard!!)
    }

}
