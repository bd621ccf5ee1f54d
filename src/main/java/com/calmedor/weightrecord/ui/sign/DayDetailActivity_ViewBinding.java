/*
 * Connects clicks on the next, previous, title, share and type views to DayDetailActivity.onClick.
 * DebouncingOnClickListener wraps each listener to drop rapid repeat taps. unbind detaches all
 * five listeners and drops the view references, and it may run once per binding.
 */
package com.calmedor.weightrecord.ui.sign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class DayDetailActivity_ViewBinding implements Unbinder {
  private DayDetailActivity target;

  private View enterDayNextView;

  private View enterDayPreviousView;

  private View titleBtnView;

  private View shareRoundView;

  private View typeView;

  @UiThread
  public DayDetailActivity_ViewBinding(DayDetailActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayDetailActivity_ViewBinding(final DayDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout lacks this id; the description names the bound method
    // in that message.
    view = Utils.findRequiredView(source, R.id.enter_day_next, "method 'onClick'");
    enterDayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_day_previous, "method 'onClick'");
    enterDayPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_btn_layout, "method 'onClick'");
    titleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_round_rl, "method 'onClick'");
    shareRoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll, "method 'onClick'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    enterDayNextView.setOnClickListener(null);
    enterDayNextView = null;
    enterDayPreviousView.setOnClickListener(null);
    enterDayPreviousView = null;
    titleBtnView.setOnClickListener(null);
    titleBtnView = null;
    shareRoundView.setOnClickListener(null);
    shareRoundView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
