/*
 * Binds the message_header_view layout: a ConstraintLayout holding a close image, four
 * LinearLayout rows for comment, fans, group and like, an ImageView red_node, two
 * RoundLinearLayout containers and three count text views. inflate creates the tree, and bind
 * resolves the eleven ids in the same order the fields are declared, so the first missing id in
 * that order is the one reported. The binding only keeps references. It sets no visibility, text
 * or listeners, so every view starts in the state the layout defines.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class MessageHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageClose;

  /**
   * The four row fields llComment, llFans, llGroup and llLike share the type LinearLayout and
   * differ only by id, so a wrong id in the layout would not show up as a type error.
   */
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final ImageView redNode;

  @NonNull
  public final RoundLinearLayout rlMessage;

  @NonNull
  public final RoundLinearLayout rlOpenMessage;

  @NonNull
  public final TextView tvApplyCount;

  @NonNull
  public final TextView tvRedGroupNum;

  @NonNull
  public final TextView tvRedNum;

  private MessageHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessageClose, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llFans, @NonNull LinearLayout llGroup, @NonNull LinearLayout llLike,
      @NonNull ImageView redNode, @NonNull RoundLinearLayout rlMessage,
      @NonNull RoundLinearLayout rlOpenMessage, @NonNull TextView tvApplyCount,
      @NonNull TextView tvRedGroupNum, @NonNull TextView tvRedNum) {
    this.rootView = rootView;
    this.ivMessageClose = ivMessageClose;
    this.llComment = llComment;
    this.llFans = llFans;
    this.llGroup = llGroup;
    this.llLike = llLike;
    this.redNode = redNode;
    this.rlMessage = rlMessage;
    this.rlOpenMessage = rlOpenMessage;
    this.tvApplyCount = tvApplyCount;
    this.tvRedGroupNum = tvRedGroupNum;
    this.tvRedNum = tvRedNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the ConstraintLayout root rather than the parent, so the cast in bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.message_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHeaderViewBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_message_close;
      // Lookups follow field order. For example, if ll_fans and tv_red_num are both missing, only
      // ll_fans is named, because the break at ll_fans skips every later lookup.
      ImageView ivMessageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageClose == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.red_node;
      ImageView redNode = ViewBindings.findChildViewById(rootView, id);
      if (redNode == null) {
        break missingId;
      }

      id = R.id.rl_message;
      // findChildViewById hands back whatever view carries this id, typed as the target; if that
      // view is not a RoundLinearLayout, the assignment throws ClassCastException rather than the
      // missing-id exception.
      RoundLinearLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_open_message;
      RoundLinearLayout rlOpenMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenMessage == null) {
        break missingId;
      }

      id = R.id.tv_apply_count;
      TextView tvApplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCount == null) {
        break missingId;
      }

      id = R.id.tv_red_group_num;
      TextView tvRedGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_red_num;
      TextView tvRedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Argument order must match the constructor's parameter
      // order, because several neighbouring values share a type (four LinearLayouts, two
      // RoundLinearLayouts, three TextViews), so a swap would still compile and bind the wrong
      // views.
      return new MessageHeaderViewBinding((ConstraintLayout) rootView, ivMessageClose, llComment,
          llFans, llGroup, llLike, redNode, rlMessage, rlOpenMessage, tvApplyCount, tvRedGroupNum,
          tvRedNum);
    }
    // id holds the last id assigned before the break, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
