/*
 * Binds R.layout.layout_app_nutrition_simple, a LinearLayout root holding three TextViews with ids
 * tv_nutrition_carbon, tv_nutrition_fat and tv_nutrition_protein. Callers get an instance from
 * inflate or bind. bind looks the three views up in that order and throws for the first one
 * missing.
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

public final class LayoutAppNutritionSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNutritionCarbon;

  @NonNull
  public final TextView tvNutritionFat;

  @NonNull
  public final TextView tvNutritionProtein;

  /**
   * Private; every instance is built in bind with three non-null text views.
   */
  private LayoutAppNutritionSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNutritionCarbon, @NonNull TextView tvNutritionFat,
      @NonNull TextView tvNutritionProtein) {
    this.rootView = rootView;
    this.tvNutritionCarbon = tvNutritionCarbon;
    this.tvNutritionFat = tvNutritionFat;
    this.tvNutritionProtein = tvNutritionProtein;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppNutritionSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppNutritionSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so that bind receives the new root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_app_nutrition_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppNutritionSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Leaving this block by break means a lookup returned null. For example, with
    // tv_nutrition_carbon present and tv_nutrition_fat absent, id equals R.id.tv_nutrition_fat and
    // tv_nutrition_protein is not searched.
    missingId: {
      id = R.id.tv_nutrition_carbon;
      TextView tvNutritionCarbon = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionCarbon == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_fat;
      TextView tvNutritionFat = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionFat == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_protein;
      TextView tvNutritionProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionProtein == null) {
        break missingId;
      }

      return new LayoutAppNutritionSimpleBinding((LinearLayout) rootView, tvNutritionCarbon,
          tvNutritionFat, tvNutritionProtein);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
