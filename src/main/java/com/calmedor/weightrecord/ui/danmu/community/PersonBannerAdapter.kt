/*
 * Feeds a banner carousel with BannerEntryResponse items. onCreateHolder inflates a slide layout
 * holding one image, and onBindView loads the entry's image URL into it and attaches a click
 * listener. A tap passes that entry on to JumpHelper.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.util.JumpHelper

class PersonBannerAdapter(data: MutableList<BannerEntryResponse>) :
        BannerAdapter<BannerEntryResponse, PersonBannerAdapter.MyBannerViewHolder>(
                data) {


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): MyBannerViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_person_banner, parent, false)
        return MyBannerViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: MyBannerViewHolder?, item: BannerEntryResponse, position: Int, size: Int) {
        // The holder parameter is nullable, so binding is skipped when none is passed. Otherwise
        // the click listener is replaced on every bind, so a recycled slide opens the entry it
        // currently shows.
        holder?.run {
            ImageLoader.loadImage(banner, item.imageUrl)

            banner.setOnClickListener {
                onBannerClick(item, it)
            }
        }
    }

    private fun onBannerClick(data: BannerEntryResponse, view: View) {
      JumpHelper.jump(data, 5)
    }

    inner class MyBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var banner: ImageView = itemView.findViewById(R.id.iv_banner)
    }
}
