/*
 * Binds the layout_eating_recipe_color layout, a FrameLayout root around one
 * ShareBottomTabThemeView. The inflate overloads create the tree, optionally add it to a parent,
 * and pass it to bind. bind returns a binding only if that single child is found by ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomTabThemeView;

public final class LayoutEatingRecipeColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShareBottomTabThemeView eatingRecipeTheme;

  private LayoutEatingRecipeColorBinding(@NonNull FrameLayout rootView,
      @NonNull ShareBottomTabThemeView eatingRecipeTheme) {
    this.rootView = rootView;
    this.eatingRecipeTheme = eatingRecipeTheme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatingRecipeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEatingRecipeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never adds the view itself. With attachToParent true the
    // root is added once here, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.layout_eating_recipe_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEatingRecipeColorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.eating_recipe_theme;
      ShareBottomTabThemeView eatingRecipeTheme = ViewBindings.findChildViewById(rootView, id);
      if (eatingRecipeTheme == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another root type throws ClassCastException here even when
      // eating_recipe_theme is present.
      return new LayoutEatingRecipeColorBinding((FrameLayout) rootView, eatingRecipeTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
