/*
 * Binds the layout_date_radiogroup layout, whose root is a RoundLinearLayout, to four TextViews
 * for day, week, month and year. Either inflate overload creates the tree and passes it to bind.
 * bind looks up each TextView by ID and throws naming the first one missing. The radioGroup field
 * is the root view itself, so radioGroup and getRoot() return the same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutDateRadiogroupBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final RoundLinearLayout radioGroup;

  @NonNull
  public final TextView weekTv;

  @NonNull
  public final TextView yearTv;

  private LayoutDateRadiogroupBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView dayTv, @NonNull TextView monthTv, @NonNull RoundLinearLayout radioGroup,
      @NonNull TextView weekTv, @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.monthTv = monthTv;
    this.radioGroup = radioGroup;
    this.weekTv = weekTv;
    this.yearTv = yearTv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters, and attachToParent decides separately whether
    // the view is added. A true value requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_date_radiogroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateRadiogroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.month_tv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      // The group is not looked up; the root is cast and reused. This step cannot fail with a
      // missing ID, but a root that is not a RoundLinearLayout throws ClassCastException.
      RoundLinearLayout radioGroup = (RoundLinearLayout) rootView;

      id = R.id.week_tv;
      TextView weekTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      return new LayoutDateRadiogroupBinding((RoundLinearLayout) rootView, dayTv, monthTv,
          radioGroup, weekTv, yearTv);
    }
    // Reports the ID left in id at the break. With day_tv present and month_tv absent, the message
    // names month_tv, and week_tv and year_tv are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
