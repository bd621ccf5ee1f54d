/*
 * Binds the item_food_detail_label layout, whose root is a RoundLinearLayout holding one text
 * view. Both inflate overloads lead into bind, which checks that single child and throws
 * NullPointerException naming its id if it is absent.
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

public final class ItemFoodDetailLabelBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final RoundLinearLayout labelLayout;

  @NonNull
  public final TextView labelText;

  private ItemFoodDetailLabelBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout labelLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RoundLinearLayout root for bind. Attaching,
    // when asked for, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_food_detail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a RoundLinearLayout throws
   * ClassCastException before tv_food_label is searched for. The second cast, at construction,
   * cannot fail once the first has succeeded.
   */
  @NonNull
  public static ItemFoodDetailLabelBinding bind(@NonNull View rootView) {
    // The root view itself is the label layout.
    RoundLinearLayout labelLayout = (RoundLinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_food_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ItemFoodDetailLabelBinding((RoundLinearLayout) rootView, labelLayout, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
