/*
 * Inflates or wraps the activity_vip_privilege layout and exposes its rounded top container,
 * sliding tab strip, title view and view pager as typed, non-null fields. Both inflate overloads
 * lead to bind, which finds each child by id in the order rll_top, tab_view, title_view, vp_view.
 * It then either builds the binding with the root cast to LinearLayout or throws, naming the first
 * id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityVipPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout topLayout;

  /**
   * Bound from R.id.tab_view. The layout element must be a SlidingTabLayout, or the generic
   * lookup's result fails its cast at the assignment in bind.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * Bound from R.id.vp_view, the last of the four lookups in bind.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityVipPrivilegeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout topLayout, @NonNull SlidingTabLayout tabLayout,
      @NonNull TitleView titleView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only provides layout parameters. The root is
    // added explicitly when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPrivilegeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rll_top;
      RoundLinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityVipPrivilegeBinding((LinearLayout) rootView, topLayout, tabLayout,
          titleView, viewPager);
    }
    // Resolves the integer id back to its full resource name for the exception text. This runs
    // only after a break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
