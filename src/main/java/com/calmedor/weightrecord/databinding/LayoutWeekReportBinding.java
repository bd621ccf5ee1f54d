/*
 * Binds the layout_week_report layout: a RelativeLayout root and nine required descendants, among
 * them TextViews, round layouts, a RoundImageView and a nested RelativeLayout. inflate produces
 * the tree and passes it to bind. bind resolves the nine ids in field order and either builds a
 * binding with every view or throws a NullPointerException naming the first id that is absent.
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

public final class LayoutWeekReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageWeightTv;

  @NonNull
  public final RoundLinearLayout btnLl;

  @NonNull
  public final TextView changeWeightTv;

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
  public final TextView phaseTv;

  private LayoutWeekReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageWeightTv, @NonNull RoundLinearLayout btnLl,
      @NonNull TextView changeWeightTv, @NonNull RelativeLayout contentLayout,
      @NonNull TextView dateRangeTv, @NonNull TextView dateTitleTv,
      @NonNull RoundImageView imageBgView, @NonNull RoundLinearLayout newLayout,
      @NonNull TextView phaseTv) {
    this.rootView = rootView;
    this.averageWeightTv = averageWeightTv;
    this.btnLl = btnLl;
    this.changeWeightTv = changeWeightTv;
    this.contentLayout = contentLayout;
    this.dateRangeTv = dateRangeTv;
    this.dateTitleTv = dateTitleTv;
    this.imageBgView = imageBgView;
    this.newLayout = newLayout;
    this.phaseTv = phaseTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; with attachToParent true the root is added by
    // addView after inflation, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_week_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first miss. If content_layout and phase_tv were both missing, the first
    // three lookups succeed, id becomes content_layout at the fourth, and the method throws naming
    // it without ever reaching phase_tv.
    missingId: {
      id = R.id.average_weight_tv;
      TextView averageWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (averageWeightTv == null) {
        break missingId;
      }

      id = R.id.btn_ll;
      RoundLinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.change_weight_tv;
      TextView changeWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (changeWeightTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // findChildViewById searches the root's children and their descendants, so this id must
      // belong to a view below the root, not to the root itself.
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

      id = R.id.phase_tv;
      TextView phaseTv = ViewBindings.findChildViewById(rootView, id);
      if (phaseTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new LayoutWeekReportBinding((RelativeLayout) rootView, averageWeightTv, btnLl,
          changeWeightTv, contentLayout, dateRangeTv, dateTitleTv, imageBgView, newLayout,
          phaseTv);
    }
    // The message carries the full resource name, which identifies which of the nine views is
    // absent from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
