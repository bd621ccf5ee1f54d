/*
 * Holds the four TextViews of the item_slim_weight_data layout under a ConstraintLayout root.
 * inflate creates the layout and calls bind. bind looks up tv_day_rank, tv_des, tv_time and
 * tv_weight in that order, and only then casts the root and calls the private constructor. Any
 * absent id stops bind with a NullPointerException that names it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSlimWeightDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDayRank;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeight;

  private ItemSlimWeightDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDayRank, @NonNull TextView tvDes, @NonNull TextView tvTime,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.tvDayRank = tvDayRank;
    this.tvDes = tvDes;
    this.tvTime = tvTime;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlimWeightDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null; with false the parent still shapes the
   * root's layout params but the root stays detached.
   */
  @NonNull
  public static ItemSlimWeightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slim_weight_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a view inflated elsewhere, as long as the four ids sit below it.
   */
  @NonNull
  public static ItemSlimWeightDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.tv_day_rank;
      TextView tvDayRank = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRank == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      return new ItemSlimWeightDataBinding((ConstraintLayout) rootView, tvDayRank, tvDes, tvTime,
          tvWeight);
    }
    // id holds the first id whose lookup returned null. For example, a missing tv_time leaves
    // tv_day_rank and tv_des found, reports tv_time and never checks tv_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
