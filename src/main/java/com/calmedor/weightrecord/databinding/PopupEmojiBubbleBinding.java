/*
 * Holds typed references to the views of the popup_emoji_bubble layout: a bubble view, seven
 * numbered FrameLayout and ImageView pairs, a preview row and the LinearLayout root. Callers
 * either inflate the layout with one of the two inflate overloads, which pass the new view tree to
 * bind, or call bind directly on a tree they already have. bind resolves every required id before
 * constructing the binding, so a returned instance never holds a null view. If any id is absent,
 * bind throws a NullPointerException that names that id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.EmojiBubbleView;

public final class PopupEmojiBubbleBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; the same object is also exposed publicly as
   * rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiBubbleView bubbleView;

  /**
   * flEmoji01 to flEmoji07 come from ids fl_emoji_01 to fl_emoji_07, and ivEmoji01 to ivEmoji07
   * come from the matching iv_emoji ids, making seven numbered pairs.
   */
  @NonNull
  public final FrameLayout flEmoji01;

  @NonNull
  public final FrameLayout flEmoji02;

  @NonNull
  public final FrameLayout flEmoji03;

  @NonNull
  public final FrameLayout flEmoji04;

  @NonNull
  public final FrameLayout flEmoji05;

  @NonNull
  public final FrameLayout flEmoji06;

  @NonNull
  public final FrameLayout flEmoji07;

  @NonNull
  public final ImageView ivEmoji01;

  @NonNull
  public final ImageView ivEmoji02;

  @NonNull
  public final ImageView ivEmoji03;

  @NonNull
  public final ImageView ivEmoji04;

  @NonNull
  public final ImageView ivEmoji05;

  @NonNull
  public final ImageView ivEmoji06;

  @NonNull
  public final ImageView ivEmoji07;

  @NonNull
  public final LinearLayout llEmojiPreview;

  /**
   * Same object as rootView: bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private PopupEmojiBubbleBinding(@NonNull LinearLayout rootView, @NonNull EmojiBubbleView bubbleView,
      @NonNull FrameLayout flEmoji01, @NonNull FrameLayout flEmoji02, @NonNull FrameLayout flEmoji03,
      @NonNull FrameLayout flEmoji04, @NonNull FrameLayout flEmoji05, @NonNull FrameLayout flEmoji06,
      @NonNull FrameLayout flEmoji07, @NonNull ImageView ivEmoji01, @NonNull ImageView ivEmoji02,
      @NonNull ImageView ivEmoji03, @NonNull ImageView ivEmoji04, @NonNull ImageView ivEmoji05,
      @NonNull ImageView ivEmoji06, @NonNull ImageView ivEmoji07, @NonNull LinearLayout llEmojiPreview,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.flEmoji01 = flEmoji01;
    this.flEmoji02 = flEmoji02;
    this.flEmoji03 = flEmoji03;
    this.flEmoji04 = flEmoji04;
    this.flEmoji05 = flEmoji05;
    this.flEmoji06 = flEmoji06;
    this.flEmoji07 = flEmoji07;
    this.ivEmoji01 = ivEmoji01;
    this.ivEmoji02 = ivEmoji02;
    this.ivEmoji03 = ivEmoji03;
    this.ivEmoji04 = ivEmoji04;
    this.ivEmoji05 = ivEmoji05;
    this.ivEmoji06 = ivEmoji06;
    this.ivEmoji07 = ivEmoji07;
    this.llEmojiPreview = llEmojiPreview;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEmojiBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEmojiBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that this method, not the inflater, does any attaching, while
    // parent still supplies LayoutParams for the root. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_emoji_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupEmojiBubbleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. The first null result breaks out of this block and
    // skips the return. Lookups run in field order, so only the first missing id is reported; with
    // both iv_emoji_03 and ll_emoji_preview absent, only iv_emoji_03 is named.
    missingId: {
      id = R.id.bubble_view;
      EmojiBubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.fl_emoji_01;
      FrameLayout flEmoji01 = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji01 == null) {
        break missingId;
      }

      id = R.id.fl_emoji_02;
      FrameLayout flEmoji02 = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji02 == null) {
        break missingId;
      }

      id = R.id.fl_emoji_03;
      FrameLayout flEmoji03 = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji03 == null) {
        break missingId;
      }

      id = R.id.fl_emoji_04;
      FrameLayout flEmoji04 = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji04 == null) {
        break missingId;
      }

      id = R.id.fl_emoji_05;
      FrameLayout flEmoji05 = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji05 == null) {
        break missingId;
      }

      id = R.id.fl_emoji_06;
      FrameLayout flEmoji06 = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji06 == null) {
        break missingId;
      }

      id = R.id.fl_emoji_07;
      FrameLayout flEmoji07 = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji07 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_01;
      ImageView ivEmoji01 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji01 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_02;
      ImageView ivEmoji02 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji02 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_03;
      ImageView ivEmoji03 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji03 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_04;
      ImageView ivEmoji04 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji04 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_05;
      ImageView ivEmoji05 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji05 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_06;
      ImageView ivEmoji06 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji06 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_07;
      ImageView ivEmoji07 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji07 == null) {
        break missingId;
      }

      id = R.id.ll_emoji_preview;
      LinearLayout llEmojiPreview = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiPreview == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after all child lookups have succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new PopupEmojiBubbleBinding(rootLayout, bubbleView, flEmoji01, flEmoji02,
          flEmoji03, flEmoji04, flEmoji05, flEmoji06, flEmoji07, ivEmoji01, ivEmoji02, ivEmoji03,
          ivEmoji04, ivEmoji05, ivEmoji06, ivEmoji07, llEmojiPreview, rootLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so a
    // missing preview row is reported as com.calmedor.weightrecord:id/ll_emoji_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
