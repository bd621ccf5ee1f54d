/*
 * Holds typed references to the views of the item_eating_recipe_detail_tab layout, whose root is a
 * FrameLayout. Both inflate overloads inflate that layout and pass the root to bind. bind finds
 * rll_content and then tv_recipe_day, and constructs the binding only when both are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemEatingRecipeDetailTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout rllContent;

  @NonNull
  public final FontWeightTextView tvRecipeDay;

  private ItemEatingRecipeDetailTabBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout rllContent, @NonNull FontWeightTextView tvRecipeDay) {
    this.rootView = rootView;
    this.rllContent = rllContent;
    this.tvRecipeDay = tvRecipeDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_eating_recipe_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeDetailTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and a break skips the constructor call. If rll_content is
    // missing, tv_recipe_day is never searched for and the error names rll_content.
    missingId: {
      id = R.id.rll_content;
      RoundLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
      if (rllContent == null) {
        break missingId;
      }

      id = R.id.tv_recipe_day;
      FontWeightTextView tvRecipeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeDay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new ItemEatingRecipeDetailTabBinding((FrameLayout) rootView, rllContent, tvRecipeDay);
    }
    // id still holds the lookup that broke out, so its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
