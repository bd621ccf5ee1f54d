package com.bytedance.sdk.openadsdk;

// Stands in for Pangle's loaded splash ad. The stand-in never loads one; the type is here for the
// app's load callback.

import android.view.View;

public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
