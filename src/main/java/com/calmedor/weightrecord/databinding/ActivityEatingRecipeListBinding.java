/*
 * Binds the activity_eating_recipe_list layout, whose LinearLayout root holds a FrameLayout
 * container and a TitleView. inflate reads the layout and bind finds both children by ID, building
 * the object only when both exist and throwing if either is missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityEatingRecipeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TitleView titleView;

  /**
   * Reached only from bind once both lookups succeed, so neither field is ever null.
   */
  private ActivityEatingRecipeListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingRecipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, since parent both supplies the
    // root's layout params and receives the root through addView.
    View root = inflater.inflate(R.layout.activity_eating_recipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEatingRecipeListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; any other root class throws ClassCastException, and
      // only after both children were found.
      return new ActivityEatingRecipeListBinding((LinearLayout) rootView, fragmentContainer,
          titleView);
    }
    // If fragment_container is absent, id still holds its value and the message names
    // fragment_container, even when title_view is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
