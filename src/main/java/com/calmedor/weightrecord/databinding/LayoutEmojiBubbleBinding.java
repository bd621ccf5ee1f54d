/*
 * Gives typed access to the layout_emoji_bubble layout, whose RelativeLayout root holds a red-hot
 * marker view, an indicator image, like and poor images, a feedback LinearLayout, a
 * RoundRelativeLayout content area and a description TextView. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds all seven children by id in a fixed order and
 * builds the binding only when every one is present; otherwise it throws, naming the first missing
 * id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.widget.CommonRedHotView;

public final class LayoutEmojiBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonRedHotView bubbleRedHot;

  /**
   * Field names drop the type prefixes of the ids that bind uses: bubbleIndicator comes from
   * iv_bubble_indicator and contentLayout from rfl_bubble_content.
   */
  @NonNull
  public final ImageView bubbleIndicator;

  @NonNull
  public final ImageView bubbleLike;

  @NonNull
  public final ImageView bubblePoor;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final RoundRelativeLayout contentLayout;

  @NonNull
  public final TextView descText;

  private LayoutEmojiBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonRedHotView bubbleRedHot, @NonNull ImageView bubbleIndicator,
      @NonNull ImageView bubbleLike, @NonNull ImageView bubblePoor,
      @NonNull LinearLayout feedbackLayout, @NonNull RoundRelativeLayout contentLayout,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.bubbleRedHot = bubbleRedHot;
    this.bubbleIndicator = bubbleIndicator;
    this.bubbleLike = bubbleLike;
    this.bubblePoor = bubblePoor;
    this.feedbackLayout = feedbackLayout;
    this.contentLayout = contentLayout;
    this.descText = descText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmojiBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmojiBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own RelativeLayout root, with
    // params built from parent. Attaching is done separately by addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_emoji_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order and stop at the first null, so only one missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.bubble_red_hot;
      CommonRedHotView bubbleRedHot = ViewBindings.findChildViewById(rootView, id);
      if (bubbleRedHot == null) {
        break missingId;
      }

      id = R.id.iv_bubble_indicator;
      ImageView bubbleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bubbleIndicator == null) {
        break missingId;
      }

      id = R.id.iv_bubble_like;
      ImageView bubbleLike = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLike == null) {
        break missingId;
      }

      id = R.id.iv_bubble_poor;
      ImageView bubblePoor = ViewBindings.findChildViewById(rootView, id);
      if (bubblePoor == null) {
        break missingId;
      }

      id = R.id.ll_bubble_feedback;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.rfl_bubble_content;
      RoundRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_bubble_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose root is not a
      // RelativeLayout.
      return new LayoutEmojiBubbleBinding((RelativeLayout) rootView, bubbleRedHot, bubbleIndicator,
          bubbleLike, bubblePoor, feedbackLayout, contentLayout, descText);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, when
    // only the description text is missing, the name ends in id/tv_bubble_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
