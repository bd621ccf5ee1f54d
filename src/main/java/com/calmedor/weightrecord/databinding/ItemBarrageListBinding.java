/*
 * Gives typed access to the views of the item_barrage_list layout: a ConstraintLayout root with an
 * avatar, three icons, two layout containers and five text views. The inflate overloads build the
 * tree from the layout and hand the root to bind, and bind can also be called directly on an
 * existing root, such as a list row view. bind resolves all eleven children by id in a fixed
 * order. It returns a binding only when each one is found, and otherwise throws a
 * NullPointerException naming the first absent id. Field types match the view classes expected in
 * the layout, so callers need no casts.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemBarrageListBinding implements ViewBinding {
  /**
   * Top view of the row, returned by getRoot for attaching or display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgHead;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivLike;

  /**
   * Held as a LinearLayout, so callers get container methods on it, not image methods.
   */
  @NonNull
  public final LinearLayout ivOutBg;

  @NonNull
  public final AppCompatImageView ivStar;

  /**
   * Typed as the app's RoundLinearLayout, so any methods that class adds are available to callers
   * without casting.
   */
  @NonNull
  public final RoundLinearLayout rlBg;

  @NonNull
  public final TextView tvBarrage;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvWeightContent;

  /**
   * Private, so instances come only from bind after every argument has been found in the tree.
   */
  private ItemBarrageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgHead, @NonNull AppCompatImageView ivComment,
      @NonNull AppCompatImageView ivLike, @NonNull LinearLayout ivOutBg,
      @NonNull AppCompatImageView ivStar, @NonNull RoundLinearLayout rlBg,
      @NonNull TextView tvBarrage, @NonNull TextView tvComment, @NonNull TextView tvLike,
      @NonNull TextView tvResult, @NonNull TextView tvWeightContent) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivOutBg = ivOutBg;
    this.ivStar = ivStar;
    this.rlBg = rlBg;
    this.tvBarrage = tvBarrage;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvResult = tvResult;
    this.tvWeightContent = tvWeightContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarrageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the root gets no parent LayoutParams and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarrageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for the root without
    // adding it; the explicit addView below does the attaching only on request and throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_barrage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarrageListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one that is missing.
    int id;
    // Each break skips the return and reaches the throw, so the error path is shared by all eleven
    // lookups.
    missingId: {
      id = R.id.img_head;
      AppCompatImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_out_bg;
      // The assignment casts the found view, so a view with this id that is not a LinearLayout
      // throws ClassCastException here, not the missing-view error.
      LinearLayout ivOutBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOutBg == null) {
        break missingId;
      }

      id = R.id.iv_star;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      // Same rule for RoundLinearLayout: a plain LinearLayout under this id fails the cast rather
      // than binding.
      RoundLinearLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_barrage;
      TextView tvBarrage = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrage == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_weight_content;
      TextView tvWeightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout, otherwise ClassCastException.
      return new ItemBarrageListBinding((ConstraintLayout) rootView, imgHead, ivComment, ivLike,
          ivOutBg, ivStar, rlBg, tvBarrage, tvComment, tvLike, tvResult, tvWeightContent);
    }
    // Builds the message from the last id tried, for example the tv_result name when the first ten
    // were found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
