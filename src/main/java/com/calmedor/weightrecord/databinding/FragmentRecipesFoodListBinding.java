/*
 * Binds a RelativeLayout-rooted layout with a progress bar, a RecyclerView and a text label. Both
 * inflate overloads end in bind, which resolves the three children in a fixed order and throws on
 * the first one it cannot find. The layout field is not a separate child: it is the root view
 * itself, so getRoot and layout return the same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class FragmentRecipesFoodListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Holds the same reference as rootView; bind sets it from the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final TextView tvLabel;

  private FragmentRecipesFoodListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loading, @NonNull RelativeLayout layout,
      @NonNull RecyclerView rvFood, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.loading = loading;
    this.layout = layout;
    this.rvFood = rvFood;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipesFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; the attach step below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recipes_food_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipesFoodListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the view being bound. A root that is
      // not a RelativeLayout throws ClassCastException here, before rv_food is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.rv_food;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new FragmentRecipesFoodListBinding((RelativeLayout) rootView, loading, layout, rvFood,
          tvLabel);
    }
    // id still holds the last id assigned before the break. If loading is found but tv_label is
    // missing, for example, the message names tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
