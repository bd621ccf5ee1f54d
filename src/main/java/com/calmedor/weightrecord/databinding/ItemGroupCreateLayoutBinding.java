/*
 * Exposes the views of the item_group_create_layout layout as final fields: three ImageViews, six
 * RoundLinearLayout containers and two FontWeightTextView labels under a LinearLayout root.
 * inflate creates the tree and forwards its root to bind, which resolves the eleven children by id
 * one after another. bind builds the holder only when all eleven are present; otherwise it stops
 * at the first absent id and throws with its resource name. Nothing is looked up again after
 * construction.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemGroupCreateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final RoundLinearLayout rllAbout;

  @NonNull
  public final RoundLinearLayout rllAboutText;

  @NonNull
  public final RoundLinearLayout rllCreate;

  @NonNull
  public final RoundLinearLayout rllCreateText;

  @NonNull
  public final RoundLinearLayout rllRank;

  @NonNull
  public final RoundLinearLayout rllRankText;

  @NonNull
  public final FontWeightTextView tvCreateText;

  @NonNull
  public final FontWeightTextView tvMainTitle;

  /**
   * Only bind calls this, so every argument has already been checked against null.
   */
  private ItemGroupCreateLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivCreate, @NonNull ImageView ivRank, @NonNull RoundLinearLayout rllAbout,
      @NonNull RoundLinearLayout rllAboutText, @NonNull RoundLinearLayout rllCreate,
      @NonNull RoundLinearLayout rllCreateText, @NonNull RoundLinearLayout rllRank,
      @NonNull RoundLinearLayout rllRankText, @NonNull FontWeightTextView tvCreateText,
      @NonNull FontWeightTextView tvMainTitle) {
    this.rootView = rootView;
    this.ivAbout = ivAbout;
    this.ivCreate = ivCreate;
    this.ivRank = ivRank;
    this.rllAbout = rllAbout;
    this.rllAboutText = rllAboutText;
    this.rllCreate = rllCreate;
    this.rllCreateText = rllCreateText;
    this.rllRank = rllRank;
    this.rllRankText = rllRankText;
    this.tvCreateText = tvCreateText;
    this.tvMainTitle = tvMainTitle;
  }

  /**
   * Gives back the LinearLayout root passed to bind, under its concrete type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root without container LayoutParams and unattached, so
   * the caller has to add it somewhere.
   */
  @NonNull
  public static ItemGroupCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Passing false keeps the return value
    // the new root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.item_group_create_layout, parent, false);
    // addView runs only on request, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCreateLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup writes id first, so at a break id names the view that failed. The order of
      // these blocks sets which name a caller sees when more than one view is absent.
      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.rll_about;
      RoundLinearLayout rllAbout = ViewBindings.findChildViewById(rootView, id);
      if (rllAbout == null) {
        break missingId;
      }

      id = R.id.rll_about_text;
      RoundLinearLayout rllAboutText = ViewBindings.findChildViewById(rootView, id);
      if (rllAboutText == null) {
        break missingId;
      }

      id = R.id.rll_create;
      RoundLinearLayout rllCreate = ViewBindings.findChildViewById(rootView, id);
      if (rllCreate == null) {
        break missingId;
      }

      id = R.id.rll_create_text;
      RoundLinearLayout rllCreateText = ViewBindings.findChildViewById(rootView, id);
      if (rllCreateText == null) {
        break missingId;
      }

      id = R.id.rll_rank;
      RoundLinearLayout rllRank = ViewBindings.findChildViewById(rootView, id);
      if (rllRank == null) {
        break missingId;
      }

      id = R.id.rll_rank_text;
      RoundLinearLayout rllRankText = ViewBindings.findChildViewById(rootView, id);
      if (rllRankText == null) {
        break missingId;
      }

      id = R.id.tv_create_text;
      FontWeightTextView tvCreateText = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateText == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      FontWeightTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view message.
      return new ItemGroupCreateLayoutBinding((LinearLayout) rootView, ivAbout, ivCreate, ivRank,
          rllAbout, rllAboutText, rllCreate, rllCreateText, rllRank, rllRankText, tvCreateText,
          tvMainTitle);
    }
    // Example: a tree with everything but rll_create passes five lookups and breaks with id set to
    // R.id.rll_create, so the message ends with the resource name id/rll_create.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
