/*
 * Holds typed references to the views of the item_eating_recipe_hot layout, whose root is a
 * CardView. The inflate overloads inflate that layout and pass its root to bind. bind takes the
 * card from the root itself, then looks up five child views in a fixed order and constructs the
 * binding only when all are found. The first missing id ends binding with a NullPointerException
 * naming it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemEatingRecipeHotBinding implements ViewBinding {
  /**
   * Refers to the same object as cardView, because bind builds both from one cast of the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivRecipe;

  @NonNull
  public final ImageView ivRecipeRank;

  @NonNull
  public final TextView tvRecipeSubtitle;

  @NonNull
  public final TextView tvRecipeTitle;

  @NonNull
  public final TextView tvRecipeWeight;

  private ItemEatingRecipeHotBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivRecipe, @NonNull ImageView ivRecipeRank,
      @NonNull TextView tvRecipeSubtitle, @NonNull TextView tvRecipeTitle,
      @NonNull TextView tvRecipeWeight) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivRecipe = ivRecipe;
    this.ivRecipeRank = ivRecipeRank;
    this.tvRecipeSubtitle = tvRecipeSubtitle;
    this.tvRecipeTitle = tvRecipeTitle;
    this.tvRecipeWeight = tvRecipeWeight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout parameters. The addView
    // below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_eating_recipe_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeHotBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The card is the root view itself, so it is cast rather than searched for and has no
      // missing-id check. A root of another type fails here with ClassCastException before any
      // lookup runs.
      CardView cardView = (CardView) rootView;

      // Lookups go in this order: iv_recipe, iv_recipe_rank, tv_recipe_subtitle, tv_recipe_title,
      // tv_recipe_weight. If tv_recipe_title is absent, id equals R.id.tv_recipe_title at the
      // break and tv_recipe_weight is never searched for.
      id = R.id.iv_recipe;
      ImageView ivRecipe = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipe == null) {
        break missingId;
      }

      id = R.id.iv_recipe_rank;
      ImageView ivRecipeRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeRank == null) {
        break missingId;
      }

      id = R.id.tv_recipe_subtitle;
      TextView tvRecipeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_recipe_title;
      TextView tvRecipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTitle == null) {
        break missingId;
      }

      id = R.id.tv_recipe_weight;
      TextView tvRecipeWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeWeight == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public cardView field.
      return new ItemEatingRecipeHotBinding((CardView) rootView, cardView, ivRecipe, ivRecipeRank,
          tvRecipeSubtitle, tvRecipeTitle, tvRecipeWeight);
    }
    // Reached only after a break, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
