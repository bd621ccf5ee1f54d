/*
 * Inflates the fragment_share_recommend layout and binds its ConstraintLayout root to seven
 * required children: a LinearLayout, an ImageView, three TextViews and the custom
 * ShareBottomTabMarkView and ShareFuncNewView. bind locates each child by ID before the private
 * constructor runs, and both inflate overloads delegate to it, so every binding starts fully
 * populated.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomTabMarkView;
import com.calmedor.weightrecord.ui.share.widget.ShareFuncNewView;

public final class FragmentShareRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flShareContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShareBottomTabMarkView shareMark;

  @NonNull
  public final ShareFuncNewView shareView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  private FragmentShareRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flShareContainer, @NonNull ImageView ivAvatar,
      @NonNull ShareBottomTabMarkView shareMark, @NonNull ShareFuncNewView shareView,
      @NonNull TextView tvDay, @NonNull TextView tvName, @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.flShareContainer = flShareContainer;
    this.ivAvatar = ivAvatar;
    this.shareMark = shareMark;
    this.shareView = shareView;
    this.tvDay = tvDay;
    this.tvName = tvName;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached, with no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot since true would make inflate return the parent, not the
    // root that bind needs; the parent, when given, still sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_share_recommend, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id still holding the ID that failed, so later
    // lookups and the constructor are skipped.
    missingId: {
      id = R.id.fl_share_container;
      LinearLayout flShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (flShareContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.share_mark;
      ShareBottomTabMarkView shareMark = ViewBindings.findChildViewById(rootView, id);
      if (shareMark == null) {
        break missingId;
      }

      id = R.id.share_view;
      ShareFuncNewView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentShareRecommendBinding((ConstraintLayout) rootView, flShareContainer,
          ivAvatar, shareMark, shareView, tvDay, tvName, tvNo);
    }
    // Example: if share_view is missing, fl_share_container, iv_avatar and share_mark resolve, id
    // is share_view at the break, and the message names a resource ending in id/share_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
