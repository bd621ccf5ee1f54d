/*
 * Binds the item_ad_banner_vip layout, a RelativeLayout root with one AppCompatImageView child, to
 * typed final fields. inflate builds the tree and passes its root to bind, which returns a binding
 * only when iv_banner_vip is present and otherwise throws a NullPointerException naming it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemAdBannerVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBannerVip;

  private ItemAdBannerVipBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBannerVip) {
    this.rootView = rootView;
    this.ivBannerVip = ivBannerVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBannerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; when attachToParent is true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_ad_banner_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerVipBinding bind(@NonNull View rootView) {
    // Breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_banner_vip;
      // Searches descendants of the root only; a view with this id of a class other than
      // AppCompatImageView fails the assignment with a ClassCastException.
      AppCompatImageView ivBannerVip = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerVip == null) {
        break missingId;
      }

      // Cast to RelativeLayout after the lookup, so a wrong root type surfaces here rather than as
      // a missing view.
      return new ItemAdBannerVipBinding((RelativeLayout) rootView, ivBannerVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
