/*
 * Binds layout_crop_bottom, a RelativeLayout root with two text views, two image views, a plain
 * View and a nested LinearLayout. The inflate overloads always inflate detached, optionally add
 * the root to a parent, then delegate to bind. bind resolves the six IDs in declaration order. It
 * either returns a fully populated binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutCropBottomBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, unlike the LinearLayout roots of the neighbouring bindings,
   * so getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView rotateIv;

  /**
   * Declared as View, so any widget class under scale_div satisfies the lookup.
   */
  @NonNull
  public final View scaleDiv;

  @NonNull
  public final ImageView scaleIv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final LinearLayout wrapperStates;

  private LayoutCropBottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView rotateIv, @NonNull View scaleDiv, @NonNull ImageView scaleIv,
      @NonNull TextView sureTv, @NonNull LinearLayout wrapperStates) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.rotateIv = rotateIv;
    this.scaleDiv = scaleDiv;
    this.scaleIv = scaleIv;
    this.sureTv = sureTv;
    this.wrapperStates = wrapperStates;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCropBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCropBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the root is added at most once, by addView below, and not also by the
    // inflater.
    View root = inflater.inflate(R.layout.layout_crop_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCropBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Order matters for reporting. With both rotate_iv and sure_tv absent, id is R.id.rotate_iv at
    // the break, so that is the name in the message.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.rotate_iv;
      ImageView rotateIv = ViewBindings.findChildViewById(rootView, id);
      if (rotateIv == null) {
        break missingId;
      }

      id = R.id.scale_div;
      View scaleDiv = ViewBindings.findChildViewById(rootView, id);
      if (scaleDiv == null) {
        break missingId;
      }

      id = R.id.scale_iv;
      ImageView scaleIv = ViewBindings.findChildViewById(rootView, id);
      if (scaleIv == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.wrapper_states;
      LinearLayout wrapperStates = ViewBindings.findChildViewById(rootView, id);
      if (wrapperStates == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // ClassCastException after all six lookups have passed.
      return new LayoutCropBottomBinding((RelativeLayout) rootView, cancelTv, rotateIv, scaleDiv,
          scaleIv, sureTv, wrapperStates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
