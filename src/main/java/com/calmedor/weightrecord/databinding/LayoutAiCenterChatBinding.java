/*
 * Binds the layout_ai_center_chat layout: a FrameLayout root holding an arrow-down image and a
 * RecyclerView for the chat list. Either inflate overload inflates the layout and passes it to
 * bind. bind finds both children by ID and throws, naming the resource, if either is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutAiCenterChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  /**
   * The RecyclerView is only exposed here; any adapter or layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView rvAiChat;

  private LayoutAiCenterChatBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrowDown,
      @NonNull RecyclerView rvAiChat) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.rvAiChat = rvAiChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiCenterChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiCenterChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation and only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_center_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiCenterChatBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The arrow image is checked before the list, so when both are missing the error names
    // iv_arrow_down.
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.rv_ai_chat;
      RecyclerView rvAiChat = ViewBindings.findChildViewById(rootView, id);
      if (rvAiChat == null) {
        break missingId;
      }

      // The cast to FrameLayout happens after both lookups succeed, so a root of a different type
      // throws ClassCastException here.
      return new LayoutAiCenterChatBinding((FrameLayout) rootView, ivArrowDown, rvAiChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
