/*
 * Animates a horizontal offset between two values so a chart view can redraw while it slides.
 * startAnimation records the start, end, left padding and anchor index. It then runs a
 * decelerating 0-to-1 animator whose updates write currentValue and post an invalidate, and the
 * drawing code reads the getters on each frame. Calling startAnimation again detaches the previous
 * run's listeners, and stop cancels and drops the animator.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 
 * @desc: 用于定义左右滑动过程中，偏移量的配置
 */
public class OffsetAnimation {

	private boolean enabled = true;  //动画对象是否启用

	private float currentValue;  //当前的偏移量的值

	private float leftOffset;  //x轴上两端的padding，即包括第一个和最后一个Entry与chart的边距

	private float startValue; //当前偏移量从哪个值开始

	private float endValue;  //当前偏移量从动画start到end的最终值

	private int duration = 1000;  //总过程的耗时
	
	private int anchorPosition;

	private ValueAnimator animator = null;

	public int getAnchorPosition() {
		return this.anchorPosition;
	}

	public float getCurrentValue() {
		return currentValue;
	}

	public float getLeftOffset() {
		return leftOffset;
	}

	public float getEndValue() {
		return endValue;
	}

	public float getStartValue() {
		return startValue;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setLeftOffset(float left) {
		this.leftOffset = left;
	}

	/**
	 * 启动动画过程
	 * @param view
	 * @param fromX
	 * @param toX
	 * @param left
	 * @param anchorPosition
	 * @param duration
	 */
	public void startAnimation(final View view, final float fromX, final float toX, float left,
							   int anchorPosition,int duration) {
		// End, start, padding and anchor are stored before the zero-duration shortcut, so the
		// getters reflect the new request even when no animation runs.
		this.endValue = toX;
		this.startValue = fromX;
		this.leftOffset = left;
		this.anchorPosition = anchorPosition;

		if (animator != null) {
			animator.removeAllUpdateListeners();
			animator.removeAllListeners();
		}

		// With no duration the offset jumps straight to toX, and no redraw is posted here.
		if (duration <= 0) {
			currentValue = toX;
			return;
		}
		//属性动画
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.setInterpolator(new DecelerateInterpolator());
		//此处设置动画效果，动画在一段时间内，因变量的变化率
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (view == null)
					return;
				float currentRate = (Float) animation.getAnimatedValue();
				//offset的变化率由float值设定,0.0f->1.0f
				currentValue = fromX + (toX - fromX)*currentRate;
				view.postInvalidate();
			}
		});

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				//结束之后，将起始值更改为结束值，防止数据非法
				startValue = toX;
			}
		});
		animator.start();
	}

	public void stop() {
		if (animator != null) {
			animator.removeAllUpdateListeners();
			// The end listener is still attached, so cancelling fires onAnimationEnd and
			// startValue becomes toX.
			animator.cancel();
			animator = null;
		}
	}
}
