/*
 * Binds the activity_topic_detail layout, whose root is a CoordinatorLayout, to typed final fields
 * that include an AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a SlidingTabLayout and a
 * ViewPager. inflate always delegates to bind. bind resolves each id under the root in
 * alphabetical id order and either hands every result to the private constructor or throws, naming
 * the first absent id. The class only holds references: it does not connect the tab layout to the
 * pager or the toolbar to anything.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout ctlLayout;

  @NonNull
  public final ImageView ivHead;

  /**
   * Bound to id_left_iv and typed as AppCompatImageView; its surrounding FrameLayout is
   * leftLayout, bound to id_left_layout.
   */
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final FrameLayout leftLayout;

  /**
   * Bound to tv_post_num.
   */
  @NonNull
  public final TextView postNumTV;

  /**
   * Bound to tb_topic.
   */
  @NonNull
  public final SlidingTabLayout tbTopic;

  /**
   * Bound to vp_topic.
   */
  @NonNull
  public final ViewPager topicPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound to ll_topic_post.
   */
  @NonNull
  public final RoundLinearLayout topicPostLayout;

  private ActivityTopicDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout ctlLayout,
      @NonNull ImageView ivHead, @NonNull AppCompatImageView leftIcon,
      @NonNull FrameLayout leftLayout, @NonNull TextView postNumTV,
      @NonNull SlidingTabLayout tbTopic, @NonNull ViewPager topicPager, @NonNull Toolbar toolbar,
      @NonNull RoundLinearLayout topicPostLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ctlLayout = ctlLayout;
    this.ivHead = ivHead;
    this.leftIcon = leftIcon;
    this.leftLayout = leftLayout;
    this.postNumTV = postNumTV;
    this.tbTopic = tbTopic;
    this.topicPager = topicPager;
    this.toolbar = toolbar;
    this.topicPostLayout = topicPostLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a non-null parent still supplies layout params while attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    // Passing true with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each search, so a break leaves it naming the first missing view. For
    // example, with toolbar and vp_topic both absent, the lookups stop at toolbar and the message
    // reports toolbar.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ctl_layout;
      CollapsingToolbarLayout ctlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlLayout == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_topic_post;
      RoundLinearLayout topicPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicPostLayout == null) {
        break missingId;
      }

      id = R.id.tb_topic;
      SlidingTabLayout tbTopic = ViewBindings.findChildViewById(rootView, id);
      if (tbTopic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_post_num;
      TextView postNumTV = ViewBindings.findChildViewById(rootView, id);
      if (postNumTV == null) {
        break missingId;
      }

      id = R.id.vp_topic;
      ViewPager topicPager = ViewBindings.findChildViewById(rootView, id);
      if (topicPager == null) {
        break missingId;
      }

      // The bound root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityTopicDetailBinding((CoordinatorLayout) rootView, appBarLayout, ctlLayout,
          ivHead, leftIcon, leftLayout, postNumTV, tbTopic, topicPager, toolbar, topicPostLayout);
    }
    // getResourceName gives the package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
