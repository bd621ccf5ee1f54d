/*
 * Holds typed references to the views of the activity_add_custom_nutrition layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or wrap
 * an already inflated tree with bind. Both routes end in bind, which looks up each required child
 * by ID and hands them all to the private constructor. Every view field is final and set once, so
 * an instance describes one inflated tree and is never re-pointed.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CustomSwitchView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * 添加自定义营养成分表（食物）
 */
public final class ActivityAddCustomNutritionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract with a
   * LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtFoodCalory;

  @NonNull
  public final EditText edtFoodCarbohydrate;

  @NonNull
  public final EditText edtFoodFat;

  @NonNull
  public final EditText edtFoodFiberDietary;

  @NonNull
  public final EditText edtFoodNatrium;

  @NonNull
  public final EditText edtFoodProtein;

  @NonNull
  public final EditText edtFoodWeight;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llNutrientIngredient;

  @NonNull
  public final CustomSwitchView switchFoodCalory;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvFoodNutritionTip;

  @NonNull
  public final TextView tvFoodUnit;

  @NonNull
  public final TextView tvRight;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * tree before any field is set.
   */
  private ActivityAddCustomNutritionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtFoodCalory, @NonNull EditText edtFoodCarbohydrate,
      @NonNull EditText edtFoodFat, @NonNull EditText edtFoodFiberDietary,
      @NonNull EditText edtFoodNatrium, @NonNull EditText edtFoodProtein,
      @NonNull EditText edtFoodWeight, @NonNull ImageView ivDel, @NonNull ImageView ivPic,
      @NonNull LinearLayout llNutrientIngredient, @NonNull CustomSwitchView switchFoodCalory,
      @NonNull TitleView titleView, @NonNull TextView tvFoodNutritionTip,
      @NonNull TextView tvFoodUnit, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.edtFoodCalory = edtFoodCalory;
    this.edtFoodCarbohydrate = edtFoodCarbohydrate;
    this.edtFoodFat = edtFoodFat;
    this.edtFoodFiberDietary = edtFoodFiberDietary;
    this.edtFoodNatrium = edtFoodNatrium;
    this.edtFoodProtein = edtFoodProtein;
    this.edtFoodWeight = edtFoodWeight;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.llNutrientIngredient = llNutrientIngredient;
    this.switchFoodCalory = switchFoodCalory;
    this.titleView = titleView;
    this.tvFoodNutritionTip = tvFoodNutritionTip;
    this.tvFoodUnit = tvFoodUnit;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a tree with no parent: it passes a null parent and false, so the root
   * gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityAddCustomNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing the
    // parent still lets the inflater build layout params for the root from it. Attaching by hand
    // afterwards means bind always receives the layout root itself rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_add_custom_nutrition, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout: it must be a LinearLayout for the cast below,
   * and all fifteen child IDs must be present under it.
   */
  @NonNull
  public static ActivityAddCustomNutritionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each lookup first stores its ID in id and then breaks out of this block on null, so lookups
    // run in field order and the first absent view stops the search. For example, if edt_food_fat
    // is missing, id holds R.id.edt_food_fat and the later IDs are never checked.
    missingId: {
      id = R.id.edt_food_calory;
      EditText edtFoodCalory = ViewBindings.findChildViewById(rootView, id);
      if (edtFoodCalory == null) {
        break missingId;
      }

      id = R.id.edt_food_carbohydrate;
      EditText edtFoodCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (edtFoodCarbohydrate == null) {
        break missingId;
      }

      id = R.id.edt_food_fat;
      EditText edtFoodFat = ViewBindings.findChildViewById(rootView, id);
      if (edtFoodFat == null) {
        break missingId;
      }

      id = R.id.edt_food_fiber_dietary;
      EditText edtFoodFiberDietary = ViewBindings.findChildViewById(rootView, id);
      if (edtFoodFiberDietary == null) {
        break missingId;
      }

      id = R.id.edt_food_natrium;
      EditText edtFoodNatrium = ViewBindings.findChildViewById(rootView, id);
      if (edtFoodNatrium == null) {
        break missingId;
      }

      id = R.id.edt_food_protein;
      EditText edtFoodProtein = ViewBindings.findChildViewById(rootView, id);
      if (edtFoodProtein == null) {
        break missingId;
      }

      id = R.id.edt_food_weight;
      EditText edtFoodWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtFoodWeight == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_nutrient_ingredient;
      LinearLayout llNutrientIngredient = ViewBindings.findChildViewById(rootView, id);
      if (llNutrientIngredient == null) {
        break missingId;
      }

      id = R.id.switch_food_calory;
      CustomSwitchView switchFoodCalory = ViewBindings.findChildViewById(rootView, id);
      if (switchFoodCalory == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_food_nutrition_tip;
      TextView tvFoodNutritionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodNutritionTip == null) {
        break missingId;
      }

      id = R.id.tv_food_unit;
      TextView tvFoodUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodUnit == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is some other view type.
      return new ActivityAddCustomNutritionBinding((LinearLayout) rootView, edtFoodCalory,
          edtFoodCarbohydrate, edtFoodFat, edtFoodFiberDietary, edtFoodNatrium, edtFoodProtein,
          edtFoodWeight, ivDel, ivPic, llNutrientIngredient, switchFoodCalory, titleView,
          tvFoodNutritionTip, tvFoodUnit, tvRight);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the missing view, for example a name ending in id/edt_food_fat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
