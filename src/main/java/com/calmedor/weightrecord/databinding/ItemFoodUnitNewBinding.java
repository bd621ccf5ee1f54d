/*
 * Binds the item_food_unit_new layout to typed fields under a FrameLayout root. inflate builds the
 * views and passes the root to bind, which finds two ImageViews and three TextViews by id, one
 * after another. A missing child makes bind throw a NullPointerException with that child's
 * resource name. When all five are present, the private constructor stores them in final fields.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemFoodUnitNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView foodTypeIcon;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView foodTipText;

  @NonNull
  public final TextView foodTypeText;

  @NonNull
  public final TextView foodWeightText;

  private ItemFoodUnitNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView foodTypeIcon, @NonNull ImageView selectedIcon,
      @NonNull TextView foodTipText, @NonNull TextView foodTypeText,
      @NonNull TextView foodWeightText) {
    this.rootView = rootView;
    this.foodTypeIcon = foodTypeIcon;
    this.selectedIcon = selectedIcon;
    this.foodTipText = foodTipText;
    this.foodTypeText = foodTypeText;
    this.foodWeightText = foodWeightText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodUnitNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodUnitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; false keeps the return value as the
    // FrameLayout root that bind casts. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_food_unit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodUnitNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_food_type;
      ImageView foodTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (foodTypeIcon == null) {
        break missingId;
      }

      // iv_selected and tv_food_type are also used by item_food_unit. Lookups are scoped to this
      // root, so the two layouts do not interfere.
      id = R.id.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_food_tip;
      TextView foodTipText = ViewBindings.findChildViewById(rootView, id);
      if (foodTipText == null) {
        break missingId;
      }

      id = R.id.tv_food_type;
      TextView foodTypeText = ViewBindings.findChildViewById(rootView, id);
      if (foodTypeText == null) {
        break missingId;
      }

      id = R.id.tv_food_weight;
      TextView foodWeightText = ViewBindings.findChildViewById(rootView, id);
      if (foodWeightText == null) {
        break missingId;
      }

      // Runs only when all five lookups found a view; the cast fails with ClassCastException if
      // the root is not a FrameLayout.
      return new ItemFoodUnitNewBinding((FrameLayout) rootView, foodTypeIcon, selectedIcon,
          foodTipText, foodTypeText, foodWeightText);
    }
    // id still holds the failed lookup's id, for example tv_food_tip if it alone is absent, and
    // getResourceName gives its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
