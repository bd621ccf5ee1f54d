/*
 * Inflates or wraps the activity_vip_history_layout view tree and keeps typed references to its
 * list, its refresh container and its title view. Both inflate overloads end in bind. bind looks
 * up each required child by id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. The root must be a LinearLayout, because bind casts it once
 * every child has been found.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityVipHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vipHistoryList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleView titleView;

  private ActivityVipHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView vipHistoryList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.vipHistoryList = vipHistoryList;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout parameters here. The root
    // is added by hand when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_vip_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipHistoryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in the order rv_vip_history, srl_refresh, title_view, so when two views are
    // missing only the earlier one is reported.
    missingId: {
      id = R.id.rv_vip_history;
      RecyclerView vipHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (vipHistoryList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityVipHistoryLayoutBinding((LinearLayout) rootView, vipHistoryList,
          refreshLayout, titleView);
    }
    // The message carries the full resource name. A missing rv_vip_history, for example, yields a
    // name of the form package:id/rv_vip_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
