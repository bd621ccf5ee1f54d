/*
 * Binds the views of the layout_analysis_chart layout, a LinearLayout root with a BarChart and
 * eight other child views, to typed fields. inflate produces the root and hands it to bind. bind
 * checks the nine child ids below the root one by one and returns a binding only when all nine
 * exist; otherwise it throws, naming the first absent id.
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

import com.github.mikephil.charting.charts.BarChart;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAnalysisChartBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LinearLayout llChartTarget;

  @NonNull
  public final LinearLayout llChartType;

  @NonNull
  public final TextView tvChartDiff;

  @NonNull
  public final FontWeightTextView tvChartDiffTips;

  @NonNull
  public final TextView tvChartLine;

  @NonNull
  public final FontWeightTextView tvChartNoData;

  @NonNull
  public final FontWeightTextView tvChartTarget;

  @NonNull
  public final TextView tvChartTitle;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private LayoutAnalysisChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull LinearLayout llChartTarget, @NonNull LinearLayout llChartType,
      @NonNull TextView tvChartDiff, @NonNull FontWeightTextView tvChartDiffTips,
      @NonNull TextView tvChartLine, @NonNull FontWeightTextView tvChartNoData,
      @NonNull FontWeightTextView tvChartTarget, @NonNull TextView tvChartTitle) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.llChartTarget = llChartTarget;
    this.llChartType = llChartType;
    this.tvChartDiff = tvChartDiff;
    this.tvChartDiffTips = tvChartDiffTips;
    this.tvChartLine = tvChartLine;
    this.tvChartNoData = tvChartNoData;
    this.tvChartTarget = tvChartTarget;
    this.tvChartTitle = tvChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalysisChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so layout_ attributes on
    // the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalysisChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root params matching the parent's type. It
    // also keeps the return value the root itself, which bind needs.
    View root = inflater.inflate(R.layout.layout_analysis_chart, parent, false);
    // A null parent with attachToParent true fails here, so true must be paired with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalysisChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup break straight to the throw below with id still
    // set. For example, a missing tv_chart_line leaves id at R.id.tv_chart_line even though the
    // five earlier views were found.
    missingId: {
      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.ll_chart_target;
      LinearLayout llChartTarget = ViewBindings.findChildViewById(rootView, id);
      if (llChartTarget == null) {
        break missingId;
      }

      id = R.id.ll_chart_type;
      LinearLayout llChartType = ViewBindings.findChildViewById(rootView, id);
      if (llChartType == null) {
        break missingId;
      }

      id = R.id.tv_chart_diff;
      TextView tvChartDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDiff == null) {
        break missingId;
      }

      id = R.id.tv_chart_diff_tips;
      FontWeightTextView tvChartDiffTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDiffTips == null) {
        break missingId;
      }

      id = R.id.tv_chart_line;
      TextView tvChartLine = ViewBindings.findChildViewById(rootView, id);
      if (tvChartLine == null) {
        break missingId;
      }

      id = R.id.tv_chart_no_data;
      FontWeightTextView tvChartNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvChartNoData == null) {
        break missingId;
      }

      id = R.id.tv_chart_target;
      FontWeightTextView tvChartTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTarget == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      // All nine views exist at this point; a root that is not a LinearLayout throws
      // ClassCastException in the cast.
      return new LayoutAnalysisChartBinding((LinearLayout) rootView, barChart, llChartTarget,
          llChartType, tvChartDiff, tvChartDiffTips, tvChartLine, tvChartNoData, tvChartTarget,
          tvChartTitle);
    }
    // The resource name, in package:type/entry form, replaces the bare integer so the message says
    // which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
