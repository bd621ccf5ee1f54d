/*
 * Builds a holder for the item_recipes_plan_detail_new layout, a RoundConstraintLayout root with
 * thirteen required children: two images, two LinearLayouts, two RoundLinearLayouts, five text
 * views and a plain View. Either inflate overload creates the tree and calls bind, which casts the
 * root, looks each child up by id in a fixed order and then calls the private constructor. The
 * root is exposed twice, as the private rootView returned by getRoot and as the public container
 * field, both the same object. When any id is not found, bind throws a NullPointerException naming
 * that id and no holder is built.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemRecipesPlanDetailNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same reference here and into container.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Public alias of the root, letting callers reach it as a field; it is never a separate child
   * view.
   */
  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final ImageView foodImage;

  @NonNull
  public final ImageView foodSignImage;

  @NonNull
  public final LinearLayout foodEditLayout;

  @NonNull
  public final LinearLayout foodEditUnitLayout;

  @NonNull
  public final RoundLinearLayout foodDelLayout;

  @NonNull
  public final RoundLinearLayout foodReplaceLayout;

  @NonNull
  public final TextView foodCalories;

  @NonNull
  public final FontWeightTextView foodCount;

  @NonNull
  public final TextView foodDesc;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView foodWeight;

  @NonNull
  public final View dividerView;

  /**
   * Private so that only bind, after checking every child, can create an instance with all fields
   * non-null.
   */
  private ItemRecipesPlanDetailNewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout container, @NonNull ImageView foodImage,
      @NonNull ImageView foodSignImage, @NonNull LinearLayout foodEditLayout,
      @NonNull LinearLayout foodEditUnitLayout, @NonNull RoundLinearLayout foodDelLayout,
      @NonNull RoundLinearLayout foodReplaceLayout, @NonNull TextView foodCalories,
      @NonNull FontWeightTextView foodCount, @NonNull TextView foodDesc, @NonNull TextView foodName,
      @NonNull TextView foodWeight, @NonNull View dividerView) {
    this.rootView = rootView;
    this.container = container;
    this.foodImage = foodImage;
    this.foodSignImage = foodSignImage;
    this.foodEditLayout = foodEditLayout;
    this.foodEditUnitLayout = foodEditUnitLayout;
    this.foodDelLayout = foodDelLayout;
    this.foodReplaceLayout = foodReplaceLayout;
    this.foodCalories = foodCalories;
    this.foodCount = foodCount;
    this.foodDesc = foodDesc;
    this.foodName = foodName;
    this.foodWeight = foodWeight;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent, so the root is neither attached nor given container
   * layout params.
   */
  @NonNull
  public static ItemRecipesPlanDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate gets false so parent only supplies layout params; addView then
   * attaches, and a null parent with attachToParent true fails there.
   */
  @NonNull
  public static ItemRecipesPlanDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipes_plan_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesPlanDetailNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Unlike the other lookups, this cast runs before any child is searched, so a root that is
      // not a RoundConstraintLayout throws ClassCastException even when children are also missing.
      RoundConstraintLayout container = (RoundConstraintLayout) rootView;

      // Children are searched in this order, so with iv_food and view_divider both absent, iv_food
      // is the id named.
      id = R.id.iv_food;
      ImageView foodImage = ViewBindings.findChildViewById(rootView, id);
      if (foodImage == null) {
        break missingId;
      }

      id = R.id.iv_food_sign;
      ImageView foodSignImage = ViewBindings.findChildViewById(rootView, id);
      if (foodSignImage == null) {
        break missingId;
      }

      id = R.id.ll_food_edit;
      LinearLayout foodEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodEditLayout == null) {
        break missingId;
      }

      id = R.id.ll_food_edit_unit;
      LinearLayout foodEditUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodEditUnitLayout == null) {
        break missingId;
      }

      id = R.id.rll_food_del;
      RoundLinearLayout foodDelLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodDelLayout == null) {
        break missingId;
      }

      id = R.id.rll_food_replace;
      RoundLinearLayout foodReplaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodReplaceLayout == null) {
        break missingId;
      }

      id = R.id.tv_food_calories;
      TextView foodCalories = ViewBindings.findChildViewById(rootView, id);
      if (foodCalories == null) {
        break missingId;
      }

      id = R.id.tv_food_count;
      // The generic lookup is cast to FontWeightTextView at this assignment, so a view of another
      // class under tv_food_count throws ClassCastException instead of reaching the null check.
      FontWeightTextView foodCount = ViewBindings.findChildViewById(rootView, id);
      if (foodCount == null) {
        break missingId;
      }

      id = R.id.tv_food_desc;
      TextView foodDesc = ViewBindings.findChildViewById(rootView, id);
      if (foodDesc == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.tv_food_weight;
      TextView foodWeight = ViewBindings.findChildViewById(rootView, id);
      if (foodWeight == null) {
        break missingId;
      }

      // The divider is kept as a plain View, so any view type under view_divider is accepted.
      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already stored in container.
      return new ItemRecipesPlanDetailNewBinding((RoundConstraintLayout) rootView, container,
          foodImage, foodSignImage, foodEditLayout, foodEditUnitLayout, foodDelLayout,
          foodReplaceLayout, foodCalories, foodCount, foodDesc, foodName, foodWeight, dividerView);
    }
    // id still holds the value set before the failed lookup, so the thrown message names the child
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
