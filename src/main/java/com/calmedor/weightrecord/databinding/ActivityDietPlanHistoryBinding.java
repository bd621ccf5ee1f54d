/*
 * Binds the activity_diet_plan_history layout. bind looks up the title container and the
 * RecyclerView under the LinearLayout root, and throws with the missing id's name if either is
 * absent. The title container is wrapped in its own DietTitleBinding, so its inner views are
 * reached through the title field.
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

public final class ActivityDietPlanHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the rl_title child, not a view itself.
   */
  @NonNull
  public final DietTitleBinding title;

  @NonNull
  public final RecyclerView historyList;

  private ActivityDietPlanHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull DietTitleBinding title, @NonNull RecyclerView historyList) {
    this.rootView = rootView;
    this.title = title;
    this.historyList = historyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietPlanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens separately, so bind receives
    // this layout's root.
    View root = inflater.inflate(R.layout.activity_diet_plan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietPlanHistoryBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Built before rv_history is checked, so if rv_history then turns out to be missing, this
      // nested binding is discarded and the error names rv_history.
      DietTitleBinding binding_rlTitle = DietTitleBinding.bind(rlTitle);

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      return new ActivityDietPlanHistoryBinding((LinearLayout) rootView, binding_rlTitle,
          rvHistory);
    }
    // Runs only after a break, with id holding whichever of rl_title or rv_history was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
