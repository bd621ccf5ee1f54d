/*
 * Binds the item_recipes_single_add layout, whose root is a RoundLinearLayout, to a RecyclerView
 * and two text views. inflate creates the tree and passes it to bind, which looks up rv_view,
 * tv_set_meal_title and tv_total_calorie in that order and throws, naming the first one absent.
 * The public layout field holds the same object as the root that getRoot returns.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemRecipesSingleAddBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout root;

  /**
   * Set from the root view itself, so it is always the same instance getRoot returns.
   */
  @NonNull
  public final RoundLinearLayout layout;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvSetMealTitle;

  @NonNull
  public final TextView tvTotalCalorie;

  private ItemRecipesSingleAddBinding(@NonNull RoundLinearLayout root,
      @NonNull RoundLinearLayout layout, @NonNull RecyclerView rvView,
      @NonNull TextView tvSetMealTitle, @NonNull TextView tvTotalCalorie) {
    this.root = root;
    this.layout = layout;
    this.rvView = rvView;
    this.tvSetMealTitle = tvSetMealTitle;
    this.tvTotalCalorie = tvTotalCalorie;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecipesSingleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipesSingleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; with false, the returned view is the item root, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_recipes_single_add, parent, false);
    // true needs a non-null parent, which receives the root before bind checks the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesSingleAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Cast first, so a root that is not a RoundLinearLayout throws ClassCastException before any
      // child lookup.
      RoundLinearLayout layout = (RoundLinearLayout) rootView;

      // Only rootView's subtree is searched, so the rv_view name shared with other layouts does
      // not clash.
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_set_meal_title;
      TextView tvSetMealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetMealTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_calorie;
      TextView tvTotalCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCalorie == null) {
        break missingId;
      }

      return new ItemRecipesSingleAddBinding((RoundLinearLayout) rootView, layout, rvView,
          tvSetMealTitle, tvTotalCalorie);
    }
    // For example, a tree lacking tv_set_meal_title leaves id at that value, so the message names
    // it and tv_total_calorie is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
