package com.calmedor.weightrecord.util

import com.calmedor.weightrecord.mvvm.logic.model.GiftInfo
import com.calmedor.weightrecord.ui.dialog.fragment.VipGiveDialogFragment

/**
 * The gift the server holds for the user (a VIP time to take): shown on the current screen in the
 * gift dialog, whose button takes it; nothing without one.
 */
object GiftUtils {

    @JvmStatic
    fun showGift(giftInfo: GiftInfo?) {
        if (giftInfo?.giftId == null) return
        VipGiveDialogFragment.show(giftInfo)
    }
}
