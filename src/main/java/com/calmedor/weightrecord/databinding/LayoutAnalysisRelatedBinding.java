/*
 * Binds the related-records analysis layout: a LinearLayout root with two arrow icons, a
 * RecyclerView, a no-data text and three record texts. inflate builds the view tree and then
 * delegates to bind. bind looks up each child by ID once and stores it in a final field, so
 * callers reach every view through this object without further searches. All seven children are
 * required. bind either returns a binding with every field set, or throws before any instance
 * exists, so no field is ever null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAnalysisRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowDownIcon;

  @NonNull
  public final AppCompatImageView arrowUpIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView noDataText;

  @NonNull
  public final FontWeightTextView recordDownText;

  @NonNull
  public final TextView recordTitleText;

  @NonNull
  public final FontWeightTextView recordUpText;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private LayoutAnalysisRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowDownIcon, @NonNull AppCompatImageView arrowUpIcon,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView noDataText,
      @NonNull FontWeightTextView recordDownText, @NonNull TextView recordTitleText,
      @NonNull FontWeightTextView recordUpText) {
    this.rootView = rootView;
    this.arrowDownIcon = arrowDownIcon;
    this.arrowUpIcon = arrowUpIcon;
    this.recyclerView = recyclerView;
    this.noDataText = noDataText;
    this.recordDownText = recordDownText;
    this.recordTitleText = recordTitleText;
    this.recordUpText = recordUpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalysisRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalysisRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, not the parent, which bind needs.
    // The parent, when given, still supplies layout params. Attaching is then done by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_analysis_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalysisRelatedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    // Lookups run in a fixed order and id always holds the ID being checked, so only the first
    // missing view is reported. For example, if both iv_arrow_up and tv_no_data are absent, the
    // exception names iv_arrow_up and never reaches the tv_no_data check.
    missingId: {
      id = R.id.iv_arrow_down;
      AppCompatImageView arrowDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      AppCompatImageView arrowUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIcon == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_record_down;
      FontWeightTextView recordDownText = ViewBindings.findChildViewById(rootView, id);
      if (recordDownText == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView recordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleText == null) {
        break missingId;
      }

      id = R.id.tv_record_up;
      FontWeightTextView recordUpText = ViewBindings.findChildViewById(rootView, id);
      if (recordUpText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new LayoutAnalysisRelatedBinding((LinearLayout) rootView, arrowDownIcon, arrowUpIcon,
          recyclerView, noDataText, recordDownText, recordTitleText, recordUpText);
    }
    // getResourceName turns the numeric ID left in id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
