/*
 * Gives typed access to the layout_food_bottom layout: a LinearLayout root with one TextView,
 * bound as correctText from id tv_food_correct. The inflate overloads inflate the layout and pass
 * its root to bind, which finds that view or throws naming the missing id.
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

public final class LayoutFoodBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView correctText;

  private LayoutFoodBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView correctText) {
    this.rootView = rootView;
    this.correctText = correctText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoodBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoodBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind casts to LinearLayout. Passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_food_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoodBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_food_correct;
      TextView correctText = ViewBindings.findChildViewById(rootView, id);
      if (correctText == null) {
        break missingId;
      }

      return new LayoutFoodBottomBinding((LinearLayout) rootView, correctText);
    }
    // Resolves the numeric id to its package:type/entry resource name, so the exception names
    // tv_food_correct rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
