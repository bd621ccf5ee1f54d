/*
 * Gives typed access to the twelve required child views of the layout_home_input_weight layout,
 * rooted at a RelativeLayout. The inflate overloads create the tree and pass it to bind. bind
 * looks up each child by id in a fixed order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first id not found.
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
import com.calmedor.weightrecord.ui.main.HomeTargetProgressView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutHomeInputWeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView diffWeightDec;

  @NonNull
  public final RelativeLayout diffWeightLl;

  @NonNull
  public final HomeTargetProgressView homeTargetProgress;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final RoundLinearLayout llStauts;

  @NonNull
  public final TextView tvDiffWeight;

  @NonNull
  public final TextView tvStauts;

  @NonNull
  public final TextView tvWeightInputInteger;

  @NonNull
  public final TextView weightDec;

  @NonNull
  public final RelativeLayout weightTagRl;

  @NonNull
  public final TextView weightTagTv;

  @NonNull
  public final TextView weightUnit;

  /**
   * Private: instances come only from bind, after all twelve lookups returned non-null views.
   */
  private LayoutHomeInputWeightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView diffWeightDec, @NonNull RelativeLayout diffWeightLl,
      @NonNull HomeTargetProgressView homeTargetProgress, @NonNull RelativeLayout layoutInput,
      @NonNull RoundLinearLayout llStauts, @NonNull TextView tvDiffWeight,
      @NonNull TextView tvStauts, @NonNull TextView tvWeightInputInteger,
      @NonNull TextView weightDec, @NonNull RelativeLayout weightTagRl,
      @NonNull TextView weightTagTv, @NonNull TextView weightUnit) {
    this.rootView = rootView;
    this.diffWeightDec = diffWeightDec;
    this.diffWeightLl = diffWeightLl;
    this.homeTargetProgress = homeTargetProgress;
    this.layoutInput = layoutInput;
    this.llStauts = llStauts;
    this.tvDiffWeight = tvDiffWeight;
    this.tvStauts = tvStauts;
    this.tvWeightInputInteger = tvWeightInputInteger;
    this.weightDec = weightDec;
    this.weightTagRl = weightTagRl;
    this.weightTagTv = weightTagTv;
    this.weightUnit = weightUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeInputWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeInputWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout parameters. Attaching happens
    // below, which keeps bind working on the layout's own root instead of on parent.
    View root = inflater.inflate(R.layout.layout_home_input_weight, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeInputWeightBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives a break and names the missing
    // view.
    int id;
    missingId: {
      id = R.id.diff_weight_dec;
      TextView diffWeightDec = ViewBindings.findChildViewById(rootView, id);
      if (diffWeightDec == null) {
        break missingId;
      }

      id = R.id.diff_weight_ll;
      RelativeLayout diffWeightLl = ViewBindings.findChildViewById(rootView, id);
      if (diffWeightLl == null) {
        break missingId;
      }

      id = R.id.home_target_progress;
      HomeTargetProgressView homeTargetProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeTargetProgress == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RelativeLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.ll_stauts;
      RoundLinearLayout llStauts = ViewBindings.findChildViewById(rootView, id);
      if (llStauts == null) {
        break missingId;
      }

      id = R.id.tv_diff_weight;
      TextView tvDiffWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffWeight == null) {
        break missingId;
      }

      id = R.id.tv_stauts;
      TextView tvStauts = ViewBindings.findChildViewById(rootView, id);
      if (tvStauts == null) {
        break missingId;
      }

      id = R.id.tv_weight_input_Integer;
      TextView tvWeightInputInteger = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightInputInteger == null) {
        break missingId;
      }

      id = R.id.weight_dec;
      TextView weightDec = ViewBindings.findChildViewById(rootView, id);
      if (weightDec == null) {
        break missingId;
      }

      id = R.id.weight_tag_rl;
      RelativeLayout weightTagRl = ViewBindings.findChildViewById(rootView, id);
      if (weightTagRl == null) {
        break missingId;
      }

      id = R.id.weight_tag_tv;
      TextView weightTagTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTagTv == null) {
        break missingId;
      }

      id = R.id.weight_unit;
      TextView weightUnit = ViewBindings.findChildViewById(rootView, id);
      if (weightUnit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order, since many share the types TextView and RelativeLayout and a swap would
      // still compile but bind the wrong view.
      return new LayoutHomeInputWeightBinding((RelativeLayout) rootView, diffWeightDec,
          diffWeightLl, homeTargetProgress, layoutInput, llStauts, tvDiffWeight, tvStauts,
          tvWeightInputInteger, weightDec, weightTagRl, weightTagTv, weightUnit);
    }
    // Example: if weight_unit is the only absent view, all earlier lookups pass, id ends as
    // R.id.weight_unit, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
