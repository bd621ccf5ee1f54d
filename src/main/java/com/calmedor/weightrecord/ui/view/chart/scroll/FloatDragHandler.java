/*
 * Holds a single horizontal scroll offset that callers can shift by a delta or overwrite directly.
 */
package com.calmedor.weightrecord.ui.view.chart.scroll;

public class FloatDragHandler {
  private float scrollX = 0;

  public void postTransferX(float deltaX) {
    scrollX += deltaX;
  }

  public float getScrollX() {
    return scrollX;
  }

  public void setScrollX(float scrollX) {
    this.scrollX = scrollX;
  }

}
