package com.anythink.nativead.api;

// Stands in for AnyThink (TopOn)'s native ad container: a plain FrameLayout, left empty since no
// ad is ever loaded here.

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeView extends FrameLayout {

    public ATNativeView(Context context) {
        super(context);
    }

    public ATNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
