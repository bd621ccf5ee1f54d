/*
 * Binds the item_sign_content_data layout, rooted in a ConstraintLayout, to three typed text views
 * for calorie, name and quantity. Either inflate overload inflates the layout and delegates to
 * bind, and bind can also be called alone on an already inflated view. bind checks
 * tv_item_calorie, tv_name and tv_quantity in that order and throws a NullPointerException naming
 * the first one absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSignContentDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calorieText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView quantityText;

  private ItemSignContentDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calorieText, @NonNull TextView nameText, @NonNull TextView quantityText) {
    this.rootView = rootView;
    this.calorieText = calorieText;
    this.nameText = nameText;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignContentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignContentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root, not parent, is returned and handed to bind; addView
    // below does the attaching when requested.
    View root = inflater.inflate(R.layout.item_sign_content_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignContentDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id set to the first of the three ids that was not found. For example, a view
    // lacking only tv_quantity passes two checks and reports tv_quantity.
    missingId: {
      id = R.id.tv_item_calorie;
      TextView calorieText = ViewBindings.findChildViewById(rootView, id);
      if (calorieText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new ItemSignContentDataBinding((ConstraintLayout) rootView, calorieText, nameText,
          quantityText);
    }
    // Converts the numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
