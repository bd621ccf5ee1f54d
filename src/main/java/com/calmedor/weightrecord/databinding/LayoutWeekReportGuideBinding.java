/*
 * Binds the layout_week_report_guide layout, a RelativeLayout root with seven required
 * descendants. The flow matches the other bindings: inflate builds the tree, then bind resolves
 * every id in field order and throws a NullPointerException naming the first missing one. It
 * reuses six ids from layout_week_report but lacks btn_ll, change_weight_tv and phase_tv and adds
 * preview_tv. Neither binding can therefore bind the other's view tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutWeekReportGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageWeightTv;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView dateRangeTv;

  @NonNull
  public final TextView dateTitleTv;

  @NonNull
  public final RoundImageView imageBgView;

  @NonNull
  public final RoundLinearLayout newLayout;

  @NonNull
  public final TextView previewTv;

  private LayoutWeekReportGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageWeightTv, @NonNull RelativeLayout contentLayout,
      @NonNull TextView dateRangeTv, @NonNull TextView dateTitleTv,
      @NonNull RoundImageView imageBgView, @NonNull RoundLinearLayout newLayout,
      @NonNull TextView previewTv) {
    this.rootView = rootView;
    this.averageWeightTv = averageWeightTv;
    this.contentLayout = contentLayout;
    this.dateRangeTv = dateRangeTv;
    this.dateTitleTv = dateTitleTv;
    this.imageBgView = imageBgView;
    this.newLayout = newLayout;
    this.previewTv = previewTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekReportGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must place getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekReportGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the explicit addView below runs only for
    // attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_week_report_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekReportGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. If image_bg_view and preview_tv are both missing, the first four
    // succeed and the message names image_bg_view.
    missingId: {
      id = R.id.average_weight_tv;
      TextView averageWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (averageWeightTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date_range_tv;
      TextView dateRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTv == null) {
        break missingId;
      }

      id = R.id.date_title_tv;
      TextView dateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleTv == null) {
        break missingId;
      }

      id = R.id.image_bg_view;
      RoundImageView imageBgView = ViewBindings.findChildViewById(rootView, id);
      if (imageBgView == null) {
        break missingId;
      }

      id = R.id.new_layout;
      RoundLinearLayout newLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLayout == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      // preview_tv is the one id this layout requires that the week report binding does not.
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      // Reached only when all seven views are found; the cast requires the root to be a
      // RelativeLayout.
      return new LayoutWeekReportGuideBinding((RelativeLayout) rootView, averageWeightTv,
          contentLayout, dateRangeTv, dateTitleTv, imageBgView, newLayout, previewTv);
    }
    // getResourceName expands the failing int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
