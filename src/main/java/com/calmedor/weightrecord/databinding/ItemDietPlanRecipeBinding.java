/*
 * Wraps the item_diet_plan_recipe layout, whose ConstraintLayout root holds two ImageViews, a name
 * row LinearLayout and four TextViews. inflate builds the tree, and bind turns it into a binding
 * by looking up each child by ID under the root. The private constructor only receives references
 * that bind has resolved. Unlike the other children, contentLayout is not looked up: it is the
 * root itself, so the contentLayout field and getRoot return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * A view binding for the {@code item_diet_plan_recipe.xml} layout file.
 * <p>
 * To access an instance of this view binding, use one of the provided {@code inflate()} or {@code
 * bind()} static methods.
 */
public final class ItemDietPlanRecipeBinding implements ViewBinding {
  /**
   * Same instance as contentLayout, since both are set from rootView in bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView recipesImage;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout recipesNameLayout;

  @NonNull
  public final TextView breakfastText;

  @NonNull
  public final TextView dinnerText;

  @NonNull
  public final TextView lunchText;

  @NonNull
  public final TextView recipesNameText;

  /**
   * Takes root and contentLayout as separate parameters, even though bind passes the same view for
   * both.
   */
  private ItemDietPlanRecipeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView recipesImage,
      @NonNull ImageView vipIcon, @NonNull LinearLayout recipesNameLayout,
      @NonNull TextView breakfastText, @NonNull TextView dinnerText, @NonNull TextView lunchText,
      @NonNull TextView recipesNameText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.recipesImage = recipesImage;
    this.vipIcon = vipIcon;
    this.recipesNameLayout = recipesNameLayout;
    this.breakfastText = breakfastText;
    this.dinnerText = dinnerText;
    this.lunchText = lunchText;
    this.recipesNameText = recipesNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDietPlanRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietPlanRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it below.
    View root = inflater.inflate(R.layout.item_diet_plan_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietPlanRecipeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast once, before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      ImageView recipesImage = ViewBindings.findChildViewById(rootView, R.id.iv_recipes);
      if (recipesImage == null) {
        id = R.id.iv_recipes;
        break missingId;
      }

      ImageView vipIcon = ViewBindings.findChildViewById(rootView, R.id.iv_vip);
      if (vipIcon == null) {
        id = R.id.iv_vip;
        break missingId;
      }

      LinearLayout recipesNameLayout = ViewBindings.findChildViewById(rootView, R.id.ll_recipes_name);
      if (recipesNameLayout == null) {
        id = R.id.ll_recipes_name;
        break missingId;
      }

      // The meal TextViews are looked up as breakfast, dinner, then lunch, following field order
      // rather than meal order. The first missing one in that sequence is the one reported.
      TextView breakfastText = ViewBindings.findChildViewById(rootView, R.id.tv_recipes_breakfast);
      if (breakfastText == null) {
        id = R.id.tv_recipes_breakfast;
        break missingId;
      }

      TextView dinnerText = ViewBindings.findChildViewById(rootView, R.id.tv_recipes_dinner);
      if (dinnerText == null) {
        id = R.id.tv_recipes_dinner;
        break missingId;
      }

      TextView lunchText = ViewBindings.findChildViewById(rootView, R.id.tv_recipes_lunch);
      if (lunchText == null) {
        id = R.id.tv_recipes_lunch;
        break missingId;
      }

      TextView recipesNameText = ViewBindings.findChildViewById(rootView, R.id.tv_recipes_name);
      if (recipesNameText == null) {
        id = R.id.tv_recipes_name;
        break missingId;
      }

      return new ItemDietPlanRecipeBinding((ConstraintLayout) rootView, contentLayout, recipesImage,
          vipIcon, recipesNameLayout, breakfastText, dinnerText, lunchText, recipesNameText);
    }
    // Reached only after a break from the block above, with id holding the first ID that resolved
    // to null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
