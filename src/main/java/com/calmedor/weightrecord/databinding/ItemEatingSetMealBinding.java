/*
 * Holds typed references to the ten child views of the item_eating_set_meal layout, whose root is
 * a FrameLayout. Both inflate overloads inflate that layout and pass the root to bind. bind looks
 * up each child by id in a fixed order, ending with view_line, and calls the private constructor
 * only once all ten are found, so every public field is non-null. The first absent child ends
 * binding with a NullPointerException naming its id. Nothing here sets text, images or adapters;
 * the fields only expose the views to the code that fills them.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.image.ImageSpliceView;
import com.calmedor.weightrecord.ui.widget.nutrition.AppNutritionSimpleView;

public final class ItemEatingSetMealBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; every public field is a view found inside
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppNutritionSimpleView ansNutritionView;

  @NonNull
  public final ImageSpliceView imageMealView;

  @NonNull
  public final ImageView ivSetMealAdd;

  @NonNull
  public final LinearLayout llSetMealCalorie;

  /**
   * Only the reference is held. No adapter or layout manager is set on this list here.
   */
  @NonNull
  public final RecyclerView rvFoods;

  @NonNull
  public final MainShadowLayout slSetMeal;

  @NonNull
  public final FontWeightTextView tvSetMealCalorie;

  @NonNull
  public final FontWeightTextView tvSetMealCalorieUnit;

  @NonNull
  public final TextView tvSetMealName;

  /**
   * Typed as a plain View, so its lookup accepts a view of any class under that id.
   */
  @NonNull
  public final View viewLine;

  private ItemEatingSetMealBinding(@NonNull FrameLayout rootView,
      @NonNull AppNutritionSimpleView ansNutritionView, @NonNull ImageSpliceView imageMealView,
      @NonNull ImageView ivSetMealAdd, @NonNull LinearLayout llSetMealCalorie,
      @NonNull RecyclerView rvFoods, @NonNull MainShadowLayout slSetMeal,
      @NonNull FontWeightTextView tvSetMealCalorie,
      @NonNull FontWeightTextView tvSetMealCalorieUnit, @NonNull TextView tvSetMealName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ansNutritionView = ansNutritionView;
    this.imageMealView = imageMealView;
    this.ivSetMealAdd = ivSetMealAdd;
    this.llSetMealCalorie = llSetMealCalorie;
    this.rvFoods = rvFoods;
    this.slSetMeal = slSetMeal;
    this.tvSetMealCalorie = tvSetMealCalorie;
    this.tvSetMealCalorieUnit = tvSetMealCalorieUnit;
    this.tvSetMealName = tvSetMealName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingSetMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingSetMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters, and attaching is done by addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_eating_set_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingSetMealBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id and then searches for it; a null result breaks out past the return. For
    // example, if sl_set_meal is absent, the first five views have been found, id equals
    // R.id.sl_set_meal, and the remaining four lookups never run.
    missingId: {
      id = R.id.ans_nutrition_view;
      // The lookup's result type is taken from the local variable. A view with this id but of an
      // incompatible class fails with ClassCastException rather than breaking out.
      AppNutritionSimpleView ansNutritionView = ViewBindings.findChildViewById(rootView, id);
      if (ansNutritionView == null) {
        break missingId;
      }

      id = R.id.image_meal_view;
      ImageSpliceView imageMealView = ViewBindings.findChildViewById(rootView, id);
      if (imageMealView == null) {
        break missingId;
      }

      id = R.id.iv_set_meal_add;
      ImageView ivSetMealAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSetMealAdd == null) {
        break missingId;
      }

      id = R.id.ll_set_meal_calorie;
      LinearLayout llSetMealCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llSetMealCalorie == null) {
        break missingId;
      }

      id = R.id.rv_foods;
      RecyclerView rvFoods = ViewBindings.findChildViewById(rootView, id);
      if (rvFoods == null) {
        break missingId;
      }

      id = R.id.sl_set_meal;
      MainShadowLayout slSetMeal = ViewBindings.findChildViewById(rootView, id);
      if (slSetMeal == null) {
        break missingId;
      }

      id = R.id.tv_set_meal_calorie;
      FontWeightTextView tvSetMealCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvSetMealCalorie == null) {
        break missingId;
      }

      id = R.id.tv_set_meal_calorie_unit;
      FontWeightTextView tvSetMealCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSetMealCalorieUnit == null) {
        break missingId;
      }

      id = R.id.tv_set_meal_name;
      TextView tvSetMealName = ViewBindings.findChildViewById(rootView, id);
      if (tvSetMealName == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Last lookup. Reaching the return below means all ten views were found.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException. Arguments follow the
      // constructor's parameter order, not the order of the lookups.
      return new ItemEatingSetMealBinding((FrameLayout) rootView, ansNutritionView, imageMealView,
          ivSetMealAdd, llSetMealCalorie, rvFoods, slSetMeal, tvSetMealCalorie,
          tvSetMealCalorieUnit, tvSetMealName, viewLine);
    }
    // id is whichever lookup broke out, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
