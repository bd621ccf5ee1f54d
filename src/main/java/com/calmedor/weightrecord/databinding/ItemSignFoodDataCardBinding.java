/*
 * Binds the item_sign_food_data_card layout, giving typed access to a container layout and two
 * text views. inflate creates the views and passes the root to bind, which checks each required
 * child in turn and either builds the binding or throws naming the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSignFoodDataCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSignContainer;

  @NonNull
  public final TextView tvTypeCalories;

  @NonNull
  public final TextView tvTypeName;

  private ItemSignFoodDataCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSignContainer, @NonNull TextView tvTypeCalories,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.llSignContainer = llSignContainer;
    this.tvTypeCalories = tvTypeCalories;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignFoodDataCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignFoodDataCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root itself; adding it to parent is a
    // separate step below.
    View root = inflater.inflate(R.layout.item_sign_food_data_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignFoodDataCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // If ll_sign_container is absent, the two text views are never looked up and the message
      // names ll_sign_container.
      id = R.id.ll_sign_container;
      LinearLayout llSignContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSignContainer == null) {
        break missingId;
      }

      id = R.id.tv_type_calories;
      TextView tvTypeCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCalories == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Constructing only after all three checks keeps the @NonNull fields true; a root that is
      // not a LinearLayout throws ClassCastException here.
      return new ItemSignFoodDataCardBinding((LinearLayout) rootView, llSignContainer,
          tvTypeCalories, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
