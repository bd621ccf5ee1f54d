/*
 * Turns the item_eating_recipe layout into a binding with a RoundConstraintLayout root, an
 * ImageView, two RoundLinearLayouts and four TextViews. Creation flows from inflate to bind to the
 * private constructor. bind either returns a fully populated binding or throws. The root doubles
 * as contentLayout, while the other seven children are found by ID beneath it. The count and
 * recommend views each pair a RoundLinearLayout with a TextView of matching ID suffix, and these
 * are looked up separately, so all four must exist.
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

/**
 * A view binding for the {@code item_eating_recipe.xml} layout file.
 * <p>
 * To access an instance of this view binding, use one of the provided {@code inflate()} or {@code
 * bind()} static methods.
 */
public final class ItemEatingRecipeBinding implements ViewBinding {
  /**
   * Holds the same object as contentLayout.
   */
  @NonNull
  private final RoundConstraintLayout root;

  @NonNull
  public final RoundConstraintLayout contentLayout;

  @NonNull
  public final ImageView recipeImage;

  @NonNull
  public final RoundLinearLayout countLayout;

  @NonNull
  public final RoundLinearLayout recommendLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemEatingRecipeBinding(@NonNull RoundConstraintLayout root,
      @NonNull RoundConstraintLayout contentLayout, @NonNull ImageView recipeImage,
      @NonNull RoundLinearLayout countLayout, @NonNull RoundLinearLayout recommendLayout,
      @NonNull TextView countText, @NonNull TextView recommendText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    // The nine assignments store references only. The views remain part of the hierarchy they were
    // inflated into.
    this.root = root;
    this.contentLayout = contentLayout;
    this.recipeImage = recipeImage;
    this.countLayout = countLayout;
    this.recommendLayout = recommendLayout;
    this.countText = countText;
    this.recommendText = recommendText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEatingRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while attachToRoot false defers attaching. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_eating_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is taken directly as contentLayout rather than looked up. This cast, not a null
      // check, decides whether the root type is accepted.
      RoundConstraintLayout contentLayout = (RoundConstraintLayout) rootView;

      ImageView recipeImage = ViewBindings.findChildViewById(rootView, R.id.iv_recipe);
      if (recipeImage == null) {
        id = R.id.iv_recipe;
        break missingId;
      }

      // The container views are looked up before the TextViews. If rll_recipe_count and
      // tv_recipe_title are both missing, rll_recipe_count is reported.
      RoundLinearLayout countLayout = ViewBindings.findChildViewById(rootView, R.id.rll_recipe_count);
      if (countLayout == null) {
        id = R.id.rll_recipe_count;
        break missingId;
      }

      RoundLinearLayout recommendLayout = ViewBindings.findChildViewById(rootView, R.id.rll_recipe_recommend);
      if (recommendLayout == null) {
        id = R.id.rll_recipe_recommend;
        break missingId;
      }

      TextView countText = ViewBindings.findChildViewById(rootView, R.id.tv_recipe_count);
      if (countText == null) {
        id = R.id.tv_recipe_count;
        break missingId;
      }

      TextView recommendText = ViewBindings.findChildViewById(rootView, R.id.tv_recipe_recommend);
      if (recommendText == null) {
        id = R.id.tv_recipe_recommend;
        break missingId;
      }

      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.tv_recipe_subtitle);
      if (subtitleText == null) {
        id = R.id.tv_recipe_subtitle;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_recipe_title);
      if (titleText == null) {
        id = R.id.tv_recipe_title;
        break missingId;
      }

      // rootView is passed twice, once as root and once as contentLayout, matching the cast done
      // at the top of the block.
      return new ItemEatingRecipeBinding((RoundConstraintLayout) rootView, contentLayout,
          recipeImage, countLayout, recommendLayout, countText, recommendText, subtitleText,
          titleText);
    }
    // For example, a missing tv_recipe_subtitle yields "Missing required view with ID:
    // com.calmedor.weightrecord:id/tv_recipe_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
