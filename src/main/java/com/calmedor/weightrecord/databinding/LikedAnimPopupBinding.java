/*
 * Binds liked_anim_popup, a RelativeLayout root with one ImageView under iv_liked_anim, the same
 * ID the numbered popup binding uses but with no counter view here. inflate creates the tree and
 * binds it, and bind checks that the image exists before building the holder.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LikedAnimPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLikedAnim;

  private LikedAnimPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLikedAnim) {
    this.rootView = rootView;
    this.ivLikedAnim = ivLikedAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikedAnimPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and its layout params are not fitted
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikedAnimPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; inflation never attaches, and addView below does
    // that when asked, throwing if parent is null.
    View root = inflater.inflate(R.layout.liked_anim_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikedAnimPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_liked_anim;
      ImageView ivLikedAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLikedAnim == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LikedAnimPopupBinding((RelativeLayout) rootView, ivLikedAnim);
    }
    // Only iv_liked_anim can be named here, as it is the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
