/*
 * Binds the analysis value layout: a LinearLayout root with a value text and a unit text beside
 * it. inflate builds the tree and delegates to bind. bind finds both children by ID once and
 * stores them in final fields. Both children are required, so bind returns a binding with every
 * field set or throws without creating one.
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
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAnalysisValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontWeightTextView valueText;

  @NonNull
  public final TextView valueUnitText;

  private LayoutAnalysisValueBinding(@NonNull LinearLayout rootView,
      @NonNull FontWeightTextView valueText, @NonNull TextView valueUnitText) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.valueUnitText = valueUnitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalysisValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalysisValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind rather than the parent, while the
    // parent still supplies layout params. The addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_analysis_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalysisValueBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    // The value text is checked before the unit text. If both are missing, the message names
    // tv_analysis_value.
    missingId: {
      id = R.id.tv_analysis_value;
      FontWeightTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_analysis_value_unit;
      TextView valueUnitText = ViewBindings.findChildViewById(rootView, id);
      if (valueUnitText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown.
      return new LayoutAnalysisValueBinding((LinearLayout) rootView, valueText, valueUnitText);
    }
    // id holds the last ID tried, which is the one that was not found, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
