/*
 * Wraps the item_sign_card_bottom layout, whose root is itself a MainShadowLayout, so binding
 * needs no child lookups. Both inflate paths end in bind, which only null-checks and casts the
 * root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ItemSignCardBottomBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  /**
   * Same object as rootView; bind passes the one cast view in both slots.
   */
  @NonNull
  public final MainShadowLayout layout;

  private ItemSignCardBottomBinding(@NonNull MainShadowLayout rootView,
      @NonNull MainShadowLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, and a given parent only supplies
    // layout parameters. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_sign_card_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MainShadowLayout layout = (MainShadowLayout) rootView;

    return new ItemSignCardBottomBinding((MainShadowLayout) rootView, layout);
  }
}
