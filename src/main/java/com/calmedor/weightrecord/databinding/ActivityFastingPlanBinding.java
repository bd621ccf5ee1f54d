/*
 * Binds the activity_fasting_plan layout, whose root is a RoundConstraintLayout, to a RecyclerView
 * and a TitleView found by ID. Both inflate overloads create the tree and pass it to bind. bind
 * either returns a binding with both views set or throws a NullPointerException naming the first
 * missing ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityFastingPlanBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TitleView titleView;

  private ActivityFastingPlanBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView rvView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the returned view is the layout root, not parent. Adding it
    // to parent afterwards still lets bind work on the right tree.
    View root = inflater.inflate(R.layout.activity_fasting_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastingPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // rv_view is looked up before title_view, so when both are absent only rv_view is reported.
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the root is a RoundConstraintLayout. Binding a view of another class that
      // happens to contain both IDs fails here.
      return new ActivityFastingPlanBinding((RoundConstraintLayout) rootView, rvView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
