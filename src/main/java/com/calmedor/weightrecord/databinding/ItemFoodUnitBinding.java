/*
 * Gives typed access to the item_food_unit layout under a LinearLayout root. inflate creates the
 * views, and bind looks up two ImageViews and three TextViews by id in a fixed order. If one is
 * missing, bind stops and throws a NullPointerException naming it; otherwise it builds the object
 * through the private constructor.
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

public final class ItemFoodUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView addedIcon;

  @NonNull
  public final TextView foodStateText;

  @NonNull
  public final TextView foodTypeText;

  @NonNull
  public final TextView foodTypeTitleText;

  private ItemFoodUnitBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectedIcon,
      @NonNull ImageView addedIcon, @NonNull TextView foodStateText,
      @NonNull TextView foodTypeText, @NonNull TextView foodTypeTitleText) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.addedIcon = addedIcon;
    this.foodStateText = foodStateText;
    this.foodTypeText = foodTypeText;
    this.foodTypeTitleText = foodTypeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params from parent but returns the inflated root,
    // which bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_food_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodUnitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_selected;
      // Searches the root's descendants. The same id is also looked up for item_food_unit_new, but
      // each bind searches only its own root.
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.iv_unit_added;
      ImageView addedIcon = ViewBindings.findChildViewById(rootView, id);
      if (addedIcon == null) {
        break missingId;
      }

      id = R.id.tv_food_state;
      TextView foodStateText = ViewBindings.findChildViewById(rootView, id);
      if (foodStateText == null) {
        break missingId;
      }

      // Reached only if the three earlier lookups succeeded, so a missing tv_food_type is reported
      // only when those three are present.
      id = R.id.tv_food_type;
      TextView foodTypeText = ViewBindings.findChildViewById(rootView, id);
      if (foodTypeText == null) {
        break missingId;
      }

      id = R.id.tv_food_type_title;
      TextView foodTypeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (foodTypeTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemFoodUnitBinding((LinearLayout) rootView, selectedIcon, addedIcon, foodStateText,
          foodTypeText, foodTypeTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
