/*
 * Wires MainWeightInfoHolder's view fields to views found by id in the item view and sends clicks
 * on the two icons to onClickEvent; unbind clears the fields and listeners, and may be called only
 * once.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.HomeWeightView;
import com.calmedor.weightrecord.ui.view.AutoPositionAdjustmentView;

public class MainWeightInfoHolder_ViewBinding implements Unbinder {
  private MainWeightInfoHolder target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View weightChartClickView;

  private View calendarClickView;

  @UiThread
  public MainWeightInfoHolder_ViewBinding(final MainWeightInfoHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mWeekRecv = Utils.findRequiredViewAsType(source, R.id.recv_week, "field 'mWeekRecv'", AutoPositionAdjustmentView.class);
    target.mWeekTimeRangeTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_time, "field 'mWeekTimeRangeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_to_weight_chart_iv, "field 'weightChartIv' and method 'onClickEvent'");
    target.weightChartIv = Utils.castView(view, R.id.id_to_weight_chart_iv, "field 'weightChartIv'", ImageView.class);
    weightChartClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the holder's own 300
    // ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_to_calendar_iv, "field 'weightCalendarIv' and method 'onClickEvent'");
    target.weightCalendarIv = Utils.castView(view, R.id.id_to_calendar_iv, "field 'weightCalendarIv'", ImageView.class);
    calendarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.homeWeightView = Utils.findRequiredViewAsType(source, R.id.home_weight_view, "field 'homeWeightView'", HomeWeightView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWeightInfoHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekRecv = null;
    target.mWeekTimeRangeTv = null;
    target.weightChartIv = null;
    target.weightCalendarIv = null;
    target.homeWeightView = null;
    target.rlRootView = null;

    // Removing the listeners drops their reference to the holder, so a clicked view can no longer
    // reach it after unbind.
    weightChartClickView.setOnClickListener(null);
    weightChartClickView = null;
    calendarClickView.setOnClickListener(null);
    calendarClickView = null;
  }
}
