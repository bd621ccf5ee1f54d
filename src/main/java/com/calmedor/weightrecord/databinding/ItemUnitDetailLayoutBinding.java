/*
 * Inflates item_unit_detail_layout and holds its LinearLayout root with a RoundLinearLayout and
 * three text views found inside it. bind checks the four ids in a fixed order and stops at the
 * first absent one. It reports that id in a NullPointerException, so a layout edit that drops or
 * renames a child fails at bind time rather than on first use.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemUnitDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout customLayout;

  @NonNull
  public final TextView calorieNumView;

  @NonNull
  public final TextView quantityView;

  @NonNull
  public final TextView unitTextView;

  private ItemUnitDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout customLayout, @NonNull TextView calorieNumView,
      @NonNull TextView quantityView, @NonNull TextView unitTextView) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.calorieNumView = calorieNumView;
    this.quantityView = quantityView;
    this.unitTextView = unitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. Attaching is a separate step so bind always receives
    // the new layout root, not the parent.
    View root = inflater.inflate(R.layout.item_unit_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters for the error message only: if tv_quantity and tv_unitText are both gone, id
      // still holds R.id.tv_quantity at the break, so that name is reported.
      id = R.id.rl_custom;
      // The result is cast to the declared type, so a child with this id but a different class
      // throws ClassCastException here instead of breaking out.
      RoundLinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.tv_calory_num;
      TextView calorieNumView = ViewBindings.findChildViewById(rootView, id);
      if (calorieNumView == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.tv_unitText;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast needs a LinearLayout root.
      return new ItemUnitDetailLayoutBinding((LinearLayout) rootView, customLayout,
          calorieNumView, quantityView, unitTextView);
    }
    // id holds the last id tried, which is the one that failed, because each assignment happens
    // just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
