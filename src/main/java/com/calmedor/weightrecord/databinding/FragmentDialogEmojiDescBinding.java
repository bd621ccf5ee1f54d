/*
 * Binds the fragment_dialog_emoji_desc layout: a RoundLinearLayout top view with five required
 * children, namely a button view, an image and three FontWeightTextViews. inflate creates the
 * layout and passes it to bind. bind checks bottom_view, iv_emoji, tv_desc, tv_name and
 * tv_subtitle in that order and throws with the name of the first one absent. Otherwise the
 * private constructor stores them all in final fields.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogEmojiDescBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final FontWeightTextView tvDesc;

  @NonNull
  public final FontWeightTextView tvName;

  @NonNull
  public final FontWeightTextView tvSubtitle;

  private FragmentDialogEmojiDescBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView ivEmoji,
      @NonNull FontWeightTextView tvDesc, @NonNull FontWeightTextView tvName,
      @NonNull FontWeightTextView tvSubtitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivEmoji = ivEmoji;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEmojiDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The view is attached afterwards when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static FragmentDialogEmojiDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_emoji_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEmojiDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // A plain TextView under tv_desc is found but fails the cast to FontWeightTextView here with
      // ClassCastException, rather than being reported as missing.
      FontWeightTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontWeightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontWeightTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The top view is cast to RoundLinearLayout only after all five lookups succeed, and any
      // other top-level class throws ClassCastException here.
      return new FragmentDialogEmojiDescBinding((RoundLinearLayout) rootView, bottomView, ivEmoji,
          tvDesc, tvName, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
