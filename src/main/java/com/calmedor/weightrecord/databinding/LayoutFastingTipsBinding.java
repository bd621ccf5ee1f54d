/*
 * Gives typed access to the layout_fasting_tips layout: a LinearLayout root holding a Banner and a
 * RectangleIndicator from the com.youth.banner library. The inflate overloads inflate the layout
 * and pass its root to bind, which finds both views by id or throws naming the first missing one.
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class LayoutFastingTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id banner_view; indicator below is bound from ri_indicator.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  private LayoutFastingTipsBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RectangleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFastingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFastingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's LinearLayout root instead of parent. Passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fasting_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFastingTipsBinding bind(@NonNull View rootView) {
    int id;
    // The banner is looked up before the indicator, so if both are missing, only banner_view
    // appears in the message.
    missingId: {
      id = R.id.banner_view;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ri_indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new LayoutFastingTipsBinding((LinearLayout) rootView, banner, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
