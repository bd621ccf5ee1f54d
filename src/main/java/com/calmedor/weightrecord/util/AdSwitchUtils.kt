package com.calmedor.weightrecord.util

import com.calmedor.weightrecord.mvvm.logic.model.VipInfo

/**
 * The switches of the recipe-sharing features and of their ad variants. The server's online
 * config carries none of them, so the features stay on (the recipe function bar, sharing a
 * recipe), the ad variants off (the share button keeps its long text, the exchange dialog its
 * usual picture); VIP checks go to [VipUtils].
 */
object AdSwitchUtils {

    /** Whether the signed-in user is VIP now. */
    @JvmStatic
    fun isVip(): Boolean = VipUtils.isVip()

    /** The recipe function bar of "my recipes". */
    @JvmStatic
    fun isEnabled(): Boolean = true

    /** Sharing a recipe (the share item of the recipe menu). */
    @JvmStatic
    fun isShareEnabled(): Boolean = true

    /** The ad variant of the share button (short text). */
    @JvmStatic
    fun isMainSwitchOn(): Boolean = false

    /** The second ad variant of the share button (short text). */
    @JvmStatic
    fun isExtraSwitchOn(): Boolean = false

    /** The alternative picture of the exchange dialog. */
    @JvmStatic
    fun isShareExchangeAlt(): Boolean = false

    /** The VIP mark on a post's tail: shown for an author whose VIP is in force. */
    @JvmStatic
    fun isShowVipEntry(vipInfo: VipInfo?): Boolean = VipUtils.isVip(vipInfo)
}
