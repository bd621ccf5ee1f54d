/*
 * Binds the activity_food_recognition layout to 24 typed child views plus its FrameLayout root.
 * Both inflate overloads inflate the layout and pass the root to bind. bind searches for the
 * children one id at a time in a fixed order and, only when all are present, builds the instance
 * through the private constructor. The first absent id stops the search and is reported in a
 * NullPointerException, so callers get either a fully populated binding or none.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

import io.fotoapparat.view.CameraView;

/**
 * Every public field is final and set once, so a binding stays tied to the one view tree it was
 * built from; inflating again yields a new instance with new views.
 */
public final class ActivityFoodRecognitionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flRecognitionTips;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final LinearLayout llBottomRecognition;

  /**
   * Declared as RoundLinearLayout, unlike the plain LinearLayout siblings. The layout's
   * ll_bottom_result element must be that type or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout llBottomResult;

  @NonNull
  public final LinearLayout llBottomTake;

  @NonNull
  public final LinearLayout llTakePhoto;

  @NonNull
  public final LinearProgressIndicator progressView;

  @NonNull
  public final RoundLinearLayout rllRecognitionVip;

  @NonNull
  public final FontWeightTextView tvFoodAnalysis;

  @NonNull
  public final FontWeightTextView tvFoodCalorie;

  @NonNull
  public final FontWeightTextView tvFoodCalorieLine;

  @NonNull
  public final FontWeightTextView tvFoodCalorieTarget;

  @NonNull
  public final FontWeightTextView tvProgressTips;

  @NonNull
  public final FontWeightTextView tvRecognitionVip;

  @NonNull
  public final FontWeightTextView tvSignEdit;

  /**
   * tvSignType and tvTitle are plain TextView while the other text fields are FontWeightTextView;
   * the declared type decides what callers can use without a cast.
   */
  @NonNull
  public final TextView tvSignType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and many share a type, so swapping two FontWeightTextView or
   * FrameLayout parameters, here or at the call in bind, would still compile but store the wrong
   * view in a field.
   */
  private ActivityFoodRecognitionBinding(@NonNull FrameLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull CameraView cameraView,
      @NonNull FrameLayout flBottom, @NonNull FrameLayout flRecognitionTips,
      @NonNull FrameLayout flTitle, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivClose, @NonNull ImageView ivFlash,
      @NonNull LinearLayout llBottomRecognition, @NonNull RoundLinearLayout llBottomResult,
      @NonNull LinearLayout llBottomTake, @NonNull LinearLayout llTakePhoto,
      @NonNull LinearProgressIndicator progressView, @NonNull RoundLinearLayout rllRecognitionVip,
      @NonNull FontWeightTextView tvFoodAnalysis, @NonNull FontWeightTextView tvFoodCalorie,
      @NonNull FontWeightTextView tvFoodCalorieLine,
      @NonNull FontWeightTextView tvFoodCalorieTarget, @NonNull FontWeightTextView tvProgressTips,
      @NonNull FontWeightTextView tvRecognitionVip, @NonNull FontWeightTextView tvSignEdit,
      @NonNull TextView tvSignType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cameraView = cameraView;
    this.flBottom = flBottom;
    this.flRecognitionTips = flRecognitionTips;
    this.flTitle = flTitle;
    this.fragmentContainer = fragmentContainer;
    this.ivAlbum = ivAlbum;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.llBottomRecognition = llBottomRecognition;
    this.llBottomResult = llBottomResult;
    this.llBottomTake = llBottomTake;
    this.llTakePhoto = llTakePhoto;
    this.progressView = progressView;
    this.rllRecognitionVip = rllRecognitionVip;
    this.tvFoodAnalysis = tvFoodAnalysis;
    this.tvFoodCalorie = tvFoodCalorie;
    this.tvFoodCalorieLine = tvFoodCalorieLine;
    this.tvFoodCalorieTarget = tvFoodCalorieTarget;
    this.tvProgressTips = tvProgressTips;
    this.tvRecognitionVip = tvRecognitionVip;
    this.tvSignEdit = tvSignEdit;
    this.tvSignType = tvSignType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind cast, narrowed from the View return type that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityFoodRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes have no
    // container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. The parent only supplies layout params, and attaching
    // afterwards keeps root pointing at the inflated layout rather than at the parent, which the
    // inflater would return.
    View root = inflater.inflate(R.layout.activity_food_recognition, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent fails here with NullPointerException, so
      // attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodRecognitionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Each null result breaks out of this labeled block, so the return is skipped and control
    // falls to the throw with id holding the id that failed.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.camera_view;
      // bind only locates this CameraView; nothing in this class configures it.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_recognition_tips;
      FrameLayout flRecognitionTips = ViewBindings.findChildViewById(rootView, id);
      if (flRecognitionTips == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // Found by id like the other children; bind neither adds nor looks up any fragment in this
      // container.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ll_bottom_recognition;
      LinearLayout llBottomRecognition = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRecognition == null) {
        break missingId;
      }

      id = R.id.ll_bottom_result;
      RoundLinearLayout llBottomResult = ViewBindings.findChildViewById(rootView, id);
      if (llBottomResult == null) {
        break missingId;
      }

      id = R.id.ll_bottom_take;
      LinearLayout llBottomTake = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTake == null) {
        break missingId;
      }

      id = R.id.ll_take_photo;
      LinearLayout llTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llTakePhoto == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // The generic lookup's target type comes from this declaration, so a progress_view element
      // of another type fails with ClassCastException on this line.
      LinearProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rll_recognition_vip;
      RoundLinearLayout rllRecognitionVip = ViewBindings.findChildViewById(rootView, id);
      if (rllRecognitionVip == null) {
        break missingId;
      }

      id = R.id.tv_food_analysis;
      FontWeightTextView tvFoodAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_food_calorie;
      FontWeightTextView tvFoodCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalorie == null) {
        break missingId;
      }

      id = R.id.tv_food_calorie_line;
      FontWeightTextView tvFoodCalorieLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalorieLine == null) {
        break missingId;
      }

      id = R.id.tv_food_calorie_target;
      FontWeightTextView tvFoodCalorieTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalorieTarget == null) {
        break missingId;
      }

      id = R.id.tv_progress_tips;
      FontWeightTextView tvProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTips == null) {
        break missingId;
      }

      id = R.id.tv_recognition_vip;
      FontWeightTextView tvRecognitionVip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitionVip == null) {
        break missingId;
      }

      id = R.id.tv_sign_edit;
      FontWeightTextView tvSignEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvSignEdit == null) {
        break missingId;
      }

      id = R.id.tv_sign_type;
      TextView tvSignType = ViewBindings.findChildViewById(rootView, id);
      if (tvSignType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned non-null. The cast requires the root to be a
      // FrameLayout, matching the getRoot return type.
      return new ActivityFoodRecognitionBinding((FrameLayout) rootView, bottomView, cameraView,
          flBottom, flRecognitionTips, flTitle, fragmentContainer, ivAlbum, ivClose, ivFlash,
          llBottomRecognition, llBottomResult, llBottomTake, llTakePhoto, progressView,
          rllRecognitionVip, tvFoodAnalysis, tvFoodCalorie, tvFoodCalorieLine, tvFoodCalorieTarget,
          tvProgressTips, tvRecognitionVip, tvSignEdit, tvSignType, tvTitle);
    }
    // getResourceName gives the id's full name. For example, if bottom_view through iv_flash are
    // found but ll_bottom_recognition is absent, the message names ll_bottom_recognition and the
    // 14 later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
