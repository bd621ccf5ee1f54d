/*
 * Holds the views of layout_widget_daily_continuous: an ImageView and a FontWeightTextView inside
 * a FrameLayout root. inflate creates the tree and calls bind, and bind finds both children by ID
 * before it builds the holder, so a returned instance never lacks a view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutWidgetDailyContinuousBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDailyDesc;

  @NonNull
  public final FontWeightTextView tvDailyDesc;

  private LayoutWidgetDailyContinuousBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDailyDesc, @NonNull FontWeightTextView tvDailyDesc) {
    this.rootView = rootView;
    this.ivDailyDesc = ivDailyDesc;
    this.tvDailyDesc = tvDailyDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDailyContinuousBinding inflate(@NonNull LayoutInflater inflater) {
    // For use without a container: the root stays detached, and its XML layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDailyContinuousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_daily_continuous, parent, false);
    // parent is marked @Nullable, but a true attachToParent with a null parent ends in a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDailyContinuousBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_daily_desc;
      ImageView ivDailyDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyDesc == null) {
        break missingId;
      }

      id = R.id.tv_daily_desc;
      // The lookup result takes the variable's declared type; a view of another class under this
      // ID fails the assignment with a ClassCastException rather than giving null.
      FontWeightTextView tvDailyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDesc == null) {
        break missingId;
      }

      return new LayoutWidgetDailyContinuousBinding((FrameLayout) rootView, ivDailyDesc,
          tvDailyDesc);
    }
    // Only reached through a break, with id still holding the first ID not found; the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
