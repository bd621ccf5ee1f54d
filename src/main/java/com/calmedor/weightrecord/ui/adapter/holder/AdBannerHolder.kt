/*
 * Binds a NativeAd into the layout's ATNativeView, calling renderAdContainer before prepare on the
 * same container, each with null as its second argument.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.view.View
import com.anythink.nativead.api.ATNativeView
import com.anythink.nativead.api.NativeAd
import com.calmedor.weightrecord.R

class AdBannerHolder(view: View) : HomeBaseViewHolder(view) {
    private val adContainer: ATNativeView = view.findViewById(R.id.rl_ad_container)

    fun bindNativeAd(nativeAd: NativeAd) {
        nativeAd.renderAdContainer(adContainer,null)
        nativeAd.prepare(adContainer,null)
    }
}
