/*
 * Binds R.layout.layout_app_notification_tip_new, which uses the same four ids as the first four
 * lookups of LayoutAppNotificationTipBinding but has no tv_open_message. inflate produces a
 * detached or parent-attached root and passes it to bind. bind resolves the four views in order
 * and constructs the binding only if none is missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAppNotificationTipNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessageClose;

  @NonNull
  public final RoundLinearLayout rlMessage;

  @NonNull
  public final RoundLinearLayout rlOpenMessage;

  @NonNull
  public final FontWeightTextView tvMessageTip;

  /**
   * Private; bind is the only caller, and it has already rejected null for every view.
   */
  private LayoutAppNotificationTipNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageClose, @NonNull RoundLinearLayout rlMessage,
      @NonNull RoundLinearLayout rlOpenMessage, @NonNull FontWeightTextView tvMessageTip) {
    this.rootView = rootView;
    this.ivMessageClose = ivMessageClose;
    this.rlMessage = rlMessage;
    this.rlOpenMessage = rlOpenMessage;
    this.tvMessageTip = tvMessageTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppNotificationTipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppNotificationTipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_notification_tip_new, parent, false);
    // The root is added after inflation rather than by the inflater, so the variable still refers
    // to the inflated root when it reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppNotificationTipNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // A null result at any step breaks here with id holding that step's id. When ivMessageClose is
    // absent, no other id is tried and the message names iv_message_close.
    missingId: {
      id = R.id.iv_message_close;
      ImageView ivMessageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageClose == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RoundLinearLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_open_message;
      RoundLinearLayout rlOpenMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_tip;
      FontWeightTextView tvMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTip == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed; a root of another type
      // throws ClassCastException here.
      return new LayoutAppNotificationTipNewBinding((LinearLayout) rootView, ivMessageClose,
          rlMessage, rlOpenMessage, tvMessageTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
