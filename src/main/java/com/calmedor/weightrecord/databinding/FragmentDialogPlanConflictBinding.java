/*
 * Binds the fragment_dialog_plan_conflict layout, exposing seven child views as typed final fields
 * and the root as a RoundLinearLayout. Both inflate overloads end in bind, which resolves each
 * child by id in sequence. It builds the binding only when all seven are present, and otherwise
 * throws a NullPointerException naming the first missing id.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class FragmentDialogPlanConflictBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Holds the view with id rv_view; the field name does not follow the id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPlanCancel;

  /**
   * Despite its prefix this is a RoundLinearLayout, matching the type bind looks it up as;
   * tvPlanSwap is the same.
   */
  @NonNull
  public final RoundLinearLayout tvPlanCover;

  /**
   * Holds the TextView with id tv_plan_date.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final RoundLinearLayout tvPlanSwap;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once every lookup has succeeded, so no field is ever null.
   */
  private FragmentDialogPlanConflictBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvView, @NonNull TextView tvPlanCancel,
      @NonNull RoundLinearLayout tvPlanCover, @NonNull TextView tvPlanDate,
      @NonNull RoundLinearLayout tvPlanSwap, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.recyclerView = rvView;
    this.tvPlanCancel = tvPlanCancel;
    this.tvPlanCover = tvPlanCover;
    this.dateText = tvPlanDate;
    this.tvPlanSwap = tvPlanSwap;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPlanConflictBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPlanConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout params, and
    // addView attaches when requested.
    View root = inflater.inflate(R.layout.fragment_dialog_plan_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPlanConflictBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it at the missing view's id for the
    // message below. ll_title is checked first, then rv_view, and so on down to tv_title.
    missingId: {
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_plan_cancel;
      TextView tvPlanCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCancel == null) {
        break missingId;
      }

      id = R.id.tv_plan_cover;
      RoundLinearLayout tvPlanCover = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCover == null) {
        break missingId;
      }

      id = R.id.tv_plan_date;
      TextView tvPlanDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDate == null) {
        break missingId;
      }

      id = R.id.tv_plan_swap;
      RoundLinearLayout tvPlanSwap = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSwap == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RoundLinearLayout.
      return new FragmentDialogPlanConflictBinding((RoundLinearLayout) rootView, llTitle, rvView,
          tvPlanCancel, tvPlanCover, tvPlanDate, tvPlanSwap, tvTitle);
    }
    // Example: if only tv_plan_swap is absent, the five earlier lookups succeed, id ends as
    // R.id.tv_plan_swap, tv_title is never looked up, and the message ends with id/tv_plan_swap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
