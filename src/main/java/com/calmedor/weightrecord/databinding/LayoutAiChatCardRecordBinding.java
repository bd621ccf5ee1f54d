/*
 * Holds the FrameLayout root of the record card layout with its Lottie animation, rounded card
 * container and status text. Callers inflate through either inflate overload or wrap an existing
 * tree with bind. All three paths end in bind, which resolves the three children in order and
 * throws naming the first absent ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutAiChatCardRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animRecord;

  /**
   * Bound from rll_card_record rather than from an ID matching the field name.
   */
  @NonNull
  public final RoundLinearLayout cardLayout;

  /**
   * Bound from tv_record_status.
   */
  @NonNull
  public final TextView statusText;

  private LayoutAiChatCardRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animRecord, @NonNull RoundLinearLayout cardLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.animRecord = animRecord;
    this.cardLayout = cardLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; with attachToParent true it is then added via addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Example: if anim_record is found but rll_card_record is missing, the block breaks with id
    // set to rll_card_record, and tv_record_status is never looked up.
    missingId: {
      LottieAnimationView animRecord = ViewBindings.findChildViewById(rootView, R.id.anim_record);
      if (animRecord == null) {
        id = R.id.anim_record;
        break missingId;
      }
      RoundLinearLayout cardLayout = ViewBindings.findChildViewById(rootView, R.id.rll_card_record);
      if (cardLayout == null) {
        id = R.id.rll_card_record;
        break missingId;
      }
      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.tv_record_status);
      if (statusText == null) {
        id = R.id.tv_record_status;
        break missingId;
      }
      return new LayoutAiChatCardRecordBinding((FrameLayout) rootView, animRecord, cardLayout,
          statusText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
