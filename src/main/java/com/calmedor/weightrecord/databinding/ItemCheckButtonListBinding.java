/*
 * Wraps the item_check_button_list layout, whose root view is itself a CheckButtonView. That one
 * view fills both the private rootView returned by getRoot() and the public checkButtonView field.
 * Both inflate overloads end in bind, which needs no child lookups.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.check.CheckButtonView;

public final class ItemCheckButtonListBinding implements ViewBinding {
  @NonNull
  private final CheckButtonView rootView;

  @NonNull
  public final CheckButtonView checkButtonView;

  private ItemCheckButtonListBinding(@NonNull CheckButtonView rootView,
      @NonNull CheckButtonView checkButtonView) {
    this.rootView = rootView;
    this.checkButtonView = checkButtonView;
  }

  @Override
  @NonNull
  public CheckButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new view rather than the parent, so bind gets
    // the item root. When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_check_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckButtonListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    CheckButtonView checkButtonView = (CheckButtonView) rootView;

    return new ItemCheckButtonListBinding((CheckButtonView) rootView, checkButtonView);
  }
}
