/*
 * Binds the item_vip_advert_banner layout to two images, a relative layout and two text views, and
 * also exposes the root ConstraintLayout a second time through a public field. The inflate
 * overloads create the tree and pass its root to bind, which checks the five child ids in order
 * and throws on the first one it cannot find. bind may also be given a tree that was inflated
 * elsewhere.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemVipAdvertBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the same object as rootView, so it is the only public handle on the root
   * apart from getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView targetImage;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final TextView bannerContentText;

  @NonNull
  public final TextView bannerTitleText;

  private ItemVipAdvertBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView bannerImage,
      @NonNull ImageView targetImage, @NonNull RelativeLayout textLayout,
      @NonNull TextView bannerContentText, @NonNull TextView bannerTitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bannerImage = bannerImage;
    this.targetImage = targetImage;
    this.textLayout = textLayout;
    this.bannerContentText = bannerContentText;
    this.bannerTitleText = bannerTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAdvertBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are produced from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAdvertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params; attachment happens below through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_advert_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAdvertBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked. It also makes contentLayout and getRoot()
      // return the same view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_banner;
      // findChildViewById searches the children of rootView and gives null for an absent id. A
      // wrong view class for a present id throws at this assignment instead.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView targetImage = ViewBindings.findChildViewById(rootView, id);
      if (targetImage == null) {
        break missingId;
      }

      id = R.id.rl_text;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.tv_banner_content;
      TextView bannerContentText = ViewBindings.findChildViewById(rootView, id);
      if (bannerContentText == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView bannerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleText == null) {
        break missingId;
      }

      return new ItemVipAdvertBannerBinding((ConstraintLayout) rootView, contentLayout, bannerImage,
          targetImage, textLayout, bannerContentText, bannerTitleText);
    }
    // id holds the check that broke out. For example, if iv_banner and iv_target exist but rl_text
    // does not, the exception names rl_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
