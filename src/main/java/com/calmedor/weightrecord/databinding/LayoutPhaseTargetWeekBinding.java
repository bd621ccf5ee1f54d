/*
 * Binds the week layout, pairing a RecyclerView and a TextView found under a LinearLayout root.
 * inflate creates the view and optionally attaches it, then bind checks it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutPhaseTargetWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvWeekWeightUnit;

  private LayoutPhaseTargetWeekBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvView, @NonNull TextView tvWeekWeightUnit) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.tvWeekWeightUnit = tvWeekWeightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhaseTargetWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhaseTargetWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. If attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_phase_target_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhaseTargetWeekBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared failure exit: a break skips the return and reaches the
    // throw with id holding the last id tried. That is R.id.rv_view if the list is absent, or
    // R.id.tv_week_weight_unit if only the text view is absent.
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_week_weight_unit;
      TextView tvWeekWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekWeightUnit == null) {
        break missingId;
      }

      return new LayoutPhaseTargetWeekBinding((LinearLayout) rootView, rvView, tvWeekWeightUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
