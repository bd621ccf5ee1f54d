/*
 * Wraps the item_eating_recipe_tip layout, whose LinearLayout root holds one required text view,
 * tv_recipe_tip, found by bind after either inflate overload, or a NullPointerException naming it
 * if absent.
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

public final class ItemEatingRecipeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecipeTip;

  private ItemEatingRecipeTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecipeTip) {
    this.rootView = rootView;
    this.tvRecipeTip = tvRecipeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, addView is
    // called on it below, so it must be non-null.
    View root = inflater.inflate(R.layout.item_eating_recipe_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With only one lookup, a break here always means tv_recipe_tip is missing.
    missingId: {
      id = R.id.tv_recipe_tip;
      TextView tvRecipeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemEatingRecipeTipBinding((LinearLayout) rootView, tvRecipeTip);
    }
    // The error names tv_recipe_tip by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
