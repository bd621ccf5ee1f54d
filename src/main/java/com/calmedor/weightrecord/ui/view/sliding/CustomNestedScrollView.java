package com.calmedor.weightrecord.ui.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that tells a listener when a touch starts on it, so that the bottom sheet it
 * sits in can follow this scroll view (see CustomBottomSheetBehavior.setNestedScrollChild).
 */
public class CustomNestedScrollView extends NestedScrollView {

    public interface OnInterceptTouchListener {
        void onInterceptTouch();
    }

    private OnInterceptTouchListener onInterceptTouchListener;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.onInterceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onInterceptTouchListener != null) {
            onInterceptTouchListener.onInterceptTouch();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
