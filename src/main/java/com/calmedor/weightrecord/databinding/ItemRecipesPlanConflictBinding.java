/*
 * Builds a holder for the item_recipes_plan_conflict layout, a LinearLayout root with one TextView
 * under tv_plan_conflict. inflate creates the tree and calls bind, which finds that TextView,
 * casts the root and builds the holder, or throws a NullPointerException naming the id when the
 * TextView is missing.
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
 * Holder whose two fields are fixed at construction and non-null, since only bind creates it.
 */
public final class ItemRecipesPlanConflictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView planConflict;

  private ItemRecipesPlanConflictBinding(@NonNull LinearLayout rootView,
      @NonNull TextView planConflict) {
    this.rootView = rootView;
    this.planConflict = planConflict;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipesPlanConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater.inflate leaves attaching to the later addView, so parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemRecipesPlanConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipes_plan_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipesPlanConflictBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_plan_conflict;
      TextView planConflict = ViewBindings.findChildViewById(rootView, id);
      if (planConflict == null) {
        break missingId;
      }

      // The LinearLayout cast follows the lookup, so an absent TextView is reported first and a
      // wrong root type then throws ClassCastException.
      return new ItemRecipesPlanConflictBinding((LinearLayout) rootView, planConflict);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
