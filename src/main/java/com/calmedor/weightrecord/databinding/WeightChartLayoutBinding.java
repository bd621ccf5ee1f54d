/*
 * Binds weight_chart_layout, which is inflated straight into a parent supplied by the caller. That
 * parent then serves as the binding's root, and bind finds the ViewPager2 inside it by ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calmedor.weightrecord.R;

public final class WeightChartLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 vpWeight;

  private WeightChartLayoutBinding(@NonNull View rootView, @NonNull ViewPager2 vpWeight) {
    this.rootView = rootView;
    this.vpWeight = vpWeight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent, so no
    // addView is needed and the returned view is ignored.
    inflater.inflate(R.layout.weight_chart_layout, parent);
    // bind receives the parent itself, so getRoot returns the parent view rather than a root owned
    // by the layout.
    return bind(parent);
  }

  @NonNull
  public static WeightChartLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_weight;
      ViewPager2 vpWeight = ViewBindings.findChildViewById(rootView, id);
      if (vpWeight == null) {
        break missingId;
      }

      return new WeightChartLayoutBinding(rootView, vpWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
