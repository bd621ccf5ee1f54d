/*
 * Builds a holder for the item_recipes_plan_add_detail layout, whose root is a MainShadowLayout
 * holding two images, a plain and a rounded LinearLayout, and two TextViews. Either inflate
 * overload creates the tree and calls bind, which looks up the six children in a fixed order and
 * passes them, with the cast root, to the private constructor. The first missing id stops the
 * lookups and is thrown as a NullPointerException carrying that id's resource name, so no holder
 * with a null field can be built.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Holds the views of item_recipes_plan_add_detail. The root must be a MainShadowLayout, and the six
 * child fields are set only when every lookup succeeds.
 */
public final class ItemRecipesPlanAddDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view given to bind, not a copy.
   */
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final ImageView foodImage;

  @NonNull
  public final ImageView updateImage;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final TextView foodDesc;

  @NonNull
  public final TextView foodName;

  /**
   * Private so that instances only come from bind, which guarantees every argument is non-null.
   */
  private ItemRecipesPlanAddDetailBinding(@NonNull MainShadowLayout rootView,
      @NonNull ImageView foodImage, @NonNull ImageView updateImage,
      @NonNull LinearLayout descLayout, @NonNull RoundLinearLayout contentLayout,
      @NonNull TextView foodDesc, @NonNull TextView foodName) {
    this.rootView = rootView;
    this.foodImage = foodImage;
    this.updateImage = updateImage;
    this.descLayout = descLayout;
    this.contentLayout = contentLayout;
    this.foodDesc = foodDesc;
    this.foodName = foodName;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, leaving the root without container
   * layout params.
   */
  @NonNull
  public static ItemRecipesPlanAddDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater.inflate keeps parent as a source of layout params only, and
   * addView then attaches when asked; with attachToParent true a null parent fails at addView.
   */
  @NonNull
  public static ItemRecipesPlanAddDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipes_plan_add_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesPlanAddDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which id is named when several are missing: iv_food is checked
      // first and tv_food_name last.
      id = R.id.iv_food;
      ImageView foodImage = ViewBindings.findChildViewById(rootView, id);
      if (foodImage == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView updateImage = ViewBindings.findChildViewById(rootView, id);
      if (updateImage == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.rll_content;
      // findChildViewById is generic, so the assignment casts the found view to RoundLinearLayout
      // and throws ClassCastException if the view under rll_content has another type.
      RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // The cast throws ClassCastException if the layout root is not a MainShadowLayout.
      return new ItemRecipesPlanAddDetailBinding((MainShadowLayout) rootView, foodImage, updateImage,
          descLayout, contentLayout, foodDesc, foodName);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
