/*
 * Holds typed references to the views of the item_eating_recipe_label layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and call bind on its root. bind looks up
 * rll_recipe_label and then tv_recipe_label, and builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the missing id.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemEatingRecipeLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout rllRecipeLabel;

  @NonNull
  public final TextView tvRecipeLabel;

  private ItemEatingRecipeLabelBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout rllRecipeLabel, @NonNull TextView tvRecipeLabel) {
    this.rootView = rootView;
    this.rllRecipeLabel = rllRecipeLabel;
    this.tvRecipeLabel = tvRecipeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. Attaching is left to addView below, which needs
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_eating_recipe_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeLabelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break jumps past the return to the error code. If rll_recipe_label is missing, the label
    // text view is never looked up and id still names rll_recipe_label.
    missingId: {
      id = R.id.rll_recipe_label;
      RoundLinearLayout rllRecipeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rllRecipeLabel == null) {
        break missingId;
      }

      id = R.id.tv_recipe_label;
      TextView tvRecipeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemEatingRecipeLabelBinding((LinearLayout) rootView, rllRecipeLabel,
          tvRecipeLabel);
    }
    // id is the lookup that broke out, turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
