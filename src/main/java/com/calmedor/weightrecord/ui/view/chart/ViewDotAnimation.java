/*
 * Animates a progress value from 0 to 1 with deceleration over 500 ms for the dot at one position,
 * and redraws the given view on every frame. The view reads getCurrent while drawing and uses
 * getPosition to tell which dot is animating. isFinish turns false when start runs and true again
 * when the animator ends. A new start cancels the running animator first, so only the latest
 * position animates.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ViewDotAnimation {
    private ValueAnimator valueAnimator = null;
    private boolean isFinish = true;
    private int position;
    private int duration = 500;
    private float current;

    public void start(final View view, final int position) {
        this.position = position;
        // Listeners are removed before cancel because cancel fires onAnimationEnd. Without this,
        // the old run would set current to 1 and isFinish to true under the new run.
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }

        if (duration <= 0) {
            current = 1.0f;
            isFinish = true;
            return;
        }

        valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (view == null) {
                    return;
                }
                // postInvalidate only schedules a redraw, and it can be called from any thread.
                ViewDotAnimation.this.current = (float) animation.getAnimatedValue();
                view.postInvalidate();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewDotAnimation.this.current = 1.0f;
                ViewDotAnimation.this.isFinish = true;
            }
        });
        // Set only after the listeners are attached, so the end listener is the only thing that
        // resets it.
        isFinish = false;
        valueAnimator.start();
    }

    /**
     * Only the update listeners are removed, so cancel still fires the end listener on a running
     * animator. That listener sets current to 1 and isFinish to true.
     */
    public void stop() {
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    public float getCurrent() {
        return current;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
