/*
 * Ties one inflated item_habit_add_color layout, whose root is a FrameLayout, to an ImageView and
 * a RoundLinearLayout child. bind checks iv_color_select and then rll_color, and either builds the
 * binding or throws naming the first missing ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemHabitAddColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivColorSelect;

  @NonNull
  public final RoundLinearLayout rllColor;

  private ItemHabitAddColorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivColorSelect, @NonNull RoundLinearLayout rllColor) {
    this.rootView = rootView;
    this.ivColorSelect = ivColorSelect;
    this.rllColor = rllColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitAddColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitAddColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root, which is the only view bind can cast
    // to FrameLayout.
    View root = inflater.inflate(R.layout.item_habit_add_color, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitAddColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_color_select;
      ImageView ivColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivColorSelect == null) {
        break missingId;
      }

      id = R.id.rll_color;
      RoundLinearLayout rllColor = ViewBindings.findChildViewById(rootView, id);
      if (rllColor == null) {
        break missingId;
      }

      // Both lookups have succeeded; a root of any type other than FrameLayout throws
      // ClassCastException at this cast.
      return new ItemHabitAddColorBinding((FrameLayout) rootView, ivColorSelect, rllColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both children are missing, the message names iv_color_select, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
