/*
 * Binds the food detail screen layout: a title section plus two RecyclerViews. inflate creates the
 * layout and passes its root to bind, which resolves each id beneath that root. The title section
 * is resolved as a plain view and then wrapped in its own nested binding before the remaining
 * lookups run.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityNewFoodDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a single view. Its child views are reached through this object's
   * own fields.
   */
  @NonNull
  public final ItemCommentTitleLayoutBinding rlTitle;

  @NonNull
  public final RecyclerView rvAi;

  @NonNull
  public final RecyclerView rvFoodDetail;

  private ActivityNewFoodDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCommentTitleLayoutBinding rlTitle, @NonNull RecyclerView rvAi,
      @NonNull RecyclerView rvFoodDetail) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.rvAi = rvAi;
    this.rvFoodDetail = rvFoodDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_food_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFoodDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The nested bind is applied to the found view right away, so any failure inside it surfaces
      // before rv_ai is looked up.
      ItemCommentTitleLayoutBinding binding_rlTitle = ItemCommentTitleLayoutBinding.bind(rlTitle);

      id = R.id.rv_ai;
      RecyclerView rvAi = ViewBindings.findChildViewById(rootView, id);
      if (rvAi == null) {
        break missingId;
      }

      id = R.id.rv_food_detail;
      RecyclerView rvFoodDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodDetail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup passes. A root of another class
      // throws a ClassCastException here.
      return new ActivityNewFoodDetailBinding((LinearLayout) rootView, binding_rlTitle, rvAi,
          rvFoodDetail);
    }
    // id still holds the id whose lookup returned null; for example, a missing rv_food_detail
    // yields a message ending in id/rv_food_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
