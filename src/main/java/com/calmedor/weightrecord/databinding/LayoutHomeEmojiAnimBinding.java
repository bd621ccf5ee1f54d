/*
 * Binds the layout_home_emoji_anim layout by inflating its contents straight into a
 * caller-supplied container and then resolving the one EmojiAnimImageView inside it. Because the
 * container itself becomes the root, getRoot returns the caller's parent rather than a new view,
 * and bind should be handed that same container.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.emoji.EmojiAnimImageView;

public final class LayoutHomeEmojiAnimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmojiAnimImageView ivEmojiAnim;

  private LayoutHomeEmojiAnimBinding(@NonNull View rootView,
      @NonNull EmojiAnimImageView ivEmojiAnim) {
    this.rootView = rootView;
    this.ivEmojiAnim = ivEmojiAnim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeEmojiAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because parent is both the attach target and the view that bind
    // runs on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views join parent's existing
    // children.
    inflater.inflate(R.layout.layout_home_emoji_anim, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeEmojiAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_emoji_anim;
      EmojiAnimImageView ivEmojiAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiAnim == null) {
        break missingId;
      }

      return new LayoutHomeEmojiAnimBinding(rootView, ivEmojiAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
