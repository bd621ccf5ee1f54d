/*
 * Moves a point linearly from start to end with a ValueAnimator running from 0 to 1. Each frame
 * stores currentX and currentY and invalidates the given view. A duration of zero or less jumps
 * straight to the end.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimation
{
  private float currentX;
  private float currentY;
  private float startY;
  private float startX;
  private float endX;
  private float endY;
  private int defaultDuration = 1000;

  public float getCurrentY()
  {
    return currentY;
  }

  public float getCurrentX()
  {
    return currentX;
  }

  private boolean enabled = true;
  private ValueAnimator animator = null;

  public boolean isEnabled()
  {
    return enabled;
  }

  public void startAnimation(final View view, final float startX, final float startY, final float endX,
      final float endY, int duration)
  {
    this.startY = startY;
    this.startX = startX;
    this.endY = endY;
    this.endX = endX;

    // Removes the old animator's listener, so its frames no longer overwrite the current values.
    if (animator != null)
    {
      animator.removeAllUpdateListeners();
    }
    if (duration <= 0)
    {
      currentX = endX;
      currentY = endY;
      return;
    }
    animator = ValueAnimator.ofFloat(0, 1);
    animator.setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        if (view == null)
        {
          return;
        }
        float value = (float) animation.getAnimatedValue();
        // For example, start 0, end 100 and value 0.25 give 25.
        currentX = startX + (endX - startX) * value;
        currentY = startY + (endY - startY) * value;
        view.postInvalidate();
      }
    });
    animator.start();
  }

  /**
   * Stops and drops the animator; the current values stay where they were.
   */
  public void cancelAnimation()
  {
    if (animator != null)
    {
      animator.removeAllUpdateListeners();
      animator.cancel();
      animator = null;
    }
  }
}
