/*
 * Connects HabitListActivity's pager, day arrows, date title and manager label to views looked up
 * by ID, and sends taps on five views to onViewClick through debounced listeners. The constructor
 * fills the fields and attaches the listeners; unbind nulls the fields and detaches the listeners,
 * and a second call throws.
 */
package com.calmedor.weightrecord.ui.habit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class HabitListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a repeated call is detected and rejected.
   */
  private HabitListActivity target;

  /**
   * The click-view fields keep each view that got a listener so unbind can detach it; three of
   * them have no matching activity field.
   */
  private View previousDayClickView;

  private View nextDayClickView;

  private View leftLayoutClickView;

  private View titleBtnClickView;

  private View typeLayoutClickView;

  @UiThread
  public HabitListActivity_ViewBinding(HabitListActivity target) {
    // Lookups start at the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    HabitListActivity bindingTarget = target;
    if (bindingTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before any field is touched, so an unbind that fails partway still
    // cannot be repeated.
    target = null;

    // These fields are nulled, so code that runs later, such as updateDateNavigation, sees a null
    // viewPager.
    bindingTarget.viewPager = null;
    bindingTarget.enter_day_previous = null;
    bindingTarget.enter_day_next = null;
    bindingTarget.dateTv = null;
    bindingTarget.tvManager = null;

    // Removing each listener drops the anonymous instance that captured the activity.
    previousDayClickView.setOnClickListener(null);
    previousDayClickView = null;
    nextDayClickView.setOnClickListener(null);
    nextDayClickView = null;
    leftLayoutClickView.setOnClickListener(null);
    leftLayoutClickView = null;
    titleBtnClickView.setOnClickListener(null);
    titleBtnClickView = null;
    typeLayoutClickView.setOnClickListener(null);
    typeLayoutClickView = null;
  }

  @UiThread
  public HabitListActivity_ViewBinding(final HabitListActivity target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong class throws here, and the quoted text names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // The arrow view is fetched once, cast into its field and kept as a click source, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.enter_day_previous, "field 'enter_day_previous' and method 'onViewClick'");
    target.enter_day_previous = Utils.castView(view, R.id.enter_day_previous, "field 'enter_day_previous'", LinearLayout.class);
    previousDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_day_next, "field 'enter_day_next' and method 'onViewClick'");
    target.enter_day_next = Utils.castView(view, R.id.enter_day_next, "field 'enter_day_next'", LinearLayout.class);
    nextDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.title_date_time, "field 'dateTv'", AppCompatTextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    // The back view's ID comes from the easyphotos library's R class and is bound for clicks only.
    view = Utils.findRequiredView(source, com.huantansheng.easyphotos.R.id.id_left_layout, "method 'onViewClick'");
    leftLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_btn_layout, "method 'onViewClick'");
    titleBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Like the title button above, the type row only forwards clicks; onViewClick applies its own
    // repeat-tap guard on top of the debounce.
    view = Utils.findRequiredView(source, R.id.type_ll, "method 'onViewClick'");
    typeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }
}
