/*
 * Binds item_main_bottom, whose RelativeLayout root is its only bound view, exposed both through
 * getRoot and as containerLayout. With no child ids to check, bind just casts the root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;

public final class ItemMainBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  private ItemMainBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBottomBinding bind(@NonNull View rootView) {
    // There are only two failure paths: a null root, reported as a NullPointerException with the
    // message rootView, and a root that is not a RelativeLayout, which fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout containerLayout = (RelativeLayout) rootView;

    return new ItemMainBottomBinding((RelativeLayout) rootView, containerLayout);
  }
}
