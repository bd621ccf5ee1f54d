/*
 * Binds the layout_ai_center_chat_footer layout: a FrameLayout root holding one child view. The
 * inflate overloads create the tree and call bind. bind either wraps the root and that child or
 * throws if the child cannot be found.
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

public final class LayoutAiCenterChatFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View viewFooter;

  private LayoutAiCenterChatFooterBinding(@NonNull FrameLayout rootView,
      @NonNull View viewFooter) {
    this.rootView = rootView;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiCenterChatFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiCenterChatFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_ai_center_chat_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiCenterChatFooterBinding bind(@NonNull View rootView) {
    // Reports the ID of the required child view if it is missing.
    int id;
    // With only one required child, the only missing-view message this method can produce names
    // view_footer.
    missingId: {
      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the footer view is found, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new LayoutAiCenterChatFooterBinding((FrameLayout) rootView, viewFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
