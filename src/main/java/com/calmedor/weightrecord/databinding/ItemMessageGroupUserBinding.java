/*
 * Gives typed access to the seven child views of item_message_group_user, whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves the children by id in a fixed order and builds an instance only when all of them are
 * present; otherwise it throws a NullPointerException naming the first id not found.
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

public final class ItemMessageGroupUserBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot; bind casts the bound view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final TextView tvApplyName;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMsgDes;

  @NonNull
  public final TextView tvTime;

  private ItemMessageGroupUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMore, @NonNull ImageView ivVipLabel,
      @NonNull TextView tvApplyName, @NonNull TextView tvGroupName, @NonNull TextView tvMsgDes,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivVipLabel = ivVipLabel;
    this.tvApplyName = tvApplyName;
    this.tvGroupName = tvGroupName;
    this.tvMsgDes = tvMsgDes;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_group_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageGroupUserBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the missing view. Example: if
    // iv_avatar is found but iv_more is not, the error reports iv_more and the five later ids are
    // never checked.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.tv_apply_name;
      TextView tvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyName == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_msg_des;
      TextView tvMsgDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so every field passed in is non-null; the
      // cast still requires the root to be a ConstraintLayout.
      return new ItemMessageGroupUserBinding((ConstraintLayout) rootView, ivAvatar, ivMore,
          ivVipLabel, tvApplyName, tvGroupName, tvMsgDes, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
