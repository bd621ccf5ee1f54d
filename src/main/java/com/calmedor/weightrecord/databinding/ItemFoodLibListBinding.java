/*
 * Binds one row of the item_food_lib_list layout: a RelativeLayout root with two image views and
 * three text views. inflate and bind share one path, because inflate only creates the tree, adds
 * it to a parent on request, and then calls bind. bind checks the five children in turn and either
 * returns a binding whose fields are all non-null or throws NullPointerException naming the first
 * missing id.
 */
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

public final class ItemFoodLibListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView foodImage;

  @NonNull
  public final TextView calorieText;

  @NonNull
  public final TextView carbohydrateText;

  @NonNull
  public final TextView nameText;

  /**
   * Found by view_dot but typed as an ImageView, so that id must name an ImageView in the layout,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView dotImage;

  private ItemFoodLibListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView foodImage,
      @NonNull TextView calorieText, @NonNull TextView carbohydrateText,
      @NonNull TextView nameText, @NonNull ImageView dotImage) {
    this.rootView = rootView;
    this.foodImage = foodImage;
    this.calorieText = calorieText;
    this.carbohydrateText = carbohydrateText;
    this.nameText = nameText;
    this.dotImage = dotImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodLibListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodLibListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root for bind. A given parent only supplies
    // layout parameters unless attachToParent asks for addView, which then needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_food_lib_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodLibListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each id is assigned before its lookup, so the break leaves it naming the absent view. With
    // tv_calorie and view_dot both absent, the message reports tv_calorie.
    missingId: {
      id = R.id.iv_food;
      ImageView foodImage = ViewBindings.findChildViewById(rootView, id);
      if (foodImage == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView calorieText = ViewBindings.findChildViewById(rootView, id);
      if (calorieText == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView carbohydrateText = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_dot;
      ImageView dotImage = ViewBindings.findChildViewById(rootView, id);
      if (dotImage == null) {
        break missingId;
      }

      return new ItemFoodLibListBinding((RelativeLayout) rootView, foodImage, calorieText,
          carbohydrateText, nameText, dotImage);
    }
    // The message carries the full resource name from getResourceName rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
