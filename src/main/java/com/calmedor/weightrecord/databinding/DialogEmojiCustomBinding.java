/*
 * Binds the views of the dialog_emoji_custom layout to typed fields, so callers reach them without
 * doing their own lookups. A caller either inflates the layout through one of the two inflate
 * methods or hands an already-inflated root to bind. Both paths end in bind, which finds every
 * required child by id and calls the private constructor only once all of them are present. Each
 * instance holds references into one view tree, and that tree's root must be a
 * RoundConstraintLayout or the final cast fails. A single absent child stops the whole bind with
 * an exception that names its id.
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
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.AppSwitchButton;

/**
 * Every field is final and set once in the constructor. Several public names differ from their
 * layout ids: cb_emoji_alpha lands in emojiAlphaSwitch and iv_dismiss in dismissIcon. When tracing
 * a view from the layout, search by id in bind rather than by field name.
 */
public final class DialogEmojiCustomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's top-level view.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final AppSwitchButton emojiAlphaSwitch;

  /**
   * The four fl_emoji_change_* frames are stored under *Row names. The rll_emoji_change_* fields
   * further down are separate views that share the same suffixes.
   */
  @NonNull
  public final FrameLayout emojiChangeFixedRow;

  @NonNull
  public final FrameLayout emojiChangeNowRow;

  @NonNull
  public final FrameLayout emojiChangeSadRow;

  @NonNull
  public final FrameLayout emojiChangeSmileRow;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final ImageView emojiFixedIcon;

  @NonNull
  public final ImageView emojiNowIcon;

  @NonNull
  public final ImageView emojiSadIcon;

  @NonNull
  public final ImageView emojiSmileIcon;

  @NonNull
  public final LinearLayout llEmoji;

  @NonNull
  public final LinearLayout llEmojiAlpha;

  @NonNull
  public final RoundLinearLayout rllEmojiChangeFixed;

  @NonNull
  public final RoundLinearLayout rllEmojiChangeNow;

  @NonNull
  public final RoundLinearLayout rllEmojiChangeSad;

  @NonNull
  public final RoundLinearLayout rllEmojiChangeSmile;

  @NonNull
  public final TextView tvEmojiName;

  /**
   * Takes the views in the same order bind finds them, and only bind calls it, so no argument
   * reaches it as null. Adding a view means changing this signature, the field list and bind
   * together.
   */
  private DialogEmojiCustomBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull AppSwitchButton cbEmojiAlpha,
      @NonNull FrameLayout flEmojiChangeFixed, @NonNull FrameLayout flEmojiChangeNow,
      @NonNull FrameLayout flEmojiChangeSad, @NonNull FrameLayout flEmojiChangeSmile,
      @NonNull ImageView ivDismiss, @NonNull ImageView ivEmojiFixed, @NonNull ImageView ivEmojiNow,
      @NonNull ImageView ivEmojiSad, @NonNull ImageView ivEmojiSmile,
      @NonNull LinearLayout llEmoji, @NonNull LinearLayout llEmojiAlpha,
      @NonNull RoundLinearLayout rllEmojiChangeFixed, @NonNull RoundLinearLayout rllEmojiChangeNow,
      @NonNull RoundLinearLayout rllEmojiChangeSad, @NonNull RoundLinearLayout rllEmojiChangeSmile,
      @NonNull TextView tvEmojiName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    // The parameter named after the checkbox id is stored in the switch field.
    this.emojiAlphaSwitch = cbEmojiAlpha;
    this.emojiChangeFixedRow = flEmojiChangeFixed;
    this.emojiChangeNowRow = flEmojiChangeNow;
    this.emojiChangeSadRow = flEmojiChangeSad;
    this.emojiChangeSmileRow = flEmojiChangeSmile;
    this.dismissIcon = ivDismiss;
    this.emojiFixedIcon = ivEmojiFixed;
    this.emojiNowIcon = ivEmojiNow;
    this.emojiSadIcon = ivEmojiSad;
    this.emojiSmileIcon = ivEmojiSmile;
    this.llEmoji = llEmoji;
    this.llEmojiAlpha = llEmojiAlpha;
    this.rllEmojiChangeFixed = rllEmojiChangeFixed;
    this.rllEmojiChangeNow = rllEmojiChangeNow;
    this.rllEmojiChangeSad = rllEmojiChangeSad;
    this.rllEmojiChangeSmile = rllEmojiChangeSmile;
    this.tvEmojiName = tvEmojiName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Returns the same view on every call: the root that bind received.
    return rootView;
  }

  @NonNull
  public static DialogEmojiCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no container to build layout params
    // from. The caller must attach the view somewhere and supply params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmojiCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only shapes the root's
    // layout params. Attaching is done by hand just below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_emoji_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogEmojiCustomBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup assigns id first, then breaks out on null. Breaking skips the return and lands
    // on the throw with id still naming the absent view. Lookups run in field order, so if several
    // views are missing, only the first one is reported; for example, bottom_view is reported
    // ahead of tv_emoji_name.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cb_emoji_alpha;
      AppSwitchButton cbEmojiAlpha = ViewBindings.findChildViewById(rootView, id);
      if (cbEmojiAlpha == null) {
        break missingId;
      }

      id = R.id.fl_emoji_change_fixed;
      FrameLayout flEmojiChangeFixed = ViewBindings.findChildViewById(rootView, id);
      if (flEmojiChangeFixed == null) {
        break missingId;
      }

      id = R.id.fl_emoji_change_now;
      FrameLayout flEmojiChangeNow = ViewBindings.findChildViewById(rootView, id);
      if (flEmojiChangeNow == null) {
        break missingId;
      }

      id = R.id.fl_emoji_change_sad;
      FrameLayout flEmojiChangeSad = ViewBindings.findChildViewById(rootView, id);
      if (flEmojiChangeSad == null) {
        break missingId;
      }

      id = R.id.fl_emoji_change_smile;
      FrameLayout flEmojiChangeSmile = ViewBindings.findChildViewById(rootView, id);
      if (flEmojiChangeSmile == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_emoji_fixed;
      ImageView ivEmojiFixed = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiFixed == null) {
        break missingId;
      }

      id = R.id.iv_emoji_now;
      ImageView ivEmojiNow = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiNow == null) {
        break missingId;
      }

      id = R.id.iv_emoji_sad;
      ImageView ivEmojiSad = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiSad == null) {
        break missingId;
      }

      id = R.id.iv_emoji_smile;
      ImageView ivEmojiSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiSmile == null) {
        break missingId;
      }

      id = R.id.ll_emoji;
      LinearLayout llEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.ll_emoji_alpha;
      LinearLayout llEmojiAlpha = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiAlpha == null) {
        break missingId;
      }

      id = R.id.rll_emoji_change_fixed;
      RoundLinearLayout rllEmojiChangeFixed = ViewBindings.findChildViewById(rootView, id);
      if (rllEmojiChangeFixed == null) {
        break missingId;
      }

      id = R.id.rll_emoji_change_now;
      RoundLinearLayout rllEmojiChangeNow = ViewBindings.findChildViewById(rootView, id);
      if (rllEmojiChangeNow == null) {
        break missingId;
      }

      id = R.id.rll_emoji_change_sad;
      RoundLinearLayout rllEmojiChangeSad = ViewBindings.findChildViewById(rootView, id);
      if (rllEmojiChangeSad == null) {
        break missingId;
      }

      id = R.id.rll_emoji_change_smile;
      RoundLinearLayout rllEmojiChangeSmile = ViewBindings.findChildViewById(rootView, id);
      if (rllEmojiChangeSmile == null) {
        break missingId;
      }

      id = R.id.tv_emoji_name;
      TextView tvEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RoundConstraintLayout.
      return new DialogEmojiCustomBinding((RoundConstraintLayout) rootView, bottomView,
          cbEmojiAlpha, flEmojiChangeFixed, flEmojiChangeNow, flEmojiChangeSad, flEmojiChangeSmile,
          ivDismiss, ivEmojiFixed, ivEmojiNow, ivEmojiSad, ivEmojiSmile, llEmoji, llEmojiAlpha,
          rllEmojiChangeFixed, rllEmojiChangeNow, rllEmojiChangeSad, rllEmojiChangeSmile,
          tvEmojiName);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message identifies
    // the view; for example, it ends in id/tv_emoji_name if that was the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
