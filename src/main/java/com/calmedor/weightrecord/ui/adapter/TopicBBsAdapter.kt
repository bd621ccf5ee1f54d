/*
 * Shows a list that mixes BBS posts and native ads, with each view type chosen from the runtime
 * class of the entry. getDefItemViewType maps AdInfo and BBsHomeBean to their own types, and
 * onCreateDefViewHolder builds the matching holder. convert and convertPayloads then cast to that
 * holder. Both holders are sized with a shared half-screen width.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.adapter.holder.BBsViewHolder
import com.calmedor.weightrecord.ui.adapter.holder.NativeExpressAdViewHolder
import com.calmedor.weightrecord.util.advert.AdInfo

class TopicBBsAdapter(data: List<Any>? = null) : BaseQuickAdapter<Any, BaseViewHolder>(data) {
    companion object {
        const val TYPE_BBS = 1001
        const val TYPE_AD = 1002
    }

    /**
     * Two columns with 45dp of total spacing. For example, a 1080px-wide screen at 3x density
     * gives (1080 - 135) / 2, about 472 px per item.
     */
    val itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(45f)) / 2

    val itemHeight = DensityUtil.dpToPx(87f)

    override fun convert(helper: BaseViewHolder, item: Any?) {
        when (helper.itemViewType) {
            TYPE_BBS -> {
                val bbsHolder = helper as BBsViewHolder
                (item as? BBsHomeBean).let {
                    bbsHolder.bindTopic(it, itemWidth)
                }
            }
            TYPE_AD -> {
                val bbsHolder = helper as NativeExpressAdViewHolder
                (item as? AdInfo)?.let {
                    // A null nativeAd returns out of convert, leaving the ad holder unbound.
                    bbsHolder.bindAd(it.nativeAd ?: return, itemWidth)
                }
            }
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: Any?, payloads: MutableList<Any>) {
        // Ad rows ignore partial updates; BBS rows rebind only their like information.
        if (helper.itemViewType == TYPE_AD) return
        if (helper.itemViewType == TYPE_BBS) {
            val bbsHolder = helper as BBsViewHolder
            (item as? BBsHomeBean).let {
                bbsHolder.bindLikeInfo(it)
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        if (data.isNotEmpty()) {
            // Any other class falls back to the base class's view type, which the else branch of
            // onCreateDefViewHolder handles.
            when (data[position]) {
                is AdInfo -> return TYPE_AD
                is BBsHomeBean -> return TYPE_BBS
            }
        }
        return super.getDefItemViewType(position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_AD -> {
                NativeExpressAdViewHolder(parent)
            }
            TYPE_BBS -> {
                BBsViewHolder(parent)
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
