/*
 * Gives typed access to the layout_emoji_weight_expire layout: a FrameLayout root holding one
 * ViewStub, emojiStub. The inflate overloads inflate the layout and pass its root to bind, which
 * finds the stub by id or throws naming the missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutEmojiWeightExpireBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ViewStub.inflate() replaces the stub in the hierarchy, but this field still points at the
   * detached stub, so inflating it a second time fails.
   */
  @NonNull
  public final ViewStub emojiStub;

  private LayoutEmojiWeightExpireBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub emojiStub) {
    this.rootView = rootView;
    this.emojiStub = emojiStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmojiWeightExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmojiWeightExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's FrameLayout root rather than parent. Passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_emoji_weight_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiWeightExpireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vs_emoji;
      ViewStub emojiStub = ViewBindings.findChildViewById(rootView, id);
      if (emojiStub == null) {
        break missingId;
      }

      return new LayoutEmojiWeightExpireBinding((FrameLayout) rootView, emojiStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
