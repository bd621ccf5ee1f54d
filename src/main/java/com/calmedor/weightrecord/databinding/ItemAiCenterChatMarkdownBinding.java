/*
 * Binds item_ai_center_chat_markdown, a FrameLayout that wraps one AICenterChatItemView found
 * under chat_item_view. Inflation runs into bind, which either returns a binding holding that view
 * or throws NullPointerException naming chat_item_view, so callers get the custom view through
 * chatItem without a null check.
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
import com.calmedor.weightrecord.ui.widget.ai.AICenterChatItemView;

public final class ItemAiCenterChatMarkdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AICenterChatItemView chatItem;

  private ItemAiCenterChatMarkdownBinding(@NonNull FrameLayout rootView,
      @NonNull AICenterChatItemView chatItem) {
    this.rootView = rootView;
    this.chatItem = chatItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCenterChatMarkdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCenterChatMarkdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done by addView, which throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_center_chat_markdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCenterChatMarkdownBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chat_item_view;
      AICenterChatItemView chatItem = ViewBindings.findChildViewById(rootView, id);
      if (chatItem == null) {
        break missingId;
      }

      // Casting requires a FrameLayout root, or ClassCastException is thrown.
      return new ItemAiCenterChatMarkdownBinding((FrameLayout) rootView, chatItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
