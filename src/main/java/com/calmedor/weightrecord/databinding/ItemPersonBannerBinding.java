/*
 * Wraps the item_person_banner layout, a FrameLayout holding a card and a banner image, in typed
 * fields. inflate creates the view and passes its root to bind. bind looks up the card and then
 * the image by id, and throws naming the first one that is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemPersonBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvXbSelect;

  @NonNull
  public final ImageView ivBanner;

  private ItemPersonBannerBinding(@NonNull FrameLayout rootView, @NonNull CardView cvXbSelect,
      @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.cvXbSelect = cvXbSelect;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_banner, parent, false);
    // Attaching happens only after inflation and requires a non-null parent; otherwise the root
    // stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_xb_select;
      CardView cvXbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cvXbSelect == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after both lookups succeed, so a missing child is
      // reported before a wrong root type is.
      return new ItemPersonBannerBinding((FrameLayout) rootView, cvXbSelect, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
