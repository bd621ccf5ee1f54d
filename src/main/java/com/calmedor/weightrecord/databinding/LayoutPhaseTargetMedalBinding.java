/*
 * Wraps the medal layout, a LinearLayout root holding a Banner and a RectangleIndicator, which
 * bind locates by id; both inflate overloads reach them by way of bind.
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

public final class LayoutPhaseTargetMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final RectangleIndicator riIndicator;

  private LayoutPhaseTargetMedalBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerView,
      @NonNull RectangleIndicator riIndicator) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.riIndicator = riIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhaseTargetMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhaseTargetMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.layout_phase_target_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhaseTargetMedalBinding bind(@NonNull View rootView) {
    int id;
    // banner_view is checked before ri_indicator, so when both are absent the thrown message names
    // banner_view. The indicator is reported only when the banner is present.
    missingId: {
      id = R.id.banner_view;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.ri_indicator;
      RectangleIndicator riIndicator = ViewBindings.findChildViewById(rootView, id);
      if (riIndicator == null) {
        break missingId;
      }

      // Only this return builds an instance. A root other than a LinearLayout throws
      // ClassCastException here, after both lookups have succeeded.
      return new LayoutPhaseTargetMedalBinding((LinearLayout) rootView, bannerView, riIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
