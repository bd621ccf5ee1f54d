/*
 * Binds the layout_eating_recipe_source layout, a FrameLayout root holding a CommonSourceView and
 * a FontWeightTextView. The inflate overloads create the tree, using the parent only for layout
 * parameters. They add the tree to that parent when asked and pass the new root to bind. bind
 * resolves both children by ID, cs_view first, and throws naming the first one absent.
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
import com.calmedor.weightrecord.ui.widget.CommonSourceView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutEatingRecipeSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonSourceView csView;

  @NonNull
  public final FontWeightTextView tvRecipeSource;

  private LayoutEatingRecipeSourceBinding(@NonNull FrameLayout rootView,
      @NonNull CommonSourceView csView, @NonNull FontWeightTextView tvRecipeSource) {
    this.rootView = rootView;
    this.csView = csView;
    this.tvRecipeSource = tvRecipeSource;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatingRecipeSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached view, which the caller must add to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEatingRecipeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_eating_recipe_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEatingRecipeSourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.cs_view;
      CommonSourceView csView = ViewBindings.findChildViewById(rootView, id);
      if (csView == null) {
        break missingId;
      }

      id = R.id.tv_recipe_source;
      FontWeightTextView tvRecipeSource = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeSource == null) {
        break missingId;
      }

      // Both lookups have succeeded here. The root cast requires a FrameLayout and throws
      // ClassCastException for any other root type.
      return new LayoutEatingRecipeSourceBinding((FrameLayout) rootView, csView, tvRecipeSource);
    }
    // If cs_view is missing, tv_recipe_source is never looked up and the message names cs_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
