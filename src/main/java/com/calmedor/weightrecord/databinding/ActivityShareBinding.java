/*
 * Wraps the inflated activity_share resource in an object with typed fields for its child views,
 * under a ConstraintLayout root that is also exposed as containerLayout. The inflate overloads
 * inflate the layout and pass the root to bind. bind checks each required id in turn, casts the
 * root, and either builds the binding or throws, naming the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomFoldView;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomView;
import com.calmedor.weightrecord.ui.view.AutofitTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShareBottomFoldView bottomFoldView;

  @NonNull
  public final ShareBottomView bottomView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout llShareTime;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Holds the view found under tb_view, which the constructor stores from its tbView parameter.
   */
  @NonNull
  public final SlidingTabLayout tvTitle;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final AutofitTextView tvShareTime;

  @NonNull
  public final ViewPager vpView;

  /**
   * The tbView argument lands in the tvTitle field. Callers of the constructor, meaning bind, pass
   * the tb_view lookup in that position.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShareBottomFoldView bottomFoldView, @NonNull ShareBottomView bottomView,
      @NonNull ConstraintLayout containerLayout, @NonNull LinearLayout llShareTime,
      @NonNull RelativeLayout rlTitle, @NonNull SlidingTabLayout tbView,
      @NonNull TitleView titleView, @NonNull AutofitTextView tvShareTime,
      @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.bottomFoldView = bottomFoldView;
    this.bottomView = bottomView;
    this.containerLayout = containerLayout;
    this.llShareTime = llShareTime;
    this.rlTitle = rlTitle;
    this.tvTitle = tbView;
    this.titleView = titleView;
    this.tvShareTime = tvShareTime;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the root itself. If attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_fold_view;
      ShareBottomFoldView bottomFoldView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFoldView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ShareBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a ConstraintLayout
      // throws ClassCastException once bottom_fold_view and bottom_view are found, even if later
      // ids are missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.ll_share_time;
      LinearLayout llShareTime = ViewBindings.findChildViewById(rootView, id);
      if (llShareTime == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tb_view;
      SlidingTabLayout tbView = ViewBindings.findChildViewById(rootView, id);
      if (tbView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_share_time;
      AutofitTextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // Passes rootView twice, once as root and once as containerLayout, so getRoot and
      // containerLayout return the same view.
      return new ActivityShareBinding((ConstraintLayout) rootView, bottomFoldView, bottomView,
          containerLayout, llShareTime, rlTitle, tbView, titleView, tvShareTime, vpView);
    }
    // Names the first id whose lookup returned null, for example one ending in ":id/vp_view",
    // which then goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
