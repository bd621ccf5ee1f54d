/*
 * Gives typed access to the layout_eating_recipe_weight layout: a FrameLayout root holding two
 * WheelPicker views, wheelMax and wheelMin. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each picker by id and either builds the binding or throws.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

public final class LayoutEatingRecipeWeightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelPicker wheelMax;

  @NonNull
  public final WheelPicker wheelMin;

  private LayoutEatingRecipeWeightBinding(@NonNull FrameLayout rootView,
      @NonNull WheelPicker wheelMax, @NonNull WheelPicker wheelMin) {
    this.rootView = rootView;
    this.wheelMax = wheelMax;
    this.wheelMin = wheelMin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatingRecipeWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEatingRecipeWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching layout params. attachToRoot stays false so the
    // call returns the layout's own root, not the parent, which bind then casts to FrameLayout.
    // Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_eating_recipe_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEatingRecipeWeightBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id that was not
    // found. For example, with wheel_max present and wheel_min absent, the exception message names
    // wheel_min.
    missingId: {
      id = R.id.wheel_max;
      WheelPicker wheelMax = ViewBindings.findChildViewById(rootView, id);
      if (wheelMax == null) {
        break missingId;
      }

      id = R.id.wheel_min;
      WheelPicker wheelMin = ViewBindings.findChildViewById(rootView, id);
      if (wheelMin == null) {
        break missingId;
      }

      return new LayoutEatingRecipeWeightBinding((FrameLayout) rootView, wheelMax, wheelMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
