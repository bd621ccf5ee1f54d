/*
 * Shows a mixed search-result list of BBsHomeBean posts and AdInfo ads in one adapter.
 * getDefItemViewType maps each item's runtime class to a view type, and onCreateDefViewHolder
 * builds the matching holder class for it. convert then casts the holder back to that class. A
 * payload refresh rebinds only a post's like info and leaves ads untouched.
 */
package com.calmedor.weightrecord.ui.search.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.adapter.holder.BBsViewHolder
import com.calmedor.weightrecord.ui.adapter.holder.NativeExpressAdViewHolder
import com.calmedor.weightrecord.util.advert.AdInfo

class SearchBBsAdapter(data: List<Any>? = null) :
    BaseQuickAdapter<Any, BaseViewHolder>(data) {

    companion object {
        /**
         * Custom view-type ids. They pair each data class with its holder class in
         * getDefItemViewType and onCreateDefViewHolder.
         */
        const val VIEW_TYPE_BBS = 1001
        const val VIEW_TYPE_AD = 1002
    }

    // width of one column in the two-column grid
    val itemWidth = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(46f)) / 2

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // The casts below hold because onCreateDefViewHolder built this holder for the same view
        // type.
        when (helper.itemViewType) {
            VIEW_TYPE_BBS -> {
                (helper as BBsViewHolder).bindTopic(item as? BBsHomeBean, itemWidth)
            }
            VIEW_TYPE_AD -> {
                (helper as NativeExpressAdViewHolder).apply {
                    (item as? AdInfo)?.nativeAd?.let { bindAd(it, itemWidth) }
                }
            }
        }
    }

    /**
     * Partial refresh. Ad rows return at once, and post rows redraw only their like state instead
     * of the whole topic.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Any?, payloads: MutableList<Any>) {
        when (helper.itemViewType) {
            VIEW_TYPE_AD -> return
            VIEW_TYPE_BBS -> {
                (helper as BBsViewHolder).apply {
                    bindLikeInfo(item as? BBsHomeBean)
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_BBS -> {
                BBsViewHolder(parent)
            }
            // Any other view type falls back to the library's default holder.
            VIEW_TYPE_AD -> NativeExpressAdViewHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // Items that are neither AdInfo nor BBsHomeBean fall through to the base adapter's type.
        // convert handles no such type, so those rows stay unbound.
        if (data.isNotEmpty()) {
            when (data[position]) {
                is AdInfo -> {
                    return VIEW_TYPE_AD
                }
                is BBsHomeBean -> {
                    return VIEW_TYPE_BBS
                }
            }
        }
        return super.getDefItemViewType(position)
    }
}
