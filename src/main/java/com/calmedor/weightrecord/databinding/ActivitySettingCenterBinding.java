/*
 * Wraps the inflated activity_setting_center resource in an object with typed fields for its 18
 * child views under a LinearLayout root. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves every id in sequence and builds the binding only when none is
 * missing; otherwise it throws, naming the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.CommonRedHotView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * The private constructor makes bind the only way to get an instance, so no field can hold null.
 */
public final class ActivitySettingCenterBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout only after all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppActionItemView llAboutUs;

  @NonNull
  public final AppActionItemView llAccountData;

  @NonNull
  public final AppActionItemView llAdvertSet;

  @NonNull
  public final AppActionItemView llAiComment;

  @NonNull
  public final AppActionItemView llEmojiSetting;

  /**
   * Unlike most entries here, this one is a plain LinearLayout, as are llLoginExit and
   * llUserInfo's sibling types, so bind requires the layout element under ll_guide to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final AppActionItemView llHomeSort;

  @NonNull
  public final LinearLayout llLoginExit;

  @NonNull
  public final AppActionItemView llPrivateInfo;

  @NonNull
  public final AppActionItemView llPrivateSet;

  @NonNull
  public final AppActionItemView llRemindSet;

  @NonNull
  public final AppActionItemView llShowFasting;

  @NonNull
  public final AppActionItemView llUnit;

  @NonNull
  public final AppActionItemView llUserHabit;

  @NonNull
  public final FrameLayout llUserInfo;

  /**
   * This and redHotView share the type CommonRedHotView and differ only by the id bind looks up.
   */
  @NonNull
  public final CommonRedHotView redHotHomeSort;

  @NonNull
  public final CommonRedHotView redHotView;

  @NonNull
  public final TitleView titleView;

  /**
   * Arguments must follow the order used in bind's return. Fifteen of the 18 children are
   * AppActionItemView, so a transposed pair would compile unnoticed.
   */
  private ActivitySettingCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppActionItemView llAboutUs, @NonNull AppActionItemView llAccountData,
      @NonNull AppActionItemView llAdvertSet, @NonNull AppActionItemView llAiComment,
      @NonNull AppActionItemView llEmojiSetting, @NonNull LinearLayout llGuide,
      @NonNull AppActionItemView llHomeSort, @NonNull LinearLayout llLoginExit,
      @NonNull AppActionItemView llPrivateInfo, @NonNull AppActionItemView llPrivateSet,
      @NonNull AppActionItemView llRemindSet, @NonNull AppActionItemView llShowFasting,
      @NonNull AppActionItemView llUnit, @NonNull AppActionItemView llUserHabit,
      @NonNull FrameLayout llUserInfo, @NonNull CommonRedHotView redHotHomeSort,
      @NonNull CommonRedHotView redHotView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.llAboutUs = llAboutUs;
    this.llAccountData = llAccountData;
    this.llAdvertSet = llAdvertSet;
    this.llAiComment = llAiComment;
    this.llEmojiSetting = llEmojiSetting;
    this.llGuide = llGuide;
    this.llHomeSort = llHomeSort;
    this.llLoginExit = llLoginExit;
    this.llPrivateInfo = llPrivateInfo;
    this.llPrivateSet = llPrivateSet;
    this.llRemindSet = llRemindSet;
    this.llShowFasting = llShowFasting;
    this.llUnit = llUnit;
    this.llUserHabit = llUserHabit;
    this.llUserInfo = llUserInfo;
    this.redHotHomeSort = redHotHomeSort;
    this.redHotView = redHotView;
    this.titleView = titleView;
  }

  /**
   * Returns the LinearLayout root, giving callers a typed view without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and without attaching.
   */
  @NonNull
  public static ActivitySettingCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true together with a null parent fails at parent.addView.
   */
  @NonNull
  public static ActivitySettingCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view itself, not the parent, is handed to bind,
    // while the parent can still provide layout params.
    View root = inflater.inflate(R.layout.activity_setting_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in parent when bind runs, so a missing-id
    // failure leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is named when several are missing. For
      // example, with ll_unit and title_view both absent, the message names ll_unit.
      id = R.id.ll_about_us;
      AppActionItemView llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_account_data;
      AppActionItemView llAccountData = ViewBindings.findChildViewById(rootView, id);
      if (llAccountData == null) {
        break missingId;
      }

      id = R.id.ll_advert_set;
      AppActionItemView llAdvertSet = ViewBindings.findChildViewById(rootView, id);
      if (llAdvertSet == null) {
        break missingId;
      }

      id = R.id.ll_ai_comment;
      AppActionItemView llAiComment = ViewBindings.findChildViewById(rootView, id);
      if (llAiComment == null) {
        break missingId;
      }

      id = R.id.ll_emoji_setting;
      AppActionItemView llEmojiSetting = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiSetting == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.ll_home_sort;
      AppActionItemView llHomeSort = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSort == null) {
        break missingId;
      }

      id = R.id.ll_login_exit;
      LinearLayout llLoginExit = ViewBindings.findChildViewById(rootView, id);
      if (llLoginExit == null) {
        break missingId;
      }

      id = R.id.ll_private_info;
      AppActionItemView llPrivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateInfo == null) {
        break missingId;
      }

      id = R.id.ll_private_set;
      AppActionItemView llPrivateSet = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateSet == null) {
        break missingId;
      }

      id = R.id.ll_remind_set;
      AppActionItemView llRemindSet = ViewBindings.findChildViewById(rootView, id);
      if (llRemindSet == null) {
        break missingId;
      }

      id = R.id.ll_show_fasting;
      AppActionItemView llShowFasting = ViewBindings.findChildViewById(rootView, id);
      if (llShowFasting == null) {
        break missingId;
      }

      id = R.id.ll_unit;
      AppActionItemView llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.ll_user_habit;
      AppActionItemView llUserHabit = ViewBindings.findChildViewById(rootView, id);
      if (llUserHabit == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      FrameLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.red_hot_home_sort;
      CommonRedHotView redHotHomeSort = ViewBindings.findChildViewById(rootView, id);
      if (redHotHomeSort == null) {
        break missingId;
      }

      id = R.id.red_hot_view;
      CommonRedHotView redHotView = ViewBindings.findChildViewById(rootView, id);
      if (redHotView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast to LinearLayout is the last check.
      return new ActivitySettingCenterBinding((LinearLayout) rootView, llAboutUs, llAccountData,
          llAdvertSet, llAiComment, llEmojiSetting, llGuide, llHomeSort, llLoginExit, llPrivateInfo,
          llPrivateSet, llRemindSet, llShowFasting, llUnit, llUserHabit, llUserInfo, redHotHomeSort,
          redHotView, titleView);
    }
    // Resolves the failing id to its package:type/entry name, for example one ending in
    // ":id/ll_guide".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
