/*
 * Holds the views of the item_group_apply_msg layout in final fields so callers can use them
 * without findViewById. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up each of the thirteen child views by id in a fixed order. It throws at the first id
 * it cannot find, naming it, and otherwise hands all thirteen views to the private constructor.
 * Every field is final, so an instance stays tied to one inflated view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

public final class ItemGroupApplyMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout flAgree;

  @NonNull
  public final RoundFrameLayout flRefuse;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final TextView tvApplyName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvInviteType;

  @NonNull
  public final TextView tvMsgDes;

  @NonNull
  public final TextView tvMsgStatus;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemGroupApplyMsgBinding(@NonNull LinearLayout rootView, @NonNull RoundFrameLayout flAgree,
      @NonNull RoundFrameLayout flRefuse, @NonNull ImageView ivAvatar, @NonNull ImageView ivMore,
      @NonNull ImageView ivVipLabel, @NonNull TextView tvApplyName, @NonNull TextView tvContent,
      @NonNull TextView tvGroupName, @NonNull TextView tvInviteType, @NonNull TextView tvMsgDes,
      @NonNull TextView tvMsgStatus, @NonNull TextView tvRefuse, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flAgree = flAgree;
    this.flRefuse = flRefuse;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivVipLabel = ivVipLabel;
    this.tvApplyName = tvApplyName;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvInviteType = tvInviteType;
    this.tvMsgDes = tvMsgDes;
    this.tvMsgStatus = tvMsgStatus;
    this.tvRefuse = tvRefuse;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than ViewBinding's View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupApplyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupApplyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent rather
    // than the new root, and bind would then search the wrong view. The parent is still passed so
    // the root's layout attributes become LayoutParams for it.
    View root = inflater.inflate(R.layout.item_group_apply_msg, parent, false);
    // Attaching is done by hand, so a true flag needs a non-null parent to call addView on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupApplyMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the view just searched, so this order
      // decides which id is reported when several are missing.
      id = R.id.fl_agree;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id.
      RoundFrameLayout flAgree = ViewBindings.findChildViewById(rootView, id);
      if (flAgree == null) {
        break missingId;
      }

      id = R.id.fl_refuse;
      RoundFrameLayout flRefuse = ViewBindings.findChildViewById(rootView, id);
      if (flRefuse == null) {
        break missingId;
      }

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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_invite_type;
      TextView tvInviteType = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteType == null) {
        break missingId;
      }

      id = R.id.tv_msg_des;
      TextView tvMsgDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDes == null) {
        break missingId;
      }

      id = R.id.tv_msg_status;
      TextView tvMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgStatus == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type fails here
      // with ClassCastException.
      return new ItemGroupApplyMsgBinding((LinearLayout) rootView, flAgree, flRefuse, ivAvatar,
          ivMore, ivVipLabel, tvApplyName, tvContent, tvGroupName, tvInviteType, tvMsgDes,
          tvMsgStatus, tvRefuse, tvTime);
    }
    // Reached only through a break. For a tree lacking only tv_refuse, the first eleven lookups
    // succeed and id is left at R.id.tv_refuse. getResourceName then turns it into a name ending
    // in id/tv_refuse for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
