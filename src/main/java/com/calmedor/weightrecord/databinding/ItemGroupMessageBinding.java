/*
 * Turns the item_group_message layout into one object with typed fields. Its root is a
 * ConstraintLayout. inflate builds the view tree and passes the root to bind. bind finds two
 * avatar images, a RoundLinearLayout from the app's own view package and eight text views, then
 * stores them with the root in final fields. Callers show getRoot() and fill in the reply, the
 * target user, the sign block and the comment through the public fields.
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

public final class ItemGroupMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.iv_reply_user_avatar.
   */
  @NonNull
  public final ImageView replyUserAvatar;

  /**
   * Found under R.id.iv_touser_avatar.
   */
  @NonNull
  public final ImageView touserAvatar;

  /**
   * Found under R.id.rl_sign and typed as the app's RoundLinearLayout, so the layout must declare
   * that class for this view.
   */
  @NonNull
  public final RoundLinearLayout sign;

  @NonNull
  public final TextView commentTime;

  /**
   * Found under R.id.tv_comment_txt, so the field name and the resource ID do not match.
   */
  @NonNull
  public final TextView commentText;

  /**
   * Found under R.id.tv_replay_name.
   */
  @NonNull
  public final TextView replayName;

  @NonNull
  public final TextView signContent;

  @NonNull
  public final TextView signName;

  @NonNull
  public final TextView status;

  /**
   * Found under R.id.tv_touser_count. It is a TextView, so any count shown here has to be set as
   * text.
   */
  @NonNull
  public final TextView touserCount;

  @NonNull
  public final TextView touserName;

  private ItemGroupMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView replyUserAvatar, @NonNull ImageView touserAvatar,
      @NonNull RoundLinearLayout sign, @NonNull TextView commentTime,
      @NonNull TextView commentText, @NonNull TextView replayName, @NonNull TextView signContent,
      @NonNull TextView signName, @NonNull TextView status, @NonNull TextView touserCount,
      @NonNull TextView touserName) {
    this.rootView = rootView;
    this.replyUserAvatar = replyUserAvatar;
    this.touserAvatar = touserAvatar;
    this.sign = sign;
    this.commentTime = commentTime;
    this.commentText = commentText;
    this.replayName = replayName;
    this.signContent = signContent;
    this.signName = signName;
    this.status = status;
    this.touserCount = touserCount;
    this.touserName = touserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, and parent only supplies the root's layout
    // params. When attachToParent is true, addView attaches the root, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_group_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The eleven lookups run in this fixed order. A layout missing several of these views reports
    // only the first one in that order.
    missingId: {
      id = R.id.iv_reply_user_avatar;
      ImageView replyUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (replyUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_touser_avatar;
      ImageView touserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (touserAvatar == null) {
        break missingId;
      }

      // The lookup returns the found view typed as RoundLinearLayout.
      id = R.id.rl_sign;
      RoundLinearLayout sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_txt;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_replay_name;
      TextView replayName = ViewBindings.findChildViewById(rootView, id);
      if (replayName == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      TextView signContent = ViewBindings.findChildViewById(rootView, id);
      if (signContent == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      TextView signName = ViewBindings.findChildViewById(rootView, id);
      if (signName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_touser_count;
      TextView touserCount = ViewBindings.findChildViewById(rootView, id);
      if (touserCount == null) {
        break missingId;
      }

      id = R.id.tv_touser_name;
      TextView touserName = ViewBindings.findChildViewById(rootView, id);
      if (touserName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, and only after all eleven children were found.
      return new ItemGroupMessageBinding((ConstraintLayout) rootView, replyUserAvatar, touserAvatar,
          sign, commentTime, commentText, replayName, signContent, signName, status, touserCount,
          touserName);
    }
    // id still holds the ID assigned just before the failed lookup. For example, a layout without
    // tv_status passes eight lookups, breaks at the ninth and reports tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
