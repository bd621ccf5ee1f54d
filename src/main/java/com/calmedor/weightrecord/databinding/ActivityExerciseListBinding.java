/*
 * Binds the activity_exercise_list layout: its LinearLayout root, a RecyclerView, and the rl_title
 * view wrapped as a nested DietTitleBinding. The inflate methods pass the new root to bind, which
 * finds both ids and builds the instance only when both exist. Otherwise it throws an exception
 * that names the missing id.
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

/**
 * A view binding class for view {@code R.layout.activity_exercise_list}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ActivityExerciseListBinding implements ViewBinding {
  /** The root view of view {@code R.layout.activity_exercise_list}. */
  @NonNull
  private final LinearLayout root;

  /**
   * View resource {@code rl_title}.
   * @see #getRoot()
   */
  @NonNull
  public final DietTitleBinding rlTitle;

  /**
   * View resource {@code rv_exercise_list}.
   * @see #getRoot()
   */
  @NonNull
  public final RecyclerView rvExerciseList;

  private ActivityExerciseListBinding(@NonNull LinearLayout root, @NonNull DietTitleBinding rlTitle,
      @NonNull RecyclerView rvExerciseList) {
    this.root = root;
    this.rlTitle = rlTitle;
    this.rvExerciseList = rvExerciseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exercise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title view is wrapped right after it is found and before the RecyclerView lookup, so
      // the nested binding is built even when rv_exercise_list turns out to be missing.
      DietTitleBinding binding_rlTitle = DietTitleBinding.bind(rlTitle);

      id = R.id.rv_exercise_list;
      RecyclerView rvExerciseList = ViewBindings.findChildViewById(rootView, id);
      if (rvExerciseList == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast runs only after both lookups succeed.
      return new ActivityExerciseListBinding((LinearLayout) rootView, binding_rlTitle,
          rvExerciseList);
    }
    // If rl_title is absent, id still equals R.id.rl_title here and the message names it; if
    // rl_title is found but the list is not, the message names rv_exercise_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
