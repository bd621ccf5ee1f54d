/*
 * Drives a 0-to-1 progress value for the point at a given index so a chart view can animate it in.
 * startAnimation records the index, then a decelerating animator writes animatedValue and posts an
 * invalidate on each frame. Drawing code reads getAnimatedValue and getPosition. The end listener
 * pins the value to 1, and a non-positive duration sets it to 1 at once.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 进度动画
 */
public class ProgressAnimation {

    private boolean enabled = true;  //是否可用

    private float animatedValue;  //动画的当前值

    private int position;  //动画当前的位置

    private int duration = 500;  //动画的总时长

    private ValueAnimator animator = null;  //属性动画对象

    public float getAnimatedValue() {
        return animatedValue;
    }

    public int getPosition() {
        return position;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 启动动画
     * @param view：绘制该chart图标的view，用于和动画对象关联
     * @param index：当前点的索引
     */
    public void startAnimation(final View view, int index) {
        // The index is recorded before the duration check, so getPosition matches the latest call
        // even on the shortcut.
        this.position = index;

        // The previous run's listeners are detached. That run keeps going but no longer writes
        // animatedValue or requests redraws.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }

        if (duration <= 0) {
            animatedValue = 1f;
            return;
        }
        //动画对象构造
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        //此处设置动画效果，动画在一段时间内，因变量的变化率
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (view == null)
                    return;
                animatedValue = (float) animation.getAnimatedValue();
                view.postInvalidate();
            }
        });

        //动画结束后完成相关初始化
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets exactly 1 on end, including a cancel from stop, so readers see the full
                // state afterwards.
                animatedValue = 1f;
            }
        });
        animator.start();
    }

    /**
     * 销毁process animation
     */
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            // Update listeners are removed first, so the cancel cannot post another redraw; the
            // end listener still runs and leaves animatedValue at 1.
            animator.cancel();
            animator = null;
        }
    }
}
