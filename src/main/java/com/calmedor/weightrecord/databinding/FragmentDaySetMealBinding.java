/*
 * Binds the fragment_day_set_meal layout, whose NestedScrollView root holds a nutrition view, a
 * share image, two shadow layouts, a RecyclerView and an add-meal label. inflate builds the tree
 * without attaching it, optionally adds it to the parent, and passes it to bind. bind checks six
 * children in a fixed order before constructing the binding. The root is exposed twice, as
 * scrollView and through getRoot, and both refer to the same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.nutrition.CommonNutritionNewView;

public final class FragmentDaySetMealBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonNutritionNewView cnnView;

  @NonNull
  public final RoundImageView ivRecipesShare;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MainShadowLayout slRecipesNutrition;

  @NonNull
  public final MainShadowLayout slRecipesShare;

  @NonNull
  public final TextView tvAddMeal;

  private FragmentDaySetMealBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonNutritionNewView cnnView, @NonNull RoundImageView ivRecipesShare,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView rvView,
      @NonNull MainShadowLayout slRecipesNutrition, @NonNull MainShadowLayout slRecipesShare,
      @NonNull TextView tvAddMeal) {
    this.rootView = rootView;
    this.cnnView = cnnView;
    this.ivRecipesShare = ivRecipesShare;
    this.scrollView = scrollView;
    this.rvView = rvView;
    this.slRecipesNutrition = slRecipesNutrition;
    this.slRecipesShare = slRecipesShare;
    this.tvAddMeal = tvAddMeal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaySetMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaySetMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container while
    // leaving the adding to the next step.
    View root = inflater.inflate(R.layout.fragment_day_set_meal, parent, false);
    // When true, parent must be non-null; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaySetMealBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id set to the failed lookup, which the code after this block turns into a
    // resource name.
    missingId: {
      id = R.id.cnn_view;
      CommonNutritionNewView cnnView = ViewBindings.findChildViewById(rootView, id);
      if (cnnView == null) {
        break missingId;
      }

      id = R.id.iv_recipes_share;
      RoundImageView ivRecipesShare = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipesShare == null) {
        break missingId;
      }

      // This cast comes before the rv_view, shadow-layout and tv_add_meal checks, so a root of
      // another type fails with ClassCastException even when those children are absent.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.sl_recipes_nutrition;
      MainShadowLayout slRecipesNutrition = ViewBindings.findChildViewById(rootView, id);
      if (slRecipesNutrition == null) {
        break missingId;
      }

      id = R.id.sl_recipes_share;
      MainShadowLayout slRecipesShare = ViewBindings.findChildViewById(rootView, id);
      if (slRecipesShare == null) {
        break missingId;
      }

      id = R.id.tv_add_meal;
      TextView tvAddMeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeal == null) {
        break missingId;
      }

      // The same rootView is cast a second time for the root field, so root and scrollView are one
      // instance.
      return new FragmentDaySetMealBinding((NestedScrollView) rootView, cnnView, ivRecipesShare,
          scrollView, rvView, slRecipesNutrition, slRecipesShare, tvAddMeal);
    }
    // getResourceName yields the package:type/entry form, for example ending in :id/rv_view when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
