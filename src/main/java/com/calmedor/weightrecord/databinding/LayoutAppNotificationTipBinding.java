/*
 * Binds R.layout.layout_app_notification_tip, exposing an ImageView, two RoundLinearLayout
 * containers and two FontWeightTextView labels under a LinearLayout root. Both inflate overloads
 * route the new root into bind. bind checks the five ids in declaration order and throws at the
 * first absent one, so a binding exists only when all five views were found.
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

public final class LayoutAppNotificationTipBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as LinearLayout because bind casts the root to that
   * type.
   */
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

  @NonNull
  public final FontWeightTextView tvOpenMessage;

  /**
   * Reached only from bind, after each of the five lookups has returned a non-null view.
   */
  private LayoutAppNotificationTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageClose, @NonNull RoundLinearLayout rlMessage,
      @NonNull RoundLinearLayout rlOpenMessage, @NonNull FontWeightTextView tvMessageTip,
      @NonNull FontWeightTextView tvOpenMessage) {
    this.rootView = rootView;
    this.ivMessageClose = ivMessageClose;
    this.rlMessage = rlMessage;
    this.rlOpenMessage = rlOpenMessage;
    this.tvMessageTip = tvMessageTip;
    this.tvOpenMessage = tvOpenMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params, while attach set to false keeps the
    // returned view as the inflated root.
    View root = inflater.inflate(R.layout.layout_app_notification_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppNotificationTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // The label lets any failed lookup jump past the constructor, and id keeps the last value
    // assigned. If rl_message is found but rl_open_message is absent, the exception names
    // rl_open_message and the two text views are never looked up.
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

      id = R.id.tv_open_message;
      FontWeightTextView tvOpenMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMessage == null) {
        break missingId;
      }

      return new LayoutAppNotificationTipBinding((LinearLayout) rootView, ivMessageClose, rlMessage,
          rlOpenMessage, tvMessageTip, tvOpenMessage);
    }
    // Converts the numeric id back to its resource name, in the package:type/entry form, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
