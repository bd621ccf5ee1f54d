/*
 * Wraps the item_eating_recipe_create_source_meal layout: a FrameLayout root holding one required
 * TextView found under tv_source_meal. inflate builds the tree and passes it to bind, which
 * returns the binding or throws NullPointerException naming the id if that TextView is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemEatingRecipeCreateSourceMealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sourceMealText;

  private ItemEatingRecipeCreateSourceMealBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sourceMealText) {
    this.rootView = rootView;
    this.sourceMealText = sourceMealText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeCreateSourceMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeCreateSourceMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned; with attachToParent true a non-null parent
    // is needed for addView.
    View root = inflater.inflate(R.layout.item_eating_recipe_create_source_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeCreateSourceMealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any thrown message always names tv_source_meal.
      id = R.id.tv_source_meal;
      TextView sourceMealText = ViewBindings.findChildViewById(rootView, id);
      if (sourceMealText == null) {
        break missingId;
      }

      // The root is cast after the child is found, so a root that is not a FrameLayout fails with
      // ClassCastException.
      return new ItemEatingRecipeCreateSourceMealBinding((FrameLayout) rootView, sourceMealText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
