/*
 * Connects the seven rows of the clear-data layout to ClearDataActivity.onClickEvent and releases
 * them again on unbind. The constructor looks up each id under the given root view and keeps the
 * view in a field. Each view gets a debouncing listener that forwards the clicked view, so
 * onClickEvent can switch on its id. unbind must run once, after which neither the activity nor
 * the seven views are referenced from here.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class ClearDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private ClearDataActivity target;

  private View exitView;

  private View resetDataView;

  private View clearFoodSportsView;

  private View clearWeekReportsView;

  private View clearHabitView;

  private View clearBodyGirthView;

  private View clearContrastView;

  @UiThread
  public ClearDataActivity_ViewBinding(ClearDataActivity target) {
    // Uses the window's decor view as root, so the lookups cover the whole activity content; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearDataActivity_ViewBinding(final ClearDataActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text names what needed it.
    view = Utils.findRequiredView(source, R.id.linearLayout_exit, "method 'onClickEvent'");
    exitView = view;
    // The debouncing listener drops further clicks on bound views until the main thread has run
    // once more after the first, which limits double taps opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The same pattern repeats for each row; each listener passes the view itself, so its id tells
    // onClickEvent which row was tapped.
    view = Utils.findRequiredView(source, R.id.ll_reset_data, "method 'onClickEvent'");
    resetDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_food_sports, "method 'onClickEvent'");
    clearFoodSportsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_week_reports, "method 'onClickEvent'");
    clearWeekReportsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_habit, "method 'onClickEvent'");
    clearHabitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_body_girth, "method 'onClickEvent'");
    clearBodyGirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_contrast, "method 'onClickEvent'");
    clearContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners cuts the path from the views back to the activity through the
    // anonymous listener classes.
    exitView.setOnClickListener(null);
    exitView = null;
    resetDataView.setOnClickListener(null);
    resetDataView = null;
    clearFoodSportsView.setOnClickListener(null);
    clearFoodSportsView = null;
    clearWeekReportsView.setOnClickListener(null);
    clearWeekReportsView = null;
    clearHabitView.setOnClickListener(null);
    clearHabitView = null;
    clearBodyGirthView.setOnClickListener(null);
    clearBodyGirthView = null;
    clearContrastView.setOnClickListener(null);
    clearContrastView = null;
  }
}
