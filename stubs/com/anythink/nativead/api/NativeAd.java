package com.anythink.nativead.api;

// Stands in for AnyThink (TopOn)'s loaded native ad. No ad service can be reached here, so none is
// ever loaded; the type is here for the app's ad holders, and has nothing to render.

import android.view.View;

public class NativeAd {

    public void renderAdContainer(ATNativeView view, View selfRenderView) {
    }

    public void prepare(ATNativeView view, Object prepareInfo) {
    }

    public void destory() {
    }
}
