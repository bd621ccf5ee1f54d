/*
 * Holds typed references to the views of the item_food_detail_card layout, whose root must be a
 * MainShadowLayout. Callers either let inflate build the view tree, optionally adding it to a
 * parent, or pass an existing tree to bind. Both paths end in bind, which looks up twelve child
 * views by id and throws NullPointerException naming the first one it cannot find. The private
 * constructor only stores what bind found, so every public field of a returned instance is
 * non-null and cannot be reassigned.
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

public final class ItemFoodDetailCardBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached through getRoot; it is the same object bind
   * received, cast to MainShadowLayout.
   */
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final LinearLayout foodSignContent;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final TextView carbohydratePercent;

  @NonNull
  public final TextView carbohydrateWeight;

  @NonNull
  public final TextView fatPercent;

  @NonNull
  public final TextView fatWeight;

  @NonNull
  public final TextView foodCalories;

  @NonNull
  public final TextView proteinPercent;

  @NonNull
  public final TextView proteinWeight;

  /**
   * The three dividers are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Only bind calls this constructor, and only after each argument has been checked for null.
   */
  private ItemFoodDetailCardBinding(@NonNull MainShadowLayout rootView,
      @NonNull LinearLayout foodSignContent, @NonNull LinearLayout weightLayout,
      @NonNull TextView carbohydratePercent, @NonNull TextView carbohydrateWeight,
      @NonNull TextView fatPercent, @NonNull TextView fatWeight, @NonNull TextView foodCalories,
      @NonNull TextView proteinPercent, @NonNull TextView proteinWeight,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.foodSignContent = foodSignContent;
    this.weightLayout = weightLayout;
    this.carbohydratePercent = carbohydratePercent;
    this.carbohydrateWeight = carbohydrateWeight;
    this.fatPercent = fatPercent;
    this.fatWeight = fatWeight;
    this.foodCalories = foodCalories;
    this.proteinPercent = proteinPercent;
    this.proteinWeight = proteinWeight;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot, so callers get the MainShadowLayout without
   * casting.
   */
  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemFoodDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build fitting layout parameters even when attachToParent is
   * false. When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ItemFoodDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; any attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_food_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodDetailCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The id variable is set before each lookup, so after any break it still holds the id that was
    // not found. If tv_fat_percent and tv_food_calories are both missing, the error names
    // tv_fat_percent because it is checked first.
    missingId: {
      id = R.id.ll_food_sign_content;
      LinearLayout foodSignContent = ViewBindings.findChildViewById(rootView, id);
      if (foodSignContent == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate_percent;
      TextView carbohydratePercent = ViewBindings.findChildViewById(rootView, id);
      if (carbohydratePercent == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate_weight;
      TextView carbohydrateWeight = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateWeight == null) {
        break missingId;
      }

      id = R.id.tv_fat_percent;
      TextView fatPercent = ViewBindings.findChildViewById(rootView, id);
      if (fatPercent == null) {
        break missingId;
      }

      id = R.id.tv_fat_weight;
      TextView fatWeight = ViewBindings.findChildViewById(rootView, id);
      if (fatWeight == null) {
        break missingId;
      }

      id = R.id.tv_food_calories;
      TextView foodCalories = ViewBindings.findChildViewById(rootView, id);
      if (foodCalories == null) {
        break missingId;
      }

      id = R.id.tv_protein_percent;
      TextView proteinPercent = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercent == null) {
        break missingId;
      }

      id = R.id.tv_protein_weight;
      TextView proteinWeight = ViewBindings.findChildViewById(rootView, id);
      if (proteinWeight == null) {
        break missingId;
      }

      id = R.id.view_1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.view_2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.view_3;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A root that is not a MainShadowLayout
      // therefore fails with ClassCastException, not with the missing-view error.
      return new ItemFoodDetailCardBinding((MainShadowLayout) rootView, foodSignContent, weightLayout,
          carbohydratePercent, carbohydrateWeight, fatPercent, fatWeight, foodCalories,
          proteinPercent, proteinWeight, firstDivider, secondDivider, thirdDivider);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
