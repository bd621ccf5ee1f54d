/*
 * Wraps the item_diet_plan_detail_budget layout, exposing its nutrition budget view, shadow layout
 * and title text under a LinearLayout root. Inflation runs through the three-argument inflate.
 * Then bind resolves the three children in order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first ID not found.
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
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.CommonNutritionBudgetView;

public final class ItemDietPlanDetailBudgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonNutritionBudgetView cnbView;

  @NonNull
  public final MainShadowLayout slView;

  @NonNull
  public final TextView tvTitle;

  private ItemDietPlanDetailBudgetBinding(@NonNull LinearLayout root,
      @NonNull CommonNutritionBudgetView cnbView, @NonNull MainShadowLayout slView,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.cnbView = cnbView;
    this.slView = slView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDietPlanDetailBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietPlanDetailBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diet_plan_detail_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietPlanDetailBudgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that child's ID, skipping
    // construction and falling through to the error below.
    missingId: {
      id = R.id.cnb_view;
      CommonNutritionBudgetView cnbView = ViewBindings.findChildViewById(rootView, id);
      if (cnbView == null) {
        break missingId;
      }

      id = R.id.sl_view;
      MainShadowLayout slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDietPlanDetailBudgetBinding((LinearLayout) rootView, cnbView, slView,
          tvTitle);
    }
    // getResourceName gives the full package:id/entry form, for example ending in id/sl_view when
    // cnb_view was found but the shadow layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
