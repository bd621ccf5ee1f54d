/*
 * Binds four controls of the layout_bottom_operation_plan layout, whose root is a
 * RoundLinearLayout: three LinearLayouts and one ImageView. The inflate methods inflate the layout
 * detached, add the root to a parent only on request, and then pass it to bind. bind resolves each
 * id in order and either builds the binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutBottomOperationPlanBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llPlanCopy;

  @NonNull
  public final LinearLayout llPlanDel;

  /**
   * This field is declared and looked up as an ImageView despite its ll prefix, unlike the other
   * three fields, which are LinearLayouts. The view under ll_plan_more must be an ImageView, or
   * the cast of the lookup result fails.
   */
  @NonNull
  public final ImageView llPlanMore;

  @NonNull
  public final LinearLayout llPlanMove;

  private LayoutBottomOperationPlanBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llPlanCopy, @NonNull LinearLayout llPlanDel,
      @NonNull ImageView llPlanMore, @NonNull LinearLayout llPlanMove) {
    this.rootView = rootView;
    this.llPlanCopy = llPlanCopy;
    this.llPlanDel = llPlanDel;
    this.llPlanMore = llPlanMore;
    this.llPlanMove = llPlanMove;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomOperationPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomOperationPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root of this layout, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.layout_bottom_operation_plan, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: copy, del, more, move. A layout missing both ll_plan_del and
   * ll_plan_move reports ll_plan_del.
   */
  @NonNull
  public static LayoutBottomOperationPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_plan_copy;
      LinearLayout llPlanCopy = ViewBindings.findChildViewById(rootView, id);
      if (llPlanCopy == null) {
        break missingId;
      }

      id = R.id.ll_plan_del;
      LinearLayout llPlanDel = ViewBindings.findChildViewById(rootView, id);
      if (llPlanDel == null) {
        break missingId;
      }

      id = R.id.ll_plan_more;
      ImageView llPlanMore = ViewBindings.findChildViewById(rootView, id);
      if (llPlanMore == null) {
        break missingId;
      }

      id = R.id.ll_plan_move;
      LinearLayout llPlanMove = ViewBindings.findChildViewById(rootView, id);
      if (llPlanMove == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a RoundLinearLayout
      // fails here with ClassCastException.
      return new LayoutBottomOperationPlanBinding((RoundLinearLayout) rootView, llPlanCopy, llPlanDel,
          llPlanMore, llPlanMove);
    }
    // The resource name gives the readable package:type/entry form of the failing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
