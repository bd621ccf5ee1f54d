/*
 * An EditText that forwards every window-focus change to an optional WindowFocusChangeListener,
 * after the normal EditText handling has run. With no listener set it behaves like a plain
 * EditText.
 */
package com.calmedor.weightrecord.ui.view.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ListenFocusEditText extends EditText {

    private WindowFocusChangeListener focusListener;


    public ListenFocusEditText(Context context) {
        super(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (null != focusListener) {
            focusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one, and passing null stops
     * the forwarding.
     */
    public void setWindowFocusChangeListener(WindowFocusChangeListener windowFocusChangeListener) {
        this.focusListener = windowFocusChangeListener;
    }

    public interface WindowFocusChangeListener {
        void onWindowFocusChanged(boolean hasWindowFocus);
    }

    public ListenFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
