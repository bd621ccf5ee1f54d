/*
 * Holds the views of liked_anim_num_popup: a RelativeLayout root containing the ImageView
 * iv_liked_anim and the LikeNumView num_view. inflate builds the tree and calls bind; bind looks
 * up the two children in order and returns the holder only when both exist, and otherwise throws
 * naming the one that is missing.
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
import com.calmedor.weightrecord.ui.view.LikeNumView;

public final class LikedAnimNumPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLikedAnim;

  /**
   * The field type is the app's own LikeNumView, so the view under num_view must be of that class
   * for the lookup result to be assigned.
   */
  @NonNull
  public final LikeNumView numView;

  private LikedAnimNumPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLikedAnim, @NonNull LikeNumView numView) {
    this.rootView = rootView;
    this.ivLikedAnim = ivLikedAnim;
    this.numView = numView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikedAnimNumPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the popup root detached, with no parent to resolve its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikedAnimNumPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liked_anim_num_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikedAnimNumPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_liked_anim;
      ImageView ivLikedAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLikedAnim == null) {
        break missingId;
      }

      // Checked second: if the image is missing as well, the error names iv_liked_anim instead.
      id = R.id.num_view;
      LikeNumView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast.
      return new LikedAnimNumPopupBinding((RelativeLayout) rootView, ivLikedAnim, numView);
    }
    // Gives the resource name of whichever ID broke the lookup chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
