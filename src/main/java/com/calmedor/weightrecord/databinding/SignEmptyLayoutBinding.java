/*
 * Binds the sign_empty_layout view tree, exposing its LinearLayout root and five children: two
 * LinearLayouts, a RoundLinearLayout and two TextViews. Callers either inflate the layout through
 * one of the inflate methods or pass an existing root to bind. Both routes end in bind, which
 * looks up the children in declaration order and either returns a fully populated binding or
 * throws.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class SignEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is named after its id in camel case, for instance llEmptyFuture for
   * R.id.ll_empty_future.
   */
  @NonNull
  public final LinearLayout llEmptyFuture;

  @NonNull
  public final LinearLayout llEmptyToday;

  @NonNull
  public final RoundLinearLayout rllSignPlan1;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvPlanDetail;

  private SignEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmptyFuture,
      @NonNull LinearLayout llEmptyToday, @NonNull RoundLinearLayout rllSignPlan1,
      @NonNull TextView tvEmptyTip, @NonNull TextView tvPlanDetail) {
    this.rootView = rootView;
    this.llEmptyFuture = llEmptyFuture;
    this.llEmptyToday = llEmptyToday;
    this.rllSignPlan1 = rllSignPlan1;
    this.tvEmptyTip = tvEmptyTip;
    this.tvPlanDetail = tvPlanDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the result stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignEmptyLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the same order as the fields. If ll_empty_today alone is absent,
    // ll_empty_future is found first, id is then set to ll_empty_today, and the break carries that
    // id into the message.
    missingId: {
      id = R.id.ll_empty_future;
      LinearLayout llEmptyFuture = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyFuture == null) {
        break missingId;
      }

      id = R.id.ll_empty_today;
      LinearLayout llEmptyToday = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyToday == null) {
        break missingId;
      }

      id = R.id.rll_sign_plan1;
      RoundLinearLayout rllSignPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (rllSignPlan1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_plan_detail;
      TextView tvPlanDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDetail == null) {
        break missingId;
      }

      return new SignEmptyLayoutBinding((LinearLayout) rootView, llEmptyFuture, llEmptyToday,
          rllSignPlan1, tvEmptyTip, tvPlanDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
