/*
 * Binds a header item with a LinearLayout root to its single required TextView, using an
 * inflate-then-bind path.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * A view binding for {@code item_exercise_type.xml}.
 */
public final class ItemExerciseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from R.id.tv_head_type; bind never constructs the binding with it null.
   */
  @NonNull
  public final TextView headTypeText;

  private ItemExerciseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headTypeText) {
    this.rootView = rootView;
    this.headTypeText = headTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment waits for the check below.
    View root = inflater.inflate(R.layout.item_exercise_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_head_type;
      TextView headTypeText = ViewBindings.findChildViewById(rootView, id);
      if (headTypeText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the lookup succeeds, so a missing tv_head_type is
      // reported before a wrong root type.
      return new ItemExerciseTypeBinding((LinearLayout) rootView, headTypeText);
    }
    // Only tv_head_type can be the failed id here; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
