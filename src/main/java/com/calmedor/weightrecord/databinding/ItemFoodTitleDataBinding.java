/*
 * Maps the item_food_title_data layout onto typed fields. inflate builds the views and hands the
 * root to bind, which finds sixteen children by id in a fixed order and passes them to the private
 * constructor. The children are one RoundConstraintLayout, four LinearLayouts, eight TextViews and
 * three plain Views named divider1 to divider3. Any lookup that returns null ends bind at once
 * with a NullPointerException, so a partly bound object is never built.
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
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Typed handle to item_food_title_data: a MainShadowLayout root and sixteen children, all final and
 * non-null once bind returns.
 */
public final class ItemFoodTitleDataBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  /**
   * Present in every bound instance. Like all fields here it is final, so rebinding means calling
   * bind again for a new object.
   */
  @NonNull
  public final RoundConstraintLayout selfInfoLayout;

  @NonNull
  public final LinearLayout carbohydrateLayout;

  @NonNull
  public final LinearLayout fatLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout proteinLayout;

  @NonNull
  public final TextView carbohydratePercentText;

  @NonNull
  public final TextView carbohydrateWeightText;

  @NonNull
  public final TextView fatPercentText;

  @NonNull
  public final TextView fatWeightText;

  @NonNull
  public final TextView foodCaloriesText;

  @NonNull
  public final TextView proteinPercentText;

  @NonNull
  public final TextView proteinWeightText;

  @NonNull
  public final TextView typeNameText;

  /**
   * Typed as plain View, so any view class at view_1 passes; only its presence is checked.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Parameter order must match the argument order in bind. Many parameters share a type, so a swap
   * would still compile.
   */
  private ItemFoodTitleDataBinding(@NonNull MainShadowLayout rootView,
      @NonNull RoundConstraintLayout selfInfoLayout, @NonNull LinearLayout carbohydrateLayout,
      @NonNull LinearLayout fatLayout, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout proteinLayout, @NonNull TextView carbohydratePercentText,
      @NonNull TextView carbohydrateWeightText, @NonNull TextView fatPercentText,
      @NonNull TextView fatWeightText, @NonNull TextView foodCaloriesText,
      @NonNull TextView proteinPercentText, @NonNull TextView proteinWeightText,
      @NonNull TextView typeNameText, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3) {
    // Plain reference assignment: no view is copied or altered, so the fields point at the very
    // objects in the layout tree.
    this.rootView = rootView;
    this.selfInfoLayout = selfInfoLayout;
    this.carbohydrateLayout = carbohydrateLayout;
    this.fatLayout = fatLayout;
    this.nameLayout = nameLayout;
    this.proteinLayout = proteinLayout;
    this.carbohydratePercentText = carbohydratePercentText;
    this.carbohydrateWeightText = carbohydrateWeightText;
    this.fatPercentText = fatPercentText;
    this.fatWeightText = fatWeightText;
    this.foodCaloriesText = foodCaloriesText;
    this.proteinPercentText = proteinPercentText;
    this.proteinWeightText = proteinWeightText;
    this.typeNameText = typeNameText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    // Callers get the MainShadowLayout type directly, with no cast needed.
    return rootView;
  }

  @NonNull
  public static ItemFoodTitleDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodTitleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false returns the MainShadowLayout root itself, which
    // bind needs; the root is attached afterwards only on request. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_food_title_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodTitleDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break from any check below jumps past the return to the error code, with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.cl_self_info;
      // findChildViewById looks through the root's descendants and returns null when none has the
      // id; the result is cast to the declared type of the local.
      RoundConstraintLayout selfInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_carbohydrate;
      // Each later lookup runs only if every earlier one succeeded. For example, a missing ll_fat
      // stops bind before ll_name, ll_protein and the rest are searched.
      LinearLayout carbohydrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateLayout == null) {
        break missingId;
      }

      id = R.id.ll_fat;
      LinearLayout fatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fatLayout == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.ll_protein;
      LinearLayout proteinLayout = ViewBindings.findChildViewById(rootView, id);
      if (proteinLayout == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate_percent;
      // Each TextView lookup checks only presence and type. Text content is not touched here, so
      // all eight keep whatever the layout sets.
      TextView carbohydratePercentText = ViewBindings.findChildViewById(rootView, id);
      if (carbohydratePercentText == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate_weight;
      TextView carbohydrateWeightText = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateWeightText == null) {
        break missingId;
      }

      id = R.id.tv_fat_percent;
      TextView fatPercentText = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentText == null) {
        break missingId;
      }

      id = R.id.tv_fat_weight;
      TextView fatWeightText = ViewBindings.findChildViewById(rootView, id);
      if (fatWeightText == null) {
        break missingId;
      }

      id = R.id.tv_food_calories;
      TextView foodCaloriesText = ViewBindings.findChildViewById(rootView, id);
      if (foodCaloriesText == null) {
        break missingId;
      }

      id = R.id.tv_protein_percent;
      TextView proteinPercentText = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercentText == null) {
        break missingId;
      }

      id = R.id.tv_protein_weight;
      TextView proteinWeightText = ViewBindings.findChildViewById(rootView, id);
      if (proteinWeightText == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      id = R.id.view_1;
      // The three View lookups come last, so if view_1 and an earlier child are both missing, the
      // earlier one is reported.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      // Last check: once view_3 is found, all sixteen locals are non-null and the constructor call
      // below runs.
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a MainShadowLayout.
      return new ItemFoodTitleDataBinding((MainShadowLayout) rootView, selfInfoLayout,
          carbohydrateLayout, fatLayout, nameLayout, proteinLayout, carbohydratePercentText,
          carbohydrateWeightText, fatPercentText, fatWeightText, foodCaloriesText,
          proteinPercentText, proteinWeightText, typeNameText, divider1, divider2, divider3);
    }
    // The message names the resource in "package:type/entry" form, e.g.
    // "com.calmedor.weightrecord:id/view_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
