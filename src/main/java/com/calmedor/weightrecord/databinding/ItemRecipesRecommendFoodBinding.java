/*
 * Binds the item_recipes_recommend_food layout, whose root is a RoundConstraintLayout, to one
 * image and two text views. inflate builds the tree from the resource and passes it to bind, which
 * finds iv_food, tv_food_desc and tv_food_name in that order and throws, naming the first one
 * missing. The public layout field and getRoot refer to the same root object.
 */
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
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class ItemRecipesRecommendFoodBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout root;

  /**
   * The same object as root, cast by bind, so callers can reach the root through a field as well
   * as through getRoot.
   */
  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final TextView tvFoodDesc;

  @NonNull
  public final TextView tvFoodName;

  private ItemRecipesRecommendFoodBinding(@NonNull RoundConstraintLayout root,
      @NonNull RoundConstraintLayout layout, @NonNull ImageView ivFood,
      @NonNull TextView tvFoodDesc, @NonNull TextView tvFoodName) {
    this.root = root;
    this.layout = layout;
    this.ivFood = ivFood;
    this.tvFoodDesc = tvFoodDesc;
    this.tvFoodName = tvFoodName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecipesRecommendFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipesRecommendFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item root instead of parent, which bind needs, while parent
    // still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.item_recipes_recommend_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesRecommendFoodBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // at once, before any missing-view check. No id search is needed for it, because it is
      // rootView itself.
      RoundConstraintLayout layout = (RoundConstraintLayout) rootView;

      id = R.id.iv_food;
      ImageView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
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

      // rootView fills both root and layout, so the two fields hold one view.
      return new ItemRecipesRecommendFoodBinding((RoundConstraintLayout) rootView, layout, ivFood,
          tvFoodDesc, tvFoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
