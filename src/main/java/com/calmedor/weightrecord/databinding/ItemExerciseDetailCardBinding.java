/*
 * Binds a card layout whose root is a MainShadowLayout to its one required child, a LinearLayout
 * content area, through an inflate-then-bind path.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * A view binding for {@code item_exercise_detail_card.xml}.
 */
public final class ItemExerciseDetailCardBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  /**
   * Looked up by R.id.ll_exercise_sign_content in bind; non-null in any constructed instance
   * because bind throws first.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private ItemExerciseDetailCardBinding(@NonNull MainShadowLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_exercise_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseDetailCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_exercise_sign_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a MainShadowLayout.
      return new ItemExerciseDetailCardBinding((MainShadowLayout) rootView, contentLayout);
    }
    // Reached only when the single lookup failed, so id is always ll_exercise_sign_content here;
    // the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
