/*
 * Exposes the exercise_dialog layout as a typed holder. It has a LinearLayoutCompat root, two
 * RoundLinearLayout containers and four TextViews. inflate creates the views and delegates to
 * bind. bind resolves the six children in a fixed sequence, stopping at the first absent id with a
 * NullPointerException that carries its resource name. Otherwise it constructs the binding once
 * with all final fields set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ExerciseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundLinearLayout rlCancel;

  @NonNull
  public final RoundLinearLayout rlRevser;

  @NonNull
  public final TextView tvAfternoonExercise;

  @NonNull
  public final TextView tvDaybreakExercise;

  @NonNull
  public final TextView tvMorningExercise;

  @NonNull
  public final TextView tvNightExercise;

  private ExerciseDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout rlCancel, @NonNull RoundLinearLayout rlRevser,
      @NonNull TextView tvAfternoonExercise, @NonNull TextView tvDaybreakExercise,
      @NonNull TextView tvMorningExercise, @NonNull TextView tvNightExercise) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rlRevser = rlRevser;
    this.tvAfternoonExercise = tvAfternoonExercise;
    this.tvDaybreakExercise = tvDaybreakExercise;
    this.tvMorningExercise = tvMorningExercise;
    this.tvNightExercise = tvNightExercise;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater compute layout params without attaching. The manual
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.exercise_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is rl_cancel, rl_revser, then the four TextViews. That determines which id
      // the error names when several are absent.
      id = R.id.rl_cancel;
      RoundLinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_revser;
      RoundLinearLayout rlRevser = ViewBindings.findChildViewById(rootView, id);
      if (rlRevser == null) {
        break missingId;
      }

      // The four TextViews are checked in alphabetical order of their ids: afternoon, daybreak,
      // morning, night. This is not time-of-day order, which matters when predicting the reported
      // id.
      id = R.id.tv_afternoon_exercise;
      TextView tvAfternoonExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvAfternoonExercise == null) {
        break missingId;
      }

      id = R.id.tv_daybreak_exercise;
      TextView tvDaybreakExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvDaybreakExercise == null) {
        break missingId;
      }

      id = R.id.tv_morning_exercise;
      TextView tvMorningExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvMorningExercise == null) {
        break missingId;
      }

      id = R.id.tv_night_exercise;
      TextView tvNightExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvNightExercise == null) {
        break missingId;
      }

      // rlCancel and rlRevser share a type, as do all four TextViews. The compiler would accept
      // any reordering among them, so this list must match the constructor parameters position by
      // position.
      return new ExerciseDialogBinding((LinearLayoutCompat) rootView, rlCancel, rlRevser,
          tvAfternoonExercise, tvDaybreakExercise, tvMorningExercise, tvNightExercise);
    }
    // For example, if tv_morning_exercise alone were missing, the message would end in
    // ":id/tv_morning_exercise".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
