/*
 * Holds references to the views of item_food_detail_unit: a container found by sl_food_unit, two
 * text views and a divider. An instance is only ever built by bind, which is reached directly with
 * an existing view tree or through inflate. bind checks the four children in a fixed order and
 * throws NullPointerException naming the first absent id, so a returned binding never carries a
 * null field.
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
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Binds item_food_detail_unit. The root is a LinearLayout, while unitLayout is a MainShadowLayout
 * child found by id.
 */
public final class ItemFoodDetailUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainShadowLayout unitLayout;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView unitValueText;

  /**
   * Typed as plain View, so it offers only View methods.
   */
  @NonNull
  public final View divider;

  private ItemFoodDetailUnitBinding(@NonNull LinearLayout rootView,
      @NonNull MainShadowLayout unitLayout, @NonNull TextView unitText,
      @NonNull TextView unitValueText, @NonNull View divider) {
    this.rootView = rootView;
    this.unitLayout = unitLayout;
    this.unitText = unitText;
    this.unitValueText = unitValueText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodDetailUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodDetailUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the LinearLayout root comes back for bind to cast, even
    // when a parent is given for layout parameters.
    View root = inflater.inflate(R.layout.item_food_detail_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodDetailUnitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.sl_food_unit;
      // findChildViewById is generic, so its result is cast to the variable's type at this
      // assignment. An sl_food_unit view of another class would fail here with ClassCastException,
      // not with the missing-view error.
      MainShadowLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.tv_food_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tv_food_unit1;
      TextView unitValueText = ViewBindings.findChildViewById(rootView, id);
      if (unitValueText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemFoodDetailUnitBinding((LinearLayout) rootView, unitLayout, unitText,
          unitValueText, divider);
    }
    // The message uses the full resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
