/*
 * Wraps the item_sign_card_content layout, a ConstraintLayout holding three TextViews kept as
 * final fields. Both inflate overloads lead into bind. bind looks up each text view by id under
 * the root and either builds the binding or throws, naming the first id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSignCardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calorieText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView unitText;

  private ItemSignCardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calorieText, @NonNull TextView nameText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.calorieText = calorieText;
    this.nameText = nameText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent set the root's layout parameters without
    // adding it. The addView below attaches the root only on request, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_sign_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and break out at the first null. For example, if tv_content_name
    // and tv_content_unit are both absent, only tv_content_name is reported.
    missingId: {
      id = R.id.tv_content_calorie;
      TextView calorieText = ViewBindings.findChildViewById(rootView, id);
      if (calorieText == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_content_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A root of another type therefore
      // surfaces as ClassCastException rather than as the missing-id error.
      return new ItemSignCardContentBinding((ConstraintLayout) rootView, calorieText, nameText,
          unitText);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
