/*
 * Binds item_calendar_data: a LinearLayout root holding a divider View, a CustomRangeMonthView and
 * a WeekBar. Either inflate overload leads to bind, which finds line, range_month_view and
 * week_bar in that order. It returns a holder for all three, or throws naming the first one that
 * is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.calendarview.CustomRangeMonthView;
import com.calmedor.weightrecord.ui.view.recyclercalendar.WeekBar;

public final class ItemCalendarDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CustomRangeMonthView rangeMonthView;

  @NonNull
  public final WeekBar weekBar;

  private ItemCalendarDataBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull CustomRangeMonthView rangeMonthView, @NonNull WeekBar weekBar) {
    this.rootView = rootView;
    this.line = line;
    this.rangeMonthView = rangeMonthView;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent layout params nor attachment; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. addView below performs the
    // attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is overwritten before each lookup, so the error path reports the view that failed, not
    // one already found.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.range_month_view;
      // The assignment casts the result, so a view with this id that is not a CustomRangeMonthView
      // throws ClassCastException instead of being reported as missing.
      CustomRangeMonthView rangeMonthView = ViewBindings.findChildViewById(rootView, id);
      if (rangeMonthView == null) {
        break missingId;
      }

      id = R.id.week_bar;
      WeekBar weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found. A root that is not a
      // LinearLayout but has every child throws ClassCastException at this point.
      return new ItemCalendarDataBinding((LinearLayout) rootView, line, rangeMonthView, weekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
