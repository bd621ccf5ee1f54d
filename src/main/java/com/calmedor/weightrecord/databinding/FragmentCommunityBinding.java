/*
 * Binds fragment_community, a RelativeLayout root with twelve required children of framework,
 * AndroidX, third-party and app-defined view types. bind resolves the twelve ids in field order
 * and stops at the first absent one, throwing with that id's resource name. Only when all of them
 * resolve does it call the private constructor. Both inflate overloads end in bind, so a caller
 * cannot get an instance with an unset field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppNotificationTipViewNew;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCommunityMsg;

  @NonNull
  public final ImageView followNode;

  @NonNull
  public final ImageView groupNode;

  /**
   * Typed as AppCompatImageView, which is narrower than the plain ImageView fields, so the view
   * with iv_community_search must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView ivCommunitySearch;

  @NonNull
  public final AppNotificationTipViewNew notificationView;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RoundLinearLayout rllMsgCount;

  @NonNull
  public final ImageView rllMsgNode;

  @NonNull
  public final RoundLinearLayout rllSendPost;

  @NonNull
  public final SlidingTabLayout stlCommunityHomeTab;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final ViewPager vpCommunity;

  /**
   * Parameters follow field order. Because several share a type, swapping two ImageView or
   * RoundLinearLayout arguments would still compile but bind the wrong views.
   */
  private FragmentCommunityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCommunityMsg, @NonNull ImageView followNode,
      @NonNull ImageView groupNode, @NonNull AppCompatImageView ivCommunitySearch,
      @NonNull AppNotificationTipViewNew notificationView, @NonNull RelativeLayout rlTab,
      @NonNull RoundLinearLayout rllMsgCount, @NonNull ImageView rllMsgNode,
      @NonNull RoundLinearLayout rllSendPost,
      @NonNull SlidingTabLayout stlCommunityHomeTab, @NonNull TextView tvMsgCount,
      @NonNull ViewPager vpCommunity) {
    this.rootView = rootView;
    this.flCommunityMsg = flCommunityMsg;
    this.followNode = followNode;
    this.groupNode = groupNode;
    this.ivCommunitySearch = ivCommunitySearch;
    this.notificationView = notificationView;
    this.rlTab = rlTab;
    this.rllMsgCount = rllMsgCount;
    this.rllMsgNode = rllMsgNode;
    this.rllSendPost = rllSendPost;
    this.stlCommunityHomeTab = stlCommunityHomeTab;
    this.tvMsgCount = tvMsgCount;
    this.vpCommunity = vpCommunity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters, and the root is added by
    // hand when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Twelve checks run in field order. For example, if notification_view and vp_community are
    // both absent, the fifth check breaks and notification_view is the one reported.
    missingId: {
      id = R.id.fl_community_msg;
      FrameLayout flCommunityMsg = ViewBindings.findChildViewById(rootView, id);
      if (flCommunityMsg == null) {
        break missingId;
      }

      id = R.id.follow_node;
      ImageView followNode = ViewBindings.findChildViewById(rootView, id);
      if (followNode == null) {
        break missingId;
      }

      id = R.id.group_node;
      ImageView groupNode = ViewBindings.findChildViewById(rootView, id);
      if (groupNode == null) {
        break missingId;
      }

      id = R.id.iv_community_search;
      AppCompatImageView ivCommunitySearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunitySearch == null) {
        break missingId;
      }

      id = R.id.notification_view;
      // AppNotificationTipViewNew is an app view class, and the lookup succeeds only if the
      // element with notification_view is an instance of it.
      AppNotificationTipViewNew notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.rll_msg_count;
      RoundLinearLayout rllMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (rllMsgCount == null) {
        break missingId;
      }

      id = R.id.rll_msg_node;
      // The declared type here is ImageView, unlike rll_msg_count and rll_send_post on either
      // side, which are RoundLinearLayout.
      ImageView rllMsgNode = ViewBindings.findChildViewById(rootView, id);
      if (rllMsgNode == null) {
        break missingId;
      }

      id = R.id.rll_send_post;
      RoundLinearLayout rllSendPost = ViewBindings.findChildViewById(rootView, id);
      if (rllSendPost == null) {
        break missingId;
      }

      id = R.id.stl_community_home_tab;
      // SlidingTabLayout comes from a third-party tab library, and like the other views it is only
      // located here, not connected to vp_community.
      SlidingTabLayout stlCommunityHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (stlCommunityHomeTab == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.vp_community;
      ViewPager vpCommunity = ViewBindings.findChildViewById(rootView, id);
      if (vpCommunity == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, and the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentCommunityBinding((RelativeLayout) rootView, flCommunityMsg, followNode,
          groupNode, ivCommunitySearch, notificationView, rlTab, rllMsgCount, rllMsgNode,
          rllSendPost, stlCommunityHomeTab, tvMsgCount, vpCommunity);
    }
    // Throwing here means a partly filled binding never escapes, and getResourceName itself throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
