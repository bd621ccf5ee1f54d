/*
 * Binds the item_sign_share_bottom layout, whose root RelativeLayout is the only view it exposes.
 * Both inflate overloads end in bind, which also wraps an already inflated view.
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

public final class ItemSignShareBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  private ItemSignShareBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and never attaches; attaching happens by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bottom layout, so bottomLayout and rootView are one object; a root of
    // another type fails this cast.
    RelativeLayout bottomLayout = (RelativeLayout) rootView;

    return new ItemSignShareBottomBinding((RelativeLayout) rootView, bottomLayout);
  }
}
