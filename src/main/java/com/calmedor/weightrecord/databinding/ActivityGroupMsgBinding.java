/*
 * Binds the group message screen, a title bar above a sliding tab strip, a divider and a
 * ViewPager, to typed fields. Either inflate overload loads R.layout.activity_group_msg and
 * delegates to bind. bind resolves six ids in order and returns a binding only if all six exist,
 * otherwise it throws.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;

public final class ActivityGroupMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView groupNoticeText;

  /**
   * Declared as plain View, so whatever view class sits at view_divider is accepted without a type
   * check.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives views that bind has already resolved and null-checked, in the same order as the
   * lookups.
   */
  private ActivityGroupMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull SlidingTabLayout tabLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView groupNoticeText, @NonNull View dividerView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.groupNoticeText = groupNoticeText;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned root is always the inflated view
    // itself. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMsgBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_left;
      // Each typed assignment from the generic lookup throws ClassCastException if the view at
      // that id is of another class.
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.tb_view;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_notice;
      TextView groupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached once all six views are non-null.
      return new ActivityGroupMsgBinding((LinearLayout) rootView, leftIcon, tabLayout, titleLayout,
          groupNoticeText, dividerView, viewPager);
    }
    // id holds the id that failed. For example, if vp_view is absent, the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
