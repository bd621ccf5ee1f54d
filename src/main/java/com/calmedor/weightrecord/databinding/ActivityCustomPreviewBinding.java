/*
 * Binds the views of the activity_custom_preview layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either call inflate, which inflates the layout and passes
 * its root to bind, or call bind on a root they already hold. bind looks up each required child by
 * id in a fixed order and fails on the first one it cannot find. Only when every lookup succeeds
 * does it build the instance through the private constructor, which sets each field once.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

import library.view.HackyViewPager;

public final class ActivityCustomPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind also exposes the same object publicly as rootRelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShowOrigin;

  @NonNull
  public final FrameLayout fmCenterProgressContainer;

  @NonNull
  public final FrameLayout fmImageShowOriginContainer;

  @NonNull
  public final ImageView imgCloseButton;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * refer to one object.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvMakeContrast;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityCustomPreviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShowOrigin,
      @NonNull FrameLayout fmCenterProgressContainer,
      @NonNull FrameLayout fmImageShowOriginContainer, @NonNull ImageView imgCloseButton,
      @NonNull ImageView imgDownload, @NonNull ImageView ivDel, @NonNull ImageView ivDownload,
      @NonNull ImageView ivEdit, @NonNull ConstraintLayout llBottom,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull TextView tvDate, @NonNull TextView tvIndicator, @NonNull TextView tvMakeContrast,
      @NonNull TextView tvWeight, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.btnShowOrigin = btnShowOrigin;
    this.fmCenterProgressContainer = fmCenterProgressContainer;
    this.fmImageShowOriginContainer = fmImageShowOriginContainer;
    this.imgCloseButton = imgCloseButton;
    this.imgDownload = imgDownload;
    this.ivDel = ivDel;
    this.ivDownload = ivDownload;
    this.ivEdit = ivEdit;
    this.llBottom = llBottom;
    this.rlTitle = rlTitle;
    this.rootRelativeLayout = rootRelativeLayout;
    this.tvDate = tvDate;
    this.tvIndicator = tvIndicator;
    this.tvMakeContrast = tvMakeContrast;
    this.tvWeight = tvWeight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below, so the root is added at most once;
    // a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_custom_preview, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break out of this labeled block jumps to the error path below, with id still holding the
    // id whose lookup failed.
    missingId: {
      // Checks run in this order, so when several views are absent the exception names only the
      // first; for example, btn_show_origin is reported before fm_center_progress_container.
      id = R.id.btn_show_origin;
      Button btnShowOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOrigin == null) {
        break missingId;
      }

      id = R.id.fm_center_progress_container;
      FrameLayout fmCenterProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmCenterProgressContainer == null) {
        break missingId;
      }

      id = R.id.fm_image_show_origin_container;
      FrameLayout fmImageShowOriginContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmImageShowOriginContainer == null) {
        break missingId;
      }

      id = R.id.imgCloseButton;
      ImageView imgCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseButton == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // A cast rather than a lookup, so id is not reassigned here; a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view message.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_make_contrast;
      TextView tvMakeContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeContrast == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views; the root is cast again for
      // the rootView argument.
      return new ActivityCustomPreviewBinding((RelativeLayout) rootView, btnShowOrigin,
          fmCenterProgressContainer, fmImageShowOriginContainer, imgCloseButton, imgDownload, ivDel,
          ivDownload, ivEdit, llBottom, rlTitle, rootRelativeLayout, tvDate, tvIndicator,
          tvMakeContrast, tvWeight, viewPager);
    }
    // Turns the numeric id into its full resource name, of the form package:id/iv_del for a
    // missing iv_del, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time, so a layout lacking a required view fails here rather than later
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
