/*
 * Turns an inflated item_sign_share_exercise_data layout into a binding with direct references to
 * its list and two text views. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up rv_view, tv_exercise_heat and tv_exercise_title in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Binding for item_sign_share_exercise_data, rooted in a MainShadowLayout. Its child ids match the
 * exercise text binding, but the root types differ, so neither can bind the other's layout.
 */
public final class ItemSignShareExerciseDataBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootLayout;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvExerciseHeat;

  @NonNull
  public final TextView tvExerciseTitle;

  private ItemSignShareExerciseDataBinding(@NonNull MainShadowLayout rootLayout,
      @NonNull RecyclerView rvView, @NonNull TextView tvExerciseHeat,
      @NonNull TextView tvExerciseTitle) {
    this.rootLayout = rootLayout;
    this.rvView = rvView;
    this.tvExerciseHeat = tvExerciseHeat;
    this.tvExerciseTitle = tvExerciseTitle;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSignShareExerciseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareExerciseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the root rather than parent, which bind needs; if
    // attaching is requested, addView does it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_share_exercise_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareExerciseDataBinding bind(@NonNull View rootView) {
    int id;
    // The checks stop at the first null, so when rv_view is absent the error names rv_view even if
    // the text views are missing too.
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_exercise_heat;
      TextView tvExerciseHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseHeat == null) {
        break missingId;
      }

      id = R.id.tv_exercise_title;
      TextView tvExerciseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type throws
      // ClassCastException only when every child id was found.
      return new ItemSignShareExerciseDataBinding((MainShadowLayout) rootView, rvView, tvExerciseHeat,
          tvExerciseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
