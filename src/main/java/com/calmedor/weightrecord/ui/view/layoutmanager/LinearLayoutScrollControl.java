/*
 * A LinearLayoutManager whose scrolling can be switched off at run time. Both canScroll checks
 * return false while the flag is off. When it is on, they defer to the orientation the parent
 * manager was built with, so a vertical list still never reports horizontal scrolling.
 */
package com.calmedor.weightrecord.ui.view.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutScrollControl extends LinearLayoutManager {
  private boolean scrollEnabled = true;

  public LinearLayoutScrollControl(Context context) {
    super(context);
  }

  public LinearLayoutScrollControl(
      Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public LinearLayoutScrollControl(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Only stores the flag. RecyclerView sees the new value the next time it asks whether it can
   * scroll.
   */
  public void setScrollEnabled(boolean flag) {
    this.scrollEnabled = flag;
  }

  @Override public boolean canScrollHorizontally() {
    return scrollEnabled && super.canScrollHorizontally();
  }

  @Override public boolean canScrollVertically() {
    return scrollEnabled && super.canScrollVertically();
  }
}
