/*
 * Ties one inflated item_habit_sign_week layout, whose root is a FrameLayout, to an ImageView and
 * a RoundLinearLayout child. inflate builds the tree, and bind checks iv_habit_week before
 * rll_habit_week, building the binding only when both exist.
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

public final class ItemHabitSignWeekBinding implements ViewBinding {
  /**
   * Final and private, read only through getRoot(), which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHabitWeek;

  @NonNull
  public final RoundLinearLayout rllHabitWeek;

  private ItemHabitSignWeekBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivHabitWeek, @NonNull RoundLinearLayout rllHabitWeek) {
    this.rootView = rootView;
    this.ivHabitWeek = ivHabitWeek;
    this.rllHabitWeek = rllHabitWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitSignWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitSignWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the item root that bind casts;
    // attaching, when requested, follows below.
    View root = inflater.inflate(R.layout.item_habit_sign_week, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitSignWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_habit_week;
      ImageView ivHabitWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivHabitWeek == null) {
        break missingId;
      }

      id = R.id.rll_habit_week;
      RoundLinearLayout rllHabitWeek = ViewBindings.findChildViewById(rootView, id);
      if (rllHabitWeek == null) {
        break missingId;
      }

      // Reached only when both views are found; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new ItemHabitSignWeekBinding((FrameLayout) rootView, ivHabitWeek, rllHabitWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking both views reports iv_habit_week, the first ID checked; a layout lacking
    // only rll_habit_week reports that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
