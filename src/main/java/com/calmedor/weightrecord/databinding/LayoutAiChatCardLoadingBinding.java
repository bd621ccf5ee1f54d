/*
 * Binds layout_ai_chat_card_loading: a LinearLayout root with a Lottie animation view and two text
 * views. inflate creates the views and defers to bind. bind resolves anim_loading, tv_loading_01
 * and tv_loading_02 in that order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;

public final class LayoutAiChatCardLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LottieAnimationView from the Lottie library. The same anim_loading id is also read by the
   * picture-loading binding.
   */
  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final TextView tvLoading01;

  @NonNull
  public final TextView tvLoading02;

  private LayoutAiChatCardLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animLoading, @NonNull TextView tvLoading01,
      @NonNull TextView tvLoading02) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.tvLoading01 = tvLoading01;
    this.tvLoading02 = tvLoading02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attachment is decided on the next
    // line.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_loading, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.anim_loading;
      // The lookup result is cast on assignment, so a view under anim_loading that is not a
      // LottieAnimationView throws ClassCastException here.
      LottieAnimationView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_01;
      TextView tvLoading01 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading01 == null) {
        break missingId;
      }

      id = R.id.tv_loading_02;
      TextView tvLoading02 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading02 == null) {
        break missingId;
      }

      // All three views were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new LayoutAiChatCardLoadingBinding((LinearLayout) rootView, animLoading, tvLoading01,
          tvLoading02);
    }
    // With both text views absent, only tv_loading_01 is named, since the chain stops at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
