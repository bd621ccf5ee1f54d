/*
 * Builds a holder for the item_recipes_plan layout: inflate creates the view tree and hands its
 * root to bind, which looks up a RecyclerView and the tv_meal_calories, tv_meal_custom and
 * tv_meal_name TextViews, then casts the root to LinearLayout and calls the private constructor.
 * Because construction happens only after all four lookups succeed, every public field is
 * non-null; otherwise a NullPointerException names the first missing id.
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

public final class ItemRecipesPlanBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as is and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView mealCalories;

  @NonNull
  public final TextView mealCustom;

  @NonNull
  public final TextView mealName;

  private ItemRecipesPlanBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvView,
      @NonNull TextView mealCalories, @NonNull TextView mealCustom, @NonNull TextView mealName) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.mealCalories = mealCalories;
    this.mealCustom = mealCustom;
    this.mealName = mealName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no container layout params.
   */
  @NonNull
  public static ItemRecipesPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate gets false so parent only provides layout params; the explicit addView
   * then attaches, and requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemRecipesPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipes_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_view;
      // The generic lookup result is cast to RecyclerView at this assignment, so a view of another
      // type under rv_view throws ClassCastException rather than reaching the null check.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_meal_calories;
      TextView mealCalories = ViewBindings.findChildViewById(rootView, id);
      if (mealCalories == null) {
        break missingId;
      }

      id = R.id.tv_meal_custom;
      TextView mealCustom = ViewBindings.findChildViewById(rootView, id);
      if (mealCustom == null) {
        break missingId;
      }

      id = R.id.tv_meal_name;
      TextView mealName = ViewBindings.findChildViewById(rootView, id);
      if (mealName == null) {
        break missingId;
      }

      // The root cast to LinearLayout is done last, after every child was found.
      return new ItemRecipesPlanBinding((LinearLayout) rootView, rvView, mealCalories, mealCustom,
          mealName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
