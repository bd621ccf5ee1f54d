/*
 * Holds typed references into the daily widget configuration layout: a LinearLayout root, one
 * ImageView, three AppActionItemView rows and a TitleView. The inflate overloads build the view
 * tree from the layout resource and hand it to bind. Bind resolves each child by id in a fixed
 * order and calls the private constructor only once all five are found. Every reference is final
 * and set once, so a binding stays tied to the tree it was built from.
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityAppWidgetConfigDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDailyEmoji01;

  @NonNull
  public final AppActionItemView llWidgetDaily;

  @NonNull
  public final AppActionItemView llWidgetEmoji;

  @NonNull
  public final AppActionItemView llWidgetLink;

  @NonNull
  public final TitleView titleView;

  private ActivityAppWidgetConfigDailyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDailyEmoji01, @NonNull AppActionItemView llWidgetDaily,
      @NonNull AppActionItemView llWidgetEmoji, @NonNull AppActionItemView llWidgetLink,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.ivDailyEmoji01 = ivDailyEmoji01;
    this.llWidgetDaily = llWidgetDaily;
    this.llWidgetEmoji = llWidgetEmoji;
    this.llWidgetLink = llWidgetLink;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetConfigDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root gets no container layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetConfigDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_widget_config_daily, parent, false);
    // Attaching is done by addView rather than by the inflater, so root stays the layout's own
    // root in both cases. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetConfigDailyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If both iv_daily_emoji_01 and
      // title_view were absent, only the emoji id would be reported.
      id = R.id.iv_daily_emoji_01;
      ImageView ivDailyEmoji01 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyEmoji01 == null) {
        break missingId;
      }

      id = R.id.ll_widget_daily;
      AppActionItemView llWidgetDaily = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetDaily == null) {
        break missingId;
      }

      id = R.id.ll_widget_emoji;
      AppActionItemView llWidgetEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetEmoji == null) {
        break missingId;
      }

      id = R.id.ll_widget_link;
      AppActionItemView llWidgetLink = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetLink == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException here, after all child lookups have succeeded.
      return new ActivityAppWidgetConfigDailyBinding((LinearLayout) rootView, ivDailyEmoji01,
          llWidgetDaily, llWidgetEmoji, llWidgetLink, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
