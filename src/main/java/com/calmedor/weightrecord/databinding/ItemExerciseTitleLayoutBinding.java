/*
 * Binds an exercise title row with a ConstraintLayout root to five required TextViews: calory,
 * exercise name, suggest and two unit labels. Both inflate overloads funnel into bind. bind checks
 * each view in declaration order and constructs the binding only if all five exist.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * A view binding for {@code item_exercise_title_layout.xml}.
 */
public final class ItemExerciseTitleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the inflated layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caloryText;

  @NonNull
  public final TextView exerciseNameText;

  @NonNull
  public final TextView suggestText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView unitPercentText;

  private ItemExerciseTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caloryText, @NonNull TextView exerciseNameText,
      @NonNull TextView suggestText, @NonNull TextView unitText, @NonNull TextView unitPercentText) {
    this.rootView = rootView;
    this.caloryText = caloryText;
    this.exerciseNameText = exerciseNameText;
    this.suggestText = suggestText;
    this.unitText = unitText;
    this.unitPercentText = unitPercentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach false, the inflater uses the parent only to build layout
    // params for the root; the addView below performs the attach when asked.
    View root = inflater.inflate(R.layout.item_exercise_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseTitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id that failed,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.tv_calory;
      TextView caloryText = ViewBindings.findChildViewById(rootView, id);
      if (caloryText == null) {
        break missingId;
      }

      id = R.id.tv_exercise_name;
      TextView exerciseNameText = ViewBindings.findChildViewById(rootView, id);
      if (exerciseNameText == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      TextView suggestText = ViewBindings.findChildViewById(rootView, id);
      if (suggestText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tv_unit_percent;
      TextView unitPercentText = ViewBindings.findChildViewById(rootView, id);
      if (unitPercentText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast to ConstraintLayout happens here,
      // after the lookups, so a missing view is reported before a wrong root type.
      return new ItemExerciseTitleLayoutBinding((ConstraintLayout) rootView, caloryText,
          exerciseNameText, suggestText, unitText, unitPercentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_unit fails with the resource name for tv_unit even if
    // tv_unit_percent is also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
