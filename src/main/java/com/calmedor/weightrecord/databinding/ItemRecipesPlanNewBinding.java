/*
 * Binds the item_recipes_plan_new layout to typed fields, so callers reach its eighteen child
 * views without doing their own lookups. An instance comes from inflate, which builds the view
 * tree from the layout resource and passes it to bind, or from bind called directly on a tree the
 * caller already holds. bind looks up each child by id in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name, so any instance it returns has every
 * field set. The root view must be a FrameLayout, because bind casts it to one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

public final class ItemRecipesPlanNewBinding implements ViewBinding {
  /**
   * The root view that bind received. It is kept private and exposed only through getRoot, which
   * lets the ViewBinding contract return the concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivMealAdd;

  @NonNull
  public final ImageView ivRecipeLine;

  @NonNull
  public final LinearLayout llMealNutrition;

  /**
   * Typed as ConstraintLayout even though the name starts with ll, so callers must treat it as a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llMealSign;

  /**
   * Typed as the app's RoundFrameLayout, so the view inflated for ll_recipe_sign must be of that
   * class or a subclass.
   */
  @NonNull
  public final RoundFrameLayout llRecipeSign;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvMealCalories;

  @NonNull
  public final TextView tvMealCaloriesUnit;

  @NonNull
  public final TextView tvMealCarbon;

  @NonNull
  public final TextView tvMealFat;

  /**
   * Typed as ImageView even though the name starts with tv, so callers use image calls on it, not
   * setText.
   */
  @NonNull
  public final ImageView tvMealMore;

  @NonNull
  public final TextView tvMealName;

  @NonNull
  public final TextView tvMealProtein;

  @NonNull
  public final TextView tvRecipeFood;

  @NonNull
  public final TextView tvRecipeSign;

  @NonNull
  public final TextView tvSignCalorie;

  @NonNull
  public final TextView tvSignFood;

  @NonNull
  public final TextView tvSignName;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null;
   * the constructor only stores them.
   */
  private ItemRecipesPlanNewBinding(@NonNull FrameLayout root, @NonNull ImageView ivMealAdd,
      @NonNull ImageView ivRecipeLine, @NonNull LinearLayout llMealNutrition,
      @NonNull ConstraintLayout llMealSign, @NonNull RoundFrameLayout llRecipeSign,
      @NonNull RecyclerView rvView, @NonNull TextView tvMealCalories,
      @NonNull TextView tvMealCaloriesUnit, @NonNull TextView tvMealCarbon,
      @NonNull TextView tvMealFat, @NonNull ImageView tvMealMore, @NonNull TextView tvMealName,
      @NonNull TextView tvMealProtein, @NonNull TextView tvRecipeFood,
      @NonNull TextView tvRecipeSign, @NonNull TextView tvSignCalorie,
      @NonNull TextView tvSignFood, @NonNull TextView tvSignName) {
    this.root = root;
    this.ivMealAdd = ivMealAdd;
    this.ivRecipeLine = ivRecipeLine;
    this.llMealNutrition = llMealNutrition;
    this.llMealSign = llMealSign;
    this.llRecipeSign = llRecipeSign;
    this.rvView = rvView;
    this.tvMealCalories = tvMealCalories;
    this.tvMealCaloriesUnit = tvMealCaloriesUnit;
    this.tvMealCarbon = tvMealCarbon;
    this.tvMealFat = tvMealFat;
    this.tvMealMore = tvMealMore;
    this.tvMealName = tvMealName;
    this.tvMealProtein = tvMealProtein;
    this.tvRecipeFood = tvRecipeFood;
    this.tvRecipeSign = tvRecipeSign;
    this.tvSignCalorie = tvSignCalorie;
    this.tvSignFood = tvSignFood;
    this.tvSignName = tvSignName;
  }

  /**
   * Returns the same root object that bind received; it is never replaced after construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static ItemRecipesPlanNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipesPlanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the parent's type while
    // still returning the inflated root instead of the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.item_recipes_plan_new, parent, false);
    // When attachToParent is true, parent must be non-null, since it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemRecipesPlanNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress, so at a break it names the first absent
    // child. For example, if iv_meal_add is found but iv_recipe_line is not, the block exits with
    // id equal to R.id.iv_recipe_line and no later id is looked up.
    missingId: {
      id = R.id.iv_meal_add;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // if rootView is not a ViewGroup. The result is cast to the local's type, so a view with
      // this id but of another class throws ClassCastException here instead of breaking out.
      ImageView ivMealAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMealAdd == null) {
        break missingId;
      }

      id = R.id.iv_recipe_line;
      ImageView ivRecipeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeLine == null) {
        break missingId;
      }

      id = R.id.ll_meal_nutrition;
      LinearLayout llMealNutrition = ViewBindings.findChildViewById(rootView, id);
      if (llMealNutrition == null) {
        break missingId;
      }

      id = R.id.ll_meal_sign;
      ConstraintLayout llMealSign = ViewBindings.findChildViewById(rootView, id);
      if (llMealSign == null) {
        break missingId;
      }

      id = R.id.ll_recipe_sign;
      RoundFrameLayout llRecipeSign = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeSign == null) {
        break missingId;
      }

      // Other item layouts also use rv_view, but the search is limited to this rootView's subtree,
      // so they do not clash.
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_meal_calories;
      TextView tvMealCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvMealCalories == null) {
        break missingId;
      }

      id = R.id.tv_meal_calories_unit;
      TextView tvMealCaloriesUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMealCaloriesUnit == null) {
        break missingId;
      }

      id = R.id.tv_meal_carbon;
      TextView tvMealCarbon = ViewBindings.findChildViewById(rootView, id);
      if (tvMealCarbon == null) {
        break missingId;
      }

      id = R.id.tv_meal_fat;
      TextView tvMealFat = ViewBindings.findChildViewById(rootView, id);
      if (tvMealFat == null) {
        break missingId;
      }

      id = R.id.tv_meal_more;
      ImageView tvMealMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMealMore == null) {
        break missingId;
      }

      id = R.id.tv_meal_name;
      TextView tvMealName = ViewBindings.findChildViewById(rootView, id);
      if (tvMealName == null) {
        break missingId;
      }

      id = R.id.tv_meal_protein;
      TextView tvMealProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvMealProtein == null) {
        break missingId;
      }

      id = R.id.tv_recipe_food;
      TextView tvRecipeFood = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeFood == null) {
        break missingId;
      }

      id = R.id.tv_recipe_sign;
      TextView tvRecipeSign = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_calorie;
      TextView tvSignCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCalorie == null) {
        break missingId;
      }

      id = R.id.tv_sign_food;
      TextView tvSignFood = ViewBindings.findChildViewById(rootView, id);
      if (tvSignFood == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      TextView tvSignName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignName == null) {
        break missingId;
      }

      // The cast comes only after all eighteen lookups succeed, so a root that is not a
      // FrameLayout throws ClassCastException even though every child was found.
      return new ItemRecipesPlanNewBinding((FrameLayout) rootView, ivMealAdd, ivRecipeLine,
          llMealNutrition, llMealSign, llRecipeSign, rvView, tvMealCalories, tvMealCaloriesUnit,
          tvMealCarbon, tvMealFat, tvMealMore, tvMealName, tvMealProtein, tvRecipeFood, tvRecipeSign,
          tvSignCalorie, tvSignFood, tvSignName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
