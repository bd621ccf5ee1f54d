/*
 * Binds the dialog_input_habit_water_item layout: a FrameLayout root holding one RoundLinearLayout
 * and one TextView found by id. inflate creates the tree and calls bind, which returns a binding
 * only when both lookups succeed and otherwise throws, naming the absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogInputHabitWaterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout commonWaterLayout;

  @NonNull
  public final TextView commonWaterText;

  private DialogInputHabitWaterItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout commonWaterLayout, @NonNull TextView commonWaterText) {
    this.rootView = rootView;
    this.commonWaterLayout = commonWaterLayout;
    this.commonWaterText = commonWaterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputHabitWaterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputHabitWaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the item root the returned View, which bind then
    // casts to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_input_habit_water_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputHabitWaterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up first, so if both ids are absent the error names rll_common_water.
      id = R.id.rll_common_water;
      RoundLinearLayout commonWaterLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonWaterLayout == null) {
        break missingId;
      }

      id = R.id.tv_common_water;
      TextView commonWaterText = ViewBindings.findChildViewById(rootView, id);
      if (commonWaterText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A root that is not a FrameLayout but has
      // both children therefore fails with ClassCastException rather than the missing-view error.
      return new DialogInputHabitWaterItemBinding((FrameLayout) rootView, commonWaterLayout,
          commonWaterText);
    }
    // id still holds whichever of the two lookups broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
