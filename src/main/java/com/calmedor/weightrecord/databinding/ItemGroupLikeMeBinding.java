/*
 * Turns the item_group_like_me layout into one object with typed fields. inflate builds the view
 * tree from that layout and passes its root to bind. bind finds three image views (avatar, like,
 * vip) and two text views under that root and keeps them with the root in final fields. Callers
 * show getRoot() as the row and set the public fields directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemGroupLikeMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Found under R.id.iv_like; it is an ImageView, so any liked state is shown through its image.
   */
  @NonNull
  public final ImageView like;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final TextView name;

  /**
   * Found under R.id.tv_sign_status.
   */
  @NonNull
  public final TextView signStatus;

  private ItemGroupLikeMeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView like, @NonNull ImageView vip, @NonNull TextView name,
      @NonNull TextView signStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.like = like;
    this.vip = vip;
    this.name = name;
    this.signStatus = signStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only supplies layout params. When
    // attachToParent is true, addView attaches the root, and that call needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_group_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupLikeMeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Control leaves this block either by return, when all five views exist, or by break, which
    // skips to the exception below.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_sign_status;
      TextView signStatus = ViewBindings.findChildViewById(rootView, id);
      if (signStatus == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, or it throws ClassCastException
      // after the five lookups succeed.
      return new ItemGroupLikeMeBinding((RelativeLayout) rootView, avatar, like, vip, name,
          signStatus);
    }
    // id is the last value assigned before the break, so the message names the view that was
    // missing. If iv_vip is absent, the third lookup breaks and iv_vip is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
