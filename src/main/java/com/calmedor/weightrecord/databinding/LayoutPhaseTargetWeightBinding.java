/*
 * Holds the unit and value TextViews of the phase target weight layout together with its
 * LinearLayout root. Instances come only from bind, called directly or through either inflate
 * overload.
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

public final class LayoutPhaseTargetWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvWeightValue;

  private LayoutPhaseTargetWeightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWeightUnit, @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.tvWeightUnit = tvWeightUnit;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhaseTargetWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhaseTargetWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes resolve against
    // that parent. The add itself is left to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_phase_target_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhaseTargetWeightBinding bind(@NonNull View rootView) {
    int id;
    // tv_weight_unit is looked up first, so if neither view exists the error names tv_weight_unit.
    missingId: {
      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      return new LayoutPhaseTargetWeightBinding((LinearLayout) rootView, tvWeightUnit,
          tvWeightValue);
    }
    // Reached only through a break. id then holds the missing view's id, which getResourceName
    // turns into a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
