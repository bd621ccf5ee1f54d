/*
 * Wraps the view tree inflated from R.layout.layout_app_free_advert and exposes seven of its
 * descendant views as typed final fields. Both inflate overloads end in bind, and bind can also
 * take a root that was inflated elsewhere. bind finds each child by id in a fixed order. It either
 * builds the binding from all seven views or throws at the first one that is absent, so an
 * instance never holds a null field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class LayoutAppFreeAdvertBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of any other type
   * ends in a ClassCastException instead of a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFreeAdvert;

  @NonNull
  public final RoundImageView ivLogo;

  @NonNull
  public final LinearLayout llVipOpen;

  @NonNull
  public final MainShadowLayout slVipOpen;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipOpen;

  /**
   * Private, so each instance comes out of bind after every argument has been checked for null.
   */
  private LayoutAppFreeAdvertBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFreeAdvert, @NonNull RoundImageView ivLogo,
      @NonNull LinearLayout llVipOpen, @NonNull MainShadowLayout slVipOpen,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvVipOpen) {
    this.rootView = rootView;
    this.clFreeAdvert = clFreeAdvert;
    this.ivLogo = ivLogo;
    this.llVipOpen = llVipOpen;
    this.slVipOpen = slVipOpen;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvVipOpen = tvVipOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppFreeAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppFreeAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params for the root. Attaching
    // happens separately below because inflating with attach set to true would return the parent,
    // while bind needs the new root.
    View root = inflater.inflate(R.layout.layout_app_free_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppFreeAdvertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Any break in this block skips the constructor and falls through to the throw, with id left
    // at the failed lookup. For example, if cl_free_advert is found but iv_logo is not, id equals
    // R.id.iv_logo and the message names iv_logo.
    missingId: {
      id = R.id.cl_free_advert;
      ConstraintLayout clFreeAdvert = ViewBindings.findChildViewById(rootView, id);
      if (clFreeAdvert == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_vip_open;
      LinearLayout llVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (llVipOpen == null) {
        break missingId;
      }

      id = R.id.sl_vip_open;
      MainShadowLayout slVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (slVipOpen == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOpen == null) {
        break missingId;
      }

      return new LayoutAppFreeAdvertBinding((LinearLayout) rootView, clFreeAdvert, ivLogo,
          llVipOpen, slVipOpen, tvDesc, tvName, tvVipOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
