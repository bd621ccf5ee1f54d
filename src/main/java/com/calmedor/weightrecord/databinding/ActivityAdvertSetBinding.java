/*
 * Binds the activity_advert_set layout, which has a LinearLayout root, to four required views: an
 * AppActionToggleView, a RoundLinearLayout group, the TitleView and a VipGuideTipsView. inflate
 * always inflates without attaching, optionally adds the root to the parent, and then calls bind.
 * bind resolves the four IDs in order and throws a NullPointerException naming the first one it
 * cannot find.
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;
import com.calmedor.weightrecord.ui.widget.vip.VipGuideTipsView;

public final class ActivityAdvertSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 广告显示
   */
  @NonNull
  public final AppActionToggleView appAdvertSet;

  /**
   * 广告显示模块组
   */
  @NonNull
  public final RoundLinearLayout rllAdvertSet;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final VipGuideTipsView vipGuideTips;

  private ActivityAdvertSetBinding(@NonNull LinearLayout rootView,
      @NonNull AppActionToggleView appAdvertSet, @NonNull RoundLinearLayout rllAdvertSet,
      @NonNull TitleView titleView, @NonNull VipGuideTipsView vipGuideTips) {
    this.rootView = rootView;
    this.appAdvertSet = appAdvertSet;
    this.rllAdvertSet = rllAdvertSet;
    this.titleView = titleView;
    this.vipGuideTips = vipGuideTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always gets the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_advert_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertSetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was null. For
    // example, a tree lacking vip_guide_tips passes the first three checks and reports
    // vip_guide_tips.
    missingId: {
      id = R.id.app_advert_set;
      AppActionToggleView appAdvertSet = ViewBindings.findChildViewById(rootView, id);
      if (appAdvertSet == null) {
        break missingId;
      }

      id = R.id.rll_advert_set;
      RoundLinearLayout rllAdvertSet = ViewBindings.findChildViewById(rootView, id);
      if (rllAdvertSet == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vip_guide_tips;
      VipGuideTipsView vipGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (vipGuideTips == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityAdvertSetBinding((LinearLayout) rootView, appAdvertSet, rllAdvertSet,
          titleView, vipGuideTips);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
