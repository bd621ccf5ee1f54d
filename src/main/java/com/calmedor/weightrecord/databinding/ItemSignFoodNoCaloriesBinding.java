/*
 * Binds the item_sign_food_no_calories layout, whose only required child is a container layout
 * under a MainShadowLayout root. inflate builds the views, and bind either finds that container
 * and wraps both views or throws naming its id.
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
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * getRoot returns the MainShadowLayout type, so callers can use its own methods on the root
 * without a cast.
 */
public final class ItemSignFoodNoCaloriesBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final LinearLayout llSignContainer;

  private ItemSignFoodNoCaloriesBinding(@NonNull MainShadowLayout rootView,
      @NonNull LinearLayout llSignContainer) {
    this.rootView = rootView;
    this.llSignContainer = llSignContainer;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignFoodNoCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignFoodNoCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, which bind needs; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_sign_food_no_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignFoodNoCaloriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // With a single lookup, any missing-view exception from this method names ll_sign_container.
      id = R.id.ll_sign_container;
      LinearLayout llSignContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSignContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MainShadowLayout, so the layout's root element
      // and this type must change together.
      return new ItemSignFoodNoCaloriesBinding((MainShadowLayout) rootView, llSignContainer);
    }
    // Runs only on a break, after which id still holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
