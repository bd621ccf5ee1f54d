/*
 * Holds references to the five child views of the chart tips layout: a RoundLinearLayout and four
 * TextViews under a LinearLayout root. Both inflate overloads pass the inflated root to bind. bind
 * looks each child up once by id and hands the results to the private constructor, so a binding
 * exists only when every view was found.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutChartTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView average;

  @NonNull
  public final RoundLinearLayout dot;

  @NonNull
  public final TextView excellent;

  @NonNull
  public final TextView me;

  @NonNull
  public final TextView tipsName;

  private LayoutChartTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView average,
      @NonNull RoundLinearLayout dot, @NonNull TextView excellent, @NonNull TextView me,
      @NonNull TextView tipsName) {
    this.rootView = rootView;
    this.average = average;
    this.dot = dot;
    this.excellent = excellent;
    this.me = me;
    this.tipsName = tipsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the returned view is the inflated
    // LinearLayout, not parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_chart_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in id order (rll_dot, tv_average, tv_excellent, tv_me, tv_tips_name), not
      // constructor order. So if tv_average and tv_me are both absent, the exception names
      // tv_average.
      id = R.id.rll_dot;
      RoundLinearLayout dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      id = R.id.tv_excellent;
      TextView excellent = ViewBindings.findChildViewById(rootView, id);
      if (excellent == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView me = ViewBindings.findChildViewById(rootView, id);
      if (me == null) {
        break missingId;
      }

      id = R.id.tv_tips_name;
      TextView tipsName = ViewBindings.findChildViewById(rootView, id);
      if (tipsName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Any other root type makes bind throw
      // ClassCastException instead of the missing-view NullPointerException.
      return new LayoutChartTipsBinding((LinearLayout) rootView, average, dot, excellent, me,
          tipsName);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
