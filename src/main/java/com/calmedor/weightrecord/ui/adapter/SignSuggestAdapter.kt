/*
 * Shows a mixed feed of suggestion rows: user rows, three kinds of BBS list rows, a native ad
 * banner and a VIP banner. Each SignSuggestItem reports its itemType, and the base multi-item
 * adapter uses it as the view type. onCreateDefViewHolder turns that type into a holder subclass.
 * convert then casts the generic holder back to that subclass and hands it the item's data. So the
 * type constants, the layouts and the holder classes must stay matched across init,
 * onCreateDefViewHolder and convert.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.adapter.holder.AdBannerHolder
import com.calmedor.weightrecord.ui.adapter.holder.SuggestBBsHolder
import com.calmedor.weightrecord.ui.adapter.holder.SuggestUserHolder
import com.calmedor.weightrecord.ui.adapter.holder.SuggestVipLandingHolder

class SignSuggestAdapter : BaseMultiItemQuickAdapter<SignSuggestItem, BaseViewHolder>(mutableListOf()) {

    /**
     * Values the item's itemType must return. Each constant used in convert needs a matching
     * branch in onCreateDefViewHolder, or the cast in convert fails.
     */
    companion object {
        const val TYPE_COMMUNITY_BBS = 0
        const val TYPE_AD_BANNER = 1
        const val TYPE_FOLLOW_BBS = 2
        const val TYPE_EXCHANGE_BBS = 3
        const val TYPE_SAME_USER = 4
        const val TYPE_VIP_AD_BANNER = 7
    }

    /**
     * Registers a layout for each type with the base class. onCreateDefViewHolder inflates these
     * same layouts itself, so a layout change must be made in both places.
     */
    init {
        addItemType(TYPE_COMMUNITY_BBS, R.layout.item_communit_bbs_list_layout)
        addItemType(TYPE_FOLLOW_BBS, R.layout.item_follow_bbs_list_layout)
        addItemType(TYPE_AD_BANNER, R.layout.item_ad_banner)
        addItemType(TYPE_EXCHANGE_BBS, R.layout.item_exchange_bbs_list_layout)
        addItemType(TYPE_SAME_USER, R.layout.item_same_base_user_layout)
        addItemType(TYPE_VIP_AD_BANNER, R.layout.item_ad_banner_vip)
    }

    /**
     * Each cast below relies on onCreateDefViewHolder having built that subclass for the same
     * type; a mismatch throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: SignSuggestItem) {
        when (item.itemType) {
            TYPE_SAME_USER -> {
                val bbsHolder = helper as SuggestUserHolder
                // A null userList is replaced by an empty list, so the holder always receives a
                // list.
                bbsHolder.updateUsers(item.userList ?: arrayListOf())
            }
            TYPE_AD_BANNER -> {
                item.adInfo?.let {
                    val bannerHolder = helper as AdBannerHolder
                    // If adInfo or its nativeAd is null, the return exits convert and the recycled
                    // holder keeps whatever it showed before.
                    bannerHolder.bindNativeAd(it.nativeAd ?: return)
                }
            }
            // The three BBS types bind the same way; they differ only in the two flags passed when
            // their holders are created.
            TYPE_COMMUNITY_BBS -> {
                val  bbsHolder = helper as SuggestBBsHolder
                bbsHolder.setData(item.bbsList ?: arrayListOf())
            }
            TYPE_FOLLOW_BBS -> {
                val  bbsHolder = helper as SuggestBBsHolder
                bbsHolder.setData(item.bbsList ?: arrayListOf())
            }
            TYPE_EXCHANGE_BBS -> {
                val  bbsHolder = helper as SuggestBBsHolder
                bbsHolder.setData(item.bbsList ?: arrayListOf())
            }
            TYPE_VIP_AD_BANNER -> {
                val  vipLanding = helper as SuggestVipLandingHolder
                // vipBanner is passed through even when it is null; the holder decides what to
                // show.
                vipLanding.setBanner(item.vipBanner)
            }
        }
    }

    /**
     * BBS holders get flag pairs by type: community (false, false), follow (true, false), exchange
     * (false, true). Unknown types fall back to the base class's plain holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_AD_BANNER -> {
                val view = mLayoutInflater.inflate(R.layout.item_ad_banner, parent, false)
                AdBannerHolder(view)
            }
            TYPE_VIP_AD_BANNER -> {
                val view = mLayoutInflater.inflate(R.layout.item_ad_banner_vip, parent, false)
                SuggestVipLandingHolder(view)
            }
            TYPE_COMMUNITY_BBS -> {
                val view = mLayoutInflater.inflate(R.layout.item_communit_bbs_list_layout, parent, false)
                SuggestBBsHolder(view, false, false)
            }
            TYPE_FOLLOW_BBS -> {
                val view = mLayoutInflater.inflate(R.layout.item_follow_bbs_list_layout, parent, false)
                SuggestBBsHolder(view, true, false)
            }
            TYPE_EXCHANGE_BBS -> {
                val view = mLayoutInflater.inflate(R.layout.item_exchange_bbs_list_layout, parent, false)
                SuggestBBsHolder(view, false, true)
            }
            TYPE_SAME_USER -> {
                val view = mLayoutInflater.inflate(R.layout.item_same_base_user_layout, parent, false)
                SuggestUserHolder(view)
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
