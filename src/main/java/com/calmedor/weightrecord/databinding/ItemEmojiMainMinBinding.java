/*
 * Gives typed access to the item_emoji_main_min layout, whose root is a FrameLayout holding eight
 * required views: five image views, a RoundConstraintLayout, a RoundLinearLayout and a text view.
 * Inflation goes through one of two inflate overloads into bind. bind resolves every view by id
 * before it creates the binding, so an instance never holds a null field. The root searched by
 * bind is the one later returned by getRoot.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemEmojiMainMinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCustomHot;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivEmojiCustom;

  @NonNull
  public final ImageView ivEmojiStroke;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final RoundConstraintLayout rclEmoji;

  @NonNull
  public final RoundLinearLayout rllEmojiStatus;

  @NonNull
  public final TextView tvEmojiStatus;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes views
   * only after each has been null-checked.
   */
  private ItemEmojiMainMinBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCustomHot,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivEmojiCustom,
      @NonNull ImageView ivEmojiStroke, @NonNull ImageView ivVipLabel,
      @NonNull RoundConstraintLayout rclEmoji, @NonNull RoundLinearLayout rllEmojiStatus,
      @NonNull TextView tvEmojiStatus) {
    this.rootView = rootView;
    this.ivCustomHot = ivCustomHot;
    this.ivEmoji = ivEmoji;
    this.ivEmojiCustom = ivEmojiCustom;
    this.ivEmojiStroke = ivEmojiStroke;
    this.ivVipLabel = ivVipLabel;
    this.rclEmoji = rclEmoji;
    this.rllEmojiStatus = rllEmojiStatus;
    this.tvEmojiStatus = tvEmojiStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiMainMinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiMainMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params; when
    // attachToParent is true, the addView call requires a non-null parent.
    View root = inflater.inflate(R.layout.item_emoji_main_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiMainMinBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The order here fixes which id is reported: the first null lookup ends the block, and no
      // later lookup runs.
      id = R.id.iv_custom_hot;
      ImageView ivCustomHot = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomHot == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_emoji_custom;
      ImageView ivEmojiCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiCustom == null) {
        break missingId;
      }

      id = R.id.iv_emoji_stroke;
      ImageView ivEmojiStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiStroke == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      // rcl_emoji and rll_emoji_status are found by id like the image views, so their
      // rounded-layout types must match the views declared in the layout, or the assignment fails
      // with ClassCastException.
      id = R.id.rcl_emoji;
      RoundConstraintLayout rclEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rclEmoji == null) {
        break missingId;
      }

      id = R.id.rll_emoji_status;
      RoundLinearLayout rllEmojiStatus = ViewBindings.findChildViewById(rootView, id);
      if (rllEmojiStatus == null) {
        break missingId;
      }

      id = R.id.tv_emoji_status;
      TextView tvEmojiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiStatus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight lookups succeed, so a root of a
      // different type throws ClassCastException instead of reporting a missing view.
      return new ItemEmojiMainMinBinding((FrameLayout) rootView, ivCustomHot, ivEmoji, ivEmojiCustom,
          ivEmojiStroke, ivVipLabel, rclEmoji, rllEmojiStatus, tvEmojiStatus);
    }
    // For example, if rcl_emoji is absent, the five image lookups pass and id is R.id.rcl_emoji,
    // so rll_emoji_status and tv_emoji_status are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
