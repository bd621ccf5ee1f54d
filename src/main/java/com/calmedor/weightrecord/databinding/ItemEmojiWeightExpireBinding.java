/*
 * Gives typed access to the item_emoji_weight_expire layout, whose root is a FrameLayout holding a
 * CardView, an image view and three text views. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds all five views by id before calling the private constructor, so
 * every instance has non-null fields, and getRoot returns the searched root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemEmojiWeightExpireBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvOpenVip;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final TextView tvEmojiClose;

  @NonNull
  public final TextView tvEmojiTips;

  @NonNull
  public final TextView tvOpenVip;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes only
   * views that were found.
   */
  private ItemEmojiWeightExpireBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvOpenVip, @NonNull ImageView ivEmoji, @NonNull TextView tvEmojiClose,
      @NonNull TextView tvEmojiTips, @NonNull TextView tvOpenVip) {
    this.rootView = rootView;
    this.cvOpenVip = cvOpenVip;
    this.ivEmoji = ivEmoji;
    this.tvEmojiClose = tvEmojiClose;
    this.tvEmojiTips = tvEmojiTips;
    this.tvOpenVip = tvOpenVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiWeightExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiWeightExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the attach is done separately below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_emoji_weight_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiWeightExpireBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // cv_open_vip and tv_open_vip are looked up independently, so each must be present somewhere
      // below the root, whatever their nesting.
      id = R.id.cv_open_vip;
      CardView cvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (cvOpenVip == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.tv_emoji_close;
      TextView tvEmojiClose = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiClose == null) {
        break missingId;
      }

      id = R.id.tv_emoji_tips;
      TextView tvEmojiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiTips == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      // The cast to FrameLayout comes last, so a root of the wrong type throws ClassCastException
      // only after all five children are found.
      return new ItemEmojiWeightExpireBinding((FrameLayout) rootView, cvOpenVip, ivEmoji,
          tvEmojiClose, tvEmojiTips, tvOpenVip);
    }
    // If tv_emoji_tips is missing, for example, the first three lookups pass, id is
    // R.id.tv_emoji_tips, and tv_open_vip is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
