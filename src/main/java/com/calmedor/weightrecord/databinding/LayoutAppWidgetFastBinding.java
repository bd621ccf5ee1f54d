/*
 * Binds the layout_app_widget_fast layout: a FrameLayout root holding four numbered sets of
 * ImageView, LinearLayout and TextView, plus one more ImageView. inflate builds the tree and
 * passes it to bind, which checks the thirteen children in a fixed order. It then either returns a
 * binding of public view fields or throws for the first absent one.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutAppWidgetFastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivFast01;

  @NonNull
  public final ImageView ivFast02;

  @NonNull
  public final ImageView ivFast03;

  @NonNull
  public final ImageView ivFast04;

  @NonNull
  public final ImageView ivFastTips;

  @NonNull
  public final LinearLayout llFast01;

  @NonNull
  public final LinearLayout llFast02;

  @NonNull
  public final LinearLayout llFast03;

  @NonNull
  public final LinearLayout llFast04;

  /**
   * Same object as the root: bind assigns the root view itself here rather than a looked-up child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvFast01;

  @NonNull
  public final TextView tvFast02;

  @NonNull
  public final TextView tvFast03;

  @NonNull
  public final TextView tvFast04;

  /**
   * Parameter order matters to bind's call: container sits between llFast04 and tvFast01, so
   * reordering here needs the same change there.
   */
  private LayoutAppWidgetFastBinding(@NonNull FrameLayout root, @NonNull ImageView ivFast01,
      @NonNull ImageView ivFast02, @NonNull ImageView ivFast03, @NonNull ImageView ivFast04,
      @NonNull ImageView ivFastTips, @NonNull LinearLayout llFast01,
      @NonNull LinearLayout llFast02, @NonNull LinearLayout llFast03,
      @NonNull LinearLayout llFast04, @NonNull FrameLayout container, @NonNull TextView tvFast01,
      @NonNull TextView tvFast02, @NonNull TextView tvFast03, @NonNull TextView tvFast04) {
    this.root = root;
    this.ivFast01 = ivFast01;
    this.ivFast02 = ivFast02;
    this.ivFast03 = ivFast03;
    this.ivFast04 = ivFast04;
    this.ivFastTips = ivFastTips;
    this.llFast01 = llFast01;
    this.llFast02 = llFast02;
    this.llFast03 = llFast03;
    this.llFast04 = llFast04;
    this.container = container;
    this.tvFast01 = tvFast01;
    this.tvFast02 = tvFast02;
    this.tvFast03 = tvFast03;
    this.tvFast04 = tvFast04;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAppWidgetFastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppWidgetFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only; attaching is done by addView when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_app_widget_fast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppWidgetFastBinding bind(@NonNull View rootView) {
    // id always names the view being searched, so a break out of missingId hands the failing id to
    // the throw below.
    int id;
    missingId: {
      id = R.id.iv_fast_01;
      ImageView ivFast01 = ViewBindings.findChildViewById(rootView, id);
      if (ivFast01 == null) {
        break missingId;
      }

      id = R.id.iv_fast_02;
      ImageView ivFast02 = ViewBindings.findChildViewById(rootView, id);
      if (ivFast02 == null) {
        break missingId;
      }

      id = R.id.iv_fast_03;
      ImageView ivFast03 = ViewBindings.findChildViewById(rootView, id);
      if (ivFast03 == null) {
        break missingId;
      }

      id = R.id.iv_fast_04;
      ImageView ivFast04 = ViewBindings.findChildViewById(rootView, id);
      if (ivFast04 == null) {
        break missingId;
      }

      // iv_fast_tips is checked after the four numbered images and before the LinearLayouts, which
      // decides which id is reported when several are missing.
      id = R.id.iv_fast_tips;
      ImageView ivFastTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFastTips == null) {
        break missingId;
      }

      id = R.id.ll_fast_01;
      LinearLayout llFast01 = ViewBindings.findChildViewById(rootView, id);
      if (llFast01 == null) {
        break missingId;
      }

      id = R.id.ll_fast_02;
      LinearLayout llFast02 = ViewBindings.findChildViewById(rootView, id);
      if (llFast02 == null) {
        break missingId;
      }

      id = R.id.ll_fast_03;
      LinearLayout llFast03 = ViewBindings.findChildViewById(rootView, id);
      if (llFast03 == null) {
        break missingId;
      }

      id = R.id.ll_fast_04;
      LinearLayout llFast04 = ViewBindings.findChildViewById(rootView, id);
      if (llFast04 == null) {
        break missingId;
      }

      // The cast runs only after the nine lookups above succeed, so a missing image or
      // LinearLayout is reported as a missing view before a wrong root type can raise
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_fast_01;
      TextView tvFast01 = ViewBindings.findChildViewById(rootView, id);
      if (tvFast01 == null) {
        break missingId;
      }

      id = R.id.tv_fast_02;
      TextView tvFast02 = ViewBindings.findChildViewById(rootView, id);
      if (tvFast02 == null) {
        break missingId;
      }

      id = R.id.tv_fast_03;
      TextView tvFast03 = ViewBindings.findChildViewById(rootView, id);
      if (tvFast03 == null) {
        break missingId;
      }

      id = R.id.tv_fast_04;
      TextView tvFast04 = ViewBindings.findChildViewById(rootView, id);
      if (tvFast04 == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the root is cast again and passed
      // alongside container, both the same FrameLayout.
      return new LayoutAppWidgetFastBinding((FrameLayout) rootView, ivFast01, ivFast02, ivFast03,
          ivFast04, ivFastTips, llFast01, llFast02, llFast03, llFast04, container, tvFast01,
          tvFast02, tvFast03, tvFast04);
    }
    // Example: if every view through ll_fast_04 and tv_fast_01 exists but tv_fast_02 does not, id
    // is R.id.tv_fast_02 and the message ends with its resource name, while tv_fast_03 and
    // tv_fast_04 are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
