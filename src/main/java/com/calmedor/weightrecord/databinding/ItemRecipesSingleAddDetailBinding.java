/*
 * Binds the item_recipes_single_add_detail layout, whose root is a FrameLayout, to two text views.
 * inflate builds the tree and passes it to bind, which finds tv_food_desc and then tv_food_name
 * and throws, naming the first one absent, so a returned instance always has both fields set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemRecipesSingleAddDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvFoodDesc;

  @NonNull
  public final TextView tvFoodName;

  private ItemRecipesSingleAddDetailBinding(@NonNull FrameLayout root,
      @NonNull TextView tvFoodDesc, @NonNull TextView tvFoodName) {
    this.root = root;
    this.tvFoodDesc = tvFoodDesc;
    this.tvFoodName = tvFoodName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecipesSingleAddDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipesSingleAddDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root rather than parent, while parent still decides the
    // LayoutParams type.
    View root = inflater.inflate(R.layout.item_recipes_single_add_detail, parent, false);
    // When true, parent must be non-null and receives the root before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesSingleAddDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // If tv_food_desc is absent, the block exits with id at R.id.tv_food_desc, and tv_food_name is
    // never looked up.
    missingId: {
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

      // The FrameLayout cast happens only after both children are found, so a root of another
      // class fails here.
      return new ItemRecipesSingleAddDetailBinding((FrameLayout) rootView, tvFoodDesc, tvFoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
