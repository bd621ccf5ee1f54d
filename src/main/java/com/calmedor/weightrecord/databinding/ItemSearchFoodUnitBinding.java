/*
 * Holds typed references to the views of the item_search_food_unit layout, whose root is a
 * LinearLayout. The inflate overloads build that layout and pass its root to bind. bind finds four
 * required child views by ID, including a Material FlowLayout and a HorizontalScrollView, and
 * hands them to the private constructor. A missing view stops binding with a NullPointerException
 * naming its resource ID.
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

public final class ItemSearchFoodUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * Declared with the FlowLayout class from the Material library's internal package, so the layout
   * must contain that exact class under unit_flowlayout.
   */
  @NonNull
  public final FlowLayout unitFlowLayout;

  @NonNull
  public final HorizontalScrollView unitScrollView;

  private ItemSearchFoodUnitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView moreIcon, @NonNull AppCompatImageView arrowIcon,
      @NonNull FlowLayout unitFlowLayout, @NonNull HorizontalScrollView unitScrollView) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.arrowIcon = arrowIcon;
    this.unitFlowLayout = unitFlowLayout;
    this.unitScrollView = unitScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFoodUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFoodUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value for bind; attaching, if requested, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_food_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFoodUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each search, so a break carries the missing ID out; for example, if more_iv
    // is found but search_food_unit_arrow_iv is not, the exception names the arrow view.
    missingId: {
      id = R.id.more_iv;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.search_food_unit_arrow_iv;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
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

      // Reached only when all four views were found; the root cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ItemSearchFoodUnitBinding((LinearLayout) rootView, moreIcon, arrowIcon,
          unitFlowLayout, unitScrollView);
    }
    // Converts the failing numeric ID to its resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
