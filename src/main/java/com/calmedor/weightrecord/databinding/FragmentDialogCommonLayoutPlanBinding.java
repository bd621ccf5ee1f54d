/*
 * Binds the plan actions menu layout, whose root is a plain LinearLayout holding copy, delete,
 * guide, more and move rows, to typed fields. A caller inflates through either inflate overload,
 * or hands an existing root view to bind. bind checks the five rows in a fixed order and throws on
 * the first absent one, so a returned instance has every field set. getRoot returns the same root
 * view bind received.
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

public final class FragmentDialogCommonLayoutPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout moveLayout;

  private FragmentDialogCommonLayoutPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copyLayout, @NonNull LinearLayout deleteLayout,
      @NonNull LinearLayout guideLayout, @NonNull LinearLayout moreLayout,
      @NonNull LinearLayout moveLayout) {
    this.rootView = rootView;
    this.copyLayout = copyLayout;
    this.deleteLayout = deleteLayout;
    this.guideLayout = guideLayout;
    this.moreLayout = moreLayout;
    this.moveLayout = moveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonLayoutPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves adding the returned
    // root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonLayoutPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only shapes the
    // root's layout params. The addView call then attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_dialog_common_layout_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonLayoutPlanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Rows are checked as ll_plan_copy, ll_plan_delete, ll_plan_guide, ll_plan_more, ll_plan_move.
    // id is reassigned before each lookup so it always names the one being tried.
    missingId: {
      id = R.id.ll_plan_copy;
      LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.ll_plan_delete;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_plan_guide;
      LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.ll_plan_more;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.ll_plan_move;
      LinearLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      // This binding casts the root to LinearLayout, not RoundLinearLayout as its sibling menus
      // do. A root of an unrelated type throws ClassCastException here.
      return new FragmentDialogCommonLayoutPlanBinding((LinearLayout) rootView, copyLayout,
          deleteLayout, guideLayout, moreLayout, moveLayout);
    }
    // For example, with copy and delete present but ll_plan_guide absent, id equals
    // R.id.ll_plan_guide and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
