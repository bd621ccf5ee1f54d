/*
 * Gives typed access to the fragment_food_recognition_mask layout: a FrameLayout root with six
 * children, namely a RecognitionLoadingView, three FrameLayouts and two ImageViews. inflate builds
 * the tree and hands it to bind. bind looks the children up in the order the fields are declared
 * and returns a binding with all six set, or throws NullPointerException naming the first id it
 * could not find. The fields are final, so each binding stays tied to the tree it was made from,
 * and a new inflate gives a new tree and a new binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.food.widget.RecognitionLoadingView;

public final class FragmentFoodRecognitionMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecognitionLoadingView cameraRecognitionLoading;

  @NonNull
  public final FrameLayout flCameraRecognitionStart;

  @NonNull
  public final FrameLayout flCardContainer;

  @NonNull
  public final FrameLayout flMarker;

  @NonNull
  public final ImageView ivFoodImage;

  @NonNull
  public final ImageView ivFoodImageReal;

  /**
   * Private so that every instance comes from bind with all six views found; the arguments are
   * stored as given.
   */
  private FragmentFoodRecognitionMaskBinding(@NonNull FrameLayout rootView,
      @NonNull RecognitionLoadingView cameraRecognitionLoading,
      @NonNull FrameLayout flCameraRecognitionStart, @NonNull FrameLayout flCardContainer,
      @NonNull FrameLayout flMarker, @NonNull ImageView ivFoodImage,
      @NonNull ImageView ivFoodImageReal) {
    this.rootView = rootView;
    this.cameraRecognitionLoading = cameraRecognitionLoading;
    this.flCameraRecognitionStart = flCameraRecognitionStart;
    this.flCardContainer = flCardContainer;
    this.flMarker = flMarker;
    this.ivFoodImage = ivFoodImage;
    this.ivFoodImageReal = ivFoodImageReal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodRecognitionMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to resolve against, and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodRecognitionMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case. Attaching, when asked, is done by the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_food_recognition_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodRecognitionMaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is assigned before its search. For example, with camera_recognition_loading found
    // and fl_card_container missing, the break leaves id at fl_card_container, and fl_marker and
    // the rest are never looked up.
    missingId: {
      id = R.id.camera_recognition_loading;
      RecognitionLoadingView cameraRecognitionLoading = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecognitionLoading == null) {
        break missingId;
      }

      id = R.id.fl_camera_recognition_start;
      FrameLayout flCameraRecognitionStart = ViewBindings.findChildViewById(rootView, id);
      if (flCameraRecognitionStart == null) {
        break missingId;
      }

      id = R.id.fl_card_container;
      FrameLayout flCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCardContainer == null) {
        break missingId;
      }

      id = R.id.fl_marker;
      FrameLayout flMarker = ViewBindings.findChildViewById(rootView, id);
      if (flMarker == null) {
        break missingId;
      }

      id = R.id.iv_food_image;
      ImageView ivFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImage == null) {
        break missingId;
      }

      id = R.id.iv_food_image_real;
      ImageView ivFoodImageReal = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImageReal == null) {
        break missingId;
      }

      return new FragmentFoodRecognitionMaskBinding((FrameLayout) rootView,
          cameraRecognitionLoading, flCameraRecognitionStart, flCardContainer, flMarker,
          ivFoodImage, ivFoodImageReal);
    }
    // Reached only through a break; getResourceName turns id into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
