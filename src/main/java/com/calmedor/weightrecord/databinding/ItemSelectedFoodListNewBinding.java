/*
 * Binds the item_selected_food_list_new layout, a FrameLayout root and fifteen views looked up
 * beneath it, to final typed fields. inflate builds the tree and hands it to bind; bind resolves
 * each child in turn and only then calls the private constructor, so every field of a returned
 * instance is non-null. The root is exposed twice, through getRoot and as flContainer, which refer
 * to the same view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.AutofitTextView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSelectedFoodListNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this is the same object getRoot
   * returns and changes to it affect the whole item.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivFoodCountOptimize;

  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final LinearLayout llFoodDesc;

  @NonNull
  public final LinearLayout llFoodOperate;

  @NonNull
  public final RelativeLayout rlFoodDesc;

  @NonNull
  public final RoundLinearLayout rllFoodCountOptimize;

  @NonNull
  public final RoundLinearLayout rllFoodPlan;

  @NonNull
  public final RoundLinearLayout rllFoodSource;

  @NonNull
  public final RoundLinearLayout rllParent;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvFoodCategory;

  /**
   * Typed as AutofitTextView, so the view under tv_food_count_optimize must be of that class or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvFoodCountOptimize;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodSource;

  /**
   * Held as a plain View, so any widget type under view_line binds without a cast error.
   */
  @NonNull
  public final View viewLine;

  private ItemSelectedFoodListNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivFoodCountOptimize,
      @NonNull ImageView ivOperate, @NonNull LinearLayout llFoodDesc,
      @NonNull LinearLayout llFoodOperate, @NonNull RelativeLayout rlFoodDesc,
      @NonNull RoundLinearLayout rllFoodCountOptimize, @NonNull RoundLinearLayout rllFoodPlan,
      @NonNull RoundLinearLayout rllFoodSource, @NonNull RoundLinearLayout rllParent,
      @NonNull TextView tvCalorie, @NonNull TextView tvFoodCategory,
      @NonNull AutofitTextView tvFoodCountOptimize, @NonNull TextView tvFoodName,
      @NonNull TextView tvFoodSource, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivFoodCountOptimize = ivFoodCountOptimize;
    this.ivOperate = ivOperate;
    this.llFoodDesc = llFoodDesc;
    this.llFoodOperate = llFoodOperate;
    this.rlFoodDesc = rlFoodDesc;
    this.rllFoodCountOptimize = rllFoodCountOptimize;
    this.rllFoodPlan = rllFoodPlan;
    this.rllFoodSource = rllFoodSource;
    this.rllParent = rllParent;
    this.tvCalorie = tvCalorie;
    this.tvFoodCategory = tvFoodCategory;
    this.tvFoodCountOptimize = tvFoodCountOptimize;
    this.tvFoodName = tvFoodName;
    this.tvFoodSource = tvFoodSource;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedFoodListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedFoodListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is kept for attachToRoot so the inflater returns the new root rather than parent,
    // while parent still supplies its layout params to that root.
    View root = inflater.inflate(R.layout.item_selected_food_list_new, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers passing true must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedFoodListNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-FrameLayout root fails with
      // ClassCastException at once, ahead of any missing-ID check.
      FrameLayout flContainer = (FrameLayout) rootView;

      // From here each ID is written to id before its lookup so that a break leaves id naming the
      // failing view; with fifteen checks in this order, a layout missing both rll_food_plan and
      // view_line reports only rll_food_plan.
      id = R.id.iv_food_count_optimize;
      ImageView ivFoodCountOptimize = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodCountOptimize == null) {
        break missingId;
      }

      id = R.id.iv_operate;
      ImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.ll_food_desc;
      LinearLayout llFoodDesc = ViewBindings.findChildViewById(rootView, id);
      if (llFoodDesc == null) {
        break missingId;
      }

      id = R.id.ll_food_operate;
      LinearLayout llFoodOperate = ViewBindings.findChildViewById(rootView, id);
      if (llFoodOperate == null) {
        break missingId;
      }

      id = R.id.rl_food_desc;
      RelativeLayout rlFoodDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlFoodDesc == null) {
        break missingId;
      }

      id = R.id.rll_food_count_optimize;
      RoundLinearLayout rllFoodCountOptimize = ViewBindings.findChildViewById(rootView, id);
      if (rllFoodCountOptimize == null) {
        break missingId;
      }

      id = R.id.rll_food_plan;
      RoundLinearLayout rllFoodPlan = ViewBindings.findChildViewById(rootView, id);
      if (rllFoodPlan == null) {
        break missingId;
      }

      id = R.id.rll_food_source;
      RoundLinearLayout rllFoodSource = ViewBindings.findChildViewById(rootView, id);
      if (rllFoodSource == null) {
        break missingId;
      }

      id = R.id.rll_parent;
      RoundLinearLayout rllParent = ViewBindings.findChildViewById(rootView, id);
      if (rllParent == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_food_category;
      TextView tvFoodCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCategory == null) {
        break missingId;
      }

      id = R.id.tv_food_count_optimize;
      AutofitTextView tvFoodCountOptimize = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCountOptimize == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_food_source;
      TextView tvFoodSource = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodSource == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; rootView is cast again and passed
      // alongside flContainer, so both constructor arguments hold the same object.
      return new ItemSelectedFoodListNewBinding((FrameLayout) rootView, flContainer,
          ivFoodCountOptimize, ivOperate, llFoodDesc, llFoodOperate, rlFoodDesc,
          rllFoodCountOptimize, rllFoodPlan, rllFoodSource, rllParent, tvCalorie, tvFoodCategory,
          tvFoodCountOptimize, tvFoodName, tvFoodSource, viewLine);
    }
    // Turns the numeric ID into its package:type/name form so the exception text names the view,
    // then stops binding without returning a holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
