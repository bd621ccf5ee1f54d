/*
 * Builds a holder for the item_recipes_plan_detail layout, a LinearLayout root with four TextViews
 * under tv_food_calories, tv_food_name, tv_food_num and tv_food_weight. The inflate overloads
 * create the view tree and pass its root to bind, which looks the four children up in that order
 * and only then casts the root and calls the private constructor. The first id not found ends the
 * lookups with a NullPointerException naming it, so a holder never has a null field.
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

public final class ItemRecipesPlanDetailBinding implements ViewBinding {
  /**
   * The exact view given to bind, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodCalories;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView foodNum;

  @NonNull
  public final TextView foodWeight;

  private ItemRecipesPlanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView foodCalories, @NonNull TextView foodName, @NonNull TextView foodNum,
      @NonNull TextView foodWeight) {
    this.rootView = rootView;
    this.foodCalories = foodCalories;
    this.foodName = foodName;
    this.foodNum = foodNum;
    this.foodWeight = foodWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no container layout params are applied.
   */
  @NonNull
  public static ItemRecipesPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With false passed to LayoutInflater.inflate, parent is only used for layout params; addView
   * then attaches, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemRecipesPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipes_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesPlanDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order sets which id is named when several are missing: tv_food_calories is checked
      // first, tv_food_weight last.
      id = R.id.tv_food_calories;
      TextView foodCalories = ViewBindings.findChildViewById(rootView, id);
      if (foodCalories == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.tv_food_num;
      TextView foodNum = ViewBindings.findChildViewById(rootView, id);
      if (foodNum == null) {
        break missingId;
      }

      id = R.id.tv_food_weight;
      TextView foodWeight = ViewBindings.findChildViewById(rootView, id);
      if (foodWeight == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so missing children are reported before a
      // wrong root type.
      return new ItemRecipesPlanDetailBinding((LinearLayout) rootView, foodCalories, foodName,
          foodNum, foodWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
