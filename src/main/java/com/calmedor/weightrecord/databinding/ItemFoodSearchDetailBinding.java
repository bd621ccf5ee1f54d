/*
 * Holds typed references into the item_food_search_detail layout, rooted in a LinearLayout.
 * inflate creates the views and passes the root to bind, which fetches six children by id in a
 * fixed order and builds the object only when all six are found. Three children are typed as
 * FontWeightTextView and one as RoundLinearLayout. A view of another class at those ids makes the
 * assignment throw ClassCastException, while an absent one makes bind throw a NullPointerException
 * naming it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemFoodSearchDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView foodImage;

  @NonNull
  public final RoundLinearLayout confirmLayout;

  @NonNull
  public final FontWeightTextView confirmText;

  @NonNull
  public final FontWeightTextView foodCalorieText;

  @NonNull
  public final TextView foodNameText;

  @NonNull
  public final FontWeightTextView foodUnitText;

  private ItemFoodSearchDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView foodImage, @NonNull RoundLinearLayout confirmLayout,
      @NonNull FontWeightTextView confirmText, @NonNull FontWeightTextView foodCalorieText,
      @NonNull TextView foodNameText, @NonNull FontWeightTextView foodUnitText) {
    this.rootView = rootView;
    this.foodImage = foodImage;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.foodCalorieText = foodCalorieText;
    this.foodNameText = foodNameText;
    this.foodUnitText = foodUnitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Passing false keeps the returned view as
    // the layout root, which bind casts. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_food_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodSearchDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_food;
      ImageView foodImage = ViewBindings.findChildViewById(rootView, id);
      if (foodImage == null) {
        break missingId;
      }

      id = R.id.rll_confirm;
      // Lookups search the root's descendants only, so the order of the checks alone decides which
      // missing id is reported first.
      RoundLinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontWeightTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_food_calorie;
      FontWeightTextView foodCalorieText = ViewBindings.findChildViewById(rootView, id);
      if (foodCalorieText == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView foodNameText = ViewBindings.findChildViewById(rootView, id);
      if (foodNameText == null) {
        break missingId;
      }

      id = R.id.tv_food_unit;
      FontWeightTextView foodUnitText = ViewBindings.findChildViewById(rootView, id);
      if (foodUnitText == null) {
        break missingId;
      }

      // Reached only after all six checks pass; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new ItemFoodSearchDetailBinding((LinearLayout) rootView, foodImage, confirmLayout,
          confirmText, foodCalorieText, foodNameText, foodUnitText);
    }
    // id holds the last id tried, which is the one that was missing, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
