/*
 * Gives typed access to the views of the recipe card layout. inflate builds the view tree from
 * R.layout.item_eating_recipe_card and passes it to bind, which looks up each required child by id
 * and either builds the binding or throws naming the first missing id. The root view also serves
 * as cardLayout, so rootView and cardLayout hold the same RoundConstraintLayout. Callers can
 * inflate a fresh tree or bind a tree that already exists.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemEatingRecipeCardBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout cardLayout;

  @NonNull
  public final ImageView recipeImage;

  @NonNull
  public final RoundLinearLayout recipeCountLayout;

  @NonNull
  public final RoundLinearLayout recipeRecommendLayout;

  @NonNull
  public final TextView recipeCountText;

  @NonNull
  public final TextView recipeRecommendText;

  @NonNull
  public final TextView recipeSubtitleText;

  @NonNull
  public final TextView recipeTitleText;

  /**
   * Private, so instances come only from bind after every required child has been found non-null.
   */
  private ItemEatingRecipeCardBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout cardLayout, @NonNull ImageView recipeImage,
      @NonNull RoundLinearLayout recipeCountLayout,
      @NonNull RoundLinearLayout recipeRecommendLayout, @NonNull TextView recipeCountText,
      @NonNull TextView recipeRecommendText, @NonNull TextView recipeSubtitleText,
      @NonNull TextView recipeTitleText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.recipeImage = recipeImage;
    this.recipeCountLayout = recipeCountLayout;
    this.recipeRecommendLayout = recipeRecommendLayout;
    this.recipeCountText = recipeCountText;
    this.recipeRecommendText = recipeRecommendText;
    this.recipeSubtitleText = recipeSubtitleText;
    this.recipeTitleText = recipeTitleText;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // for that parent while still returning the root itself; attaching is then done by hand. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_eating_recipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the code after the block can name it.
    missingId: {
      // The root is cast before any child lookup, so a root of another type fails with
      // ClassCastException before any missing-id check runs.
      RoundConstraintLayout cardLayout = (RoundConstraintLayout) rootView;

      id = R.id.iv_recipe;
      // findChildViewById searches the views under the root and returns null when none has this
      // id.
      ImageView recipeImage = ViewBindings.findChildViewById(rootView, id);
      if (recipeImage == null) {
        break missingId;
      }

      id = R.id.rll_recipe_count;
      RoundLinearLayout recipeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeCountLayout == null) {
        break missingId;
      }

      id = R.id.rll_recipe_recommend;
      RoundLinearLayout recipeRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeRecommendLayout == null) {
        break missingId;
      }

      id = R.id.tv_recipe_count;
      TextView recipeCountText = ViewBindings.findChildViewById(rootView, id);
      if (recipeCountText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_recommend;
      TextView recipeRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (recipeRecommendText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_subtitle;
      TextView recipeSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (recipeSubtitleText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_title;
      TextView recipeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recipeTitleText == null) {
        break missingId;
      }

      return new ItemEatingRecipeCardBinding((RoundConstraintLayout) rootView, cardLayout,
          recipeImage, recipeCountLayout, recipeRecommendLayout, recipeCountText,
          recipeRecommendText, recipeSubtitleText, recipeTitleText);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message. Only the first missing id in lookup order is reported: if iv_recipe
    // and tv_recipe_title are both absent, the error names iv_recipe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
