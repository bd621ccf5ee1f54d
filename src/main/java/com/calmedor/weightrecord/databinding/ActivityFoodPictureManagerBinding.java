/*
 * Binds the activity_food_picture_manager layout: the inflate overloads inflate it and pass the
 * root to bind, which looks up eight child views by id and stores them with the root in a new
 * instance. The instance holds only final references, so callers read the views through the public
 * fields and the root through getRoot. If any required child is absent, bind throws
 * NullPointerException naming that id rather than returning a partly filled object.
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
import com.calmedor.weightrecord.ui.widget.title.TitleView;

import library.view.photoview.PhotoView;

public final class ActivityFoodPictureManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView bigPhoto;

  @NonNull
  public final FrameLayout flPicError;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llPicBottom;

  @NonNull
  public final LinearLayout llPicList;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so bind is the only path to an instance, and every field has already been checked
   * non-null when it is stored.
   */
  private ActivityFoodPictureManagerBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView bigPhoto, @NonNull FrameLayout flPicError, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivMore, @NonNull LinearLayout llPicBottom, @NonNull LinearLayout llPicList,
      @NonNull RecyclerView rvPic, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bigPhoto = bigPhoto;
    this.flPicError = flPicError;
    this.flTitle = flTitle;
    this.ivMore = ivMore;
    this.llPicBottom = llPicBottom;
    this.llPicList = llPicList;
    this.rvPic = rvPic;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodPictureManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodPictureManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, and attaches below instead, so root is the inflated layout
    // rather than the parent that the inflater would otherwise return; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_food_picture_manager, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodPictureManagerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still set to the view that was not found.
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

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      // The root must itself be a FrameLayout; any other root type fails this cast with
      // ClassCastException, even after all eight lookups succeed.
      return new ActivityFoodPictureManagerBinding((FrameLayout) rootView, bigPhoto, flPicError,
          flTitle, ivMore, llPicBottom, llPicList, rvPic, titleView);
    }
    // Turns the id into its full resource name for the message. For example, if big_photo and
    // fl_pic_error are found but fl_title is not, the message names fl_title and the five later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
