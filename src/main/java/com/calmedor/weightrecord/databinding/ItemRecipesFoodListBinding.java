package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemRecipesFoodListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView foodNameText;

  @NonNull
  public final TextView carbohydrateFood;

  @NonNull
  public final TextView foodGramText;

  @NonNull
  public final ImageView pointTv;

  private ItemRecipesFoodListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView foodNameText, @NonNull TextView carbohydrateFood,
      @NonNull TextView foodGramText, @NonNull ImageView pointTv) {
    this.rootView = rootView;
    this.foodNameText = foodNameText;
    this.carbohydrateFood = carbohydrateFood;
    this.foodGramText = foodGramText;
    this.pointTv = pointTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipesFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipesFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's own layout attributes resolve against the parent's
    // LayoutParams type even though the view is not attached yet.
    View root = inflater.inflate(R.layout.item_recipes_food_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesFoodListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView_food_name;
      TextView foodNameText = ViewBindings.findChildViewById(rootView, id);
      if (foodNameText == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView carbohydrateFood = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateFood == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView foodGramText = ViewBindings.findChildViewById(rootView, id);
      if (foodGramText == null) {
        break missingId;
      }

      id = R.id.view_dot;
      ImageView pointTv = ViewBindings.findChildViewById(rootView, id);
      if (pointTv == null) {
        break missingId;
      }

      // The constructor takes three TextViews in a row, so the compiler does not check their
      // order. The arguments must match foodNameText, carbohydrateFood and foodGramText as
      // declared.
      return new ItemRecipesFoodListBinding((RelativeLayout) rootView, foodNameText,
          carbohydrateFood, foodGramText, pointTv);
    }
    // Because field names and IDs differ, the message names the layout ID rather than the field.
    // For example, it reports tv_weight when foodGramText's view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
