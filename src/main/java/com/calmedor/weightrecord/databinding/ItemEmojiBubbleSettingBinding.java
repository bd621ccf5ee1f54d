/*
 * Gives typed access to the views of the item_emoji_bubble_setting layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and send the root to bind, which
 * finds five required children by id before calling the private constructor. Every instance
 * therefore has non-null fields, and getRoot returns the same root that was searched.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemEmojiBubbleSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final FontWeightTextView tvSubtitle;

  @NonNull
  public final FontWeightTextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so instances come only from bind, after every view has passed its
   * null check.
   */
  private ItemEmojiBubbleSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelected, @NonNull ImageView ivVip, @NonNull FontWeightTextView tvSubtitle,
      @NonNull FontWeightTextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivVip = ivVip;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBubbleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBubbleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here while passing false lets parent supply layout params; the attach happens
    // below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_emoji_bubble_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBubbleSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The lookups run in a fixed order, and only the first absent view is reported, even when
      // several are missing.
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontWeightTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five children are found, so a root
      // of another type throws ClassCastException instead of the missing-view error.
      return new ItemEmojiBubbleSettingBinding((RelativeLayout) rootView, ivSelected, ivVip,
          tvSubtitle, tvTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
