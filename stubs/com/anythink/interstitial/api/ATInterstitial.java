package com.anythink.interstitial.api;

// Stands in for AnyThink (TopOn)'s interstitial ad. No ad service can be reached here, so no ad is
// ready and show() shows nothing.

import android.app.Activity;

public class ATInterstitial {

    public void show(Activity activity) {
    }
}
