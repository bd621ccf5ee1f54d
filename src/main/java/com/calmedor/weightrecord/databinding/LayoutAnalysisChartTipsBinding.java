/*
 * Binds the two text views of the layout_analysis_chart_tips layout, a LinearLayout root, to typed
 * fields. inflate creates the root and passes it to bind. bind looks up tv_tips_date and then
 * tv_tips_value below the root and throws, naming the first of them it cannot find.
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

public final class LayoutAnalysisChartTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTipsDate;

  @NonNull
  public final TextView tvTipsValue;

  private LayoutAnalysisChartTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTipsDate, @NonNull TextView tvTipsValue) {
    this.rootView = rootView;
    this.tvTipsDate = tvTipsDate;
    this.tvTipsValue = tvTipsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalysisChartTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalysisChartTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the root for bind. The parent, if given, only
    // shapes the root's layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_analysis_chart_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalysisChartTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If tv_tips_date is missing, id still holds its value at the break, so the message names
    // tv_tips_date and tv_tips_value is never looked up.
    missingId: {
      id = R.id.tv_tips_date;
      TextView tvTipsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDate == null) {
        break missingId;
      }

      id = R.id.tv_tips_value;
      TextView tvTipsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsValue == null) {
        break missingId;
      }

      return new LayoutAnalysisChartTipsBinding((LinearLayout) rootView, tvTipsDate, tvTipsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
