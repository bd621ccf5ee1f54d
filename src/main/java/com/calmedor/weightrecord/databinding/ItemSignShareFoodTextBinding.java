/*
 * Wraps the item_sign_share_food_text layout, whose root must be a LinearLayout. inflate creates
 * the tree from the layout resource and passes it to bind, which finds ten child views by id and
 * keeps them in final fields. Once bind returns, every field is non-null and points into the same
 * tree that getRoot returns. Lookups follow a fixed order and stop at the first missing id, which
 * the thrown exception reports.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * Each instance holds one inflated tree, and all fields are final, so binding another tree means
 * calling bind again for a new instance.
 */
public final class ItemSignShareFoodTextBinding implements ViewBinding {
  /**
   * Kept private and exposed as a LinearLayout through getRoot, so callers get the root's type
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvFoodCalories;

  @NonNull
  public final TextView tvFoodCarbon;

  @NonNull
  public final TextView tvFoodCarbonRatio;

  @NonNull
  public final TextView tvFoodFat;

  @NonNull
  public final TextView tvFoodFatRatio;

  @NonNull
  public final TextView tvFoodProtein;

  @NonNull
  public final TextView tvFoodProteinRatio;

  @NonNull
  public final TextView tvFoodTitle;

  /**
   * Typed as a plain View, so bind accepts any view class carrying the view_line id.
   */
  @NonNull
  public final View viewLine;

  /**
   * Reached only from bind, which passes the root cast to LinearLayout.
   */
  private ItemSignShareFoodTextBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvView, @NonNull TextView tvFoodCalories, @NonNull TextView tvFoodCarbon,
      @NonNull TextView tvFoodCarbonRatio, @NonNull TextView tvFoodFat,
      @NonNull TextView tvFoodFatRatio, @NonNull TextView tvFoodProtein,
      @NonNull TextView tvFoodProteinRatio, @NonNull TextView tvFoodTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.tvFoodCalories = tvFoodCalories;
    this.tvFoodCarbon = tvFoodCarbon;
    this.tvFoodCarbonRatio = tvFoodCarbonRatio;
    this.tvFoodFat = tvFoodFat;
    this.tvFoodFatRatio = tvFoodFatRatio;
    this.tvFoodProtein = tvFoodProtein;
    this.tvFoodProteinRatio = tvFoodProteinRatio;
    this.tvFoodTitle = tvFoodTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignShareFoodTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no layout params come from a container, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareFoodTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and the parent only lends
    // layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_sign_share_food_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareFoodTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_view;
      // id is updated before each search, so a break leaves id naming the view just found missing.
      // For example, if tv_food_fat is missing, rvView through tvFoodCarbonRatio were found, and
      // tv_food_fat_ratio onward is never searched.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_food_calories;
      TextView tvFoodCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalories == null) {
        break missingId;
      }

      id = R.id.tv_food_carbon;
      TextView tvFoodCarbon = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCarbon == null) {
        break missingId;
      }

      id = R.id.tv_food_carbon_ratio;
      TextView tvFoodCarbonRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCarbonRatio == null) {
        break missingId;
      }

      id = R.id.tv_food_fat;
      TextView tvFoodFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodFat == null) {
        break missingId;
      }

      id = R.id.tv_food_fat_ratio;
      TextView tvFoodFatRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodFatRatio == null) {
        break missingId;
      }

      id = R.id.tv_food_protein;
      TextView tvFoodProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodProtein == null) {
        break missingId;
      }

      id = R.id.tv_food_protein_ratio;
      TextView tvFoodProteinRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodProteinRatio == null) {
        break missingId;
      }

      id = R.id.tv_food_title;
      TextView tvFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all ten lookups pass, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      return new ItemSignShareFoodTextBinding((LinearLayout) rootView, rvView, tvFoodCalories,
          tvFoodCarbon, tvFoodCarbonRatio, tvFoodFat, tvFoodFatRatio, tvFoodProtein,
          tvFoodProteinRatio, tvFoodTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A broken layout shows up here as a NullPointerException carrying the id's full resource
    // name, not as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
