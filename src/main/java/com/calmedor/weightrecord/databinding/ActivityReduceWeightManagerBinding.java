/*
 * Binds the activity_reduce_weight_manager layout, whose RelativeLayout root holds a RecyclerView
 * and a TitleView. Both inflate methods hand off to bind, which looks up rv_slim_manager and then
 * title_view and throws, naming the first one missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityReduceWeightManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSlimManager;

  @NonNull
  public final TitleView titleView;

  private ActivityReduceWeightManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSlimManager, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rvSlimManager = rvSlimManager;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReduceWeightManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReduceWeightManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is this layout's root. The view is added to
    // parent afterwards only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reduce_weight_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id lookups run in the order shown, so if both views are missing, the error names
   * rv_slim_manager.
   */
  @NonNull
  public static ActivityReduceWeightManagerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.rv_slim_manager;
      RecyclerView rvSlimManager = ViewBindings.findChildViewById(rootView, id);
      if (rvSlimManager == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with a ClassCastException if bind is handed a root of
      // another type.
      return new ActivityReduceWeightManagerBinding((RelativeLayout) rootView, rvSlimManager,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
