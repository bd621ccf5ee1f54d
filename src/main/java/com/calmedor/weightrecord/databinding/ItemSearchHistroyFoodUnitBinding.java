/*
 * Binds the item_search_histroy_food_unit layout: inflate creates it and bind resolves four
 * required children, two image views, a FlowLayout and a HorizontalScrollView, into final public
 * fields. Once built the binding cannot be changed, and bind either returns a fully populated
 * instance or throws for the first child it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.FlowLayout;
import com.calmedor.weightrecord.R;

public final class ItemSearchHistroyFoodUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final AppCompatImageView arrowImage;

  /**
   * This FlowLayout is the class from the Material library's internal package, so the view with
   * this ID must be that class for the typed lookup to succeed.
   */
  @NonNull
  public final FlowLayout unitFlowLayout;

  @NonNull
  public final HorizontalScrollView unitScrollView;

  private ItemSearchHistroyFoodUnitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView moreImage, @NonNull AppCompatImageView arrowImage,
      @NonNull FlowLayout unitFlowLayout, @NonNull HorizontalScrollView unitScrollView) {
    this.rootView = rootView;
    this.moreImage = moreImage;
    this.arrowImage = arrowImage;
    this.unitFlowLayout = unitFlowLayout;
    this.unitScrollView = unitScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistroyFoodUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistroyFoodUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the view is added to parent only when
    // attachToParent is set, and bind still gets the layout root.
    View root = inflater.inflate(R.layout.item_search_histroy_food_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistroyFoodUnitBinding bind(@NonNull View rootView) {
    // Each missing required child view breaks out to the error below.
    int id;
    // Checks run in the order more_iv, search_food_unit_arrow_iv, unit_flowlayout, unit_hsv. If
    // the two image views exist but unit_flowlayout does not, id holds unit_flowlayout when the
    // block exits, and unit_hsv is never looked up.
    missingId: {
      id = R.id.more_iv;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.search_food_unit_arrow_iv;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.unit_flowlayout;
      FlowLayout unitFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitFlowLayout == null) {
        break missingId;
      }

      id = R.id.unit_hsv;
      HorizontalScrollView unitScrollView = ViewBindings.findChildViewById(rootView, id);
      if (unitScrollView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root is cast to LinearLayout to
      // match the type getRoot returns.
      return new ItemSearchHistroyFoodUnitBinding((LinearLayout) rootView, moreImage, arrowImage,
          unitFlowLayout, unitScrollView);
    }
    // The ID left over from the failed lookup is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
