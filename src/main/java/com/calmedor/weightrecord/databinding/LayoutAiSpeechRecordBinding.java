/*
 * Binds the views of the layout_ai_speech_record layout to typed fields so callers reach them
 * without further lookups. Both inflate overloads inflate the layout and pass the new root to
 * bind, which looks up twelve child ids below that root in a fixed order. bind either builds the
 * binding with every view present or throws, naming the first id it could not find.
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
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAiSpeechRecordBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animSpeechWave;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBottomAudio;

  @NonNull
  public final ImageView ivCancelBg;

  @NonNull
  public final ImageView ivCancelCenter;

  @NonNull
  public final ImageView ivSpeechArrow;

  @NonNull
  public final RoundFrameLayout rllSpeechText;

  @NonNull
  public final FontWeightTextView tvCancelTips1;

  @NonNull
  public final FontWeightTextView tvCancelTips2;

  @NonNull
  public final TextView tvSpeechText;

  private LayoutAiSpeechRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animSpeechWave, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flCancel, @NonNull ImageView ivBottom,
      @NonNull ImageView ivBottomAudio, @NonNull ImageView ivCancelBg,
      @NonNull ImageView ivCancelCenter, @NonNull ImageView ivSpeechArrow,
      @NonNull RoundFrameLayout rllSpeechText, @NonNull FontWeightTextView tvCancelTips1,
      @NonNull FontWeightTextView tvCancelTips2, @NonNull TextView tvSpeechText) {
    this.rootView = rootView;
    this.animSpeechWave = animSpeechWave;
    this.flBottom = flBottom;
    this.flCancel = flCancel;
    this.ivBottom = ivBottom;
    this.ivBottomAudio = ivBottomAudio;
    this.ivCancelBg = ivCancelBg;
    this.ivCancelCenter = ivCancelCenter;
    this.ivSpeechArrow = ivSpeechArrow;
    this.rllSpeechText = rllSpeechText;
    this.tvCancelTips1 = tvCancelTips1;
    this.tvCancelTips2 = tvCancelTips2;
    this.tvSpeechText = tvSpeechText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and the caller must add getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static LayoutAiSpeechRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiSpeechRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view stays the layout's own root rather than
    // the parent. The parent, if any, only lets the inflater build layout params for the root;
    // attaching is done by addView below instead.
    View root = inflater.inflate(R.layout.layout_ai_speech_record, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiSpeechRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // For example, if fl_bottom were absent, the anim_speech_wave check passes, id becomes
    // R.id.fl_bottom, and the break skips every later lookup and the return.
    missingId: {
      id = R.id.anim_speech_wave;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has the id.
      LottieAnimationView animSpeechWave = ViewBindings.findChildViewById(rootView, id);
      if (animSpeechWave == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_bottom_audio;
      ImageView ivBottomAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomAudio == null) {
        break missingId;
      }

      id = R.id.iv_cancel_bg;
      ImageView ivCancelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelBg == null) {
        break missingId;
      }

      id = R.id.iv_cancel_center;
      ImageView ivCancelCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelCenter == null) {
        break missingId;
      }

      id = R.id.iv_speech_arrow;
      ImageView ivSpeechArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechArrow == null) {
        break missingId;
      }

      id = R.id.rll_speech_text;
      RoundFrameLayout rllSpeechText = ViewBindings.findChildViewById(rootView, id);
      if (rllSpeechText == null) {
        break missingId;
      }

      id = R.id.tv_cancel_tips1;
      FontWeightTextView tvCancelTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTips1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_tips2;
      FontWeightTextView tvCancelTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTips2 == null) {
        break missingId;
      }

      id = R.id.tv_speech_text;
      TextView tvSpeechText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeechText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new LayoutAiSpeechRecordBinding((FrameLayout) rootView, animSpeechWave, flBottom,
          flCancel, ivBottom, ivBottomAudio, ivCancelBg, ivCancelCenter, ivSpeechArrow,
          rllSpeechText, tvCancelTips1, tvCancelTips2, tvSpeechText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
