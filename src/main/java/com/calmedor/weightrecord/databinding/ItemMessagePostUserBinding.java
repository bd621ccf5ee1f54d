/*
 * Maps the item_message_post_user layout onto eight typed view fields under a ConstraintLayout
 * root. inflate creates the views from the layout and passes the root to bind. bind fetches each
 * child by id, stops at the first one that is absent, and otherwise constructs the binding through
 * the private constructor. Because construction happens only after every lookup succeeds, holders
 * of an instance can use any field without null checks.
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

public final class ItemMessagePostUserBinding implements ViewBinding {
  /**
   * Returned from getRoot; the layout's top element must be a ConstraintLayout, because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPostImage;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final RoundLinearLayout rllPostContent;

  @NonNull
  public final TextView tvCommentDesc;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvPostContent;

  private ItemMessagePostUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPostImage, @NonNull ImageView ivUserAvatar,
      @NonNull ImageView ivVipLabel, @NonNull RoundLinearLayout rllPostContent,
      @NonNull TextView tvCommentDesc, @NonNull TextView tvCommentTime,
      @NonNull TextView tvMyName, @NonNull TextView tvPostContent) {
    this.rootView = rootView;
    this.ivPostImage = ivPostImage;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVipLabel = ivVipLabel;
    this.rllPostContent = rllPostContent;
    this.tvCommentDesc = tvCommentDesc;
    this.tvCommentTime = tvCommentTime;
    this.tvMyName = tvMyName;
    this.tvPostContent = tvPostContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagePostUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root can be added anywhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePostUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets layout params be derived from it; the attach step
    // is handled just below instead.
    View root = inflater.inflate(R.layout.item_message_post_user, parent, false);
    // Needs a non-null parent when attachToParent is true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagePostUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id first and then looks it up, so a break leaves id at the failing
    // view. Example: if iv_post_image, iv_user_avatar and iv_vip_label resolve but
    // rll_post_content does not, the thrown message names rll_post_content.
    missingId: {
      id = R.id.iv_post_image;
      ImageView ivPostImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPostImage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.rll_post_content;
      RoundLinearLayout rllPostContent = ViewBindings.findChildViewById(rootView, id);
      if (rllPostContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_desc;
      TextView tvCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDesc == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_post_content;
      TextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      // All eight views have been found at this point; only the cast of the root to
      // ConstraintLayout can still fail.
      return new ItemMessagePostUserBinding((ConstraintLayout) rootView, ivPostImage, ivUserAvatar,
          ivVipLabel, rllPostContent, tvCommentDesc, tvCommentTime, tvMyName, tvPostContent);
    }
    // Converts the int id into a resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
