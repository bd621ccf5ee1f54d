/*
 * Binds the views of the layout_ai_chat_card resource to typed public fields, so callers reach
 * them without repeated id lookups. Both inflate overloads end in bind. bind resolves five child
 * ids in a fixed order and builds the binding only when every one is present. Otherwise it throws
 * a NullPointerException naming the first absent id. The root must be a FrameLayout, and getRoot
 * returns that same root.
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.ai.card.AICardHeaderView;
import com.calmedor.weightrecord.ui.widget.ai.card.AICardRecordView;
import com.calmedor.weightrecord.ui.widget.ai.card.AICardRenderWaitView;

public final class LayoutAiChatCardBinding implements ViewBinding {
  /**
   * The inflated root; it is private and is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AICardRecordView cardRecordView;

  @NonNull
  public final MainShadowLayout cardView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AICardHeaderView headerView;

  @NonNull
  public final AICardRenderWaitView loadingView;

  private LayoutAiChatCardBinding(@NonNull FrameLayout rootView,
      @NonNull AICardRecordView cardRecordView, @NonNull MainShadowLayout cardView,
      @NonNull FrameLayout flContainer, @NonNull AICardHeaderView headerView,
      @NonNull AICardRenderWaitView loadingView) {
    this.rootView = rootView;
    this.cardRecordView = cardRecordView;
    this.cardView = cardView;
    this.flContainer = flContainer;
    this.headerView = headerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build the root's LayoutParams
    // from the parent type, while this method keeps control of attaching.
    View root = inflater.inflate(R.layout.layout_ai_chat_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_record_view;
      // findChildViewById searches the root's descendants. Its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException here rather
      // than returning null.
      AICardRecordView cardRecordView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecordView == null) {
        break missingId;
      }

      id = R.id.card_view;
      MainShadowLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.header_view;
      AICardHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AICardRenderWaitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new LayoutAiChatCardBinding((FrameLayout) rootView, cardRecordView, cardView,
          flContainer, headerView, loadingView);
    }
    // id still holds the value set before the failed check. If card_view is absent, the message
    // names card_view even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
