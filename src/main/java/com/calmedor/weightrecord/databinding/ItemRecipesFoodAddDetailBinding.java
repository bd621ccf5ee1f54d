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

public final class ItemRecipesFoodAddDetailBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final RoundLinearLayout rllContainer;

  @NonNull
  public final TextView tvFoodDesc;

  @NonNull
  public final TextView tvFoodName;

  private ItemRecipesFoodAddDetailBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivFood, @NonNull RoundLinearLayout rllContainer,
      @NonNull TextView tvFoodDesc, @NonNull TextView tvFoodName) {
    this.rootView = rootView;
    this.ivFood = ivFood;
    this.rllContainer = rllContainer;
    this.tvFoodDesc = tvFoodDesc;
    this.tvFoodName = tvFoodName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipesFoodAddDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipesFoodAddDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipes_food_add_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesFoodAddDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported. A missing iv_food is reported even if a text view
    // is also missing, because the labelled block is left at the first null.
    missingId: {
      id = R.id.iv_food;
      ImageView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      // The root view itself serves as the container
      RoundLinearLayout rllContainer = (RoundLinearLayout) rootView;

      // The root cast sits between two lookups. With a missing iv_food the cast is skipped and the
      // NullPointerException wins. With iv_food present, a root of another class throws
      // ClassCastException before the texts are checked.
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

      // getRoot() and rllContainer refer to one view, so a change made through either field shows
      // in the other.
      return new ItemRecipesFoodAddDetailBinding(rllContainer, ivFood,
          rllContainer, tvFoodDesc, tvFoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
