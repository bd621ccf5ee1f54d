/*
 * Animates a horizontal shift of the chart from value to toValue. It also stores the anchor
 * position and left offset that LineChartData.getX reads. Each frame sets curValue to value +
 * (toValue - value) * t, where t decelerates from 0 to 1, and asks the view to redraw. When the
 * animator ends, value becomes toValue, so getValue and getToValue match until the next start.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ViewXAnimation {

    private ValueAnimator valueAnimator = null;

    private float value; // 变化之前的值
    private float toValue; // 目标值

    private float curValue; // 当前值

    private int duration = 1000;

    private boolean isFinish = true;
    private int anchorPosition;
    private float leftOffset;

    public void start(final View view, final float value, final float toValue, final float leftOffset, final int anchorPosition, int duration) {

        this.toValue = toValue;
        this.value = value;

        this.leftOffset = leftOffset;
        this.anchorPosition = anchorPosition;

        // Listeners are cleared before cancel because cancel fires onAnimationEnd. The old end
        // listener would otherwise overwrite value with the previous run's target.
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }

        // With no duration the shift jumps straight to toValue and no animator runs. value is left
        // as given, so value and toValue still differ.
        if (duration <= 0) {
            curValue = toValue;
            return;
        }

        valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (view == null) {
                    return;
                }
                float value1 = (float) animation.getAnimatedValue();
                // Uses the captured start and end parameters, not the fields, so setters cannot
                // change a run in progress. For example, value 10, toValue 30 and t 0.5 give
                // curValue 20.
                curValue = value + (toValue - value) * value1;
                view.postInvalidate();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once value equals toValue, LineChartData.getX drops its animated term, because
                // it tests getToValue() != getValue().
                ViewXAnimation.this.value = toValue;

            }
        });

        valueAnimator.start();
    }

    /**
     * Only the update listeners are removed, so cancel still runs the end listener and value
     * becomes toValue. curValue keeps its last frame.
     */
    public void stop() {
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    public float getCurValue() {
        return curValue;
    }

    public float getValue() {
        return value;
    }

    public float getToValue() {
        return toValue;
    }

    public boolean isFinish() {
        return this.isFinish;
    }

    /**
     * 锚点位置
     */
    public int getAnchorPosition() {
        return anchorPosition;
    }

    public float getLeftOffset() {
        return leftOffset;
    }

    public void setLeftOffset(float leftOffset) {
        this.leftOffset = leftOffset;
    }
}
