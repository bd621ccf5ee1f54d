/*
 * Binds the fragment_dialog_plan_operation layout, whose only required child is the RecyclerView
 * with id rv_view, under a FrameLayout root. inflate hands the inflated root to bind. bind either
 * returns a binding holding both views or throws a NullPointerException naming rv_view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class FragmentDialogPlanOperationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  private FragmentDialogPlanOperationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPlanOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPlanOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView does that, so the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_plan_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPlanOperationBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing rv_view is the only way to break out of this block.
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout.
      return new FragmentDialogPlanOperationBinding((FrameLayout) rootView, rvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
