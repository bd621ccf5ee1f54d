/*
 * Ties the activity_exercise_unit_type_list layout to typed view references. Both inflate
 * overloads build the view tree and end in bind. bind finds the rl_title include and the
 * rv_exercise_unit_type RecyclerView under the root, wraps the include in a DietTitleBinding and
 * hands both to the private constructor. An instance exists only when both views were found;
 * otherwise bind throws a NullPointerException naming the missing id.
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

public final class ActivityExerciseUnitTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the view found at rl_title, so the title's own children are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final DietTitleBinding rlTitle;

  @NonNull
  public final RecyclerView rvExerciseUnitType;

  private ActivityExerciseUnitTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull DietTitleBinding rlTitle, @NonNull RecyclerView rvExerciseUnitType) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.rvExerciseUnitType = rvExerciseUnitType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseUnitTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseUnitTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot stays false so bind gets the inflated root rather than the parent; with
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_exercise_unit_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseUnitTypeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block with id naming the lookup that failed: if rl_title is found but
    // rv_exercise_unit_type is not, the message ends with rv_exercise_unit_type's full resource
    // name.
    missingId: {
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      DietTitleBinding rlTitleBinding = DietTitleBinding.bind(rlTitle);

      id = R.id.rv_exercise_unit_type;
      RecyclerView rvExerciseUnitType = ViewBindings.findChildViewById(rootView, id);
      if (rvExerciseUnitType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new ActivityExerciseUnitTypeListBinding((LinearLayout) rootView, rlTitleBinding,
          rvExerciseUnitType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
