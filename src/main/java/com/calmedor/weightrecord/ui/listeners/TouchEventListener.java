/*
 * Callback handed each MotionEvent passed through dispatchTouchEvent.
 */
package com.calmedor.weightrecord.ui.listeners;

import android.view.MotionEvent;

public interface TouchEventListener {
    void dispatchTouchEvent(MotionEvent ev);
}
