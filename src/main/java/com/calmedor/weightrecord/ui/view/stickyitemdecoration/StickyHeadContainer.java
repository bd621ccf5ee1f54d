package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the header that a sticky decoration pins over a list. The decoration binds the adapter
 * position whose data the header shows; the DataCallback fills the header's views when it changes.
 */
public class StickyHeadContainer extends FrameLayout {

    public interface DataCallback {
        void onDataChange(int position);
    }

    private int boundPosition = -1;
    private DataCallback dataCallback;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /** Height of the header view, 0 when there is none. */
    public int getChildHeight() {
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    /** Shows the header for position, filling it again only when the position changes. */
    public void bindPosition(int position) {
        if (position != boundPosition) {
            boundPosition = position;
            if (dataCallback != null) {
                dataCallback.onDataChange(position);
            }
        }
        setVisibility(View.VISIBLE);
    }

    /** Same as bindPosition. */
    public void bindStickyPosition(int position) {
        bindPosition(position);
    }

    /** The list's data changed: the next bind fills the header again. */
    public void reset() {
        boundPosition = -1;
    }

    /** Same as reset. */
    public void onDataChanged() {
        reset();
    }
}
