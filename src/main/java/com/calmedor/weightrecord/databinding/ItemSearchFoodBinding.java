/*
 * Holds typed references to the views of the item_search_food layout, whose root is a
 * LinearLayout. The inflate overloads build that layout and pass its root to bind. bind finds five
 * required child views by ID and hands them to the private constructor. A missing view stops
 * binding with a NullPointerException that names its resource ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSearchFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dotIcon;

  /**
   * Typed only as View, so callers get no subclass-specific methods without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout calorieLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView calorieText;

  /**
   * Called only by bind once all five lookups are non-null.
   */
  private ItemSearchFoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView dotIcon,
      @NonNull View lineView, @NonNull LinearLayout calorieLayout, @NonNull TextView nameText,
      @NonNull TextView calorieText) {
    this.rootView = rootView;
    this.dotIcon = dotIcon;
    this.lineView = lineView;
    this.calorieLayout = calorieLayout;
    this.nameText = nameText;
    this.calorieText = calorieText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root, not the parent, comes back for bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_search_food, parent, false);
    // When attachToParent is true, a null parent causes a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFoodBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is assigned before each search, so a break leaves the missing one in it; if iv_dot and
    // line_view are found but ll_calory is not, the exception names ll_calory.
    missingId: {
      id = R.id.iv_dot;
      ImageView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_calory;
      LinearLayout calorieLayout = ViewBindings.findChildViewById(rootView, id);
      if (calorieLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_calory;
      TextView calorieText = ViewBindings.findChildViewById(rootView, id);
      if (calorieText == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast to LinearLayout, so a root
      // of another type throws ClassCastException.
      return new ItemSearchFoodBinding((LinearLayout) rootView, dotIcon, lineView, calorieLayout,
          nameText, calorieText);
    }
    // Looks up the resource name of the failing ID to build the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
