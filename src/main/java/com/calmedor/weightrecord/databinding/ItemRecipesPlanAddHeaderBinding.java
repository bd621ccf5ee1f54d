/*
 * Builds a holder for the item_recipes_plan_add_header layout, a FrameLayout root containing one
 * CommonNutritionTitleView found under cnt_view. The inflate overloads create the tree and pass
 * the root to bind, which performs the single lookup and then casts the root; when the child is
 * absent, a NullPointerException naming the id is thrown instead of building a holder.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonNutritionTitleView;

/**
 * Instances come only from bind, so both the root and the title view are non-null for the holder's
 * whole life.
 */
public final class ItemRecipesPlanAddHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonNutritionTitleView nutritionTitleView;

  private ItemRecipesPlanAddHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNutritionTitleView nutritionTitleView) {
    this.rootView = rootView;
    this.nutritionTitleView = nutritionTitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipesPlanAddHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is passed to LayoutInflater.inflate so that parent only lends layout params; addView
   * attaches afterwards, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemRecipesPlanAddHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipes_plan_add_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesPlanAddHeaderBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cnt_view;
      CommonNutritionTitleView nutritionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionTitleView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing title view is reported before a
      // wrong root type, which would throw ClassCastException.
      return new ItemRecipesPlanAddHeaderBinding((FrameLayout) rootView, nutritionTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
