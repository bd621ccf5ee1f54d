/*
 * Holds typed references into the emoji_view layout: two ImageViews, a LottieAnimationView, two
 * TextViews and an untyped View under a RelativeLayout root. inflate creates the tree and bind
 * fills the fields. bind checks each id in order and either returns a complete binding or throws
 * naming the first absent id. Nothing here configures or starts the views; it only stores them.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;

public final class EmojiViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animEmoji;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final ImageView topEmoji;

  @NonNull
  public final TextView topWeight;

  @NonNull
  public final View viewTop;

  @NonNull
  public final TextView weightChange;

  private EmojiViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView animEmoji,
      @NonNull LottieAnimationView animLoading, @NonNull ImageView topEmoji,
      @NonNull TextView topWeight, @NonNull View viewTop, @NonNull TextView weightChange) {
    this.rootView = rootView;
    this.animEmoji = animEmoji;
    this.animLoading = animLoading;
    this.topEmoji = topEmoji;
    this.topWeight = topWeight;
    this.viewTop = viewTop;
    this.weightChange = weightChange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflater argument is always false. Attachment, if requested, happens via
    // parent.addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.emoji_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run anim_emoji, anim_loading, top_emoji, top_weight, view_top, weight_change. If
      // several are missing, only the first in this order is reported.
      id = R.id.anim_emoji;
      ImageView animEmoji = ViewBindings.findChildViewById(rootView, id);
      if (animEmoji == null) {
        break missingId;
      }

      id = R.id.anim_loading;
      // bind only keeps this reference. It does not load, play or otherwise touch the animation,
      // so that setup is left to the code using the binding.
      LottieAnimationView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.top_emoji;
      ImageView topEmoji = ViewBindings.findChildViewById(rootView, id);
      if (topEmoji == null) {
        break missingId;
      }

      id = R.id.top_weight;
      TextView topWeight = ViewBindings.findChildViewById(rootView, id);
      if (topWeight == null) {
        break missingId;
      }

      id = R.id.view_top;
      // viewTop is declared as plain View, so whatever view class the layout places under view_top
      // passes this check. Only its absence fails.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.weight_change;
      TextView weightChange = ViewBindings.findChildViewById(rootView, id);
      if (weightChange == null) {
        break missingId;
      }

      // animEmoji and topEmoji are both ImageViews, and topWeight and weightChange both TextViews.
      // Swapping them in this list would compile and silently bind the wrong views.
      return new EmojiViewBinding((RelativeLayout) rootView, animEmoji, animLoading, topEmoji,
          topWeight, viewTop, weightChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
