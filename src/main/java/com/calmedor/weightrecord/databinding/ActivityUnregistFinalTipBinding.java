/*
 * Binds the activity_unregist_final_tip layout, whose ConstraintLayout root holds a button, an
 * image, a title bar and three FontWeightTextView labels. The inflate overloads produce the root
 * and delegate to bind. bind resolves the six views in the order the constructor takes them and
 * stops at the first absent one. A returned binding therefore has every field set, and the final
 * fields keep pointing at the same views for as long as the binding exists.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityUnregistFinalTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvTitleTips;

  @NonNull
  public final FontWeightTextView tvUserName;

  @NonNull
  public final FontWeightTextView tvUserTime;

  private ActivityUnregistFinalTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView ivTips, @NonNull TitleView titleView,
      @NonNull FontWeightTextView tvTitleTips, @NonNull FontWeightTextView tvUserName,
      @NonNull FontWeightTextView tvUserTime) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivTips = ivTips;
    this.titleView = titleView;
    this.tvTitleTips = tvTitleTips;
    this.tvUserName = tvUserName;
    this.tvUserTime = tvUserTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregistFinalTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregistFinalTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. When attachToParent
    // is true, addView attaches afterwards, so a null parent with a true flag fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_unregist_final_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregistFinalTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_view;
      // The target type comes from the variable: findChildViewById returns its match cast to
      // AppButtonView, so a view of another class under bottom_view throws ClassCastException
      // here, not the missing-view error.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      FontWeightTextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      FontWeightTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_user_time is absent, the five earlier views are found
      // and discarded, and the message names tv_user_time.
      id = R.id.tv_user_time;
      FontWeightTextView tvUserTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have succeeded.
      return new ActivityUnregistFinalTipBinding((ConstraintLayout) rootView, bottomView, ivTips,
          titleView, tvTitleTips, tvUserName, tvUserTime);
    }
    // getResourceName gives the full package:type/entry name, and it throws
    // Resources.NotFoundException instead if id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
