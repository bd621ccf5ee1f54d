/*
 * Holds typed references to the views of the item_home_weight_week layout, which has a FrameLayout
 * root. Callers either inflate the layout through one of the inflate methods, both of which end in
 * bind, or pass an already inflated view straight to bind. bind looks up six required descendants
 * by id and builds an instance only when all six exist. Otherwise it throws, naming the first id
 * it could not find. Every field is final and set once in the private constructor, so an instance
 * always refers to one complete view tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.AutoPositionAdjustmentView;
import com.calmedor.weightrecord.ui.widget.emoji.HomeEmojiAnimView;

public final class ItemHomeWeightWeekBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the ViewBinding accessor, which fixes the
   * root's type as FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final HomeEmojiAnimView emojiAnimView;

  @NonNull
  public final ImageView weekCurrentIcon;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final AutoPositionAdjustmentView recvWeek;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final TextView weekTimeText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives here
   * as null.
   */
  private ItemHomeWeightWeekBinding(@NonNull FrameLayout root,
      @NonNull HomeEmojiAnimView emojiAnimView, @NonNull ImageView weekCurrentIcon,
      @NonNull LinearLayout moreLayout, @NonNull AutoPositionAdjustmentView recvWeek,
      @NonNull AppCompatTextView moreText, @NonNull TextView weekTimeText) {
    this.root = root;
    this.emojiAnimView = emojiAnimView;
    this.weekCurrentIcon = weekCurrentIcon;
    this.moreLayout = moreLayout;
    this.recvWeek = recvWeek;
    this.moreText = moreText;
    this.weekTimeText = weekTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static ItemHomeWeightWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWeightWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root while attaching is done separately below. When attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_home_weight_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWeightWeekBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the view that
    // was missing. The return at the end of the block means the code after the block runs only on
    // a break.
    missingId: {
      id = R.id.emoji_anim_view;
      HomeEmojiAnimView emojiAnimView = ViewBindings.findChildViewById(rootView, id);
      if (emojiAnimView == null) {
        break missingId;
      }

      id = R.id.iv_week_current;
      ImageView weekCurrentIcon = ViewBindings.findChildViewById(rootView, id);
      if (weekCurrentIcon == null) {
        break missingId;
      }

      id = R.id.ll_home_weight_more;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.recv_week;
      AutoPositionAdjustmentView recvWeek = ViewBindings.findChildViewById(rootView, id);
      if (recvWeek == null) {
        break missingId;
      }

      id = R.id.tv_home_weight_more;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_week_time;
      TextView weekTimeText = ViewBindings.findChildViewById(rootView, id);
      if (weekTimeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root view is not a FrameLayout.
      return new ItemHomeWeightWeekBinding((FrameLayout) rootView, emojiAnimView, weekCurrentIcon,
          moreLayout, recvWeek, moreText, weekTimeText);
    }
    // For example, if iv_week_current is absent, id still holds R.id.iv_week_current, and the
    // message ends with its resource name, id/iv_week_current.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
