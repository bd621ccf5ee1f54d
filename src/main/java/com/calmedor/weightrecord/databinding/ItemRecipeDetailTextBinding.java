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
import com.calmedor.weightrecord.ui.widget.CommonTextImageView;

public final class ItemRecipeDetailTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTextImageView ctiView;

  /**
   * Private so that bind is the one way to create an instance, which keeps ctiView non-null as its
   * annotation promises.
   */
  private ItemRecipeDetailTextBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTextImageView ctiView) {
    this.rootView = rootView;
    this.ctiView = ctiView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeDetailTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cti_view;
      CommonTextImageView ctiView = ViewBindings.findChildViewById(rootView, id);
      if (ctiView == null) {
        break missingId;
      }

      // The root is the view passed in, cast to LinearLayout. getRoot returns that same object, so
      // the binding adds no wrapper around the inflated tree.
      return new ItemRecipeDetailTextBinding((LinearLayout) rootView, ctiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
