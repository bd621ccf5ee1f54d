/*
 * An EditText that, once laid out at 200dp or taller, asks its parent not to intercept touches;
 * when it is shorter, it hands interception back to the parent. A global-layout listener
 * recomputes isTall after each layout, and while the field is tall, onTouchEvent repeats the
 * request on each ACTION_DOWN. The listener is added at construction, re-added on attach and
 * removed on detach.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatEditText;

import com.calmedor.weightrecord.util.DensityUtils;

public class InputWeightEditText extends AppCompatEditText {

    private boolean isTall = true;
    private boolean interceptRequested = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public InputWeightEditText(Context context) {
        super(context);
        addLayoutListener();
    }

    public InputWeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLayoutListener();
    }

    public InputWeightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addLayoutListener();
    }

    private void addLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a field laid out 220dp tall sets isTall and disallows interception,
                // and at 150dp it allows interception again.
                boolean tall = getHeight() >= DensityUtils.dp2px(getContext(), 200.0f);
                if (tall) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                isTall = tall;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration when the view is attached after the
        // constructor or an earlier attach has already added the listener.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A parent resets its disallow-intercept flag at the start of each gesture, so a tall
        // field must ask again on every ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTall && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
            interceptRequested = true;
        }
        return super.onTouchEvent(event);
    }

}
