/*
 * Binds the activity_emoji_set layout, whose root is a LinearLayout, to seven typed child views,
 * among them a toggle view and two action item views. Both inflate methods funnel into bind. bind
 * looks up each id in turn and calls the private constructor only when every view was found, so a
 * binding instance always holds a complete set of non-null references. If an id is absent, bind
 * throws an exception that names the first missing one.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * A view binding class for view {@code R.layout.activity_emoji_set}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ActivityEmojiSetBinding implements ViewBinding {
  /** The root view of view {@code R.layout.activity_emoji_set}. */
  @NonNull
  private final LinearLayout root;

  /**
   * View resource {@code app_emoji_open}.
   * @see #getRoot()
   */
  @NonNull
  public final AppActionToggleView appEmojiOpen;

  /**
   * View resource {@code cv_emoji_bubble}.
   * @see #getRoot()
   */
  @NonNull
  public final CardView cvEmojiBubble;

  /**
   * View resource {@code iv_emoji_more}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivEmojiMore;

  /**
   * View resource {@code ll_emoji_bubble}.
   * @see #getRoot()
   */
  @NonNull
  public final AppActionItemView llEmojiBubble;

  /**
   * View resource {@code ll_weight_change}.
   * @see #getRoot()
   */
  @NonNull
  public final AppActionItemView llWeightChange;

  /**
   * View resource {@code rll_emoji_open}.
   * @see #getRoot()
   */
  @NonNull
  public final RoundLinearLayout rllEmojiOpen;

  /**
   * View resource {@code title_view}.
   * @see #getRoot()
   */
  @NonNull
  public final TitleView titleView;

  /**
   * Only bind calls this, after checking each argument against null. llEmojiBubble and
   * llWeightChange share the type AppActionItemView, so swapping them in the call would compile.
   */
  private ActivityEmojiSetBinding(@NonNull LinearLayout root,
      @NonNull AppActionToggleView appEmojiOpen, @NonNull CardView cvEmojiBubble,
      @NonNull ImageView ivEmojiMore, @NonNull AppActionItemView llEmojiBubble,
      @NonNull AppActionItemView llWeightChange, @NonNull RoundLinearLayout rllEmojiOpen,
      @NonNull TitleView titleView) {
    this.root = root;
    this.appEmojiOpen = appEmojiOpen;
    this.cvEmojiBubble = cvEmojiBubble;
    this.ivEmojiMore = ivEmojiMore;
    this.llEmojiBubble = llEmojiBubble;
    this.llWeightChange = llWeightChange;
    this.rllEmojiOpen = rllEmojiOpen;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and no attach, leaving the returned root detached.
   */
  @NonNull
  public static ActivityEmojiSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false so the returned view is the layout root and not the
   * parent, then adds it by hand if asked. A null parent combined with attachToParent true fails
   * at addView.
   */
  @NonNull
  public static ActivityEmojiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emoji_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id local holds the id of the current lookup, so when a null result breaks out of the
   * labeled block it names the failing view. Views are checked in the order shown, and later ones
   * are not searched once one is missing.
   */
  @NonNull
  public static ActivityEmojiSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_emoji_open;
      AppActionToggleView appEmojiOpen = ViewBindings.findChildViewById(rootView, id);
      if (appEmojiOpen == null) {
        break missingId;
      }

      id = R.id.cv_emoji_bubble;
      CardView cvEmojiBubble = ViewBindings.findChildViewById(rootView, id);
      if (cvEmojiBubble == null) {
        break missingId;
      }

      id = R.id.iv_emoji_more;
      ImageView ivEmojiMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiMore == null) {
        break missingId;
      }

      id = R.id.ll_emoji_bubble;
      AppActionItemView llEmojiBubble = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiBubble == null) {
        break missingId;
      }

      id = R.id.ll_weight_change;
      AppActionItemView llWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (llWeightChange == null) {
        break missingId;
      }

      id = R.id.rll_emoji_open;
      RoundLinearLayout rllEmojiOpen = ViewBindings.findChildViewById(rootView, id);
      if (rllEmojiOpen == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; it runs only after all seven lookups have
      // succeeded.
      return new ActivityEmojiSetBinding((LinearLayout) rootView, appEmojiOpen, cvEmojiBubble,
          ivEmojiMore, llEmojiBubble, llWeightChange, rllEmojiOpen, titleView);
    }
    // Converts the last id tried into its resource name for the message, for example one ending in
    // id/rll_emoji_open when that view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
