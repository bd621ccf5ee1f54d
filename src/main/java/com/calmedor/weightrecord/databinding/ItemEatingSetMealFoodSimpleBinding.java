/*
 * Gives typed access to the views of the item_eating_set_meal_food_simple layout, whose root is a
 * RoundConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up each required child by id and only then calls the private constructor, so all six
 * public view fields are non-null in every instance. Callers then read those fields or getRoot,
 * and the binding holds no other state.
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

public final class ItemEatingSetMealFoodSimpleBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root itself, not by an id
   * lookup.
   */
  @NonNull
  public final RoundConstraintLayout roundLayout;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final LinearLayout llFoodEdit;

  @NonNull
  public final TextView tvFoodCalories;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodWeight;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes
   * only views it has already checked for null.
   */
  private ItemEatingSetMealFoodSimpleBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout roundLayout, @NonNull ImageView ivFood,
      @NonNull LinearLayout llFoodEdit, @NonNull TextView tvFoodCalories,
      @NonNull TextView tvFoodName, @NonNull TextView tvFoodWeight) {
    this.rootView = rootView;
    this.roundLayout = roundLayout;
    this.ivFood = ivFood;
    this.llFoodEdit = llFoodEdit;
    this.tvFoodCalories = tvFoodCalories;
    this.tvFoodName = tvFoodName;
    this.tvFoodWeight = tvFoodWeight;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingSetMealFoodSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingSetMealFoodSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // and the adding is left to the next lines; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_eating_set_meal_food_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingSetMealFoodSimpleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of another type fails with
      // ClassCastException before any missing view is reported.
      RoundConstraintLayout roundLayout = (RoundConstraintLayout) rootView;

      id = R.id.iv_food;
      ImageView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.ll_food_edit;
      LinearLayout llFoodEdit = ViewBindings.findChildViewById(rootView, id);
      if (llFoodEdit == null) {
        break missingId;
      }

      id = R.id.tv_food_calories;
      TextView tvFoodCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalories == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_food_weight;
      TextView tvFoodWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodWeight == null) {
        break missingId;
      }

      return new ItemEatingSetMealFoodSimpleBinding((RoundConstraintLayout) rootView, roundLayout,
          ivFood, llFoodEdit, tvFoodCalories, tvFoodName, tvFoodWeight);
    }
    // id still holds the value set just before the failed lookup: if tv_food_name is absent, the
    // first three lookups pass, id is R.id.tv_food_name, and tv_food_weight is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
