/*
 * Binds the item_slim_manager_his_title layout, whose only exposed view is its ConstraintLayout
 * root; no children are looked up, so bind cannot fail on a missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;

public final class ItemSlimManagerHisTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemSlimManagerHisTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlimManagerHisTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlimManagerHisTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand below and then needs parent non-null.
    View root = inflater.inflate(R.layout.item_slim_manager_his_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlimManagerHisTitleBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView must be a ConstraintLayout; any other type throws ClassCastException here.
    return new ItemSlimManagerHisTitleBinding((ConstraintLayout) rootView);
  }
}
