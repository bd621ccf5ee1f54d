/*
 * A TagFlowLayout that also reports clicks on the layout itself to its tag click listener.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagFlowLayout;

public class ClickFlowFlowLayout extends TagFlowLayout {
    private OnTagClickListener tagClickListener;

    public ClickFlowFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public ClickFlowFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickFlowFlowLayout(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        boolean ret = super.performClick();
        // This fires only when super reports a handled click. The listener then gets a null view,
        // position -1 and a null parent, so it must accept these values.
        if (tagClickListener != null && ret) {
            tagClickListener.onTagClick(null, -1, null);
        }
        return ret;
    }

    @Override
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        // Kept here for performClick, and still passed to the parent for normal tag taps.
        this.tagClickListener = onTagClickListener;
        super.setOnTagClickListener(onTagClickListener);
    }
}
