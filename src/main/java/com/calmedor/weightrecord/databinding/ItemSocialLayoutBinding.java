/*
 * Binds the views of the item_social_layout resource to typed final fields, so callers reach eight
 * child views without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds every required child by id in a fixed order and calls the private
 * constructor only if all of them are present. The first absent child instead ends binding with a
 * NullPointerException naming its resource, and getRoot returns the tree's top ConstraintLayout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonGroupView;

public final class ItemSocialLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reached only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonGroupView cgvGroup;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final RoundLinearLayout rlStatus;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, so every argument comes from a lookup that has already been checked for
   * null.
   */
  private ItemSocialLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonGroupView cgvGroup, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivVipLabel, @NonNull RoundLinearLayout rlStatus, @NonNull TextView tvIcon,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cgvGroup = cgvGroup;
    this.ivAvatar = ivAvatar;
    this.ivVipLabel = ivVipLabel;
    this.rlStatus = rlStatus;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attaching, so the parent supplies layout params while
    // adding the view is left to the step below.
    View root = inflater.inflate(R.layout.item_social_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cgv_group;
      CommonGroupView cgvGroup = ViewBindings.findChildViewById(rootView, id);
      if (cgvGroup == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RoundLinearLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout, and it
      // runs only after all eight lookups succeed.
      return new ItemSocialLayoutBinding((ConstraintLayout) rootView, cgvGroup, ivAvatar,
          ivVipLabel, rlStatus, tvIcon, tvName, tvStatus, tvTime);
    }
    // When both tv_name and tv_time are absent, the break at tv_name fires first, so id holds
    // tv_name and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
