/*
 * Binds the views of the big-image post screen layout, whose root is a RelativeLayout, to typed
 * final fields. These include a gesture-enabled image, an expandable text view, follow controls
 * and a view pager. Either inflate method inflates the layout and hands its root to bind, which
 * can also be called on an already inflated root. bind looks up each child view by id, in a fixed
 * order, and builds the binding only when all are present. Fifteen views are exposed, one of which
 * is the root itself rather than a child found by id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ReadMoreTextView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

import library.view.HackyViewPager;

public final class ActivityPostBigImageBinding implements ViewBinding {
  /**
   * Same object as rlRoot; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout fmCenterProgressContainer;

  /**
   * Held as a plain View, so the layout may use any view class for this id without breaking the
   * binding.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final GestureImageView ivShare;

  @NonNull
  public final ImageView ivTitleAvatar;

  @NonNull
  public final RoundLinearLayout rlFollow;

  /**
   * Not a child: bind fills it with the root view itself, so it always refers to the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RoundLinearLayout topBg;

  @NonNull
  public final ReadMoreTextView tvContent;

  @NonNull
  public final TextView tvFollowState;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final View viewTip;

  private ActivityPostBigImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull FrameLayout fmCenterProgressContainer,
      @NonNull View ivBg, @NonNull GestureImageView ivShare, @NonNull ImageView ivTitleAvatar,
      @NonNull RoundLinearLayout rlFollow, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlTitle,
      @NonNull RoundLinearLayout topBg, @NonNull ReadMoreTextView tvContent,
      @NonNull TextView tvFollowState, @NonNull TextView tvIndicator, @NonNull TextView tvTitleName,
      @NonNull HackyViewPager viewPager, @NonNull View viewTip) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.fmCenterProgressContainer = fmCenterProgressContainer;
    this.ivBg = ivBg;
    this.ivShare = ivShare;
    this.ivTitleAvatar = ivTitleAvatar;
    this.rlFollow = rlFollow;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.topBg = topBg;
    this.tvContent = tvContent;
    this.tvFollowState = tvFollowState;
    this.tvIndicator = tvIndicator;
    this.tvTitleName = tvTitleName;
    this.viewPager = viewPager;
    this.viewTip = viewTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the caller attaches the view itself, for example through setContentView; no parent
    // means no container-specific layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the root's layout parameters be
    // generated for that parent while leaving the adding step to the code below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_post_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostBigImageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id before searching, so when a view is missing the break skips the
    // constructor call and leaves id pointing at that view. Because the order is fixed, if both
    // tv_content and view_tip were absent, the error would name tv_content, the earlier one.
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fm_center_progress_container;
      FrameLayout fmCenterProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmCenterProgressContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_share;
      GestureImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_title_avatar;
      ImageView ivTitleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAvatar == null) {
        break missingId;
      }

      id = R.id.rl_follow;
      RoundLinearLayout rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because a lookup among the root's children
      // would not return the root itself. No id is assigned here, so a failure at this step cannot
      // be reported as a missing view and would surface as ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.top_bg;
      RoundLinearLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ReadMoreTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_follow_state;
      TextView tvFollowState = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowState == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_tip;
      View viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rlRoot, matching the field
      // order of the private constructor.
      return new ActivityPostBigImageBinding((RelativeLayout) rootView, flBottom,
          fmCenterProgressContainer, ivBg, ivShare, ivTitleAvatar, rlFollow, rlRoot, rlTitle, topBg,
          tvContent, tvFollowState, tvIndicator, tvTitleName, viewPager, viewTip);
    }
    // getResourceName converts the numeric id into its full package:type/entry name so that the
    // exception message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
