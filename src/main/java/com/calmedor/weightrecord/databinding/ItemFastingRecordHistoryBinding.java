/*
 * Inflates the item_fasting_record_history layout and keeps its FrameLayout root plus four child
 * views found by id, so callers reach them without repeated lookups. Both inflate overloads funnel
 * into bind, which also works on a view inflated elsewhere; bind returns an instance only when all
 * four children exist, and otherwise throws naming the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemFastingRecordHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RoundLinearLayout rllPlanName;

  @NonNull
  public final TextView tvFastingTime;

  @NonNull
  public final TextView tvFastingTimeDetail;

  @NonNull
  public final TextView tvPlanName;

  private ItemFastingRecordHistoryBinding(@NonNull FrameLayout root,
      @NonNull RoundLinearLayout rllPlanName, @NonNull TextView tvFastingTime,
      @NonNull TextView tvFastingTimeDetail, @NonNull TextView tvPlanName) {
    this.root = root;
    this.rllPlanName = rllPlanName;
    this.tvFastingTime = tvFastingTime;
    this.tvFastingTimeDetail = tvFastingTimeDetail;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFastingRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastingRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the item root rather than the parent,
    // which bind needs. The parent only supplies layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.item_fasting_record_history, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingRecordHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.rll_plan_name;
      RoundLinearLayout rllPlanName = ViewBindings.findChildViewById(rootView, id);
      if (rllPlanName == null) {
        break missingId;
      }

      id = R.id.tv_fasting_time;
      TextView tvFastingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingTime == null) {
        break missingId;
      }

      id = R.id.tv_fasting_time_detail;
      TextView tvFastingTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingTimeDetail == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemFastingRecordHistoryBinding((FrameLayout) rootView, rllPlanName, tvFastingTime,
          tvFastingTimeDetail, tvPlanName);
    }
    // This line is only reached through a break, so id holds the first failed lookup in source
    // order. For example, if rll_plan_name is found but tv_fasting_time is not, the message names
    // tv_fasting_time even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
