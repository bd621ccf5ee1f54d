/*
 * Holds typed references to the views of the item_message_group layout, so callers avoid repeated
 * id lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * resolves each of the sixteen child views by id and only then calls the private constructor, so
 * every instance carries a full set of non-null views. A missing child stops binding with a
 * NullPointerException naming that resource, and the root must be a LinearLayout because bind
 * casts it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

public final class ItemMessageGroupBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot and kept private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is assigned once in the constructor. Because bind returns only
   * after every lookup succeeds, none of them is null in a built instance.
   */
  @NonNull
  public final ConstraintLayout clGroupApply;

  @NonNull
  public final RoundFrameLayout flAgree;

  @NonNull
  public final RoundFrameLayout flRefuse;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ImageView ivCloseBbs;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final LinearLayout llGroupOther;

  @NonNull
  public final RoundConstraintLayout rclGroupInfo;

  @NonNull
  public final RoundConstraintLayout rlCloseBbs;

  @NonNull
  public final TextView tvCommentTxt;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupDes;

  @NonNull
  public final TextView tvInviteType;

  @NonNull
  public final TextView tvMsgStatus;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTipDes;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references.
   */
  private ItemMessageGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGroupApply, @NonNull RoundFrameLayout flAgree,
      @NonNull RoundFrameLayout flRefuse, @NonNull FrameLayout flView, @NonNull ImageView ivCloseBbs,
      @NonNull ImageView ivGroup, @NonNull LinearLayout llGroupOther,
      @NonNull RoundConstraintLayout rclGroupInfo, @NonNull RoundConstraintLayout rlCloseBbs,
      @NonNull TextView tvCommentTxt, @NonNull TextView tvContent, @NonNull TextView tvGroupDes,
      @NonNull TextView tvInviteType, @NonNull TextView tvMsgStatus, @NonNull TextView tvRefuse,
      @NonNull TextView tvTipDes) {
    this.rootView = rootView;
    this.clGroupApply = clGroupApply;
    this.flAgree = flAgree;
    this.flRefuse = flRefuse;
    this.flView = flView;
    this.ivCloseBbs = ivCloseBbs;
    this.ivGroup = ivGroup;
    this.llGroupOther = llGroupOther;
    this.rclGroupInfo = rclGroupInfo;
    this.rlCloseBbs = rlCloseBbs;
    this.tvCommentTxt = tvCommentTxt;
    this.tvContent = tvContent;
    this.tvGroupDes = tvGroupDes;
    this.tvInviteType = tvInviteType;
    this.tvMsgStatus = tvMsgStatus;
    this.tvRefuse = tvRefuse;
    this.tvTipDes = tvTipDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will live inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attach set to false, so the inflater can build the root's layout
    // params from the parent while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.item_message_group, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemMessageGroupBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is set before each lookup, so after a break it
    // still names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, skipping
    // construction. Example: if cl_group_apply and fl_agree resolve but fl_refuse does not, id
    // holds R.id.fl_refuse at the break, so the message reports that name and the later ids are
    // never checked.
    missingId: {
      id = R.id.cl_group_apply;
      ConstraintLayout clGroupApply = ViewBindings.findChildViewById(rootView, id);
      if (clGroupApply == null) {
        break missingId;
      }

      id = R.id.fl_agree;
      RoundFrameLayout flAgree = ViewBindings.findChildViewById(rootView, id);
      if (flAgree == null) {
        break missingId;
      }

      id = R.id.fl_refuse;
      RoundFrameLayout flRefuse = ViewBindings.findChildViewById(rootView, id);
      if (flRefuse == null) {
        break missingId;
      }

      id = R.id.fl_view;
      FrameLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.iv_close_bbs;
      ImageView ivCloseBbs = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBbs == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ll_group_other;
      LinearLayout llGroupOther = ViewBindings.findChildViewById(rootView, id);
      if (llGroupOther == null) {
        break missingId;
      }

      id = R.id.rcl_group_info;
      RoundConstraintLayout rclGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (rclGroupInfo == null) {
        break missingId;
      }

      id = R.id.rl_close_bbs;
      RoundConstraintLayout rlCloseBbs = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseBbs == null) {
        break missingId;
      }

      id = R.id.tv_comment_txt;
      TextView tvCommentTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTxt == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_group_des;
      TextView tvGroupDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDes == null) {
        break missingId;
      }

      id = R.id.tv_invite_type;
      TextView tvInviteType = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteType == null) {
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

      id = R.id.tv_tip_des;
      TextView tvTipDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDes == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ItemMessageGroupBinding((LinearLayout) rootView, clGroupApply, flAgree, flRefuse,
          flView, ivCloseBbs, ivGroup, llGroupOther, rclGroupInfo, rlCloseBbs, tvCommentTxt,
          tvContent, tvGroupDes, tvInviteType, tvMsgStatus, tvRefuse, tvTipDes);
    }
    // Turns the numeric id into its package:type/entry resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
