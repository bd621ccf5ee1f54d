/*
 * Gives typed access to the views of the fragment_home_center layout. Its RelativeLayout root
 * holds a title bar, two AppCompatImageViews, a CommonRedHotView, an EmojiWeightExpireView, a
 * SlidingTabLayout and a ViewPager. inflate builds the view tree from
 * R.layout.fragment_home_center and passes it to bind. bind finds all seven children by ID and
 * fails with a NullPointerException on the first one absent. The tab layout and pager are only
 * held as references here; this class does not link them to each other.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.emoji.adapter.holder.EmojiWeightExpireView;
import com.calmedor.weightrecord.ui.widget.CommonRedHotView;

public final class FragmentHomeCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's EmojiWeightExpireView, so the view under expire_view must be that class or
   * a subclass of it for bind to succeed.
   */
  @NonNull
  public final EmojiWeightExpireView expireView;

  @NonNull
  public final AppCompatImageView ivSearchAi;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final CommonRedHotView redHotAnalysis;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SlidingTabLayout tbView;

  @NonNull
  public final ViewPager vpView;

  private FragmentHomeCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull EmojiWeightExpireView expireView, @NonNull AppCompatImageView ivSearchAi,
      @NonNull AppCompatImageView ivShare, @NonNull CommonRedHotView redHotAnalysis,
      @NonNull RelativeLayout rlTitle, @NonNull SlidingTabLayout tbView,
      @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.expireView = expireView;
    this.ivSearchAi = ivSearchAi;
    this.ivShare = ivShare;
    this.redHotAnalysis = redHotAnalysis;
    this.rlTitle = rlTitle;
    this.tbView = tbView;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand only when asked, so bind always gets the layout
    // root, not parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCenterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in declaration order starting at expire_view, so with both iv_share and tb_view
    // missing, the exception names iv_share.
    missingId: {
      id = R.id.expire_view;
      EmojiWeightExpireView expireView = ViewBindings.findChildViewById(rootView, id);
      if (expireView == null) {
        break missingId;
      }

      id = R.id.iv_search_ai;
      AppCompatImageView ivSearchAi = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchAi == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.red_hot_analysis;
      CommonRedHotView redHotAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (redHotAnalysis == null) {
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

      id = R.id.vp_view;
      ViewPager vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed, so a root of
      // another class gives ClassCastException rather than the missing-view message.
      return new FragmentHomeCenterBinding((RelativeLayout) rootView, expireView, ivSearchAi, ivShare,
          redHotAnalysis, rlTitle, tbView, vpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
