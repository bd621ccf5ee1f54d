/*
 * Binds banner entries to carousel items inflated from item_banner. onCreateHolder builds a
 * DanmuBannerHolder and onBindView fills it from one entry. Entries whose jumpType is "stars" get
 * a fixed title, a message built from a people count, and a visible enView. Every other entry
 * shows its own title and subtitle, with enView hidden.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.drawable.loadUrl
import com.youth.banner.adapter.BannerAdapter

class DanmuBannerAdapter(datas: List<BannerEntryResponse>?) :
    BannerAdapter<BannerEntryResponse, DanmuBannerHolder>(datas) {
    override fun onBindView(
        holder: DanmuBannerHolder,
        data: BannerEntryResponse?,
        position: Int,
        size: Int
    ) {
        // A null entry returns early and leaves the holder as it was last bound.
        if(data ==null) return
        holder.bannerBg.loadUrl(data.imageUrl)
        if(data.jumpType == "stars"){
            holder.enView.visibility = View.VISIBLE
            holder.titleView.text = "目标星空"
            data.danmuResponse.let {
                // A missing danmuResponse and a missing count both become 0, which picks the
                // generic message. A count of 12 puts 12 into the sentence instead.
                var totalWeightPeople = it?.totalWeightPeople ?: 0
                holder.contentView.text =
                    if(totalWeightPeople ==0){
                        "小伙伴们正在为自己的目标而努力..."
                    }else{
                        "今天有${totalWeightPeople}名小伙伴正在为自己的目标努力"
                    }
            }
        }else{
            holder.enView.visibility = View.GONE
            // A null title or subtitle is set to empty text rather than skipped. Holders are
            // reused, so skipping would keep the previous entry's text.
            if(data.title !=null){
                holder.titleView.text = data.title
            }else{
                holder.titleView.text = ""
            }
            if(data.subtitle !=null){
                holder.contentView.text = data.subtitle
            }else{
                holder.contentView.text = ""
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): DanmuBannerHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_banner, parent, false)
        return DanmuBannerHolder(view)
    }
}
