/*
 * Holds typed references to the views of the item_eating_set_meal_food layout, whose root is a
 * RoundConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind.
 * bind takes the container from the root itself, then looks up eight child views in a fixed order.
 * It constructs the binding only when all eight are found, so every public field is non-null. A
 * missing child ends binding with a NullPointerException naming the first absent id.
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

public final class ItemEatingSetMealFoodBinding implements ViewBinding {
  /**
   * Refers to the same object as container, because bind builds both from the root view.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final LinearLayout llFoodEdit;

  @NonNull
  public final RoundLinearLayout rllFoodDel;

  @NonNull
  public final RoundLinearLayout rllFoodReplace;

  @NonNull
  public final FontWeightTextView tvFoodCount;

  @NonNull
  public final TextView tvFoodDesc;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final View viewDivider;

  /**
   * rootView and container receive the same object from bind, so either reference reaches the root
   * layout.
   */
  private ItemEatingSetMealFoodBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout container, @NonNull ImageView ivFood,
      @NonNull LinearLayout llFoodEdit, @NonNull RoundLinearLayout rllFoodDel,
      @NonNull RoundLinearLayout rllFoodReplace, @NonNull FontWeightTextView tvFoodCount,
      @NonNull TextView tvFoodDesc, @NonNull TextView tvFoodName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.container = container;
    this.ivFood = ivFood;
    this.llFoodEdit = llFoodEdit;
    this.rllFoodDel = rllFoodDel;
    this.rllFoodReplace = rllFoodReplace;
    this.tvFoodCount = tvFoodCount;
    this.tvFoodDesc = tvFoodDesc;
    this.tvFoodName = tvFoodName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingSetMealFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingSetMealFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_eating_set_meal_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingSetMealFoodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than searched for and has no
      // missing-id check. A root of another type fails here with ClassCastException before any
      // child lookup.
      RoundConstraintLayout container = (RoundConstraintLayout) rootView;

      // Lookups go in this order: iv_food, ll_food_edit, rll_food_del, rll_food_replace,
      // tv_food_count, tv_food_desc, tv_food_name, view_divider. If rll_food_del is absent, id
      // equals R.id.rll_food_del at the break and the last five are never searched for.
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

      id = R.id.rll_food_del;
      RoundLinearLayout rllFoodDel = ViewBindings.findChildViewById(rootView, id);
      if (rllFoodDel == null) {
        break missingId;
      }

      id = R.id.rll_food_replace;
      RoundLinearLayout rllFoodReplace = ViewBindings.findChildViewById(rootView, id);
      if (rllFoodReplace == null) {
        break missingId;
      }

      id = R.id.tv_food_count;
      FontWeightTextView tvFoodCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCount == null) {
        break missingId;
      }

      id = R.id.tv_food_desc;
      TextView tvFoodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodDesc == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Typed as a plain View, so a view of any class with this id satisfies the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public container field.
      return new ItemEatingSetMealFoodBinding((RoundConstraintLayout) rootView, container, ivFood,
          llFoodEdit, rllFoodDel, rllFoodReplace, tvFoodCount, tvFoodDesc, tvFoodName, viewDivider);
    }
    // Reached only through a break, so id names the first child view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
