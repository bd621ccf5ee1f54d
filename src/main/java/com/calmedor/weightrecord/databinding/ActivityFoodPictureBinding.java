/*
 * Gives typed, non-null access to the views of the activity_food_picture layout, whose root is a
 * FrameLayout. The inflate overloads inflate that layout, add it to a parent if asked, and pass
 * the root to bind. bind resolves each required id in turn and calls the private constructor only
 * once all of them are found. A missing id stops binding with a NullPointerException carrying that
 * id's resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

import library.view.photoview.PhotoView;

public final class ActivityFoodPictureBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as PhotoView from library.view.photoview, so the big_photo view in the layout must be
   * that class or a subclass; any other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final PhotoView bigPhoto;

  @NonNull
  public final FrameLayout flPicError;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPicArrow;

  @NonNull
  public final LinearLayout llPicBottom;

  @NonNull
  public final LinearLayout llPicList;

  @NonNull
  public final LinearLayout llPicTips;

  @NonNull
  public final LinearLayout llPicTitle;

  @NonNull
  public final RoundLinearLayout rllPicManager;

  @NonNull
  public final RoundLinearLayout rllPicUse;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvPicTips;

  @NonNull
  public final FontWeightTextView tvPicTitle;

  @NonNull
  public final FontWeightTextView tvPicUpload;

  /**
   * Only bind calls this, after all sixteen lookups succeed, so no field of an instance is null.
   */
  private ActivityFoodPictureBinding(@NonNull FrameLayout rootView, @NonNull PhotoView bigPhoto,
      @NonNull FrameLayout flPicError, @NonNull FrameLayout flTitle, @NonNull ImageView ivMore,
      @NonNull ImageView ivPicArrow, @NonNull LinearLayout llPicBottom,
      @NonNull LinearLayout llPicList, @NonNull LinearLayout llPicTips,
      @NonNull LinearLayout llPicTitle, @NonNull RoundLinearLayout rllPicManager,
      @NonNull RoundLinearLayout rllPicUse, @NonNull RecyclerView rvPic,
      @NonNull TitleView titleView, @NonNull FontWeightTextView tvPicTips,
      @NonNull FontWeightTextView tvPicTitle, @NonNull FontWeightTextView tvPicUpload) {
    this.rootView = rootView;
    this.bigPhoto = bigPhoto;
    this.flPicError = flPicError;
    this.flTitle = flTitle;
    this.ivMore = ivMore;
    this.ivPicArrow = ivPicArrow;
    this.llPicBottom = llPicBottom;
    this.llPicList = llPicList;
    this.llPicTips = llPicTips;
    this.llPicTitle = llPicTitle;
    this.rllPicManager = rllPicManager;
    this.rllPicUse = rllPicUse;
    this.rvPic = rvPic;
    this.titleView = titleView;
    this.tvPicTips = tvPicTips;
    this.tvPicTitle = tvPicTitle;
    this.tvPicUpload = tvPicUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, giving a detached root whose layout params are not built from
   * any parent.
   */
  @NonNull
  public static ActivityFoodPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root itself is returned. Attaching is
    // done by hand just below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_food_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodPictureBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Same early-exit pattern: id is set before each lookup, so a break leaves the missing id in
    // place. Example: if big_photo and fl_pic_error are found but fl_title is not, id is
    // R.id.fl_title and the exception names fl_title.
    missingId: {
      id = R.id.big_photo;
      PhotoView bigPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bigPhoto == null) {
        break missingId;
      }

      id = R.id.fl_pic_error;
      FrameLayout flPicError = ViewBindings.findChildViewById(rootView, id);
      if (flPicError == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      // R.id.iv_more is the same constant the details binding uses, but each bind searches only
      // under the root it is given, so the two layouts do not conflict.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pic_arrow;
      ImageView ivPicArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPicArrow == null) {
        break missingId;
      }

      id = R.id.ll_pic_bottom;
      LinearLayout llPicBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPicBottom == null) {
        break missingId;
      }

      id = R.id.ll_pic_list;
      LinearLayout llPicList = ViewBindings.findChildViewById(rootView, id);
      if (llPicList == null) {
        break missingId;
      }

      id = R.id.ll_pic_tips;
      LinearLayout llPicTips = ViewBindings.findChildViewById(rootView, id);
      if (llPicTips == null) {
        break missingId;
      }

      id = R.id.ll_pic_title;
      LinearLayout llPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPicTitle == null) {
        break missingId;
      }

      id = R.id.rll_pic_manager;
      RoundLinearLayout rllPicManager = ViewBindings.findChildViewById(rootView, id);
      if (rllPicManager == null) {
        break missingId;
      }

      id = R.id.rll_pic_use;
      RoundLinearLayout rllPicUse = ViewBindings.findChildViewById(rootView, id);
      if (rllPicUse == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_pic_tips;
      FontWeightTextView tvPicTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTips == null) {
        break missingId;
      }

      id = R.id.tv_pic_title;
      FontWeightTextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tv_pic_upload;
      FontWeightTextView tvPicUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvPicUpload == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new ActivityFoodPictureBinding((FrameLayout) rootView, bigPhoto, flPicError, flTitle,
          ivMore, ivPicArrow, llPicBottom, llPicList, llPicTips, llPicTitle, rllPicManager, rllPicUse,
          rvPic, titleView, tvPicTips, tvPicTitle, tvPicUpload);
    }
    // Reached only by a break out of the labeled block; the resource name shows which id was
    // missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
