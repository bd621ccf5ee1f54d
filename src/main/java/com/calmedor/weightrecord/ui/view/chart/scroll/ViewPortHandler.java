/*
 * Keeps the chart's horizontal scroll position and maps it to the index of the first data point to
 * draw, given each point's width and an optional left offset.
 */
package com.calmedor.weightrecord.ui.view.chart.scroll;

import com.calmedor.weightrecord.ui.view.chart.ViewXAnimation;

public class ViewPortHandler {
  private float scrollX = 0;
  private float maxX = 0;
  private float leftOffset;

  public void postTransferX(float deltaX) {
    scrollX += deltaX;
  }

  public float getScrollX() {
    return scrollX;
  }

  /**
   * Returns 0 when the width is zero. With a positive leftOffset the offset is subtracted first,
   * so scrollX 250, leftOffset 50 and width 40 give 200/40 = 5. Without one, scrollX 100 and width
   * 40 give 2.
   */
  public int getStartIndex(ViewXAnimation animation, float perDataWidth) {
    if (perDataWidth == 0) {
      return 0;
    }
    float scrollLength = 0;
    if(leftOffset>0){
      if (scrollX < leftOffset) {
        return 0;
      }
      scrollLength = scrollX - leftOffset;
      return (int) (scrollLength / perDataWidth);
    } else {
      scrollLength = scrollX;
      if (scrollX < perDataWidth) {
        return 0;
      }
      return (int) (scrollLength / perDataWidth);
    }
  }

  public int getCenterStartIndex(ViewXAnimation animation, float perDataWidth) {
    if (perDataWidth == 0) {
      return 0;
    }

    // Only the sign of leftOffset matters here. When it is positive the index rounds to the
    // nearest point, so scrollX 60 and width 40 give (60+20)/40 = 2; otherwise it truncates to 1.
    // The animation term is multiplied by zero, so every divisor is just perDataWidth.
    if(leftOffset>0){
      if (scrollX < perDataWidth/2) {
        return 0;
      }
      return (int) ((scrollX+perDataWidth/2) / (perDataWidth+(animation.getToValue()-animation.getValue())*0));
    } else {
      if (scrollX < perDataWidth+(animation.getToValue()-animation.getValue())*0) {
        return 0;
      }
      return (int) (scrollX / (perDataWidth+(animation.getToValue()-animation.getValue())*0));
    }
  }

  public void setLeftOffset(float leftOffset) {
    this.leftOffset = leftOffset;
  }

  public float getMaxX(ViewXAnimation animation, float perDataWidth) {
    return maxX;
  }

  public void setMaxX(float maxX) {
    this.maxX = maxX;
  }
}
