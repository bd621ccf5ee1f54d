/*
 * Exposes the views of item_diet_plan_detail_expect: a shadow layout plus nine text views covering
 * current weight, loss weight, their unit labels, day, info, tips, title and update. The inflate
 * overloads only create the view tree. bind does the work, resolving each child by ID in sequence
 * and building the binding once all ten are found. Any absent child stops the sequence and is
 * reported through a NullPointerException that carries its resource name, so a layout change that
 * drops or renames an ID surfaces at bind time rather than later at use.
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
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ItemDietPlanDetailExpectBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated or passed-in view itself, not one of the looked-up
   * children.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MainShadowLayout slView;

  @NonNull
  public final TextView tvCurrentWeight;

  @NonNull
  public final TextView tvCurrentWeightUnit;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLossWeight;

  @NonNull
  public final TextView tvLossWeightUnit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  private ItemDietPlanDetailExpectBinding(@NonNull LinearLayout root,
      @NonNull MainShadowLayout slView, @NonNull TextView tvCurrentWeight,
      @NonNull TextView tvCurrentWeightUnit, @NonNull TextView tvDay, @NonNull TextView tvInfo,
      @NonNull TextView tvLossWeight, @NonNull TextView tvLossWeightUnit,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvUpdate) {
    this.root = root;
    this.slView = slView;
    this.tvCurrentWeight = tvCurrentWeight;
    this.tvCurrentWeightUnit = tvCurrentWeightUnit;
    this.tvDay = tvDay;
    this.tvInfo = tvInfo;
    this.tvLossWeight = tvLossWeight;
    this.tvLossWeightUnit = tvLossWeightUnit;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDietPlanDetailExpectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietPlanDetailExpectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diet_plan_detail_expect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a failed lookup throws with the view already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemDietPlanDetailExpectBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path below knows which ID failed.
    int id;
    missingId: {
      id = R.id.sl_view;
      MainShadowLayout slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tv_current_weight;
      TextView tvCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeight == null) {
        break missingId;
      }

      // Each weight value and its unit label are separate required children; a layout with only
      // the value text still fails here.
      id = R.id.tv_current_weight_unit;
      TextView tvCurrentWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_loss_weight;
      TextView tvLossWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvLossWeight == null) {
        break missingId;
      }

      id = R.id.tv_loss_weight_unit;
      TextView tvLossWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLossWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast to LinearLayout here, which fails if the
      // layout's top view has another type.
      return new ItemDietPlanDetailExpectBinding((LinearLayout) rootView, slView, tvCurrentWeight,
          tvCurrentWeightUnit, tvDay, tvInfo, tvLossWeight, tvLossWeightUnit, tvTips, tvTitle,
          tvUpdate);
    }
    // Example: if sl_view through tv_title are all found but tv_update is not, id holds
    // R.id.tv_update and the message ends with id/tv_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
