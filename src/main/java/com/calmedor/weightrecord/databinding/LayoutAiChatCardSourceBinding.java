/*
 * Wraps the source card's FrameLayout root and its single TextView, sourceText, which is looked up
 * by the tv_app_card_source ID. Both inflate overloads reach bind, which either returns the holder
 * or throws a NullPointerException naming the missing ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutAiChatCardSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sourceText;

  private LayoutAiChatCardSourceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sourceText) {
    this.rootView = rootView;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: there is no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would reach addView on null, so a parent is required
    // whenever attaching.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardSourceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      TextView sourceText = ViewBindings.findChildViewById(rootView, R.id.tv_app_card_source);
      if (sourceText == null) {
        id = R.id.tv_app_card_source;
        break missingId;
      }
      // The root is cast to FrameLayout; any other root type fails with ClassCastException.
      return new LayoutAiChatCardSourceBinding((FrameLayout) rootView, sourceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
