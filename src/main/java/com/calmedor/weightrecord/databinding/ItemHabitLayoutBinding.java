/*
 * Ties one inflated item_habit_layout layout, whose root is a RoundLinearLayout, to a single
 * TextView child and to the root itself under the name layout. bind casts the root first, then
 * looks up tv_habit_name and throws with that ID's name when it is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemHabitLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Not a child: it is the root, so this field and getRoot() return the same object.
   */
  @NonNull
  public final RoundLinearLayout layout;

  @NonNull
  public final TextView tvHabitName;

  private ItemHabitLayoutBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout layout, @NonNull TextView tvHabitName) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvHabitName = tvHabitName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_habit_layout, parent, false);
    // attachToParent true needs a non-null parent; otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitLayoutBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException even when
    // tv_habit_name is present.
    RoundLinearLayout layout = (RoundLinearLayout) rootView;

    // Leaves the block with the ID of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.tv_habit_name;
      TextView tvHabitName = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitName == null) {
        break missingId;
      }

      // rootView and layout are the same reference, passed twice so that both fields are filled.
      return new ItemHabitLayoutBinding((RoundLinearLayout) rootView, layout, tvHabitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
