/*
 * Binds the layout_eating_recipe_top_bg views, an ImageView and a RoundLinearLayout, into a
 * caller-supplied parent. inflate attaches the layout's views to parent and binds against parent,
 * so getRoot() returns the parent. bind throws naming iv_recipe or rll_bg if either is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutEatingRecipeTopBgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRecipe;

  @NonNull
  public final RoundLinearLayout rllBg;

  private LayoutEatingRecipeTopBgBinding(@NonNull View rootView, @NonNull ImageView ivRecipe,
      @NonNull RoundLinearLayout rllBg) {
    this.rootView = rootView;
    this.ivRecipe = ivRecipe;
    this.rllBg = rllBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatingRecipeTopBgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_eating_recipe_top_bg, parent);
    // Binding against parent rather than a new root works because the views were just added under
    // parent. Each call adds another set of them.
    return bind(parent);
  }

  @NonNull
  public static LayoutEatingRecipeTopBgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.iv_recipe;
      ImageView ivRecipe = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipe == null) {
        break missingId;
      }

      id = R.id.rll_bg;
      RoundLinearLayout rllBg = ViewBindings.findChildViewById(rootView, id);
      if (rllBg == null) {
        break missingId;
      }

      // rootView is kept as the given View with no cast, so any container that holds both IDs can
      // be bound.
      return new LayoutEatingRecipeTopBgBinding(rootView, ivRecipe, rllBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
