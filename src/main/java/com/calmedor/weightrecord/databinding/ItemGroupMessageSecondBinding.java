/*
 * Holds direct references to the child views of the item_group_message_second layout so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree and hand it
 * to bind, which finds seven required children beneath the root, casts the root to
 * ConstraintLayout and stores everything in final fields. A binding is produced only when every
 * child is present; otherwise bind throws before any instance exists.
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

public final class ItemGroupMessageSecondBinding implements ViewBinding {
  /**
   * Root of the bound tree, the very object bind received, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView replyUserAvatar;

  @NonNull
  public final RoundLinearLayout sign;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView replayName;

  @NonNull
  public final TextView signContent;

  @NonNull
  public final TextView signName;

  @NonNull
  public final TextView status;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ItemGroupMessageSecondBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView replyUserAvatar, @NonNull RoundLinearLayout sign,
      @NonNull TextView commentTime, @NonNull TextView replayName, @NonNull TextView signContent,
      @NonNull TextView signName, @NonNull TextView status) {
    this.rootLayout = rootLayout;
    this.replyUserAvatar = replyUserAvatar;
    this.sign = sign;
    this.commentTime = commentTime;
    this.replayName = replayName;
    this.signContent = signContent;
    this.signName = signName;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGroupMessageSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root element, so its
    // layout_ attributes are not applied until it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMessageSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent still supplies layout params, then adds the view
    // by hand; attachToParent true therefore needs a non-null parent, or addView is called on
    // null.
    View root = inflater.inflate(R.layout.item_group_message_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMessageSecondBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_reply_user_avatar;
      ImageView replyUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (replyUserAvatar == null) {
        break missingId;
      }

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

      // The cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // raises ClassCastException rather than the missing-view error.
      return new ItemGroupMessageSecondBinding((ConstraintLayout) rootView, replyUserAvatar, sign,
          commentTime, replayName, signContent, signName, status);
    }
    // Reached only through a break, so id names the failed lookup; a missing tv_status gives a
    // message ending in the app package name followed by ":id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
