/*
 * Binds the item_sign_share_exercise_text layout, whose LinearLayout root holds a RecyclerView and
 * two text views. inflate builds the view tree and passes its root to bind. bind fetches each
 * child by id and returns a binding only when all three exist; otherwise it throws a
 * NullPointerException carrying the resource name of the missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSignShareExerciseTextBinding implements ViewBinding {
  /**
   * The same object that bind received as rootView; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvExerciseHeat;

  @NonNull
  public final TextView tvExerciseTitle;

  private ItemSignShareExerciseTextBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvView, @NonNull TextView tvExerciseHeat,
      @NonNull TextView tvExerciseTitle) {
    this.rootLayout = rootLayout;
    this.rvView = rvView;
    this.tvExerciseHeat = tvExerciseHeat;
    this.tvExerciseTitle = tvExerciseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSignShareExerciseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareExerciseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.item_sign_share_exercise_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareExerciseTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search below the root, and the inferred generic type inserts a cast, so a view
      // with this id that is not a RecyclerView throws ClassCastException.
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

      // Reached only when all three lookups returned non-null, which keeps every @NonNull field of
      // the new binding filled.
      return new ItemSignShareExerciseTextBinding((LinearLayout) rootView, rvView, tvExerciseHeat,
          tvExerciseTitle);
    }
    // The id still holds the value of the lookup that broke out, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
