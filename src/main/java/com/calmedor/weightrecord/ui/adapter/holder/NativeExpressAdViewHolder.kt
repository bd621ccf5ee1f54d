/*
 * Same flow as the home ad holder but inflates listitem_ad_native_express. The layout is created
 * unattached so the RecyclerView can add it itself.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.anythink.nativead.api.ATNativeView
import com.anythink.nativead.api.NativeAd
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R

class NativeExpressAdViewHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.listitem_ad_native_express, parent, false)
) {
    private val adContainer: ATNativeView = itemView.findViewById(R.id.rl_ad_container)

    /**
     * Clears views left by a previous ad on this recycled holder and sets the container width in
     * pixels. It then renders the ad into the container and prepares it there, in that order.
     */
    fun bindAd(nativeAd: NativeAd, width: Int) {

        adContainer.removeAllViews()

        val layoutParams = adContainer.layoutParams
        layoutParams.width = width
        adContainer.layoutParams = layoutParams

        // View rendering logic of mediation ads
        nativeAd.renderAdContainer(adContainer, null)

        nativeAd.prepare(adContainer, null)
    }
}
