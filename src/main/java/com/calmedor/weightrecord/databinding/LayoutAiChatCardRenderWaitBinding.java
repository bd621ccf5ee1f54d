/*
 * Binds the render-wait card: a FrameLayout root with a loading Lottie animation, a status icon, a
 * RoundFrameLayout status container and a status text. Inflating goes through the three-argument
 * inflate into bind. bind checks four IDs in a fixed order before creating the holder, so every
 * public field is non-null once an instance exists.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

/**
 * Instances come only from bind because the constructor is private, and the fields are final and
 * never reassigned after construction.
 */
public final class LayoutAiChatCardRenderWaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from anim_loading.
   */
  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Bound from rll_app_card_status; the icon and text come from iv_app_card_status and
   * tv_app_card_status.
   */
  @NonNull
  public final RoundFrameLayout statusLayout;

  @NonNull
  public final TextView statusText;

  private LayoutAiChatCardRenderWaitBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loadingAnim, @NonNull ImageView statusIcon,
      @NonNull RoundFrameLayout statusLayout, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardRenderWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardRenderWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent, while
    // leaving the attach step to the addView call below.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_render_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardRenderWaitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // There are four lookups and four possible exits, and the first null wins, so a layout missing
    // only tv_app_card_status still resolves the other three before failing.
    missingId: {
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, R.id.anim_loading);
      if (loadingAnim == null) {
        id = R.id.anim_loading;
        break missingId;
      }
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, R.id.iv_app_card_status);
      if (statusIcon == null) {
        id = R.id.iv_app_card_status;
        break missingId;
      }
      RoundFrameLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.rll_app_card_status);
      if (statusLayout == null) {
        id = R.id.rll_app_card_status;
        break missingId;
      }
      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.tv_app_card_status);
      if (statusText == null) {
        id = R.id.tv_app_card_status;
        break missingId;
      }
      return new LayoutAiChatCardRenderWaitBinding((FrameLayout) rootView, loadingAnim, statusIcon,
          statusLayout, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
