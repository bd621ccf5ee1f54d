/*
 * Binds the item_food_book_card layout, exposing the food name, category, calorie and unit-weight
 * texts, the rounded container, the quick-add label and fading-edge recycler, and the label row.
 * Both inflate overloads create the tree and delegate to bind. bind resolves nine child ids in a
 * fixed order and constructs the binding only when all of them are present. A missing child stops
 * the search and raises a NullPointerException naming that id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class ItemFoodBookCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; rootLayout holds the same LinearLayout under a public name.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout oneAddLabels;

  @NonNull
  public final RoundConstraintLayout rclParent;

  @NonNull
  public final FadingEdgeRecyclerView quickAddRecycler;

  @NonNull
  public final TextView quickAddText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView estimateUnitWeightText;

  @NonNull
  public final TextView foodNameText;

  @NonNull
  public final TextView normalUnitWeightText;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, which is what
   * makes the NonNull annotations hold.
   */
  private ItemFoodBookCardBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout oneAddLabels, @NonNull RoundConstraintLayout rclParent,
      @NonNull FadingEdgeRecyclerView quickAddRecycler, @NonNull TextView quickAddText,
      @NonNull TextView caloriesText, @NonNull TextView categoryText,
      @NonNull TextView estimateUnitWeightText, @NonNull TextView foodNameText,
      @NonNull TextView normalUnitWeightText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.oneAddLabels = oneAddLabels;
    this.rclParent = rclParent;
    this.quickAddRecycler = quickAddRecycler;
    this.quickAddText = quickAddText;
    this.caloriesText = caloriesText;
    this.categoryText = categoryText;
    this.estimateUnitWeightText = estimateUnitWeightText;
    this.foodNameText = foodNameText;
    this.normalUnitWeightText = normalUnitWeightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFoodBookCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodBookCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching the view. parent still supplies layout params,
    // and addView below does the attaching, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_food_book_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodBookCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no search: it is rootView itself, cast to LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Each step sets id before searching, so the error path knows which view was absent.
      id = R.id.one_add_labels;
      LinearLayout oneAddLabels = ViewBindings.findChildViewById(rootView, id);
      if (oneAddLabels == null) {
        break missingId;
      }

      id = R.id.rcl_parent;
      RoundConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.recyclerView_quick_add;
      FadingEdgeRecyclerView quickAddRecycler = ViewBindings.findChildViewById(rootView, id);
      if (quickAddRecycler == null) {
        break missingId;
      }

      id = R.id.textView_quick_add;
      TextView quickAddText = ViewBindings.findChildViewById(rootView, id);
      if (quickAddText == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tv_estimate_unit_weight;
      TextView estimateUnitWeightText = ViewBindings.findChildViewById(rootView, id);
      if (estimateUnitWeightText == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView foodNameText = ViewBindings.findChildViewById(rootView, id);
      if (foodNameText == null) {
        break missingId;
      }

      id = R.id.tv_normal_unit_weight;
      TextView normalUnitWeightText = ViewBindings.findChildViewById(rootView, id);
      if (normalUnitWeightText == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as the public rootLayout.
      return new ItemFoodBookCardBinding((LinearLayout) rootView, rootLayout, oneAddLabels,
          rclParent, quickAddRecycler, quickAddText, caloriesText, categoryText,
          estimateUnitWeightText, foodNameText, normalUnitWeightText);
    }
    // For instance, a layout without tv_calories breaks out with id equal to R.id.tv_calories, and
    // the four later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
