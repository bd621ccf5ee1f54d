/*
 * Gives typed access to the three text views of the item_food_detail_desc layout, which has a
 * RelativeLayout root. inflate creates the tree from that layout and hands it to bind. Only bind
 * checks the children and builds the instance; it throws NullPointerException with the resource
 * name of the first child it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemFoodDetailDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nrvText;

  @NonNull
  public final TextView valueText;

  private ItemFoodDetailDescBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameText,
      @NonNull TextView nrvText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.nrvText = nrvText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodDetailDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodDetailDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RelativeLayout itself, which bind then casts. A
    // parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.item_food_detail_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodDetailDescBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Children are checked in the order tv_name, tv_nrv, tv_value, and that order decides which
    // name appears in the error when more than one is absent.
    missingId: {
      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_nrv;
      TextView nrvText = ViewBindings.findChildViewById(rootView, id);
      if (nrvText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all three children are found, so a root of the
      // wrong type shows up as ClassCastException rather than the missing-view message.
      return new ItemFoodDetailDescBinding((RelativeLayout) rootView, nameText, nrvText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
