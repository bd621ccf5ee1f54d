/*
 * Binds the activity_unregist_first_tip layout, exposing eight required views under a
 * ConstraintLayout root, among them an AppItemSelectedView, an AppButtonView and four
 * FontWeightTextView labels. Callers get an instance from an inflate overload, which inflates the
 * layout and calls bind, or they call bind directly on an already inflated root. bind checks the
 * eight ids in constructor order and builds the binding only when all of them are found.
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
import com.calmedor.weightrecord.ui.widget.AppItemSelectedView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityUnregistFirstTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppItemSelectedView agreeView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvTips01;

  @NonNull
  public final FontWeightTextView tvTips02;

  @NonNull
  public final FontWeightTextView tvTipsVip;

  @NonNull
  public final FontWeightTextView tvTitleTips;

  private ActivityUnregistFirstTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppItemSelectedView agreeView, @NonNull AppButtonView bottomView,
      @NonNull ImageView ivTips, @NonNull TitleView titleView, @NonNull FontWeightTextView tvTips01,
      @NonNull FontWeightTextView tvTips02, @NonNull FontWeightTextView tvTipsVip,
      @NonNull FontWeightTextView tvTitleTips) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.bottomView = bottomView;
    this.ivTips = ivTips;
    this.titleView = titleView;
    this.tvTips01 = tvTips01;
    this.tvTips02 = tvTips02;
    this.tvTipsVip = tvTipsVip;
    this.tvTitleTips = tvTitleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregistFirstTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to generate params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregistFirstTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the layout root itself, which bind needs. addView
    // below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_unregist_first_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregistFirstTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id holds the current lookup's resource so the code after the block can report it. Example:
      // if agree_view, bottom_view and iv_tips exist but title_view does not, the fourth check
      // breaks with id = R.id.title_view, and the four text views are never searched.
      id = R.id.agree_view;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when rootView is not a ViewGroup, so such a root stops at this first check.
      AppItemSelectedView agreeView = ViewBindings.findChildViewById(rootView, id);
      if (agreeView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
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

      id = R.id.tv_tips01;
      FontWeightTextView tvTips01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips01 == null) {
        break missingId;
      }

      id = R.id.tv_tips02;
      FontWeightTextView tvTips02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips02 == null) {
        break missingId;
      }

      id = R.id.tv_tips_vip;
      FontWeightTextView tvTipsVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsVip == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      FontWeightTextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position. Four of them share the
      // FontWeightTextView type, so swapping them would still compile but would put the wrong view
      // in a field.
      return new ActivityUnregistFirstTipBinding((ConstraintLayout) rootView, agreeView, bottomView,
          ivTips, titleView, tvTips01, tvTips02, tvTipsVip, tvTitleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
