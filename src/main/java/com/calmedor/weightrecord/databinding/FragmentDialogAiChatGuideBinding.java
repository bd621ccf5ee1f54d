/*
 * Binds the fragment_dialog_ai_chat_guide layout, a FrameLayout root holding a bottom button view,
 * a card, three images and a linear container. inflate builds the view tree and passes it to bind.
 * bind finds six children in order and throws at the first one absent. The root itself is not
 * looked up; it is cast to FrameLayout only after every child is present, and getRoot returns it
 * with that type.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class FragmentDialogAiChatGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final CardView cvGuide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmojiDynamic;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final LinearLayout llEmojiDynamic;

  private FragmentDialogAiChatGuideBinding(@NonNull FrameLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull CardView cvGuide, @NonNull ImageView ivClose,
      @NonNull ImageView ivEmojiDynamic, @NonNull ImageView ivGuide,
      @NonNull LinearLayout llEmojiDynamic) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cvGuide = cvGuide;
    this.ivClose = ivClose;
    this.ivEmojiDynamic = ivEmojiDynamic;
    this.ivGuide = ivGuide;
    this.llEmojiDynamic = llEmojiDynamic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAiChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAiChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps control of attachment here; the root bound below is the same
    // whether or not it is then added to parent.
    View root = inflater.inflate(R.layout.fragment_dialog_ai_chat_guide, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAiChatGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Six checks run in sequence; if iv_close and ll_emoji_dynamic were both missing, the break at
    // iv_close ends the search and only that ID is reported.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cv_guide;
      CardView cvGuide = ViewBindings.findChildViewById(rootView, id);
      if (cvGuide == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // ImageView and LinearLayout lookups are typed; a child with the right ID but an
      // incompatible class throws ClassCastException rather than taking the missing-view path.
      id = R.id.iv_emoji_dynamic;
      ImageView ivEmojiDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDynamic == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_emoji_dynamic;
      LinearLayout llEmojiDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiDynamic == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here, only after all six children are found.
      return new FragmentDialogAiChatGuideBinding((FrameLayout) rootView, bottomView, cvGuide,
          ivClose, ivEmojiDynamic, ivGuide, llEmojiDynamic);
    }
    // The numeric ID is turned into its package:type/entry name, for example ending in
    // :id/cv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
