/*
 * Binds the layout_vip_comment layout, exposing its LinearLayout root, a Banner and a
 * RectangleIndicator as final fields. Both inflate overloads end in bind. bind looks up each
 * required child by id and throws a NullPointerException naming the first one it cannot find, so a
 * returned instance never holds a null view.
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

public final class LayoutVipCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final RectangleIndicator riIndicator;

  private LayoutVipCommentBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerView,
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
  public static LayoutVipCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given attachToParent false, so parent only supplies layout params.
    // Attaching is done by hand afterwards, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so if banner_view and ri_indicator are both absent, the message
    // names banner_view.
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

      // The cast requires the given view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutVipCommentBinding((LinearLayout) rootView, bannerView, riIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
