/*
 * Exposes the views of item_food_detail_unit_tab: a LinearLayout root holding a unit row, a
 * description block, a RecyclerView and their text labels. inflate produces the tree and always
 * finishes in bind. bind looks up seven children by id and builds the binding only when all of
 * them are present; otherwise it throws NullPointerException naming the first missing one. No view
 * is configured here, so setting up the RecyclerView is left to the caller.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemFoodDetailUnitTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout unitLayout;

  @NonNull
  public final RelativeLayout descLayout;

  /**
   * Found by rv_food_unit; bind only checks that it exists and is a RecyclerView.
   */
  @NonNull
  public final RecyclerView unitRecycler;

  @NonNull
  public final TextView descTip;

  @NonNull
  public final TextView descTipSecondary;

  @NonNull
  public final TextView descUnitText;

  @NonNull
  public final View divider;

  private ItemFoodDetailUnitTabBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout unitLayout, @NonNull RelativeLayout descLayout,
      @NonNull RecyclerView unitRecycler, @NonNull TextView descTip,
      @NonNull TextView descTipSecondary, @NonNull TextView descUnitText, @NonNull View divider) {
    this.rootView = rootView;
    this.unitLayout = unitLayout;
    this.descLayout = descLayout;
    this.unitRecycler = unitRecycler;
    this.descTip = descTip;
    this.descTipSecondary = descTipSecondary;
    this.descUnitText = descUnitText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodDetailUnitTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodDetailUnitTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root itself. When attachToParent is
    // true, the parent must be non-null because it receives the root through addView.
    View root = inflater.inflate(R.layout.item_food_detail_unit_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodDetailUnitTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the order ll_food_unit, rl_food_desc, rv_food_unit, the two tip texts,
    // tv_food_desc_unit and view_line1. If rl_food_desc and view_line1 were both missing, the
    // error would name rl_food_desc.
    missingId: {
      id = R.id.ll_food_unit;
      RoundLinearLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.rl_food_desc;
      RelativeLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.rv_food_unit;
      RecyclerView unitRecycler = ViewBindings.findChildViewById(rootView, id);
      if (unitRecycler == null) {
        break missingId;
      }

      id = R.id.tv_food_desc_tip;
      TextView descTip = ViewBindings.findChildViewById(rootView, id);
      if (descTip == null) {
        break missingId;
      }

      id = R.id.tv_food_desc_tip1;
      TextView descTipSecondary = ViewBindings.findChildViewById(rootView, id);
      if (descTipSecondary == null) {
        break missingId;
      }

      id = R.id.tv_food_desc_unit;
      TextView descUnitText = ViewBindings.findChildViewById(rootView, id);
      if (descUnitText == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all seven children have been found.
      return new ItemFoodDetailUnitTabBinding((LinearLayout) rootView, unitLayout, descLayout,
          unitRecycler, descTip, descTipSecondary, descUnitText, divider);
    }
    // getResourceName gives the readable package:type/name form of the id that stopped the
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
