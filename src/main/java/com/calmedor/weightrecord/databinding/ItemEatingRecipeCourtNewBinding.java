/*
 * Binds the layout R.layout.item_eating_recipe_court_new, whose root is a MainShadowLayout, to
 * twelve typed child fields. inflate creates the tree and hands it to bind. bind looks the
 * children up one id at a time inside a labelled block and builds the binding only when all twelve
 * are found. The first absent id ends the lookups and is reported in a NullPointerException.
 * Callers then read or change the child views through the public final fields and reach the root
 * through getRoot.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ItemEatingRecipeCourtNewBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final ImageView recipeImage;

  @NonNull
  public final LinearLayout recipeDayLayout;

  @NonNull
  public final LinearLayout recipeWeightLayout;

  @NonNull
  public final RoundLinearLayout recipeBackgroundLayout;

  @NonNull
  public final TextView recipeCountText;

  @NonNull
  public final TextView recipeDayText;

  @NonNull
  public final TextView recipeDayTitleText;

  @NonNull
  public final TextView recipeTagText;

  @NonNull
  public final TextView recipeTitleText;

  @NonNull
  public final TextView recipeWeightText;

  @NonNull
  public final TextView recipeWeightTitleText;

  /**
   * Declared and passed last, but looked up first in bind under cv_tab, so a missing cv_tab is
   * reported ahead of every other missing child.
   */
  @NonNull
  public final CardView tabCard;

  private ItemEatingRecipeCourtNewBinding(@NonNull MainShadowLayout rootView,
      @NonNull ImageView recipeImage, @NonNull LinearLayout recipeDayLayout,
      @NonNull LinearLayout recipeWeightLayout,
      @NonNull RoundLinearLayout recipeBackgroundLayout, @NonNull TextView recipeCountText,
      @NonNull TextView recipeDayText, @NonNull TextView recipeDayTitleText,
      @NonNull TextView recipeTagText, @NonNull TextView recipeTitleText,
      @NonNull TextView recipeWeightText, @NonNull TextView recipeWeightTitleText,
      @NonNull CardView tabCard) {
    this.rootView = rootView;
    this.recipeImage = recipeImage;
    this.recipeDayLayout = recipeDayLayout;
    this.recipeWeightLayout = recipeWeightLayout;
    this.recipeBackgroundLayout = recipeBackgroundLayout;
    this.recipeCountText = recipeCountText;
    this.recipeDayText = recipeDayText;
    this.recipeDayTitleText = recipeDayTitleText;
    this.recipeTagText = recipeTagText;
    this.recipeTitleText = recipeTitleText;
    this.recipeWeightText = recipeWeightText;
    this.recipeWeightTitleText = recipeWeightTitleText;
    this.tabCard = tabCard;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeCourtNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeCourtNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the root rather than the
    // parent; the addView below does the attaching. attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_eating_recipe_court_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeCourtNewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break leaves id set to the child id that was not found, and the lines
    // after the block report it.
    missingId: {
      // The lookup order fixes which id is reported when several are missing: cv_tab, then
      // iv_recipe, then the layouts, then the text views.
      id = R.id.cv_tab;
      CardView tabCard = ViewBindings.findChildViewById(rootView, id);
      if (tabCard == null) {
        break missingId;
      }

      id = R.id.iv_recipe;
      ImageView recipeImage = ViewBindings.findChildViewById(rootView, id);
      if (recipeImage == null) {
        break missingId;
      }

      id = R.id.ll_recipe_day;
      LinearLayout recipeDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeDayLayout == null) {
        break missingId;
      }

      id = R.id.ll_recipe_weight;
      LinearLayout recipeWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeWeightLayout == null) {
        break missingId;
      }

      id = R.id.rll_recipe_bg;
      // The id rll_recipe_bg is stored in recipeBackgroundLayout, so searching by field name will
      // not lead to this id.
      RoundLinearLayout recipeBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.tv_recipe_count;
      TextView recipeCountText = ViewBindings.findChildViewById(rootView, id);
      if (recipeCountText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_day;
      TextView recipeDayText = ViewBindings.findChildViewById(rootView, id);
      if (recipeDayText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_day_title;
      TextView recipeDayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recipeDayTitleText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_tag;
      TextView recipeTagText = ViewBindings.findChildViewById(rootView, id);
      if (recipeTagText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_title;
      TextView recipeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recipeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_weight;
      TextView recipeWeightText = ViewBindings.findChildViewById(rootView, id);
      if (recipeWeightText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_weight_title;
      TextView recipeWeightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recipeWeightTitleText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a MainShadowLayout
      // therefore fails with ClassCastException, and only when all children are present.
      return new ItemEatingRecipeCourtNewBinding((MainShadowLayout) rootView, recipeImage,
          recipeDayLayout, recipeWeightLayout, recipeBackgroundLayout, recipeCountText,
          recipeDayText, recipeDayTitleText, recipeTagText, recipeTitleText, recipeWeightText,
          recipeWeightTitleText, tabCard);
    }
    // getResourceName converts the int id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
