/*
 * Looks up the four views of one banner item once, when the holder is created.
 * DanmuBannerAdapter's onBindView can then set the image, title, content and enView visibility
 * without searching the layout again.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R

class DanmuBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var bannerBg: ImageView = itemView.findViewById(R.id.iv_banner_bg)
    var titleView: TextView = itemView.findViewById(R.id.tv_banner_title)
    var contentView: TextView = itemView.findViewById(R.id.tv_banner_content)
    var enView: TextView = itemView.findViewById(R.id.tv_en)
}
