/*
 * Inflates item_user_bmi_summary and binds its LinearLayout root to four text views and a
 * VerticalChartView. bind checks tv_bmi, tv_body_type, tv_compare_des, tv_title and v_chart_view
 * in that order. It stops at the first one absent from the inflated tree and reports it through a
 * NullPointerException. The bound fields are public and final, so callers update the views
 * directly and cannot swap them out.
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
import com.calmedor.weightrecord.ui.view.chart.VerticalChartView;

public final class ItemUserBmiSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bmiView;

  @NonNull
  public final TextView bodyTypeView;

  @NonNull
  public final TextView compareDesView;

  @NonNull
  public final TextView titleView;

  /**
   * The chart view is bound like the text views. Any data it shows must be supplied by the caller
   * through the field.
   */
  @NonNull
  public final VerticalChartView chartView;

  private ItemUserBmiSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView bmiView,
      @NonNull TextView bodyTypeView, @NonNull TextView compareDesView, @NonNull TextView titleView,
      @NonNull VerticalChartView chartView) {
    this.rootView = rootView;
    this.bmiView = bmiView;
    this.bodyTypeView = bodyTypeView;
    this.compareDesView = compareDesView;
    this.titleView = titleView;
    this.chartView = chartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBmiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBmiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true, the root is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_bmi_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBmiSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup assigns id first, so at any break id names exactly the view that was not
      // found.
      id = R.id.tv_bmi;
      TextView bmiView = ViewBindings.findChildViewById(rootView, id);
      if (bmiView == null) {
        break missingId;
      }

      id = R.id.tv_body_type;
      TextView bodyTypeView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeView == null) {
        break missingId;
      }

      id = R.id.tv_compare_des;
      TextView compareDesView = ViewBindings.findChildViewById(rootView, id);
      if (compareDesView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The search covers only the views under rootView, so a tv_title in another layout on the
      // same screen cannot be picked up here.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_chart_view;
      // A child with this id that is not a VerticalChartView throws ClassCastException here
      // instead of the missing-view exception.
      VerticalChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast requires a LinearLayout
      // root, and the argument order must match the constructor.
      return new ItemUserBmiSummaryBinding((LinearLayout) rootView, bmiView, bodyTypeView,
          compareDesView, titleView, chartView);
    }
    // getResourceName gives the id's full resource name. For example, dropping tv_compare_des from
    // the layout makes the message end with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
