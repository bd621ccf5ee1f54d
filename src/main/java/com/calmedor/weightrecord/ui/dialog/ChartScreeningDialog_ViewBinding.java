/*
 * Links ChartScreeningDialog's view fields to views found in its inflated layout and sends
 * background taps to onViewClicked; unbind reverses both steps and may be called once.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView;

public class ChartScreeningDialog_ViewBinding implements Unbinder {
  private ChartScreeningDialog target;

  private View bgClickView;

  @UiThread
  public ChartScreeningDialog_ViewBinding(final ChartScreeningDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView' and method 'onViewClicked'");
    target.bgView = view;
    bgClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so quick double taps on the
    // background start at most one close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.screeningRv = Utils.findRequiredViewAsType(source, R.id.screening_rv, "field 'screeningRv'", MaxHeightRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartScreeningDialog target = this.target;
    // Clearing target first makes a second unbind throw here instead of acting on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.contentLl = null;
    target.screeningRv = null;

    // Removes the click listener so the background view no longer refers back to the dialog.
    bgClickView.setOnClickListener(null);
    bgClickView = null;
  }
}
