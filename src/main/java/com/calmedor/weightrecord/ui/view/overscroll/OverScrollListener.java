package com.calmedor.weightrecord.ui.view.overscroll;

import android.view.View;

/**
 * Told of every change of the over-scroll offset, while pulling and while springing back. The
 * offset is in pixels, positive when pulled down or right.
 */
public interface OverScrollListener {
    void onOffsetChanged(View child, int offset);
}
