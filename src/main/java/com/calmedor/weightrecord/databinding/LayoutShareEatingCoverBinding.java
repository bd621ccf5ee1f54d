/*
 * Binds the share cover layout to typed fields. inflate builds the view tree and hands its root to
 * bind; bind looks up each required child by id and either returns a binding holding them all or
 * throws, naming the first id it could not find. A caller can skip inflate and pass an already
 * inflated root straight to bind. Every field is final and set once in the private constructor, so
 * a binding always refers to a single inflated tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.eating.share.ShareEatingCodeView;
import com.calmedor.weightrecord.ui.eating.share.ShareEatingCoverTitleView;

/**
 * Typed references to the views of layout_share_eating_cover, the recipe-share cover page. The root
 * (cover_container) is also the coverContainer field: the whole page, captured as the cover picture.
 */
public final class LayoutShareEatingCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoverPreview;

  @NonNull
  public final ConstraintLayout coverContainer;

  @NonNull
  public final ShareEatingCodeView coverRecipeView;

  /**
   * Seven day image views, each bound to its own id from iv_day1 to iv_day7, and checked by bind
   * in that order.
   */
  @NonNull
  public final ImageView ivDay1;

  @NonNull
  public final ImageView ivDay2;

  @NonNull
  public final ImageView ivDay3;

  @NonNull
  public final ImageView ivDay4;

  @NonNull
  public final ImageView ivDay5;

  @NonNull
  public final ImageView ivDay6;

  @NonNull
  public final ImageView ivDay7;

  /**
   * Two title views of the same custom type, told apart only by their ids, title_max_view and
   * title_scale_view.
   */
  @NonNull
  public final ShareEatingCoverTitleView titleMaxView;

  @NonNull
  public final ShareEatingCoverTitleView titleScaleView;

  private LayoutShareEatingCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoverPreview,
      @NonNull ConstraintLayout coverContainer,
      @NonNull ShareEatingCodeView coverRecipeView,
      @NonNull ImageView ivDay1,
      @NonNull ImageView ivDay2,
      @NonNull ImageView ivDay3,
      @NonNull ImageView ivDay4,
      @NonNull ImageView ivDay5,
      @NonNull ImageView ivDay6,
      @NonNull ImageView ivDay7,
      @NonNull ShareEatingCoverTitleView titleMaxView,
      @NonNull ShareEatingCoverTitleView titleScaleView) {
    this.rootView = rootView;
    this.clCoverPreview = clCoverPreview;
    this.coverContainer = coverContainer;
    this.coverRecipeView = coverRecipeView;
    this.ivDay1 = ivDay1;
    this.ivDay2 = ivDay2;
    this.ivDay3 = ivDay3;
    this.ivDay4 = ivDay4;
    this.ivDay5 = ivDay5;
    this.ivDay6 = ivDay6;
    this.ivDay7 = ivDay7;
    this.titleMaxView = titleMaxView;
    this.titleScaleView = titleScaleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareEatingCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareEatingCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false even when attaching is asked for, so it returns the
    // layout's own root rather than the parent. The parent is still passed, so the root gets
    // layout params from it. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.layout_share_eating_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareEatingCoverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, so the
    // code after the block reports that one. Reaching the return means every view was found.
    missingId: {
      id = R.id.cl_cover_preview;
      // ViewBindings.findChildViewById searches only the root's descendants, not the root itself,
      // which is why cover_container is never looked up by id here.
      ConstraintLayout clCoverPreview = ViewBindings.findChildViewById(rootView, id);
      if (clCoverPreview == null) {
        break missingId;
      }

      // The root becomes the cover container through a plain cast, with no id check and no change
      // to id. A root that is not a ConstraintLayout fails here with a ClassCastException instead
      // of the missing-view error.
      ConstraintLayout coverContainer = (ConstraintLayout) rootView;

      id = R.id.cover_recipe_view;
      ShareEatingCodeView coverRecipeView = ViewBindings.findChildViewById(rootView, id);
      if (coverRecipeView == null) {
        break missingId;
      }

      id = R.id.iv_day1;
      ImageView ivDay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay1 == null) {
        break missingId;
      }

      id = R.id.iv_day2;
      ImageView ivDay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay2 == null) {
        break missingId;
      }

      id = R.id.iv_day3;
      ImageView ivDay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay3 == null) {
        break missingId;
      }

      id = R.id.iv_day4;
      ImageView ivDay4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay4 == null) {
        break missingId;
      }

      id = R.id.iv_day5;
      ImageView ivDay5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay5 == null) {
        break missingId;
      }

      id = R.id.iv_day6;
      ImageView ivDay6 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay6 == null) {
        break missingId;
      }

      id = R.id.iv_day7;
      ImageView ivDay7 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay7 == null) {
        break missingId;
      }

      id = R.id.title_max_view;
      ShareEatingCoverTitleView titleMaxView = ViewBindings.findChildViewById(rootView, id);
      if (titleMaxView == null) {
        break missingId;
      }

      id = R.id.title_scale_view;
      ShareEatingCoverTitleView titleScaleView = ViewBindings.findChildViewById(rootView, id);
      if (titleScaleView == null) {
        break missingId;
      }

      return new LayoutShareEatingCoverBinding((ConstraintLayout) rootView, clCoverPreview, coverContainer, coverRecipeView, ivDay1, ivDay2, ivDay3, ivDay4, ivDay5, ivDay6, ivDay7, titleMaxView, titleScaleView);
    }
    // For example, if iv_day4 is the first view missing, id is R.id.iv_day4 and the message ends
    // with the resource name id/iv_day4. When several views are missing, only the earliest in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
