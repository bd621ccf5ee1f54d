/*
 * Supplies the single header row of a list: a hot/new tab pair and a banner carousel.
 * onCreateViewHolder inflates the header and ties the banner to the fragment's lifecycle.
 * onBindViewHolder wires the tab clicks, restyles the tabs from tabType and gives the banner a
 * fresh DanmuBannerAdapter over bannerList. setBannerList replaces bannerList and triggers a
 * rebind, and that rebind is how new banner data reaches the carousel.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.ui.star.StarSkyActivity
import com.calmedor.weightrecord.ui.web.ActivityWebActivity
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.ViewUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class DanmuHeadAdapter(val context: Context, val fragment: Fragment) :
    RecyclerView.Adapter<DanmuHeadAdapter.HeadHolder>() {
    // 1: hot tab selected, 2: new tab selected
    private var tabType = 1
    /**
     * Receives the clicked tab view and the new type (1 or 2), after tabType has changed and the
     * tabs are restyled.
     */
    var clickListener: ((v: View, type: Int) -> Unit)? = null
    /**
     * Backing list for each DanmuBannerAdapter created on bind; setBannerList changes it in place.
     */
    private val bannerList = mutableListOf<BannerEntryResponse>()

    /**
     * Builds a new rounded background on every call. The selected tab gets that background and
     * white text, while the other tab loses its background and gets dimmed grey text. Any tabType
     * other than 1 counts as the new tab.
     */
    private fun updateTabStyle(holder: HeadHolder) {
        val bg =  GradientDrawable().apply {
            cornerRadius = ViewUtils.dpToPx(5f).toFloat()
            setColor(Color.parseColor("#FF7497FF"))
        }

        when (tabType) {
            1 -> {
                holder.hotTab.background = bg
                holder.hotTab.setTextColor(Color.WHITE)
                holder.newTab.background = null
                holder.newTab.setTextColor(Color.parseColor("#4D333333"))
            }
            else -> {
                holder.hotTab.background = null
                holder.hotTab.setTextColor(Color.parseColor("#4D333333"))
                holder.newTab.background = bg
                holder.newTab.setTextColor(Color.WHITE)
            }
        }
    }

    class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hotTab: TextView = itemView.findViewById(R.id.tv_tab_hot)
        val newTab: TextView = itemView.findViewById(R.id.tv_tab_new)
        val banner: Banner<BannerEntryResponse, DanmuBannerAdapter> = itemView.findViewById(R.id.banner_danmu)
    }

    override fun onBindViewHolder(holder: HeadHolder, position: Int) {
        // Listeners are set on every bind and capture this holder, so a click restyles the holder
        // that was bound.
        holder.hotTab.setOnClickListener {
            tabType = 1
            updateTabStyle(holder)
            clickListener?.invoke(it, tabType)
        }
        holder.newTab.setOnClickListener{
            tabType = 2
            updateTabStyle(holder)
            clickListener?.invoke(it, tabType)
        }

        // Restores the current tabType on each bind, so a rebind after setBannerList keeps the tab
        // last chosen.
        updateTabStyle(holder)


        // A new adapter is created from bannerList on each bind, replacing the banner's previous
        // one.
        val adapter = DanmuBannerAdapter(bannerList)
        holder.banner.setAdapter(adapter)
            ?.setOnBannerListener { data, position ->
                data as BannerEntryResponse
                // Routes clicks by jumpType; any other value, including null, does nothing.
                when (data.jumpType) {
                    "miniprogram" -> {
                        AppUtil.launchMiniProgram(
                            context,
                            data.miniProgramID,
                            data.miniProgramPath,
                            "YOUR_WECHAT_APP_ID"
                        )
                    }
                    "web" -> {
                        ActivityWebActivity.to(context, data.url, data.schemeUrl, true, false)
                    }
                    "stars" -> {
                        StarSkyActivity.toActivity(context)
                    }
                }
            }?.setIndicator(RectangleIndicator(context))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadHolder {
       val holder = HeadHolder(
           LayoutInflater.from(parent.context).inflate(R.layout.danmu_head_layout,parent,false)
       )
       // Registered once per created holder, so the banner follows the fragment's lifecycle.
       holder.banner.addBannerLifecycleObserver(fragment)
       return holder
    }

    /**
     * Always exactly one header row.
     */
    override fun getItemCount(): Int = 1

    /**
     * Copies the given entries, so later changes to the caller's list do not reach bannerList. An
     * empty list leaves the banner with no entries.
     */
    fun setBannerList(bannerlist: MutableList<BannerEntryResponse>) {
        bannerList.clear()
        if (bannerlist.isNotEmpty()) {
            bannerList.addAll(bannerlist)
        }
        // Rebinds the single row, which rebuilds the banner adapter from the new contents.
        notifyDataSetChanged()
    }
}
