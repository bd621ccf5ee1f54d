/*
 * Binds the activity_emoji_preview layout to typed references: a ConstraintLayout root and
 * twenty-three child views, among them seven week image slots. Callers either inflate the layout
 * with one of the two inflate methods or pass an existing root to bind. Both routes end in bind,
 * which finds every view by id and only then calls the private constructor. So an instance exists
 * only when all twenty-three views were found, and its final fields keep those references for its
 * lifetime. A missing id stops binding with an exception that names that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.EmojiBubbleView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * A view binding class for view {@code R.layout.activity_emoji_preview}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ActivityEmojiPreviewBinding implements ViewBinding {
  /** The root view of view {@code R.layout.activity_emoji_preview}. */
  @NonNull
  private final ConstraintLayout root;

  /**
   * View resource {@code bubble_view}.
   * @see #getRoot()
   */
  @NonNull
  public final EmojiBubbleView bubbleView;

  /**
   * View resource {@code fl_emoji_change_fixed}.
   * @see #getRoot()
   */
  @NonNull
  public final FrameLayout flChangeFixed;

  /**
   * View resource {@code fl_emoji_change_now}.
   * @see #getRoot()
   */
  @NonNull
  public final FrameLayout flChangeNow;

  /**
   * View resource {@code fl_emoji_change_sad}.
   * @see #getRoot()
   */
  @NonNull
  public final FrameLayout flChangeSad;

  /**
   * View resource {@code fl_emoji_change_smile}.
   * @see #getRoot()
   */
  @NonNull
  public final FrameLayout flChangeSmile;

  /**
   * View resource {@code iv_emoji_bg}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivBg;

  /**
   * View resource {@code iv_emoji_fixed}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivFixed;

  /**
   * View resource {@code iv_emoji_line}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivLine;

  /**
   * View resource {@code iv_emoji_now}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivNow;

  /**
   * View resource {@code iv_emoji_sad}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivSad;

  /**
   * View resource {@code iv_emoji_smile}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivSmile;

  /**
   * View resource {@code iv_emoji_week_01}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivEmojiWeek01;

  /**
   * View resource {@code iv_emoji_week_02}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivEmojiWeek02;

  /**
   * View resource {@code iv_emoji_week_03}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivEmojiWeek03;

  /**
   * View resource {@code iv_emoji_week_04}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivEmojiWeek04;

  /**
   * View resource {@code iv_emoji_week_05}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivEmojiWeek05;

  /**
   * View resource {@code iv_emoji_week_06}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivEmojiWeek06;

  /**
   * View resource {@code iv_emoji_week_07}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivEmojiWeek07;

  /**
   * View resource {@code ll_emoji}.
   * @see #getRoot()
   */
  @NonNull
  public final LinearLayout llEmoji;

  /**
   * View resource {@code ll_emoji_week}.
   * @see #getRoot()
   */
  @NonNull
  public final LinearLayout llEmojiWeek;

  /**
   * View resource {@code sl_content}.
   * @see #getRoot()
   */
  @NonNull
  public final MainShadowLayout slContent;

  /**
   * View resource {@code title_view}.
   * @see #getRoot()
   */
  @NonNull
  public final TitleView titleView;

  /**
   * View resource {@code tv_emoji_name}.
   * @see #getRoot()
   */
  @NonNull
  public final TextView tvEmojiName;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already checked against
   * null; that is what lets every public field be marked NonNull. Several parameters share the
   * type ImageView, so a swapped argument would still compile and only show up as the wrong view
   * behind a field.
   */
  private ActivityEmojiPreviewBinding(@NonNull ConstraintLayout root,
      @NonNull EmojiBubbleView bubbleView, @NonNull FrameLayout flChangeFixed,
      @NonNull FrameLayout flChangeNow, @NonNull FrameLayout flChangeSad,
      @NonNull FrameLayout flChangeSmile, @NonNull ImageView ivBg, @NonNull ImageView ivFixed,
      @NonNull ImageView ivLine, @NonNull ImageView ivNow, @NonNull ImageView ivSad,
      @NonNull ImageView ivSmile, @NonNull ImageView ivWeek01, @NonNull ImageView ivWeek02,
      @NonNull ImageView ivWeek03, @NonNull ImageView ivWeek04, @NonNull ImageView ivWeek05,
      @NonNull ImageView ivWeek06, @NonNull ImageView ivWeek07, @NonNull LinearLayout llEmoji,
      @NonNull LinearLayout llEmojiWeek, @NonNull MainShadowLayout slContent,
      @NonNull TitleView titleView, @NonNull TextView tvEmojiName) {
    this.root = root;
    this.bubbleView = bubbleView;
    this.flChangeFixed = flChangeFixed;
    this.flChangeNow = flChangeNow;
    this.flChangeSad = flChangeSad;
    this.flChangeSmile = flChangeSmile;
    this.ivBg = ivBg;
    this.ivFixed = ivFixed;
    this.ivLine = ivLine;
    this.ivNow = ivNow;
    this.ivSad = ivSad;
    this.ivSmile = ivSmile;
    // The ivWeek01 to ivWeek07 parameters fill ivEmojiWeek01 to ivEmojiWeek07 in matching order;
    // the field names keep the emoji part of the resource id that the parameter names drop.
    this.ivEmojiWeek01 = ivWeek01;
    this.ivEmojiWeek02 = ivWeek02;
    this.ivEmojiWeek03 = ivWeek03;
    this.ivEmojiWeek04 = ivWeek04;
    this.ivEmojiWeek05 = ivWeek05;
    this.ivEmojiWeek06 = ivWeek06;
    this.ivEmojiWeek07 = ivWeek07;
    this.llEmoji = llEmoji;
    this.llEmojiWeek = llEmojiWeek;
    this.slContent = slContent;
    this.titleView = titleView;
    this.tvEmojiName = tvEmojiName;
  }

  /**
   * Returns the root view handed to bind, already typed as ConstraintLayout. For inflate callers
   * this is the freshly inflated layout root, never the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and no attach request, so the root gets no layout params from a parent and
   * stays detached; the caller is responsible for placing it in a window or view tree.
   */
  @NonNull
  public static ActivityEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root's layout params are built for that parent's
   * type, but attach is always false there, so inflate returns the layout root itself rather than
   * the parent, which is what bind needs. Attaching is then done by hand with addView; parent must
   * be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emoji_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view in a fixed order, stops at the first one that is absent, and
   * builds the binding only after all lookups succeed. rootView must be the layout root; the cast
   * to ConstraintLayout happens only at the very end.
   */
  @NonNull
  public static ActivityEmojiPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays readable after a break; each step writes the
    // id before its lookup, so on a break it holds the id of the view that was not found.
    int id;
    // A break from anywhere inside this block skips the constructor call and lands on the error
    // path below. The success path returns from inside the block, so that error code runs only
    // after a break.
    missingId: {
      id = R.id.bubble_view;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // Assigning its generic result to a typed local inserts a cast, so a view with the right id
      // but an unrelated class fails here with ClassCastException instead of null.
      EmojiBubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.fl_emoji_change_fixed;
      FrameLayout flChangeFixed = ViewBindings.findChildViewById(rootView, id);
      if (flChangeFixed == null) {
        break missingId;
      }

      id = R.id.fl_emoji_change_now;
      FrameLayout flChangeNow = ViewBindings.findChildViewById(rootView, id);
      if (flChangeNow == null) {
        break missingId;
      }

      id = R.id.fl_emoji_change_sad;
      FrameLayout flChangeSad = ViewBindings.findChildViewById(rootView, id);
      if (flChangeSad == null) {
        break missingId;
      }

      id = R.id.fl_emoji_change_smile;
      FrameLayout flChangeSmile = ViewBindings.findChildViewById(rootView, id);
      if (flChangeSmile == null) {
        break missingId;
      }

      id = R.id.iv_emoji_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_emoji_fixed;
      ImageView ivFixed = ViewBindings.findChildViewById(rootView, id);
      if (ivFixed == null) {
        break missingId;
      }

      // Worked case: if the layout lacks iv_emoji_line, the seven lookups up to iv_emoji_fixed
      // succeed, id becomes R.id.iv_emoji_line, the lookup returns null and the break fires. The
      // exception then names iv_emoji_line, and the ids after it are never searched.
      id = R.id.iv_emoji_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_emoji_now;
      ImageView ivNow = ViewBindings.findChildViewById(rootView, id);
      if (ivNow == null) {
        break missingId;
      }

      id = R.id.iv_emoji_sad;
      ImageView ivSad = ViewBindings.findChildViewById(rootView, id);
      if (ivSad == null) {
        break missingId;
      }

      id = R.id.iv_emoji_smile;
      ImageView ivSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivSmile == null) {
        break missingId;
      }

      // All seven week images are looked up and required one by one; if any of them is absent,
      // binding fails just as it would for a single view.
      id = R.id.iv_emoji_week_01;
      ImageView ivWeek01 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeek01 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_week_02;
      ImageView ivWeek02 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeek02 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_week_03;
      ImageView ivWeek03 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeek03 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_week_04;
      ImageView ivWeek04 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeek04 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_week_05;
      ImageView ivWeek05 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeek05 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_week_06;
      ImageView ivWeek06 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeek06 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_week_07;
      ImageView ivWeek07 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeek07 == null) {
        break missingId;
      }

      id = R.id.ll_emoji;
      LinearLayout llEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.ll_emoji_week;
      LinearLayout llEmojiWeek = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiWeek == null) {
        break missingId;
      }

      id = R.id.sl_content;
      MainShadowLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_emoji_name;
      TextView tvEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Because thirteen
      // of the arguments are ImageViews, an ordering mistake here would not be caught at compile
      // time.
      return new ActivityEmojiPreviewBinding((ConstraintLayout) rootView, bubbleView, flChangeFixed,
          flChangeNow, flChangeSad, flChangeSmile, ivBg, ivFixed, ivLine, ivNow, ivSad, ivSmile,
          ivWeek01, ivWeek02, ivWeek03, ivWeek04, ivWeek05, ivWeek06, ivWeek07, llEmoji,
          llEmojiWeek, slContent, titleView, tvEmojiName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // can show it, for example ending in id/tv_emoji_name when that is the view not found. Only
    // the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
