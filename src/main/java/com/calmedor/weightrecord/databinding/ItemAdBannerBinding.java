/*
 * Wraps the item_ad_banner layout, a RelativeLayout root, and its single required ATNativeView in
 * a binding. Inflation defers to bind, which builds the binding only if that view is found and
 * otherwise throws a NullPointerException naming rl_ad_container.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.calmedor.weightrecord.R;

public final class ItemAdBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ATNativeView rlAdContainer;

  private ItemAdBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ATNativeView rlAdContainer) {
    this.rootView = rootView;
    this.rlAdContainer = rlAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root, not the parent, is returned and bound;
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerBinding bind(@NonNull View rootView) {
    // Breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // With one lookup, id can only be rl_ad_container when the block is left by break.
      id = R.id.rl_ad_container;
      ATNativeView rlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after the lookup, so a root of another type throws
      // ClassCastException here.
      return new ItemAdBannerBinding((RelativeLayout) rootView, rlAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
