package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.util.advert.AdInfo

/**
 * One row of the sign-finish suggestions. The type is one of SignSuggestAdapter's TYPE_ values
 * and picks the row's layout; only the field of that type is filled.
 */
class SignSuggestItem : MultiItemEntity {
    private var mType = 0

    val type: Int
        get() = mType

    /** Posts of the community, follow and exchange rows. */
    var bbsList: ArrayList<BBsHomeBean>? = null

    /** Users of the same-user row. */
    var userList: ArrayList<SocialUserBean>? = null

    private var mAdInfo: AdInfo? = null

    /** The loaded banner ad of the ad row. */
    val adInfo: AdInfo?
        get() = mAdInfo

    /** The banner entry of the VIP row. */
    var vipBanner: BannerEntryResponse? = null

    override fun getItemType(): Int = mType

    fun setType(type: Int) {
        mType = type
    }

    fun setPostList(list: ArrayList<BBsHomeBean>?) {
        bbsList = list
    }

    fun setAdInfo(info: AdInfo) {
        mAdInfo = info
    }

    fun setXbAdv(banner: BannerEntryResponse?) {
        vipBanner = banner
    }
}
