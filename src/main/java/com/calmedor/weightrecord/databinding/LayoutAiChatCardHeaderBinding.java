/*
 * Binds layout_ai_chat_card_header, whose root is a RoundLinearLayout containing two image views,
 * a LinearLayout and a text view. Unlike the other card bindings, it exposes the root twice:
 * getRoot and the public rlRoot field refer to the same object. The root is taken directly from
 * rootView instead of being searched for. bind otherwise makes ordered lookups that end in either
 * a new binding or a NullPointerException naming the first absent id.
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

public final class LayoutAiChatCardHeaderBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivAppCardArrow;

  @NonNull
  public final ImageView ivAppCardType;

  @NonNull
  public final LinearLayout llAppCardType;

  /**
   * Same object as rootView, set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final RoundLinearLayout rlRoot;

  @NonNull
  public final FontWeightTextView tvAppCardType;

  private LayoutAiChatCardHeaderBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivAppCardArrow, @NonNull ImageView ivAppCardType,
      @NonNull LinearLayout llAppCardType, @NonNull RoundLinearLayout rlRoot,
      @NonNull FontWeightTextView tvAppCardType) {
    this.rootView = rootView;
    this.ivAppCardArrow = ivAppCardArrow;
    this.ivAppCardType = ivAppCardType;
    this.llAppCardType = llAppCardType;
    this.rlRoot = rlRoot;
    this.tvAppCardType = tvAppCardType;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the root is attached below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_app_card_arrow;
      ImageView ivAppCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAppCardArrow == null) {
        break missingId;
      }

      id = R.id.iv_app_card_type;
      ImageView ivAppCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivAppCardType == null) {
        break missingId;
      }

      id = R.id.ll_app_card_type;
      LinearLayout llAppCardType = ViewBindings.findChildViewById(rootView, id);
      if (llAppCardType == null) {
        break missingId;
      }

      // findChildViewById searches only descendants of rootView, so the root is cast directly. A
      // root that is not a RoundLinearLayout throws ClassCastException here, before
      // tv_app_card_type is checked.
      RoundLinearLayout rlRoot = (RoundLinearLayout) rootView;

      id = R.id.tv_app_card_type;
      FontWeightTextView tvAppCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCardType == null) {
        break missingId;
      }

      // This cast repeats the one for rlRoot, so the first and fifth arguments are the same view.
      return new LayoutAiChatCardHeaderBinding((RoundLinearLayout) rootView, ivAppCardArrow,
          ivAppCardType, llAppCardType, rlRoot, tvAppCardType);
    }
    // If tv_app_card_type is absent, id still holds its value even though the rlRoot step ran in
    // between, because that step does not assign id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
