package com.calmedor.weightrecord.util.advert;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.NativeAd;

/**
 * A loaded ad: a native ad for a list slot, or an interstitial.
 */
public class AdInfo {

    private NativeAd nativeAd;
    private ATInterstitial interstitialAd;

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public ATInterstitial getInterstitialAd() {
        return interstitialAd;
    }
}
