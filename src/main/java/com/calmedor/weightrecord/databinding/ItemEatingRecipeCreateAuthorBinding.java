/*
 * Wraps the item_eating_recipe_create_author layout, whose LinearLayout root holds one required
 * EatingRecipeAuthorView found under era_author_view. inflate builds the tree and calls bind,
 * which returns the binding or throws NullPointerException naming the id when the child is absent.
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
import com.calmedor.weightrecord.ui.eating.widget.EatingRecipeAuthorView;

public final class ItemEatingRecipeCreateAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EatingRecipeAuthorView authorView;

  private ItemEatingRecipeCreateAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull EatingRecipeAuthorView authorView) {
    this.rootView = rootView;
    this.authorView = authorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeCreateAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeCreateAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_eating_recipe_create_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeCreateAuthorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a break can only come from here, and the reported id is always
      // era_author_view.
      id = R.id.era_author_view;
      EatingRecipeAuthorView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only when the child is present.
      return new ItemEatingRecipeCreateAuthorBinding((LinearLayout) rootView, authorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
