/*
 * Binds the bind_auto_custom layout, whose LinearLayout root holds two image views with the ids
 * iv_qq and iv_wechat. The inflate overloads inflate the layout detached, add it to a parent when
 * asked, and pass the root to bind. bind finds both views in order and builds the holder only if
 * both exist; otherwise it throws, naming the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class BindAutoCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  private BindAutoCustomBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivQq,
      @NonNull ImageView ivWechat) {
    this.rootView = rootView;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindAutoCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindAutoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is what bind receives. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.bind_auto_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindAutoCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // If both views are missing, only iv_qq is reported, because the first failed lookup leaves
      // the block.
      id = R.id.iv_qq;
      AppCompatImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BindAutoCustomBinding((LinearLayout) rootView, ivQq, ivWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
