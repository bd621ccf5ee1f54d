/*
 * Holds typed references to the FrameLayout root of showimg_pop and its three children: a
 * PhotoView, a bottom FrameLayout and a TextView. inflate builds the view tree and forwards its
 * root to bind, which looks up each child in turn and fails with the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

import library.view.photoview.PhotoView;

public final class ShowimgPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView bigPhoto;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final TextView tvDes;

  /**
   * Private; bind is the only caller and supplies the views after checking each one for null.
   */
  private ShowimgPopBinding(@NonNull FrameLayout rootView, @NonNull PhotoView bigPhoto,
      @NonNull FrameLayout flBottom, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.bigPhoto = bigPhoto;
    this.flBottom = flBottom;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowimgPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowimgPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.showimg_pop, parent, false);
    // attachToParent true needs a non-null parent. The inflater itself is never asked to attach,
    // so the view handed to bind is always the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowimgPopBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.big_photo;
      PhotoView bigPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bigPhoto == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only after
      // all three children are found.
      return new ShowimgPopBinding((FrameLayout) rootView, bigPhoto, flBottom, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
