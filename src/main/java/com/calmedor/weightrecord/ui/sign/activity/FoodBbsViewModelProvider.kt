/*
 * Supplies a new BBsViewModel on every invoke, so it serves as a no-argument factory.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel

object FoodBbsViewModelProvider : Function0<BBsViewModel> {
    override fun invoke(): BBsViewModel {
        return BBsViewModel()
    }

}
