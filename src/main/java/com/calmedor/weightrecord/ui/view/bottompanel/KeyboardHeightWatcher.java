package com.calmedor.weightrecord.ui.view.bottompanel;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Follows the soft keyboard of the window a view is in: the part of the window the keyboard
 * covers is the difference between the window's height and its visible frame.
 */
class KeyboardHeightWatcher {

    private View root;
    private KeyboardListener listener;
    private int keyboardHeight;
    private boolean keyboardVisible;
    private final Rect frame = new Rect();
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::measure;

    /** Starts following the keyboard of root's window; (null, null) stops. */
    void attach(View root, KeyboardListener listener) {
        if (this.root != null) {
            this.root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        this.root = root;
        this.listener = listener;
        if (root != null) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /** The last keyboard height seen, 0 before the keyboard has shown. */
    int getKeyboardHeight() {
        return keyboardHeight;
    }

    private void measure() {
        if (root == null || listener == null) {
            return;
        }
        View window = root.getRootView();
        window.getWindowVisibleDisplayFrame(frame);
        int covered = window.getHeight() - frame.bottom;
        // Below a sixth of the window it is a navigation bar, not a keyboard.
        boolean visible = covered > window.getHeight() / 6;
        if (visible && covered != keyboardHeight) {
            keyboardHeight = covered;
            listener.onKeyboardHeightChanged(covered);
        }
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            listener.onKeyboardVisibilityChanged(visible);
        }
    }
}
