/*
 * Binds item_sign_share_food_detail_child_data, a ConstraintLayout root with two text views
 * reached through tvFoodType and tvFoodUnit. The inflate overloads inflate the layout and call
 * bind. bind finds tv_food_type and then tv_food_unit, and throws a NullPointerException naming
 * the first id it cannot find.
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

public final class ItemSignShareFoodDetailChildDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvFoodType;

  @NonNull
  public final TextView tvFoodUnit;

  private ItemSignShareFoodDetailChildDataBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvFoodType, @NonNull TextView tvFoodUnit) {
    this.rootLayout = rootLayout;
    this.tvFoodType = tvFoodType;
    this.tvFoodUnit = tvFoodUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSignShareFoodDetailChildDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareFoodDetailChildDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the root itself; attaching, when requested, follows
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_share_food_detail_child_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareFoodDetailChildDataBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out on the first null skips the constructor, so a missing tv_food_type is reported
    // even if tv_food_unit is also absent.
    missingId: {
      id = R.id.tv_food_type;
      TextView tvFoodType = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodType == null) {
        break missingId;
      }

      id = R.id.tv_food_unit;
      TextView tvFoodUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodUnit == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemSignShareFoodDetailChildDataBinding((ConstraintLayout) rootView, tvFoodType,
          tvFoodUnit);
    }
    // The id still holds the failed lookup's value, and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
