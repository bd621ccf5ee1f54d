/*
 * Binds the activity_weight_data layout: a WindowInsetsFrameLayout, a MainShadowLayout and a
 * WeightTabLayout under a FrameLayout root. Both inflate overloads inflate the layout and hand its
 * root to bind, which finds the three views in a fixed order. bind builds the holder only when all
 * three are found; otherwise it throws with the missing id's resource name.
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
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.WeightTabLayout;
import com.calmedor.weightrecord.ui.view.WindowInsetsFrameLayout;

public final class ActivityWeightDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WindowInsetsFrameLayout flWeight;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final WeightTabLayout tabWeight;

  /**
   * Private, so every instance has passed bind's three null checks.
   */
  private ActivityWeightDataBinding(@NonNull FrameLayout rootView,
      @NonNull WindowInsetsFrameLayout flWeight, @NonNull MainShadowLayout slSave,
      @NonNull WeightTabLayout tabWeight) {
    this.rootView = rootView;
    this.flWeight = flWeight;
    this.slSave = slSave;
    this.tabWeight = tabWeight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which is what bind needs.
    // Attaching is done by hand afterwards and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_weight_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The checks stop at the first absent view. With both fl_weight and tab_weight missing, the
      // message names only fl_weight.
      id = R.id.fl_weight;
      WindowInsetsFrameLayout flWeight = ViewBindings.findChildViewById(rootView, id);
      if (flWeight == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      id = R.id.tab_weight;
      WeightTabLayout tabWeight = ViewBindings.findChildViewById(rootView, id);
      if (tabWeight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityWeightDataBinding((FrameLayout) rootView, flWeight, slSave, tabWeight);
    }
    // The resource name comes from the id that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
