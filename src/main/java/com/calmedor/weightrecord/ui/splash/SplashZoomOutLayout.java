/*
 * Provides a rounded-corner panel that the user can drag inside its parent and that snaps to the
 * left or right edge on release. Dragging is driven from onInterceptTouchEvent while children
 * still receive the events. The drag limits come from a task posted on attach, so they stay zero
 * until the parent has been laid out.
 */
package com.calmedor.weightrecord.ui.splash;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SplashZoomOutLayout extends FrameLayout {
    /**
     * Offset from the raw finger position to the view's position, set on ACTION_DOWN so the panel
     * keeps the point where it was grabbed.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    private int maxX;
    private int maxY;
    private float movedX;
    private float movedY;
    private final int touchSlop;
    private int margin;

    public SplashZoomOutLayout(Context context, int margin) {
        super(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(10f);
        setBackgroundDrawable(gradientDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
        }
        this.margin = margin;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so the parent and this view have sizes before the limits are computed; maxX and
        // maxY are the largest x and y that leave margin free on the far side.
        post(new Runnable() {
            @Override
            public void run() {
                final View parent = (View) getParent();
                if (parent == null) return;
                final int parentWidth = parent.getWidth();
                final int parentHeight = parent.getHeight();
                maxY = parentHeight - getHeight() - margin;
                maxX = parentWidth - getWidth() - margin;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = getX() - ev.getRawX();
                touchOffsetY = getY() - ev.getRawY();
                movedX = 0f;
                movedY = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getRawX() + touchOffsetX;
                float y = ev.getRawY() + touchOffsetY;
                // Sums the unclamped distance of each move, so pushing against an edge still
                // counts toward the touch slop.
                movedX += Math.abs(x - getX());
                movedY += Math.abs(y - getY());
                if (x < margin) {
                    x = margin;
                } else if (x > maxX) {
                    x = maxX;
                }
                if (y < margin) {
                    y = margin;
                } else if (y > maxY) {
                    y = maxY;
                }
                animate().x(x).y(y).setDuration(0).start();
                break;
            case MotionEvent.ACTION_UP:
                // Doubling compares the release x with half of maxX: with maxX 600, a release at
                // 350 gives 700 > 600 and snaps to 600, while 250 gives 500 and snaps back to
                // margin.
                float endX = (ev.getRawX() + touchOffsetX) * 2;
                final float endX2 = endX > maxX ? maxX : margin;
                animate().x(endX2).setDuration(0).start();
                //拖动距离超过阈值时 拦截 手势处理
                if (movedX > touchSlop || movedY > touchSlop) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
