/*
 * Binds item_main_banner to a FrameLayout root and four required children: the banner image, a
 * rounded close entry, the RelativeLayout holding the banner, and a time text. inflate produces
 * the tree and defers to bind, which checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. An instance exists only when all four
 * were found.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemMainBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  /**
   * Typed as the project's RoundLinearLayout, so the layout must use that class at ll_entry_close
   * or the generic lookup's implicit cast fails with ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout llEntryClose;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView tvTime;

  private ItemMainBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBanner, @NonNull RoundLinearLayout llEntryClose,
      @NonNull RelativeLayout rlBanner, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.llEntryClose = llEntryClose;
    this.rlBanner = rlBanner;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; the manual addView below
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order iv_banner, ll_entry_close, rl_banner, tv_time, and id tracks the
    // current one. So with both rl_banner and tv_time missing, the message reports only rl_banner.
    missingId: {
      id = R.id.iv_banner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_entry_close;
      RoundLinearLayout llEntryClose = ViewBindings.findChildViewById(rootView, id);
      if (llEntryClose == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMainBannerBinding((FrameLayout) rootView, ivBanner, llEntryClose, rlBanner,
          tvTime);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
