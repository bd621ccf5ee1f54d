/*
 * Binds the photo-taking layout R.layout.activity_add_contrast_photo, whose root is a
 * RelativeLayout, to typed fields. These include a fotoapparat CameraView, a ViewPager, a
 * CenterTabView, a RoundLinearLayout and several image and text views. The flow matches the
 * sibling bindings: inflate loads the layout without attaching it, optionally adds it to a parent,
 * and hands the root to bind. bind resolves twelve required views in order and constructs the
 * binding, or throws on the first one missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CenterTabView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

import io.fotoapparat.view.CameraView;

public final class ActivityAddContrastPhotoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the sibling bindings, so getRoot
   * returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView albumIv;

  @NonNull
  public final RelativeLayout cameraRl;

  /**
   * CameraView comes from the io.fotoapparat library; this binding only holds the reference and
   * does nothing to start or stop it.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final CenterTabView centerTabView;

  @NonNull
  public final AppCompatImageView flashIv;

  /**
   * halfBodyModel, sideBodyModel and wholeBodyModel are three separate AppCompatImageView fields,
   * each resolved from its own ID.
   */
  @NonNull
  public final AppCompatImageView halfBodyModel;

  @NonNull
  public final AppCompatImageView sideBodyModel;

  @NonNull
  public final RoundLinearLayout takePhotoLl;

  @NonNull
  public final AppCompatImageView toggleCameraIv;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppCompatImageView wholeBodyModel;

  /**
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private ActivityAddContrastPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView albumIv, @NonNull RelativeLayout cameraRl,
      @NonNull CameraView cameraView, @NonNull AppCompatTextView cancelTv,
      @NonNull CenterTabView centerTabView, @NonNull AppCompatImageView flashIv,
      @NonNull AppCompatImageView halfBodyModel, @NonNull AppCompatImageView sideBodyModel,
      @NonNull RoundLinearLayout takePhotoLl, @NonNull AppCompatImageView toggleCameraIv,
      @NonNull ViewPager viewPager, @NonNull AppCompatImageView wholeBodyModel) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.cameraRl = cameraRl;
    this.cameraView = cameraView;
    this.cancelTv = cancelTv;
    this.centerTabView = centerTabView;
    this.flashIv = flashIv;
    this.halfBodyModel = halfBodyModel;
    this.sideBodyModel = sideBodyModel;
    this.takePhotoLl = takePhotoLl;
    this.toggleCameraIv = toggleCameraIv;
    this.viewPager = viewPager;
    this.wholeBodyModel = wholeBodyModel;
  }

  /**
   * Covariant override that returns RelativeLayout where ViewBinding declares View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContrastPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContrastPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent to build layout params but returns
    // the inflated root itself, which is what bind requires.
    View root = inflater.inflate(R.layout.activity_add_contrast_photo, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContrastPhotoBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.album_iv;
      AppCompatImageView albumIv = ViewBindings.findChildViewById(rootView, id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.camera_rl;
      RelativeLayout cameraRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraRl == null) {
        break missingId;
      }

      id = R.id.camera_view;
      // The variable's type drives the generic result of findChildViewById, so a view of another
      // class under R.id.camera_view fails here with a ClassCastException rather than at first
      // use.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.center_tab_view;
      CenterTabView centerTabView = ViewBindings.findChildViewById(rootView, id);
      if (centerTabView == null) {
        break missingId;
      }

      id = R.id.flash_iv;
      AppCompatImageView flashIv = ViewBindings.findChildViewById(rootView, id);
      if (flashIv == null) {
        break missingId;
      }

      id = R.id.half_body_model;
      AppCompatImageView halfBodyModel = ViewBindings.findChildViewById(rootView, id);
      if (halfBodyModel == null) {
        break missingId;
      }

      id = R.id.side_body_model;
      AppCompatImageView sideBodyModel = ViewBindings.findChildViewById(rootView, id);
      if (sideBodyModel == null) {
        break missingId;
      }

      id = R.id.take_photo_ll;
      RoundLinearLayout takePhotoLl = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLl == null) {
        break missingId;
      }

      id = R.id.toggle_camera_iv;
      AppCompatImageView toggleCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (toggleCameraIv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.whole_body_model;
      AppCompatImageView wholeBodyModel = ViewBindings.findChildViewById(rootView, id);
      if (wholeBodyModel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast fails if the root is not
      // a RelativeLayout.
      return new ActivityAddContrastPhotoBinding((RelativeLayout) rootView, albumIv, cameraRl,
          cameraView, cancelTv, centerTabView, flashIv, halfBodyModel, sideBodyModel, takePhotoLl,
          toggleCameraIv, viewPager, wholeBodyModel);
    }
    // Example: if R.id.flash_iv is absent, the lookups stop there, id equals that ID, and the
    // message ends with its resource name; the five later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
