/*
 * Wraps a view tree rooted at a LinearLayout and exposes its RecyclerView child as rvView. Both
 * inflate overloads funnel into bind, which checks that the child exists before building the
 * holder, and getRoot returns the root for adding to a container.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutAiChatCardQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  private LayoutAiChatCardQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static LayoutAiChatCardQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params from the
    // parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardQuestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, R.id.rv_view);
      if (rvView == null) {
        id = R.id.rv_view;
        break missingId;
      }
      // The cast expects the layout's root to be a LinearLayout; a different root type fails here
      // with a ClassCastException.
      return new LayoutAiChatCardQuestionBinding((LinearLayout) rootView, rvView);
    }
    // The full resource name gives a message like "Missing required view with ID:
    // com.calmedor.weightrecord:id/rv_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
