/*
 * Gives typed access to the item_emoji_main_info layout, whose root is a LinearLayout, with seven
 * required children: a FrameLayout, two image views, a RoundLinearLayout and three text views. The
 * inflate overloads inflate that layout and delegate to bind, which resolves each child by id and
 * builds the binding through the private constructor only if none is missing. Every instance
 * therefore holds non-null references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemEmojiMainInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEmoji;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivEmojiDynamic;

  @NonNull
  public final RoundLinearLayout rllEmojiCustom;

  @NonNull
  public final TextView tvEmojiCustom;

  @NonNull
  public final FontWeightTextView tvEmojiDesc;

  @NonNull
  public final TextView tvEmojiName;

  /**
   * The constructor is private, so bind is the only caller, and it passes only views whose lookups
   * succeeded.
   */
  private ItemEmojiMainInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flEmoji,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivEmojiDynamic,
      @NonNull RoundLinearLayout rllEmojiCustom, @NonNull TextView tvEmojiCustom,
      @NonNull FontWeightTextView tvEmojiDesc, @NonNull TextView tvEmojiName) {
    this.rootView = rootView;
    this.flEmoji = flEmoji;
    this.ivEmoji = ivEmoji;
    this.ivEmojiDynamic = ivEmojiDynamic;
    this.rllEmojiCustom = rllEmojiCustom;
    this.tvEmojiCustom = tvEmojiCustom;
    this.tvEmojiDesc = tvEmojiDesc;
    this.tvEmojiName = tvEmojiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiMainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must add the root and set its layout params if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent, when present, only shapes the
    // layout params, and a null parent with attachToParent true would fail at the addView call.
    View root = inflater.inflate(R.layout.item_emoji_main_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiMainInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups search the whole subtree below the root, so views nested inside fl_emoji or
      // rll_emoji_custom are found the same way as direct children.
      id = R.id.fl_emoji;
      FrameLayout flEmoji = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_emoji_dynamic;
      ImageView ivEmojiDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDynamic == null) {
        break missingId;
      }

      id = R.id.rll_emoji_custom;
      RoundLinearLayout rllEmojiCustom = ViewBindings.findChildViewById(rootView, id);
      if (rllEmojiCustom == null) {
        break missingId;
      }

      id = R.id.tv_emoji_custom;
      TextView tvEmojiCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiCustom == null) {
        break missingId;
      }

      id = R.id.tv_emoji_desc;
      FontWeightTextView tvEmojiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiDesc == null) {
        break missingId;
      }

      id = R.id.tv_emoji_name;
      TextView tvEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven children are found, so a root of
      // another type throws ClassCastException here.
      return new ItemEmojiMainInfoBinding((LinearLayout) rootView, flEmoji, ivEmoji, ivEmojiDynamic,
          rllEmojiCustom, tvEmojiCustom, tvEmojiDesc, tvEmojiName);
    }
    // The id left from the failing step names the view: if tv_emoji_desc is missing, the five
    // earlier lookups pass, id is R.id.tv_emoji_desc, and tv_emoji_name is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
