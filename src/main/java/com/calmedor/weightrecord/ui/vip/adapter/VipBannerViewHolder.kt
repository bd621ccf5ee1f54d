/*
 * Looks up a banner page's child views once, when the page is inflated. VipBannerAdapter can then
 * set the image, background, title and visibility on every bind without new lookups.
 */
package com.calmedor.weightrecord.ui.vip.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R

class VipBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var contentLayout: ConstraintLayout = itemView.findViewById(R.id.cl_content)
    var bannerImage: ImageView = itemView.findViewById(R.id.iv_banner)
    /**
     * The adapter shows this container only for type 5 pages and hides it for all others.
     */
    var textLayout: RelativeLayout = itemView.findViewById(R.id.rl_text)
    var targetImage: ImageView = itemView.findViewById(R.id.iv_target)
    var titleView: TextView = itemView.findViewById(R.id.tv_banner_title)
    var contentText: TextView = itemView.findViewById(R.id.tv_banner_content)
}
