/*
 * Holds typed references to the five id-bearing views of dialog_like_count_tip under a FrameLayout
 * root. inflate builds the tree and delegates to bind. bind checks each id in turn and either
 * constructs the binding from all five views or throws a NullPointerException carrying the
 * resource name of the first one missing. The root is cast to FrameLayout only after every lookup
 * has succeeded.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogLikeCountTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final TextView numText;

  @NonNull
  public final RoundLinearLayout sureLayout;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final ImageView topIcon;

  /**
   * Takes views in bind's lookup order. numText and sureText are both TextView, so swapping their
   * arguments would still compile and silently exchange the two fields.
   */
  private DialogLikeCountTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView topIcon,
      @NonNull LinearLayout likeCountLayout, @NonNull RoundLinearLayout sureLayout,
      @NonNull TextView numText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.likeCountLayout = likeCountLayout;
    this.numText = numText;
    this.sureLayout = sureLayout;
    this.sureText = sureText;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikeCountTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikeCountTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, is returned and bound; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_like_count_tip, parent, false);
    // A true flag with a null parent throws NullPointerException on the addView below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikeCountTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check skips the return and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.iv_top;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.ll_like_count;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RoundLinearLayout sureLayout = ViewBindings.findChildViewById(rootView, id);
      if (sureLayout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // A root of another class passes all five lookups but then fails here with
      // ClassCastException.
      return new DialogLikeCountTipBinding((FrameLayout) rootView, topIcon, likeCountLayout,
          sureLayout, numText, sureText);
    }
    // For example, if only rl_sure is absent, iv_top and ll_like_count are found first and the
    // message names rl_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
