/*
 * Binds a RelativeLayout-rooted layout whose single required child is a RecyclerView. Both inflate
 * overloads end in bind. bind looks up the list by id and either returns a binding holding the
 * root and the list, or throws naming the id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class FragmentRecipesFoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvFood;

  private FragmentRecipesFoodBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvFood) {
    this.rootView = rootView;
    this.rvFood = rvFood;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipesFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens below, so calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_recipes_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipesFoodBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.rv_food;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with ClassCastException even when rv_food exists.
      return new FragmentRecipesFoodBinding((RelativeLayout) rootView, rvFood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
