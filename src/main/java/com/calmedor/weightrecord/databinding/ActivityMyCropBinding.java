/*
 * Binds the image crop screen layout: a RelativeLayout root holding a uCrop cropping view, its
 * frame, a controls wrapper and a logo image. inflate builds the tree from the layout resource and
 * delegates to bind. bind looks up the four children by ID, then reuses the root itself as
 * containerLayout. That field needs no lookup, so it can never cause the missing-ID failure.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityMyCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout controlsWrapper;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * The cropping view from the uCrop library. bind only finds it and sets no image or options on
   * it.
   */
  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  private ActivityMyCropBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controlsWrapper, @NonNull ImageView imageViewLogo,
      @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.controlsWrapper = controlsWrapper;
    this.imageViewLogo = imageViewLogo;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_my_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run controls_wrapper, image_view_logo, ucrop, then ucrop_frame. The first one
      // missing is the one reported.
      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapper == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a named view.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      // rootView is passed twice, so getRoot and containerLayout hold the same RelativeLayout. The
      // cast just above already threw if the root is another type.
      return new ActivityMyCropBinding((RelativeLayout) rootView, controlsWrapper, imageViewLogo,
          ucrop, ucropFrame, containerLayout);
    }
    // Only reachable through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
