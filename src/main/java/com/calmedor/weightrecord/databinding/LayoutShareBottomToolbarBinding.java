/*
 * Binds layout_share_bottom_toolbar, a LinearLayout root that holds a custom tab view, a red-dot
 * ImageView, a rounded share layout and a CommonTabLayout from the FlycoTabLayout library. inflate
 * builds the tree and passes the root to bind. bind looks the four children up in a fixed order
 * and constructs the holder only when all are present. The holder keeps just those references and
 * the root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomTabView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutShareBottomToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShareBottomTabView tabView;

  @NonNull
  public final ImageView ivTabRedDot;

  @NonNull
  public final RoundLinearLayout shareLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * redDotIcon is stored in the field ivTabRedDot. The other parameters map to fields of the same
   * name.
   */
  private LayoutShareBottomToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ShareBottomTabView tabView, @NonNull ImageView redDotIcon,
      @NonNull RoundLinearLayout shareLayout, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabView = tabView;
    this.ivTabRedDot = redDotIcon;
    this.shareLayout = shareLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, but the root is added to it only by the addView
    // below. That step requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_bottom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottom_tab_view, iv_tab_red_dot, rll_share, tb_view_bottom. id is
    // updated before each one, so a break leaves it naming the first absent view. For example, a
    // missing rll_share stops the block at the third step, and tb_view_bottom is not checked.
    missingId: {
      id = R.id.bottom_tab_view;
      ShareBottomTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.iv_tab_red_dot;
      ImageView redDotIcon = ViewBindings.findChildViewById(rootView, id);
      if (redDotIcon == null) {
        break missingId;
      }

      id = R.id.rll_share;
      RoundLinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tb_view_bottom;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutShareBottomToolbarBinding((LinearLayout) rootView, tabView, redDotIcon,
          shareLayout, tabLayout);
    }
    // The message carries the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
