/*
 * Binds item_diet_plan_detail_recipes, exposing an image view, a RecyclerView, a shadow layout and
 * two text views under a LinearLayout root. bind walks the five child IDs in order and stops at
 * the first one not found, turning it into a NullPointerException with the resource name. Only a
 * full set reaches the private constructor. The RecyclerView is exposed as-is, so setting its
 * adapter and layout manager is left to the caller.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ItemDietPlanDetailRecipesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MainShadowLayout slView;

  @NonNull
  public final TextView tvRecipeMore;

  @NonNull
  public final TextView tvTitle;

  private ItemDietPlanDetailRecipesBinding(@NonNull LinearLayout root, @NonNull ImageView ivVip,
      @NonNull RecyclerView rvView, @NonNull MainShadowLayout slView,
      @NonNull TextView tvRecipeMore, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivVip = ivVip;
    this.rvView = rvView;
    this.slView = slView;
    this.tvRecipeMore = tvRecipeMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDietPlanDetailRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietPlanDetailRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that container;
    // parent.addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_diet_plan_detail_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietPlanDetailRecipesBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; it cannot end normally because it
    // finishes with a return.
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.sl_view;
      MainShadowLayout slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tv_recipe_more;
      TextView tvRecipeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructed only after all five lookups returned views, so none of the public fields is
      // null.
      return new ItemDietPlanDetailRecipesBinding((LinearLayout) rootView, ivVip, rvView, slView,
          tvRecipeMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
