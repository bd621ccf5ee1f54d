/*
 * Binds the three LinearLayout children ll_plan_add, ll_plan_del and ll_plan_sort of the
 * layout_bottom_operation_create_recipe layout, whose root is a RoundLinearLayout. Both inflate
 * methods inflate the layout detached and optionally add the root to a parent, then call bind.
 * bind looks up each child in turn and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutBottomOperationCreateRecipeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llPlanAdd;

  @NonNull
  public final LinearLayout llPlanDel;

  @NonNull
  public final LinearLayout llPlanSort;

  private LayoutBottomOperationCreateRecipeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llPlanAdd, @NonNull LinearLayout llPlanDel,
      @NonNull LinearLayout llPlanSort) {
    this.rootView = rootView;
    this.llPlanAdd = llPlanAdd;
    this.llPlanDel = llPlanDel;
    this.llPlanSort = llPlanSort;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomOperationCreateRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomOperationCreateRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned and bound. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_bottom_operation_create_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RoundLinearLayout root of this layout. Its children are searched below
   * it, not on the root itself.
   */
  @NonNull
  public static LayoutBottomOperationCreateRecipeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_plan_add;
      LinearLayout llPlanAdd = ViewBindings.findChildViewById(rootView, id);
      if (llPlanAdd == null) {
        break missingId;
      }

      // The same ll_plan_del id is used by the plan toolbar binding. Each binding searches only
      // under its own root, so the two do not clash.
      id = R.id.ll_plan_del;
      LinearLayout llPlanDel = ViewBindings.findChildViewById(rootView, id);
      if (llPlanDel == null) {
        break missingId;
      }

      id = R.id.ll_plan_sort;
      LinearLayout llPlanSort = ViewBindings.findChildViewById(rootView, id);
      if (llPlanSort == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups pass. A root of another type that has all
      // three children fails with ClassCastException, not with the missing-view message.
      return new LayoutBottomOperationCreateRecipeBinding((RoundLinearLayout) rootView, llPlanAdd,
          llPlanDel, llPlanSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
