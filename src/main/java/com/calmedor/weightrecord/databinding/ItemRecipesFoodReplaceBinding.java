package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemRecipesFoodReplaceBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final RoundLinearLayout rllFoodReplace;

  @NonNull
  public final TextView tvFoodCalorie;

  @NonNull
  public final TextView tvFoodDesc;

  @NonNull
  public final TextView tvFoodName;

  private ItemRecipesFoodReplaceBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivFood, @NonNull RoundLinearLayout rllFoodReplace,
      @NonNull TextView tvFoodCalorie, @NonNull TextView tvFoodDesc,
      @NonNull TextView tvFoodName) {
    this.rootView = rootView;
    this.ivFood = ivFood;
    this.rllFoodReplace = rllFoodReplace;
    this.tvFoodCalorie = tvFoodCalorie;
    this.tvFoodDesc = tvFoodDesc;
    this.tvFoodName = tvFoodName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipesFoodReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipesFoodReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as this item's root, which bind casts to
    // RoundLinearLayout. Attaching to the parent during inflation would have returned the parent
    // instead.
    View root = inflater.inflate(R.layout.item_recipes_food_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesFoodReplaceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and read only after a break, so it names exactly the
    // child that was missing. For example, with tv_food_calorie absent, tv_food_desc and
    // tv_food_name are not searched.
    missingId: {
      id = R.id.iv_food;
      ImageView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.rll_food_replace;
      RoundLinearLayout rllFoodReplace = ViewBindings.findChildViewById(rootView, id);
      if (rllFoodReplace == null) {
        break missingId;
      }

      id = R.id.tv_food_calorie;
      TextView tvFoodCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalorie == null) {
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

      // The three TextView arguments share one type, so the compiler does not check their order.
      // They must follow the constructor: calorie, then description, then name.
      return new ItemRecipesFoodReplaceBinding((RoundLinearLayout) rootView, ivFood,
          rllFoodReplace, tvFoodCalorie, tvFoodDesc, tvFoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
