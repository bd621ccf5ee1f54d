/*
 * Binds the activity_unit_select_list layout: a LinearLayout root that holds a title section,
 * wrapped in its own DietTitleBinding, and a RecyclerView. bind resolves rl_title and turns it
 * into a nested binding, then resolves rv_unit, and builds the binding only when both are present.
 * The inflate overloads just inflate the layout and call bind.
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

public final class ActivityUnitSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a plain view, so the title's own children are reached
   * through it.
   */
  @NonNull
  public final DietTitleBinding rlTitle;

  @NonNull
  public final RecyclerView rvUnit;

  private ActivityUnitSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull DietTitleBinding rlTitle, @NonNull RecyclerView rvUnit) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.rvUnit = rvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that bind receives the layout root; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_unit_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSelectListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rl_title;
      // rl_title is found as a plain View because its class only matters to DietTitleBinding.bind.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // This runs before rv_unit is looked up, so if DietTitleBinding.bind throws, that exception
      // leaves this method and rv_unit is never checked.
      DietTitleBinding binding_rlTitle = DietTitleBinding.bind(rlTitle);

      id = R.id.rv_unit;
      RecyclerView rvUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvUnit == null) {
        break missingId;
      }

      return new ActivityUnitSelectListBinding((LinearLayout) rootView, binding_rlTitle, rvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
