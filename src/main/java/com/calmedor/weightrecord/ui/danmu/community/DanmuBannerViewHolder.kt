/*
 * Holds the banner row's background image and its three text views, each looked up once when the
 * holder is created.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R

class DanmuBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var bannerBg : ImageView = itemView.findViewById(R.id.iv_banner_bg)
    var title: TextView = itemView.findViewById(R.id.tv_banner_title)
    var content : TextView = itemView.findViewById(R.id.tv_banner_content)
    var englishText : TextView = itemView.findViewById(R.id.tv_en)
}
