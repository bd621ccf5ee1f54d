/*
 * Wraps layout_weight_unit_select, whose FrameLayout root holds two WheelPicker views. bind
 * resolves both by ID and stops at the first one missing with a NullPointerException naming it,
 * while the inflate overloads build the tree and pass it to bind.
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

/**
 * 区域：选择单位区域
 */
public final class LayoutWeightUnitSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found through the ID id_decimal_wheel; the field name drops the id_ prefix of that resource
   * name.
   */
  @NonNull
  public final WheelPicker decimalWheel;

  @NonNull
  public final WheelPicker wheel;

  private LayoutWeightUnitSelectBinding(@NonNull FrameLayout rootView,
      @NonNull WheelPicker decimalWheel, @NonNull WheelPicker wheel) {
    this.rootView = rootView;
    this.decimalWheel = decimalWheel;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeightUnitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeightUnitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflation; the parent only supplies layout params, and
    // attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_weight_unit_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeightUnitSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The decimal wheel is checked first, so when both wheels are missing the error names
      // id_decimal_wheel.
      id = R.id.id_decimal_wheel;
      WheelPicker decimalWheel = ViewBindings.findChildViewById(rootView, id);
      if (decimalWheel == null) {
        break missingId;
      }

      id = R.id.id_wheel;
      WheelPicker wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException if the given root is another view
      // type.
      return new LayoutWeightUnitSelectBinding((FrameLayout) rootView, decimalWheel, wheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
