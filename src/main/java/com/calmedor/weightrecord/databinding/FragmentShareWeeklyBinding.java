/*
 * Inflates the fragment_share_weekly layout and holds typed references to its NestedScrollView
 * root and eleven required children, mostly ImageViews and TextViews plus two plain Views, a
 * FrameLayout, a LinearLayout and a custom ShareWeeklyWeightMainView. Both inflate overloads hand
 * the new root to bind, which resolves every child by ID in a fixed order before the private
 * constructor runs. A failed lookup ends bind with an exception instead of a partial binding, so
 * every field of a returned instance is non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.weekly.ShareWeeklyWeightMainView;

public final class FragmentShareWeeklyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bottomViewDivider;

  @NonNull
  public final FrameLayout flShareContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivShareWeight;

  @NonNull
  public final ImageView ivShareWeightBg;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewShareWeightBg;

  @NonNull
  public final ShareWeeklyWeightMainView weeklyWeightMain;

  private FragmentShareWeeklyBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomViewDivider, @NonNull FrameLayout flShareContainer,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivShareWeight,
      @NonNull ImageView ivShareWeightBg, @NonNull LinearLayout llUserInfo,
      @NonNull TextView tvName, @NonNull TextView tvSlogan, @NonNull TextView tvTime,
      @NonNull View viewShareWeightBg, @NonNull ShareWeeklyWeightMainView weeklyWeightMain) {
    this.rootView = rootView;
    this.bottomViewDivider = bottomViewDivider;
    this.flShareContainer = flShareContainer;
    this.ivAvatar = ivAvatar;
    this.ivShareWeight = ivShareWeight;
    this.ivShareWeightBg = ivShareWeightBg;
    this.llUserInfo = llUserInfo;
    this.tvName = tvName;
    this.tvSlogan = tvSlogan;
    this.tvTime = tvTime;
    this.viewShareWeightBg = viewShareWeightBg;
    this.weeklyWeightMain = weeklyWeightMain;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view originally passed to bind, typed as NestedScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentShareWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflate with true returns the parent rather than the
    // new root; the root is added to the parent separately below so bind still receives it.
    View root = inflater.inflate(R.layout.fragment_share_weekly, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareWeeklyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id naming exactly the
    // child that was not found.
    missingId: {
      id = R.id.bottom_view_divider;
      View bottomViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewDivider == null) {
        break missingId;
      }

      id = R.id.fl_share_container;
      FrameLayout flShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (flShareContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_share_weight;
      ImageView ivShareWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeight == null) {
        break missingId;
      }

      id = R.id.iv_share_weight_bg;
      ImageView ivShareWeightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeightBg == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_share_weight_bg;
      View viewShareWeightBg = ViewBindings.findChildViewById(rootView, id);
      if (viewShareWeightBg == null) {
        break missingId;
      }

      id = R.id.weekly_weight_main;
      ShareWeeklyWeightMainView weeklyWeightMain = ViewBindings.findChildViewById(rootView, id);
      if (weeklyWeightMain == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView; this cast is reached only
      // after all eleven lookups succeed.
      return new FragmentShareWeeklyBinding((NestedScrollView) rootView, bottomViewDivider,
          flShareContainer, ivAvatar, ivShareWeight, ivShareWeightBg, llUserInfo, tvName, tvSlogan,
          tvTime, viewShareWeightBg, weeklyWeightMain);
    }
    // Example: if only tv_slogan is missing, the first seven lookups pass, id is tv_slogan at the
    // break, and the message ends in id/tv_slogan; tv_time and the remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
