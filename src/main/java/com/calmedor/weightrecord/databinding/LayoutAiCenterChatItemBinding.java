/*
 * Binds the layout_ai_center_chat_item layout, a FrameLayout holding two loading views, a Lottie
 * animation view and a MarkdownChatView. Both inflate overloads inflate the layout and delegate to
 * bind. bind resolves the four children in a fixed order and returns a binding only when all are
 * present. Otherwise it throws an exception naming the first missing ID. The fields keep the
 * custom view types, so callers reach their own methods without casting.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.ai.card.loading.AICardLoadingView;
import com.calmedor.weightrecord.ui.widget.ai.card.loading.AICardPicLoadingView;
import com.calmedor.weightrecord.widget.markdown.MarkdownChatView;

public final class LayoutAiCenterChatItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AICardLoadingView aiLoading;

  @NonNull
  public final AICardPicLoadingView aiPicLoading;

  /**
   * LottieAnimationView comes from the Lottie library; the binding only holds the reference and
   * starts or configures nothing.
   */
  @NonNull
  public final LottieAnimationView animLoadingRelated;

  @NonNull
  public final MarkdownChatView markdownView;

  private LayoutAiCenterChatItemBinding(@NonNull FrameLayout rootView,
      @NonNull AICardLoadingView aiLoading, @NonNull AICardPicLoadingView aiPicLoading,
      @NonNull LottieAnimationView animLoadingRelated,
      @NonNull MarkdownChatView markdownView) {
    this.rootView = rootView;
    this.aiLoading = aiLoading;
    this.aiPicLoading = aiPicLoading;
    this.animLoadingRelated = animLoadingRelated;
    this.markdownView = markdownView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiCenterChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiCenterChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for inflation but not attached to; with attachToParent true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_ai_center_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiCenterChatItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The order is ai_loading, ai_pic_loading, anim_loading_related, markdown_view. If the first
    // two are both missing, for example, only ai_loading is reported.
    missingId: {
      id = R.id.ai_loading;
      AICardLoadingView aiLoading = ViewBindings.findChildViewById(rootView, id);
      if (aiLoading == null) {
        break missingId;
      }

      id = R.id.ai_pic_loading;
      AICardPicLoadingView aiPicLoading = ViewBindings.findChildViewById(rootView, id);
      if (aiPicLoading == null) {
        break missingId;
      }

      id = R.id.anim_loading_related;
      LottieAnimationView animLoadingRelated = ViewBindings.findChildViewById(rootView, id);
      if (animLoadingRelated == null) {
        break missingId;
      }

      id = R.id.markdown_view;
      MarkdownChatView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found. Another root type
      // throws ClassCastException instead of the missing-view error.
      return new LayoutAiCenterChatItemBinding((FrameLayout) rootView, aiLoading, aiPicLoading,
          animLoadingRelated, markdownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
