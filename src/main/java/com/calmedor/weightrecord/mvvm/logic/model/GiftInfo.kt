/*
 * Serializable gift record with an id, a code, raw JSON and display texts, all nullable. The
 * companion holds three gift-code string constants.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class GiftInfo : Serializable {
    var giftId: Int? = null
    var giftCode: String? = null
    var giftJson: String? = null

    var entityTitle: String? = null

    var entitySubTitle: String? = null

    var title: String? = null

    var content: String? = null

    var button: String? = null

    companion object{
        const val GIFT_CODE_ADVERT = "ad_mode_notification"
        const val GIFT_CODE_EMOJI = "share_pet_invite"
        const val GIFT_CODE_XHS = "share_xhs"
    }
}
